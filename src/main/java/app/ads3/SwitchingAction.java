/*
 * A two-argument callback whose behaviour is chosen by kind; target supplies the object each
 * branch works on, and every branch returns Unit. Kind 0 logs one mediation adapter's status, kind
 * 1 forwards an integer index to a selection callback, kind 2 reads the keyboard model's effect
 * image, and any other kind styles an emoji category tab. Each kind must be paired with the target
 * and argument types its branch casts to, or a ClassCastException follows.
 */
package app.ads3;

import kotlin.jvm.functions.Function2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2;
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedCategoryModel;
import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundFragment;
import com.norletor.phonekeyboard.presentation.feedback.FeedbackFragment;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionPagerAdapter;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import app.binding.TwoTextBinding;

import com.norletor.phonekeyboard.databinding.KeyboardEmojiCategoryItemBinding;

import emoji.EmojiCategorySelected;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SwitchingAction implements Function2 {

    public final int kind;
    public final Object target;

    public SwitchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                SdkManager sdkManager = (SdkManager) this.target;
                // Matches the adapter status map entries: p0 is the adapter name and p1 is its
                // AdapterStatus.
                String str = (String) p0;
                AdapterStatus adapterStatus = (AdapterStatus) p1;
                Timber.Tree forest = sdkManager.getLog();
                // A null status throws here, before anything is logged.
                Intrinsics.checkNotNull(adapterStatus);
                forest.d("Admob mediation adapter: " + str + ", State: " + adapterStatus.getInitializationState() + ", Description: " + adapterStatus.getDescription() + ", Latency: " + adapterStatus.getLatency());
                return unit;
            case 1:
                // Kind 1 takes the index as p0; the String in p1 must be non-null but is otherwise
                // unused.
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.target;
                int intValue = ((Integer) p0).intValue();
                Intrinsics.checkNotNullParameter(function1, "$onSelected");
                Intrinsics.checkNotNullParameter((String) p1, "<unused var>");
                // Only the index reaches the callback; for example, arguments (2, "x") call it
                // with 2.
                function1.invoke(Integer.valueOf(intValue));
                return unit;
            case 2:
                MainKeyboardV2 keyboard = (MainKeyboardV2) this.target;
                KeyboardModel keyboardModel = keyboard.getKeyboardModel();
                // Without a keyboard model this branch does nothing, and the effect image that is
                // read is discarded.
                if (keyboardModel != null) {
                    keyboardModel.getEffectImage();
                }
                return Unit.INSTANCE;
            // Every kind outside 0 to 2 lands here and expects an emoji category and its tab
            // binding.
            default:
                KeyboardIMEV2 keyboardIMEV2 = (KeyboardIMEV2) this.target;
                EmojiCategorySelected emojiCategorySelected = (EmojiCategorySelected) p0;
                KeyboardEmojiCategoryItemBinding textBinding = (KeyboardEmojiCategoryItemBinding) p1;
                Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                Intrinsics.checkNotNullParameter(emojiCategorySelected, "emojiCategory");
                Intrinsics.checkNotNullParameter(textBinding, "binding");
                // The selected-title drawable is set on every call, and the tint below controls
                // how it looks.
                textBinding.getRoot().setBackgroundDrawable(keyboardIMEV2.getResources().getDrawable(R.drawable.bg_emoticon_title_selected, null));
                // Selected tabs get a light grey tint; unselected ones get tint colour 0, which is
                // fully transparent.
                if (emojiCategorySelected.selected) {
                    textBinding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F0F0F0")));
                } else {
                    textBinding.getRoot().setBackgroundTintList(ColorStateList.valueOf(0));
                }
                TextView textView = textBinding.icon;
                // The tab's text is the category's icon string.
                String emojiIcon = emojiCategorySelected.content.emojiCategory.getIcon();
                textView.setText(emojiIcon);
                return unit;
        }
    }
}
