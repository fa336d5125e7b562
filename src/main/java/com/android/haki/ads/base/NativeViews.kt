/*
 * Plain subclasses of CardView, TextView, Button, ImageView and FrameLayout that add no fields or
 * behaviour; each gives one part of the native layout its own class. @JvmOverloads makes both the
 * (Context) and the (Context, AttributeSet) constructors, the second being the one layout
 * inflation calls.
 */
package com.android.haki.ads.base

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/* The parts of a native ad layout (R.layout.layout_ads_native_default), found by their ids. */

class NativeCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs)

class NativeTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)

class NativeBody @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)

class NativeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)

class NativeIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)

/**
 * A FrameLayout, so unlike the other parts it can hold a child view placed into it.
 */
class NativeMedia @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAttribution @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
