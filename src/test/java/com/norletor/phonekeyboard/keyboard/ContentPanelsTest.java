/*
 * Drives the keyboard service through StartKeyboard's session helpers and StartApp's looper
 * helpers, opening each content panel from the toolbar or the emoji key and checking what reaches
 * the editor, the clipboard, Room or the system. Results that leave the keyboard are read from
 * Robolectric's application shadow: SEND broadcasts carrying a file provider Uri for GIFs and
 * stickers, and started activity intents for links into the app, which openedApp builds into a
 * running MainActivity. Panel views are looked up by resource name at run time. Static fields on
 * BaseKeyboardService and KeyboardIMEV2 are cleared before each test so one test's service and
 * adapters never reach the next.
 */
package com.norletor.phonekeyboard.keyboard;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.utils.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.keyboard.ui.BaseKeyboardService;
import app.keyboard.ui.KeyboardPage;
import app.keyboard.ui2.StickerPaths;
import dagger.hilt.android.EntryPointAccessors;
import di.KeyboardRepositoryEntryPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.norletor.phonekeyboard.keyboard.StartKeyboard.Session;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.press;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.start;
import static com.norletor.phonekeyboard.keyboard.StartKeyboard.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keyboard's content panels, opened from the toolbar (or the emoji key) as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentPanelsTest {

    @Before
    public void freshProcess() {
        // Robolectric keeps static state between tests: no service yet, no shared panel adapters.
        BaseKeyboardService.instance = null;
        KeyboardIMEV2.firstAdapter = null;
        KeyboardIMEV2.secondAdapter = null;
        KeyboardIMEV2.thirdAdapter = null;
        KeyboardIMEV2.fourthAdapter = null;
    }

    /**
     * Starts a session for an editor whose action is IME_ACTION_NONE and calls StartApp.run(2)
     * before the session goes to the test.
     */
    static Session open() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        StartApp.run(2);
        return s;
    }

    /** Lets the main looper and the IO threads run, in real time, until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // until can return with the condition still false; the assertion then fails the test
        // instead of letting it go on.
        StartApp.until(condition);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The view id is resolved from its resource name in the service's package, then looked up in
     * the keyboard's input view.
     */
    static RecyclerView list(Session s, String name) {
        return s.inputView.findViewById(s.ime.getResources().getIdentifier(name, "id", s.ime.getPackageName()));
    }

    /** The last SEND broadcast (the editor is this app), its stream, which must be readable. */
    static Uri sentStream() throws Exception {
        // The last broadcast sent; get throws when no broadcast has been sent at all.
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent send = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's own file provider authority.
        assertEquals("com.norletor.phonekeyboard.provider", uri.getAuthority());
        return uri;
    }

    @Test
    public void emojiKeyOpensThePanelACategoryPicksItsEmojiAndATapCommitsIt() throws Exception {
        Session s = open();
        press(s, -6);
        StartApp.run(1);
        assertEquals(KeyboardPage.EMOJI, s.ime.stateFlow.getValue().type);
        // The list shown when the panel opens, kept to show that choosing category 1 replaces it.
        List<?> general = s.ime.binding.emojiKeyboard.emojiAdapter.differ.getCurrentList();
        assertFalse(general.isEmpty());
        tap(s, "rvEmojiCategoryAdapter/1");
        List<?> emoji = s.ime.binding.emojiKeyboard.emojiAdapter.differ.getCurrentList();
        assertNotEquals(general, emoji);
        tap(s, "rvRecyclerPanel/0");
        // assertEquals compares the category's first item with the editor text, so that item must
        // equal the committed String.
        assertEquals(emoji.get(0), s.editor.getText().toString());
    }

    @Test
    public void copiedTextIsStoredNewestFirstCopiedBackWithoutARepeatAndDeleted() throws Exception {
        Session s = open();
        ClipboardManager clipboard = s.ime.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "older"));
        // Each clip is awaited before the next one is set, so the two entries are stored in a
        // known order.
        waitFor(() -> s.ime.stickerViewModel.clipboardMessagesFlow.getValue().size() == 1);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "newer"));
        waitFor(() -> s.ime.stickerViewModel.clipboardMessagesFlow.getValue().size() == 2);
        tap(s, "secondMenuButton");
        assertEquals(KeyboardPage.CLIPBOARD, s.ime.stateFlow.getValue().type);
        RecyclerView rows = list(s, "clipboardRecycleView");
        // Lays the views out so the view holders used below exist.
        StartKeyboard.layout(s);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Position 0 holds the newer text: the list is newest first.
        assertEquals("newer", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(0x7f0904cc)).getText().toString());
        // Its copy button puts the older text back on the clipboard, which stores no new entry.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(0x7f090226).performClick();
        StartApp.run(1);
        assertEquals("older", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Still two rows: putting a stored text back on the clipboard adds no repeat.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Its delete button removes it from the list and from Room.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(0x7f090229).performClick();
        // Deletion completes asynchronously, so the row count is awaited.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A one-element array lets the thread's lambda write the count; the read runs off the main
        // thread for Room, and join makes the written value visible before the assertion.
        int[] stored = {0};
        Thread read = new Thread(() -> stored[0] = s.ime.getRepository().getClipboardMessages().size());
        read.start();
        read.join();
        assertEquals(1, stored[0]);
    }

    @Test
    public void gifPanelShowsTrendingAndCategoriesAndATapSendsTheGifThroughTheFileProvider() throws Exception {
        Session s = open();
        tap(s, "eighthMenuButton");
        assertEquals(KeyboardPage.GIPHY, s.ime.stateFlow.getValue().type);
        // The GIF grid is the first child of the grid_view container.
        RecyclerView grid = (RecyclerView) ((ViewGroup) s.ime.binding.giphyKeyboard.findViewById(
                s.ime.getResources().getIdentifier("grid_view", "id", s.ime.getPackageName()))).getChildAt(0);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The trending count, the upper bound for the category's results below.
        int trending = grid.getAdapter().getItemCount();
        // A category (the first loaded one) searches by its query: fewer GIFs than trending.
        tap(s, "category_recycler_view/0");
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getAdapter().getItemCount() < trending);
        StartKeyboard.layout(s);
        // Tapping the first GIF sends it; the test then waits until the GIF view's job field is
        // null before reading the broadcast.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> s.ime.binding.giphyKeyboard.job == null);
        // The file sent through the provider is named giphy.gif.
        assertTrue(sentStream().getPath().endsWith("giphy.gif"));
    }

    @Test
    public void downloadedStickerPacksShowATapSendsTheStickerAndGetMoreOpensTheApp() throws Exception {
        StartApp.installProviders();
        // A downloaded pack: its files in the sticker folder and its row in Room, as the app's
        // download leaves them.
        File stickers = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker");
        // Points StickerPaths.stickerDirectory at files/sticker/, with a trailing slash, so the
        // keyboard reads the files written here.
        StartApp.setConstant(StickerPaths.class, "stickerDirectory", stickers + "/");
        StickerModel pack = new StickerModel(7, "cats", Arrays.asList("1.png", "2.png"), "Cats");
        new File(stickers, "cats").mkdirs();
        // A real 4x4 PNG is written for each listed name, so both stickers exist as image files.
        for (String name : pack.getSticker()) {
            try (FileOutputStream out = new FileOutputStream(new File(stickers, "cats/" + name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The Room insert runs on its own thread and is joined, so the row exists before the
        // keyboard starts.
        Thread insert = new Thread(() -> EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(),
                KeyboardRepositoryEntryPoint.class).keyboardModelRepository().insert(pack));
        insert.start();
        insert.join();

        Session s = start(EditorInfo.IME_ACTION_NONE, false);
        tap(s, "firstMenuButton");
        assertEquals(KeyboardPage.STICKER, s.ime.stateFlow.getValue().type);
        // One downloaded pack gives exactly one thumbnail.
        waitFor(() -> list(s, "rvStickerThumbnail").getAdapter().getItemCount() == 1);
        StartKeyboard.layout(s);
        tap(s, "rvStickerThumbnail/0");
        // The pack's two file names give two stickers.
        assertEquals(2, list(s, "stickerRecyclerView").getAdapter().getItemCount());
        tap(s, "stickerRecyclerView/1");
        // The second sticker, index 1, is sent, so the stream path ends with 2.png.
        assertTrue(sentStream().getPath().endsWith("sticker/cats/2.png"));
        // "Get more" leads into the app (no activity started: through the nav graph's deep link).
        // The editor's activity belongs to another app on a device: no activity of this app runs.
        MainApplication.lifecycleCallbacks.startedCount = 0;
        tap(s, "tvDownload");
        // getNextStartedActivity returns null if nothing was started, and the next line would then
        // fail.
        Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.norletor.phonekeyboard.presentation.MainActivity", opened.getComponent().getClassName());
    }

    @Test
    public void textArtAndKaomojiShowTheirCategoriesLockTheUnappliedAndATapCommitsTheText() throws Exception {
        Session s = open();
        // Only the Wink category counts as applied, so the others are expected to be locked.
        Preferences.INSTANCE.setAppliedImageTextCategories(Arrays.asList("Wink"));
        tap(s, "sixthMenuButton");
        assertEquals(KeyboardPage.TEXT_ART, s.ime.stateFlow.getValue().type);
        assertTrue(list(s, "rvTextArtCategoryList").getAdapter().getItemCount() > 0);
        tap(s, "seventhMenuButton");
        assertEquals(KeyboardPage.KAOMOJI, s.ime.stateFlow.getValue().type);
        // The kaomoji panel's lock cover, looked up by the resource name layout.
        View lock = s.ime.binding.kaomojiKeyboard.findViewById(s.ime.getResources().getIdentifier("layout", "id", s.ime.getPackageName()));
        // A category not applied in the app is locked: its cover leads to the app.
        tap(s, "rvKaomojiCategoryList/1");
        // Category 1 shows the cover and category 0 hides it, so category 0 is an applied one.
        assertEquals(View.VISIBLE, lock.getVisibility());
        tap(s, "rvKaomojiCategoryList/0");
        assertEquals(View.GONE, lock.getVisibility());
        RecyclerView items = (RecyclerView) s.ime.binding.kaomojiKeyboard.findViewById(
                s.ime.getResources().getIdentifier("recyclerView", "id", s.ime.getPackageName()));
        StartKeyboard.layout(s);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first item of the unlocked category commits its text to the editor.
        assertEquals("(^_~)", s.editor.getText().toString());
    }

    @Test
    public void openInAppWithNoAppScreenOpenOpensTheLockedCategoryAndTheEditor() throws Exception {
        Session s = open();
        Preferences.INSTANCE.setAppliedImageTextCategories(Arrays.asList("Wink"));
        // The editor's app runs in another process: no activity of this app is started.
        MainApplication.lifecycleCallbacks.startedCount = 0;
        tap(s, "seventhMenuButton");
        tap(s, "rvKaomojiCategoryList/1");
        // Clicking the cover of the locked category sends the intent that openedApp picks up.
        s.ime.binding.kaomojiKeyboard.findViewById(s.ime.getResources().getIdentifier("layout", "id", s.ime.getPackageName())).performClick();
        MainActivity detail = openedApp();
        // The intent lands on the text share detail screen, showing the locked category's item.
        assertEquals(R.id.detail_text_share, detail.navController().getCurrentDestination().getId());
        assertEquals("(°o°)", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());

        // Cleared again before the second link, since openedApp has just built and run an activity
        // of this app.
        MainApplication.lifecycleCallbacks.startedCount = 0;
        tap(s, "ninthMenuButton");
        // The ninth menu's list is awaited because it loads asynchronously.
        waitFor(() -> list(s, "first_recycler").getAdapter().getItemCount() > 0);
        StartKeyboard.layout(s);
        tap(s, "first_recycler/0");
        // Its first item leads to the customization screen.
        assertEquals(R.id.customization, openedApp().navController().getCurrentDestination().getId());
    }

    /** The app's activity as the intent that the keyboard sent starts it. */
    static MainActivity openedApp() {
        // The intent the keyboard started; MainActivity is then built with it, so the intent
        // decides the opened screen, and StartApp.run(3) follows before it is returned.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StartApp.run(3);
        return activity;
    }
}
