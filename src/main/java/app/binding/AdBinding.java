/*
 * Holds two HakiAdView references supplied by the caller and reports adViewTop as the root, so
 * adView is reached only through its field.
 */
package app.binding;

import android.view.View;

import com.android.haki.ads.base.HakiAdView;

import androidx.viewbinding.ViewBinding;

public final class AdBinding implements ViewBinding {
   public final HakiAdView adViewTop;
   public final HakiAdView adView;

   public AdBinding(HakiAdView adViewTop, HakiAdView adView) {
      this.adViewTop = adViewTop;
      this.adView = adView;
   }

   @Override
   public final View getRoot() {
      return this.adViewTop;
   }
}
