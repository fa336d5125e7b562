/*
 * Hilt view-model component that holds one ViewModelProvider2 per view model class, each bound to
 * the singleton component and to a fixed index from 0 to 24. The constructor creates all 25
 * providers up front. getHiltViewModelMap then keys them by fully qualified class name, so
 * HiltViewModelFactory can pick the provider for a requested class, and that provider builds a
 * fresh view model each time it is asked. The index given to each provider must match the case in
 * ViewModelProvider2.get that builds the class named under the same key, or the factory hands back
 * the wrong type.
 */
package activity;

import androidx.lifecycle.ViewModel;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Takes its Hilt interfaces from BaseViewModelFactory; the two overriding methods below supply the
 * view model maps that Hilt asks for.
 */
public final class ViewModelFactory2 extends BaseViewModelFactory {
  /**
   * Index 0, ActivityViewModel. The fields below follow the same order as the constructor's
   * indices and the map entries.
   */
  public final ViewModelProvider2 activityViewModelProvider;

  public final ViewModelProvider2 customizationCameraViewModelProvider;

  public final ViewModelProvider2 customizationKeysViewModelProvider;

  public final ViewModelProvider2 customizationRecommendedImageViewModelProvider;

  public final ViewModelProvider2 customizationViewModelProvider;

  public final ViewModelProvider2 drawTextViewModelProvider;

  public final ViewModelProvider2 feedbackViewModelProvider;

  public final ViewModelProvider2 giphyThemeViewModelProvider;

  public final ViewModelProvider2 homeSpecialFontViewModelProvider;

  public final ViewModelProvider2 homeStickerViewModelProvider;

  public final ViewModelProvider2 homeThemeV2ViewModelProvider;

  public final ViewModelProvider2 homeThemeViewModelProvider;

  /**
   * Index 12 builds the HomeViewModel in presentation.home, and the next field, index 13, builds
   * the one in presentation.homefrag. The two classes share a simple name and differ only by
   * package.
   */
  public final ViewModelProvider2 homeViewModelProvider;

  public final ViewModelProvider2 homeFragHomeViewModelProvider;

  public final ViewModelProvider2 myCollectionViewModelProvider;

  public final ViewModelProvider2 pickImageViewModelProvider;

  public final ViewModelProvider2 recommendedViewModelProvider;

  public final ViewModelProvider2 searchViewModelProvider;

  public final ViewModelProvider2 settingViewModelProvider;

  public final ViewModelProvider2 splashViewModelProvider;

  public final ViewModelProvider2 stickerDetailViewModelProvider;

  public final ViewModelProvider2 textArtViewModelProvider;

  public final ViewModelProvider2 themeDetailViewModelProvider;

  public final ViewModelProvider2 themePreviewViewModelProvider;

  /**
   * Index 24 is the last, so the providers cover indices 0 through 24.
   */
  public final ViewModelProvider2 themeResultViewModelProvider;

