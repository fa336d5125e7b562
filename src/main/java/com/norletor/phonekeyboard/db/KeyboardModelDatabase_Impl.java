/*
 * Room database with two tables, KeyboardModel and StickerModel, both watched by its invalidation
 * tracker and both emptied together by clearAllTables. The open helper joins the schema delegate
 * to SQLite with an identity hash, and KeyboardModelDAO serves the tables through one lazily
 * created DAO instance.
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

import com.norletor.phonekeyboard.data.local.KeyboardModelDAO;
import com.norletor.phonekeyboard.data.local.KeyboardModelDAO_Impl;

import db.schema.KeyboardModelOpenHelperDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder finds by name (KeyboardModelDatabase + "_Impl"); kept by hand, like
 * the DAO implementations, since no Room annotation processor runs.
 */
public final class KeyboardModelDatabase_Impl extends KeyboardModelDatabase {
  /**
   * Written once under the lock and read without it; volatile makes that unlocked read see the
   * finished object.
   */
  private volatile KeyboardModelDAO _keyboardModelDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The same hash fills the current and legacy slots; opening a file whose stored hash differs
    // from it fails in RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new KeyboardModelOpenHelperDelegate(this), "62193dc91d9723533bf17c531269d914", "62193dc91d9723533bf17c531269d914");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Listing both tables means observers of either one are told after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "KeyboardModel", "StickerModel");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in the second also undoes the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `KeyboardModel`");
      _db.execSQL("DELETE FROM `StickerModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flushes the write-ahead log before VACUUM reclaims the freed pages; VACUUM is skipped
      // while an outer transaction is still open, since SQLite rejects it there.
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
    // Room uses this map to confirm that the DAO's converters were supplied.
    _typeConvertersMap.put(KeyboardModelDAO.class, KeyboardModelDAO_Impl.getRequiredConverters());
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
  public KeyboardModelDAO KeyboardModelDAO() {
    if (_keyboardModelDAO != null) {
      return _keyboardModelDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock, so concurrent first calls still create a single DAO.
        if(_keyboardModelDAO == null) {
          _keyboardModelDAO = new KeyboardModelDAO_Impl(this);
        }
        return _keyboardModelDAO;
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
