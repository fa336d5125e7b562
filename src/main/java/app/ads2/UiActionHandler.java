/*
 * One Function1 type covers several unrelated UI callbacks; mode picks the case and fixes what
 * target and the argument must be. Cases lay out views, parse JSON, build an AppMetrica debug card
 * and confirm an update dialog. Others type text from emoji, image-text and speech keyboards,
 * share a sticker file into the focused app, or tag an ad placement with a language. Most cases
 * return Unit; case 1 returns the parsed object and case 2 the built RowBuilder.
 */
package app.ads2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.android.haki.sdk.appmetrica.AppmetricaInitializer;
import com.google.gson.Gson;
import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.keyboard.emoji.EmojiKeyboard;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextKeyboard;
import com.norletor.phonekeyboard.keyboard.specialfont.SpecialFontKeyboard;
import com.norletor.phonekeyboard.keyboard.speechrecognizer.SpeechRecognizerKeyboard;
import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;
import com.norletor.phonekeyboard.presentation.custom.SimpleButtonType;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationLensFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationSoundsFragment;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundAdapter;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundModel;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackFragment;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackTagModel;
import com.norletor.phonekeyboard.presentation.homekaomoji.HomeKaomojiFragment;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtFragment;
import com.norletor.phonekeyboard.presentation.keyboardsetting.KeyboardSettingFragment;
import com.norletor.phonekeyboard.presentation.language.Language;
import com.norletor.phonekeyboard.presentation.language.LanguageAdapter;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionPagerAdapter;
import com.norletor.phonekeyboard.presentation.onboarding.OnboardingFragment;
import com.norletor.phonekeyboard.presentation.policy.PolicyFragment;
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne;
import com.norletor.phonekeyboard.presentation.survey.SurveyOneAdapter;
import com.norletor.phonekeyboard.presentation.textartdetail.BottomSheetTextArtSuccessFragment;
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import java.io.File;

import app.placement.AdPlacementBuilder;
import app.ads.ActionDispatcher;
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import app.core.GsonProvider;
import app.keyboard.layout.KeyboardActionListener;
import app.keyboard.ui.BaseKeyboardService;
import app.misc.SecretMasker;
import app.ui.handlers.RowBuilder;
import app.ui.handlers.ValueActionHandler;
import app.update.UpdateDialog;
import app.AppContextHolder;
import androidx.core.content.FileProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.util.ContextUtils;

public final class UiActionHandler implements Function1 {
    public final int mode;
    public final Object target;

