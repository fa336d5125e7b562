/*
 * Contract through which the fragment's component injects dependencies into a MyCollectionFragment
 * instance.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

public interface MyCollectionFragment_GeneratedInjector {
    void injectMyCollectionFragment(MyCollectionFragment fragment);
}
