/*
 * Holds app settings in one singleton object, with each property delegated to a config property
 * built from a key string and a fallback literal. Flags are Boolean or Long, while lists and maps
 * are stored as JSON text. Callers therefore read a String and must parse it themselves, since
 * nothing here parses or checks that text.
 */
package com.norletor.phonekeyboard.setup

import androidx.annotation.Keep

import app.remoteconfig.BooleanConfigProperty
import app.remoteconfig.LongConfigProperty
import app.remoteconfig.StringConfigProperty

@Keep
object HakiPreferences {
    /**
     * Here the key string equals the property name, unlike the search entries further down. The
     * fallback is true.
     */
    var feat_isSplashAppOpen: Boolean by BooleanConfigProperty(
        "feat_isSplashAppOpen",
        true,
    )

    /**
     * The fallback is a JSON array of objects, each with appId and image string fields. The
     * default has a single entry.
     */
    var feat_list_ad_setting: String by StringConfigProperty(
        "feat_list_ad_setting",
        """[{
    "appId": "com.wallpaper4k.livewallpaperhd.background",
    "image": "https://assets.example/phone-keyboard/result/ads/WP1.png"
  }]""",
    )

    /**
     * Although it is named like a flag, this setting is a Long, so readers compare numbers rather
     * than test a Boolean. Its fallback is 0.
     */
    var feat_isThemeInTestScreen: Long by LongConfigProperty(
        "feat_isThemeInTestScreen",
        0L,
    )

    /**
     * The key is "search_color", not the property name, so renaming the property does not change
     * the key. The fallback lists nine objects, each pairing a colorCode with a searchName. Codes
     * come in both eight-digit form (#FFFFFFFF) and six-digit form (#CA84FF), so a parser must
     * accept both lengths.
     */
    var feat_searchColor: String by StringConfigProperty(
        "search_color",
        """[{"colorCode":"#FFFFFFFF","searchName":"White"},{"colorCode":"#CA84FF","searchName":"Purple"},{"colorCode":"#FF98BD","searchName":"Pink"},{"colorCode":"#89B8FF","searchName":"Blue"},{"colorCode":"#FFB751","searchName":"Orange"},{"colorCode":"#FFEF41","searchName":"Yellow"},{"colorCode":"#FF6969","searchName":"Red"},{"colorCode":"#6FDD8C","searchName":"Green"},{"colorCode":"#4D4D4D","searchName":"Black"}]""",
    )

    /**
     * The key is "search_theme_mapping". Each entry names a theme and lists its keywords in
     * keySearchMap and its color labels in colorSearchMap. One theme can carry several of each:
     * "Holiday Stitch Live", for example, has Cute and Stitch as keywords and White and Blue as
     * colors.
     */
    var feat_searchThemeMapping: String by StringConfigProperty(
        "search_theme_mapping",
        """[
  {
    "themeName": "Theme_8",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Red"
    ]
  },
  {
    "themeName": "BTS 9",
    "keySearchMap": [
      "Kpop",
      "BTS"
    ],
    "colorSearchMap": [
      "Purple"
    ]
  },
  {
    "themeName": "BlackPink 2",
    "keySearchMap": [
      "Kpop",
      "Blackpink"
    ],
    "colorSearchMap": [
      "Purple"
    ]
  },
  {
    "themeName": "BTS 8",
    "keySearchMap": [
      "Kpop",
      "BTS"
    ],
    "colorSearchMap": [
      "Purple"
    ]
  },
  {
    "themeName": "BTS",
    "keySearchMap": [
      "Kpop",
      "BTS"
    ],
    "colorSearchMap": [
      "Purple"
    ]
  },
  {
    "themeName": "Theme_Eleven",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Purple"
    ]
  },
  {
    "themeName": "Sakura Floral",
    "keySearchMap": [
      "Flower"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Cute Ice Kuromi",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Pink Candy Color",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Theme_Thirteen",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Lovely Stitch Couple",
    "keySearchMap": [
      "Cute",
      "Stitch"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Theme_Fifteen",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Baby Pink",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Cute Molang Live",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Pastel Pink",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Theme_One",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "Pink"
    ]
  },
  {
    "themeName": "Theme_Nine",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "Holiday Stitch Live",
    "keySearchMap": [
      "Cute",
      "Stitch"
    ],
    "colorSearchMap": [
      "White",
      "Blue"
    ]
  },
  {
    "themeName": "Theme_Five",
    "keySearchMap": [
      "Cute",
      "Love"
    ],
    "colorSearchMap": [
      "White",
      "Purple"
    ]
  },
  {
    "themeName": "IOS 1",
    "keySearchMap": [
      "IOS"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "IOS 3",
    "keySearchMap": [
      "IOS"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "IOS 12",
    "keySearchMap": [
      "IOS"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "Slate",
    "keySearchMap": [
      "Minimal"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "Android 1",
    "keySearchMap": [
      "Clean",
      "Android"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "one",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "White",
      "Pink"
    ]
  },
  {
    "themeName": "Ice Bear",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "White"
    ]
  },
  {
    "themeName": "Jumping Corgi",
    "keySearchMap": [
      "Cute"
    ],
    "colorSearchMap": [
      "White",
      "Brown"
    ]
  }
]""",
    )

