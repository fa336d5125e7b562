package activity;

/**
 * Holds one provider per view model, each bound to the singleton component and a fixed index.
 */
public final class ViewModelFactory2 extends BaseViewModelFactory {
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

  public final ViewModelProvider2 themeResultViewModelProvider;

  /**
   * Each index must match the case in ViewModelProvider2.get() that builds that field's view
   * model. For example, 12 builds the home package's HomeViewModel and 13 the homefrag one.
   * Building this factory creates no view model; each one is only made when its provider's get()
   * runs.
   */
  public ViewModelFactory2(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.activityViewModelProvider = new ViewModelProvider2(singletonComponent, 0);

    this.customizationCameraViewModelProvider = new ViewModelProvider2(singletonComponent, 1);

    this.customizationKeysViewModelProvider = new ViewModelProvider2(singletonComponent, 2);

    this.customizationRecommendedImageViewModelProvider = new ViewModelProvider2(singletonComponent, 3);

    this.customizationViewModelProvider = new ViewModelProvider2(singletonComponent, 4);

    this.drawTextViewModelProvider = new ViewModelProvider2(singletonComponent, 5);

    this.feedbackViewModelProvider = new ViewModelProvider2(singletonComponent, 6);

    this.giphyThemeViewModelProvider = new ViewModelProvider2(singletonComponent, 7);

    this.homeSpecialFontViewModelProvider = new ViewModelProvider2(singletonComponent, 8);

    this.homeStickerViewModelProvider = new ViewModelProvider2(singletonComponent, 9);

    this.homeThemeV2ViewModelProvider = new ViewModelProvider2(singletonComponent, 10);

    this.homeThemeViewModelProvider = new ViewModelProvider2(singletonComponent, 11);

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

    // 24 is the highest index get() accepts. A new view model needs both a new case there and a
    // new field and index here.
    this.themeResultViewModelProvider = new ViewModelProvider2(singletonComponent, 24);

  }
}
