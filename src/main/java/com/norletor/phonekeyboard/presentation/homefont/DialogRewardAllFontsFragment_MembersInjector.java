/*
 * Sets the videoCount field of a DialogRewardAllFontsFragment from a provider of a
 * MutableStateFlow<Integer>. create or the constructor captures the provider. injectMembers then
 * fetches one value and hands it to the static injectVideoCount, which writes the field directly.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DialogRewardAllFontsFragment_MembersInjector implements MembersInjector<DialogRewardAllFontsFragment> {
  private final Provider<MutableStateFlow<Integer>> videoCountProvider;

  public DialogRewardAllFontsFragment_MembersInjector(Provider<MutableStateFlow<Integer>> videoCountProvider) {
    this.videoCountProvider = videoCountProvider;
  }

  public static MembersInjector<DialogRewardAllFontsFragment> create(
      Provider<MutableStateFlow<Integer>> videoCountProvider) {
    return new DialogRewardAllFontsFragment_MembersInjector(videoCountProvider);
  }

  @Override
  public void injectMembers(DialogRewardAllFontsFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice fetches a
    // second time.
    injectVideoCount(instance, videoCountProvider.get());
  }

  public static void injectVideoCount(DialogRewardAllFontsFragment instance,
      MutableStateFlow<Integer> videoCount) {
    instance.videoCount = videoCount;
  }
}
