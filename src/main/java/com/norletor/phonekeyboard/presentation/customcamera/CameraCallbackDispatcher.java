/*
 * Routes a single Kotlin Function1 entry point to one of many fixed callbacks, chosen by the
 * integer kind given at construction. One class can therefore serve as the default or do-nothing
 * lambda for several adapters, fragments and a survey dialog. Each numbered case casts the
 * argument to the type its target expects and returns that target's result. The remaining cases
 * only reject a null argument or unbox it, then return Unit.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.appcompat.app.F_2;

import app.ads2.AdSession;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.presentation.customcamera.custom.CameraFragment;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundAdapter;
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextColorAdapter;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionFragment$setupView$1$6;
import com.norletor.phonekeyboard.presentation.onboarding.OnboardingAdFragment;
import com.norletor.phonekeyboard.presentation.recommended.RecommendedStickerAdapter;
import com.norletor.phonekeyboard.presentation.recommended.RecommendedTextArtAdapter;
import com.norletor.phonekeyboard.presentation.recommended.RecommendedThemeAdapter;
import com.norletor.phonekeyboard.presentation.setting.CarouselAdapter;
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne;
import com.norletor.phonekeyboard.presentation.survey.SurveyOneModel;
import com.norletor.phonekeyboard.presentation.textartdetail.TextArtDetailFragment;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment$setupView$1$4;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemePagerAdapter;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

// Shared one-argument callbacks without captured state, selected by kind.
public final class CameraCallbackDispatcher implements Function1 {
	/**
	 * Chooses the branch in invoke and never changes. Kinds 0 to 25 have their own cases, and any
	 * other value, negative ones included, falls to the default AdSession branch.
	 */
	public final int kind;

	public CameraCallbackDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object obj) {
		// Shared return value for the cases that call no other method.
		Unit unit = Unit.INSTANCE;
		// If the argument's type does not match the chosen kind, the cast throws
		// ClassCastException before any target runs. For example, kind 4 given a String fails at
		// the ColorModel cast.
		switch (this.kind) {
			case 0: return RecommendedCategoryAdapter.acceptCategory((RecommendedCategoryModel) obj);
			case 1: return RecommendedCategoryAdapter.acceptString((String) obj);
			case 2: return CameraFragment.ignoreAdEvent((AdSession) obj);
			case 3: return DrawTextBackgroundAdapter.defaultBackgroundAction((String) obj);
			case 4: return DrawTextColorAdapter.defaultSelectAction((ColorModel) obj);
			case 5: return MyCollectionFragment$setupView$1$6.ignoreResult((AdSession) obj);
			case 6: return OnboardingAdFragment.onAdEvent((AdSession) obj);
			case 7: return RecommendedStickerAdapter.defaultStickerClick((StickerModel) obj);
			case 8: return RecommendedTextArtAdapter.defaultTextArtClick((ImageTextCategories) obj);
			case 9: return RecommendedThemeAdapter.defaultOnClick((KeyboardModel) obj);
			case 10: return CarouselAdapter.ignoreString((String) obj);
			case 11: return DialogSurveyOne.modelTitle((SurveyOneModel) obj);
			case 12: return TextArtDetailFragment.ignoreResult((AdSession) obj);
			case 13: return TextArtDetailFragment.ignoreAdResult((AdSession) obj);
			case 14: return HomeThemeFragment$setupView$1$4.noOpPageCallback((AdSession) obj);
			case 15: return HomeThemePagerAdapter.ignoreModel((KeyboardModel) obj);
			// Identity mapping: returns the same string it received once it is known to be
			// non-null.
			case 16: { String text = (String) obj; int constant = F_2.c; Intrinsics.checkNotNullParameter(text, "it"); return text; }
			// Kinds 17 and 18 only reject a null Context. Kinds 22 to 25 and the default do the
			// same for an AdSession.
			case 17: Intrinsics.checkNotNullParameter((Context) obj, "it"); return unit;
			case 18: Intrinsics.checkNotNullParameter((Context) obj, "it"); return unit;
			// Unboxing throws NullPointerException on a null Integer. Otherwise the value is
			// discarded.
			case 19: ((Integer) obj).intValue(); return unit;
			case 20: ((Integer) obj).intValue(); return unit;
			// Accepts any argument, null included, and does nothing with it.
			case 21: return unit;
			case 22: Intrinsics.checkNotNullParameter((AdSession) obj, "it"); return unit;
			case 23: Intrinsics.checkNotNullParameter((AdSession) obj, "it"); return unit;
			case 24: Intrinsics.checkNotNullParameter((AdSession) obj, "it"); return unit;
			case 25: Intrinsics.checkNotNullParameter((AdSession) obj, "it"); return unit;
			default: Intrinsics.checkNotNullParameter((AdSession) obj, "it"); return unit;
		}
	}
}
