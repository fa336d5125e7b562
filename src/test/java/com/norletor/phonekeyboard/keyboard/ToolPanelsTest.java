/*
 * Robolectric tests of the toolbar panels for special fonts, speech, themes and languages. Each
 * test opens a panel with StartKeyboard.tap by view id name and checks several things: the page in
 * the service's state flow, Preferences, the editor's text and the next activity started. List
 * items are found by name through position, which reads the adapter's differ list. waitFor polls
 * that with StartApp.until, because lists fill in from background work. click lays the view out
 * before taking an item's view holder, then runs the app's pending work.
 */
package com.norletor.phonekeyboard.keyboard;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.keyboard.choosetheme.Model;
import com.norletor.phonekeyboard.presentation.home.MainFragment;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.keyboard.ui.KeyboardPage;
import fontadapter.SpecialFontAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import static com.norletor.phonekeyboard.keyboard.StartKeyboard.Session;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.idle;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.key;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.start;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.tap;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.typeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard's font, speech, theme and language panels, from the toolbar to the editor. */
@RunWith(RobolectricTestRunner.class)
public class ToolPanelsTest {

    /**
     * The served content's directory, relative to the working directory; themes and font lists are
     * read from it.
     */
    static final File SERVED = new File("stubs/content-server/result");

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity the keyboard starts next (the editor's app is another process: it counts as none). */
    static Intent nextActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static KeyboardPage page(Session s) {
        // The page shown is the type of the state flow's current value.
        return s.ime.stateFlow.getValue().type;
    }

    static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Two list kinds are handled: SpecialFontAdapter items are compared by font name, any
            // other adapter is cast to ThemeAdapter2 and compared by its KeyboardModel's name.
            Object item = list.getAdapter() instanceof SpecialFontAdapter
                    ? ((SpecialFontAdapter) list.getAdapter()).differ.getCurrentList().get(i).getFont().getName()
                    : ((Model) ((app.ui.adapters.ThemeAdapter2) list.getAdapter()).differ.getCurrentList().get(i)).getKeyboardModel();
            if (item instanceof KeyboardModel ? ((KeyboardModel) item).getName().equals(name) : name.equals(item)) return i;
        }
        // -1 when no item has that name, which is what waitFor polls on.
        return -1;
    }

    /** Lets the main looper and the background work (Room, the lists' differs) run until the list has this item. */
    static int waitFor(RecyclerView list, String name) throws InterruptedException {
        StartApp.until(() -> position(list, name) >= 0);
        // The position is read again once the wait ends, since the item is then known to be
        // present.
        return position(list, name);
    }

    /** Taps item N of a panel's list. */
    static void click(Session s, RecyclerView list, int n) {
        // Laying out first creates the view holders; findViewHolderForAdapterPosition gives null
        // for an item not laid out.
        StartKeyboard.layout(s);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        StartApp.run(1);
    }

    @Test
    public void aPickedFontMapsTypedLettersNormalReturnsToPlainAndAnUnappliedFontOpensTheFontPage() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE, true);
        // The editor's app runs in another process: no activity of this app is started.
        MainApplication.lifecycleCallbacks.startedCount = 0;
        tap(s, "tenthMenuButton");
        assertTrue(s.ime.binding.fontToolbar.getRoot().isShown());
        tap(s, "fontButton");
        assertEquals(KeyboardPage.SPECIAL_FONT, page(s));
        RecyclerView fonts = s.ime.binding.specialFontKeyboard.findViewById(R.id.recyclerView);
        int circled = waitFor(fonts, "Circled");
        // The served font list, copied into files by start, yields three fonts in the panel;
        // Fullwidth is index 1 in the toolbar list.
        assertEquals(3, fonts.getAdapter().getItemCount());
        assertEquals(1, waitFor(s.ime.binding.fontToolbar.fontList, "Fullwidth"));

        // Not applied yet: the app opens on its font page at this font.
        click(s, fonts, circled);
        Intent fontPage = nextActivity();
        // The font's name travels in the navigation deep link's extras bundle under MainFragment's
        // DATA_SCREEN_NAV key.
        assertEquals("Circled", fontPage.getBundleExtra("android-support-nav:controller:deepLinkExtras")
                .getString(MainFragment.Companion.getDATA_SCREEN_NAV()));
        assertEquals("Normal", Preferences.INSTANCE.getCurrentSpecialFont());

        // Applied in the app: a tap makes it the font typed with.
        Preferences.INSTANCE.setAppliedSpecialFont("Normal,Circled,");
        click(s, fonts, position(fonts, "Circled"));
        assertEquals("Circled", Preferences.INSTANCE.getCurrentSpecialFont());
        // A second tap on the font button closes the panel and returns to the main page.
        tap(s, "fontButton");
        assertEquals(KeyboardPage.MAIN, page(s));
        typeText(s, "ab c");
        tap(s, "normalFont");
        typeText(s, "d");
        assertEquals("Normal", Preferences.INSTANCE.getCurrentSpecialFont());
        // a, b and c become circled letters and the space is kept; after normalFont, d is plain.
        assertEquals("ⓐⓑ ⓒd", s.editor.getText().toString());
    }

    @Test
    public void aFontsCharacterMapReplacesMappedCharactersAndKeepsTheRest() {
        SpecialFont font = new SpecialFont("Test", Map.of("a", "α", "b", "β", "A", "Å"));
        // Only characters with a map entry change; c, the newline, 1 and the space pass through.
        assertEquals("αβcÅ\n1 α", font.map("abcA\n1 a"));
        // An empty map leaves text as it is.
        assertEquals("abc", new SpecialFont("Normal", Map.of()).map("abc"));
    }

    @Test
    public void speechAsksForTheMicrophoneThenCommitsWhatIsNewInEachPartialResult() throws Exception {
        // Resets the shadow's static recognizer state left by earlier tests.
        ShadowSpeechRecognizer.reset();
        StartApp.installProviders();
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.example.speech";
        service.serviceInfo.name = "com.example.speech.Recognizer";
        // A recognition service registered for the service interface lets the keyboard find a
        // recognizer.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
        // false keeps the providers and settings just installed.
        Session s = start(EditorInfo.IME_ACTION_NONE, false);
        tap(s, "fourthMenuButton");
        assertEquals(KeyboardPage.SPEECH_RECOGNIZER, page(s));
        assertTrue(s.ime.binding.speechKeyboard.isShown());

        // Without the microphone permission the app's settings open.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        tap(s, "recordButton");
        Intent settings = nextActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent targets this app's package by a package: URI.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(s, "recordButton");
        assertTrue(s.ime.getStickerViewModel().isListening.getValue().equals(Boolean.TRUE));
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
        assertTrue(recognizer.getLastRecognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));
        String before = s.editor.getText().toString();
        // Partial results are cumulative: "hel" commits "hel", "hello" only the new "lo", and the
        // repeated "hello" commits nothing.
        for (String partial : new String[]{"hel", "hello", "hello"}) {
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(partial)));
            recognizer.triggerOnPartialResults(results);
            idle();
        }
        assertEquals(before + "hello", s.editor.getText().toString());
        recognizer.triggerOnEndOfSpeech();
        idle();
        // End of speech clears the listening flag.
        assertFalse(s.ime.getStickerViewModel().isListening.getValue().equals(Boolean.TRUE));
    }

    @Test
    public void aDownloadedThemePickedInThePanelRedrawsTheKeyboard() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // Aquamarine downloaded as the app does: its pack in files, its model in Room.
        KeyboardModel model = null;
        for (JsonElement e : new Gson().fromJson(Files.readString(new File(SERVED, "result_v2.json").toPath()), JsonArray.class)) {
            if (e.getAsJsonObject().get("name").getAsString().equals("Aquamarine")) model = new Gson().fromJson(e, KeyboardModel.class);
        }
        File dir = new File(s.ime.getFilesDir(), "Aquamarine");
        dir.mkdirs();
        for (File f : new File(SERVED, "packs/Aquamarine").listFiles()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        KeyboardModel downloaded = model;
        // The insert runs on its own thread and is joined, since Room rejects database work on the
        // main thread by default.
        Thread insert = new Thread(() -> s.ime.repository.insert(downloaded));
        insert.start();
        insert.join();

        tap(s, "ninthMenuButton");
        assertEquals(KeyboardPage.CHOOSE_THEME, page(s));
        RecyclerView yours = s.ime.binding.chooseThemeKeyboard.findViewById(R.id.second_recycler);
        RecyclerView more = s.ime.binding.chooseThemeKeyboard.findViewById(R.id.first_recycler);
        // The tap step is the list's id name and the item's position, found once the list shows
        // Aquamarine.
        tap(s, "second_recycler/" + waitFor(yours, "Aquamarine"));
        // The other list of themes is filled as well.
        assertTrue(more.getAdapter().getItemCount() > 1);
        assertEquals("Aquamarine", KeyboardIMEV2.currentModel().getName());
        assertEquals("Aquamarine", Preferences.INSTANCE.getCurrentKeyboardModel().getName());
        assertEquals(KeyboardPage.MAIN, page(s));
        assertEquals(View.VISIBLE, s.ime.binding.mainKeyboard.getVisibility());
        // The key view holds a model equal to the one parsed from the served JSON.
        assertEquals(model, s.ime.binding.mainKeyboard.getKeyboardModel());
        assertTrue(((android.graphics.drawable.LayerDrawable) s.ime.binding.keyboardBackground.getBackground()).getDrawable(0)
                instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void theLanguagePanelSwitchesToAnAddedLanguageAndMoreOpensTheLanguageScreen() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        // The editor's app runs in another process: no activity of this app is started.
        MainApplication.lifecycleCallbacks.startedCount = 0;
        tap(s, "fifthMenuButton");
        assertEquals(KeyboardPage.LANGUAGE, page(s));
        RecyclerView languages = s.ime.binding.languageKeyboard.findViewById(R.id.rvLanguage);
        // A fresh install has two added languages, so the list has two items.
        assertEquals(2, languages.getAdapter().getItemCount());
        // Item 1 is alphabet, the second added language.
        tap(s, "rvLanguage/1");
        assertEquals(R.xml.alphabet, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        assertEquals(KeyboardPage.MAIN, page(s));
        // QWERTZ: z comes before u.
        assertTrue(s.ime.keyboard.keys.indexOf(key(s, 'z')) < s.ime.keyboard.keys.indexOf(key(s, 'u')));

        tap(s, "fifthMenuButton");
        tap(s, "tvLanguageMore");
        int[] ids = nextActivity().getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        // The last deep link id is the destination the More button opens.
        assertEquals(0x7f09020e, ids[ids.length - 1]);
    }
}
