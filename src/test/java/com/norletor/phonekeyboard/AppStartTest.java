package com.norletor.phonekeyboard;

import com.norletor.phonekeyboard.presentation.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndReachesTheSplash() throws Exception {
        StartApp.installProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        List<Integer> reached = new ArrayList<>();
        controller.get().navController().addOnDestinationChangedListener((nav, destination, arguments) -> reached.add(destination.getId()));
        controller.start().resume().visible();

        assertSame(MainApplication.instance, controller.get().getApplication());
        assertEquals(R.id.splash, (int) reached.get(0));
    }
}
