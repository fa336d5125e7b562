/*
 * Robolectric tests that drive the keyboard input method through StartKeyboard's session helpers.
 * Each test starts the service bound to a new EditText, then works it in one of two ways: it calls
 * the key view's listener with key codes, or it dispatches touch events at a key's centre. It then
 * checks the editor's text, the Preferences singleton and the view's state. Preferences are shared
 * state: a test that sets them first calls StartApp.installProviders and then start(..., false),
 * because the one-argument start resets them to a fresh install's. applyServedTheme installs a
 * served theme pack and makes it current, and the test must then call refreshKeyboard. settle
 * alternates real sleeps with looper idling so work on other threads can post back.
 */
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.keyboard.layout.Key;
import app.keyboard.layout.Keyboard;
import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard;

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
        // Only the first service that resolves the InputMethod action is checked, so the
        // manifest's keyboard must be the first match.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        assertEquals(KeyboardIMEV2.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_INPUT_METHOD", found.get(0).serviceInfo.permission);

        // IME_ACTION_NONE gives a multi-line editor with fresh settings, where qwerty is the
        // default layout.
        Session s = start(EditorInfo.IME_ACTION_NONE);
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        // A positive height shows that start's layout pass measured the key view at the display
        // width.
        assertTrue(s.ime.binding.mainKeyboard.getMeasuredHeight() > 0);
        assertNotNull(key(s, 'q'));
    }

    @Test
    public void lettersShiftCapsLockDeleteSpaceAndEnterReachTheEditor() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // One-shot shift capitalises one letter; a double tap locks the caps until shift again.
        typeText(s, "Hi");
        // Per type(), -1 is shift. Trace: 'H' has no key, so shift is pressed once and 'h'
        // follows. Two more shifts then lock caps, and rowCount reads 2. "ok" is then pressed as
        // plain 'o' and 'k' and comes out "OK". One more shift gives 0. x, delete (-5), space and
        // enter then add " \n".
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
        // A one-element array lets the lambda record the action id while staying effectively
        // final.
        int[] action = {0};
        search.editor.setOnEditorActionListener((v, id, event) -> { action[0] = id; return true; });
        // -4 is enter. This editor is single-line with a search action, so enter fires the action
        // rather than inserting a newline.
        press(search, -4);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
    }

    @Test
    public void aTouchTypesTheKeyUnderTheFinger() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // Space repeats nothing on a tap: it is typed once, on release.
        for (char c : "w p".toCharArray()) {
            Key key = key(s, c);
            // The key's centre in view coordinates, so both events land inside its bounds.
            float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            s.ime.binding.mainKeyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            // 50 ms of looper time lets what ACTION_DOWN posts run before the release at now + 50.
            idle();
            s.ime.binding.mainKeyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            idle();
        }
        assertEquals("w p", s.editor.getText().toString());
    }

    @Test
    public void aHeldKeyShowsItsPreviewThenItsPopupCharactersAndReleaseTypesTheHighlightedOne() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        MainKeyboard view = s.ime.binding.mainKeyboard;
        Key e = key(s, 'e');
        float x = e.x + e.width / 2f, y = e.y + e.height / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
        // The preview is up straight after the down event, before any long-press delay.
        assertTrue(view.previewPopup.isShowing());
        assertEquals("e", view.previewTextView.getText().toString());
        // A second of looper time lets the long-press timer fire, which opens the popup of extra
        // characters.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(view.popupWindow.isShowing());
        StringBuilder shown = new StringBuilder();
        String highlighted = null;
        // The popup's labels are concatenated in layout order; the key flagged sticky is the
        // highlighted one.
        for (Key popupKey : view.getPopupKeyboard().getMKeys()) {
            shown.append(popupKey.label);
            if (popupKey.sticky) highlighted = popupKey.label.toString();
        }
        assertEquals("èéêëē", shown.toString());
        // Releasing at the press point commits the highlighted popup character, not 'e', and
        // closes the popup.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertFalse(view.popupWindow.isShowing());
        assertEquals(highlighted, s.editor.getText().toString());
    }

    @Test
    public void theModeKeySwitchesToDigitsThenSymbolsAndBack() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // -2 is the mode key. '4' comes from the digit layout, shift (-1) there opens the symbols
        // holding '€', and -2 returns to letters. That yields "4€q".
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
        // Fresh settings first, then only Thai is added and made current; start with false keeps
        // them.
        StartApp.installProviders();
        Preferences.INSTANCE.setAddedLanguage(Arrays.asList(new KeyboardLanguage("Thai", R.xml.th)));
        Preferences.INSTANCE.setCurrentKeyboardId(R.xml.th);
        Session s = start(EditorInfo.IME_ACTION_NONE, false);
        press(s, 'ก');
        // After shift, the code of ห commits ฆ, so the editor gets the Thai shift layer's
        // character.
        press(s, -1);
        press(s, 'ห');
        assertEquals("กฆ", s.editor.getText().toString());
    }

    @Test
    public void spaceLongPressSwipeCyclesTheAddedLanguages() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // A fresh install adds exactly qwerty then alphabet, in that order; the swipe cycles
        // through this list.
        assertEquals(Arrays.asList(R.xml.qwerty, R.xml.alphabet),
                Arrays.asList(Preferences.INSTANCE.getAddedLanguage().get(0).xmlResId, Preferences.INSTANCE.getAddedLanguage().get(1).xmlResId));
        // Without a long press on space a swipe changes nothing.
        s.ime.moveCursorRight();
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        // The long-press flag is set directly instead of holding space with a touch.
        s.ime.binding.mainKeyboard.setMIsLongPressingSpace(true);
        s.ime.moveCursorRight();
        StartKeyboard.idle();
        assertEquals(R.xml.alphabet, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        assertNotNull(key(s, 'z'));
        // z and u share a row in the alphabet layout, unlike qwerty.
        assertEquals(key(s, 'z').y, key(s, 'u').y);
        // Past the last language it wraps to the first, once the swipe's 500 ms are over.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The flag is set again before the second swipe.
        s.ime.binding.mainKeyboard.setMIsLongPressingSpace(true);
        s.ime.moveCursorRight();
        StartKeyboard.idle();
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
    }

    @Test
    public void holdingSpaceShowsTheOtherLanguageAndTappingItSwitchesWithoutTypingASpace() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        MainKeyboard view = s.ime.binding.mainKeyboard;
        Key space = key(s, 32);
        float x = space.x + space.width / 2f, y = space.y + space.height / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of looper time with space still down fires its long press, opening the language
        // container.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(view.containerPopup.isShowing());
        android.widget.TextView other = view.getContainerView().findViewById(R.id.prevLanguageTextView);
        // The current language is index 0, so the other one shown is index 1, alphabet.
        assertEquals(Preferences.INSTANCE.getAddedLanguage().get(1).name, other.getText().toString());
        other.performClick();
        idle();
        assertFalse(view.containerPopup.isShowing());
        assertEquals(R.xml.alphabet, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        // Release comes after the switch, and the assertion below shows it types no space.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals("", s.editor.getText().toString());
    }

    @Test
    public void theNumberRowFollowsItsPreferenceAndKeysTakeTheirFractionOfTheWidth() throws Exception {
        // installProviders alone gives fresh settings; no service is started, as Keyboard is built
        // straight from the XML.
        StartApp.installProviders();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Built before the preference is turned off, so this one has the number row: 5 rows
        // against 4.
        Keyboard with = new Keyboard(context, R.xml.qwerty, 0);
        Preferences.INSTANCE.setShowNumberRow(false);
        Keyboard without = new Keyboard(context, R.xml.qwerty, 0);
        assertEquals(5, with.rows.size());
        assertEquals(4, without.rows.size());
        // A number row is lower: 45/33 of the key width against 50/33 for the letter rows.
        assertTrue(with.rows.get(0).rowHeight < with.rows.get(1).rowHeight);
        // Dropping the number row removes exactly its height from the total.
        assertEquals(with.totalHeight - with.rows.get(0).rowHeight, without.totalHeight);
        // Keys are 10%p wide; the second letter row starts after its 5%p gap.
        assertEquals(with.displayWidth / 10, with.rows.get(1).keys.get(0).width);
        // With the number row, index 2 is the second letter row, whose first key sits after a 5%p
        // gap, displayWidth / 20.
        assertEquals(with.displayWidth / 20, with.rows.get(2).keys.get(0).x);
        // The key height preference scales the rows.
        Preferences.INSTANCE.setHeightKeyRatio(2 * Preferences.INSTANCE.getHeightKeyRatio());
        // Doubling the ratio must make the keyboard more than 1.5 times the height of the one
        // without the number row.
        assertTrue(new Keyboard(context, R.xml.qwerty, 0).totalHeight > 3 * without.totalHeight / 2);
    }

    /** Installs a theme of the stand-in server's data as a download does and makes it current. */
    static KeyboardModel applyServedTheme(Session s, String name, String type, String... keyColors) throws Exception {
        // A relative path, resolved against the test's working directory.
        File served = new File("stubs/content-server/result");
        JsonObject json = null;
        // Scans the served theme list; the last entry whose name matches is kept.
        for (JsonElement e : new Gson().fromJson(Files.readString(new File(served, "result_v2.json").toPath()), JsonArray.class)) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) json = e.getAsJsonObject();
        }
        // Overrides the served type and key colours, so one pack can be tried in NORMAL and
        // circular styles.
        json.addProperty("keyboardType", type);
        json.add("keyColorList", new Gson().toJsonTree(keyColors));
        KeyboardModel model = new Gson().fromJson(json, KeyboardModel.class);
        File dir = new File(s.ime.getFilesDir(), name);
        dir.mkdirs();
        // REPLACE_EXISTING lets a test apply the same pack twice, as the circular test does.
        for (File f : new File(served, "packs/" + name).listFiles()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Only the current model changes; the caller redraws with refreshKeyboard.
        KeyboardIMEV2.setCurrentKeyboardModel(model);
        return model;
    }

    static void settle() throws Exception {
        // 20 rounds of a 25 ms real sleep plus 50 ms of looper time, about half a second of wall
        // clock, so loads on other threads can finish and post back.
        for (int i = 0; i < 20; i++) { Thread.sleep(25); idle(); }
    }

    @Test
    public void aThemeIsDrawnWithItsBackgroundKeyArtFontColoursToolbarTintSoundAndEffect() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        MainKeyboard view = s.ime.binding.mainKeyboard;
        settle();
        // Theme_Sixteen: a dark colour, white tabs icons, the shipped font from filesDir.
        assertEquals(0xFF2B2B3A, ((android.graphics.drawable.ShapeDrawable) ((android.graphics.drawable.LayerDrawable)
                s.ime.binding.keyboardBackground.getBackground()).getDrawable(0)).getPaint().getColor());
        assertEquals(android.graphics.Color.WHITE, s.ime.binding.thirdMenuButton.getImageTintList().getDefaultColor());
        assertNotNull(view.getMainLetterFont());

        KeyboardModel aquamarine = applyServedTheme(s, "Aquamarine", "NORMAL");
        File dir = new File(s.ime.getFilesDir(), "Aquamarine");
        // The pack gets an effect image, a copy of its pressed key art, and a one-byte sound file,
        // so a key press has both to use.
        Files.copy(new File(dir, "key_pressed.png").toPath(), new File(dir, "effect.png").toPath());
        Files.write(new File(dir, "sound.mp3").toPath(), new byte[]{0});
        // refreshKeyboard rereads the current model and reloads background, key art, colours,
        // sound and effect.
        s.ime.refreshKeyboard();
        settle();
        // The background image is light, so the tabs turn black; keys take the pack's nine-patch art.
        assertTrue(((android.graphics.drawable.LayerDrawable) s.ime.binding.keyboardBackground.getBackground()).getDrawable(0)
                instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(android.graphics.Color.BLACK, s.ime.binding.thirdMenuButton.getImageTintList().getDefaultColor());
        assertTrue(view.getKeyDrawable(key(s, 'q')).getCurrent() instanceof android.graphics.drawable.NinePatchDrawable);
        // The view is drawn once into an offscreen bitmap of its own size before its label colour
        // is read.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(0xFF124734, view.getLabelColor(key(s, 'q')));
        // A key press plays the theme's sound and starts its effect.
        s.ime.onKey('q');
        assertEquals(1, s.ime.binding.effectContainer.getChildCount());
        // The SoundPool shadow records played paths, so the check needs the absolute path of the
        // theme's sound.
        assertTrue(org.robolectric.Shadows.shadowOf(s.ime.getSoundPool()).wasPathPlayed(new File(dir, "sound.mp3").getAbsolutePath()));
        // The effect image leaves once its 500 ms animation ends.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(0, s.ime.binding.effectContainer.getChildCount());
        assertEquals("Aquamarine", Preferences.INSTANCE.getCurrentKeyboardModel().getName());
        // The service's current model equals the one built from the served JSON.
        assertEquals(aquamarine, KeyboardIMEV2.currentModel());

        // A key with art of its own draws its pressed image while pressed.
        com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2 keys = (com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2) view;
        Key q = key(s, 'q');
        // Key art is looked up by the key's modifierState; this entry gives q a TEXT background
        // with default and pressed images.
        keys.getKeyMap().put(q.modifierState, new KeyboardModel.KeyBackground(KeyboardModel.KeyBackground.Type.TEXT,
                "key_default.png", "key_pressed.png", null, null, null, null, null));
        android.graphics.drawable.StateListDrawable art = keys.createKeyDrawable(q);
        int[] pressed = {android.R.attr.state_pressed};
        // Looks up the drawable chosen for the pressed state and checks its state set is exactly
        // {state_pressed}.
        assertTrue(Arrays.equals(pressed, art.getStateSet(art.findStateDrawableIndex(pressed))));
    }

    @Test
    public void circularStylesCycleTheKeyColoursPerKeyOrPerRow() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        MainKeyboard view = s.ime.binding.mainKeyboard;
        // The opaque forms of the "#FF0000" and "#00FF00" strings passed below.
        int red = 0xFFFF0000, green = 0xFF00FF00;
        applyServedTheme(s, "Aquamarine", "CIRCULAR_COLOR", "#FF0000", "#00FF00");
        s.ime.refreshKeyboard();
        // CIRCULAR_COLOR cycles per key in order: q red, w green, e back to red.
        assertEquals(Arrays.asList(red, green, red), Arrays.asList(view.getLabelColor(key(s, 'q')), view.getLabelColor(key(s, 'w')), view.getLabelColor(key(s, 'e'))));
        applyServedTheme(s, "Aquamarine", "CIRCULAR_ROW_COLOR", "#FF0000", "#00FF00");
        s.ime.refreshKeyboard();
        // CIRCULAR_ROW_COLOR cycles per row: q and w share row one (red), a is on row two (green).
        assertEquals(Arrays.asList(red, red, green), Arrays.asList(view.getLabelColor(key(s, 'q')), view.getLabelColor(key(s, 'w')), view.getLabelColor(key(s, 'a'))));
    }

    @Test
    public void theLayoutPreferencesSetTheMenuBarBottomMarginKeyInsetsAndTopHints() throws Exception {
        StartApp.installProviders();
        // Preferences are set before start, whose false argument keeps them.
        Preferences.INSTANCE.setShowActionMenu(false);
        Preferences.INSTANCE.setMarginBottom(true);
        // Two overloads: the first turns the bottom margin on, the second sets it in dp.
        Preferences.INSTANCE.setMarginBottom(20);
        Preferences.INSTANCE.setWidthPaddingKeyboard(4f);
        Preferences.INSTANCE.setDrawTopKey(true);
        Session s = start(EditorInfo.IME_ACTION_NONE, false);
        MainKeyboard view = s.ime.binding.mainKeyboard;
        assertEquals(android.view.View.GONE, s.ime.binding.keyboardHeader.getVisibility());
        assertEquals(extensions.DensityUtils.dpToPx(20),
                ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin);
        Key q = key(s, 'q');
        android.graphics.Rect bounds = view.getKeyBounds(q, false);
        // q is the row's first key, so its left edge equals the 4 dp width padding.
        assertEquals(extensions.DensityUtils.dpToPx(4f), bounds.left);
        // Top hints make the letter rows higher.
        int withHints = s.ime.keyboard.rows.get(1).rowHeight;
        Preferences.INSTANCE.setDrawTopKey(false);
        // A keyboard built after hints are turned off gets a lower letter row than the shown one.
        assertTrue(withHints > new Keyboard(s.ime, R.xml.qwerty, 0).rows.get(1).rowHeight);
    }

    @Test
    public void theToolbarsLeftButtonHidesTheKeyboard() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        s.ime.showWindow(true);
        // InputMethodService's private mDecorViewVisible is read by reflection to tell whether the
        // window is shown.
        assertTrue((boolean) ReflectionHelpers.getField(s.ime, "mDecorViewVisible"));
        s.ime.binding.thirdMenuButton.performClick();
        StartKeyboard.idle();
        assertFalse((boolean) ReflectionHelpers.getField(s.ime, "mDecorViewVisible"));
    }
}
