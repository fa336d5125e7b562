/*
 * Fragment-level injector that Hilt calls once per fragment of each listed type. Most inject
 * methods leave the fragment untouched; only the two reward dialogs and the special-font tab
 * receive a value, and it is the same MutableStateFlow in each case, read from the singleton
 * component's fontsRewardCountProvider. View model factory requests are passed on to
 * activityRetainedImpl, and view builders are created from the singleton component plus this
 * instance. Apart from the two references given to its constructor, the component holds no state.
 */
package activity;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;


import kotlinx.coroutines.flow.MutableStateFlow;

import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment;
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment;
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackFragment;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeFragment;
import com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.home.MainFragment;
import com.norletor.phonekeyboard.presentation.home.MainFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardAllFontsFragment;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardAllFontsFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardAllFontsFragment_MembersInjector;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardFontFragment;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardFontFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardFontFragment_MembersInjector;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment_MembersInjector;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2Fragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2Fragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.homekaomoji.HomeKaomojiFragment;
import com.norletor.phonekeyboard.presentation.homekaomoji.HomeKaomojiFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtFragment;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionFragment;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended;
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.search.SearchFragment;
import com.norletor.phonekeyboard.presentation.search.SearchFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.setting.SettingFragment;
import com.norletor.phonekeyboard.presentation.setting.SettingFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.splash.SplashFragment;
import com.norletor.phonekeyboard.presentation.splash.SplashFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerFragment;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailFragment;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.textartdetail.TextArtDetailFragment;
import com.norletor.phonekeyboard.presentation.textartdetail.TextArtDetailFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailFragment;
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment_GeneratedInjector;
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment;
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment_GeneratedInjector;

/**
 * Each _GeneratedInjector interface brings one inject method below, and the Hilt component and
 * entry point interfaces bring getHiltInternalFactoryFactory and viewWithFragmentComponentBuilder,
 * so one object serves every fragment type listed.
 */
