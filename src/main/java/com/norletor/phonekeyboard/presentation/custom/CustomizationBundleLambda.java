/*
 * Two-argument function used as a result listener. It casts the request key to String and the
 * payload to Bundle, then forwards both with the fragment to resultListener$lambda$0, $1 or $2,
 * chosen by id.
 */
package com.norletor.phonekeyboard.presentation.custom;

import functions.Function2;

import android.os.Bundle;

public final class CustomizationBundleLambda implements Function2 {
	public final int id;
	public final CustomizationFragment fragment;

	public CustomizationBundleLambda(CustomizationFragment fragment, int id) {
		this.id = id;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		int id = this.id;
		CustomizationFragment fragment = this.fragment;
		String requestKey = (String) o;
		Bundle bundle = (Bundle) o1;
		switch (id) {
			case 0:
				return CustomizationFragment.resultListener$lambda$0(fragment, requestKey, bundle);
			case 1:
				return CustomizationFragment.resultListener$lambda$1(fragment, requestKey, bundle);
			// Ids 2 and above, and any negative id, all reach the third handler.
			default:
				return CustomizationFragment.resultListener$lambda$2(fragment, requestKey, bundle);
		}
	}
}
