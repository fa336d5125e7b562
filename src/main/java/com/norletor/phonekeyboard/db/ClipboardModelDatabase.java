/*
 * Declares the Room database that stores ClipboardModel rows at schema version 1, with schema
 * export turned off, and exposes its ClipboardDAO. Room generates the concrete subclass of this
 * abstract class.
 */
package com.norletor.phonekeyboard.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.norletor.phonekeyboard.data.local.ClipboardDAO;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;


@Database(entities = {ClipboardModel.class}, exportSchema = false, version = 1)
public abstract class ClipboardModelDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    public static final String DATABASE_NAME = "clipboard_model_db";

    public abstract ClipboardDAO clipboardDAO();

    /**
     * The Kotlin companion object of the database; it holds nothing.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
