package app.ads4;

import V9.Q_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2Fragment;
import com.norletor.phonekeyboard.presentation.search.SearchFragment;
import com.norletor.phonekeyboard.presentation.search.SearchFragment$setupViewOnCreated$1$9;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailFragment;
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment$setupView$1$5;
import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.io.File;

import app.ads2.AdRequest2;
import app.ads2.AdSession;

import app.binding.ThemePreviewBinding;

import app.core.ScopesKt;

import app.font.SpecialFontAdapter;

import app.permission.PermissionFeature;

import y9.w_2;

/**
 * A single no-argument callback type that serves many call sites. The variant decides how first
 * and second are cast, and a mismatched pair throws ClassCastException.
 */
public final class DeferredActionLambda implements L9.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DeferredActionLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        w_2 unit = w_2.a;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.variant) {
            case 0:
                GuardInterceptor guardInterceptor = (GuardInterceptor) obj;
                AdSession adSession = (AdSession) obj2;
                // Variant 0 starts the test-ad check coroutine for this interceptor and session.
                ScopesKt.launch(P3.a_2.a(Q_2.a), new AdActivityCheckSuspendLambda(guardInterceptor, adSession, null));
                return unit;
            case 1:
                TrackingInterceptor trackingInterceptor = (TrackingInterceptor) obj;
                AdRequest2 adRequest = (AdRequest2) obj2;
                // The event name is the placement name, filled in by the request's callback.
                trackingInterceptor.reportEvent(trackingInterceptor.placement.name, adRequest.callback);
                return unit;
            case 2:
                SpecialFontAdapter specialFontAdapter = (SpecialFontAdapter) obj;
                SpecialFontModel specialFontModel = (SpecialFontModel) obj2;
                v5.b_2.h(specialFontAdapter, "this$0");
                specialFontAdapter.onFontSelected.invoke(specialFontModel.getFont());
                return unit;
            case 3:
                return CustomizationCameraFragment.onImageFileReady((CustomizationCameraFragment) obj, (File) obj2);
            case 4:
                return HomeSpecialFontTabFragment.unlockFont((HomeSpecialFontTabFragment) obj,
                        (com.norletor.phonekeyboard.presentation.homefont.SpecialFontModel) obj2);
            case 5:
                return HomeThemeV2Fragment.recordThemeApplied((HomeThemeV2Fragment) obj, (KeyboardModel) obj2);
            case 6:
                return SearchFragment$setupViewOnCreated$1$9.onPexelsDownloaded((SearchFragment) obj, (PexelsModel) obj2);
            case 7:
                // Variants 7, 9, 11 and 12 take their arguments in the opposite order: the
                // fragment is the second value.
                return StickerDetailFragment.deleteStickerFile((File) obj, (StickerDetailFragment) obj2);
            case 8:
                return ThemeDetailFragment.onHomeClick((ThemeDetailFragment) obj, (KeyboardModel) obj2);
            case 9:
                return ThemePreviewFragment.hideBannerAndEnable((ThemePreviewBinding) obj, (ThemePreviewFragment) obj2);
            case 10:
                return ThemePreviewFragment$setupView$1$5.trackGiphyClick((ThemePreviewFragment) obj, (GiphyModel) obj2);
            case 11:
                return ThemePreviewFragment$setupView$1$5.trackPexelsTheme((PexelsModel) obj, (ThemePreviewFragment) obj2);
            case 12:
                return ThemePreviewFragment$setupView$1$5.trackThemeClick((KeyboardModel) obj, (ThemePreviewFragment) obj2);
            // Every variant from 13 up lands here and opens the system app-details settings screen
            // for the context's own package.
            default:
                PermissionFeature permissionFeature = (PermissionFeature) obj;
                Context context = (Context) obj2;
                v5.b_2.h(permissionFeature, "this$0");
                v5.b_2.h(context, "$it");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                // No FLAG_ACTIVITY_NEW_TASK is set, so context must be able to start activities
                // directly, such as an Activity.
                context.startActivity(intent);
                return unit;
        }
    }
}
