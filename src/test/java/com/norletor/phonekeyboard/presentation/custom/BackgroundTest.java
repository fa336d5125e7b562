/*
 * Drives the editor's background choices and the GIF and photo theme screen through MainActivity.
 * It checks the editor's view model, the keyboard's current model, and the intents and permission
 * requests the activity makes. start resets start-up state and installs providers before building
 * the activity, and openEditor also taps the editor button. Wherever the editor starts a crop,
 * cropped runs UCropActivity on that intent, feeds its result back, waits for the background path
 * to change and decodes the new file. until polls a condition while the app runs, so lists fill
 * before their rows are tapped.
 */
package com.norletor.phonekeyboard.presentation.custom;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.ScreenTest;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.Preferences;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

import static com.norletor.phonekeyboard.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's background tab (gallery, camera, colour, recommended image, crop),
 * the runtime permissions with their rationale dialog, and GIF and photo themes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest extends ScreenTest {
    @Test
    public void galleryImageBecomesTheCroppedBackground() throws Exception {
        openEditor();
        CustomizationViewModel vm = editorViewModel();
        // A 1600×1600 single-colour PNG in a DCIM/Camera folder is the image the gallery will
        // list.
        File photo = new File(activity.getCacheDir(), "DCIM/Camera/photo.png");
        photo.getParentFile().mkdirs();
        Bitmap source = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cursor has the _data path and _id columns, with one row: this photo with id 7.
        MatrixCursor images = new MatrixCursor(new String[]{"_data", "_id"});
        images.addRow(new Object[]{photo.getPath(), 7});
        // Registering under MediaStore's authority sends the gallery's queries to MediaProvider,
        // which answers with that row.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(images));
        // In the first category, position 0 is the gallery, 1 the camera and 2 a recommended
        // image.
        firstCategoryImages().findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.run(1);
        // The gallery asks for the media permissions first; granted, the picker opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, android.Manifest.permission.READ_MEDIA_IMAGES),
                java.util.Arrays.asList(asked.requestedPermissions));
        // The grant goes to the shadow application first, since delivering the result alone does
        // not change what permission checks return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        StartApp.run(2);
        assertEquals(R.id.pickImageFragment, destination());
        RecyclerView grid = activity.findViewById(R.id.rcImages);
        until(() -> grid.getAdapter().getItemCount() > 0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.run(2);
        Bitmap bg = cropped(vm);
        // The crop keeps the full 1600 px width and cuts the height to 1100: 1600/1100 ≈ 1.4545,
        // the same ratio as the 480:330 checked for the recommended images.
        assertEquals(1600, bg.getWidth());
        assertEquals(1100, bg.getHeight());
    }

    @Test
    public void cameraAsksForThePermissionExplainsARefusalAndOpensOnceGranted() throws Exception {
        openEditor();
        firstCategoryImages().findViewHolderForAdapterPosition(1).itemView.performClick();
        StartApp.run(1);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // A refusal triggers the rationale dialog instead of opening the camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        StartApp.run(1);
        // Clearing the activity queue makes the next started activity the one from the rationale's
        // button.
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        assertEquals(activity.getString(0x7f13006c), shadowOf(rationale).getTitle().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.run(1);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        // Opening settings leaves the editor as the destination.
        assertEquals(R.id.customization, destination());

        firstCategoryImages().findViewHolderForAdapterPosition(1).itemView.performClick();
        StartApp.run(1);
        asked = shadowOf(activity).getLastRequestedPermission();
        // The second attempt is granted, so the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        StartApp.run(2);
        // The camera screen starts CameraX (Camera2 through the manifest's MetadataHolderService);
        // Robolectric's camera service has no camera, so its bindToLifecycle finds none and the
        // screen stays without preview: the shutter's capture never saves a photo here.
        assertEquals(R.id.cameraFragment, destination());
    }

    @Test
    public void aSwatchColoursTheBackgroundAndARecommendedImageIsDownloadedAndCropped() throws Exception {
        openEditor();
        CustomizationViewModel vm = editorViewModel();
        RecyclerView swatches = activity.findViewById(R.id.rvBackground);
        // Waits for more than two swatches, so that position 2 exists.
        until(() -> swatches.getAdapter().getItemCount() > 2);
        swatches.findViewHolderForAdapterPosition(2).itemView.performClick();
        StartApp.run(1);
        // The chosen colour is held as a lowercase ARGB hex string.
        assertEquals("#ff6a9fef", vm.getColorString().getValue());

        firstCategoryImages().findViewHolderForAdapterPosition(2).itemView.performClick();
        // The recommended image is downloaded before the crop starts, so the test waits for the
        // crop request to be queued.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Bitmap bg = cropped(vm);
        assertEquals(480f / 330f, bg.getWidth() / (float) bg.getHeight(), 0.01f);

        // "View all" lists the category's images; one picked there is cropped and handed back too.
        activity.findViewById(R.id.viewAllLayout).performClick();
        StartApp.run(2);
        assertEquals(R.id.id_7f090120, destination());
        RecyclerView all = activity.findViewById(R.id.recommendedImageRecyclerView);
        until(() -> all.getAdapter().getItemCount() > 1);
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        bg = cropped(vm);
        // The image chosen from view all is cropped and handed back, returning to the editor.
        assertEquals(R.id.customization, destination());
        assertEquals(480f / 330f, bg.getWidth() / (float) bg.getHeight(), 0.01f);
    }

    @Test
    public void aGiphyItemBecomesATheme() throws Exception {
        start();
        // The theme screen is opened directly with a GiphyModel under the "model" argument.
        activity.navController().navigate(R.id.giphyThemeFragment, BundleKt.bundleOf(
                new kotlin.Pair<>("model", new GiphyModel("cutecat01", "Cute Cat Wave", null))));
        StartApp.run(2);
        RecyclerView more = activity.findViewById(R.id.rvTheme);
        until(() -> more.getAdapter().getItemCount() > 1);
        // "More like this": the second trending GIF opens in the same screen, with its preview.
        more.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartApp.run(3);
        activity.findViewById(R.id.btnApply).performClick();
        until(() -> destination() == R.id.themeResultFragment);
        assertEquals(R.id.themeResultFragment, destination());
        KeyboardModel theme = KeyboardIMEV2.currentModel();
        // The applied theme is named after the second GIF picked from the list, not the one the
        // screen opened with, and its GIF file is stored and non-empty.
        assertEquals("happydog02", theme.getName());
        assertTrue(new File(theme.getKeyboardBackground().getGifImage()).length() > 0);

        // A Pexels photo: credited, downloaded and made a theme the same way.
        String image = "https://images.pexels.com/pexels/1001.png";
        // Every size in the photo's source uses the same image address.
        PexelsModel photo = new PexelsModel(1001, "", "Placeholder Studio", "", new PexelsModel.Src(image, image, image, image, image, image, image));
        activity.navController().navigate(R.id.giphyThemeFragment, BundleKt.bundleOf(new kotlin.Pair<>("model", photo)));
        StartApp.run(2);
        // The credit line is built from the photographer name in the model.
        assertEquals("Photo by Placeholder Studio on Pexels", ((android.widget.TextView) activity.findViewById(R.id.tvPoweredByPexels)).getText().toString());
        activity.findViewById(R.id.btnApply).performClick();
        until(() -> destination() == R.id.themeResultFragment);
        assertEquals(R.id.themeResultFragment, destination());
        // A photo theme takes its name from the photo's id, 1001.
        assertEquals("1001", KeyboardIMEV2.currentModel().getName());
        assertTrue(new File(KeyboardIMEV2.currentModel().getKeyboardBackground().getImage()).length() > 0);

        // Edit: the editor opens on a copy of the photo theme.
        activity.navController().navigate(R.id.giphyThemeFragment, BundleKt.bundleOf(new kotlin.Pair<>("model", photo)));
        StartApp.run(2);
        activity.findViewById(R.id.btnEdit).performClick();
        until(() -> destination() == R.id.customization);
        assertEquals(R.id.customization, destination());
        // The editor's model points at the same background image file as the current theme.
        assertEquals(KeyboardIMEV2.currentModel().getKeyboardBackground().getImage(),
                editorViewModel().getKeyboardModel().getValue().getKeyboardBackground().getImage());
    }

    /** Runs the crop the editor asked for, as the system would, and hands its result back. */
    Bitmap cropped(CustomizationViewModel vm) throws Exception {
        // The old path is kept so the wait below detects the new background, even when the old
        // value was not null.
        String before = vm.getBackgroundPath().getValue();
        // Taking the next started-for-result intent removes it from the queue, so each crop
        // request is consumed once.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        until(cropper::isFinishing);
        ShadowActivity result = shadowOf(cropper);
        assertEquals(android.app.Activity.RESULT_OK, result.getResultCode());
        // receiveResult delivers the crop's result code and intent to the activity as an activity
        // result.
        shadowOf(activity).receiveResult(crop.intent, result.getResultCode(), result.getResultIntent());
        until(() -> vm.getBackgroundPath().getValue() != null && !vm.getBackgroundPath().getValue().equals(before));
        return BitmapFactory.decodeFile(vm.getBackgroundPath().getValue());
    }

    /** The device's media store: answers image queries with the given rows. */
    static class MediaProvider extends android.content.ContentProvider {
        final MatrixCursor rows;
        MediaProvider(MatrixCursor rows) { this.rows = rows; }
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }


    CustomizationViewModel editorViewModel() {
        Fragment editor = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // ViewModelProvider on the current destination fragment returns the instance already kept
        // in that fragment's store, the one the editor uses.
        return new ViewModelProvider(editor).get(CustomizationViewModel.class);
    }

    RecyclerView firstCategoryImages() {
        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        // Runs the app up to 10 times until the categories list has rows, then returns the nested
        // image list of the first category.
        for (int i = 0; i < 10 && (categories.getAdapter() == null || categories.getAdapter().getItemCount() == 0); i++) StartApp.run(1);
        return categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
    }

    void openEditor() throws Exception {
        start();
        activity.findViewById(R.id.iv_fab_customization).performClick();
        StartApp.run(3);
        assertEquals(R.id.customization, destination());
    }

    /** A later start of the app, on a fresh install's settings. */
    void start() throws Exception {
        // A fresh process: Robolectric keeps androidx.startup's and WorkManager's instances between
        // tests, and with them the SDK's start (the permission features' launchers) of the first.
        StartApp.freshStartup();
        StartApp.installProviders();
        // The file-path constant is pointed at this test application's files directory before the
        // activity is built.
        StartApp.setConstant(Class.forName("com.norletor.phonekeyboard.data.customization.IItemComponentKt"), "FILE_LOCAL_PATH",
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/keyComponent");
        Preferences.INSTANCE.setHideOnboarding(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.failOnCrash();
        // Five seconds let start-up navigation reach home before a test taps anything.
        StartApp.run(5);
    }
}
