/*
 * A no-argument supplier that calls one of four static CustomizationKeysFragment provider methods
 * for the fragment captured at construction. Selector 0 yields the keys adapter, 1 the colour
 * adapter, 2 the button type adapter, and any other value the button colour adapter.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

public final class KeysFragmentSupplier implements L9.a_2 {
    public final int classId;
    public final CustomizationKeysFragment customizationKeysFragment;

    public KeysFragmentSupplier(CustomizationKeysFragment customizationKeysFragment, int classId) {
        this.classId = classId;
        this.customizationKeysFragment = customizationKeysFragment;
    }

    /**
     * Every invoke calls the provider again. Whether the same object comes back depends entirely
     * on that provider, since nothing is cached here.
     */
    @Override
    public final Object invoke() {
        int classId = this.classId;
        CustomizationKeysFragment customizationKeysFragment = this.customizationKeysFragment;
        switch (classId) {
            case 0:
                return CustomizationKeysFragment.provideKeysAdapter(customizationKeysFragment);
            case 1:
                return CustomizationKeysFragment.provideColorAdapter(customizationKeysFragment);
            case 2:
                return CustomizationKeysFragment.provideButtonTypeAdapter(customizationKeysFragment);
            // Selector 3 and any unlisted value reach this provider.
            default:
                return CustomizationKeysFragment.provideButtonColorAdapter(customizationKeysFragment);
        }
    }
}