    public UiActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * The casts are unchecked against mode, so a handler must be built with the target type its
     * mode expects, or a ClassCastException follows.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = null;
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0:
                // Asks the target view's root for a new layout pass; the argument is only
                // null-checked.
                View requestLayout = (View) target;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                View rootView = requestLayout.getRootView();
                if (rootView != null) {
                    rootView.requestLayout();
                }
                return unit;
            case 1:
                // Parses the argument into the runtime class of target, so target serves as a type
                // sample; input Gson cannot map to that class makes Gson throw.
                String parseFromJson = (String) obj;
                Intrinsics.checkNotNullParameter(parseFromJson, "it");
                // Uses the shared Gson from GsonProvider, so whatever it is configured with
                // applies here.
                Gson gsonInstance = GsonProvider.gson;
                Intrinsics.checkNotNull(target);
                return gsonInstance.fromJson(parseFromJson, target.getClass());
            case 2:
                AppmetricaInitializer dialog = (AppmetricaInitializer) target;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                dialog.getLog().i("Tạo debug card cho AppMetrica");
                // Builds an API Key row in a card titled Appmetrica Configuration, reading the key
                // from the manifest meta-data com.appmetrica.sdk.apiKey; ValueActionHandler with
                // mode 0 is attached as the row's handler.
                ValueActionHandler openKeyboardSettings = new ValueActionHandler(context, 0);
                RowBuilder debugCard = new RowBuilder("Appmetrica Configuration");
                try {
                    String apiKey = (String) ContextUtils.getMetaData(context, "com.appmetrica.sdk.apiKey", "");
                    dialog.getLog().i("Thêm API Key vào debug card: " + apiKey);
                    // The visible cell shows SecretMasker.mask of the key, and the unmasked
                    // key is passed as the next argument.
                    RowBuilder.addTextInput(debugCard, "API Key", SecretMasker.mask(apiKey), apiKey, openKeyboardSettings);
                } catch (Exception e) {
                    // Any failure while reading the key still yields a card, with a fixed
                    // placeholder text and an empty value in the row.
                    dialog.getLog().e("Lỗi khi lấy API Key cho debug card: " + e.getMessage());
                    RowBuilder.addTextInput(debugCard, "API Key", "Không tìm thấy trong manifest", "", openKeyboardSettings);
                }
                return debugCard;
            case 3:
                // The session argument is only null-checked. The dialog's confirm callback runs,
                // the update starts from the dialog's context, and the dialog is dismissed last,
                // after its context has been used.
                AdSession session = (AdSession) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                UpdateDialog updateDialog = (UpdateDialog) target;
                updateDialog.onConfirm.invoke();
                Context dialogContext = updateDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext(...)");
                ContextUtils.startUpdate(dialogContext);
                updateDialog.dismiss();
                return unit;
            case 5:
                // Sends the tapped emoji to the keyboard's action listener; without a listener the
                // emoji is dropped.
                EmojiKeyboard emojiKeyboard = (EmojiKeyboard) target;
                String emoji = (String) obj;
                int emojiIndex = EmojiKeyboard.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(emojiKeyboard, "this$0");
                Intrinsics.checkNotNullParameter(emoji, "it");
                KeyboardActionListener keyboardActionListener = emojiKeyboard.mOnKeyboardActionListener;
                if (keyboardActionListener != null) {
                    keyboardActionListener.onText(emoji);
                }
                return unit;
            case 6:
                ImageTextKeyboard imageTextKeyboard = (ImageTextKeyboard) target;
                String imageText = (String) obj;
                int imageTextIndex = ImageTextKeyboard.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(imageTextKeyboard, "this$0");
                Intrinsics.checkNotNullParameter(imageText, "it");
                // Commits the text straight to the input connection; newCursorPosition 1 puts the
                // cursor after it. No connection means nothing is inserted.
                InputConnection inputConnection = imageTextKeyboard.getCurrentInputConnection();
                if (inputConnection != null) {
                    inputConnection.commitText(imageText, 1);
                }
                return unit;
            case 8:
                StickerKeyboard stickerKeyboard = (StickerKeyboard) target;
                String stickerPath = (String) obj;
                int stickerIndex = StickerKeyboard.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(stickerKeyboard, "this$0");
                Intrinsics.checkNotNullParameter(stickerPath, "it");
                // Only ActivityNotFoundException is caught, so a share with no receiving activity
                // does nothing while other exceptions propagate.
                try {
                    AppContextHolder appEnvironment = MainApplication.appEnvironment;
                    // Builds a content URI through FileProvider under the authority package name
                    // plus .provider; the file must lie in a path that provider exposes, otherwise
                    // getUriForFile throws.
                    Uri uriForFile = FileProvider.getUriForFile(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName() + ".provider", new File(stickerPath));
                    InputConnection stickerInputConnection = stickerKeyboard.getCurrentInputConnection();
                    if (stickerInputConnection != null) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        intent.setType("image/*");
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION so the receiver can read the
                        // URI; 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity
                        // from a non-activity context.
                        intent.addFlags(1);
                        intent.addFlags(268435456);
                        EditorInfo editorInfo = stickerKeyboard.getEditorInfo();
                        // Restricts delivery to the package of the focused editor; with no
                        // EditorInfo the package is null and the intent is not restricted.
                        intent.setPackage(editorInfo == null ? null : editorInfo.packageName);
                        EditorInfo targetEditorInfo = stickerKeyboard.getEditorInfo();
                        if (targetEditorInfo != null) {
                            str = targetEditorInfo.packageName;
                        }
                        // Sharing into this app itself goes out as a broadcast instead of an activity.
                        if (Intrinsics.areEqual(str, appEnvironment.getContext().getPackageName())) {
                            stickerKeyboard.getContext().sendBroadcast(intent);
                        } else {
                            stickerKeyboard.getContext().startActivity(intent);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                }
                return unit;
            case 26:
                BaseKeyboardService keyboardService = (BaseKeyboardService) target;
                String recognizedText = (String) obj;
                BaseKeyboardService service = BaseKeyboardService.instance;
                Intrinsics.checkNotNullParameter(keyboardService, "this$0");
                Intrinsics.checkNotNullParameter(recognizedText, "it");
                // Speech text passes through binding, speechKeyboard and its listener; a null at
                // any step drops the text.
                KeyboardContainerBinding container = keyboardService.binding;
                if (container != null) {
                    SpeechRecognizerKeyboard speechKeyboard = container.speechKeyboard;
                    if (speechKeyboard != null) {
                        KeyboardActionListener speechListener = speechKeyboard.getMOnKeyboardActionListener();
                        if (speechListener != null) {
                            speechListener.onText(recognizedText);
                        }
                    }
                }
                return unit;
            default:
                // Every mode without its own case, such as 4, 7 or 9 to 25, lands here and needs a
                // KeyboardLanguage target and an AdPlacementBuilder argument.
                KeyboardLanguage language = (KeyboardLanguage) target;
                AdPlacementBuilder placement = (AdPlacementBuilder) obj;
                MutableStateFlow currentModel = KeyboardIMEV2.currentKeyboardModel;
                Intrinsics.checkNotNullParameter(language, "$it");
                Intrinsics.checkNotNullParameter(placement, "$this$placement");
                // Adds the language's name to the placement as param language; a KeyboardLanguage
                // whose name is EN gives language=EN.
                placement.param("language", language.name);
                return unit;
        }
    }
}
