/*
 * Builds a keyboard layout from an XML resource. parseKeyboard walks the parser events, reads a
 * Keyboard tag's defaults through parseKeyboardSettings, creates a Row for each Row tag through
 * parseRow and a Key for each Key tag through parseKey. It lays keys out left to right and rows
 * top to bottom. Each key goes into both the keyboard-wide keys list and its row's list. Row
 * height depends on orientation, user preferences and the tablet flag, and a layout resource that
 * cannot be loaded falls back to a fixed resource id.
 */
package app.keyboard.layout;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.DisplayMetrics;
import android.util.Xml;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.ArrayList;

import activity.AttrIds;
import common.AttributeReader;
import app.AppContextHolder;
import extensions.DensityUtils;

public final class Keyboard {
    /**
     * Screen width in pixels at construction; it is the base for width attributes, and the default
     * key width is a tenth of it, e.g. 1080 gives 108.
     */
    public final int displayWidth;
    /**
     * Default row gap: 0 until parseKeyboardSettings reads it already multiplied by the
     * width-padding preference, so parseRow uses it unscaled when a Row has no gap of its own.
     */
    public int horizontalGap;
    /**
     * Every parsed key in document order across all rows; each Key is also in its Row's keys.
     */
    public final ArrayList<Key> keys;
    /**
     * Default key width, used by parseRow when a Row has no width attribute.
     */
    public int keyWidth;
    public final ArrayList<Row> rows;
    /**
     * Selects the icon given to keys whose code is -4 in parseKeyboard.
     */
    public int mode;
    /**
     * When true, parseRow multiplies each row height by 0.9; the one-argument constructor sets it
     * before parsing, and the other constructor leaves it false.
     */
    public boolean tablet;
    /**
     * Sum of the heights of the rows closed so far, written when parsing finishes or stops on an
     * exception.
     */
    public int totalHeight;
    public int keyHeight;
    /**
     * The shift state: 0 off, 1 shifted for one character, 2 caps lock.
     */
    public int rowCount;

    /**
     * Parses layoutResId; mode is assigned before parsing because parseKeyboard reads it for -4
     * keys.
     */
    public Keyboard(Context context, int layoutResId, int mode) {
        this.mode = 1;
        this.rows = new ArrayList();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.displayWidth = displayMetrics.widthPixels;
        this.horizontalGap = 0;
        this.keyWidth = this.displayWidth / 10;
        // Placeholder until a Keyboard tag's settings replace it with a dimension resource.
        this.verticalGap = this.keyWidth;
        this.keys = new ArrayList();
        this.mode = mode;
        // parseKeyboard catches its own parse errors, so the fallback layout is used when getXml
        // or close throws, such as for an unknown resource id.
        try {
            XmlResourceParser layoutParser = context.getResources().getXml(layoutResId);
            parseKeyboard(context, layoutParser);
            layoutParser.close();
        } catch (Exception e) {
            XmlResourceParser fallbackParser = context.getResources().getXml(2132148244);
            parseKeyboard(context, fallbackParser);
            fallbackParser.close();
        }
    }

