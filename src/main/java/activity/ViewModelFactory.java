/*
 * Provides Hilt's view model wiring for MainActivity. It lists the view model classes Hilt may
 * build, and it hands out builders for view model, fragment and view components. All of these
 * builders share the singleton component passed to the constructor. getHiltInternalFactoryFactory
 * combines the key map and a fresh view model builder into Hilt's internal factory. Only the view
 * model builder receives the retained activity component. Fragment and view builders receive this
 * object itself as their parent.
 */
package activity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;



import java.util.Map;


import com.norletor.phonekeyboard.presentation.ActivityViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageVM_HiltModules;
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.home.HomeViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2ViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.recommended.RecommendedViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.search.SearchViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.setting.SettingViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.splash.SplashViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewViewModel_HiltModules;
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultViewModel_HiltModules;

public final class ViewModelFactory extends BaseMainActivity {

    /**
     * A reference to this instance, given to fragment and view builders as their parent in place
     * of the retained component.
     */
    public final ViewModelFactory self = this;
    /**
     * Application-wide component passed to every builder made here.
     */
    public final SingletonComponent singletonComponent;
    /**
     * Retained component, handed only to view model builders through getViewModelComponentBuilder.
     */
    public final ActivityRetainedComponent activityComponent;

    /**
     * Both components are kept as given and passed on unchanged to each holder that
     * getViewModelComponentBuilder builds.
     */
    public ViewModelFactory(SingletonComponent singletonComponent, ActivityRetainedComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {

    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new view model builder, so nothing is cached
        // between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * The view model classes Hilt creates, keyed by class name and looked up by class.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size 25 matches the number of put calls below. Adding or removing a view
        // model means updating the MapBuilder size.
        MapBuilder<String, Boolean> map = MapBuilder.newMapBuilder(25);
        // Each key is a fully qualified class name string, and each value comes from that view
        // model's KeyModule.provide(). Keying by string lets LazyClassKeyMap resolve Class lookups
        // later, in the return statement.
        map.put("com.norletor.phonekeyboard.presentation.ActivityViewModel", ActivityViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraViewModel", CustomizationCameraViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysViewModel", CustomizationKeysViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageViewModel", CustomizationRecommendedImageViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.custom.CustomizationViewModel", CustomizationViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.drawtext.DrawTextViewModel", DrawTextViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.feedback.FeedbackViewModel", FeedbackViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.giphytheme.GiphyThemeViewModel", GiphyThemeViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontViewModel", HomeSpecialFontViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.sticker.HomeStickerViewModel", HomeStickerViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2ViewModel", HomeThemeV2ViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeViewModel", HomeThemeViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.home.HomeViewModel", HomeViewModel_HiltModules.KeyModule.provide());
        // Two view models share the simple name HomeViewModel, one in the home package and one in
        // homefrag. The full class name keys keep them distinct. The module is written out in full
        // here because the imported HomeViewModel_HiltModules is the one from the home package.
        map.put("com.norletor.phonekeyboard.presentation.homefrag.HomeViewModel", com.norletor.phonekeyboard.presentation.homefrag.HomeViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.mycollection.MyCollectionViewModel", MyCollectionViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.customcamera.custom.PickImageVM", PickImageVM_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.recommended.RecommendedViewModel", RecommendedViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.search.SearchViewModel", SearchViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.setting.SettingViewModel", SettingViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.splash.SplashViewModel", SplashViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.sticker.StickerDetailViewModel", StickerDetailViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.hometextart.TextArtViewModel", TextArtViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailViewModel", ThemeDetailViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewViewModel", ThemePreviewViewModel_HiltModules.KeyModule.provide());
        map.put("com.norletor.phonekeyboard.presentation.themeresult.ThemeResultViewModel", ThemeResultViewModel_HiltModules.KeyModule.provide());

        // Wraps the string-keyed map so that callers look entries up by Class. A view model class
        // absent from the puts above gets no entry and so is not offered by this factory.
        return LazyClassKeyMap.of(map.build());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new holder on each call. Both components are copied into its fields before it is
        // returned, so later builders never share a holder.
        ViewModelCBuilder holder = new ViewModelCBuilder();
        holder.singletonComponent = this.singletonComponent;
        holder.activityComponent = this.activityComponent;
        return holder;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragment builders get the singleton component and this object, not the retained
        // component.
        return new FragmentCBuilder(singletonComponent, self);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Uses the same parent pair as fragmentComponentBuilder.
        return new ViewCBuilder(singletonComponent, self);
    }


}