  /**
   * activityRetainedComponent is accepted, but no provider reads it; every provider receives only
   * the singleton component.
   */
  public ViewModelFactory2(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    // Example: index 0 selects case 0 in ViewModelProvider2.get, which constructs
    // ActivityViewModel from the component's keyboard model repository.
    this.activityViewModelProvider = new ViewModelProvider2(singletonComponent, 0);

    this.customizationCameraViewModelProvider = new ViewModelProvider2(singletonComponent, 1);

    this.customizationKeysViewModelProvider = new ViewModelProvider2(singletonComponent, 2);

    this.customizationRecommendedImageViewModelProvider = new ViewModelProvider2(singletonComponent, 3);

    this.customizationViewModelProvider = new ViewModelProvider2(singletonComponent, 4);

    // Index 5 is a view model built with no arguments, so this provider never reads the component
    // when called.
    this.drawTextViewModelProvider = new ViewModelProvider2(singletonComponent, 5);

    this.feedbackViewModelProvider = new ViewModelProvider2(singletonComponent, 6);

    this.giphyThemeViewModelProvider = new ViewModelProvider2(singletonComponent, 7);

    this.homeSpecialFontViewModelProvider = new ViewModelProvider2(singletonComponent, 8);

    this.homeStickerViewModelProvider = new ViewModelProvider2(singletonComponent, 9);

    this.homeThemeV2ViewModelProvider = new ViewModelProvider2(singletonComponent, 10);

    this.homeThemeViewModelProvider = new ViewModelProvider2(singletonComponent, 11);

    // Index 12 is the only case that reads fontsRewardCountProvider, and it passes a
    // MutableStateFlow instead of a repository.
    this.homeViewModelProvider = new ViewModelProvider2(singletonComponent, 12);

    this.homeFragHomeViewModelProvider = new ViewModelProvider2(singletonComponent, 13);

    this.myCollectionViewModelProvider = new ViewModelProvider2(singletonComponent, 14);

    this.pickImageViewModelProvider = new ViewModelProvider2(singletonComponent, 15);

    this.recommendedViewModelProvider = new ViewModelProvider2(singletonComponent, 16);

    this.searchViewModelProvider = new ViewModelProvider2(singletonComponent, 17);

    this.settingViewModelProvider = new ViewModelProvider2(singletonComponent, 18);

    this.splashViewModelProvider = new ViewModelProvider2(singletonComponent, 19);

    this.stickerDetailViewModelProvider = new ViewModelProvider2(singletonComponent, 20);

    this.textArtViewModelProvider = new ViewModelProvider2(singletonComponent, 21);

    this.themeDetailViewModelProvider = new ViewModelProvider2(singletonComponent, 22);

    this.themePreviewViewModelProvider = new ViewModelProvider2(singletonComponent, 23);

    // This makes 25 providers in all, matching the expected size given to MapBuilder in
    // getHiltViewModelMap.
    this.themeResultViewModelProvider = new ViewModelProvider2(singletonComponent, 24);

  }

  /**
   * Keyed by the same class names as ViewModelFactory.getViewModelKeys, so HiltViewModelFactory
   * finds the provider of each view model class it is asked for.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The expected size of 25 matches the number of put calls below. The keys are class name
    // strings, not Class objects.
    MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(25);
        // The raw Provider cast is needed because ViewModelProvider2 implements the raw Provider
        // type; the unchecked suppression on the method covers it.
        map.put("com.norletor.phonekeyboard.presentation.ActivityViewModel", (Provider) activityViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraViewModel", (Provider) customizationCameraViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysViewModel", (Provider) customizationKeysViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageViewModel", (Provider) customizationRecommendedImageViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel", (Provider) customizationViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.drawtext.DrawTextViewModel", (Provider) drawTextViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.feedback.FeedbackViewModel", (Provider) feedbackViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeViewModel", (Provider) giphyThemeViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontViewModel", (Provider) homeSpecialFontViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.sticker.HomeStickerViewModel", (Provider) homeStickerViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2ViewModel", (Provider) homeThemeV2ViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel", (Provider) homeThemeViewModelProvider);
        // These two keys differ only in their package: presentation.home.HomeViewModel maps to
        // index 12 and presentation.homefrag.HomeViewModel maps to index 13.
        map.put("com.norletor.phonekeyboard.presentation.home.HomeViewModel", (Provider) homeViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.homefrag.HomeViewModel", (Provider) homeFragHomeViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.mycollection.MyCollectionViewModel", (Provider) myCollectionViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageVM", (Provider) pickImageViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.recommended.RecommendedViewModel", (Provider) recommendedViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.search.SearchViewModel", (Provider) searchViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.setting.SettingViewModel", (Provider) settingViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.splash.SplashViewModel", (Provider) splashViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.sticker.StickerDetailViewModel", (Provider) stickerDetailViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel", (Provider) textArtViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailViewModel", (Provider) themeDetailViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewViewModel", (Provider) themePreviewViewModelProvider);
        map.put("com.norletor.phonekeyboard.presentation.themeresult.ThemeResultViewModel", (Provider) themeResultViewModelProvider);
    // LazyClassKeyMap turns the string-keyed map into one looked up by Class through the class's
    // name. A key string that differs from the real class name leaves that view model without a
    // provider.
    return LazyClassKeyMap.of(map.build());
  }

  /**
   * No view model takes assisted arguments.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Collections.emptyMap returns the same immutable empty map on every call.
    return Collections.emptyMap();
  }
}
