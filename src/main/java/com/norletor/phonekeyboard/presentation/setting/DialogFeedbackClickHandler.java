/*
 * Click listener for the feedback dialog. It passes the clicked view to the close handler when
 * kind is 0 and to the reply handler for any other kind.
 */
package com.norletor.phonekeyboard.presentation.setting;

import android.view.View;

// Dispatches to one of several click handlers, selected by kind.
public final class DialogFeedbackClickHandler implements View.OnClickListener {

    public final int kind;
    public final DialogFeedback feedback;

    public DialogFeedbackClickHandler(DialogFeedback feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: DialogFeedback.onCloseClicked(this.feedback, it); break;
            default: DialogFeedback.onReplyClicked(this.feedback, it); break;
        }
    }
}
