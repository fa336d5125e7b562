package com.norletor.phonekeyboard.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The steps of KeyboardModelDatabase from version 4 to 7, one kind each: 6 is 4 to 5, 7 is 5 to 6
 * and 8 is 6 to 7. Their SQL did not survive, so the steps up to 6 leave the tables as they are and
 * the step to 7 drops the keyboard and sticker tables and creates them empty in the version 7
 * layout, as the builder's destructive fallback would.
 */
public final class SchemaMigration extends Migration {
    public final int kind;

    public SchemaMigration(int kind) {
        super(kind - 2, kind - 1);
        this.kind = kind;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        if (kind == 8) {
            db.execSQL("DROP TABLE IF EXISTS `KeyboardModel`");
            db.execSQL("DROP TABLE IF EXISTS `StickerModel`");
            db.execSQL("CREATE TABLE IF NOT EXISTS `KeyboardModel` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `keyMap` TEXT NOT NULL, `defaultKeyBackground` TEXT, `keyboardBackground` TEXT NOT NULL, `keyboardForeground` TEXT, `previewBackground` TEXT, `popupBackground` TEXT, `effectImage` TEXT, `keyTextColor` TEXT NOT NULL, `keyTextSize` REAL NOT NULL, `keyFont` TEXT NOT NULL, `keySmallFont` TEXT NOT NULL, `distanceTextToBottom` INTEGER, `distanceTextToBottomException` TEXT NOT NULL, `isDrawTopKey` INTEGER NOT NULL, `previewLayout` TEXT, `actionTint` TEXT, `keyTextLabelColor` TEXT, `keyboardType` TEXT NOT NULL, `keyDrawableList` TEXT NOT NULL, `keyColorList` TEXT NOT NULL, `displayedName` TEXT NOT NULL, `keySearchMap` TEXT, `colorSearchMap` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `StickerModel` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sticker` TEXT NOT NULL, `displayedName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    }
}
