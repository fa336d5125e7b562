/*
 * Defers building a search or filter request on _ApiImpl until a RegistryHolder arrives, carrying
 * four strings and two ints captured at construction. The constructor used fixes kind, so kind is
 * only ever 0 or 1. For both kinds, invoke hands the fields on in the same fixed order.
 */
package com.norletor.phonekeyboard.data.remote;

import L9.Function1;

import v8.RegistryHolder;

public final class ApiRequestBuilderLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final String firstText;
    public final int firstNumber;
    public final String secondText;
    public final String thirdText;
    public final int secondNumber;
    public final String fourthText;

    public ApiRequestBuilderLambda(String firstText, int firstNumber, String secondText, String thirdText, int secondNumber, String fourthText) {
        this.kind = 0;
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondNumber = secondNumber;
        this.fourthText = fourthText;
    }

    /**
     * Fills the same fields as the first constructor but takes its parameters in another order. A
     * caller's second argument therefore lands in secondText here but in firstNumber there. The
     * two signatures differ only by parameter order, and that is how Java selects kind 1.
     */
    public ApiRequestBuilderLambda(String firstText, String secondText, int firstNumber, int secondNumber, String thirdText, String fourthText) {
        this.kind = 1;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return _ApiImpl.configureSearchRequest(firstText, firstNumber, secondText, thirdText, secondNumber, fourthText, (RegistryHolder) obj);
            default:
                return _ApiImpl.configureFilterRequest(firstText, firstNumber, secondText, thirdText, secondNumber, fourthText, (RegistryHolder) obj);
        }
    }
}
