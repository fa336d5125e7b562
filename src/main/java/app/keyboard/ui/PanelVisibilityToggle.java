/*
 * A coroutine body that runs one font-toolbar swap for a Boolean value. create unboxes the value
 * into a fresh instance, and invoke runs the body straight through, with no suspension. Each
 * branch re-reads the binding before touching a view and skips any view that is missing.
 */
package app.keyboard.ui;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.coroutines.Continuation;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import com.norletor.phonekeyboard.databinding.KeyboardFontToolbarBinding;

import extensions.ViewExtensionsKt;

/**
 * Swaps the font toolbar with the font menu button. When visible is true the toolbar is shown and
 * the button is hidden; when false it is the reverse.
 */
public final class PanelVisibilityToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseKeyboardService service;
    /**
     * Unboxed in create, so passing a null Boolean throws NullPointerException there, before the
     * body runs.
     */
    public boolean visible;

    public PanelVisibilityToggle(BaseKeyboardService baseKeyboardService, Continuation continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PanelVisibilityToggle panelVisibilityToggle = new PanelVisibilityToggle(this.service, continuation);
        panelVisibilityToggle.visible = ((Boolean) obj).booleanValue();
        return panelVisibilityToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean, or this cast throws.
        PanelVisibilityToggle panelVisibilityToggle = (PanelVisibilityToggle) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        panelVisibilityToggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean visible = this.visible;
        BaseIME baseIME = this.service;
        // The two branches act in opposite order. Showing puts up the toolbar and then hides the
        // button. Hiding puts back the button first and then removes the toolbar.
        if (visible) {
            KeyboardContainerBinding keyboardContainerBinding = baseIME.binding;
            if (keyboardContainerBinding != null) {
                KeyboardFontToolbarBinding clipboardItemBinding = keyboardContainerBinding.fontToolbar;
                LinearLayout view = null;
                if (clipboardItemBinding != null) {
                    view = clipboardItemBinding.getRoot();
                }
                // With no font toolbar nothing is shown, but the font button is still hidden below.
                if (view != null) {
                    ViewExtensionsKt.show(view);
                }
            }
            KeyboardContainerBinding keyboardContainerBinding2 = baseIME.binding;
            if (keyboardContainerBinding2 != null) {
                // tenthMenuButton is the tab that TintApplier pairs with the SPECIAL_FONT page.
                LinearLayout linearLayout3 = keyboardContainerBinding2.tenthMenuButton;
                if (linearLayout3 != null) {
                    ViewExtensionsKt.hide(linearLayout3);
                }
            }
        } else {
            KeyboardContainerBinding keyboardContainerBinding3 = baseIME.binding;
            if (keyboardContainerBinding3 != null) {
                LinearLayout linearLayout4 = keyboardContainerBinding3.tenthMenuButton;
                if (linearLayout4 != null) {
                    ViewExtensionsKt.show(linearLayout4);
                }
            }
            KeyboardContainerBinding keyboardContainerBinding4 = baseIME.binding;
            if (keyboardContainerBinding4 != null) {
                KeyboardFontToolbarBinding clipboardItemBinding2 = keyboardContainerBinding4.fontToolbar;
                LinearLayout view2 = null;
                if (clipboardItemBinding2 != null) {
                    view2 = clipboardItemBinding2.getRoot();
                }
                // With no font toolbar nothing is hidden, but the font button has already been
                // shown above.
                if (view2 != null) {
                    ViewExtensionsKt.hide(view2);
                }
            }
        }
        // The same Unit is returned whether or not any view was found.
        return Unit.INSTANCE;
    }
}
