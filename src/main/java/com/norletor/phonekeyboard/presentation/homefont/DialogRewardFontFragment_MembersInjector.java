/*
 * Supplies the videoCount MutableStateFlow<Integer> to a DialogRewardFontFragment. The provider
 * captured at construction is read in injectMembers, and the result goes to the static
 * injectVideoCount, which assigns the fragment field.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DialogRewardFontFragment_MembersInjector implements MembersInjector<DialogRewardFontFragment> {
  private final Provider<MutableStateFlow<Integer>> videoCountProvider;

  public DialogRewardFontFragment_MembersInjector(Provider<MutableStateFlow<Integer>> videoCountProvider) {
    this.videoCountProvider = videoCountProvider;
  }

  public static MembersInjector<DialogRewardFontFragment> create(
      Provider<MutableStateFlow<Integer>> videoCountProvider) {
    return new DialogRewardFontFragment_MembersInjector(videoCountProvider);
  }

  @Override
  public void injectMembers(DialogRewardFontFragment instance) {
    // One provider lookup per injectMembers call; the static setter can also be used on its own
    // with a flow that is already in hand.
    injectVideoCount(instance, videoCountProvider.get());
  }

  public static void injectVideoCount(DialogRewardFontFragment instance, MutableStateFlow<Integer> videoCount) {
    instance.videoCount = videoCount;
  }
}
