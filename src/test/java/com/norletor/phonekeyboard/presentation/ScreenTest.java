package com.norletor.phonekeyboard.presentation;

import android.view.View;

import com.norletor.phonekeyboard.StartApp;

import static org.junit.Assert.assertTrue;

/** The app's screens as a user reaches them: the activity, where it is, a tap on a view. */
public abstract class ScreenTest {
    protected MainActivity activity;

    protected int destination() {
        return activity.navController().getCurrentDestination().getId();
    }

    /** Taps the view with this id, which must be shown, then gives the app two seconds. */
    protected void click(int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        StartApp.run(2);
    }

    /** Back to home, then settings' My collection. */
    protected void openMyCollection() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.run(3);
        activity.findViewById(com.norletor.phonekeyboard.R.id.menu_setting).performClick();
        StartApp.run(2);
        activity.findViewById(com.norletor.phonekeyboard.R.id.myCollectionButton).performClick();
        StartApp.run(3);
    }
}
