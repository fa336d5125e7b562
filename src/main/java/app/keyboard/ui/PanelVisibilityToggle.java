package app.keyboard.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.coroutines.Continuation;

import app.binding.KeyboardContainerBinding;
import app.panel.ClipboardItemBinding;
import app.utils.DensityUtils;

import y9.w_2;

/**
 * Swaps the extra panel with the fourth key row. When visible is true the panel is shown and key
 * row four is hidden; when false it is the reverse.
 */
public final class PanelVisibilityToggle extends E9.i_2 implements L9.p_2 {
    public final BaseKeyboardService service;
    public boolean visible;

    public PanelVisibilityToggle(BaseKeyboardService baseKeyboardService, Continuation continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PanelVisibilityToggle panelVisibilityToggle = new PanelVisibilityToggle(this.service, continuation);
        // The emitted value must be a non-null Boolean; null fails when unboxed.
        panelVisibilityToggle.visible = ((Boolean) obj).booleanValue();
        return panelVisibilityToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PanelVisibilityToggle panelVisibilityToggle = (PanelVisibilityToggle) create((Boolean) obj, (Continuation) obj2);
        w_2 unit = w_2.a;
        panelVisibilityToggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.g_2.M(obj);
        boolean visible = this.visible;
        BaseIME baseIME = this.service;
        if (visible) {
            // The binding is read again before each step, so each half is skipped on its own when
            // the binding is null.
            KeyboardContainerBinding keyboardContainerBinding = baseIME.binding;
            if (keyboardContainerBinding != null) {
                ClipboardItemBinding clipboardItemBinding = keyboardContainerBinding.extraPanel;
                LinearLayout view = null;
                if (clipboardItemBinding != null) {
                    int viewType = clipboardItemBinding.viewType;
                    ViewGroup viewGroup = clipboardItemBinding.container;
                    // Every viewType, 2 included, takes the container as a LinearLayout. A
                    // container of another class fails with ClassCastException.
                    switch (viewType) {
                        default:
                            view = (LinearLayout) viewGroup;
                            break;
                        case 2:
                            view = (LinearLayout) viewGroup;
                            break;
                    }
                }
                // With no extraPanel nothing is shown, but key row four is still hidden below.
                if (view != null) {
                    DensityUtils.show(view);
                }
            }
            KeyboardContainerBinding keyboardContainerBinding2 = baseIME.binding;
            if (keyboardContainerBinding2 != null) {
                LinearLayout linearLayout3 = keyboardContainerBinding2.keyRowFour;
                if (linearLayout3 != null) {
                    DensityUtils.hide(linearLayout3);
                }
            }
        } else {
            KeyboardContainerBinding keyboardContainerBinding3 = baseIME.binding;
            if (keyboardContainerBinding3 != null) {
                LinearLayout linearLayout4 = keyboardContainerBinding3.keyRowFour;
                if (linearLayout4 != null) {
                    DensityUtils.show(linearLayout4);
                }
            }
            KeyboardContainerBinding keyboardContainerBinding4 = baseIME.binding;
            if (keyboardContainerBinding4 != null) {
                ClipboardItemBinding clipboardItemBinding2 = keyboardContainerBinding4.extraPanel;
                LinearLayout view2 = null;
                if (clipboardItemBinding2 != null) {
                    int viewType2 = clipboardItemBinding2.viewType;
                    ViewGroup viewGroup2 = clipboardItemBinding2.container;
                    switch (viewType2) {
                        default:
                            view2 = (LinearLayout) viewGroup2;
                            break;
                        case 2:
                            view2 = (LinearLayout) viewGroup2;
                            break;
                    }
                }
                // With no extraPanel nothing is hidden, but key row four has already been shown
                // above.
                if (view2 != null) {
                    DensityUtils.hide(view2);
                }
            }
        }
        return w_2.a;
    }
}
