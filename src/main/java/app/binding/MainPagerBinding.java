/*
 * Holds the views of a screen whose root is a NestedScrollView: a ViewPager2, three
 * ConstraintLayouts, six RecyclerViews and four text views. The constructor stores all fifteen
 * arguments as given, with no lookups or null checks. getRoot returns the scroll view rather than
 * any of the layouts inside the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class MainPagerBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final ViewPager2 pager;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    /**
     * Six lists of one type, filled by position: the sixth through eleventh constructor arguments
     * map to firstList through sixthList in order, so swapping two compiles but changes which list
     * each field holds.
     */
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public final RecyclerView fifthList;
    public final RecyclerView sixthList;
    /**
     * The first three text fields require an AppCompatTextView. labelText is declared as a plain
     * TextView, so it accepts any TextView, including an AppCompatTextView.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    public final TextView labelText;

    public MainPagerBinding(NestedScrollView nestedScrollView, ViewPager2 viewPager2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, RecyclerView recyclerView6, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView) {
        this.scrollView = nestedScrollView;
        this.pager = viewPager2;
        this.contentLayout = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.thirdList = recyclerView3;
        this.fourthList = recyclerView4;
        this.fifthList = recyclerView5;
        this.sixthList = recyclerView6;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.captionText = appCompatTextView3;
        this.labelText = textView;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
