/*
 * Declares Room queries for the KeyboardModel and StickerModel tables: reads, inserts that replace
 * on conflict, and deletes by id.
 */
package com.norletor.phonekeyboard.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

//KeyboardModel
@Dao
public interface KeyboardModelDAO {
    @Query("SELECT * FROM KeyboardModel")
    List<KeyboardModel> getAll();

    @Query("SELECT * FROM KeyboardModel WHERE id = :id")
    KeyboardModel getKeyboardModel(int id);

    /**
     * There is no ORDER BY, so which rows come first is left to SQLite.
     */
    @Query("SELECT * FROM KeyboardModel LIMIT :count")
    List<KeyboardModel> getFirstItems(int count);

    /**
     * A row that conflicts on a unique key is replaced rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KeyboardModel model);


    @Query("DELETE FROM KeyboardModel WHERE id = :id")
    void delete(int id);

    //sticker
    @Query("SELECT * FROM StickerModel")
    List<StickerModel> getAllSticker();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StickerModel model);

    @Query("DELETE FROM StickerModel WHERE id = :id")
    void deleteSticker(int id);
}
