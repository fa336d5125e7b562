/*
 * Assigns the VIDEO_TO_UNLOCK_ALL_FONTS MutableStateFlow<Integer> on a HomeSpecialFontTabFragment.
 * The provider passed to create or the constructor is read in injectMembers. The value goes to the
 * static injectVIDEO_TO_UNLOCK_ALL_FONTS, which writes the fragment field directly.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class HomeSpecialFontTabFragment_MembersInjector implements MembersInjector<HomeSpecialFontTabFragment> {
  private final Provider<MutableStateFlow<Integer>> VIDEO_TO_UNLOCK_ALL_FONTSProvider;

  public HomeSpecialFontTabFragment_MembersInjector(
      Provider<MutableStateFlow<Integer>> VIDEO_TO_UNLOCK_ALL_FONTSProvider) {
    this.VIDEO_TO_UNLOCK_ALL_FONTSProvider = VIDEO_TO_UNLOCK_ALL_FONTSProvider;
  }

  public static MembersInjector<HomeSpecialFontTabFragment> create(
      Provider<MutableStateFlow<Integer>> VIDEO_TO_UNLOCK_ALL_FONTSProvider) {
    return new HomeSpecialFontTabFragment_MembersInjector(VIDEO_TO_UNLOCK_ALL_FONTSProvider);
  }

  @Override
  public void injectMembers(HomeSpecialFontTabFragment instance) {
    // The provider is consulted on every injectMembers call rather than cached here.
    injectVIDEO_TO_UNLOCK_ALL_FONTS(instance, VIDEO_TO_UNLOCK_ALL_FONTSProvider.get());
  }

  public static void injectVIDEO_TO_UNLOCK_ALL_FONTS(HomeSpecialFontTabFragment instance,
      MutableStateFlow<Integer> VIDEO_TO_UNLOCK_ALL_FONTS) {
    // Direct field access requires the fragment field to be visible within this package.
    instance.VIDEO_TO_UNLOCK_ALL_FONTS = VIDEO_TO_UNLOCK_ALL_FONTS;
  }
}
