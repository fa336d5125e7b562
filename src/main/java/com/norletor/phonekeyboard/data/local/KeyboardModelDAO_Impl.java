/*
 * Stores and loads keyboard themes and sticker sets in two SQLite tables through Room. Writes go
 * through two insertion adapters, which bind each model field to a numbered placeholder, turning
 * structured fields into text and a KeyboardType into its constant name. Reads run a SELECT, look
 * up every column index once, then rebuild each row into a new model. Every insert and delete runs
 * in its own transaction on the shared RoomDatabase, and every public method first asserts it is
 * not inside a suspending transaction. Once a cursor or shared statement exists, a finally block
 * closes or releases it, so a failing parse or delete still frees it.
 */
package com.norletor.phonekeyboard.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import db.schema.KeyboardModelStringConverter;


import kotlin.jvm.internal.Intrinsics;

/**
 * Data access for the KeyboardModel and StickerModel tables. Structured fields are stored as text
 * written by KeyboardModelStringConverter.serialize and rebuilt by the static parse methods of
 * KeyboardModelStringConverter. A change to either format therefore has to be made on both sides,
 * or rows already on disk stop parsing.
 */
public final class KeyboardModelDAO_Impl implements KeyboardModelDAO {
   /**
    * The database every method runs on. Inserts and deletes open and end transactions on it, and
    * reads pass it to DBUtil.query. Each adapter and shared statement below is built against this
    * same instance in the constructor.
    */
   private final RoomDatabase __db;
   /**
    * Turns one KeyboardModel into a bound INSERT OR REPLACE. insert(KeyboardModel) uses it only
    * inside a transaction.
    */
   private final EntityInsertionAdapter<KeyboardModel> __insertionAdapterOfKeyboardModel;
   /**
    * Same role as the adapter above, for StickerModel rows, used by insert(StickerModel).
    */
   private final EntityInsertionAdapter<StickerModel> __insertionAdapterOfStickerModel;
   /**
    * One converter instance kept for the object's lifetime. The serialize and parse calls below
    * are static and go through the class. The instance is only touched by converter.getClass(),
    * which would throw a NullPointerException on a null reference and otherwise discards its
    * result.
    */
   private final KeyboardModelStringConverter __keyboardModelConverter = new KeyboardModelStringConverter();
   /**
    * Reusable DELETE for one KeyboardModel row. acquire hands out a statement and release must
    * give it back, which delete does in its finally block.
    */
   private final SharedSQLiteStatement __preparedStmtOfDelete;
   /**
    * Reusable DELETE for one StickerModel row, paired with deleteSticker in the same acquire and
    * release pattern.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteSticker;

   /**
    * Builds the two insertion adapters and two delete statements against the given database. Each
    * createQuery only supplies SQL text, which Room compiles when a statement is first acquired.
    */
   public KeyboardModelDAO_Impl(RoomDatabase database) {
      this.__db = database;
      // The 26 columns in this INSERT must keep the same order as the bind positions 1 to 26
      // below. Adding a column means adding it to the column list, adding one more '?', and
      // binding it at the new position.
      this.__insertionAdapterOfKeyboardModel = new EntityInsertionAdapter<KeyboardModel>(database) {
         @Override
         public String createQuery() {
            // With OR REPLACE, a new row that breaks a UNIQUE or PRIMARY KEY constraint makes
            // SQLite delete the conflicting row first. Inserting a model whose key is already
            // stored therefore overwrites that row instead of failing.
            return "INSERT OR REPLACE INTO `KeyboardModel` (`id`,`name`,`categoryId`,`keyMap`,`defaultKeyBackground`,`keyboardBackground`,`keyboardForeground`,`previewBackground`,`popupBackground`,`effectImage`,`keyTextColor`,`keyTextSize`,`keyFont`,`keySmallFont`,`distanceTextToBottom`,`distanceTextToBottomException`,`isDrawTopKey`,`previewLayout`,`actionTint`,`keyTextLabelColor`,`keyboardType`,`keyDrawableList`,`keyColorList`,`displayedName`,`keySearchMap`,`colorSearchMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, KeyboardModel value) {
            // Positions are 1-based, as SQLite requires. The id is always bound as an integer.
            statement.bindLong(1, (long)value.getId());
            // Plain nullable strings follow this pattern throughout: a Java null becomes SQL NULL,
            // and the read methods turn NULL back into null.
            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            // categoryId is a primitive int, so it is always bound and never NULL.
            statement.bindLong(3, (long)value.getCategoryId());
            // keyMap must not be null: checkNotNullParameter throws before column 4 is bound, and
            // the whole insert fails. A present map is always written as text, so this binder
            // never leaves column 4 NULL.
            KeyboardModelStringConverter converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
            Map<Integer, KeyboardModel.KeyBackground> keyMap = value.getKeyMap();
            converter.getClass();
            Intrinsics.checkNotNullParameter(keyMap, "map");
            statement.bindString(4, KeyboardModelStringConverter.serialize(keyMap));
            String serialized;
            // A null default key background is written as an empty string, not SQL NULL. On read
            // the column is then not NULL, so parseKeyBackground is called with "" instead of the
            // null branch, and what comes back depends on that parser.
            if (value.getDefaultKeyBackground() == null) {
               serialized = "";
            } else {
               converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
               KeyboardModel.KeyBackground defaultKeyBackground = value.getDefaultKeyBackground();
               converter.getClass();
               serialized = KeyboardModelStringConverter.serialize(defaultKeyBackground);
            }

            statement.bindString(5, serialized);
            // The keyboard background and foreground use the same empty-string rule for null. Both
            // are serialized by the KeyboardBackground overload.
            if (value.getKeyboardBackground() == null) {
               serialized = "";
            } else {
               converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
               KeyboardModel.KeyboardBackground keyboardBackground = value.getKeyboardBackground();
               converter.getClass();
               serialized = KeyboardModelStringConverter.serialize(keyboardBackground);
            }

            statement.bindString(6, serialized);
            if (value.getKeyboardForeground() == null) {
               serialized = "";
            } else {
               converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
               KeyboardModel.KeyboardBackground keyboardForeground = value.getKeyboardForeground();
               converter.getClass();
               serialized = KeyboardModelStringConverter.serialize(keyboardForeground);
            }

            statement.bindString(7, serialized);
            // Columns 8 to 11 are optional strings stored as they are, with null kept as SQL NULL.
            if (value.getPreviewBackground() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getPreviewBackground());
            }

            if (value.getPopupBackground() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getPopupBackground());
            }

            if (value.getEffectImage() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.getEffectImage());
            }

