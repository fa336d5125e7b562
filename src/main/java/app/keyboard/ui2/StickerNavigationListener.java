/*
 * Click handler for buttons that step the selected sticker backwards or forwards through the view
 * model's sticker list, wrapping at both ends. It reads the keyboard's view model, finds the
 * selected sticker's position in stickerList and writes the neighbour into selectedSticker; it
 * does nothing when there is no view model, no selection, an empty list or a selection missing
 * from the list.
 */
package app.keyboard.ui2;

import android.view.View;

import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import app.keyboard.ui.BaseKeyboard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StickerNavigationListener implements View.OnClickListener {

    // 0 selects the previous sticker, any other value the next one; both wrap around.
    public final int direction;

    public final StickerKeyboard keyboard;

    public StickerNavigationListener(StickerKeyboard stickerKeyboard, int direction) {
        this.direction = direction;
        this.keyboard = stickerKeyboard;
    }

    @Override
    public final void onClick(View v) {
        int defaultInt;
        switch (this.direction) {
            case 0:
                StickerKeyboard stickerKeyboard = this.keyboard;
                defaultInt = StickerKeyboard.DEFAULT_INT;
                // Throws if the keyboard reference is null, before any state is read.
                Intrinsics.checkNotNullParameter(stickerKeyboard, "this$0");
                BaseKeyboard baseKeyboard = stickerKeyboard;
                KeyboardViewModel viewModel = baseKeyboard.getViewModel();
                // No view model means the click is ignored.
                if (viewModel != null) {
                    StickerModel stickerModel = (StickerModel) viewModel.selectedSticker.getValue();
                    List list = (List) viewModel.stickerList.getValue();
                    if (stickerModel != null && !list.isEmpty()) {
                        // indexOf matches by equals and returns -1 when the selected sticker is
                        // not in the current list; the click then changes nothing.
                        int indexOf = list.indexOf(stickerModel);
                        if (indexOf != -1) {
                            // Wraps backwards: in a list of five, index 0 moves to index 4 and
                            // index 2 moves to 1.
                            if (indexOf == 0) {
                                StickerModel stickerModel2 = (StickerModel) CollectionsKt.last(list);
                                viewModel.selectedSticker.setValue(stickerModel2);
                                return;
                            } else {
                                StickerModel stickerModel3 = (StickerModel) list.get(indexOf + -1);
                                viewModel.selectedSticker.setValue(stickerModel3);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                StickerKeyboard stickerKeyboard2 = this.keyboard;
                defaultInt = StickerKeyboard.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(stickerKeyboard2, "this$0");
                BaseKeyboard baseKeyboard2 = stickerKeyboard2;
                KeyboardViewModel viewModel2 = baseKeyboard2.getViewModel();
                if (viewModel2 != null) {
                    StickerModel stickerModel4 = (StickerModel) viewModel2.selectedSticker.getValue();
                    List list2 = (List) viewModel2.stickerList.getValue();
                    if (stickerModel4 != null && !list2.isEmpty()) {
                        int indexOf2 = list2.indexOf(stickerModel4);
                        if (indexOf2 != -1) {
                            // Wraps forwards: in a list of five, index 4 moves to index 0 and
                            // index 2 moves to 3.
                            if (indexOf2 == list2.size() - 1) {
                                StickerModel stickerModel5 = (StickerModel) CollectionsKt.first(list2);
                                viewModel2.selectedSticker.setValue(stickerModel5);
                                return;
                            } else {
                                StickerModel stickerModel6 = (StickerModel) list2.get(indexOf2 + 1);
                                viewModel2.selectedSticker.setValue(stickerModel6);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
