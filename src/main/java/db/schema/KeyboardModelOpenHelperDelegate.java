/*
 * Supplies the Room open-helper hooks for a database with two tables: keyboard themes and
 * stickers, each keyed by an integer id. Room calls createAllTables on a new file, dropAllTables
 * on a destructive migration, onValidateSchema after creation or migration to check both tables
 * against their expected shapes, and onOpen when a connection is ready. Each lifecycle hook
 * forwards to every callback registered on the shared database object. onOpen first attaches the
 * connection and starts the invalidation tracker so callbacks see a ready object. Validation
 * checks KeyboardModel first and reaches StickerModel only if the first table matches.
 */
package db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norletor.phonekeyboard.db.KeyboardModelDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class KeyboardModelOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Shared by all hooks: it supplies the registered callbacks and, in onOpen, receives the live
     * connection.
     */
    public final KeyboardModelDatabase_Impl db;

    public KeyboardModelOpenHelperDelegate(KeyboardModelDatabase_Impl keyboardModelDatabase_Impl) {
        // Passes schema version 7 to the base delegate; Room compares it with the file's stored
        // version to choose between opening directly and migrating.
        super(7);
        this.db = keyboardModelDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Only id is the key; columns without NOT NULL, such as defaultKeyBackground,
        // distanceTextToBottom and colorSearchMap, may hold NULL. Any change here must be mirrored
        // in the expected Column entries in onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyboardModel` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `keyMap` TEXT NOT NULL, `defaultKeyBackground` TEXT, `keyboardBackground` TEXT NOT NULL, `keyboardForeground` TEXT, `previewBackground` TEXT, `popupBackground` TEXT, `effectImage` TEXT, `keyTextColor` TEXT NOT NULL, `keyTextSize` REAL NOT NULL, `keyFont` TEXT NOT NULL, `keySmallFont` TEXT NOT NULL, `distanceTextToBottom` INTEGER, `distanceTextToBottomException` TEXT NOT NULL, `isDrawTopKey` INTEGER NOT NULL, `previewLayout` TEXT, `actionTint` TEXT, `keyTextLabelColor` TEXT, `keyboardType` TEXT NOT NULL, `keyDrawableList` TEXT NOT NULL, `keyColorList` TEXT NOT NULL, `displayedName` TEXT NOT NULL, `keySearchMap` TEXT, `colorSearchMap` TEXT, PRIMARY KEY(`id`))");
        // Stickers live in their own table with no foreign key to KeyboardModel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickerModel` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sticker` TEXT NOT NULL, `displayedName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 holds the identity hash that Room checks on open; INSERT OR REPLACE
        // keeps a single row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62193dc91d9723533bf17c531269d914')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Both tables are dropped before callbacks are told of the destructive migration, so
        // callbacks see an empty schema.
        db.execSQL("DROP TABLE IF EXISTS `KeyboardModel`");
        db.execSQL("DROP TABLE IF EXISTS `StickerModel`");
        // A null callback list skips notification, and the size is read once before the loop.
        List callbacks = this.db.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();

            for (int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) this.db.getCallbacks().get(i)).onDestructiveMigration(db);
            }
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = this.db.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();

            for (int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) this.db.getCallbacks().get(i)).onCreate(db);
            }
        }

    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is attached and the tracker initialized before callbacks run, so a
        // callback that queries through the database object finds it ready.
        this.db.setDatabase(db);
        this.db.internalInitInvalidationTracker(db);
        List callbacks = this.db.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();

            for (int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) this.db.getCallbacks().get(i)).onOpen(db);
            }
        }

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before a migration; neither table here is
        // an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Initial capacity 26 equals the number of KeyboardModel columns. Each Column gives the
        // name, SQL type, whether it is NOT NULL, and its primary-key position (0 means not part
        // of the key).
        HashMap<String, Column> columnsKeyboardModel = new HashMap<String, Column>(26);
        // id is the first and only key column (position 1), matching PRIMARY KEY(`id`).
        columnsKeyboardModel.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        columnsKeyboardModel.put("name", new Column("name", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("categoryId", new Column("categoryId", "INTEGER", true, 0, null, 1));
        columnsKeyboardModel.put("keyMap", new Column("keyMap", "TEXT", true, 0, null, 1));
        // false marks a nullable column; it must match the absence of NOT NULL for this column in
        // the CREATE statement.
        columnsKeyboardModel.put("defaultKeyBackground", new Column("defaultKeyBackground", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("keyboardBackground", new Column("keyboardBackground", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("keyboardForeground", new Column("keyboardForeground", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("previewBackground", new Column("previewBackground", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("popupBackground", new Column("popupBackground", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("effectImage", new Column("effectImage", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("keyTextColor", new Column("keyTextColor", "TEXT", true, 0, null, 1));
        // Declared REAL; a different type affinity on disk makes the comparison below fail.
        columnsKeyboardModel.put("keyTextSize", new Column("keyTextSize", "REAL", true, 0, null, 1));
        columnsKeyboardModel.put("keyFont", new Column("keyFont", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("keySmallFont", new Column("keySmallFont", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("distanceTextToBottom", new Column("distanceTextToBottom", "INTEGER", false, 0, null, 1));
        columnsKeyboardModel.put("distanceTextToBottomException", new Column("distanceTextToBottomException", "TEXT", true, 0, null, 1));
        // Declared INTEGER and NOT NULL.
        columnsKeyboardModel.put("isDrawTopKey", new Column("isDrawTopKey", "INTEGER", true, 0, null, 1));
        columnsKeyboardModel.put("previewLayout", new Column("previewLayout", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("actionTint", new Column("actionTint", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("keyTextLabelColor", new Column("keyTextLabelColor", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("keyboardType", new Column("keyboardType", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("keyDrawableList", new Column("keyDrawableList", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("keyColorList", new Column("keyColorList", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("displayedName", new Column("displayedName", "TEXT", true, 0, null, 1));
        columnsKeyboardModel.put("keySearchMap", new Column("keySearchMap", "TEXT", false, 0, null, 1));
        columnsKeyboardModel.put("colorSearchMap", new Column("colorSearchMap", "TEXT", false, 0, null, 1));
        final HashSet<ForeignKey> foreignKeysKeyboardModel = new HashSet<ForeignKey>(0);
        final HashSet<Index> indicesKeyboardModel = new HashSet<Index>(0);
        final TableInfo infoKeyboardModel = new TableInfo("KeyboardModel", columnsKeyboardModel, foreignKeysKeyboardModel, indicesKeyboardModel);
        // Reads the live table's columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo existingKeyboardModel = TableInfo.read(db, "KeyboardModel");
        // On a mismatch validation returns at once, so a wrong KeyboardModel table hides any
        // StickerModel mismatch until the first is resolved.
        if (!infoKeyboardModel.equals(existingKeyboardModel)) {
            return new RoomOpenHelper.ValidationResult(false, "KeyboardModel(com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel).\n Expected:\n" + infoKeyboardModel + "\n Found:\n" + existingKeyboardModel);
        } else {
            // Built only after KeyboardModel matched; capacity 4 equals the StickerModel column
            // count.
            HashMap<String, Column> columnsStickerModel = new HashMap<String, Column>(4);
            // id is the sole key column (position 1); the other three are NOT NULL text.
            columnsStickerModel.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            columnsStickerModel.put("name", new Column("name", "TEXT", true, 0, null, 1));
            columnsStickerModel.put("sticker", new Column("sticker", "TEXT", true, 0, null, 1));
            columnsStickerModel.put("displayedName", new Column("displayedName", "TEXT", true, 0, null, 1));
            final HashSet<ForeignKey> foreignKeysStickerModel = new HashSet<ForeignKey>(0);
            final HashSet<Index> indicesStickerModel = new HashSet<Index>(0);
            final TableInfo infoStickerModel = new TableInfo("StickerModel", columnsStickerModel, foreignKeysStickerModel, indicesStickerModel);
            final TableInfo existingStickerModel = TableInfo.read(db, "StickerModel");
            // A failed result's message names the table and shows the expected and found
            // descriptions.
            if (!infoStickerModel.equals(existingStickerModel)) {
                return new RoomOpenHelper.ValidationResult(false, "StickerModel(com.norletor.phonekeyboard.service.keyboard.model.StickerModel).\n Expected:\n" + infoStickerModel + "\n Found:\n" + existingStickerModel);
            } else {
                // Success requires both tables to match; the message is null.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
