/*
 * Exercises the settings and set-up screens under Robolectric. Most tests begin with
 * startAtSettings, which installs providers, fakes the system input-method state through ime,
 * skips onboarding, builds MainActivity and opens the settings tab. ime is also called mid-test,
 * followed by an ACTION_INPUT_METHOD_CHANGED broadcast or a window-focus change, so that screens
 * react to the keyboard becoming enabled or selected. Launched intents are read back from the
 * application shadow with nextStarted, which removes each intent it returns. Several tests then
 * open a keyboard session with startKeyboard to check that preference changes reach KeyboardIMEV2.
 */
package com.norletor.phonekeyboard.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.keyboard.StartKeyboard;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.ScreenTest;
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialog;
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment;
import com.norletor.phonekeyboard.presentation.overlay.OverlayActivity;
import com.norletor.phonekeyboard.presentation.rating.HakiRatingBar;
import com.norletor.phonekeyboard.presentation.rating.ShowRatingDialogKt;
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and set-up screens from the app's start: the settings page's rows and inline panel,
 * keyboard setting, input languages, feedback, rating and survey, the keyboard activation sheet,
 * the switch screen, the overlay activity and the loading dialog. Policy and exit are in
 * FirstRunAndHomeTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends ScreenTest {
    void back() {
        // Going through the back-pressed dispatcher lets registered fragment callbacks and
        // navigation handle the press, as a real back gesture would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.run(2);
    }

    Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // nothing was started, which lets tests assert that no screen opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The system's input-method settings: this keyboard enabled or not, selected or not. */
    static void ime(boolean enabled, boolean selected) {
        Context app = RuntimeEnvironment.getApplication();
        // A single InputMethodInfo for this app's KeyboardIMEV2 service stands for the keyboard in
        // both the installed and enabled lists.
        InputMethodInfo info = new InputMethodInfo(app.getPackageName(), KeyboardIMEV2.class.getName(), "Keyboard", null);
        ShadowInputMethodManager imm = shadowOf(app.getSystemService(InputMethodManager.class));
        imm.setInputMethodInfoList(Collections.singletonList(info));
        // "Enabled" means the enabled list holds that one entry; otherwise the list is empty.
        imm.setEnabledInputMethodInfoList(enabled ? Collections.singletonList(info) : Collections.emptyList());
        // "Selected" means the secure default-input-method setting holds this keyboard's id;
        // otherwise it names a different input method.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                selected ? info.getId() : "com.other/.Ime");
    }

    void startAtSettings(boolean enabled, boolean selected) throws Exception {
        // Providers and the input-method state are set before the activity is built so its first
        // screens already see them.
        StartApp.installProviders();
        ime(enabled, selected);
        // Hiding onboarding makes the activity land on home, where the settings menu item is
        // clicked after five run steps.
        Preferences.INSTANCE.setHideOnboarding(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.run(5);
        click(R.id.menu_setting);
    }

    static KeyboardIMEV2 startKeyboard() throws Exception {
        // Starts a session with no editor action and returns only the service.
        return StartKeyboard.start(EditorInfo.IME_ACTION_NONE, false).ime;
    }

    void clickItem(int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // The position must already be bound, otherwise findViewHolderForAdapterPosition returns
        // null and this line throws.
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        StartApp.run(2);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndThePanelChangesTheKeyboard() throws Exception {
        startAtSettings(true, true);
        int[] rows = {R.id.settingKeyboardButton, R.id.languageButton, R.id.myCollectionButton, R.id.feedbackButton};
        int[] screens = {R.id.keyboardSettingFragment, R.id.language, R.id.myCollectionFragment, R.id.feedbackFragment};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i], destination());
            back();
            // Settings is a page inside home, so back from each row's screen lands on homeFragment
            // rather than on a settings destination.
            assertEquals(R.id.homeFragment, destination());
        }
        // The language page from settings returns on save, also when the stored language's row is
        // off screen, and that language's keyboard becomes current.
        click(R.id.languageButton);
        click(R.id.tv_save);
        assertEquals(R.id.homeFragment, destination());
        // Storing Bengali makes the saved language's row the one that may lie off screen when the
        // page opens.
        Preferences.INSTANCE.setLanguage("bn");
        click(R.id.languageButton);
        click(R.id.tv_save);
        assertEquals(R.id.homeFragment, destination());
        // Saving makes that language's layout, R.xml.bn, the current keyboard.
        assertEquals(R.xml.bn, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        // No Play Store here: Play's fake review manager answers and no store page opens.
        click(R.id.ratingButton);
        assertNull(nextStarted());
        click(R.id.shareButton);
        // Sharing opens a chooser rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        // Number row (item 4) and key height (item 0) from the inline panel.
        clickItem(R.id.rvKeyboardSetting, 4);
        // Item 4 of the panel list reveals the number-row panel.
        assertTrue(activity.findViewById(R.id.llNumberKey).isShown());
        click(R.id.showNumberRowSwitch);
        assertFalse(Preferences.INSTANCE.isShowNumberRow());
        clickItem(R.id.rvKeyboardSetting, 0);
        // Selecting item 0 swaps the number-row panel for the height panel.
        assertFalse(activity.findViewById(R.id.llNumberKey).isShown());
        SeekBar height = activity.findViewById(R.id.heightSeekBar);
        // Calling the listener directly with fromUser true mimics a drag; a progress of 100 is
        // expected to store a height ratio of 1.6.
        shadowOf(height).getOnSeekBarChangeListener().onProgressChanged(height, 100, true);
        assertEquals(1.6f, Preferences.INSTANCE.getHeightKeyRatio(), 0.001f);

        KeyboardIMEV2 keyboard = startKeyboard();
        // Four rows confirm the number row, switched off above, is absent.
        assertEquals(4, keyboard.keyboard.rows.size());
        int tall = keyboard.keyboard.totalHeight;
        shadowOf(height).getOnSeekBarChangeListener().onProgressChanged(height, 0, true);
        // Lowering the slider while the session is open must shrink the running keyboard, which
        // shows the change applies live.
        assertTrue(keyboard.keyboard.totalHeight < tall);
    }

    Fragment settingsPage() {
        Fragment home = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // "f3" follows ViewPager2's FragmentStateAdapter tag scheme of "f" plus the item id.
        return home.getChildFragmentManager().findFragmentByTag("f3");
    }

    Fragment shownFragment() {
        // The navigation host is the activity's primary navigation fragment, and its own primary
        // fragment is the shown destination.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    static void drag(com.google.android.material.slider.Slider slider, float value) {
        // setValue alone reports the change as not coming from the user, so every registered
        // listener, read from the private changeListeners field, is also called with fromUser
        // true.
        slider.setValue(value);
        for (Object listener : (java.util.List<Object>) ReflectionHelpers.getField(slider, "changeListeners")) {
            ((com.google.android.material.slider.Slider.OnChangeListener) listener).onValueChange(slider, value, true);
        }
    }

    @Test
    public void keyboardSettingSwitchesSlidersTestFieldAndSystemSettings() throws Exception {
        startAtSettings(false, false);
        click(R.id.settingKeyboardButton);
        // Not yet active: the screen asks for the keyboard through the picker sheet first.
        assertEquals(R.id.choose_keyboard_dialog, destination());
        ime(true, true);
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        StartApp.run(1);
        // Once the broadcast announces the enabled and selected keyboard, the sheet moves on to
        // the keyboard setting screen.
        assertEquals(R.id.keyboardSettingFragment, destination());
        click(R.id.numberRowSwitch);
        assertFalse(Preferences.INSTANCE.isShowNumberRow());
        // The switch is checked against its stored value before the click, so the test holds
        // whichever default it has.
        boolean topKeys = Preferences.INSTANCE.getDrawTopKey();
        click(R.id.drawTopKeySwitch);
        assertEquals(!topKeys, Preferences.INSTANCE.getDrawTopKey());
        drag(activity.findViewById(R.id.heightKeyRatioSlider), 1.2f);
        assertEquals(1.2f, Preferences.INSTANCE.getHeightKeyRatio(), 0.001f);
        // Both sides use the same locale-dependent format, so a decimal comma still matches.
        assertEquals(String.format("%.2f", 1.2f), ((android.widget.TextView) activity.findViewById(R.id.heightKeyRatioText)).getText().toString());
        click(R.id.box);
        // The first click on box turns the bottom margin off and hides its panel; the second turns
        // both back on.
        assertFalse(Preferences.INSTANCE.isMarginBottom() || activity.findViewById(R.id.llMarginBottom).isShown());
        click(R.id.box);
        assertTrue(Preferences.INSTANCE.isMarginBottom());
        assertTrue(activity.findViewById(R.id.llMarginBottom).isShown());
        drag(activity.findViewById(R.id.marginBottomSlider), 20f);
        assertEquals(20, (int) Preferences.INSTANCE.getMarginBottom());
        click(R.id.settingsButton);
        // The settings button opens the system's input-method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        KeyboardIMEV2 keyboard = startKeyboard();
        assertEquals(4, keyboard.keyboard.rows.size());
    }

    @Test
    public void inputLanguagesAddSetCurrentAndRemoveAndTheKeyboardListsThem() throws Exception {
        startAtSettings(true, true);
        activity.navController().navigate(R.id.id_7f09020e);
        StartApp.run(2);
        RecyclerView selected = activity.findViewById(R.id.selectedList), more = activity.findViewById(R.id.moreList);
        // At the start one language is selected and sixteen are offered.
        assertEquals(1, selected.getAdapter().getItemCount());
        assertEquals(16, more.getAdapter().getItemCount());
        // Adding French (a row of more languages) makes it current.
        int french = 3;
        more.findViewHolderForAdapterPosition(french).itemView.performClick();
        StartApp.run(1);
        // Adding a language from the more list also makes it the current keyboard.
        assertEquals(R.xml.fr, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        assertEquals(2, selected.getAdapter().getItemCount());
        assertTrue(Preferences.INSTANCE.getAddedLanguage().stream().anyMatch(l -> l.xmlResId == R.xml.fr));

        KeyboardIMEV2 keyboard = startKeyboard();
        keyboard.binding.mainKeyboard.getMOnKeyboardActionListener().onKey(-35);
        StartApp.run(1);
        // The keyboard's language list must include French and mark it selected.
        assertTrue(keyboard.binding.languageKeyboard.adapter.items.stream().anyMatch(item -> item.keyboardLanguage.xmlResId == R.xml.fr && item.isSelected));

        // English (first) becomes current again; French is removed through its delete icon.
        selected.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.run(1);
        // Tapping the first selected row makes English's R.xml.qwerty current again.
        assertEquals(R.xml.qwerty, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        selected.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_7f090229).performClick();
        StartApp.run(1);
        assertFalse(Preferences.INSTANCE.getAddedLanguage().stream().anyMatch(l -> l.xmlResId == R.xml.fr));
        assertEquals(1, selected.getAdapter().getItemCount());
        // The last one left cannot be removed.
        selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_7f090229).performClick();
        StartApp.run(1);
        // The count stays at one because the last remaining language cannot be removed.
        assertEquals(1, selected.getAdapter().getItemCount());
        click(R.id.backButton);
        assertEquals(R.id.homeFragment, destination());
    }

    @Test
    public void feedbackSendsOnlyWithATagTextOrImage() throws Exception {
        startAtSettings(true, true);
        click(R.id.feedbackButton);
        // Empty: the button is unselected and sends nothing.
        click(R.id.btnSend);
        // With no tag, text or image, the send button stays unselected and starts no intent.
        assertFalse(activity.findViewById(R.id.btnSend).isSelected());
        assertNull(nextStarted());
        // Tag 1's label is the feature_request string, which leads the mail body below.
        clickItem(R.id.rvTags, 1);
        ((android.widget.EditText) activity.findViewById(R.id.etFeedback)).setText("  keys lag  ");
        StartApp.run(1);
        // The send button becomes selected once a tag and text are present.
        assertTrue(activity.findViewById(R.id.btnSend).isSelected());
        click(R.id.btnSend);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getData().toString());
        // The padded text reaches the mail trimmed, after a "Tags: " line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Tags: " + activity.getString(R.string.feature_request) + "\nkeys lag\n"));
        // Granting the media permissions lets the image button navigate straight to the picker
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        click(R.id.btnPickImage);
        assertEquals(R.id.pickImageFragment, destination());
        // The gallery hands back a file, which goes with the mail through the app's FileProvider.
        java.io.File image = new java.io.File(activity.getCacheDir(), "shot.png");
        image.createNewFile();
        android.os.Bundle picked = new android.os.Bundle();
        picked.putString("imageUri", image.getPath());
        // The picker's result is imitated by setting the "FeedbackFragment" fragment result with
        // an imageUri path.
        shownFragment().getParentFragmentManager().setFragmentResult("FeedbackFragment", picked);
        back();
        click(R.id.btnSend);
        // The attached file is shared as a content URI under the package's ".provider" authority,
        // with the cache directory mapped to "cache".
        assertEquals("content://" + activity.getPackageName() + ".provider/cache/shot.png",
                nextStarted().getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void ratingBelowFiveLeadsToTheFeedbackDialogWhichMailsEvenAnEmptyMessage() throws Exception {
        startAtSettings(true, true);
        ShowRatingDialogKt.showRatingDialog(settingsPage());
        StartApp.run(1);
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        HakiRatingBar bar = rating.findViewById(R.id.ratingBar);
        // Three stars put the dialog on the low-rating path, so its action button leads to
        // rateUsFragment and the feedback dialog.
        bar.setProgress(3, true);
        StartApp.run(3);
        rating.findViewById(R.id.actionButton).performClick();
        StartApp.run(2);
        assertEquals(R.id.rateUsFragment, destination());
        android.app.Dialog feedback = ShadowDialog.getLatestDialog();
        // Reply mails the feedback even though the message is empty, then closes the dialog.
        feedback.findViewById(R.id.replyButton).performClick();
        StartApp.run(2);
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());
        assertFalse(feedback.isShowing());

        // Five stars on the bar send the user to the store.
        ShowRatingDialogKt.showRatingDialog(settingsPage());
        StartApp.run(1);
        rating = ShadowDialog.getLatestDialog();
        ((HakiRatingBar) rating.findViewById(R.id.ratingBar)).setProgress(5, true);
        StartApp.run(3);
        assertFalse(rating.isShowing());
        assertTrue(nextStarted().getData().toString().startsWith("market://details?id="));

        DialogSurveyOne survey = new DialogSurveyOne();
        survey.show(activity.getSupportFragmentManager(), "survey");
        StartApp.run(1);
        RecyclerView cards = survey.getDialog().findViewById(R.id.recyclerView);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After a card is picked, tapping the frame container dismisses the survey.
        survey.getDialog().findViewById(R.id.frameContainer).performClick();
        StartApp.run(1);
        assertFalse(survey.isAdded());
    }

    @Test
    public void activationSheetShowsTheEnableStepThenTheSwitchStepThenCloses() throws Exception {
        startAtSettings(false, false);
        clickItem(R.id.rvKeyboardSetting, 4);
        ActivateKeyboardDialogFragment sheet = (ActivateKeyboardDialogFragment) settingsPage().getChildFragmentManager().getFragments().get(0);
        // With the keyboard not yet enabled, the enable step's check mark is hidden.
        assertFalse(sheet.binding.ivEnableIme.isShown());
        sheet.binding.llEnableIme.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        ime(true, false);
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        StartApp.run(1);
        assertTrue(sheet.binding.ivEnableIme.isShown());
        sheet.binding.tvActivateIme.performClick();
        StartApp.run(1);
        // With the keyboard enabled but not selected, activation shows a toast asking the user to
        // select it.
        assertEquals(activity.getString(R.string.txt_continue_select_ime_toast, activity.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast());
        ime(true, true);
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        StartApp.run(1);
        // The sheet removes itself once the keyboard is both enabled and selected.
        assertFalse(sheet.isAdded());

        // The switch screen: both panels, then home once enabled and selected.
        ime(false, false);
        activity.navController().navigate(R.id.setupKeyboardFragment);
        StartApp.run(2);
        click(R.id.leftPanel);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        ime(true, false);
        // The switch screen rechecks the input-method state on window focus rather than through
        // the broadcast.
        activity.onWindowFocusChanged(true);
        click(R.id.rightPanel);
        assertEquals(activity.getString(R.string.open_switch_keyboard_message, activity.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast());
        ime(true, true);
        activity.onWindowFocusChanged(true);
        StartApp.run(2);
        // Once enabled and selected, the switch screen returns to home.
        assertEquals(R.id.homeFragment, destination());
    }

    @Test
    public void overlayActivityHostsTheSheetAndLoadingDialogShowsAndHides() throws Exception {
        StartApp.installProviders();
        ime(true, false);
        OverlayActivity overlay = Robolectric.buildActivity(OverlayActivity.class).setup().get();
        StartApp.run(1);
        // The overlay activity shows the activation sheet as a dialog, with the enable step
        // already marked because ime reported the keyboard as enabled.
        ActivateKeyboardDialog sheet = (ActivateKeyboardDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && sheet.binding.ivEnableIme.isShown());
        sheet.cancel();
        StartApp.run(1);
        // Cancelling the sheet finishes the overlay activity.
        assertTrue(overlay.isFinishing());

        startAtSettings(true, true);
        // The loading dialog is a dialog fragment: it shows on true and is detached on false.
        activity.showHideLoadingDialog(true, false);
        StartApp.run(1);
        assertTrue(activity.getLoadingDialog().getDialog().isShowing());
        activity.showHideLoadingDialog(false, false);
        StartApp.run(1);
        assertFalse(activity.getLoadingDialog().isAdded());
    }
}
