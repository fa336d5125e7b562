/*
 * Holds the keyboard's UI state as Kotlin state flows: stickers and the selected sticker,
 * clipboard entries, emoji categories and the selected category, and whether speech input is
 * listening. Each state has a writable MutableStateFlow field and a read-only StateFlow view over
 * the same flow, so collectors of the view see every value set through the mutable one. Coroutine
 * classes in this package fill these flows from the repository or from assets, and the speech
 * listener writes isListening and partialResult.
 */
package app.keyboard.ui2;

import android.content.Intent;
import android.speech.SpeechRecognizer;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class KeyboardViewModel {

    public final StateFlow<List<ClipboardModel>> clipboardMessagesFlow;

    public final MutableStateFlow clipboardMessages;

    public final StateFlow<List<EmojiCategoryContent>> emojiCategoriesFlow;

    public final MutableStateFlow emojiCategories;

    public final MutableStateFlow isListening;

    public final StateFlow<Boolean> isListeningFlow;

    /**
     * Last partial speech text already passed on; SpeechRecognitionListener slices new text after
     * its length and resets it to empty when speech starts.
     */
    public String partialResult;

    public final KeyboardModelRepository repository;

    public final MutableStateFlow selectedEmojiCategory;

    public final StateFlow<EmojiCategoryContent> selectedEmojiCategoryFlow;

    public final MutableStateFlow selectedSticker;

    public final StateFlow<StickerModel> selectedStickerFlow;

    public SpeechRecognizer speechRecognizer;

    public final MutableStateFlow stickerList;

    public final StateFlow<List<StickerModel>> stickerListFlow;
    public final CoroutineScope viewModelScope;

    /**
     * Only the scope is null-checked; the repository is stored as given and is read later by the
     * coroutine classes and refresh methods.
     */
    public KeyboardViewModel(KeyboardModelRepository keyboardModelRepository, CoroutineScope viewModelScope) {
        Intrinsics.checkNotNullParameter(viewModelScope, "viewModelScope");
        this.repository = keyboardModelRepository;
        this.viewModelScope = viewModelScope;
        // List flows start as the shared empty list and selection flows as null, so readers must
        // handle an empty list and no selection before the first load.
        EmptyList emptyList = EmptyList.INSTANCE;
        MutableStateFlow createStateFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.stickerList = createStateFlow;
        this.stickerListFlow = FlowKt.asStateFlow(createStateFlow);
        MutableStateFlow createStateFlow2 = StateFlowKt.MutableStateFlow(null);
        this.selectedSticker = createStateFlow2;
        this.selectedStickerFlow = FlowKt.asStateFlow(createStateFlow2);
        MutableStateFlow createStateFlow3 = StateFlowKt.MutableStateFlow(emptyList);
        this.clipboardMessages = createStateFlow3;
        this.clipboardMessagesFlow = FlowKt.asStateFlow(createStateFlow3);
        MutableStateFlow createStateFlow4 = StateFlowKt.MutableStateFlow(emptyList);
        this.emojiCategories = createStateFlow4;
        this.emojiCategoriesFlow = FlowKt.asStateFlow(createStateFlow4);
        MutableStateFlow createStateFlow5 = StateFlowKt.MutableStateFlow(null);
        this.selectedEmojiCategory = createStateFlow5;
        this.selectedEmojiCategoryFlow = FlowKt.asStateFlow(createStateFlow5);
        MutableStateFlow createStateFlow6 = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isListening = createStateFlow6;
        this.isListeningFlow = FlowKt.asStateFlow(createStateFlow6);
        this.partialResult = "";
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    public Intent recognizerIntent;

    /**
     * Reads the downloaded stickers into stickerList. It reads the database, so callers run it on
     * the IO dispatcher.
     */
    public final void refreshStickers() {
        this.stickerList.setValue(this.repository.getLocalSticker());
    }

    public final void refreshClipboardMessages() {
        // Launches on viewModelScope with the IO dispatcher and returns at once; the new list
        // arrives later through clipboardMessagesFlow. Repeated calls each start their own
        // coroutine.
        BuildersKt.launch(this.viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshClipboardMessagesContinuation(this, null));
    }
}
