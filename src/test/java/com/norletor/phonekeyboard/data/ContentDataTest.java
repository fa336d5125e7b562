/*
 * Exercises the app's content data under Robolectric: the splash preload into the files directory,
 * the theme list, a theme pack download, the GIF and photo searches, and Room storage, all through
 * the KeyboardModelRepository taken from the Hilt entry point. Expected contents come from the
 * stub server's files under stubs/content-server/result. Room calls run on a separate thread
 * through offMain, suspending calls run through runBlocking, and asynchronous app work is awaited
 * by await's bounded poll. Each test calls StartApp.installProviders, directly or through
 * startApp, before it touches the repository.
 */
package com.norletor.phonekeyboard.data;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.data.customization.ItemComponentLocalKt;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.GiphyResponse;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.ActivityViewModel;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.DownloadKeyboardPackKt;
import com.norletor.phonekeyboard.utils.Preferences;

import dagger.hilt.android.EntryPointAccessors;
import di.KeyboardRepositoryEntryPoint;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.ktor.client.HttpClientJvmKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentDataTest {
    /**
     * Path relative to the working directory; the served result_v2.json here is the reference for
     * what the app stores as resources.json.
     */
    final File served = new File("stubs/content-server/result");

    /**
     * The application's files directory, where the downloaded JSON, theme folders and fonts are
     * expected to land.
     */
    static File files() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Resolved from the application's Hilt component on each call; nothing here keeps the
     * instance.
     */
    KeyboardModelRepository repository() {
        return EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), KeyboardRepositoryEntryPoint.class).keyboardModelRepository();
    }

    List<String> names(List<KeyboardModel> models) {
        return models.stream().map(KeyboardModel::getName).collect(Collectors.toList());
    }

    /**
     * Blocks the calling thread until the suspending getAll returns, handing it runBlocking's
     * continuation.
     */
    List<KeyboardModel> themes() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository().getAll(continuation));
    }

    /** Room refuses the main thread, as the app's callers keep off it. */
    static <T> T offMain(Callable<T> work) throws Exception {
        // A new single thread per call; get() waits for the result and rethrows a failure,
        // AssertionError included, wrapped in ExecutionException, and shutdown in finally frees
        // the thread either way.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get();
        } finally {
            thread.shutdown();
        }
    }

    /**
     * Wraps the checked exception so the call fits inside a BooleanSupplier for await.
     */
    List<String> storedNames() {
        try {
            return names(offMain(() -> repository().getLocal()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each moving the main looper's clock 100 ms and sleeping 50 ms of
        // real time: about 30 s of looper time and 15 s of real time before the final assertion
        // fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Hiding onboarding must precede the build, because setup() takes the activity through its
     * lifecycle at once; the ViewModel comes from that activity's provider.
     */
    ActivityViewModel startApp() throws Exception {
        StartApp.installProviders();
        Preferences.INSTANCE.setHideOnboarding(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return new ViewModelProvider(activity).get(ActivityViewModel.class);
    }

    @Test
    public void splashPreloadsTheServedContentIntoFilesDirAndStoresTheDefaultTheme() throws Exception {
        startApp();
        // The nine JSON files the splash is expected to fetch; each must exist with a nonzero
        // length.
        String[] files = {"resources.json", "categories.json", "stickers.json", "custom_component.json", "result_auto.json",
                "text_art.json", "kaomoji.json", "special_font.json", "giphy_categories.json"};
        // The condition also needs the shipped theme's folder on disk and its row in Room, so the
        // download and the insert both have finished.
        await(() -> java.util.Arrays.stream(files).allMatch(name -> new File(files(), name).length() > 0)
                && new File(files(), "Theme_Sixteen").isDirectory()
                && storedNames().contains("Theme_Sixteen"));
        // readString compares the whole text, so the stored resources.json must match the served
        // file exactly.
        assertEquals(Files.readString(new File(served, "result_v2.json").toPath()),
                Files.readString(new File(files(), "resources.json").toPath()));
        assertTrue(new File(files(), "fonts").isDirectory());
    }

    /** The component list's explicit nulls take the defaults: no name, no files, the default preview. */
    @Test
    public void aComponentWithNullFieldsTakesTheDefaults() throws Exception {
        StartApp.installProviders();
        // Parses a one-element JSON list whose fields are explicit nulls; the item's name must
        // come out as NONE and its preview as key_default.png.
        ItemComponentLocal component = ItemComponentLocalKt.toListItemComponent("[{\"name\":null,\"listFile\":null}]").get(0);
        assertEquals("NONE", component.getItem().getName());
        assertEquals("key_default.png", component.getPreview());
    }

    @Test
    public void theThemeListIsTheDownloadedOneOrElseTheShippedOne() throws Exception {
        StartApp.installProviders();
        // With no resources.json in the files directory yet, the list holds only the shipped
        // theme.
        assertEquals(List.of("Theme_Sixteen"), names(themes()));

        // Files.copy without a replace option throws if resources.json already exists, so this
        // relies on the test's fresh files directory.
        Files.copy(new File(served, "result_v2.json").toPath(), new File(files(), "resources.json").toPath());
        List<String> listed = names(themes());
        // The downloaded list is longer than the shipped one and still contains Theme_Sixteen.
        assertTrue(listed.size() > 1 && listed.contains("Theme_Sixteen"));
    }

    @Test
    public void aThemeDownloadsItsPackAndFontAndIsStoredAndAMissingPackLeavesNothing() throws Exception {
        ActivityViewModel viewModel = startApp();
        // Waits for resources.json so that themes() returns the downloaded list rather than the
        // shipped one.
        await(() -> new File(files(), "resources.json").length() > 0);
        // The first theme other than the shipped one; get() throws if the downloaded list has
        // none.
        KeyboardModel theme = themes().stream().filter(model -> !model.getName().equals("Theme_Sixteen")).findFirst().get();

        // Records which of the two end callbacks ran; the reference is read by await's polling
        // while the app's work sets it.
        AtomicReference<String> result = new AtomicReference<>();
        // Of the callbacks passed, only the failure one and the success one record anything; the
        // others return null.
        viewModel.download(theme, true, progress -> null, () -> null, () -> { result.set("failed"); return null; },
                () -> { result.set("done"); return null; });
        await(() -> result.get() != null);
        assertEquals("done", result.get());
        // A finished download leaves all the theme's files and a non-empty folder named after the
        // theme.
        assertTrue(theme.hasAllFile() && new File(files(), theme.getName()).list().length > 0);
        // The Room row is awaited on its own rather than asserted right after the done callback.
        await(() -> storedNames().contains(theme.getName()));

        Gson gson = new Gson();
        // A copy of the downloaded theme through a Gson tree, with only the name changed to a pack
        // the server does not have.
        JsonObject missing = gson.toJsonTree(theme).getAsJsonObject();
        missing.addProperty("name", "No_Such_Pack");
        // Cleared so the next await waits for this download's outcome, not the previous done.
        result.set(null);
        viewModel.download(gson.fromJson(missing, KeyboardModel.class), true, progress -> null, () -> null,
                () -> { result.set("failed"); return null; }, () -> { result.set("done"); return null; });
        await(() -> result.get() != null);
        assertEquals("failed", result.get());
        // A failed download leaves neither a folder nor a stored row.
        assertFalse(new File(files(), "No_Such_Pack").exists());
        assertFalse(storedNames().contains("No_Such_Pack"));

        // An error where the result is taken reaches the taker as it is, and the unpacked pack stays.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DownloadKeyboardPackKt.DownloadKeyboardPack(theme, HttpClientJvmKt.HttpClient(config -> Unit.INSTANCE), true, null)
                        .collect((done, c) -> { throw new IllegalStateException("taker"); }, continuation)));
        // The taker's own exception and message come out of runBlocking, and the pack unpacked
        // before the taker ran is left in place.
        assertEquals("taker", thrown.getMessage());
        assertTrue(new File(files(), theme.getName()).list().length > 0);
    }

    @Test
    public void giphyAndPexelsSearchesAnswerWithTheServersMatches() throws Exception {
        StartApp.installProviders();
        // Searches the GIF source for cat with 0 as the first argument and returns the server's
        // response as is.
        GiphyResponse found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository().getRemoteDataSource().getGiphyBySearch(0, "cat", continuation));
        List<GiphyModel> gifs = found.getData();
        assertFalse(gifs.isEmpty());
        // Every returned title contains cat, ignoring case.
        assertTrue(gifs.stream().allMatch(gif -> gif.getTitle().toLowerCase().contains("cat")));

        List<PexelsModel> photos = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository().getRemoteDataSource().getPexelsPhoto("sea", 1, continuation));
        // Of the shipped photos (stubs/content-server/pexels) only 1001 shows a sea.
        assertEquals(List.of(1001), photos.stream().map(PexelsModel::getId).collect(Collectors.toList()));
    }

    @Test
    public void roomKeepsStoredAndCustomThemesApartWithStickersAndClipboardUntilDeleted() throws Exception {
        StartApp.installProviders();
        KeyboardModelRepository repository = repository();
        Gson gson = new Gson();
        // The first listed theme as a JSON tree, given id 900; its deep copy becomes id 901 in the
        // custom category, so editing one leaves the other unchanged.
        JsonObject stored = gson.toJsonTree(themes().get(0)).getAsJsonObject();
        stored.addProperty("id", 900);
        JsonObject custom = stored.deepCopy();
        custom.addProperty("id", 901);
        custom.addProperty("categoryId", KeyboardModel.Companion.getCUSTOM_CATEGORY_ID());
        StickerModel sticker = new StickerModel(7, "pack", List.of("a.png"), "Pack");
        ClipboardModel copied = new ClipboardModel("copied text", 42L);
        // All the Room work and its assertions run on one background thread; a failed assertion
        // reaches the test through offMain's get().
        offMain(() -> {
            repository.insert(gson.fromJson(stored, KeyboardModel.class));
            repository.insert(gson.fromJson(custom, KeyboardModel.class));
            repository.insert(sticker);
            repository.insertClipboardMessage(copied);

            // anyMatch, because the local list may hold other themes besides id 900.
            assertTrue(repository.getLocal().stream().anyMatch(model -> model.getId() == 900));
            // Only the custom row is returned here, so the stored theme 900 stays out of the
            // custom list.
            assertEquals(List.of(901), repository.getAllCustom().stream().map(KeyboardModel::getId).collect(Collectors.toList()));
            assertEquals(List.of(sticker), repository.getLocalSticker());
            assertEquals(List.of(copied), repository.getClipboardMessages());

            // Deletes through a fresh object parsed from the same JSON, not the instance that was
            // inserted.
            repository.delete(gson.fromJson(custom, KeyboardModel.class));
            repository.delete(sticker);
            repository.deleteClipboardMessage(copied);
            assertTrue(repository.getAllCustom().isEmpty() && repository.getLocalSticker().isEmpty() && repository.getClipboardMessages().isEmpty());
            // Callable needs a value; the result is not used.
            return null;
        });
    }
}
