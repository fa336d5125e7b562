/*
 * Fixed set of six keyboard settings. Each pairs a string resource id for its label with a
 * drawable resource id for its icon, which KeyboardSettingAdapter reads.
 */
package com.norletor.phonekeyboard.presentation.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardSettingConfig {
   HEIGHT(2131951858, 2131165563),
   HORIZONTAL(2131951871, 2131165566),
   VERTICAL(2131952306, 2131165585),
   SPECIAL_ON(2131952114, 2131165577),
   NUMBER(2131952068, 2131165572),
   ACTION_MENU(2131951935, 2131165539);

   /**
    * Built once in the static block from values(), so getEntries returns the constants in
    * declaration order.
    */
   private static final EnumEntries<KeyboardSettingConfig> $ENTRIES;

   private final int stringId;
   private final int iconId;

   public static EnumEntries<KeyboardSettingConfig> getEntries() {
      return $ENTRIES;
   }

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   private KeyboardSettingConfig(int stringId, int iconId) {
      this.stringId = stringId;
      this.iconId = iconId;
   }

   public final int getIconId() {
      return this.iconId;
   }

   public final int getStringId() {
      return this.stringId;
   }
}
