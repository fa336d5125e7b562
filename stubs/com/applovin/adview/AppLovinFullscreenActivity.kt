/* Stand-in for AppLovin's fullscreen ad activity (see sdk/AppLovinSdk.kt): a type to test against. */
package com.applovin.adview

import android.app.Activity

class AppLovinFullscreenActivity : Activity()
