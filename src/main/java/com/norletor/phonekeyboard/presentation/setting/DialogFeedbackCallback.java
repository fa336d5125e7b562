/*
 * Wraps a feedback dialog as a one-argument callback. Kind 0 sends the feedback and dismisses, and
 * any other kind dismisses after the action; both cast the argument to j_2.
 */
package com.norletor.phonekeyboard.presentation.setting;

import L9.l_2;

import T1.j_2;

// Dispatches to one of several lambda bodies, selected by kind.
public final class DialogFeedbackCallback implements l_2 {

    public final int kind;
    public final DialogFeedback feedback;

    public DialogFeedbackCallback(DialogFeedback feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override
    public final Object invoke(Object _localVar) {
        switch (this.kind) {
            case 0: return DialogFeedback.sendFeedbackAndDismiss(this.feedback, (j_2) _localVar);
            default: return DialogFeedback.dismissAfterAction(this.feedback, (j_2) _localVar);
        }
    }
}
