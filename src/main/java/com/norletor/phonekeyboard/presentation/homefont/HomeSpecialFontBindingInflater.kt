/*
 * Builds a FragmentHomeSpecialFontBinding by inflating the fragment layout and finding each
 * required view by numeric resource id. The draw text section is resolved from its own root into a
 * DrawTextLayoutBinding, which becomes one field of the outer binding. Every lookup goes through
 * requireChild, so a missing view or one of the wrong type stops inflation with an exception
 * instead of returning a partial binding. The object is itself a three-argument function, so it
 * can be passed wherever an inflate function of that shape is expected.
 */
package com.norletor.phonekeyboard.presentation.homefont

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DrawTextLayoutBinding
import databinding.FragmentHomeSpecialFontBinding

internal object HomeSpecialFontBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeSpecialFontBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentHomeSpecialFontBinding {
        val rv = inflater.inflate(R.layout.fragment_home_special_font, container, false)
        // Attaching is done by hand after inflating with false; if attachToParent is true and
        // container is null, the !! throws here.
        if (attachToParent) container!!.addView(rv)
        // The result is dropped: this lookup only checks that the view exists with the expected
        // type, throwing if it does not.
        requireChild<ConstraintLayout>(rv, 2131296495)
        val editText = requireChild<AppCompatEditText>(rv, 2131296624)
        val frameLayout = requireChild<FrameLayout>(rv, 2131296651)
        val constraintLayout = requireChild<ConstraintLayout>(rv, 2131296656)
        val imageView = requireChild<AppCompatImageView>(rv, 2131296806)
        val otherImageView = requireChild<AppCompatImageView>(rv, 2131296809)

        // Included draw text layout
        val drawTextRoot = requireChild<View>(rv, 2131296894)
        // The same presence check inside the draw text layout, with the result unused.
        requireChild<ConstraintLayout>(drawTextRoot, 2131296492)
        // The draw text root must itself be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val drawTextRootLayout = drawTextRoot as ConstraintLayout
        // The root is passed twice, once as the binding root and once as a view field; arguments
        // are positional and many share the ImageView type, so reordering them would still compile
        // but bind the wrong views.
        val draw_text_layout = DrawTextLayoutBinding(
            drawTextRootLayout,
            drawTextRootLayout,
            requireChild<CardView>(drawTextRoot, 2131296547),
            requireChild<AppCompatEditText>(drawTextRoot, 2131296616),
            requireChild<FrameLayout>(drawTextRoot, 2131296649),
            requireChild<ImageView>(drawTextRoot, 2131296796),
            requireChild<AppCompatImageView>(drawTextRoot, 2131296797),
            requireChild<ImageView>(drawTextRoot, 2131296811),
            requireChild<ImageView>(drawTextRoot, 2131296832),
            requireChild<ImageView>(drawTextRoot, 2131296836),
            requireChild<ImageView>(drawTextRoot, 2131296846),
            requireChild<ImageView>(drawTextRoot, 2131296847),
            requireChild<ImageView>(drawTextRoot, 2131296848),
            requireChild<ImageView>(drawTextRoot, 2131296849),
            requireChild<ImageView>(drawTextRoot, 2131296850),
            requireChild<LinearLayout>(drawTextRoot, 2131296919),
            requireChild<LinearLayout>(drawTextRoot, 2131296957),
            requireChild<LinearLayout>(drawTextRoot, 2131296958),
            requireChild<RecyclerView>(drawTextRoot, 2131297205),
            requireChild<SeekBar>(drawTextRoot, 2131297284),
            requireChild<TextView>(drawTextRoot, 2131297493),
            requireChild<AppCompatTextView>(drawTextRoot, 2131297497),
            requireChild<TextView>(drawTextRoot, 2131297547)
        )

        val tabLayout = requireChild<TabLayout>(rv, 2131297374)
        val tvTitle = requireChild<TextView>(rv, 2131297500)
        val vpPager = requireChild<ViewPager2>(rv, 2131297620)
        // This cast throws if the inflated layout's root is not a ConstraintLayout.
        return FragmentHomeSpecialFontBinding(
            rv as ConstraintLayout,
            editText,
            frameLayout,
            constraintLayout,
            imageView,
            otherImageView,
            draw_text_layout,
            tabLayout,
            tvTitle,
            vpPager
        )
    }

    // Looks up a required child view and fails with the view's resource name when it is missing.
    private inline fun <reified T : View> requireChild(root: View, id: Int): T =
        (ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))) as T
}
