/*
 * Drives the sticker, text-art, kaomoji and special-font screens from home and checks what they
 * store. That covers sticker packs in the keyboard repository, applied categories and fonts in
 * Preferences, the shared file's authority, the clipboard and drawn pixels. Every test begins with
 * start, and each tap is followed by this class's idle, which alternates main-looper steps with
 * real sleeps so that work on other threads can finish. Screens are located through find, which
 * searches the whole fragment tree for a resumed fragment of a given type. Rewarded ads come from
 * TestAds, whose fill and showing state noAds clears after each test.
 */
package com.norletor.phonekeyboard.presentation.content;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.TestAds;
import com.google.android.material.tabs.TabLayout;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.ScreenTest;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardAllFontsFragment;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardFontFragment;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontTabFragment;
import com.norletor.phonekeyboard.presentation.homekaomoji.HomeKaomojiFragment;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtFragment;
import com.norletor.phonekeyboard.presentation.sticker.DialogStickerDelete;
import com.norletor.phonekeyboard.presentation.sticker.DialogStickerPreview;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerFragment;
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne;
import com.norletor.phonekeyboard.presentation.textartdetail.BottomSheetTextArtSuccessFragment;
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.setup.HakiPreferences;
import com.norletor.phonekeyboard.utils.Preferences;

