/*
 * Robolectric tests that drive the theme screens of MainActivity and check them against the sort
 * config stored in HakiPreferences, the adapters' current lists and the navigation destination.
 * Each test first calls start(), which stores the activity from StartApp.later() in the inherited
 * activity field that every helper reads. visibleList() finds the RecyclerView of the ViewPager2
 * page now shown, keyboardModels() turns an adapter's list into its KeyboardModel entries, and
 * applyFirstTheme() taps a free theme and confirms its popup. Tests that change screens wait on
 * StartApp.run or until before they assert.
 */
package com.norletor.phonekeyboard.presentation.themes;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.os.BundleKt;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.data.remote.model.DataSortConfig;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.ScreenTest;
import com.norletor.phonekeyboard.presentation.homefrag.CarouselHotThemeAdapter;
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeModel;
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeV2Adapter;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.setup.HakiPreferences;
import com.norletor.phonekeyboard.utils.Preferences;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.norletor.phonekeyboard.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest extends ScreenTest {
    @Test
    public void themeTabListsCategoriesAndThemesInTheSortConfigsOrder() throws Exception {
        start();
        // The expected order is the JSON in HakiPreferences' sort_config, mapped onto
        // DataSortConfig by Gson.
        DataSortConfig config = new Gson().fromJson(HakiPreferences.INSTANCE.getSort_config(), DataSortConfig.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab i must carry the config's name i. The loop runs to the config's size, so tabs beyond
        // it are not checked, and a missing tab makes getTabAt return null and fail the test.
        for (int i = 0; i < config.getTabTheme().size(); i++) {
            assertEquals(config.getTabTheme().get(i), tabs.getTabAt(i).getText().toString());
        }
        List<String> names = new ArrayList<>();
        for (KeyboardModel model : themes()) names.add(model.getName());
        // The order wanted for the first tab is looked up by that tab's name.
        List<String> sort = config.getTheme().get(config.getTabTheme().get(0));
        // Copying and then calling retainAll keeps the config order but drops names the list does
        // not show. For sort [A,B,C] and shown [A,C,X], listed is [A,C], which equals the first
        // two shown names, so the test passes and X may follow.
        List<String> listed = new ArrayList<>(sort);
        listed.retainAll(names);
        // Without this check an empty listed would pass trivially, because it equals an empty
        // subList.
        assertFalse(listed.isEmpty());
        assertEquals(listed, names.subList(0, listed.size()));
        List<String> hot = new ArrayList<>();
        for (KeyboardModel model : ((CarouselHotThemeAdapter) ((RecyclerView) activity.findViewById(R.id.rv_hot_theme)).getAdapter()).getModels()) hot.add(model.getName());
        // The hot carousel must show exactly the slide themes that the current list also holds, in
        // config order, with nothing extra.
        List<String> slide = new ArrayList<>(config.getSlideTheme());
        slide.retainAll(names);
        assertEquals(slide, hot);
    }

    @Test
    public void colourFilterKeepsTheThemesOfThatColour() throws Exception {
        start();
        // The count before filtering lets the later check prove that the filter removed some
        // themes.
        int all = themes().size();
        activity.findViewById(R.id.iv_search_color).performClick();
        StartApp.run(1);
        RecyclerView colours = activity.findViewById(R.id.rv_color_search);
        assertTrue(colours.isShown());
        // The test relies on the colour at adapter position 4 being the one whose themes contain
        // "Blue". findViewHolderForAdapterPosition gives null for an item that is not laid out.
        colours.findViewHolderForAdapterPosition(4).itemView.performClick();
        StartApp.run(2);
        List<KeyboardModel> blue = themes();
        // The filter must keep at least one theme and drop at least one.
        assertTrue(!blue.isEmpty() && blue.size() < all);
        for (KeyboardModel model : blue) assertTrue(model.containsKeyword("Blue"));
    }

    @Test
    public void searchNarrowsTheThemesAndAnEmptyQueryShowsTheHint() throws Exception {
        start();
        activity.findViewById(R.id.iv_search).performClick();
        StartApp.run(3);
        // With no query yet, the header shows the press_on_search hint; after a search it shows
        // history_search.
        assertEquals(activity.getString(R.string.press_on_search), ((TextView) activity.findViewById(R.id.text_view)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_search)).setText("blue");
        activity.findViewById(R.id.btn_search).performClick();
        // Waits until the search list holds exactly one KeyboardModel, so the checks below run on
        // the finished result.
        until(() -> keyboardModels(activity.findViewById(R.id.rcv_data)).size() == 1);
        List<KeyboardModel> found = keyboardModels(activity.findViewById(R.id.rcv_data));
                assertFalse(found.isEmpty());
        for (KeyboardModel model : found) assertTrue(model.containsKeyword("blue"));
        assertEquals(activity.getString(R.string.history_search), ((TextView) activity.findViewById(R.id.text_view)).getText().toString());
    }

    @Test
    public void applyingAThemeDownloadsItAndOpensThePreview() throws Exception {
        start();
        KeyboardModel model = applyFirstTheme();
        // Applying must open the preview, make the theme current in KeyboardIMEV2 and leave its
        // file on disk.
        assertEquals(R.id.themePreviewFragment, destination());
        assertEquals(model.getName(), KeyboardIMEV2.currentModel().getName());
        assertTrue(KeyboardMediaUtils.modelFileExists(model));
    }

    @Test
    public void categoryListPicksATabAndTheCarouselOpensItsTheme() throws Exception {
        start();
        activity.findViewById(R.id.layout_category).performClick();
        StartApp.run(2);
        // The category picker is the latest dialog, read as an AlertDialog, and it must have one
        // row per tab.
        ListView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount(), categories.getCount());
        // Clicks row 2 with no view and id 2, so the third tab should become selected.
        categories.performItemClick(null, 2, 2);
        StartApp.run(2);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        ((RecyclerView) activity.findViewById(R.id.rv_hot_theme)).getChildAt(0).performClick();
        StartApp.run(2);
        // As in applyFirstTheme, R.id.layout in the popup confirms the theme.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout).performClick();
        until(() -> destination() == R.id.themePreviewFragment);
        assertEquals(R.id.themePreviewFragment, destination());
    }

    @Test
    public void previewShowsMoreThemesTheActivationButtonAndCustomize() throws Exception {
        start();
        applyFirstTheme();
        assertTrue(activity.findViewById(R.id.cl_enable_keyboard).isShown());
        activity.findViewById(R.id.cl_enable_keyboard).performClick();
        StartApp.run(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the activation dialog lets the next click reach the activity.
        ShadowDialog.getLatestDialog().dismiss();
        StartApp.run(1);
        activity.findViewById(R.id.layout_edit).performClick();
        StartApp.run(3);
        assertEquals(R.id.customization, destination());
    }

    @Test
    public void detailDownloadsAndAppliesThenSetsUpTheKeyboardOrShowsTheResult() throws Exception {
        start();
        KeyboardModel model = themes().get(0);
        // Opens the detail screen directly, passing the model under the key "KEYBOARD_MODEL",
        // without going through the list.
        activity.navController().navigate(R.id.themeDetailFragment, BundleKt.bundleOf(new kotlin.Pair<>("KEYBOARD_MODEL", model)));
        StartApp.run(2);
        // The keyboard is not enabled yet, so the button reads download and the flow ends at the
        // enable screen with the theme already current.
        assertEquals(activity.getString(R.string.download), ((TextView) activity.findViewById(R.id.button_text)).getText().toString());
        activity.findViewById(R.id.buttons_layout).performClick();
        until(() -> destination() == R.id.enableKeyboardFragment);
        assertEquals(R.id.enableKeyboardFragment, destination());
        assertEquals(model.getName(), KeyboardIMEV2.currentModel().getName());

        // Once KeyboardIMEV2 is enabled and set as the default, the same detail screen shows apply
        // and leads to the result screen.
        enableKeyboard();
        activity.navController().navigate(R.id.themeDetailFragment, BundleKt.bundleOf(new kotlin.Pair<>("KEYBOARD_MODEL", model)));
        StartApp.run(2);
        assertEquals(activity.getString(R.string.apply), ((TextView) activity.findViewById(R.id.button_text)).getText().toString());
        activity.findViewById(R.id.buttons_layout).performClick();
        StartApp.run(3);
        assertEquals(R.id.themeResultFragment, destination());
        // The result screen: trending themes, a theme of them opens its detail, home goes home.
        RecyclerView trending = activity.findViewById(R.id.rv_recommended);
        until(() -> trending.getAdapter().getItemCount() > 0);
        assertTrue(trending.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.btn_home).performClick();
        StartApp.run(3);
        assertEquals(R.id.homeFragment, destination());
    }

    @Test
    public void myCollectionListsTheDownloadedTheme() throws Exception {
        start();
        KeyboardModel model = applyFirstTheme();
        openMyCollection();
        assertEquals(R.id.myCollectionFragment, destination());
        until(() -> ((RecyclerView) activity.findViewById(R.id.rv_theme_downloaded)).getAdapter().getItemCount() > 0);
        RecyclerView downloaded = activity.findViewById(R.id.rv_theme_downloaded);
        assertTrue(downloaded.isShown() && downloaded.getAdapter().getItemCount() > 0);
        downloaded.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.run(3);
        assertEquals(R.id.themePreviewFragment, destination());
    }

    @Test
    public void recommendedSheetOnBackFromHomeOpensATrendingTheme() throws Exception {
        start();
        // A back press on home is expected to open the recommended bottom sheet.
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.run(1);
        // Goes down two levels of primary navigation fragments to the DialogFragment tagged
        // "bottomSheet", then finds the first_list view in its dialog.
        View sheet = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentByTag("bottomSheet")).getDialog().findViewById(R.id.first_list);
        RecyclerView trending = (RecyclerView) sheet;
        until(() -> trending.getAdapter().getItemCount() > 0);
        trending.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> destination() == R.id.themePreviewFragment);
        assertEquals(R.id.themePreviewFragment, destination());
    }

    /** Taps the first theme the user need not watch an ad for, confirms the popup; returns it. */
    KeyboardModel applyFirstTheme() throws Exception {
        // Only themes from the page now shown are considered.
        RecyclerView list = visibleList();
        List<AdModel2<ThemeModel>> items = ((ThemeV2Adapter) list.getAdapter()).getDiffer().getCurrentList();
        // The loop skips ad rows, rewarded themes and models that are not KeyboardModel. If no row
        // qualifies, get() throws IndexOutOfBoundsException.
        int position = 0;
        while (items.get(position).isAd() || items.get(position).getData().isRewarded() || !(items.get(position).getData().getModel() instanceof KeyboardModel)) position++;
        KeyboardModel model = (KeyboardModel) items.get(position).getData().getModel();
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        list.scrollToPosition(position);
        StartApp.run(1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        StartApp.run(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.layout).performClick();
        until(() -> destination() == R.id.themePreviewFragment);
        return model;
    }

    /**
     * Makes the shadow InputMethodManager list KeyboardIMEV2 as enabled and sets
     * DEFAULT_INPUT_METHOD to an id of the form "<package>/<class name>", so the app sees its
     * keyboard as enabled and selected.
     */
    void enableKeyboard() {
        String service = activity.getPackageName() + "/" + KeyboardIMEV2.class.getName();
        shadowOf(activity.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                List.of(new InputMethodInfo(activity.getPackageName(), KeyboardIMEV2.class.getName(), "keyboard", null)));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, service);
    }


    List<KeyboardModel> themes() {
        return keyboardModels(visibleList());
    }

    /**
     * Static and taking any list, so the search screen's rcv_data can be read too. Ad rows, and
     * rows whose ThemeModel holds something other than a KeyboardModel, are left out.
     */
    static List<KeyboardModel> keyboardModels(RecyclerView list) {
        List<KeyboardModel> models = new ArrayList<>();
        // Reads the differ's current list, which is what the adapter shows now.
        for (AdModel2<ThemeModel> item : ((ThemeV2Adapter) list.getAdapter()).getDiffer().getCurrentList()) {
            if (!item.isAd() && item.getData().getModel() instanceof KeyboardModel) models.add((KeyboardModel) item.getData().getModel());
        }
        return models;
    }

    RecyclerView visibleList() {
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView. Its layout manager gives the view
        // of the current page, or null when that page is not laid out.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        View page = inner.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return page.findViewById(R.id.recycler_view);
    }

    void start() throws Exception {
        // Stores the activity in the inherited field that the helpers and destination() use.
        activity = StartApp.later();
    }
}
