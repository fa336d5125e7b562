/*
 * Drives the theme editor under Robolectric with native graphics and a fixed screen size, entering
 * it from the home screen's create button. Each test begins with openEditor, which starts the app
 * through start and navigates to the customization destination. The tap helper then moves the
 * ViewPager2 to a tab, finds that tab's page fragment with the recursive find, and clicks one list
 * item. Assertions read the editor's view model LiveData, the preview keyboard and the files
 * written under the applied model's directory. Results arrive asynchronously, so checks are
 * separated by until or StartApp.run, and waitForTheReward adds a real-time sleep for the
 * rewarded-ad path.
 */
package com.norletor.phonekeyboard.presentation.custom;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.TestAds;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.ScreenTest;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationAutoFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationEffectsFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationFontFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationLensFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationSoundsFragment;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;
import com.norletor.phonekeyboard.utils.Preferences;

import android.view.inputmethod.EditorInfo;

import com.norletor.phonekeyboard.keyboard.StartKeyboard;
import com.norletor.phonekeyboard.keyboard.main.CustomizationKeyboard;
import com.norletor.phonekeyboard.presentation.rating.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.norletor.phonekeyboard.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class EditorTest extends ScreenTest {
    /** Home's create-theme button -> editor: a key shape, a font, a sound; Apply saves and applies the theme. */
    @Test
    public void editorBuildsAndAppliesATheme() throws Exception {
        CustomizationFragment editor = openEditor();
        CustomizationViewModel vm = editor.getViewModel();
        // The preview keyboard takes the theme's text size.
        CustomizationKeyboard preview = editor.requireView().findViewById(R.id.keyboardView);
        until(() -> preview.getMKeyTextSize() > 0);
        assertTrue(preview.getMKeyTextSize() > 0);

        // The colour string set by this pick is kept so that, after Apply, it can be compared with
        // the applied model's keyboard background.
        tap(editor, CustomizationType.BACKGROUND, CustomizationCameraFragment.class, R.id.rvBackground, 3);
        String background = vm.getColorString().getValue();
        assertNotNull(background);
        // Item 3 is expected to give SimpleButtonType.values()[3], so the list's order must follow
        // the enum's declared order at least up to that index.
        tap(editor, CustomizationType.KEYS, CustomizationKeysFragment.class, R.id.rvSimpleKeys, 3);
        assertEquals(SimpleButtonType.values()[3], vm.getDataState().getValue().getButton().getSimpleButton().getType());
        tap(editor, CustomizationType.FONT, CustomizationFontFragment.class, R.id.fontList, 0);
        // The font name is polled rather than asserted once because the pick need not be visible
        // in the view model after the two run steps inside tap.
        until(() -> "Font_Mono".equals(vm.getDataState().getValue().getFontComponent().getItem().getName()));
        // The text colour is captured before colour item 3 is picked, so the next assertion proves
        // the pick changed it whatever the default was.
        int textColor = vm.getDataState().getValue().getTextColor();
        tap(editor, CustomizationType.FONT, CustomizationFontFragment.class, R.id.colorList, 3);
        assertNotEquals(textColor, vm.getDataState().getValue().getTextColor());
        tap(editor, CustomizationType.SOUNDS, CustomizationSoundsFragment.class, R.id.recyclerView, 1);
        // selected returns an item only when it is both selected and downloaded, so this wait also
        // covers the sound's download.
        until(() -> selected(vm.getSoundComponentList().getValue()) != null);
        assertEquals("Sound_Click", selected(vm.getSoundComponentList().getValue()).getItem().getName());

        // The rating dialog comes at the 2nd apply (of 2, 4, 6, 11).
        Preferences.INSTANCE.setRatingCount(1);
        // The Apply button is found on the activity, not in the editor's own view.
        activity.findViewById(R.id.btnApply).performClick();
        until(() -> destination() == R.id.themePreviewFragment);
        assertEquals(R.id.themePreviewFragment, destination());
        // The applied theme is read back from the keyboard service's current model: the Font_Mono
        // pick maps to DejaVuSansMono.ttf, and the background must equal the string captured
        // earlier.
        KeyboardModel model = KeyboardIMEV2.currentModel();
        assertEquals("DejaVuSansMono.ttf", model.getKeyFont());
        assertEquals(background, model.getKeyboardBackground().getColorString());
        File dir = new File(KeyboardMediaUtils.INSTANCE.getModelPath(model));
        // The thumbnail is polled until it is non-empty, since it can still be written after
        // navigation reaches the preview screen.
        until(() -> new File(dir, "thumbnail.png").length() > 0);
        assertTrue(new File(dir, "thumbnail.png").length() > 0);
        assertTrue(new File(dir, "sound.mp3").exists());
        assertTrue(new File(dir, "key_default.png").exists());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());
        // The rating dialog is dismissed so it does not cover the collection screen opened next.
        ShadowDialog.getLatestDialog().dismiss();

        // My collection lists it; the keyboard draws it and plays its sound.
        openMyCollection();
        RecyclerView downloaded = activity.findViewById(R.id.rv_theme_downloaded);
        until(() -> downloaded.getAdapter().getItemCount() > 0);
        assertTrue(downloaded.getAdapter().getItemCount() > 0);
        // Starting a keyboard session checks that Apply also made this theme the stored current
        // model.
        StartKeyboard.Session s = StartKeyboard.start(EditorInfo.IME_ACTION_NONE, false);
        assertEquals(model.getName(), Preferences.INSTANCE.getCurrentKeyboardModel().getName());
        StartKeyboard.picture(s, "target/editor-keyboard.png");
        s.ime.onKey('q');
        // Pressing 'q' must play the theme's own sound.mp3 from the model directory, which the
        // SoundPool shadow confirms by its path.
        assertTrue(shadowOf(s.ime.getSoundPool()).wasPathPlayed(new File(dir, "sound.mp3").getAbsolutePath()));
    }

    /** Keys tab: a simple shape with its key and border colours, then a popular key pack, downloaded. */
    @Test
    public void keysTabColoursASimpleShapeAndDownloadsAPopularPack() throws Exception {
        CustomizationFragment editor = openEditor();
        CustomizationViewModel vm = editor.getViewModel();
        tap(editor, CustomizationType.KEYS, CustomizationKeysFragment.class, R.id.rvSimpleKeys, 4);
        // Item 4 of the simple key list is the oval shape.
        assertEquals(SimpleButtonType.OVAL, vm.getDataState().getValue().getButton().getSimpleButton().getType());
        // The palettes: item 0 is the colour picker, then white, clear, translucent, dark, blue, green...
        tap(editor, CustomizationType.KEYS, CustomizationKeysFragment.class, R.id.rvColor, 5);
        // Item 1 of rvKey moves the palette to the border colour. Colour 5 (blue) therefore stays
        // in layoutColor while colour 6 (green) lands in borderColor, as the two assertions check.
        tap(editor, CustomizationType.KEYS, CustomizationKeysFragment.class, R.id.rvKey, 1);
        tap(editor, CustomizationType.KEYS, CustomizationKeysFragment.class, R.id.rvColor, 6);
        assertEquals(0xFF6A9FEF, vm.getDataState().getValue().getButton().getSimpleButton().getLayoutColor());
        assertEquals(0xFF44F3B4, vm.getDataState().getValue().getButton().getSimpleButton().getBorderColor());
        // The preview's shapes keep their own colours: the backspace's shape does not recolour key 0.
        CustomizationKeyboard preview = editor.requireView().findViewById(R.id.keyboardView);
        // Key code 0 gives an ordinary key's drawable and -33 the backspace's. The ordinary key
        // must carry the layout colour picked above.
        GradientDrawable key = preview.createKeyDrawable(0, false);
        GradientDrawable backspace = preview.createKeyDrawable(-33, false);
        assertNotEquals(key.getColor().getDefaultColor(), backspace.getColor().getDefaultColor());
        assertEquals(0xFF6A9FEF, key.getColor().getDefaultColor());

        tap(editor, CustomizationType.KEYS, CustomizationKeysFragment.class, R.id.rvPopularKey, 1);
        // A popular pack is stored as the image button only after its download ends, so the test
        // waits for it to be non-null.
        until(() -> vm.getDataState().getValue().getButton().getImageButton() != null);
        ItemComponentLocal pack = vm.getDataState().getValue().getButton().getImageButton();
        assertEquals("Key_Mint", pack.getItem().getName());
        // Every file the pack lists must exist under its local path.
        for (String file : pack.getListFile()) assertTrue(new File(pack.getLocalPath(), file).exists());
        // Once the pack is chosen, the model's default key background becomes the pack's
        // key_default.png.
        assertEquals("key_default.png", vm.getKeyboardModel().getValue().getDefaultKeyBackground().getImage());
    }

    /**
     * Effects tab: a component downloads on pick and becomes the preview's key effect. Lens tab: its
     * first entry (none) clears the overlay. (A lens GIF is drawn by android-gif-drawable's native
     * library, which does not load on the host.)
     */
    @Test
    public void anEffectComponentDownloadsOnPick() throws Exception {
        CustomizationFragment editor = openEditor();
        CustomizationViewModel vm = editor.getViewModel();
        tap(editor, CustomizationType.EFFECTS, CustomizationEffectsFragment.class, R.id.recyclerView, 1);
        // The effect drawable is set only after the picked component has downloaded.
        until(() -> vm.getEffectDrawable() != null);
        assertEquals("Effect_Dots", selected(vm.getEffectsComponentList().getValue()).getItem().getName());
        // A key press in the editor adds exactly one effect view to the effect container.
        editor.onKey('q');
        assertEquals(1, ((android.view.ViewGroup) editor.requireView().findViewById(R.id.effectContainer)).getChildCount());

        tap(editor, CustomizationType.LENS, CustomizationLensFragment.class, R.id.recyclerView, 0);
        until(() -> vm.getLensComponent().getValue() != null);
        // The first lens entry has no files and leaves no GIF path, which is how "none" clears the
        // overlay.
        assertTrue(vm.getLensComponent().getValue().getListFile().isEmpty());
        assertNull(vm.getGifPath().getValue());
    }

    /** Auto presets (not in the editor's tabs: hosted here as the editor's child): one applies only on an earned reward. */
    @Test
    public void anAutoPresetAppliesOnlyOnAnEarnedReward() throws Exception {
        CustomizationFragment editor = openEditor();
        CustomizationViewModel vm = editor.getViewModel();
        CustomizationAutoFragment auto = new CustomizationAutoFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        editor.getChildFragmentManager().beginTransaction().add(R.id.llSlider, auto).commitNow();
        RecyclerView presets = auto.requireView().findViewById(R.id.recyclerView);
        // The wait needs both presets counted and item 1 bound, because
        // findViewHolderForAdapterPosition returns null for an unbound position.
        until(() -> presets.getAdapter().getItemCount() == 2 && presets.findViewHolderForAdapterPosition(1) != null);
        int textColor = vm.getDataState().getValue().getTextColor();

        // With no ad fill, clicking a preset must leave the text colour unchanged even after the
        // reward wait.
        TestAds.setFill(false);
        presets.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForTheReward();
        assertEquals(textColor, vm.getDataState().getValue().getTextColor());

        TestAds.setFill(true);
        presets.findViewHolderForAdapterPosition(1).itemView.performClick();
        // One run step lets the rewarded ad show, so TestAds.getShowing returns it.
        StartApp.run(1);
        FullScreenStandIn ad = TestAds.getShowing();
        ad.earnReward(1, "video");
        ad.dismiss();
        waitForTheReward();
        // Only the RGB bits are compared: the mask drops the alpha byte, so 0x5D4037 matches
        // whatever alpha the preset uses.
        assertEquals(0x5D4037, vm.getDataState().getValue().getTextColor() & 0xFFFFFF);
        // setFill is a static setting on TestAds, so it is reset to keep the fill from leaking
        // into other tests.
        TestAds.setFill(false);
    }

    /** A rewarded show waits up to 3 s (real time) for a late reward before it reports. */
    static void waitForTheReward() throws InterruptedException {
        // The first run lets the ad's show start, the 3.5 s sleep outlasts the 3 s reward window,
        // and the last run lets the resulting report be handled.
        StartApp.run(1);
        Thread.sleep(3500);
        StartApp.run(1);
    }

    CustomizationFragment openEditor() throws Exception {
        start();
        activity.findViewById(R.id.iv_fab_customization).performClick();
        // Three run steps let the navigation to the editor settle before the destination is
        // checked.
        StartApp.run(3);
        assertEquals(R.id.customization, destination());
        // The editor sits below the navigation host, so it is searched for recursively rather than
        // read from the activity's top-level fragments.
        return find(activity.getSupportFragmentManager(), CustomizationFragment.class);
    }

    /**
     * Returns the first item that is both selected and downloaded, or null when none is, which
     * lets until loop on it.
     */
    static ItemComponentLocal selected(java.util.List<ItemComponentLocal> list) {
        for (ItemComponentLocal item : list) if (item.isSelected() && item.isDownloaded()) return item;
        return null;
    }

    /** Swipes the editor's pager to the tab of the given type and taps item n of the page's list. */
    void tap(CustomizationFragment editor, CustomizationType tab, Class<? extends Fragment> page, int listId, int n) throws Exception {
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(tab.getPosition(), false);
        // Two run steps let the pager create the page fragment for the new tab before find looks
        // for it.
        StartApp.run(2);
        Fragment fragment = find(editor.getChildFragmentManager(), page);
        RecyclerView list = fragment.requireView().findViewById(listId);
        // Waits until item n exists and is bound to a view holder; an index past the list's end
        // keeps the condition false.
        until(() -> list.getAdapter().getItemCount() > n && list.findViewHolderForAdapterPosition(n) != null);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        // Running after the click lets the pick's posted work reach the view model.
        StartApp.run(2);
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first: each fragment is tested, then its own children, before the
        // next sibling, and the first match in that order wins.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        // Null means no fragment of the type is attached anywhere in the tree.
        return null;
    }


    void start() throws Exception {
        // failOnCrash is registered after the activity is created.
        activity = StartApp.later();
        StartApp.failOnCrash();
    }
}
