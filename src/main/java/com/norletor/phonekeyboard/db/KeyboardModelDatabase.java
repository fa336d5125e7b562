/*
 * Declares the Room database holding KeyboardModel and StickerModel tables at schema version 7,
 * with schema export on and KeyboardModelStringConverter registered for column types Room cannot
 * store directly. It exposes KeyboardModelDAO and three Migration constants built from
 * SchemaMigration with the arguments 6, 7 and 8.
 */
package com.norletor.phonekeyboard.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import com.norletor.phonekeyboard.data.local.KeyboardModelDAO;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import db.schema.KeyboardModelStringConverter;

@TypeConverters({KeyboardModelStringConverter.class})
@Database(entities = {KeyboardModel.class, StickerModel.class}, exportSchema = true, version = 7)
public abstract class KeyboardModelDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    public static final String DATABASE_NAME = "keyboard_model_db";
    // A Migration only takes effect once it is added to the Room database builder.
    public static final Migration MIGRATION_4_5 = new SchemaMigration(6);
    public static final Migration MIGRATION_5_6 = new SchemaMigration(7);
    public static final Migration MIGRATION_6_7 = new SchemaMigration(8);

    public abstract KeyboardModelDAO KeyboardModelDAO();

    /**
     * The Kotlin companion object of the database; it holds nothing.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
