/*
 * Holds attribute-id arrays of the kind passed to obtainAttributes or obtainStyledAttributes,
 * where index i of the resulting TypedArray refers to the array's i-th id. Every array is in
 * ascending order, so the same id can sit at a different index in each array. Inserting an id
 * shifts every later index for any code that reads by literal position. The class is abstract with
 * only static fields, so it cannot be instantiated directly; final fixes each array reference, not
 * its elements.
 */
package app.keyboard.styleable;

public abstract class StyleableIds {
    /**
     * Nine ids, indices 0 to 8; the id at index 3 recurs in attrsKeyLabel at 4, attrsKeyState at
     * 9, attrsSymbolKey at 2 and attrsSymbolState at 6, and index 0 matches attrsKeyState index 0.
     */
    public static final int[] attrsBase = {
        16842964,
        16843919,
        16844096,
        2130903479,
        2130903510,
        2130903841,
        2130903842,
        2130903843,
        2130904269
    };
    public static final int[] attrsSpacing = {
        2130903835,
        2130903836,
        2130903837
    };
    /**
     * Twenty-seven ids, indices 0 to 26.
     */
    public static final int[] attrsRowLayout = {
        2130903113,
        2130903125,
        2130903136,
        2130903137,
        2130903138,
        2130903139,
        2130903140,
        2130903142,
        2130903143,
        2130903144,
        2130903145,
        2130903146,
        2130903147,
        2130903148,
        2130903149,
        2130903150,
        2130903151,
        2130903152,
        2130903668,
        2130903669,
        2130903753,
        2130903946,
        2130903953,
        2130904032,
        2130904034,
        2130904499,
        2130904500
    };
    /**
     * Ten ids; index 7 holds the same id as attrsSymbolLayout index 24.
     */
    public static final int[] attrsPopup = {
        16843065,
        2130903656,
        2130903692,
        2130903698,
        2130903964,
        2130904205,
        2130904207,
        2130904454,
        2130904457,
        2130904464
    };
    /**
     * Five ids; indices 3 and 4 are the pair that makes up attrsKeyMargin.
     */
    public static final int[] attrsPadding = {
        16843072,
        2130903364,
        2130903713,
        2130904168,
        2130904176
    };
    /**
     * Twenty-four ids; the attrsKeyMargin pair sits at indices 21 and 22, and index 3 shares its
     * id with attrsKeyLabel index 1.
     */
    public static final int[] attrsKeyFrame = {
        16843039,
        16843040,
        16843840,
        2130903134,
        2130903159,
        2130903160,
        2130903161,
        2130903162,
        2130903163,
        2130903165,
        2130903166,
        2130903167,
        2130903168,
        2130903604,
        2130903893,
        2130903894,
        2130903895,
        2130904048,
        2130904050,
        2130904051,
        2130904055,
        2130904168,
        2130904176,
        2130904204
    };
    /**
     * Thirteen ids; indices 8 to 12 hold the ids found at attrsSymbolTheme indices 0, 1, 3, 4 and
     * 6.
     */
    public static final int[] attrsKeyboardFrame = {
        16843071,
        16843072,
        2130903209,
        2130903210,
        2130903211,
        2130903213,
        2130903214,
        2130903215,
        2130903380,
        2130903381,
        2130903383,
        2130903384,
        2130903386
    };
    /**
     * Eleven consecutive ids, so index i holds 2130903217 + i: index 10 is 2130903227.
     */
    public static final int[] attrsKeyboardRow = {
        2130903217,
        2130903218,
        2130903219,
        2130903220,
        2130903221,
        2130903222,
        2130903223,
        2130903224,
        2130903225,
        2130903226,
        2130903227
    };
    /**
     * Forty-two ids, indices 0 to 41; the attrsKeyMargin pair is at 37 and 38.
     */
    public static final int[] attrsKeyboardView = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130903237,
        2130903238,
        2130903242,
        2130903243,
        2130903246,
        2130903247,
        2130903248,
        2130903250,
        2130903251,
        2130903252,
        2130903253,
        2130903254,
        2130903255,
        2130903256,
        2130903261,
        2130903262,
        2130903263,
        2130903265,
        2130903281,
        2130903282,
        2130903283,
        2130903284,
        2130903285,
        2130903286,
        2130903287,
        2130903496,
        2130903657,
        2130903672,
        2130903676,
        2130904129,
        2130904168,
        2130904176,
        2130904213,
        2130904373,
        2130904388
    };
    public static final int[] attrsKeyIcon = {
        2130903693,
        2130903695,
        2130903697
    };
    public static final int[] attrsKeyEdge = {
        2130903277,
        2130903280
    };
    /**
     * Index 1 holds the only id of attrsSymbolRow, so the same attribute is read at index 1 here
     * and index 0 there.
     */
    public static final int[] attrsKeyHint = {
        2130903278,
        2130903924,
        2130904166
    };
    /**
     * Index 0 is the only id of attrsKeyRepeat, so index 0 means the same attribute in both
     * arrays.
     */
    public static final int[] attrsKeyFlag = {
        2130903157,
        2130903158
    };
    /**
     * Seventeen ids; the attrsKeyMargin pair is at 13 and 14.
     */
    public static final int[] attrsKeyLabel = {
        16842766,
        2130903134,
        2130903135,
        2130903172,
        2130903479,
        2130903496,
        2130903535,
        2130903536,
        2130903657,
        2130903670,
        2130903950,
        2130904096,
        2130904129,
        2130904168,
        2130904176,
        2130904213,
        2130904495
    };
    public static final int[] attrsKeyRepeat = {
        2130903157
    };
    public static final int[] attrsKeyText = {
        16843017,
        16843264,
        2130903600
    };
    public static final int[] attrsKeyWidth = {
        2130903690,
        2130903694,
        2130904463
    };
    public static final int[] attrsKeyShadow = {
        16843296,
        16843916,
        2130903471,
        2130904220,
        2130904221,
        2130904222,
        2130904223
    };
    /**
     * Twenty-two ids; indices 1 to 4 hold the same four ids as attrsKeyPreview indices 0 to 3, and
     * the attrsKeyMargin pair is at 17 and 18.
     */
    public static final int[] attrsKeyState = {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130903134,
        2130903135,
        2130903397,
        2130903479,
        2130903671,
        2130903673,
        2130903674,
        2130903675,
        2130903677,
        2130903678,
        2130904129,
        2130904168,
        2130904176,
        2130904271,
        2130904272,
        2130904439
    };
    public static final int[] attrsKeyColor = {
        16842766,
        2130903235,
        2130904165,
        2130904226
    };
    public static final int[] attrsKeyTheme = {
        16843277,
        2130903134,
        2130903426,
        2130903427,
        2130903428,
        2130903429,
        2130904030,
        2130904111,
        2130904526,
        2130904527,
        2130904528
    };
    /**
     * Ten ids; its first four are shared with attrsKeyState, one index later there.
     */
    public static final int[] attrsKeyPreview = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130903711,
        2130903723,
        2130903724,
        2130903731,
        2130903732,
        2130903737
    };
    /**
     * Thirteen ids; the attrsKeyMargin pair is at 8 and 9.
     */
    public static final int[] attrsKeyAction = {
        16843237,
        2130903212,
        2130903237,
        2130903239,
        2130903240,
        2130903241,
        2130903242,
        2130904129,
        2130904168,
        2130904176,
        2130904261,
        2130904271,
        2130904272
    };
    /**
     * Eleven ids; indices 5 and 10 hold the two ids of attrsKeySize, and index 10 is also the only
     * id of attrsSymbolColor.
     */
    public static final int[] attrsKeyGravity = {
        16843015,
        2130903197,
        2130903199,
        2130903201,
        2130903202,
        2130903207,
        2130903228,
        2130903244,
        2130903498,
        2130903505,
        2130904497
    };
    public static final int[] attrsKeySize = {
        2130903207,
        2130904497
    };
    /**
     * This pair recurs as adjacent entries in this order in attrsPadding, attrsKeyFrame,
     * attrsKeyboardView, attrsKeyLabel, attrsKeyState, attrsKeyAction, attrsSymbolTheme,
     * attrsSymbolGravity, attrsSymbolState and attrsThemeValues; attrsSwipeRange has only the
     * first, at index 4.
     */
    public static final int[] attrsKeyMargin = {
        2130904168,
        2130904176
    };
    public static final int[] attrsSwipeKey = {
        2130904400,
        2130904401,
        2130904402,
        2130904403,
        2130904458,
        2130904459,
        2130904460
    };
    /**
     * Indices 1 and 2 match attrsSwipeFlags; only index 0 differs between the two arrays.
     */
    public static final int[] attrsSwipeMode = {
        16843958,
        16844159,
        2130903845
    };
    public static final int[] attrsSwipeFlags = {
        16842804,
        16844159,
        2130903845
    };
    public static final int[] attrsSwipeSpeed = {
        2130903864,
        2130903866,
        2130904024,
        2130904280,
        2130904425
    };
    /**
     * Five ids; index 4 is the first attrsKeyMargin id without its partner.
     */
    public static final int[] attrsSwipeRange = {
        16843093,
        16843097,
        16843173,
        2130903892,
        2130904168
    };
    /**
     * Sixteen ids, indices 0 to 15; index 13 holds the same id as attrsKeyPreview index 9.
     */
    public static final int[] attrsSymbolKey = {
        2130903079,
        2130903134,
        2130903479,
        2130903709,
        2130903710,
        2130903715,
        2130903716,
        2130903720,
        2130903721,
        2130903722,
        2130903734,
        2130903735,
        2130903736,
        2130903737,
        2130903752,
        2130903958
    };
    public static final int[] attrsSymbolRow = {
        2130903924
    };
    public static final int[] attrsSymbolIcon = {
        2130903164
    };
    /**
     * Ten ids that skip 2130903397 (attrsKeyState index 8), so index i holds 2130903392 + i up to
     * index 4 and 2130903393 + i from index 5 on: index 9 is 2130903402.
     */
    public static final int[] attrsSymbolSize = {
        2130903392,
        2130903393,
        2130903394,
        2130903395,
        2130903396,
        2130903398,
        2130903399,
        2130903400,
        2130903401,
        2130903402
    };
    public static final int[] attrsSymbolTheme = {
        2130903380,
        2130903381,
        2130903382,
        2130903383,
        2130903384,
        2130903385,
        2130903386,
        2130904168,
        2130904176,
        2130904271,
        2130904272
    };
    public static final int[] attrsSymbolGravity = {
        16843039,
        16843040,
        16843840,
        2130903134,
        2130903159,
        2130903391,
        2130904168,
        2130904176
    };
    /**
     * Thirty ids, indices 0 to 29; the last matches attrsKeyWidth index 2.
     */
    public static final int[] attrsSymbolLayout = {
        16842766,
        16842788,
        16843078,
        16843486,
        16843487,
        2130903648,
        2130903649,
        2130903750,
        2130903751,
        2130903966,
        2130904397,
        2130904398,
        2130904399,
        2130904404,
        2130904405,
        2130904406,
        2130904410,
        2130904411,
        2130904412,
        2130904413,
        2130904414,
        2130904418,
        2130904419,
        2130904420,
        2130904454,
        2130904455,
        2130904456,
        2130904461,
        2130904462,
        2130904463
    };
    /**
     * Ten ids; the attrsKeyMargin pair is at 8 and 9.
     */
    public static final int[] attrsSymbolState = {
        16843039,
        2130903077,
        2130903105,
        2130903131,
        2130903134,
        2130903135,
        2130903479,
        2130903944,
        2130904168,
        2130904176
    };
    public static final int[] attrsSymbolColor = {
        2130904497
    };
    public static final int[] attrsSymbolMargin = {
        16842754,
        16842994,
        16843087
    };
    /**
     * Twenty-seven ids: indices 0 to 21 run consecutively as 2130904293 + i, then 2130904315 and
     * 2130904318 are skipped, leaving 2130904316, 2130904317, 2130904319, 2130904320 and
     * 2130904321 at indices 22 to 26.
     */
    public static final int[] attrsThemeColors = {
        2130904293,
        2130904294,
        2130904295,
        2130904296,
        2130904297,
        2130904298,
        2130904299,
        2130904300,
        2130904301,
        2130904302,
        2130904303,
        2130904304,
        2130904305,
        2130904306,
        2130904307,
        2130904308,
        2130904309,
        2130904310,
        2130904311,
        2130904312,
        2130904313,
        2130904314,
        2130904316,
        2130904317,
        2130904319,
        2130904320,
        2130904321
    };
    public static final int[] attrsThemeDimens = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903585,
        2130903595,
        2130904328,
        2130904383
    };
    /**
     * One id, so the resulting TypedArray has only index 0.
     */
    public static final int[] attrsThemeStates = {
        2130904378
    };
    /**
     * Seventy-four ids, indices 0 to 73; the attrsKeyMargin pair is at 62 and 63.
     */
    public static final int[] attrsThemeValues = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130903180,
        2130903181,
        2130903182,
        2130903183,
        2130903184,
        2130903185,
        2130903186,
        2130903187,
        2130903188,
        2130903189,
        2130903190,
        2130903403,
        2130903404,
        2130903405,
        2130903406,
        2130903407,
        2130903408,
        2130903411,
        2130903412,
        2130903486,
        2130903487,
        2130903488,
        2130903489,
        2130903490,
        2130903491,
        2130903492,
        2130903493,
        2130903499,
        2130903500,
        2130903501,
        2130903502,
        2130903503,
        2130903504,
        2130903506,
        2130903507,
        2130903511,
        2130903652,
        2130903653,
        2130903654,
        2130903655,
        2130903661,
        2130903662,
        2130903663,
        2130903664,
        2130904059,
        2130904060,
        2130904061,
        2130904062,
        2130904063,
        2130904075,
        2130904076,
        2130904077,
        2130904091,
        2130904092,
        2130904093,
        2130904168,
        2130904176,
        2130904250,
        2130904251,
        2130904252,
        2130904253,
        2130904254,
        2130904255,
        2130904256,
        2130904284,
        2130904285,
        2130904286
    };
    /**
     * Index 0 holds the same id as index 0 of attrsThemeFonts, attrsKeyboardView and
     * attrsSwipeFlags.
     */
    public static final int[] attrsThemeIcons = {
        16842804,
        2130903494,
        2130903495
    };
    /**
     * Nine ids; indices 4 and 5 hold the same ids as attrsKeyboardFrame indices 0 and 1.
     */
    public static final int[] attrsThemeFonts = {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130903134,
        2130904212
    };
}
