/*
 * Builds a static list once at class load with four DebugPageBuilder entries, created with
 * arguments 11, 12, 13 and 14 in that order.
 */
package app.ui.handlers;

import ads.DebugPageBuilder;

import java.util.ArrayList;

public abstract class PresetRows {
   public static final ArrayList presets;

   static {
      ArrayList list = new ArrayList();
      presets = list;
      list.add(new DebugPageBuilder(11));
      presets.add(new DebugPageBuilder(12));
      presets.add(new DebugPageBuilder(13));
      presets.add(new DebugPageBuilder(14));
   }
}
