package app.ads2;

import android.content.Context;
import android.view.View;

import com.android.haki.sdk.appmetrica.AppmetricaInitializer;
import com.google.gson.Gson;

import app.core.GsonProvider;
import app.misc.SecretMasker;
import app.ui.handlers.RowBuilder;
import app.ui.handlers.ValueActionHandler;
import app.update.UpdateDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util.ContextUtils;

/**
 * One Function1 that dispatches many handlers. The mode picks the branch, and the expected types
 * of target and argument differ per mode. A mismatch throws ClassCastException.
 */
public final class UiActionHandler implements Function1 {
    public final int mode;
    public final Object target;

    public UiActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = null;
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0:
                // Mode 0 ignores which view changed and requests layout on the whole root view.
                View requestLayout = (View) target;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                View rootView = requestLayout.getRootView();
                if (rootView != null) {
                    rootView.requestLayout();
                }
                return unit;
            case 1:
                // Mode 1 parses into target's runtime class, so target acts only as a type sample.
                // It must be non-null, or checkNotNull throws.
                String parseFromJson = (String) obj;
                Intrinsics.checkNotNullParameter(parseFromJson, "it");
                Gson gsonInstance = GsonProvider.gson;
                Intrinsics.checkNotNull(target);
                return gsonInstance.fromJson(parseFromJson, target.getClass());
            case 2:
                // Mode 2 builds the AppMetrica debug card. A failure reading the key is logged,
                // and the card gets a fallback row with an empty value rather than throwing.
                AppmetricaInitializer dialog = (AppmetricaInitializer) target;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                dialog.getLog().i("Tạo debug card cho AppMetrica");
                ValueActionHandler openKeyboardSettings = new ValueActionHandler(context, 0);
                RowBuilder debugCard = new RowBuilder("Appmetrica Configuration");
                try {
                    // If the meta-data entry is absent, the default "" is used instead of
                    // throwing.
                    String apiKey = (String) ContextUtils.getMetaData(context, "com.appmetrica.sdk.apiKey", "");
                    dialog.getLog().i("Thêm API Key vào debug card: " + apiKey);
                    // The visible cell shows SecretMasker.mask of the key, and the unmasked
                    // key is passed as the next argument.
                    RowBuilder.addTextInput(debugCard, "API Key", SecretMasker.mask(apiKey), apiKey, openKeyboardSettings);
                } catch (Exception e) {
                    dialog.getLog().e("Lỗi khi lấy API Key cho debug card: " + e.getMessage());
                    RowBuilder.addTextInput(debugCard, "API Key", "Không tìm thấy trong manifest", "", openKeyboardSettings);
                }
                return debugCard;
            case 3:
                AdSession session = (AdSession) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                // The order is onConfirm, then start the update, then dismiss. The context is read
                // while the dialog is still showing.
                UpdateDialog updateDialog = (UpdateDialog) target;
                updateDialog.onConfirm.invoke();
                Context dialogContext = updateDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext(...)");
                ContextUtils.startUpdate(dialogContext);
                updateDialog.dismiss();
                return unit;
        }
        return unit;
    }
}
