/*
 * Adapts the two Room DAOs to LocalDataSource: keyboard and sticker calls go to KeyboardModelDAO,
 * and clipboard calls go to ClipboardDAO. Methods that take a model reject null through Intrinsics
 * checks. The delete methods pass only a key taken from the model.
 */
package com.norletor.phonekeyboard.data.local;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocalDataSourceImpl implements LocalDataSource {

    private final KeyboardModelDAO dao;
    private final ClipboardDAO clipboardDao;

    /**
     * Both DAOs are required, and a null argument throws before any field is set.
     */
    public LocalDataSourceImpl(KeyboardModelDAO dao, ClipboardDAO clipboardDao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(clipboardDao, "clipboardDao");
        this.dao = dao;
        this.clipboardDao = clipboardDao;
    }

    @Override
    public List<KeyboardModel> getAll() {
        return this.dao.getAll();
    }

    @Override
    public KeyboardModel getById(int keyboardId) {
        return this.dao.getKeyboardModel(keyboardId);
    }

    @Override
    public void insert(KeyboardModel keyboardModel) {
        Intrinsics.checkNotNullParameter(keyboardModel, "keyboardModel");
        this.dao.insert(keyboardModel);
    }

    @Override
    public void delete(KeyboardModel keyboardModel) {
        Intrinsics.checkNotNullParameter(keyboardModel, "keyboardModel");
        // Only the id reaches the DAO, so a stored row with that id is removed even if its other
        // fields differ from the model.
        this.dao.delete(keyboardModel.getId());
    }

    @Override
    public List<StickerModel> getAllSticker() {
        return this.dao.getAllSticker();
    }

    @Override
    public void insert(StickerModel stickerModel) {
        Intrinsics.checkNotNullParameter(stickerModel, "stickerModel");
        this.dao.insert(stickerModel);
    }

    @Override
    public void delete(StickerModel stickerModel) {
        Intrinsics.checkNotNullParameter(stickerModel, "stickerModel");
        // As with keyboards, deletion goes by id alone.
        this.dao.deleteSticker(stickerModel.getId());
    }

    @Override
    public List<ClipboardModel> getClipboardMessages() {
        return this.clipboardDao.getAll();
    }

    //ClipboardMessage
    @Override
    public void insertClipboardMessage(ClipboardModel clipboardModel) {
        Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
        this.clipboardDao.insert(clipboardModel);
    }

    @Override
    public void deleteClipboardMessage(ClipboardModel clipboardModel) {
        Intrinsics.checkNotNullParameter(clipboardModel, "clipboardModel");
        // Deletes by timestamp, so clipboard entries saved with the same time are all removed by
        // one call.
        this.clipboardDao.delete(clipboardModel.getTime());
    }

    /**
     * Exposes the DAO so callers can run queries not wrapped here, such as getFirstItems.
     */
    public final KeyboardModelDAO getDao() {
        return dao;
    }

    public final ClipboardDAO getClipboardDao() {
        return this.clipboardDao;
    }
}