    /**
     * The fallback is a single JSON object, not an array. slideTheme, tabTheme, sticker and
     * kaomoji hold name lists, and theme maps a tab label to its ordered theme names. Labels
     * include emoji, so a lookup by label must match those characters exactly. Entries may be
     * empty, as "Neon" is.
     */
    var sort_config: String by StringConfigProperty(
        "sort_config",
        """{"slideTheme":["Lovely Stitch Couple","AIGC Pretty Heart Girl","Cute Love Stitch Couple","Pastel Sweet Cookie","Theme_Five","Theme_Sixteen"],"tabTheme":["🔥 Trending","✨ Anime","🎶 Kpop","💖 Cute","Neon","Cool"],"theme":{"🔥 Trending":["Blood C","Itadori Yuuji","Nezuko","Childish Stitch","Cute Kitten Live","Aespa","Blackpink","BTS","Aquamarine","Powder Blue","Vermilion","Android 3","iOS 1","Cute Duck Walk Live","Jumping Corgi","two","Cool Neon Wednesday","Cyber Girl Neon","Kawaii Heart","Beautiful vista","Serene vista","Christmas Snow","Christmas Two"],"Neon":[],"Anime":[]},"sticker":["Cute Cloud","Cute Boy"],"kaomoji":["Wink","Eek"]}""",
    )

    /**
     * The key is "search_suggestion", and the fallback is the empty JSON array, so the default
     * holds no suggestions.
     */
    var feat_search_suggestion: String by StringConfigProperty(
        "search_suggestion",
        """[]""",
    )

    /**
     * The fallback is a JSON array of tabs, each with an id, a name and an optional giphyKeyword
     * list. In list order the ids run 0, 2, 6, 1, 11, so an id is not a position.
     */
    var theme_tab_items: String by StringConfigProperty(
        "theme_tab_items",
        """[   {     "id":0,     "name":"🔥 Trending"   },   {     "id":2,     "name":"✨ Anime",     "giphyKeyword": ["Anime"]   },   {     "id":6,     "name":"🎶 Kpop",     "giphyKeyword": ["Kpop"]   },   {     "id":1,     "name":"💖 Cute",     "giphyKeyword": ["Cute","Bubbly"]   },   {     "id":11,     "name":"Aesthetic"   },    {     "id":8,     "name":"iOS"   },   {     "id":14,     "name":"Live"   },   {     "id":4,     "name":"Cartoon",     "giphyKeyword": ["Cute","Kawaii"]   },   {     "id":7,     "name":"Neon"   },   {     "id":9,     "name":"Cool"   },   {     "id":5,     "name":"Holiday",     "giphyKeyword": ["Forest","Nature","Botanical"]   } ] """,
    )

    /**
     * Like feat_isThemeInTestScreen, this is Long-typed, but its fallback is 1 rather than 0.
     */
    var feat_should_show_onboarding: Long by LongConfigProperty(
        "feat_should_show_onboarding",
        1L,
    )
}