import app.keyboard.ui2.StickerPaths;
import dagger.hilt.android.EntryPointAccessors;
import di.KeyboardRepositoryEntryPoint;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker, text-art, kaomoji and font screens, reached from home as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentScreensTest extends ScreenTest {
    @After
    public void noAds() {
        // TestAds is set through static calls, so a fill or showing ad left by one test would
        // otherwise reach the next.
        TestAds.setFill(false);
        TestAds.setShowing(null);
    }

    @Test
    public void stickerTabListsThePacksPreviewsAStickerAndGetNowOpensItsDetail() throws Exception {
        start();
        click(R.id.menu_sticker);
        // list resolves the resumed HomeStickerFragment and returns its recycler_view, whose first
        // row is the "Cute Cloud" pack.
        RecyclerView packs = list(HomeStickerFragment.class);
        TextView firstName = packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_text);
        assertEquals("Cute Cloud", firstName.getText().toString());

        RecyclerView stickers = packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_list);
        // Each pack row holds its own nested sticker list; tapping a sticker there opens the
        // preview dialog, not the detail screen.
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        assertNotNull(find(activity.getSupportFragmentManager(), DialogStickerPreview.class));

        // Get now, in contrast, navigates to the pack's detail screen.
        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_now_view).performClick();
        idle(2);
        assertEquals(R.id.stickerDetailFragment, destination());
        assertEquals("Cute Cloud", text(R.id.title));
    }

    @Test
    public void stickerDetailDownloadsThePackForTheKeyboardThenDeletesIt() throws Exception {
        start();
        click(R.id.menu_sticker);
        list(HomeStickerFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_now_view).performClick();
        idle(2);
        click(R.id.download_button);
        // The extra idle gives the download on its IO thread real time to write the files and the
        // repository row.
        idle(3);
        // Stored where the keyboard's sticker panel reads it; the keyboard is not enabled yet, so
        // its set-up opens.
        assertEquals(Arrays.asList("Cute Cloud"), storedStickers());
        // The pack's folder is the sticker directory string with the pack name appended, and the
        // download leaves three files in it.
        File pack = new File(StickerPaths.stickerDirectory + "Cute Cloud");
        assertEquals(3, pack.list().length);
        assertEquals(R.id.enableKeyboardFragment, destination());
        back();
        assertEquals(R.id.stickerDetailFragment, destination());
        // Once the pack is stored, the download/apply buttons are hidden; after the delete below
        // they show again.
        assertFalse(activity.findViewById(R.id.ll_download_apply_button).isShown());

        // Share: the preview image goes out through the app's FileProvider.
        click(R.id.share_button);
        idle(2);
        // The started activity is the chooser; the share intent sits in its EXTRA_INTENT, and the
        // file's Uri is that intent's EXTRA_STREAM.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        android.net.Uri shared = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("com.norletor.phonekeyboard.provider", shared.getAuthority());

        click(R.id.delete_button);
        DialogStickerDelete confirm = find(activity.getSupportFragmentManager(), DialogStickerDelete.class);
        // In the delete dialog, subtitle_text is the view whose click confirms the deletion.
        confirm.getView().findViewById(R.id.subtitle_text).performClick();
        idle(2);
        assertFalse(pack.exists());
        assertTrue(storedStickers().isEmpty());
        assertTrue(activity.findViewById(R.id.ll_download_apply_button).isShown());

        // More packs: another pack's detail replaces this one.
        RecyclerView more = activity.findViewById(R.id.in_app_recycler);
        more.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        assertEquals("Shapes", text(R.id.title));
    }

    @Test
    public void textArtAndKaomojiCategoriesApplyToTheKeyboardAndHomeLeadsToExit() throws Exception {
        start();
        // The sort config is set before the sticker tab opens, so the kaomoji page built later
        // reads it.
        HakiPreferences.INSTANCE.setSort_config("{\"kaomoji\":[\"Eek\",\"Wink\"]}");
        click(R.id.menu_sticker);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 1 of the sticker screen is text art, and tab 2 is kaomoji.
        tabs.getTabAt(1).select();
        idle(2);
        list(HomeTextArtFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        assertEquals(R.id.textArtDetailFragment, destination());
        click(R.id.try_it_now_button);
        assertEquals(Arrays.asList("Hearts"), Preferences.INSTANCE.getAppliedImageTextCategories());
        assertNotNull(find(activity.getSupportFragmentManager(), BottomSheetTextArtSuccessFragment.class));

        // The first back closes the success sheet; back() then leaves the detail screen for home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        back();
        assertEquals(R.id.homeFragment, destination());
        tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        idle(2);
        // In the sort config's order, not the file's (Wink, Eek).
        RecyclerView kaomoji = list(HomeKaomojiFragment.class);
        // Since the config lists Eek before Wink, the first row shows an Eek entry.
        assertEquals("(°o°)", ((TextView) kaomoji.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        kaomoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        click(R.id.try_it_now_button);
        // Applying adds to the list: the earlier Hearts stays, and Eek is appended after it.
        assertEquals(Arrays.asList("Hearts", "Eek"), Preferences.INSTANCE.getAppliedImageTextCategories());

        // Home (top right) leads to the exit screen, which ends the process 1.5 s after it shows.
        activity.findViewById(R.id.home_button).performClick();
        // One second is under the exit screen's 1.5 s, so it is still current when read.
        idle(1);
        assertEquals(R.id.exitFragment, destination());
    }

    @Test
    public void aLockedFontUnlocksOnlyForAnEarnedRewardAndUnlockedFontsApply() throws Exception {
        start();
        click(R.id.menu_special_font);
        RecyclerView fonts = list(HomeSpecialFontTabFragment.class);
        // The three fonts are Normal, Circled and Fullwidth, in that order, as the all-fonts
        // test's stored string shows; Normal is current at first.
        assertEquals(3, fonts.getAdapter().getItemCount());
        assertEquals("Normal", Preferences.INSTANCE.getCurrentSpecialFont());

        // No ad to watch: the font stays locked.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        // With fill off, TestAds has no ad to show, so the reward callback never grants the font.
        watchVideo();
        waitForTheReward();
        assertFalse(Preferences.INSTANCE.getAppliedSpecialFont().contains("Circled"));
        assertEquals("Normal", Preferences.INSTANCE.getCurrentSpecialFont());
        assertEquals("You need to see the ads to unlock this font", ShadowToast.getTextOfLatestToast());

        // The ad reports the reward: the font unlocks and applies.
        TestAds.setFill(true);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        watchVideo();
        idle(1);
        // getShowing returns the ad on screen. The reward is earned before the dismiss, so the app
        // has it when the ad closes.
        FullScreenStandIn ad = TestAds.getShowing();
        ad.earnReward(1, "video");
        ad.dismiss();
        waitForTheReward();
        assertTrue(Preferences.INSTANCE.getAppliedSpecialFont().contains("Circled"));
        assertEquals("Circled", Preferences.INSTANCE.getCurrentSpecialFont());

        // Unlocked fonts apply at a tap; the first switch to a font other than Normal asks the survey.
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        // Row 0 is Normal; going back to it and then to Circled exercises the first switch away
        // from Normal, which brings up the survey.
        assertEquals("Normal", Preferences.INSTANCE.getCurrentSpecialFont());
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(2);
        assertEquals("Circled", Preferences.INSTANCE.getCurrentSpecialFont());
        assertNotNull(find(activity.getSupportFragmentManager(), DialogSurveyOne.class));
    }

    @Test
    public void theFifthRewardedVideoFromHomeUnlocksAllFonts() throws Exception {
        start();
        // Starting the counter at 4 makes the earned reward below the fifth, which must unlock all
        // three fonts and close the dialog.
        Preferences.INSTANCE.setFontsRewardedVideoCount(4);
        click(R.id.menu_special_font);
        TestAds.setFill(true);
        click(R.id.get_all_fonts_layout);
        DialogRewardAllFontsFragment dialog = find(activity.getSupportFragmentManager(), DialogRewardAllFontsFragment.class);
        // layout_play_next in the all-fonts dialog starts the rewarded video.
        dialog.getDialog().findViewById(R.id.layout_play_next).performClick();
        idle(1);
        FullScreenStandIn ad = TestAds.getShowing();
        ad.earnReward(1, "video");
        ad.dismiss();
        waitForTheReward();
        assertEquals(5, Preferences.INSTANCE.getFontsRewardedVideoCount());
        assertEquals("Normal,Circled,Fullwidth", Preferences.INSTANCE.getAppliedSpecialFont());
        assertFalse(dialog.isAdded());
    }

    /**
     * The theme popup, the reward dialog and the text art sheet that the system recreates (a
     * rotation) close: the model and callbacks they were shown with went with the old ones.
     */
    @Test
    public void recreatedDialogsClose() throws Exception {
        // laterApp returns the controller so recreate can be called; each recreate builds a new
        // activity, which is why activity is reassigned after every call.
        ActivityController<MainActivity> app = StartApp.laterApp();
        activity = app.get();
        ((RecyclerView) activity.findViewById(R.id.rv_hot_theme)).getChildAt(0).performClick();
        idle(2);
        assertNotNull(find(activity.getSupportFragmentManager(), ThemeApplyDialogFragment.class));
        activity = app.recreate().get();
        idle(2);
        // find only returns resumed fragments, so a restored dialog that never resumes also counts
        // as closed here.
        assertNull(find(activity.getSupportFragmentManager(), ThemeApplyDialogFragment.class));

        // The tabs are clicked on the recreated activity, since the old one's views are gone.
        click(R.id.menu_special_font);
        click(R.id.get_all_fonts_layout);
        assertNotNull(find(activity.getSupportFragmentManager(), DialogRewardAllFontsFragment.class));
        activity = app.recreate().get();
        idle(2);
        assertNull(find(activity.getSupportFragmentManager(), DialogRewardAllFontsFragment.class));

        click(R.id.menu_sticker);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(2);
        list(HomeTextArtFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        click(R.id.try_it_now_button);
        assertNotNull(find(activity.getSupportFragmentManager(), BottomSheetTextArtSuccessFragment.class));
        activity = app.recreate().get();
        idle(2);
        assertNull(find(activity.getSupportFragmentManager(), BottomSheetTextArtSuccessFragment.class));
    }

    @Test
    public void fontsGoToFavouritesAndTheTypingBoxCopies() throws Exception {
        start();
        click(R.id.menu_special_font);
        // Row 2 is Fullwidth; favourites are stored as a comma-terminated list, so one favourite
        // reads "Fullwidth,".
        list(HomeSpecialFontTabFragment.class).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_favorite).performClick();
        idle(2);
        assertEquals("Fullwidth,", Preferences.INSTANCE.getFavoriteSpecialFont());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle(2);
        // Tab 1 is the favourites page, and it lists only the one favourite.
        assertEquals(1, list(HomeSpecialFontTabFragment.class).getAdapter().getItemCount());

        ((TextView) activity.findViewById(R.id.et_typing)).setText("hello");
        click(R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void drawTextDrawsTheTextInItsColourOverThePickedBackground() throws Exception {
        start();
        click(R.id.menu_special_font);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        // Tab 2 of the font screen is the draw-text page, with 17 backgrounds to pick from.
        idle(3);
        assertTrue(activity.findViewById(R.id.draw_text_layout).isShown());
        RecyclerView backgrounds = activity.findViewById(R.id.recyclerView);
        assertEquals(17, backgrounds.getAdapter().getItemCount());
        backgrounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(3);

        // Text mode takes the typed text on done; colour mode then applies the swatch at position
        // 3.
        click(R.id.iv_mode_text);
        ((TextView) activity.findViewById(R.id.et_draw_text)).setText("Hi there");
        click(R.id.tv_done);
        click(R.id.iv_mode_color);
        RecyclerView colours = activity.findViewById(R.id.rv_color);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle(1);
        click(R.id.tv_done);

        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.iv_background)).getDrawable());
        TextView text = activity.findViewById(R.id.tv_draw_text);
        assertEquals("Hi there", text.getText().toString());
        assertFalse(text.getCurrentTextColor() == Color.WHITE);
        View card = activity.findViewById(R.id.cv_draw_text);
        // With native graphics mode, drawing the card into an ARGB bitmap produces real pixels
        // that can be compared.
        Bitmap drawn = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(drawn));
        int textPixels = 0;
        // Scans the middle row for pixels exactly equal to the text colour; any match shows the
        // text was drawn in that colour over the background.
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, drawn.getHeight() / 2) == text.getCurrentTextColor()) textPixels++;
        }
        assertTrue(textPixels > 0);
    }

    // --- helpers ---

    void start() throws Exception {
        activity = StartApp.later();
    }

    /** Lets the main looper run, with real time for the IO threads (downloads, Room). */
    void idle(int seconds) throws InterruptedException {
        // Each step runs StartApp, advances the main looper 250 ms and sleeps 60 ms of real time.
        // For example, idle(2) makes 8 steps: 2 s of looper time and about 0.5 s of real sleep.
        for (int step = 0; step < seconds * 4; step++) {
            StartApp.run(0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(60);
        }
    }

    @Override
    protected void click(int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        idle(2);
    }

    void back() throws InterruptedException {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(2);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the page of that type now shown. */
    RecyclerView list(Class<? extends Fragment> page) {
        // list fails with a NullPointerException if no resumed fragment of that type exists.
        return find(activity.getSupportFragmentManager(), page).getView().findViewById(R.id.recycler_view);
    }

    void watchVideo() {
        // layout_buttons in the single-font reward dialog starts the rewarded video.
        DialogRewardFontFragment dialog = find(activity.getSupportFragmentManager(), DialogRewardFontFragment.class);
        dialog.getDialog().findViewById(R.id.layout_buttons).performClick();
    }

    /** A rewarded show waits up to 3 s (real time) for a late reward before it reports. */
    void waitForTheReward() throws InterruptedException {
        idle(1);
        // 3.5 s outlasts the 3 s wait for a late reward, and the idles around it let the result
        // reach the screen and Preferences.
        Thread.sleep(3500);
        idle(1);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return (T) fragment;
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    static List<String> storedStickers() throws Exception {
        // The repository comes from the Hilt entry point on the application, so it is the same one
        // the app writes to.
        KeyboardModelRepository repository = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), KeyboardRepositoryEntryPoint.class).keyboardModelRepository();
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            // Room refuses the main thread.
            return thread.submit(() -> repository.getLocalSticker().stream().map(StickerModel::getName).collect(Collectors.toList())).get();
        } finally {
            // The single-thread executor is shut down even if the query throws.
            thread.shutdown();
        }
    }
}
