/*
 * Room database holding one table, ClipboardModel. createOpenHelper connects the schema delegate
 * to SQLite through RoomOpenHelper, and the invalidation tracker watches that table so observers
 * refresh after writes. The DAO is made on its first request and then shared.
 */
package com.norletor.phonekeyboard.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norletor.phonekeyboard.data.local.ClipboardDAO;
import com.norletor.phonekeyboard.data.local.ClipboardDAO_Impl;

import db.schema.ClipboardModelOpenHelperDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder finds by name (ClipboardModelDatabase + "_Impl"); kept by hand, like
 * the DAO implementations, since no Room annotation processor runs.
 */
public final class ClipboardModelDatabase_Impl extends ClipboardModelDatabase {
  /**
   * volatile so that the double-checked creation in clipboardDAO publishes a fully built DAO to
   * other threads.
   */
  private volatile ClipboardDAO _clipboardDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares this identity hash, passed as both the current and the legacy hash, with the
    // one stored in the file on open, and refuses a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new ClipboardModelOpenHelperDelegate(this), "5b7561f143493f512d60e9e9cca74f43", "5b7561f143493f512d60e9e9cca74f43");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ClipboardModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; endTransaction in finally rolls it back if
      // setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ClipboardModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file, and VACUUM, which SQLite
      // refuses inside a transaction, then shrinks that file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check that the converters the DAO needs were registered.
    _typeConvertersMap.put(ClipboardDAO.class, ClipboardDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ClipboardDAO clipboardDAO() {
    // Fast path without locking; the second null check inside synchronized keeps two threads from
    // each creating a DAO.
    if (_clipboardDAO != null) {
      return _clipboardDAO;
    } else {
      synchronized(this) {
        if(_clipboardDAO == null) {
          _clipboardDAO = new ClipboardDAO_Impl(this);
        }
        return _clipboardDAO;
      }
    }
  }

  // The open-helper delegate lives in db.schema, outside RoomDatabase's package and class tree, so
  // it reaches these protected members through the public methods below.
  public List<? extends Callback> getCallbacks() {
    return mCallbacks;
  }

  public void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }
}