    /**
     * Builds one key at (x, y) in row from two attribute sets read off the current Key tag; the
     * owning keyboard comes through row.keyboard.
     */
    public static Key parseKey(Resources resources, Row row, int x, int y, XmlResourceParser xmlResourceParser) {
        int id;
        Key key = new Key(row);
        key.x = x;
        key.y = y;
        TypedArray obtainAttributes = resources.obtainAttributes(
            Xml.asAttributeSet(xmlResourceParser), AttrIds.styleAttrs);
        Keyboard keyboard = key.keyboard;
        // Width is read through AttributeReader.getDimensionOrFraction with the display width as
        // base and the row's rowMode as default.
        key.width = AttributeReader.getDimensionOrFraction(
            obtainAttributes, 4, keyboard.displayWidth, row.rowMode);
        key.height = row.rowHeight;
        key.gap = AttributeReader.getDimensionOrFraction(
            obtainAttributes, 0, keyboard.displayWidth, row.rowGap);
        // The gap sits before the key, so x moves right by it: a key at rowX 200 with gap 6 gets x
        // 206.
        key.x += key.gap;
        // Recycled before the second lookup, since each obtainAttributes result is recycled once.
        obtainAttributes.recycle();
        obtainAttributes = resources.obtainAttributes(
            Xml.asAttributeSet(xmlResourceParser), AttrIds.keyOutputAttrs);
        key.modifierState = obtainAttributes.getInt(0, 0);
        // modifierState keeps the raw code attribute even when code is replaced from the label
        // below, so parseKeyboard's modifierState checks see the XML value.
        key.code = key.modifierState;
        key.hint =  obtainAttributes.getText(5);
        key.popupResId =  obtainAttributes.getResourceId(6, 0);
        key.repeatable =  obtainAttributes.getBoolean(1, false);
        key.iconResId =  obtainAttributes.getInt(2, 0);
        key.icon =  obtainAttributes.getDrawable(3);
        if (key.icon != null) {
            key.icon.setBounds(0, 0, key.icon.getIntrinsicWidth(), key.icon.getIntrinsicHeight());
        }
        CharSequence keyOutputText = obtainAttributes.getText(4);
        key.label = keyOutputText != null ? keyOutputText : "";

        String outputText = obtainAttributes.getString(7);
        key.outputText = outputText != null ? outputText : "";

        CharSequence text = obtainAttributes.getText(5);
        if (text != null) {
            CharSequence sequence = StringsKt.trim(text);
            if (sequence != null) {
                // the converted character is not used
                Character.valueOf(StringsKt.first(sequence)).toString();
            }
        }
        // A non-empty label overrides code with its first character unless code is -1 or -2: label
        // "q" with code 0 gives 113, while code -1 stays -1. A -4 key with label "ok" becomes 111
        // and so misses the -4 icon step in parseKeyboard.
        if (
            key.label.length() > 0) {
            if (key.code == -2 || key.code == -1) {
                id = key.code;
            } else {
                id = key.label.charAt(0);
            }
            key.code = id;
        }
        obtainAttributes.recycle();
        return key;
    }

