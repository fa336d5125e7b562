/*
 * Holds one deferred action whose work is chosen by variant, with its two inputs stored untyped
 * and cast only when invoked. Variant 0 starts the test-ad view check on a background coroutine,
 * and 1 reports an event named after a placement. Variant 2 passes a font to an adapter's click
 * handler, and any other value opens the system app-details settings screen. Each caller must pair
 * the variant with matching argument types, or the casts throw ClassCastException.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2Fragment;
import com.norletor.phonekeyboard.presentation.search.SearchFragment;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailFragment;
import com.norletor.phonekeyboard.presentation.themedetail.ThemeDetailFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment;
import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import app.ads2.AdRequest2;
import app.ads2.AdSession;

import app.core.ScopesKt;

import fontadapter.SpecialFontAdapter;

import app.permission.PermissionFeature;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class DeferredActionLambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * The receiver of the action: the interceptor, adapter or permission feature, depending on
     * variant. second holds the session, request, font model or context in the same order.
     */
    public final Object first;
    public final Object second;

    public DeferredActionLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.variant) {
            case 0:
                GuardInterceptor guardInterceptor = (GuardInterceptor) obj;
                AdSession adSession = (AdSession) obj2;
                // A new Default-dispatcher scope is made on each call and is not stored, so the
                // check runs off the calling thread.
                ScopesKt.launchScope(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), new AdActivityCheckSuspendLambda(guardInterceptor, adSession, null));
                return unit;
            case 1:
                TrackingInterceptor trackingInterceptor = (TrackingInterceptor) obj;
                AdRequest2 adRequest = (AdRequest2) obj2;
                // The event is named after the placement, and the request's callback goes with it.
                trackingInterceptor.reportEvent(trackingInterceptor.getPlacement().name, adRequest.callback);
                return unit;
            case 2:
                SpecialFontAdapter specialFontAdapter = (SpecialFontAdapter) obj;
                SpecialFontModel specialFontModel = (SpecialFontModel) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(specialFontAdapter, "this$0");
                // The click handler gets only the font taken from the model, not the model itself.
                specialFontAdapter.onFontClick.invoke(specialFontModel.getFont());
                return unit;
            // Every other variant (13 is the one used) lands here and opens the system
            // app-details settings screen for the context's own package.
            default:
                PermissionFeature permissionFeature = (PermissionFeature) obj;
                Context context = (Context) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionFeature, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$it");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts gives "package:<package name>", which points the settings screen
                // at the context's own app.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return unit;
        }
    }
}
