/*
 * Supplies the Room open-helper hooks for a one-table database of clipboard entries, each a
 * non-null text keyed by its integer time. Room calls createAllTables on a new file, dropAllTables
 * on a destructive migration, onValidateSchema to compare the on-disk table with the expected
 * shape, and onOpen once a connection is ready. Each lifecycle hook forwards to every callback
 * registered on the shared database object. onOpen first hands the connection to that object and
 * starts its invalidation tracker.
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

import com.norletor.phonekeyboard.db.ClipboardModelDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ClipboardModelOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Shared by all hooks: it supplies the registered callbacks and, in onOpen, receives the live
     * connection.
     */
    public final ClipboardModelDatabase_Impl db;

    public ClipboardModelOpenHelperDelegate(ClipboardModelDatabase_Impl clipboardModelDatabase_Impl) {
        // Passes schema version 1 to the base delegate; Room compares it with the version stored
        // in the file to decide whether a migration runs.
        super(1);
        this.db = clipboardModelDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // time is the sole primary key, so two entries stamped with the same time cannot both be
        // stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClipboardModel` (`text` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 holds the identity hash that Room reads back on open to check that
        // the file matches this schema; INSERT OR REPLACE keeps a single row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b7561f143493f512d60e9e9cca74f43')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ClipboardModel`");
        // A null callback list skips notification, and the list size is read once before the loop.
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
        // The connection is attached and the invalidation tracker initialized before any callback
        // runs, so a callback that works through the database object finds it ready.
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
        // Removes Room's full-text-search sync triggers before a migration; createAllTables
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, Column> columnsClipboardModel = new HashMap<String, Column>(2);
        // text is NOT NULL and outside the key (position 0); time is NOT NULL and the first key
        // column (position 1). Both must match the CREATE statement exactly.
        columnsClipboardModel.put("text", new Column("text", "TEXT", true, 0, null, 1));
        columnsClipboardModel.put("time", new Column("time", "INTEGER", true, 1, null, 1));
        final HashSet<ForeignKey> foreignKeysClipboardModel = new HashSet<ForeignKey>(0);
        final HashSet<Index> indicesClipboardModel = new HashSet<Index>(0);
        final TableInfo infoClipboardModel = new TableInfo("ClipboardModel", columnsClipboardModel, foreignKeysClipboardModel, indicesClipboardModel);
        final TableInfo existingClipboardModel = TableInfo.read(db, "ClipboardModel");
        // Any difference from the on-disk description, such as a missing column or changed
        // nullability, gives a failed result whose message shows the expected and found
        // descriptions side by side.
        if (!infoClipboardModel.equals(existingClipboardModel)) {
            return new RoomOpenHelper.ValidationResult(false, "ClipboardModel(com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel).\n Expected:\n" + infoClipboardModel + "\n Found:\n" + existingClipboardModel);
        } else {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