    /**
     * Creates a Row owned by this keyboard with its default key width (rowMode), height and gap;
     * parseKey later copies these into each Key.
     */
    public final Row parseRow(Resources resources, XmlResourceParser xmlResourceParser) {
        double topKeyFactor;
        int height;
        Row row = new Row();
        row.keys = new ArrayList();
        row.keyboard = this;
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), AttrIds.styleAttrs);
        AppContextHolder appEnvironment = MainApplication.appEnvironment;
        Resources appResources = AppContextHolder.getContext().getResources();
        row.rowMode = AttributeReader.getDimensionOrFraction(obtainAttributes, 4, this.displayWidth, this.keyWidth);
        boolean numberRow = AttributeReader.isNumberRow(obtainAttributes);
        if (Preferences.INSTANCE.getDrawTopKey()) {
            topKeyFactor = 1.2d;
        } else {
            topKeyFactor = 1.0d;
        }
        double tabletFactor = this.tablet ? 0.9d : 1.0d;
        if (appResources.getConfiguration().orientation == 2) {
            // landscape: the row height follows the screen height
            int identifier = AppContextHolder.getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the system has no such dimen, which leaves the bar
            // height at 0.
            float navigationBarHeight = identifier > 0 ? AppContextHolder.getContext().getResources().getDimensionPixelSize(identifier) : 0;
            float reserved = appResources.getDimension(2131099992) + navigationBarHeight;
            reserved = appResources.getDimension(2131099994) + reserved;
            // Integer arithmetic until the 0.18 factor: heightPixels 1080 with 200 px reserved
            // gives (810 - 200) * 0.18 = 109.8, truncated to 109. Neither the key-height ratio nor
            // topKeyFactor applies here.
            height = (int) ((appResources.getDisplayMetrics().heightPixels * 3 / 4 - (int) reserved) * 0.18);
        } else if (numberRow) {
            // The multiply and divide are integer operations before conversion to float: rowMode
            // 108 gives 4860 / 33 = 147.
            float baseHeight = (row.rowMode * 45) / 33;
            height = (int) (Preferences.INSTANCE.getHeightKeyRatio() * baseHeight)
                + DensityUtils.dpToPx(Preferences.INSTANCE.getHeightPaddingkeyboard()) * 2;
        } else {
            // Letter rows use 50/33 and also take topKeyFactor: rowMode 108, ratio 1.0, no padding
            // and drawTopKey on give 163 * 1.2 = 195.6, truncated to 195.
            float baseHeight = (row.rowMode * 50) / 33;
            height = (int) (Preferences.INSTANCE.getHeightKeyRatio() * baseHeight * topKeyFactor)
                + DensityUtils.dpToPx(Preferences.INSTANCE.getHeightPaddingkeyboard()) * 2;
        }
        // The tablet factor applies after any of the three formulas: 195 becomes 175.
        row.rowHeight = (int) (height * tabletFactor);
        // A Row's own gap attribute is scaled by the width-padding preference; without one,
        // horizontalGap is used as is, since parseKeyboardSettings has already scaled it.
        row.rowGap = obtainAttributes.hasValue(0) ? (int) (AttributeReader.getDimensionOrFraction(obtainAttributes, 0, this.displayWidth, this.horizontalGap) * Preferences.INSTANCE.getWidthPaddingKeyboard()) : this.horizontalGap;
        obtainAttributes.recycle();
        return row;
    }

    public int verticalGap;

    /**
     * Walks the pull-parser events once, keeping the current row and an x, y cursor; keys are
     * positioned as they are met, and rows stack downward by their heights. Any exception stops
     * the walk but keeps what was parsed.
     */
    public final void parseKeyboard(Context context, XmlResourceParser xmlResourceParser) {
        boolean skipRow = false;
        Resources resources = context.getResources();
        Row row = null;
        int rowY = 0;
        int rowX = 0;
        int inRow = 0;
        int edgeIndex = 0;
        int shiftIndex = 0;
        Key key = null;
        boolean inKey = false;
        int rowIndex = -1;
        try {
            // Event codes follow XmlPullParser: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG; starting
            // from 0 (START_DOCUMENT) makes the first pass only advance.
            for (int eventType = 0; eventType != 1; eventType = xmlResourceParser.next()) {
                if (eventType == 2) {
                    String name = xmlResourceParser.getName();
                    if (name != null) {
                        String keyTag = "Key";
                        if (name.equals(keyTag)) {
                            if (!skipRow) {
                                // row is the last Row created; a Key before any Row dereferences
                                // null in parseKey, and the catch ends parsing.
                                key = parseKey(resources, row, rowX, rowY, xmlResourceParser);
                                this.keys.add(key);
                                // Keys coded -4 get a drawable chosen by mode, replacing any icon
                                // from the XML; modes 2 and 5 share one drawable, and unlisted
                                // modes use the default branch.
                                if (key.code == -4) {
                                    int iconId;
                                    switch (this.mode) {
                                        case 2:
                                            iconId = 2131165795;
                                            break;
                                        case 3:
                                            iconId = 2131165804;
                                            break;
                                        case 4:
                                            iconId = 2131165805;
                                            break;
                                        case 5:
                                            iconId = 2131165795;
                                            break;
                                        default:
                                            iconId = 2131165802;
                                            break;
                                    }
                                    key.icon = context.getResources().getDrawable(iconId, context.getTheme());
                                }
                                // Keys with modifierState -34 or 0 draw from one shiftState
                                // counter shared across the whole keyboard, while only the 0 keys
                                // number edgeFlags and get a row index. For example,
                                // modifierStates 0, -34, 0 give shiftState 0, 1, 2 and edgeFlags
                                // 0, -1, 1.
                                if (key.modifierState == -34) {
                                    int nextShiftIndex = shiftIndex + 1;
                                    key.shiftState = shiftIndex;
                                    shiftIndex = nextShiftIndex;
                                }
                                if (key.modifierState == 0) {
                                    key.edgeFlags = edgeIndex;
                                    edgeIndex++;
                                    key.shiftState = shiftIndex;
                                    shiftIndex++;
                                    // rowIndex is -1 until the first non-number row, so keys
                                    // before it keep textState 0.
                                    if (rowIndex >= 0) {
                                        key.textState = rowIndex;
                                    }
                                }
                                row.keys.add(key);
                                // Marks that the next END_TAG closes this key and must advance
                                // rowX.
                                inKey = true;
                            }
                        } else if (name.equals("Row")) {
                            // A number row is kept only when the preference shows it; otherwise
                            // skipRow drops its keys, and because inRow stays 0 its closing tag
                            // adds no height.
                            boolean showNumberRow = Preferences.INSTANCE.isShowNumberRow();
                            TypedArray rowAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), AttrIds.styleAttrs);
                            boolean numberRowTag = AttributeReader.isNumberRow(rowAttributes);
                            rowAttributes.recycle();
                            if (showNumberRow || !numberRowTag) {
                                TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), AttrIds.styleAttrs);
                                // rowIndex counts only non-number rows, so the first letter row is
                                // 0 whether or not a number row comes before it.
                                if (!AttributeReader.isNumberRow(obtainAttributes)) {
                                    rowIndex++;
                                }
                                obtainAttributes.recycle();
                                row = parseRow(resources, xmlResourceParser);
                                this.rows.add(row);
                                rowX = 0;
                                inRow = 1;
                                skipRow = false;
                            } else {
                                // hidden number row: its keys are skipped
                                skipRow = true;
                            }
                        } else if (name.equals("Keyboard")) {
                            parseKeyboardSettings(resources, xmlResourceParser);
                        }
                    }
                } else if (eventType == 3) {
                    if (inKey) {
                        // The next key starts after this one's width and gap: width 100 and gap 5
                        // at rowX 0 give x 5 and rowX 105, so the following key sits at 105 plus
                        // its own gap.
                        rowX += key.width + key.gap;
                        if (rowX > this.maxRowWidth) {
                            this.maxRowWidth = rowX;
                        }
                        inKey = false;
                    } else if (inRow != 0) {
                        inRow = 0;
                        rowY = row.rowHeight + rowY;
                    }
                }
            }
            this.totalHeight = rowY;
        } catch (Exception e) {
            this.totalHeight = rowY;
        }
    }

    /**
     * Parses the fixed fallback layout with mode 1 and tablet on; there is no try here, so a
     * resource failure propagates to the caller.
     */
    public Keyboard(Context context) {
        this.mode = 1;
        this.rows = new ArrayList();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.displayWidth = displayMetrics.widthPixels;
        this.horizontalGap = 0;
        this.keyWidth = this.displayWidth / 10;
        this.verticalGap = this.keyWidth;
        this.keys = new ArrayList();
        this.mode = 1;
        this.tablet = true;
        XmlResourceParser fallbackParser = context.getResources().getXml(2132148244);
        parseKeyboard(context, fallbackParser);
        fallbackParser.close();
    }

    public int maxRowWidth;

    /**
     * Reads the Keyboard tag's defaults for later parseRow calls: key width (default a tenth of
     * the display), vertical gap from a fixed dimension, and horizontal gap scaled by the
     * width-padding preference. Rows parsed before this runs use the constructor defaults.
     */
    public final void parseKeyboardSettings(Resources resources, XmlResourceParser xmlResourceParser) {
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), AttrIds.styleAttrs);
        this.keyWidth = AttributeReader.getDimensionOrFraction(obtainAttributes, 4, this.displayWidth, this.displayWidth / 10);
        this.verticalGap = (int) resources.getDimension(2131100007);
        this.horizontalGap = (int) (AttributeReader.getDimensionOrFraction(obtainAttributes, 0, this.displayWidth, 0) * Preferences.INSTANCE.getWidthPaddingKeyboard());
        obtainAttributes.recycle();
    }
}
