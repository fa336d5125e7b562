/*
 * Repository contract over local storage for keyboards, stickers and clipboard entries,
 * implemented by LocalDataSourceImpl on top of the two DAOs.
 */
package com.norletor.phonekeyboard.data.local;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

public interface LocalDataSource {
    List<KeyboardModel> getAll();

    KeyboardModel getById(int keyboardId);

    void insert(KeyboardModel keyboardModel);

    /**
     * Takes the whole model, but the implementation deletes by its id only.
     */
    void delete(KeyboardModel keyboardModel);

    List<StickerModel> getAllSticker();

    void insert(StickerModel stickerModel);

    void delete(StickerModel stickerModel);

    //ClipboardMessage
    List<ClipboardModel> getClipboardMessages();
    void insertClipboardMessage(ClipboardModel clipboardModel);
    /**
     * The implementation removes by the entry's time, so every entry with that time goes.
     */
    void deleteClipboardMessage(ClipboardModel clipboardModel);
}
