/*
 * Routes an InputLanguageItem event to one of four static handlers on InputLanguageFragment,
 * passing the captured fragment and the item. Case 0 goes to onLanguageClick, 1 to
 * onLanguageSelect, 2 to onLanguageAdd and any other value to onLanguageRemove. One class serves
 * all four list callbacks, so the caseId given at construction must match the action it is wired
 * to.
 */
package com.norletor.phonekeyboard.presentation.inputlanguage;

import functions.Function1;

import app.inputlanguage.InputLanguageItem;

public final class InputLanguageLambda implements Function1 {
    public final int caseId;
    public final InputLanguageFragment fragment;

    public InputLanguageLambda(InputLanguageFragment inputLanguageFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = inputLanguageFragment;
    }

    @Override
    public final Object invoke(Object item) {
        int caseId = this.caseId;
        InputLanguageFragment inputLanguageFragment = this.fragment;
        // The argument is cast before the switch, so an argument of the wrong type fails whichever
        // branch would have run.
        InputLanguageItem inputLanguageItem = (InputLanguageItem) item;
        switch (caseId) {
            case 0:
                return InputLanguageFragment.onLanguageClick(inputLanguageFragment, inputLanguageItem);
            case 1:
                return InputLanguageFragment.onLanguageSelect(inputLanguageFragment, inputLanguageItem);
            case 2:
                return InputLanguageFragment.onLanguageAdd(inputLanguageFragment, inputLanguageItem);
            default:
                return InputLanguageFragment.onLanguageRemove(inputLanguageFragment, inputLanguageItem);
        }
    }
}
