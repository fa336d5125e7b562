/*
 * Checks how HakiPreferences reads feat_should_show_onboarding: a value stored in
 * RemoteConfigManager2's preferences wins, whether written as a long or an int, and with none
 * stored, or with its expiry time passed, the default 1 answers.
 */
package com.norletor.phonekeyboard.data;

import android.content.SharedPreferences;

import app.remoteconfig.RemoteConfigManager2;

import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.setup.HakiPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void remoteConfigReadsTheStoredValueThenTheDefaultAndDropsAnExpiredOne() throws Exception {
        StartApp.installProviders();
        SharedPreferences stored = RemoteConfigManager2.lazyPreferences.getValue();
        // Cleared and written with commit, which is synchronous, so no value from an earlier write
        // is read.
        stored.edit().clear().commit();
        HakiPreferences config = HakiPreferences.INSTANCE;
        // Remote Config has no fetched value here, so the code's default answers.
        assertEquals(1L, config.getFeat_should_show_onboarding());

        stored.edit().putLong("feat_should_show_onboarding", 0L).commit();
        assertEquals(0L, config.getFeat_should_show_onboarding());
        // A value stored as an int by an older version is still read.
        stored.edit().putInt("feat_should_show_onboarding", 3).commit();
        assertEquals(3L, config.getFeat_should_show_onboarding());

        // The expiry is one second in the past, so the stored 0 is ignored and the default 1 comes
        // back.
        stored.edit().putLong("feat_should_show_onboarding", 0L)
                .putLong("feat_should_show_onboarding_expired_at", System.currentTimeMillis() - 1000).commit();
        assertEquals(1L, config.getFeat_should_show_onboarding());
    }
}
