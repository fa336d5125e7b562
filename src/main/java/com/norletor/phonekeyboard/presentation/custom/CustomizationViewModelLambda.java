/*
 * One-argument function that casts its input to ItemComponentLocal. It forwards the value with the
 * view model to CustomizationViewModel.component$lambda$0 through $3, chosen by id, and returns
 * that handler's result.
 */
package com.norletor.phonekeyboard.presentation.custom;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;

import functions.Function1;

public final class CustomizationViewModelLambda implements Function1 {
    public final int id;
    public final CustomizationViewModel viewModel;

    public CustomizationViewModelLambda(CustomizationViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so every id rejects a non-ItemComponentLocal argument
        // with ClassCastException.
        ItemComponentLocal local = (ItemComponentLocal) obj;
        switch (this.id) {
            case 0:
                return CustomizationViewModel.component$lambda$0(this.viewModel, local);
            case 1:
                return CustomizationViewModel.component$lambda$1(this.viewModel, local);
            case 2:
                return CustomizationViewModel.component$lambda$2(this.viewModel, local);
            // Reached by id 3 and by any out-of-range id.
            default:
                return CustomizationViewModel.component$lambda$3(this.viewModel, local);
        }
    }
}