            if (value.getKeyTextColor() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getKeyTextColor());
            }

            // The float size is widened to double for binding, and getFloat narrows it back on
            // read. A value such as 14.5f therefore comes back unchanged.
            statement.bindDouble(12, (double)value.getKeyTextSize());
            if (value.getKeyFont() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, value.getKeyFont());
            }

            if (value.getKeySmallFont() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, value.getKeySmallFont());
            }

            // distanceTextToBottom is a boxed Integer. Null stays SQL NULL, and a number such as
            // 12 is bound as the long 12, so reads can tell an unset value from 0.
            if (value.getDistanceTextToBottom() == null) {
               statement.bindNull(15);
            } else {
               statement.bindLong(15, value.getDistanceTextToBottom().intValue());
            }

            // The exception list is mandatory: a null list throws at the check. An empty list is
            // serialized and stored.
            converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
            List<Integer> distanceTextToBottomException = value.getDistanceTextToBottomException();
            converter.getClass();
            Intrinsics.checkNotNullParameter(distanceTextToBottomException, "list");
            statement.bindString(16, KeyboardModelStringConverter.serialize(distanceTextToBottomException));
            // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
            // non-zero value as true.
            statement.bindLong(17, (long)(value.isDrawTopKey() ? 1 : 0));
            if (value.getPreviewLayout() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, value.getPreviewLayout());
            }

            if (value.getActionTint() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, value.getActionTint());
            }

            if (value.getKeyTextLabelColor() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, value.getKeyTextLabelColor());
            }

            // The keyboard type is stored by its constant name; for example, CIRCULAR_ROW_COLOR
            // becomes the text "CIRCULAR_ROW_COLOR". Renaming an enum constant therefore makes
            // rows stored under the old name fail to read.
            if (value.getKeyboardType() == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, KeyboardModelDAO_Impl.this.__KeyboardType_enumToString(value.getKeyboardType()));
            }

            // keyDrawableList and keyColorList must be non-null. Each check throws, with the label
            // "videos", if its list is null.
            converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
            List<String> stringList = value.getKeyDrawableList();
            converter.getClass();
            Intrinsics.checkNotNullParameter(stringList, "videos");
            statement.bindString(22, KeyboardModelStringConverter.serialize(stringList));
            converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
            stringList = value.getKeyColorList();
            converter.getClass();
            Intrinsics.checkNotNullParameter(stringList, "videos");
            statement.bindString(23, KeyboardModelStringConverter.serialize(stringList));
            if (value.getDisplayedName() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, value.getDisplayedName());
            }

            // The two search lists are the only serialized fields where a null value is kept as
            // SQL NULL. The reads map NULL back to null without calling the parser, so a null list
            // round-trips as null.
            if (value.getKeySearchMap() == null) {
               serialized = null;
            } else {
               converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
               stringList = value.getKeySearchMap();
               converter.getClass();
               Intrinsics.checkNotNullParameter(stringList, "videos");
               serialized = KeyboardModelStringConverter.serialize(stringList);
            }

            // If serialize returned null for a present list, column 25 would also be stored as
            // NULL and read back as a null list.
            if (serialized == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, serialized);
            }

            if (value.getColorSearchMap() == null) {
               serialized = null;
            } else {
               converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
               stringList = value.getColorSearchMap();
               converter.getClass();
               Intrinsics.checkNotNullParameter(stringList, "videos");
               serialized = KeyboardModelStringConverter.serialize(stringList);
            }

            // Same rule for column 26 as for column 25 above.
            if (serialized == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, serialized);
            }

         }
      };
      // Sticker rows use the same positional scheme with four columns. The sticker list is
      // mandatory and is always stored as serialized text.
      this.__insertionAdapterOfStickerModel = new EntityInsertionAdapter<StickerModel>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `StickerModel` (`id`,`name`,`sticker`,`displayedName`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, StickerModel value) {
            // Bind positions 1 to 4 must follow the column order in the createQuery above.
            statement.bindLong(1, (long)value.getId());
            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            // A null sticker list throws at the check, so the row is never written.
            KeyboardModelStringConverter converter = KeyboardModelDAO_Impl.this.__keyboardModelConverter;
            List<String> sticker = value.getSticker();
            converter.getClass();
            Intrinsics.checkNotNullParameter(sticker, "videos");
            statement.bindString(3, KeyboardModelStringConverter.serialize(sticker));
            if (value.getDisplayedName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getDisplayedName());
            }

         }
      };
      // Each delete statement binds a single parameter, the id. Deleting an id that has no row
      // changes nothing and raises no error.
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM KeyboardModel WHERE id = ?";
         }
      };
      this.__preparedStmtOfDeleteSticker = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM StickerModel WHERE id = ?";
         }
      };
   }

   /**
    * Writes a KeyboardType as its exact constant name. The switch lists five constants; any other
    * constant reaches default and throws. Because bind runs inside insert's transaction, that
    * exception skips setTransactionSuccessful, so nothing is committed.
    */
   private String __KeyboardType_enumToString(KeyboardType _value) {
      // bind checks getKeyboardType for null before calling this method, but the method still maps
      // null to null.
      if (_value == null) {
         return null;
      } else {
         switch(_value) {
         case NORMAL:
            return "NORMAL";
         case IMAGE:
            return "IMAGE";
         case CIRCULAR_COLOR:
            return "CIRCULAR_COLOR";
         case CIRCULAR_COLOR_INCLUDE_NUMBER:
            return "CIRCULAR_COLOR_INCLUDE_NUMBER";
         case CIRCULAR_ROW_COLOR:
            return "CIRCULAR_ROW_COLOR";
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
         }
      }
   }

   /**
    * Reverse of __KeyboardType_enumToString. Matching is exact and case-sensitive: "NORMAL" gives
    * NORMAL, but "normal" or a name not in the switch throws IllegalArgumentException. That
    * exception leaves the read methods after their finally block closes the cursor, so one bad row
    * fails the whole call.
    */
   private KeyboardType __KeyboardType_stringToEnum(String _value) {
      // A null column text yields a KeyboardModel with no type rather than an error.
      if (_value == null) {
         return null;
      } else {
         switch(_value) {
         case "CIRCULAR_COLOR_INCLUDE_NUMBER":
            return KeyboardType.CIRCULAR_COLOR_INCLUDE_NUMBER;
         case "NORMAL":
            return KeyboardType.NORMAL;
         case "CIRCULAR_COLOR":
            return KeyboardType.CIRCULAR_COLOR;
         case "IMAGE":
            return KeyboardType.IMAGE;
         case "CIRCULAR_ROW_COLOR":
            return KeyboardType.CIRCULAR_ROW_COLOR;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
         }
      }
   }

   /**
    * Reports converters this class expects to receive from outside. It creates its own
    * KeyboardModelStringConverter in a field initializer, and the list returned is empty.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void delete(int id) {
      // Room's guard, which throws if this blocking call runs inside a suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      // acquire hands out the cached compiled statement when it is free, and otherwise compiles a
      // separate one. release below must be reached in both cases.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
      _stmt.bindLong(1, (long)id);
      // The transaction begins only after binding; from here the finally block must always end it.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // This only marks success; the commit itself happens in endTransaction.
         this.__db.setTransactionSuccessful();
      } finally {
         // endTransaction commits if success was marked and rolls back otherwise. The statement is
         // released afterwards, so it is returned for reuse whether the delete worked or not.
         this.__db.endTransaction();
         this.__preparedStmtOfDelete.release(_stmt);
      }

   }

   @Override
   public void deleteSticker(int id) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteSticker.acquire();
      _stmt.bindLong(1, (long)id);
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteSticker.release(_stmt);
      }

   }

   @Override
   public List<KeyboardModel> getAll() {
      // A pooled query with zero bind arguments. It goes back to the pool in the finally block,
      // together with the cursor.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM KeyboardModel", 0);
      this.__db.assertNotSuspendingTransaction();
      // false asks Room not to copy the cursor into memory, and null passes no cancellation
      // signal. The cursor is opened before the try, so the finally block only covers work after
      // it exists.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      ArrayList<KeyboardModel> _result;
      try {
         // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. A table
         // lacking any of the 26 names fails here, before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
         int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
         int _cursorIndexOfDefaultKeyBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultKeyBackground");
         int _cursorIndexOfKeyboardBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardBackground");
         int _cursorIndexOfKeyboardForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardForeground");
         int _cursorIndexOfPreviewBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "previewBackground");
         int _cursorIndexOfPopupBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "popupBackground");
         int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effectImage");
         int _cursorIndexOfKeyTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextColor");
         int _cursorIndexOfKeyTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextSize");
         int _cursorIndexOfKeyFont = CursorUtil.getColumnIndexOrThrow(_cursor, "keyFont");
         int _cursorIndexOfKeySmallFont = CursorUtil.getColumnIndexOrThrow(_cursor, "keySmallFont");
         int _cursorIndexOfDistanceTextToBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTextToBottom");
         int _cursorIndexOfDistanceTextToBottomException = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTextToBottomException");
         int _cursorIndexOfIsDrawTopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrawTopKey");
         int _cursorIndexOfPreviewLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "previewLayout");
         int _cursorIndexOfActionTint = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTint");
         int _cursorIndexOfKeyTextLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextLabelColor");
         int _cursorIndexOfKeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
         int _cursorIndexOfKeyDrawableList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDrawableList");
         int _cursorIndexOfKeyColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyColorList");
         int _cursorIndexOfDisplayedName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedName");
         int _cursorIndexOfKeySearchMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keySearchMap");
         int _cursorIndexOfColorSearchMap = CursorUtil.getColumnIndexOrThrow(_cursor, "colorSearchMap");
         // getCount sizes the list up front, so adding each row does not have to grow it.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            // keyMap is parsed even when the column is NULL; parseMapIntKeyBackground then
            // receives null. Rows written by this class always hold text here.
            String _tmpKeyMapString = _cursor.isNull(_cursorIndexOfKeyMap) ? null : _cursor.getString(_cursorIndexOfKeyMap);
            this.__keyboardModelConverter.getClass();
            Map _tmpKeyMap = KeyboardModelStringConverter.parseMapIntKeyBackground(_tmpKeyMapString);
            // defaultKeyBackground is parsed only for non-NULL text. A null model value was
            // written as "", so it goes to the parser rather than to this null branch.
            String _tmpDefaultKeyBackgroundString = _cursor.isNull(_cursorIndexOfDefaultKeyBackground) ? null : _cursor.getString(_cursorIndexOfDefaultKeyBackground);
            KeyboardModel.KeyBackground _tmpDefaultKeyBackground;
            if (_tmpDefaultKeyBackgroundString == null) {
               _tmpDefaultKeyBackground = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpDefaultKeyBackground = KeyboardModelStringConverter.parseKeyBackground(_tmpDefaultKeyBackgroundString);
            }

            // keyboardBackground has no null guard: the text, or null for SQL NULL, goes straight
            // to parseKeyboardBackground. The foreground below is guarded instead.
            String _tmpKeyboardBackgroundString = _cursor.isNull(_cursorIndexOfKeyboardBackground) ? null : _cursor.getString(_cursorIndexOfKeyboardBackground);
            this.__keyboardModelConverter.getClass();
            KeyboardModel.KeyboardBackground _tmpKeyboardBackground = KeyboardModelStringConverter.parseKeyboardBackground(_tmpKeyboardBackgroundString);
            String _tmpKeyboardForegroundString = _cursor.isNull(_cursorIndexOfKeyboardForeground) ? null : _cursor.getString(_cursorIndexOfKeyboardForeground);
            KeyboardModel.KeyboardBackground _tmpKeyboardForeground;
            if (_tmpKeyboardForegroundString == null) {
               _tmpKeyboardForeground = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpKeyboardForeground = KeyboardModelStringConverter.parseKeyboardBackground(_tmpKeyboardForegroundString);
            }

            String _tmpPreviewBackground = _cursor.isNull(_cursorIndexOfPreviewBackground) ? null : _cursor.getString(_cursorIndexOfPreviewBackground);
            String _tmpPopupBackground = _cursor.isNull(_cursorIndexOfPopupBackground) ? null : _cursor.getString(_cursorIndexOfPopupBackground);
            String _tmpEffectImage = _cursor.isNull(_cursorIndexOfEffectImage) ? null : _cursor.getString(_cursorIndexOfEffectImage);
            String _tmpKeyTextColor = _cursor.isNull(_cursorIndexOfKeyTextColor) ? null : _cursor.getString(_cursorIndexOfKeyTextColor);
            // getFloat narrows the stored double, and values written from a float come back exact.
            float _tmpKeyTextSize = _cursor.getFloat(_cursorIndexOfKeyTextSize);
            String _tmpKeyFont = _cursor.isNull(_cursorIndexOfKeyFont) ? null : _cursor.getString(_cursorIndexOfKeyFont);
            String _tmpKeySmallFont = _cursor.isNull(_cursorIndexOfKeySmallFont) ? null : _cursor.getString(_cursorIndexOfKeySmallFont);
            Integer _tmpDistanceTextToBottom;
            // isNull is checked first because getInt returns a primitive and cannot express NULL.
            // This keeps an unset distance distinct from 0.
            if (_cursor.isNull(_cursorIndexOfDistanceTextToBottom)) {
               _tmpDistanceTextToBottom = null;
            } else {
               _tmpDistanceTextToBottom = _cursor.getInt(_cursorIndexOfDistanceTextToBottom);
            }

            String _tmpDistanceTextToBottomExceptionString = _cursor.isNull(_cursorIndexOfDistanceTextToBottomException) ? null : _cursor.getString(_cursorIndexOfDistanceTextToBottomException);
            this.__keyboardModelConverter.getClass();
            // Parsed without a null guard, like keyMap, since bind always stores text for this
            // list.
            List _tmpDistanceTextToBottomException = KeyboardModelStringConverter.parseListInt(_tmpDistanceTextToBottomExceptionString);
            // Any non-zero stored value counts as true: 1 becomes true and 0 becomes false.
            boolean _tmpIsDrawTopKey = _cursor.getInt(_cursorIndexOfIsDrawTopKey) != 0;
            String _tmpPreviewLayout = _cursor.isNull(_cursorIndexOfPreviewLayout) ? null : _cursor.getString(_cursorIndexOfPreviewLayout);
            String _tmpActionTint = _cursor.isNull(_cursorIndexOfActionTint) ? null : _cursor.getString(_cursorIndexOfActionTint);
            String _tmpKeyTextLabelColor = _cursor.isNull(_cursorIndexOfKeyTextLabelColor) ? null : _cursor.getString(_cursorIndexOfKeyTextLabelColor);
            // Read without an isNull check and passed straight to __KeyboardType_stringToEnum.
            // That method returns null for null text and throws for an unknown name.
            KeyboardType _tmpKeyboardType = this.__KeyboardType_stringToEnum(_cursor.getString(_cursorIndexOfKeyboardType));
            String _tmpKeyDrawableListString = _cursor.isNull(_cursorIndexOfKeyDrawableList) ? null : _cursor.getString(_cursorIndexOfKeyDrawableList);
            this.__keyboardModelConverter.getClass();
            // Both style lists are parsed without a guard, matching the rule that bind always
            // stores text for them.
            List _tmpKeyDrawableList = KeyboardModelStringConverter.parseStringList(_tmpKeyDrawableListString);
            String _tmpKeyColorListString = _cursor.isNull(_cursorIndexOfKeyColorList) ? null : _cursor.getString(_cursorIndexOfKeyColorList);
            this.__keyboardModelConverter.getClass();
            List _tmpKeyColorList = KeyboardModelStringConverter.parseStringList(_tmpKeyColorListString);
            String _tmpDisplayedName = _cursor.isNull(_cursorIndexOfDisplayedName) ? null : _cursor.getString(_cursorIndexOfDisplayedName);
            // Unlike every other serialized column, the search lists turn SQL NULL straight back
            // into a null list without calling the parser.
            String _tmpKeySearchMapString = _cursor.isNull(_cursorIndexOfKeySearchMap) ? null : _cursor.getString(_cursorIndexOfKeySearchMap);
            List _tmpKeySearchMap;
            if (_tmpKeySearchMapString == null) {
               _tmpKeySearchMap = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpKeySearchMap = KeyboardModelStringConverter.parseStringList(_tmpKeySearchMapString);
            }

            String _tmpColorSearchMapString = _cursor.isNull(_cursorIndexOfColorSearchMap) ? null : _cursor.getString(_cursorIndexOfColorSearchMap);
            List _tmpColorSearchMap;
            if (_tmpColorSearchMapString == null) {
               _tmpColorSearchMap = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpColorSearchMap = KeyboardModelStringConverter.parseStringList(_tmpColorSearchMapString);
            }

            // Arguments must follow the KeyboardModel constructor's own order. Two neighbouring
            // fields of the same type, such as keySearchMap and colorSearchMap, would still
            // compile if swapped and would silently fill the wrong field.
            _result.add(new KeyboardModel(_tmpId, _tmpName, _tmpCategoryId, _tmpKeyMap, _tmpDefaultKeyBackground, _tmpKeyboardBackground, _tmpKeyboardForeground, _tmpPreviewBackground, _tmpPopupBackground, _tmpEffectImage, _tmpKeyTextColor, _tmpKeyTextSize, _tmpKeyFont, _tmpKeySmallFont, _tmpDistanceTextToBottom, _tmpDistanceTextToBottomException, _tmpIsDrawTopKey, _tmpPreviewLayout, _tmpActionTint, _tmpKeyTextLabelColor, _tmpKeyboardType, _tmpKeyDrawableList, _tmpKeyColorList, _tmpDisplayedName, _tmpKeySearchMap, _tmpColorSearchMap));
         }
      } finally {
         // Runs on success and on any parse or enum error. It closes the cursor and returns the
         // query to the pool.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public List<StickerModel> getAllSticker() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerModel", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      ArrayList<StickerModel> _result;
      try {
         // Only four columns are looked up; a missing one throws before the loop.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker");
         int _cursorIndexOfDisplayedName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedName");
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            String _tmpStickerString = _cursor.isNull(_cursorIndexOfSticker) ? null : _cursor.getString(_cursorIndexOfSticker);
            this.__keyboardModelConverter.getClass();
            // parseStringList receives null only for a NULL column, which insert(StickerModel)
            // never writes.
            List _tmpSticker = KeyboardModelStringConverter.parseStringList(_tmpStickerString);
            String _tmpDisplayedName = _cursor.isNull(_cursorIndexOfDisplayedName) ? null : _cursor.getString(_cursorIndexOfDisplayedName);
            _result.add(new StickerModel(_tmpId, _tmpName, _tmpSticker, _tmpDisplayedName));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public List<KeyboardModel> getFirstItems(int limit) {
      // The pooled query declares one argument slot, filled with the limit as a long at position
      // 1.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM KeyboardModel LIMIT ?", 1);
      _statement.bindLong(1, (long)limit);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      ArrayList<KeyboardModel> _result;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
         int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
         int _cursorIndexOfDefaultKeyBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultKeyBackground");
         int _cursorIndexOfKeyboardBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardBackground");
         int _cursorIndexOfKeyboardForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardForeground");
         int _cursorIndexOfPreviewBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "previewBackground");
         int _cursorIndexOfPopupBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "popupBackground");
         int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effectImage");
         int _cursorIndexOfKeyTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextColor");
         int _cursorIndexOfKeyTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextSize");
         int _cursorIndexOfKeyFont = CursorUtil.getColumnIndexOrThrow(_cursor, "keyFont");
         int _cursorIndexOfKeySmallFont = CursorUtil.getColumnIndexOrThrow(_cursor, "keySmallFont");
         int _cursorIndexOfDistanceTextToBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTextToBottom");
         int _cursorIndexOfDistanceTextToBottomException = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTextToBottomException");
         int _cursorIndexOfIsDrawTopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrawTopKey");
         int _cursorIndexOfPreviewLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "previewLayout");
         int _cursorIndexOfActionTint = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTint");
         int _cursorIndexOfKeyTextLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextLabelColor");
         int _cursorIndexOfKeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
         int _cursorIndexOfKeyDrawableList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDrawableList");
         int _cursorIndexOfKeyColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyColorList");
         int _cursorIndexOfDisplayedName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedName");
         int _cursorIndexOfKeySearchMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keySearchMap");
         int _cursorIndexOfColorSearchMap = CursorUtil.getColumnIndexOrThrow(_cursor, "colorSearchMap");
         // Capacity comes from the cursor count, so it is never more than limit when the limit is
         // positive.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            String _tmpKeyMapString = _cursor.isNull(_cursorIndexOfKeyMap) ? null : _cursor.getString(_cursorIndexOfKeyMap);
            this.__keyboardModelConverter.getClass();
            Map _tmpKeyMap = KeyboardModelStringConverter.parseMapIntKeyBackground(_tmpKeyMapString);
            String _tmpDefaultKeyBackgroundString = _cursor.isNull(_cursorIndexOfDefaultKeyBackground) ? null : _cursor.getString(_cursorIndexOfDefaultKeyBackground);
            KeyboardModel.KeyBackground _tmpDefaultKeyBackground;
            if (_tmpDefaultKeyBackgroundString == null) {
               _tmpDefaultKeyBackground = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpDefaultKeyBackground = KeyboardModelStringConverter.parseKeyBackground(_tmpDefaultKeyBackgroundString);
            }

            String _tmpKeyboardBackgroundString = _cursor.isNull(_cursorIndexOfKeyboardBackground) ? null : _cursor.getString(_cursorIndexOfKeyboardBackground);
            this.__keyboardModelConverter.getClass();
            KeyboardModel.KeyboardBackground _tmpKeyboardBackground = KeyboardModelStringConverter.parseKeyboardBackground(_tmpKeyboardBackgroundString);
            String _tmpKeyboardForegroundString = _cursor.isNull(_cursorIndexOfKeyboardForeground) ? null : _cursor.getString(_cursorIndexOfKeyboardForeground);
            KeyboardModel.KeyboardBackground _tmpKeyboardForeground;
            if (_tmpKeyboardForegroundString == null) {
               _tmpKeyboardForeground = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpKeyboardForeground = KeyboardModelStringConverter.parseKeyboardBackground(_tmpKeyboardForegroundString);
            }

            String _tmpPreviewBackground = _cursor.isNull(_cursorIndexOfPreviewBackground) ? null : _cursor.getString(_cursorIndexOfPreviewBackground);
            String _tmpPopupBackground = _cursor.isNull(_cursorIndexOfPopupBackground) ? null : _cursor.getString(_cursorIndexOfPopupBackground);
            String _tmpEffectImage = _cursor.isNull(_cursorIndexOfEffectImage) ? null : _cursor.getString(_cursorIndexOfEffectImage);
            String _tmpKeyTextColor = _cursor.isNull(_cursorIndexOfKeyTextColor) ? null : _cursor.getString(_cursorIndexOfKeyTextColor);
            float _tmpKeyTextSize = _cursor.getFloat(_cursorIndexOfKeyTextSize);
            String _tmpKeyFont = _cursor.isNull(_cursorIndexOfKeyFont) ? null : _cursor.getString(_cursorIndexOfKeyFont);
            String _tmpKeySmallFont = _cursor.isNull(_cursorIndexOfKeySmallFont) ? null : _cursor.getString(_cursorIndexOfKeySmallFont);
            Integer _tmpDistanceTextToBottom;
            if (_cursor.isNull(_cursorIndexOfDistanceTextToBottom)) {
               _tmpDistanceTextToBottom = null;
            } else {
               _tmpDistanceTextToBottom = _cursor.getInt(_cursorIndexOfDistanceTextToBottom);
            }

            String _tmpDistanceTextToBottomExceptionString = _cursor.isNull(_cursorIndexOfDistanceTextToBottomException) ? null : _cursor.getString(_cursorIndexOfDistanceTextToBottomException);
            this.__keyboardModelConverter.getClass();
            List _tmpDistanceTextToBottomException = KeyboardModelStringConverter.parseListInt(_tmpDistanceTextToBottomExceptionString);
            boolean _tmpIsDrawTopKey = _cursor.getInt(_cursorIndexOfIsDrawTopKey) != 0;
            String _tmpPreviewLayout = _cursor.isNull(_cursorIndexOfPreviewLayout) ? null : _cursor.getString(_cursorIndexOfPreviewLayout);
            String _tmpActionTint = _cursor.isNull(_cursorIndexOfActionTint) ? null : _cursor.getString(_cursorIndexOfActionTint);
            String _tmpKeyTextLabelColor = _cursor.isNull(_cursorIndexOfKeyTextLabelColor) ? null : _cursor.getString(_cursorIndexOfKeyTextLabelColor);
            KeyboardType _tmpKeyboardType = this.__KeyboardType_stringToEnum(_cursor.getString(_cursorIndexOfKeyboardType));
            String _tmpKeyDrawableListString = _cursor.isNull(_cursorIndexOfKeyDrawableList) ? null : _cursor.getString(_cursorIndexOfKeyDrawableList);
            this.__keyboardModelConverter.getClass();
            List _tmpKeyDrawableList = KeyboardModelStringConverter.parseStringList(_tmpKeyDrawableListString);
            String _tmpKeyColorListString = _cursor.isNull(_cursorIndexOfKeyColorList) ? null : _cursor.getString(_cursorIndexOfKeyColorList);
            this.__keyboardModelConverter.getClass();
            List _tmpKeyColorList = KeyboardModelStringConverter.parseStringList(_tmpKeyColorListString);
            String _tmpDisplayedName = _cursor.isNull(_cursorIndexOfDisplayedName) ? null : _cursor.getString(_cursorIndexOfDisplayedName);
            String _tmpKeySearchMapString = _cursor.isNull(_cursorIndexOfKeySearchMap) ? null : _cursor.getString(_cursorIndexOfKeySearchMap);
            List _tmpKeySearchMap;
            if (_tmpKeySearchMapString == null) {
               _tmpKeySearchMap = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpKeySearchMap = KeyboardModelStringConverter.parseStringList(_tmpKeySearchMapString);
            }

            String _tmpColorSearchMapString = _cursor.isNull(_cursorIndexOfColorSearchMap) ? null : _cursor.getString(_cursorIndexOfColorSearchMap);
            List _tmpColorSearchMap;
            if (_tmpColorSearchMapString == null) {
               _tmpColorSearchMap = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpColorSearchMap = KeyboardModelStringConverter.parseStringList(_tmpColorSearchMapString);
            }

            // Same constructor argument order as in getAll. A new field has to be mapped the same
            // way in all three KeyboardModel read methods.
            _result.add(new KeyboardModel(_tmpId, _tmpName, _tmpCategoryId, _tmpKeyMap, _tmpDefaultKeyBackground, _tmpKeyboardBackground, _tmpKeyboardForeground, _tmpPreviewBackground, _tmpPopupBackground, _tmpEffectImage, _tmpKeyTextColor, _tmpKeyTextSize, _tmpKeyFont, _tmpKeySmallFont, _tmpDistanceTextToBottom, _tmpDistanceTextToBottomException, _tmpIsDrawTopKey, _tmpPreviewLayout, _tmpActionTint, _tmpKeyTextLabelColor, _tmpKeyboardType, _tmpKeyDrawableList, _tmpKeyColorList, _tmpDisplayedName, _tmpKeySearchMap, _tmpColorSearchMap));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public KeyboardModel getKeyboardModel(int id) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM KeyboardModel WHERE id = ?", 1);
      // The id is the only bind argument, at position 1.
      _statement.bindLong(1, (long)id);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      KeyboardModel _result;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
         int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
         int _cursorIndexOfDefaultKeyBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultKeyBackground");
         int _cursorIndexOfKeyboardBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardBackground");
         int _cursorIndexOfKeyboardForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardForeground");
         int _cursorIndexOfPreviewBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "previewBackground");
         int _cursorIndexOfPopupBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "popupBackground");
         int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effectImage");
         int _cursorIndexOfKeyTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextColor");
         int _cursorIndexOfKeyTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextSize");
         int _cursorIndexOfKeyFont = CursorUtil.getColumnIndexOrThrow(_cursor, "keyFont");
         int _cursorIndexOfKeySmallFont = CursorUtil.getColumnIndexOrThrow(_cursor, "keySmallFont");
         int _cursorIndexOfDistanceTextToBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTextToBottom");
         int _cursorIndexOfDistanceTextToBottomException = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTextToBottomException");
         int _cursorIndexOfIsDrawTopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrawTopKey");
         int _cursorIndexOfPreviewLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "previewLayout");
         int _cursorIndexOfActionTint = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTint");
         int _cursorIndexOfKeyTextLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTextLabelColor");
         int _cursorIndexOfKeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
         int _cursorIndexOfKeyDrawableList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDrawableList");
         int _cursorIndexOfKeyColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "keyColorList");
         int _cursorIndexOfDisplayedName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedName");
         int _cursorIndexOfKeySearchMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keySearchMap");
         int _cursorIndexOfColorSearchMap = CursorUtil.getColumnIndexOrThrow(_cursor, "colorSearchMap");
         // moveToFirst returns false on an empty result, which leads to the null return below.
         if (_cursor.moveToFirst()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            String _tmpKeyMapString = _cursor.isNull(_cursorIndexOfKeyMap) ? null : _cursor.getString(_cursorIndexOfKeyMap);
            this.__keyboardModelConverter.getClass();
            Map _tmpKeyMap = KeyboardModelStringConverter.parseMapIntKeyBackground(_tmpKeyMapString);
            String _tmpDefaultKeyBackgroundString = _cursor.isNull(_cursorIndexOfDefaultKeyBackground) ? null : _cursor.getString(_cursorIndexOfDefaultKeyBackground);
            KeyboardModel.KeyBackground _tmpDefaultKeyBackground;
            if (_tmpDefaultKeyBackgroundString == null) {
               _tmpDefaultKeyBackground = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpDefaultKeyBackground = KeyboardModelStringConverter.parseKeyBackground(_tmpDefaultKeyBackgroundString);
            }

            String _tmpKeyboardBackgroundString = _cursor.isNull(_cursorIndexOfKeyboardBackground) ? null : _cursor.getString(_cursorIndexOfKeyboardBackground);
            this.__keyboardModelConverter.getClass();
            KeyboardModel.KeyboardBackground _tmpKeyboardBackground = KeyboardModelStringConverter.parseKeyboardBackground(_tmpKeyboardBackgroundString);
            String _tmpKeyboardForegroundString = _cursor.isNull(_cursorIndexOfKeyboardForeground) ? null : _cursor.getString(_cursorIndexOfKeyboardForeground);
            KeyboardModel.KeyboardBackground _tmpKeyboardForeground;
            if (_tmpKeyboardForegroundString == null) {
               _tmpKeyboardForeground = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpKeyboardForeground = KeyboardModelStringConverter.parseKeyboardBackground(_tmpKeyboardForegroundString);
            }

            String _tmpPreviewBackground = _cursor.isNull(_cursorIndexOfPreviewBackground) ? null : _cursor.getString(_cursorIndexOfPreviewBackground);
            String _tmpPopupBackground = _cursor.isNull(_cursorIndexOfPopupBackground) ? null : _cursor.getString(_cursorIndexOfPopupBackground);
            String _tmpEffectImage = _cursor.isNull(_cursorIndexOfEffectImage) ? null : _cursor.getString(_cursorIndexOfEffectImage);
            String _tmpKeyTextColor = _cursor.isNull(_cursorIndexOfKeyTextColor) ? null : _cursor.getString(_cursorIndexOfKeyTextColor);
            float _tmpKeyTextSize = _cursor.getFloat(_cursorIndexOfKeyTextSize);
            String _tmpKeyFont = _cursor.isNull(_cursorIndexOfKeyFont) ? null : _cursor.getString(_cursorIndexOfKeyFont);
            String _tmpKeySmallFont = _cursor.isNull(_cursorIndexOfKeySmallFont) ? null : _cursor.getString(_cursorIndexOfKeySmallFont);
            Integer _tmpDistanceTextToBottom;
            if (_cursor.isNull(_cursorIndexOfDistanceTextToBottom)) {
               _tmpDistanceTextToBottom = null;
            } else {
               _tmpDistanceTextToBottom = _cursor.getInt(_cursorIndexOfDistanceTextToBottom);
            }

            String _tmpDistanceTextToBottomExceptionString = _cursor.isNull(_cursorIndexOfDistanceTextToBottomException) ? null : _cursor.getString(_cursorIndexOfDistanceTextToBottomException);
            this.__keyboardModelConverter.getClass();
            List _tmpDistanceTextToBottomException = KeyboardModelStringConverter.parseListInt(_tmpDistanceTextToBottomExceptionString);
            boolean _tmpIsDrawTopKey = _cursor.getInt(_cursorIndexOfIsDrawTopKey) != 0;
            String _tmpPreviewLayout = _cursor.isNull(_cursorIndexOfPreviewLayout) ? null : _cursor.getString(_cursorIndexOfPreviewLayout);
            String _tmpActionTint = _cursor.isNull(_cursorIndexOfActionTint) ? null : _cursor.getString(_cursorIndexOfActionTint);
            String _tmpKeyTextLabelColor = _cursor.isNull(_cursorIndexOfKeyTextLabelColor) ? null : _cursor.getString(_cursorIndexOfKeyTextLabelColor);
            KeyboardType _tmpKeyboardType = this.__KeyboardType_stringToEnum(_cursor.getString(_cursorIndexOfKeyboardType));
            String _tmpKeyDrawableListString = _cursor.isNull(_cursorIndexOfKeyDrawableList) ? null : _cursor.getString(_cursorIndexOfKeyDrawableList);
            this.__keyboardModelConverter.getClass();
            List _tmpKeyDrawableList = KeyboardModelStringConverter.parseStringList(_tmpKeyDrawableListString);
            String _tmpKeyColorListString = _cursor.isNull(_cursorIndexOfKeyColorList) ? null : _cursor.getString(_cursorIndexOfKeyColorList);
            this.__keyboardModelConverter.getClass();
            List _tmpKeyColorList = KeyboardModelStringConverter.parseStringList(_tmpKeyColorListString);
            String _tmpDisplayedName = _cursor.isNull(_cursorIndexOfDisplayedName) ? null : _cursor.getString(_cursorIndexOfDisplayedName);
            String _tmpKeySearchMapString = _cursor.isNull(_cursorIndexOfKeySearchMap) ? null : _cursor.getString(_cursorIndexOfKeySearchMap);
            List _tmpKeySearchMap;
            if (_tmpKeySearchMapString == null) {
               _tmpKeySearchMap = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpKeySearchMap = KeyboardModelStringConverter.parseStringList(_tmpKeySearchMapString);
            }

            String _tmpColorSearchMapString = _cursor.isNull(_cursorIndexOfColorSearchMap) ? null : _cursor.getString(_cursorIndexOfColorSearchMap);
            List _tmpColorSearchMap;
            if (_tmpColorSearchMapString == null) {
               _tmpColorSearchMap = null;
            } else {
               this.__keyboardModelConverter.getClass();
               _tmpColorSearchMap = KeyboardModelStringConverter.parseStringList(_tmpColorSearchMapString);
            }

            _result = new KeyboardModel(_tmpId, _tmpName, _tmpCategoryId, _tmpKeyMap, _tmpDefaultKeyBackground, _tmpKeyboardBackground, _tmpKeyboardForeground, _tmpPreviewBackground, _tmpPopupBackground, _tmpEffectImage, _tmpKeyTextColor, _tmpKeyTextSize, _tmpKeyFont, _tmpKeySmallFont, _tmpDistanceTextToBottom, _tmpDistanceTextToBottomException, _tmpIsDrawTopKey, _tmpPreviewLayout, _tmpActionTint, _tmpKeyTextLabelColor, _tmpKeyboardType, _tmpKeyDrawableList, _tmpKeyColorList, _tmpDisplayedName, _tmpKeySearchMap, _tmpColorSearchMap);
         } else {
            // When no row has this id, callers get null rather than an exception.
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public void insert(KeyboardModel model) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // The adapter acquires its statement, binds the model through bind above, executes the
         // insert and releases the statement.
         this.__insertionAdapterOfKeyboardModel.insert(model);
         this.__db.setTransactionSuccessful();
      } finally {
         // In the finally block, so the transaction ends on both success and failure; without a
         // prior setTransactionSuccessful it rolls back.
         this.__db.endTransaction();
      }

   }

   @Override
   public void insert(StickerModel stickerModel) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Binds through the sticker adapter's bind above and executes its INSERT OR REPLACE.
         this.__insertionAdapterOfStickerModel.insert(stickerModel);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
