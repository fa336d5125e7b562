package com.norletor.phonekeyboard.keyboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.EditorInfo;

import org.robolectric.RuntimeEnvironment;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.Arrays;
import java.util.List;

import app.keyboard.layout.Key;
import app.keyboard.layout.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.norletor.phonekeyboard.keyboard.StartKeyboard.Session;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.key;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.idle;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.press;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.start;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.typeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    @Test
    public void theManifestsInputMethodStartsAndShowsTheQwertyKeys() throws Exception {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        assertEquals(KeyboardIMEV2.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_INPUT_METHOD", found.get(0).serviceInfo.permission);

        Session s = start(EditorInfo.IME_ACTION_NONE);
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        assertTrue(s.ime.binding.mainKeyboard.getMeasuredHeight() > 0);
        assertNotNull(key(s, 'q'));
    }

    @Test
    public void lettersShiftCapsLockDeleteSpaceAndEnterReachTheEditor() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // One-shot shift capitalises one letter; a double tap locks the caps until shift again.
        typeText(s, "Hi");
        press(s, -1);
        press(s, -1);
        assertEquals(2, s.ime.keyboard.rowCount);
        typeText(s, "ok");
        press(s, -1);
        assertEquals(0, s.ime.keyboard.rowCount);
        typeText(s, "x\b \n");
        assertEquals("HiOK \n", s.editor.getText().toString());

        // An editor with an action gets it from the enter key.
        Session search = start(EditorInfo.IME_ACTION_SEARCH);
        int[] action = {0};
        search.editor.setOnEditorActionListener((v, id, event) -> { action[0] = id; return true; });
        press(search, -4);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
    }

    @Test
    public void aTouchTypesTheKeyUnderTheFinger() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        for (char c : "wp".toCharArray()) {
            Key key = key(s, c);
            float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            s.ime.binding.mainKeyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            idle();
            s.ime.binding.mainKeyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            idle();
        }
        assertEquals("wp", s.editor.getText().toString());
    }

    @Test
    public void theModeKeySwitchesToDigitsThenSymbolsAndBack() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        press(s, -2);
        press(s, '4');
        press(s, -1);
        press(s, '€');
        assertNull(key(s, 'q'));
        press(s, -2);
        press(s, 'q');
        assertEquals("4€q", s.editor.getText().toString());
    }

    @Test
    public void thaiTypesThaiAndShiftTakesTheThaiShiftLayer() throws Exception {
        StartApp.installProviders();
        Preferences.INSTANCE.setAddedLanguage(Arrays.asList(new KeyboardLanguage("Thai", R.xml.th)));
        Preferences.INSTANCE.setCurrentKeyboardId(R.xml.th);
        Session s = start(EditorInfo.IME_ACTION_NONE, false);
        press(s, 'ก');
        press(s, -1);
        press(s, 'ห');
        assertEquals("กฆ", s.editor.getText().toString());
    }

    @Test
    public void spaceLongPressSwipeCyclesTheAddedLanguages() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        assertEquals(Arrays.asList(R.xml.qwerty, R.xml.alphabet),
                Arrays.asList(Preferences.INSTANCE.getAddedLanguage().get(0).xmlResId, Preferences.INSTANCE.getAddedLanguage().get(1).xmlResId));
        // Without a long press on space a swipe changes nothing.
        s.ime.moveCursorRight();
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        s.ime.binding.mainKeyboard.setMIsLongPressingSpace(true);
        s.ime.moveCursorRight();
        StartKeyboard.idle();
        assertEquals(R.xml.alphabet, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        assertNotNull(key(s, 'z'));
        assertEquals(key(s, 'z').y, key(s, 'u').y);
        // Past the last language it wraps to the first, once the swipe's 500 ms are over.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        s.ime.binding.mainKeyboard.setMIsLongPressingSpace(true);
        s.ime.moveCursorRight();
        StartKeyboard.idle();
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
    }

    @Test
    public void theNumberRowFollowsItsPreferenceAndKeysTakeTheirFractionOfTheWidth() throws Exception {
        StartApp.installProviders();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Keyboard with = new Keyboard(context, R.xml.qwerty, 0);
        Preferences.INSTANCE.setShowNumberRow(false);
        Keyboard without = new Keyboard(context, R.xml.qwerty, 0);
        assertEquals(5, with.rows.size());
        assertEquals(4, without.rows.size());
        // A number row is lower: 45/33 of the key width against 50/33 for the letter rows.
        assertTrue(with.rows.get(0).rowHeight < with.rows.get(1).rowHeight);
        assertEquals(with.totalHeight - with.rows.get(0).rowHeight, without.totalHeight);
        // Keys are 10%p wide; the second letter row starts after its 5%p gap.
        assertEquals(with.displayWidth / 10, with.rows.get(1).keys.get(0).width);
        assertEquals(with.displayWidth / 20, with.rows.get(2).keys.get(0).x);
        // The key height preference scales the rows.
        Preferences.INSTANCE.setHeightKeyRatio(2 * Preferences.INSTANCE.getHeightKeyRatio());
        assertTrue(new Keyboard(context, R.xml.qwerty, 0).totalHeight > 3 * without.totalHeight / 2);
    }

    @Test
    public void theToolbarsLeftButtonHidesTheKeyboard() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        s.ime.showWindow(true);
        assertTrue((boolean) ReflectionHelpers.getField(s.ime, "mDecorViewVisible"));
        s.ime.binding.thirdMenuButton.performClick();
        StartKeyboard.idle();
        assertFalse((boolean) ReflectionHelpers.getField(s.ime, "mDecorViewVisible"));
    }
}
