/*
 * Declares the Room queries for the ClipboardModel table: read all rows, insert one, and delete by
 * timestamp.
 */
package com.norletor.phonekeyboard.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

import java.util.List;

@Dao
public interface ClipboardDAO {
    @Query("SELECT * FROM ClipboardModel")
    List<ClipboardModel> getAll();

    @Insert
    void insert(ClipboardModel clipboardModel);

    /**
     * Removes every row with this time, not just one.
     */
    @Query("DELETE FROM ClipboardModel WHERE time = :time")
    void delete(long time);
}