public final class FragmentComponent
        implements CustomizationFragment_GeneratedInjector,
        CustomizationCameraFragment_GeneratedInjector,
        CustomizationRecommendedImageFragment_GeneratedInjector,
        FeedbackFragment_GeneratedInjector,
        GiphyThemeFragment_GeneratedInjector,
        MainFragment_GeneratedInjector,
        DialogRewardAllFontsFragment_GeneratedInjector,
        DialogRewardFontFragment_GeneratedInjector,
        HomeSpecialFontTabFragment_GeneratedInjector,
        HomeThemeV2Fragment_GeneratedInjector,
        HomeV2Fragment_GeneratedInjector,
        HomeKaomojiFragment_GeneratedInjector,
        HomeTextArtFragment_GeneratedInjector,
        MyCollectionFragment_GeneratedInjector,
        BottomSheetFragmentRecommended_GeneratedInjector,
        SearchFragment_GeneratedInjector,
        SettingFragment_GeneratedInjector,
        SplashFragment_GeneratedInjector,
        HomeStickerFragment_GeneratedInjector,
        StickerDetailFragment_GeneratedInjector,
        TextArtDetailFragment_GeneratedInjector,
        HomeThemeFragment_GeneratedInjector,
        ThemeDetailFragment_GeneratedInjector,
        ThemePreviewFragment_GeneratedInjector,
        ThemeResultFragment_GeneratedInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
    /**
     * Read on every injection that needs a singleton value; nothing taken from it is cached in
     * this component.
     */
    public final SingletonComponent singletonImpl;
    /**
     * Used only to answer getHiltInternalFactoryFactory; this component does not build view model
     * factories itself.
     */
    public final ViewModelFactory activityRetainedImpl;

    /**
     * Neither argument is checked here, so a null reference only fails later, when a method that
     * uses it is called.
     */
    public FragmentComponent(SingletonComponent singletonImpl, ViewModelFactory activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    /**
     * No members are injected into this fragment, so the call returns without changing it; the
     * same holds for every other empty inject method in this class.
     */
    @Override
    public final void injectBottomSheetFragmentRecommended(BottomSheetFragmentRecommended recommended) {
    }

    /**
     * Empty, like the other camera and customization injectors: these fragments get nothing from
     * this component.
     */
    @Override
    public final void injectCustomizationCameraFragment(CustomizationCameraFragment fragment) {
    }

    @Override
    public final void injectCustomizationFragment(CustomizationFragment fragment) {
    }

    @Override
    public final void injectCustomizationRecommendedImageFragment(CustomizationRecommendedImageFragment fragment) {
    }

    @Override
    public final void injectDialogRewardAllFontsFragment(DialogRewardAllFontsFragment fragment) {
        // The cast to MutableStateFlow relies on SwitchingProvider case 0 returning a MutableStateFlow
        // from MutableStateFlow(); any other return type there throws ClassCastException
        // here at injection time.
        DialogRewardAllFontsFragment_MembersInjector.injectVideoCount(fragment, (MutableStateFlow) this.singletonImpl.fontsRewardCountProvider.get());
    }

    /**
     * Gets the very instance handed to the all-fonts dialog and the special-font tab, because the
     * DoubleCheck wrapper returns its cached flow, so a value set through one fragment's flow is
     * seen by the others.
     */
    @Override
    public final void injectDialogRewardFontFragment(DialogRewardFontFragment fragment) {
        DialogRewardFontFragment_MembersInjector.injectVideoCount(fragment, (MutableStateFlow) this.singletonImpl.fontsRewardCountProvider.get());
    }

    /**
     * Nothing to inject; the feedback fragment takes no values from this component.
     */
    @Override
    public final void injectFeedbackFragment(FeedbackFragment fragment) {
    }

    @Override
    public final void injectGiphyThemeFragment(GiphyThemeFragment fragment) {
    }

    @Override
    public final void injectHomeKaomojiFragment(HomeKaomojiFragment fragment) {
    }

    @Override
    public final void injectHomeSpecialFontTabFragment(HomeSpecialFontTabFragment fragment) {
        // Despite the field name, the value is the shared reward count flow and not a fixed
        // number. Example: if Preferences reports 2 when the first of these three fragments is
        // injected, all three hold a flow whose value starts at 2, and later Preferences reads do
        // not reset it.
        HomeSpecialFontTabFragment_MembersInjector.injectVIDEO_TO_UNLOCK_ALL_FONTS(fragment, (MutableStateFlow) this.singletonImpl.fontsRewardCountProvider.get());
    }

    /**
     * Empty: sticker fragments get no injected members here.
     */
    @Override
    public final void injectHomeStickerFragment(HomeStickerFragment fragment) {
    }

    @Override
    public final void injectHomeTextArtFragment(HomeTextArtFragment fragment) {
    }

    /**
     * Empty, like the other home tab injectors; only the special-font tab among the home fragments
     * receives a value.
     */
    @Override
    public final void injectHomeThemeFragment(HomeThemeFragment fragment) {
    }

    @Override
    public final void injectHomeThemeV2Fragment(HomeThemeV2Fragment fragment) {
    }

    @Override
    public final void injectHomeV2Fragment(HomeV2Fragment fragment) {
    }

    /**
     * Empty: the main fragment has no members to set.
     */
    @Override
    public final void injectMainFragment(MainFragment fragment) {
    }

    @Override
    public final void injectMyCollectionFragment(MyCollectionFragment fragment) {
    }

    @Override
    public final void injectSearchFragment(SearchFragment fragment) {
    }

    @Override
    public final void injectSettingFragment(SettingFragment fragment) {
    }

    /**
     * Empty: the splash fragment receives nothing from this component.
     */
    @Override
    public final void injectSplashFragment(SplashFragment fragment) {
    }

    @Override
    public final void injectStickerDetailFragment(StickerDetailFragment fragment) {
    }

    @Override
    public final void injectTextArtDetailFragment(TextArtDetailFragment fragment) {
    }

    /**
     * Empty, as for the other theme detail, preview and result injectors.
     */
    @Override
    public final void injectThemeDetailFragment(ThemeDetailFragment fragment) {
    }

    @Override
    public final void injectThemePreviewFragment(ThemePreviewFragment fragment) {
    }

    @Override
    public final void injectThemeResultFragment(ThemeResultFragment fragment) {
    }

    /**
     * The same factory as the host activity's component, so fragments and their activity share the
     * view model keys.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates on every call with no caching, so whatever activityRetainedImpl returns at
        // that moment is what the fragment gets.
        return activityRetainedImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call makes a new builder that is given the singleton component and this fragment
        // component.
        return new ViewWithFragmentCBuilder(singletonImpl, this);
    }
}
