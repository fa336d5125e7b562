/*
 * Loads every emoji category shown by the keyboard and publishes them to the view model. A fixed
 * list of ten categories, each with a name, an icon emoji and an asset path, is walked in order;
 * for each one the asset file is read line by line, grouped so that only the base emoji of each
 * variant group survives, and then filtered to the emoji the device can draw. The results go into
 * emojiCategories in the same order, and the first category becomes the selection only when
 * nothing was selected yet.
 */
package app.keyboard.ui2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.keyboard.emoji.EmojiCategory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.AppContextHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadEmojiCategoriesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardViewModel viewModel;

    public LoadEmojiCategoriesContinuation(KeyboardViewModel keyboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = keyboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadEmojiCategoriesContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEmojiCategoriesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Everything, including asset read errors, is caught and rethrown unchanged through
        // sneakyThrow, so a failing file ends the whole load before any flow is updated.
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            KeyboardViewModel keyboardViewModel = this.viewModel;
            ArrayList arrayList = new ArrayList();
            // The order of these entries sets the order of the published categories, and the first
            // one becomes the default selection.
            arrayList.add(new EmojiCategory("GENERAL", "\ud83d\ude42", "media/_emoji_general.txt"));
            arrayList.add(new EmojiCategory("SMILEYS_EMOTION", "\ud83d\ude00", "media/emoji_smileys_emotion.txt"));
            arrayList.add(new EmojiCategory("PEOPLE_BODY", "\ud83d\udc4b", "media/emoji_people_body.txt"));
            arrayList.add(new EmojiCategory("ACTIVITIES", "\ud83c\udf83", "media/emoji_activities.txt"));
            arrayList.add(new EmojiCategory("ANIMAL_NATURE", "\ud83d\udc35", "media/emoji_animal_nature.txt"));
            arrayList.add(new EmojiCategory("FOOD_DRINK", "\ud83c\udf47", "media/emoji_food_drink.txt"));
            arrayList.add(new EmojiCategory("FLAG", "\ud83c\udfc1", "media/emoji_flag.txt"));
            arrayList.add(new EmojiCategory("OBJECTS", "\ud83d\udc53", "media/emoji_objects.txt"));
            arrayList.add(new EmojiCategory("TRAVEL_PLACES", "\ud83c\udf0d", "media/emoji_travel_places.txt"));
            arrayList.add(new EmojiCategory("SYMBOLS", "✅", "media/emoji_symbols.txt"));
            Iterable iterable = arrayList;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                if (hasNext) {
                    EmojiCategory emojiCategory = (EmojiCategory) iterator.next();
                    AppContextHolder appEnvironment = MainApplication.appEnvironment;
                    Context context = AppContextHolder.getContext();
                    String path = emojiCategory.getPath();
                    Intrinsics.checkNotNullParameter(path, "path");
                    ArrayList arrayList4 = new ArrayList();
                    // Each path is opened from the app's assets; a missing file throws here and
                    // stops the whole load.
                    InputStream open = context.getAssets().open(path);
                    Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                    Reader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
                    BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                    try {
                        // Lines starting with "#" are comments, "[" starts a new section, and a tab marks
                        // a variant of the preceding emoji; only the first emoji of each group is kept.
                        Iterator it = TextStreamsKt.lineSequence(bufferedReader).iterator();
                        // Holds the current group, the base emoji plus any tab-indented variants
                        // seen since; when non-null it always has at least one element, so first()
                        // cannot fail.
                        List list = null;
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            if (!StringsKt.startsWith(str, "#", false)) {
                                if (StringsKt.startsWith(str, "[", false)) {
                                    if (list != null) {
                                        arrayList4.add(CollectionsKt.first(list));
                                    }
                                    list = null;
                                    continue;
                                }
                                if (StringsKt.trim(str).toString().length() == 0) {
                                    continue;
                                }
                                // Example: the lines "A;x;y", tab "A1;x;y", tab "A2;x;y", "B;x;y"
                                // build the group [A, A1, A2], then the untabbed B line flushes A
                                // to the result and starts [B].
                                if (!StringsKt.startsWith(str, "\t", false)) {
                                    if (list != null) {
                                        arrayList4.add(CollectionsKt.first(list));
                                    }
                                    list = null;
                                }
                                List split = StringsKt.split(str, new String[]{";"}, false, 0);
                                // Only lines that split into exactly three fields on ";"
                                // contribute, and the trimmed first field is the emoji. A non-tab
                                // line with another field count still flushes the previous group
                                // but starts none, so following tabbed lines open a group of their
                                // own.
                                if (split.size() == 3) {
                                    String trim = StringsKt.trim((String) split.get(0)).toString();
                                    if (list != null) {
                                        list.add(trim);
                                    } else {
                                        list = CollectionsKt.mutableListOf(new String[]{trim});
                                    }
                                }
                            }
                        }
                        // Flushes the group still open at end of file, which no later line would
                        // otherwise add.
                        if (list != null) {
                            arrayList4.add(CollectionsKt.first(list));
                        }
                    } catch (Throwable th) {
                        // On failure the reader is closed with the error as cause and the error
                        // rethrown; on success it is closed just below.
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(bufferedReader, th);
                        }
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                    // A Paint with the default typeface tests native support through hasGlyph for
                    // each emoji string.
                    Paint paint = new Paint();
                    paint.setTypeface(Typeface.DEFAULT);
                    Iterable iterable2 = arrayList4;
                    ArrayList arrayList5 = new ArrayList();
                    // Keep only the emoji the device can draw, natively or through EmojiCompat.
                    for (Object obj2 : iterable2) {
                        String str2 = (String) obj2;
                        if (!paint.hasGlyph(str2)) {
                            // The EmojiCompat check is used only when its load state is 1; in any
                            // other state, emoji the default typeface cannot draw are dropped.
                            if (EmojiCompat.get().getLoadState() != 1) {
                                continue;
                            }
                            EmojiCompat emojiCompat = EmojiCompat.get();
                            if (!emojiCompat.hasEmojiGlyph(str2)) {
                                continue;
                            }
                        }
                        arrayList5.add(obj2);
                    }
                    arrayList2.add(new EmojiCategoryContent(emojiCategory, arrayList5));
                } else {
                    // The selection is set before emojiCategories, and only when none exists and
                    // at least one category was built, so a reload keeps an earlier selection
                    // object.
                    MutableStateFlow selectedEmojiCategory = keyboardViewModel.selectedEmojiCategory;
                    if (selectedEmojiCategory.getValue() == null && !arrayList2.isEmpty()) {
                        selectedEmojiCategory.setValue(CollectionsKt.first((Iterable) arrayList2));
                    }
                    // Publishes the new list, replacing the previous one as a whole.
                    keyboardViewModel.emojiCategories.setValue(arrayList2);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException from the asset stream without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
