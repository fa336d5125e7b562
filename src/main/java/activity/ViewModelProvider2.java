/*
 * Dagger provider that builds one view model per call, chosen by a fixed index, with its
 * dependencies taken from the singleton component. ViewModelFactory2 creates one instance for each
 * index from 0 to 24 and keys it by class name. get switches on the index, fetches the repository,
 * the remote data source or the fonts reward flow from the component's provider fields, and
 * returns a new view model. An index outside 0 to 24 fails on the first get, not at construction.
 */
package activity;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.data.remote.RemoteDataSource;
import com.norletor.phonekeyboard.presentation.ActivityViewModel;
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysViewModel;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraViewModel;
import com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageVM;
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageViewModel;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextViewModel;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackViewModel;
import com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeViewModel;
import com.norletor.phonekeyboard.presentation.home.HomeViewModel;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontViewModel;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2ViewModel;
import com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionViewModel;
import com.norletor.phonekeyboard.presentation.recommended.RecommendedViewModel;
import com.norletor.phonekeyboard.presentation.search.SearchViewModel;
import com.norletor.phonekeyboard.presentation.setting.SettingViewModel;
import com.norletor.phonekeyboard.presentation.splash.SplashViewModel;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerViewModel;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailViewModel;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel;
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailViewModel;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewViewModel;
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultViewModel;

/**
 * Implements the raw Provider, so get returns Object; ViewModelFactory2 casts each instance to
 * Provider<ViewModel> when it builds its map.
 */
public final class ViewModelProvider2 implements Provider {
  /**
   * The shared singleton component. Its provider fields are read on every get and are not cached
   * here.
   */
  public final SingletonComponent component;

  /**
   * Set at construction without a range check; it selects the switch case in get.
   */
  public final int index;

  public ViewModelProvider2(SingletonComponent component, int index) {
    this.component = component;
    this.index = index;
  }

  @Override
  public final Object get() {
    // Each case calls new, so every get returns a separate view model instance. Whether that
    // instance's dependencies are shared depends on the component's providers.
    switch (index) {
      case 0: // com.norletor.phonekeyboard.presentation.ActivityViewModel 
       // The repository provider's result is cast, so a provider yielding another type fails here
       // with a ClassCastException.
       return new ActivityViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 1: // com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraViewModel 
       return new CustomizationCameraViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 2: // com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysViewModel 
       // Seven view models, in cases 2, 3, 5, 6, 8, 15 and 18, take no constructor arguments and
       // read nothing from the component.
       return new CustomizationKeysViewModel();

      case 3: // com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageViewModel 
       return new CustomizationRecommendedImageViewModel();

      case 4: // com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel 
       return new CustomizationViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 5: // com.norletor.phonekeyboard.presentation.drawtext.DrawTextViewModel 
       return new DrawTextViewModel();

      case 6: // com.norletor.phonekeyboard.presentation.feedback.FeedbackViewModel 
       return new FeedbackViewModel();

      case 7: // com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeViewModel 
       return new GiphyThemeViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 8: // com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontViewModel 
       return new HomeSpecialFontViewModel();

      case 9: // com.norletor.phonekeyboard.presentation.sticker.HomeStickerViewModel 
       // The arguments follow constructor order, repository first and then remote data source;
       // case 11 uses the same pair.
       return new HomeStickerViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get(), (RemoteDataSource) component.remoteDataSourceProvider.get());

      case 10: // com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2ViewModel 
       return new HomeThemeV2ViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 11: // com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel 
       return new HomeThemeViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get(), (RemoteDataSource) component.remoteDataSourceProvider.get());

      case 12: // com.norletor.phonekeyboard.presentation.home.HomeViewModel 
       // This is the only case that uses fontsRewardCountProvider, and its value is passed as a
       // raw MutableStateFlow.
       return new HomeViewModel((MutableStateFlow) component.fontsRewardCountProvider.get());

      case 13: // com.norletor.phonekeyboard.presentation.homefrag.HomeViewModel 
       // The class name is fully qualified because the simple name HomeViewModel already refers to
       // the presentation.home class imported above.
       return new com.norletor.phonekeyboard.presentation.homefrag.HomeViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 14: // com.norletor.phonekeyboard.presentation.mycollection.MyCollectionViewModel 
       return new MyCollectionViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 15: // com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageVM 
       return new PickImageVM();

      case 16: // com.norletor.phonekeyboard.presentation.recommended.RecommendedViewModel 
       return new RecommendedViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 17: // com.norletor.phonekeyboard.presentation.search.SearchViewModel 
       return new SearchViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 18: // com.norletor.phonekeyboard.presentation.setting.SettingViewModel 
       return new SettingViewModel();

      case 19: // com.norletor.phonekeyboard.presentation.splash.SplashViewModel 
       return new SplashViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 20: // com.norletor.phonekeyboard.presentation.sticker.StickerDetailViewModel 
       return new StickerDetailViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 21: // com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel 
       // This is the only view model built from the remote data source alone, without the
       // repository.
       return new TextArtViewModel((RemoteDataSource) component.remoteDataSourceProvider.get());

      case 22: // com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailViewModel 
       return new ThemeDetailViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 23: // com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewViewModel 
       return new ThemePreviewViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      case 24: // com.norletor.phonekeyboard.presentation.themeresult.ThemeResultViewModel 
       return new ThemeResultViewModel((KeyboardModelRepository) component.keyboardModelRepositoryProvider.get());

      // Any index outside 0 to 24 throws an AssertionError carrying that index.
      default: throw new AssertionError(index);
    }
  }
}
