package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norletor.phonekeyboard.databinding.StickerPanelBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a root, a StickerPanelBinding and a title, all unchecked. getRoot returns the root, not the
 * ContentView.
 */
public final class TextWithViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final StickerPanelBinding contentView;
    public final TextView titleText;

    public TextWithViewBinding(ConstraintLayout constraintLayout, StickerPanelBinding contentView2, TextView textView) {
        this.rootLayout = constraintLayout;
        this.contentView = contentView2;
        this.titleText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
