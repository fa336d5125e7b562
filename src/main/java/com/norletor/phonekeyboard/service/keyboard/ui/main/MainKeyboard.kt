/*
 * Draws a keyboard layout from a Keyboard's key list into an off-screen bitmap and turns touch
 * gestures into key codes sent to a KeyboardActionListener. Touches go through onTouchEvent, which
 * tracks the pressed key and its timing and schedules key-repeat and long-press messages on a
 * KeyHandler. The key is sent through dispatchKey on release, or at once for repeatable keys. A
 * long press can open a popup keyboard in popupWindow; the popup is a second MainKeyboard whose
 * highlighted key is marked through Key.sticky while this view keeps receiving the gesture.
 * Redraws go through invalidateKey or invalidateKeyboard, which grow dirtyRect before
 * drawKeysToBuffer paints into keyBitmap, and onDraw only copies that bitmap. The key preview
 * bubble and the language overlay (containerPopup) are separate PopupWindows, and keyHandler must
 * exist (onAttachedToWindow) before touches arrive, because several touch paths use keyHandler!!.
 */
package com.norletor.phonekeyboard.service.keyboard.ui.main

import activity.AttrIds
import util.ColorParser
import app.core.createViewScope
import app.keyboard.layout.CursorClickListener
import app.keyboard.layout.Key
import app.keyboard.layout.Keyboard
import app.keyboard.layout.KeyboardActionForwarder
import app.keyboard.layout.KeyboardActionListener
import app.keyboard.layout.Row
import app.keyboard.layout.spaceLongPressReset
import android.os.Handler
import android.os.Looper
import android.os.Message
import extensions.DensityUtils
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.utils.KeyboardLanguages
import com.norletor.phonekeyboard.utils.Preferences
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class MainKeyboard : View {

    companion object {
        /**
         * NOT_A_KEY marks "no key" in every key-index field and is what findKeyAt returns for a
         * point outside all keys; the two MSG values are the what codes KeyHandler acts on, next
         * to the literal 1 used for hiding the preview.
         */
        private const val NOT_A_KEY = -1
        private const val MSG_LONGPRESS_KEY = 2
        private const val MSG_LONGPRESS_POPUP = 3

        /**
         * State set given to the preview bubble background in showPreview when the previewed key
         * has a popup layout; other keys get the empty state set.
         */
        val pressedStateAttrs = intArrayOf(2130904266)

        /**
         * Does nothing while containerPopup is already showing. Both neighbour labels are found
         * from the entry of Preferences.addedLanguage whose xmlResId equals
         * Preferences.currentKeyboardId, so one added language must match; first throws otherwise.
         * The three views get CursorClickListener codes 0 (next label), 1 (previous label) and 2
         * (anchor), which updatePopupHover triggers through performClick.
         */
        fun showLanguagePopup(keyboard: MainKeyboard) {
            val popup = keyboard.containerPopup
            if (!popup.isShowing) {
                val containerView = keyboard.containerView
                containerView.let {
                    it.findViewById<TextView>(R.id.nextLanguageTextView)?.apply {
                        // The next label takes the language before the current one and wraps to
                        // the end of the list. With exactly two languages, both labels would name
                        // the same other language, so only the previous label is shown. Example
                        // with [A, B, C] and current B (index 1): next shows A and previous shows
                        // C; with current A (index 0), next wraps to index 2, C.
                        if (Preferences.addedLanguage.size <= 2) {//don't show
                            visibility = View.INVISIBLE
                        } else {
                            visibility = View.VISIBLE
                            val keyBoardLanguages = Preferences.addedLanguage
                            val index = keyBoardLanguages.indexOf(keyBoardLanguages.first { language ->
                                language.xmlResId == Preferences.currentKeyboardId
                            })
                            text =
                                Preferences.addedLanguage[(if (index == 0) Preferences.addedLanguage.size else index) - 1].name
                            // Clears any hovered state that updatePopupHover left on this
                            // background during an earlier gesture.
                            background.setState(intArrayOf())
                            setOnClickListener(CursorClickListener(keyboard, 0))
                        }
                    }
                    it.findViewById<TextView>(R.id.prevLanguageTextView)?.apply {
                        if (Preferences.addedLanguage.size <= 1) {//don't show
                            visibility = View.INVISIBLE
                        } else {
                            visibility = View.VISIBLE
                            val keyBoardLanguages = Preferences.addedLanguage
                            val index = keyBoardLanguages.indexOf(keyBoardLanguages.first { language ->
                                language.xmlResId == Preferences.currentKeyboardId
                            })
                            // The previous label takes the language after the current one and
                            // wraps to index 0 after the last entry.
                            text =
                                Preferences.addedLanguage[if (index == Preferences.addedLanguage.size - 1) 0 else index + 1].name
                            background.setState(intArrayOf())
                            setOnClickListener(CursorClickListener(keyboard, 1))
                        }
                    }
                    it.findViewById<ImageView>(R.id.anchorImageView)?.apply {
                        background.setState(intArrayOf())
                        setOnClickListener(CursorClickListener(keyboard, 2))
                    }
                }
                // containerView is also set as the content in the constructor; it is set again
                // here right before showing at the bottom of the keyboard.
                popup.contentView = containerView
                popup.showAtLocation(keyboard, Gravity.BOTTOM, 0, 0)
            }
        }


        /**
         * The system long-press delay, used as the delay of the MSG_LONGPRESS_POPUP timer.
         */
        val longPressTimeout = ViewConfiguration.getLongPressTimeout()

        /**
         * Skips NOT_A_KEY and any index past mKeys. Otherwise it sends the key's code to the
         * listener, records the event time, and reports the touch to onSendKey with y moved down
         * by the view's height. For example, y = 30 on a 600 px tall view gives onSendKey(x, 630).
         */
        fun dispatchKey(
            keyboard: MainKeyboard,
            keyIndex: Int,
            x: Int,
            y: Int,
            eventTime: Long
        ) {
            if (keyIndex != NOT_A_KEY && keyIndex < keyboard.mKeys.size) {
                val key = keyboard.mKeys[keyIndex]
                keyboard.findKeyAt(x, y)
                keyboard.mOnKeyboardActionListener?.onKey(key.code)
                keyboard.lastEventTime = eventTime
                keyboard.onSendKey.invoke(x, (keyboard.height + y))
            }
        }

        /**
         * Builds the view's bounds in window coordinates from getLocationInWindow and its current
         * width and height; updatePopupHover compares touches against these.
         */
        fun View.getViewRectInWindow(): Rect {
            val location = IntArray(2)
            this.getLocationInWindow(location)
            return Rect(
                location[0],
                location[1],
                location[0] + this.width,
                location[1] + this.height
            )
        }
    }

    /**
     * Index of the key drawn as pressed and previewed; changed only through setHoveredKey, which
     * also clears the previous key.
     */
    var hoveredKeyIndex: Int = -1
    var mLabelTextSize: Int = 0
    var mKeyTextSize: Int = 0
    lateinit var previewTextView: TextView
    lateinit var previewPopup: PopupWindow
    lateinit var containerPopup: PopupWindow
    lateinit var containerView: ConstraintLayout
    lateinit var popupWindow: PopupWindow
    lateinit var rootKeyboard: MainKeyboard
    /**
     * Window position at which a parent keyboard placed this view's popup. showLongPressPopup sets
     * these on the popup keyboard, and showPreview adds them to the preview position.
     */
    var popupOffsetX: Int = 0
    var popupOffsetY: Int = 0
    var popupKeyboard: MainKeyboard? = null
    var popupView: View? = null
    /**
     * Null until the first ACTION_DOWN sets it from whether the touched key is space (code 32).
     * Later resets assign false when shouldShowKeyboardJob exists and null when it does not,
     * because `?.let { false }` yields null on a null job.
     */
    var previewPending: Boolean? = null
    /**
     * Job running spaceLongPressReset; onLongPressKey launches one only while this field is null.
     */
    var shouldShowKeyboardJob: Job? = null
    var lastEventTime: Long = 0L
    /**
     * needsRedraw and keyboardChanged make onDraw repaint the whole buffer instead of copying
     * keyBitmap unchanged. keyCanvas always draws into the current keyBitmap.
     */
    var needsRedraw: Boolean = false
    var keyBitmap: Bitmap? = null
    var keyboardChanged: Boolean = false
    var keyCanvas: Canvas? = null
    /**
     * Popup views inflated by showLongPressPopup, keyed by the Key they belong to; cleared in
     * setKeyboard and onDetachedFromWindow so stale layouts are not reused.
     */
    var previewCache: HashMap<Key, View> = HashMap()
    var customKeyBackground: Drawable? = null
    var mainLetterFont: Typeface? = null
    var mainLetterFontBold: Typeface? = null
    var smallLetterFont: Typeface? = null
    /**
     * Own copy of the keyboard's key list, made in setKeyboard; every key index in this class
     * (pressed, hovered, long-press, preview) points into this list.
     */
    var mKeys: ArrayList<Key> = ArrayList()
    /**
     * Index of the highlighted key in popupKeyboard's key list while the popup is open; the popup
     * marks that key sticky.
     */
    var hoveredPopupKeyIndex: Int = -1
    var previewX: Int = 0
    var previewY: Int = 0
    /**
     * Position of the last touch event that passed the gate in onTouchEvent. ACTION_MOVE copies it
     * into touchDownX/Y when the finger slides onto a new key, so a release can fall back to where
     * the previous key was held.
     */
    var lastTouchX: Int = 0
    var lastTouchY: Int = 0
    var downTime: Long = 0
    var lastTapTime: Long = 0
    lateinit var keyPaint: Paint
    var keyHandler: KeyHandler? = null
    var mOnKeyboardActionListener: KeyboardActionListener? = null
    var popupShowing: Boolean = false
    /**
     * Reused scratch array. showPreview fills it first with the window location and then with the
     * screen location, and showLongPressPopup fills it with the window location.
     */
    val windowLocation: IntArray = IntArray(2)
    lateinit var accessibilityManager: AccessibilityManager
    /**
     * Applies the drawable to popupWindow at once; showLongPressPopup also puts it on newly
     * inflated popup views. popupWindow is created in the constructor, so the setter works on a
     * constructed view.
     */
    var popupBackgroundDrawable: Drawable? = null
        set(value) {
            field = value
            popupWindow.setBackgroundDrawable(value)
        }
    var popupTextColor: Int? = 0
    var backgroundKeyboardDrawable: Drawable? = null
    var previewBubbleTextBackground: Drawable? = null
    var shiftEnterDrawable: Drawable? = null
    var specialKeyDrawable: Drawable? = null
    var effectOnPressDrawable: Drawable? = null
    var textColor: Int? = 0


    /**
     * Called by dispatchKey with the touch x and the touch y plus the view height.
     */
    var onSendKey: (Int, Int) -> Unit = { _, _ -> }
    /**
     * Set on ACTION_DOWN when the pressed key is repeatable. While it is set, ACTION_UP does not
     * dispatch through the regular path, because the key was already sent on down and by each
     * repeat. onLongPressKey reads mKeys at this index, so it must be a valid index whenever
     * message 2 fires.
     */
    var longPressKeyIndex: Int = -1
    var pressedKeyIndex: Int = -1
    var prevKeyIndex: Int = 0
    var touchDownX: Int = 0
    var touchDownY: Int = 0
    /**
     * keyHoldTime is the time spent on the current pressedKeyIndex and longPressElapsed the time
     * spent on the key before it. ACTION_UP compares the two to decide whether a brief slide lands
     * on the previous key.
     */
    var longPressElapsed: Long = 0L
    var keyHoldTime: Long = 0L
    /**
     * Reset to NOT_A_KEY on every ACTION_UP.
     */
    val pointerTimes: IntArray = IntArray(12)
    var popupX: Int = 0
    var popupY: Int = 0
    /**
     * While true, onTouchEvent handles only ACTION_DOWN and ACTION_CANCEL. setKeyboard,
     * ACTION_CANCEL and a successful long-press popup set it; only ACTION_DOWN clears it.
     */
    var ignoreTouch: Boolean = false
    /**
     * Set when a repeat message fires on the space key. From then on, moves drive the language
     * overlay hover and the release does not type a space.
     */
    var mIsLongPressingSpace: Boolean = false
    var moveSlop: Float = 0f
    var smallLetterSize: Float = 0f
    var mTopSmallNumberMarginHeight: Float = 0f
    /**
     * Set by a second pointer going down; onTouchEvent then consumes every event until an
     * ACTION_UP clears it.
     */
    var multiTouchActive: Boolean = false
    private var customKeyboard: Boolean = false
    /**
     * Region that drawKeysToBuffer clips to; invalidateKey and invalidateKeyboard union into it,
     * and each buffer draw empties it.
     */
    val dirtyRect: Rect = Rect()
    var popupLayoutId: Int = 0
    var keyHeight: Int = 0
    /**
     * Added to every touch y in onTouchEvent.
     */
    var verticalSlop: Int = 0

    var mKeyboard: Keyboard? = null

    /**
     * Fixed to Color.BLACK here; subclasses can override the getter.
     */
    open val backgroundColor: Int
        get () {
            var color = Color.BLACK
            return color
        }

    open val drawTopKey: Boolean
        get() = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * getIndex returns a position within AttrIds.fontAttrs, so attr == 0 means the first attribute
     * of that array was given. In that case it sets mKeyTextSize, with a default of 18 px;
     * otherwise mKeyTextSize keeps 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int ) : super(
        context,
        attrs,
        defStyle
    ) {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.fontAttrs, 0, defStyle)
        val inflater =
            context.getSystemService("layout_inflater") as LayoutInflater
        try {
            for (i in 0..<ta.indexCount) {
                val attr = ta.getIndex(i)
                if (attr == 0) {
                    this.mKeyTextSize = ta.getDimensionPixelSize(attr, 18)
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            ta.recycle()
        }

        this.textColor = this.textColor ?: context.getColor(R.color.pure_white)
        this.backgroundColor
        this.popupLayoutId = R.layout.popup_view
        this.verticalSlop = (this.resources.getDimension(R.dimen.verticalSlop).toInt())
        this.mLabelTextSize = this.resources.getDimension(R.dimen.label_text_size).toInt()
        this.keyHeight = this.resources.getDimension(R.dimen.key_height).toInt()
        DensityUtils.dpToPx(20.0F)
        // Inflated without a parent, so the view starts with no LayoutParams; showPreview's safe
        // calls skip the width and height updates while they are null.
        previewTextView =
            inflater.inflate(this.resources.getLayout(R.layout.keyboard_key_preview), null) as TextView
        this.resources.getDimension(R.dimen.key_preview_text_size)
        previewPopup = PopupWindow(context)
        previewPopup.contentView = previewTextView
        previewPopup.setBackgroundDrawable(null)
        // The preview must not take touches, or it would steal the moves of the gesture still
        // running on the keys underneath.
        previewPopup.isTouchable = false
        // The -1 sizes are MATCH_PARENT and false keeps the overlay unfocusable. The backdrop is
        // black at 255 * 30 / 100 = 76 alpha by integer division.
        containerPopup = PopupWindow(this, -1, -1, false)
        containerView =
            inflater.inflate(this.resources.getLayout(R.layout.view_popup_container), null) as ConstraintLayout
        containerPopup.setBackgroundDrawable(ColorDrawable(Color.BLACK)
            .also { it.setAlpha(255 * 30 / 100) })
        containerPopup.contentView = containerView
        popupWindow = PopupWindow(context)
        popupWindow.setBackgroundDrawable(null)
        // showPreview anchors the preview popup to rootKeyboard, and onTouchEvent compares its id
        // with menuBarView to know whether this view is a popup keyboard.
        rootKeyboard = this
        val keyPaint = Paint()
        keyPaint.isAntiAlias = true
        keyPaint.textSize = 0f
        keyPaint.textAlign = Paint.Align.CENTER
        keyPaint.alpha = 255
        this.keyPaint = keyPaint
        previewCache = HashMap()
        val managerObject = context.getSystemService("accessibility") as AccessibilityManager
        accessibilityManager = managerObject
        this.moveSlop = resources.getDimension(R.dimen.moveSlop)
        this.smallLetterSize = resources.getDimension(R.dimen.small_letter_size)
        resources.getDimension(R.dimen.shift_small_number_margin)
        this.mTopSmallNumberMarginHeight = resources.getDimension(R.dimen.top_small_number_margin)

    }

    /**
     * Stores the shift state in mKeyboard.rowCount, which getDisplayLabel tests for > 0 and
     * drawKeyIcon uses to pick the shift icon. Nothing happens without a keyboard or when the
     * state is unchanged. The loop runs i from 0 through size, and invalidateKey ignores the final
     * out-of-range value. After each key is redrawn, invalidateKeyboard marks the whole view for a
     * full repaint.
     */
    private fun setShifted(shiftState: Int) {
        val a = mKeyboard
        if (a != null && a.rowCount != shiftState) {
            a.rowCount = shiftState

            val size = mKeys.size
            if (size >= 0) {
                var i = 0
                while (true) {
                    invalidateKey(i)
                    if (i == size) {
                        break
                    }
                    i++
                }
            }
            invalidateKeyboard()
        }
    }

    /**
     * Called with true from ACTION_DOWN on a repeatable non-space key, and with false by each
     * repeat message. The repeat for space (code 32) only sets mIsLongPressingSpace and types
     * nothing. Other keys send pressedKeyIndex at the position of the long-pressed key. The
     * spaceLongPressReset job is launched on the main dispatcher only when none is held.
     */
    fun onLongPressKey(isInitialPress: Boolean) {
        val key = (mKeys[longPressKeyIndex])
        val keyCode = key.code
        if (!isInitialPress && keyCode == 32) {
            mIsLongPressingSpace = true
        } else {
            dispatchKey(this, pressedKeyIndex, key.x, key.y, lastEventTime)
        }
        if (shouldShowKeyboardJob == null) {
            val scope = createViewScope()
            shouldShowKeyboardJob = scope.launch(
                Dispatchers.Main
            ) { spaceLongPressReset() }
        }
    }

    /**
     * Sends nothing while accessibility is off. Codes -5, -4, -2 and -1 are spoken as string
     * resources; any other code is read as the character with that code, e.g. 97 as "a".
     */
    fun sendKeyAccessibilityEvent(eventType: Int, code: Int) {
        if (accessibilityManager.isEnabled) {
            val accessibilityEvent =
                AccessibilityEvent.obtain(eventType)
            onInitializeAccessibilityEvent(accessibilityEvent)
            val string: String =
                when (code) {
                    -5 -> this.context.getString(R.string.keyboard_key_cancel)
                    -4 -> this.context.getString(R.string.keyboard_key_dummy)
                    -2 -> this.context.getString(R.string.keyboard_key_delete)
                    -1 -> this.context.getString(R.string.keyboard_key_down)
                    else -> code.toChar().toString()
                }
            accessibilityEvent.text.add(string)
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }

    /**
     * Ignores indexes outside mKeys. Icon keys show their icon as a bottom compound drawable. Text
     * keys use the first available of the bold font, the regular font and DEFAULT_BOLD, and show
     * the key's display label. A failing getDisplayLabel (it needs mKeyboard) leaves the previous
     * text in place. The bubble is only shown for keys with a non-empty label whose code is
     * neither -2 nor -1.
     */
    fun showPreview(keyIndex: Int) {
        val oldPopup = previewPopup
        if (keyIndex in 0..<mKeys.size) {
            val key = (mKeys[keyIndex])
            if (key.icon != null) {
                previewTextView.setCompoundDrawables(null, null, null, key.icon)
            } else {
                previewTextView.setCompoundDrawables(null, null, null, null)
                var typeface = mainLetterFontBold
                if (typeface == null) {
                    typeface = this.mainLetterFont
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT_BOLD
                    }
                }
                previewTextView.typeface = typeface
                previewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize.toFloat())
                try {
                    val label =
                        getDisplayLabel(key.label)
                    previewTextView.text = label
                    ColorParser.log("Preview shown")
                } catch (e: Exception) {
                    e.message
                }

                // For keys other than space, previewPending becomes false when
                // shouldShowKeyboardJob exists and null when it does not.
                if (key.code != 32) {
                    previewPending = shouldShowKeyboardJob?.let { false }
                }
            }
            // A popupTextColor of 0 means no color was chosen and falls back to white; a null
            // popupTextColor leaves the current text color.
            popupTextColor?.let {
                if (it != 0) {
                    previewTextView.setTextColor(it)
                } else {
                    previewTextView.setTextColor(context.getColor(R.color.pure_white))
                }
            }
            previewTextView.measure(
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.AT_MOST
                ), MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.AT_MOST
                )
            )

            previewBubbleTextBackground?.apply {
                setBounds(
                    0,
                    0,
                    previewTextView.width,
                    previewTextView.height
                )
                previewTextView.background = this
            }

            val measuredWidth = previewTextView.measuredWidth
            // The bubble is never narrower than the key: a 60 px label on an 80 px key gives 80.
            // Its height is always keyHeight.
            val newWidth = Math.max(measuredWidth, key.width)
            (previewTextView.layoutParams)?.apply {
                width = newWidth
            }
            val height = keyHeight
            (previewTextView.layoutParams as? ViewGroup.LayoutParams)?.apply {
                this.height = height

            }
            // The bubble starts one keyHeight above the key's top, then moves by this view's
            // window location and popupOffsetX/Y. For a popup keyboard, those offsets hold where
            // its popup window was placed.
            previewX = key.x
            previewY = key.y - height
            // Cancels a pending hide (message 1) from setHoveredKey, so the new preview is not
            // hidden 100 ms later.
            keyHandler!!.removeMessages(1)
            val loc = windowLocation
            getLocationInWindow(loc)
            loc[0] += popupOffsetX
            loc[1] += popupOffsetY

            previewTextView.background.setState(
                if (key.popupResId != 0) pressedStateAttrs else View.EMPTY_STATE_SET
            )

            previewX += loc[0]
            previewY += loc[1]

            // When the bubble would start above the top of the screen, it is pushed 2.5 key widths
            // toward the middle and put back down by its height. For example, an 80 px key in the
            // left half moves right by 200 px.
            getLocationOnScreen(loc)
            if (previewY + loc[1] < 0) {
                if (key.x + key.width <= getWidth() / 2) {
                    previewX += (key.width * 2.5).toInt()
                } else {
                    previewX -= (key.width * 2.5).toInt()
                }

                previewY += height
            }
            // The popup is dismissed and shown again rather than moved, so its size is set fresh
            // for each key.
            oldPopup.dismiss()
            if (key.label.isNotEmpty()) {
                val code = key.code
                if (code != -2 && code != -1) {
                    oldPopup.setWidth(newWidth)
                    oldPopup.setHeight(height)
                    oldPopup.showAtLocation(rootKeyboard, Gravity.NO_GRAVITY, previewX, previewY)
                    previewTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Moves the pressed look and accessibility focus from the previous hovered key to keyIndex,
     * redrawing both keys. Moving to NOT_A_KEY while a preview is showing schedules message 1,
     * which hides the bubble after 100 ms. Moving to a real key shows its preview; preview errors
     * are printed and do not stop the touch handling that called this method.
     */
    fun setHoveredKey(keyIndex: Int) {
        val oldHoveredKeyIndex: Int = hoveredKeyIndex
        val preview = previewPopup
        hoveredKeyIndex = keyIndex
        val keys: ArrayList<Key> = mKeys
        if (oldHoveredKeyIndex != keyIndex) {
            if (oldHoveredKeyIndex != NOT_A_KEY && keys.size > oldHoveredKeyIndex) {
                val key = (keys[oldHoveredKeyIndex])
                key.pressed = false
                invalidateKey(oldHoveredKeyIndex)
                sendKeyAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED,
                    key.code
                )
            }
            if (hoveredKeyIndex != NOT_A_KEY && keys.size > hoveredKeyIndex) {
                val key = (keys[hoveredKeyIndex])
                val hoverKeyCode = key.code
                key.pressed = true
                invalidateKey(hoveredKeyIndex)
                sendKeyAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED,
                    hoverKeyCode
                )
            }
        }
        if (oldHoveredKeyIndex != hoveredKeyIndex) {
            if (preview.isShowing && keyIndex == NOT_A_KEY) {
                keyHandler!!.sendMessageDelayed(keyHandler!!.obtainMessage(1), 100)
            }
            if (keyIndex != NOT_A_KEY) {
                try {
                    showPreview(keyIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Upper-cases one character under Locale("th-TH"). The result can be longer than one
     * character, as String.uppercase allows.
     */
    open fun toUpperCaseThai(ch: Char): String {
        return ch.toString().uppercase(Locale("th-TH"))
    }

    /**
     * Returns the label to display for a key, upper-cased while shifted.
     */
    fun getDisplayLabel(label: CharSequence): CharSequence {
        // Only labels of one or two characters whose first character is lower case are changed,
        // and only while rowCount > 0. The result is the upper-cased first character alone, so a
        // shifted "ab" displays as "A". mKeyboard must be set for any non-empty label.
        if (label.isNotEmpty() && mKeyboard!!.rowCount > 0 && label.length < 3 && isLowerCaseLetter(
                label[0]
            )
        ) {
            return toUpperCaseThai(label[0])
        }
        return label
    }

    /**
     * Dismisses the popup keyboard window.
     */
    fun dismissKeyPopup() {
        // Clearing popupShowing lets onTouchEvent handle this keyboard's keys again; the full
        // redraw removes leftover highlight.
        val popup = this.popupWindow
        if (popup.isShowing) {
            popup.dismiss()
            this.popupShowing = false
            this.invalidateKeyboard()
        }
    }

    /**
     * Should return the drawable for this key
     */
    open fun getKeyDrawable(key: Key): Drawable? {
        // Codes -5, -4, -2 and -1 get the layered big-key background: codes -1 and -5 put
        // shiftEnterDrawable in the inner layer, codes -4 and -2 put specialKeyDrawable there.
        // Every other key uses customKeyBackground, or the default key background when none is
        // set.
        val result: Drawable?
        val code: Int = key.code
        if (code != -5 && code != -4 && code != -2 && code != -1) {
            result = customKeyBackground
                ?: resources.getDrawable(R.drawable.keyboard_key_background, this.context.getTheme())
        } else {
            val layerDrawable: LayerDrawable =
                MainApplication.appEnvironment.context.getResources()
                    .getDrawable(R.drawable.keyboard_key_big_layer, this.context.getTheme()) as LayerDrawable
            if (key.code != -1 && key.code != -5) {
                layerDrawable.setDrawableByLayerId(R.id.inner_drawable, specialKeyDrawable)
            } else {
                layerDrawable.setDrawableByLayerId(R.id.inner_drawable, shiftEnterDrawable)
            }
            result = layerDrawable
        }
        return result
    }

    /**
     * Should return the position of the Key's icon, if it has one.
     */
    open fun getIconPosition(key: Key): Pair<Int, Int> {
        // Centers the icon horizontally and puts its top at half of the key height minus the top
        // margin. Example: a key 100 x 120 with a 24 px icon and a 20 px margin gives (38, 50).
        // key.icon must be non-null.
        val x = (key.width - key.icon!!.intrinsicWidth) / 2
        val y = ((key.height - mTopSmallNumberMarginHeight) / 2).toInt()
        return x to y
    }

    /**
     * Returns a rect in key-local coordinates, centered on the key, inset by the horizontal
     * padding on each side and by the top and bottom padding in height. A pressed key shrinks to
     * 80% unless isShadow is set; the shadow form is the full-size area that drawKeysToBuffer
     * erases. Example: a 100 x 120 key with no padding gives (0, 0, 100, 120) unpressed and (10,
     * 12, 90, 108) pressed.
     */
    fun getKeyBounds(key: Key, isShadow: Boolean): Rect {

        val scale: Float = if (isShadow || !key.pressed) 1f else 0.8f

        val keyPaddingDouble = 2 * getKeyHorizontalPadding()
        val w = key.width
        val h = key.height
        val topPadding = getKeyTopPadding()
        val bottomPadding = getKeyBottomPadding()
        val height = h - topPadding - bottomPadding
        val scaleLeft = (w / 2).toFloat()
        val offsetX = (w - keyPaddingDouble) * scale / 2
        val scaleTop = (h / 2).toFloat()
        val offsetY = height * scale / 2

        return Rect(
            (scaleLeft - offsetX).toInt(),
            (scaleTop - offsetY).toInt(),
            (scaleLeft + offsetX).toInt(),
            (scaleTop + offsetY).toInt()
        )
    }

    /**
     * Should return the paint used to render the label of this key
     */
    open fun getLabelPaint(key: Key): Paint {
        // The paint getter builds a new Paint on each access, so the text size, typeface and color
        // that drawKey sets do not carry over to the next key.
        return paint
    }

    /**
     * Should return the position of the label
     */
    open fun getLabelBaseline(paint: Paint, key: Key): Float {

        // Every branch returns paint.descent(), so the result does not depend on the key here;
        // drawLabel subtracts it to move text above the descent line.
        val offset: Float = when (key.modifierState) {
            -35, -33, -6, -5, -4, -2, -1 -> paint.descent()
            else -> {
                val charCode = key.code
                if (Character.isLetter(charCode)) {
                    paint.descent()
                } else {
                    paint.descent()
                }
            }
        }

        return offset
    }

    /**
     * Returns the first key in list order that contains the point; both axes are half-open, so x
     * == key.x + key.width belongs to the next key. Points in gaps between keys return NOT_A_KEY.
     */
    fun findKeyAt(x: Int, y: Int): Int {
        var i = 0
        for (key in mKeys) {
            // edgeFlags holds the key's number among the letter keys (-1 for the others), which
            // the parser gives and the themes pick key images by, not edge bits: a key takes only
            // its own width.
            val insideX = x >= key.x && x < (key.width + key.x)
            if (insideX && y >= key.y && y <= (key.y + key.height) && y < (key.height + key.y)) {
                return i
            }
            i++
        }
        return NOT_A_KEY
    }


    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Created once, on the thread that attaches the view; KeyHandler needs that thread's
        // Looper.
        if (keyHandler == null) {
            keyHandler = KeyHandler(this)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes both popups and drops pending timers so no message runs against a detached view.
        // It releases the buffer and the cached popup views; onDraw builds a new buffer because
        // keyBitmap is null.
        val previewPopup: PopupWindow = previewPopup
        if (previewPopup.isShowing) {
            previewPopup.dismiss()
        }
        this.cancelLongPressMessages()
        dismissKeyPopup()
        keyBitmap = null
        keyCanvas = null
        previewCache.clear()
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any of the three flags leads to a full repaint; otherwise the buffer already holds every
        // key, including keys redrawn one at a time by invalidateKey. keyBitmap is non-null
        // afterwards because drawKeysToBuffer creates it before checking for a keyboard.
        if (needsRedraw || keyBitmap == null || keyboardChanged) {
            drawKeysToBuffer(null)
        }
        val bitmap: Bitmap = keyBitmap!!
        canvas.drawBitmap(bitmap, 0f, 0f, null as Paint?)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val key = mKeyboard
        if (key == null) {
            setMeasuredDimension(0, 0)
        } else {
            // Uses the offered width when it is below maxRowWidth + 10, else maxRowWidth; the spec
            // mode is not consulted. Example: with 1080 offered, maxRowWidth 1000 gives 1000 and
            // maxRowWidth 1075 gives 1080. Height is always the keyboard's totalHeight, and a view
            // without a keyboard measures 0 x 0.
            val maxRowWidth = key.maxRowWidth
            val measuredWidth =
                if (View.MeasureSpec.getSize(widthMeasureSpec) < maxRowWidth + 10) View.MeasureSpec.getSize(
                    widthMeasureSpec
                ) else maxRowWidth
            key.let {
                val totalHeight = it.totalHeight
                setMeasuredDimension(measuredWidth, totalHeight)
            }
        }
    }

    final override fun onTouchEvent(me: MotionEvent): Boolean {
        val action = me.action
        // After a second finger goes down, the rest of the gesture is consumed here. On the final
        // ACTION_UP, a held key with code -5 also stops repeating.
        if (multiTouchActive) {
            if (action == MotionEvent.ACTION_UP) {
                multiTouchActive = false
                val index = longPressKeyIndex
                if (index != NOT_A_KEY) {
                    try {
                        val key = mKeys[index]
                        if (key.code == -5) {
                            keyHandler?.removeMessages(MSG_LONGPRESS_KEY)
                            longPressKeyIndex = NOT_A_KEY
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            return true
        }

        // While the popup keyboard is open, this view keeps receiving the gesture and steers the
        // popup. A release or cancel sends the sticky (highlighted) popup key's code and closes
        // the popup; a move changes the highlight. Processing then continues below, where
        // popupShowing blocks everything except ACTION_CANCEL.
        if (popupWindow.isShowing) {
            when (action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    popupKeyboard?.let {
                        val stickyKey = it.mKeys.firstOrNull { key ->
                            key.sticky
                        }
                        stickyKey?.let {
                            mOnKeyboardActionListener!!.onKey(stickyKey.code)
                        }
                    }
                    hoveredPopupKeyIndex = NOT_A_KEY
                    dismissKeyPopup()
                }

                MotionEvent.ACTION_MOVE -> {
                    popupKeyboard?.let { popupKeyboard ->
                        val windowLocation = intArrayOf(0, 0)
                        popupKeyboard.getLocationOnScreen(windowLocation)
                        val numKeys = popupKeyboard.mKeys.size

                        // Popups with more than four keys are treated as rows of four keys each,
                        // matching the layout built in showLongPressPopup. keysPerRow only matters
                        // for four keys or fewer, where every key shares one row.
                        val keysPerRow =
                            if (numKeys > 4) max(numKeys % 4, 1) else numKeys
                        val popupKeyWidth =
                            if (numKeys > 4) popupKeyboard.width / 4 else popupKeyboard.width / keysPerRow
                        val numRows = ceil(numKeys / 4.0).toInt()
                        val popupKeyHeight = popupKeyboard.height / numRows

                        val touchY = me.rawY
                        val keyboardTopY = windowLocation[1]
                        val keyboardHeight = popupKeyboard.height
                        // Rows are counted up from the popup's bottom edge, with the distance
                        // clamped at 0 below it, so row 0 is the bottom row. It holds the keys
                        // after the first (numRows - 1) * 4. Example: 6 keys in a 400 x 200 popup
                        // gives 2 rows of 100 px; a touch 50 px above the bottom is row 0, and
                        // column 1 gives 1 + (2 - 1 - 0) * 4 = 5.
                        val relativeY = max(keyboardHeight + keyboardTopY - touchY, 0f)
                        val row = floor((relativeY / popupKeyHeight).toDouble()).toFloat()
                        val column =
                            floor(((me.x - windowLocation[0]).toDouble() / popupKeyWidth)).toInt()
                        val indexOffSet = if (numKeys > 4) {
                            max(0, column) + (numRows - 1 - row.toInt()) * 4
                        } else {
                            column
                        }

                        val index = max(0, min(indexOffSet, numKeys - 1))

                        // Only on a change is exactly one popup key marked sticky and the popup
                        // redrawn.
                        if (index != hoveredPopupKeyIndex) {
                            for (i in 0..<numKeys) {
                                popupKeyboard.mKeys[i].sticky = i == index
                            }
                            hoveredPopupKeyIndex = index
                            popupKeyboard.invalidateKeyboard()
                        }
                        // Closes the popup when the touch drifts more than moveSlop past its left
                        // or right edge. The check is skipped while the popup's screen location is
                        // still (0, 0).
                        if ((windowLocation[0] > 0 || windowLocation[1] > 0)
                            && ((windowLocation[0] - me.x > moveSlop)
                                    || (me.x - (windowLocation[0] + popupKeyboard.measuredWidth) > moveSlop))
                        ) {
                            dismissKeyPopup()
                        }
                    }
                }
            }
        }

        var x = me.x.toInt()
        var y = me.y.toInt()
        // Touches from verticalSlop above the view down are shifted down by verticalSlop. With a
        // slop of 10, y = -5 becomes 5 and hits the top row, while y = -20 stays outside every
        // key.
        if (y >= -verticalSlop) {
            y += verticalSlop
        }
        val actionMasked = me.actionMasked
        val eventTime = me.eventTime
        val keyIndex = findKeyAt(x, y)


        // Gate: while ignoreTouch is set, only DOWN and CANCEL pass, and while a popup is showing
        // only CANCEL passes. lastTouchX/Y are updated only for events that pass.
        if ((!ignoreTouch || actionMasked == MotionEvent.ACTION_DOWN
                    || actionMasked == MotionEvent.ACTION_CANCEL)
            && (!popupShowing || actionMasked == MotionEvent.ACTION_CANCEL)
        ) {

            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A new gesture clears ignoreTouch and all timing state. The listener gets
                    // onPress with the key code, or 0 when the touch starts between keys.
                    ignoreTouch = false
                    touchDownX = x
                    touchDownY = y
                    longPressElapsed = 0
                    keyHoldTime = 0
                    prevKeyIndex = NOT_A_KEY
                    pressedKeyIndex = keyIndex
                    lastTapTime = me.eventTime
                    downTime = lastTapTime
                    val keyCode = if (keyIndex != NOT_A_KEY) mKeys[keyIndex].code else 0
                    mOnKeyboardActionListener!!.onPress(keyCode)
                    // Set only on the first touch-down; the catch covers NOT_A_KEY, which makes
                    // mKeys[-1] throw.
                    if (previewPending == null) {
                        try {
                            previewPending = mKeys[keyIndex].code == 32
                        } catch (e: Exception) {
                            //This happens when keyIndex = -1
                            previewPending = false
                        }
                    }

                    var skipLongPressPopup = false
                    // A repeatable key first repeats after 400 ms (message 2). A non-space key is
                    // also sent once right away, and space waits for the repeat.
                    if (pressedKeyIndex >= 0 && mKeys[pressedKeyIndex].repeatable) {
                        longPressKeyIndex = pressedKeyIndex
                        keyHandler!!.sendMessageDelayed(
                            keyHandler!!.obtainMessage(MSG_LONGPRESS_KEY),
                            400
                        )
                        if (mKeys[pressedKeyIndex].code != 32) {
                            onLongPressKey(true)
                        }

                        // If sending the key led to ignoreTouch being set, for example by a
                        // setKeyboard call, the long-press state is dropped and no popup timer is
                        // started.
                        if (ignoreTouch) {
                            longPressKeyIndex = NOT_A_KEY
                            skipLongPressPopup = true
                        }
                    }

                    if (!skipLongPressPopup && pressedKeyIndex != NOT_A_KEY) {
                        // The long-press popup timer carries a copy of this MotionEvent as the
                        // message object.
                        val msg = keyHandler!!.obtainMessage(MSG_LONGPRESS_POPUP, MotionEvent.obtain(me))
                        keyHandler!!.sendMessageDelayed(msg, longPressTimeout.toLong())
                    }
                    // Popup keyboards are the views with id menuBarView, and they skip hover and
                    // preview; rootKeyboard is this view.
                    if (rootKeyboard.id != R.id.menuBarView) setHoveredKey(keyIndex)
                }

                MotionEvent.ACTION_MOVE -> {
                    var continueLongPress = false
                    // Three cases: entering a key after starting between keys, which counts time
                    // since touch-down; staying on the pressed key, which adds time since the last
                    // counted move; or sliding to another key. Example: down on A at 0 ms, a move
                    // on A at 40 ms gives keyHoldTime 40, and a move onto S at 60 ms makes A the
                    // previous key with longPressElapsed 40 + 60 - 40 = 60.
                    if (keyIndex != NOT_A_KEY) {
                        // keyHoldTime counts time on pressedKeyIndex up to lastTapTime, the last
                        // move counted.
                        if (pressedKeyIndex == NOT_A_KEY) {
                            pressedKeyIndex = keyIndex
                            keyHoldTime = eventTime - downTime
                        } else if (keyIndex == pressedKeyIndex) {
                            keyHoldTime += eventTime - lastTapTime
                            lastTapTime = eventTime
                            continueLongPress = true
                        } else {
                            val lastKeyIndex = pressedKeyIndex
                            // A slide to another key only switches keys when no repeatable key is
                            // being held.
                            if (longPressKeyIndex == NOT_A_KEY) {
                                prevKeyIndex = lastKeyIndex
                                touchDownX = lastTouchX
                                touchDownY = lastTouchY
                                longPressElapsed = keyHoldTime + eventTime - lastTapTime
                                pressedKeyIndex = keyIndex
                                keyHoldTime = 0
                            }
                        }
                    }
                    // During a space long press, moves only update the language overlay's hover,
                    // and only while it is shown.
                    if (mIsLongPressingSpace) {
                        if (containerPopup.isShowing) {
                            updatePopupHover(me)
                        }
                    } else {
                        // Any move other than staying on the pressed key restarts the popup timer
                        // from this event, so the popup opens only after the finger rests on one
                        // key for longPressTimeout.
                        if (!continueLongPress) {
                            keyHandler!!.removeMessages(MSG_LONGPRESS_POPUP)
                            if (keyIndex != NOT_A_KEY) {
                                val msg = keyHandler!!.obtainMessage(MSG_LONGPRESS_POPUP, MotionEvent.obtain(me))
                                keyHandler!!.sendMessageDelayed(msg, longPressTimeout.toLong())
                            }

                            if (rootKeyboard.id != R.id.menuBarView) setHoveredKey(
                                pressedKeyIndex
                            )
                            lastTapTime = eventTime
                        }
                    }
                }


                MotionEvent.ACTION_UP -> {
                    previewPending = shouldShowKeyboardJob?.let { false }
                    // Pending repeat and popup timers go first so neither fires after the finger
                    // is lifted.
                    this.cancelLongPressMessages()
                    if (keyIndex == pressedKeyIndex) {
                        keyHoldTime += eventTime - lastTapTime
                    } else {
                        prevKeyIndex = pressedKeyIndex
                        longPressElapsed = keyHoldTime + eventTime - lastTapTime
                        pressedKeyIndex = keyIndex
                        keyHoldTime = 0
                    }

                    // A brief last key reached by sliding gives way to the previous key: held less
                    // than 70 ms and less than the time on the key before. Continuing the
                    // ACTION_MOVE example: release on S at 100 ms gives keyHoldTime 40, below 60
                    // and 70, so A is sent at the position recorded when the finger left it.
                    if (keyHoldTime < longPressElapsed && keyHoldTime < 70 && prevKeyIndex != NOT_A_KEY) {
                        pressedKeyIndex = prevKeyIndex
                        x = touchDownX
                        y = touchDownY
                    }
                    setHoveredKey(NOT_A_KEY)
                    pointerTimes.fill(NOT_A_KEY)
                    // Skipped for a held repeatable key, which was already sent on down and by its
                    // repeats, and while a popup is open or the touch is ignored.
                    if (longPressKeyIndex == NOT_A_KEY && !popupShowing && !ignoreTouch) {
                        dispatchKey(this, pressedKeyIndex, x, y, eventTime)
                    }
                    val keyChange = mKeys.getOrNull(pressedKeyIndex)
                    // This runs apart from the check above. A space tapped with longPressKeyIndex
                    // still set, as for a repeatable space released before its first repeat, is
                    // sent here unless a space long press was running.
                    keyChange?.let { key ->
                        if (key.code == 32 && !mIsLongPressingSpace) {
                            dispatchKey(
                                this,
                                pressedKeyIndex,
                                x,
                                y,
                                eventTime
                            )
                        }
                    }
                    // A last hover pass with this ACTION_UP performs the click of the overlay item
                    // under the finger before the overlay closes.
                    if (containerPopup.isShowing) {
                        updatePopupHover(me)
                    }
                    if (containerPopup.isShowing) {
                        containerPopup.dismiss()
                    }
                    mIsLongPressingSpace = false
                    invalidateKey(keyIndex)
                    longPressKeyIndex = NOT_A_KEY
                    // The listener hears onActionUp after all gesture state has been reset.
                    mOnKeyboardActionListener!!.onActionUp()
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancel clears every gesture state and sets ignoreTouch, so later events of
                    // the gesture do nothing until the next ACTION_DOWN.
                    mIsLongPressingSpace = false
                    previewPending = shouldShowKeyboardJob?.let { false }
                    if (containerPopup.isShowing) {
                        updatePopupHover(me)
                    }
                    if (containerPopup.isShowing) {
                        containerPopup.dismiss()
                    }
                    this.cancelLongPressMessages()
                    this.dismissKeyPopup()

                    ignoreTouch = true
                    setHoveredKey(NOT_A_KEY)
                    invalidateKey(pressedKeyIndex)
                }

                // A second finger sends the first finger's key immediately at its raw position,
                // then the key under the pointer at index 1, with a press, hover and unhover in
                // between. multiTouchActive then swallows the rest of the gesture.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    multiTouchActive = true
                    keyHandler!!.removeMessages(MSG_LONGPRESS_POPUP)
                    this.dismissKeyPopup()
                    dispatchKey(this, keyIndex, me.x.toInt(), me.y.toInt(), eventTime)
                    previewPending = shouldShowKeyboardJob?.let { false }
                    val pointerId = 1
                    val px = me.getX(pointerId).toInt()
                    val py = me.getY(pointerId).toInt()
                    val pointerKeyIndex = findKeyAt(px, py)

                    setHoveredKey(pointerKeyIndex)
                    dispatchKey(this, pointerKeyIndex, px, py, eventTime)
                    val keyCode = mKeys.getOrNull(pointerKeyIndex)?.code
                    keyCode?.let {
                        mOnKeyboardActionListener!!.onPress(it)
                    }
                    setHoveredKey(NOT_A_KEY)
                    invalidateKey(pressedKeyIndex)
                    return true
                }
            }
            lastTouchX = x
            lastTouchY = y
        }
        return true
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // On becoming visible, backgroundKeyboardDrawable replaces this view's background unless
        // the change came from a child with id menuBarView.
        if (visibility == View.VISIBLE) {
            this.textColor = this.textColor ?: context.getColor(R.color.pure_white)
            this.backgroundColor
            context.getColor(2131034433)
            context.getColor(R.color.grayText)
            if (changedView != findViewById<View>(R.id.menuBarView)) {
                this.backgroundKeyboardDrawable?.apply {
                    this@MainKeyboard.background = this
                }
            }
        }
    }

    /**
     * Falls back to white only when textColor is null.
     */
    open fun getLabelColor(key: Key): Int {
        return textColor ?: context.getColor(R.color.pure_white)
    }

    /**
     * A new paint on each access: anti-aliased, 12 px, centered and fully opaque. Callers can
     * change it without affecting others.
     */
    open val paint: Paint
        get() {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.textSize = 12f
            paint.textAlign = Paint.Align.CENTER
            paint.alpha = 255
            return paint
        }

    /**
     * Copies the base paint and keeps its color at 80% alpha; the default opaque black becomes
     * alpha round(255 * 0.8) = 204. The typeface falls back from smallLetterFont to mainLetterFont
     * to DEFAULT.
     */
    open fun getSmallLetterPaint(): Paint {
        val smallLetterPaint = Paint()
        smallLetterPaint.set(paint)
        val color = paint.color
        smallLetterPaint.color = Color.argb(
            (Color.alpha(color) * 0.8f).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        smallLetterPaint.textSize = smallLetterSize
        smallLetterPaint.typeface = smallLetterFont ?: mainLetterFont ?: Typeface.DEFAULT
        return smallLetterPaint
    }

    /**
     * Marks the whole view dirty and sets needsRedraw, so the next onDraw repaints every key into
     * the buffer.
     */
    fun invalidateKeyboard() {
        val width = getWidth()
        val height = getHeight()
        dirtyRect.union(0, 0, width, height)
        needsRedraw = true
        invalidate()
    }


    /**
     * The key's area must be in dirtyRect before drawKeysToBuffer, which clips to it. The key is
     * painted into the buffer right away, and only its rectangle of the view is invalidated.
     * Indexes outside mKeys are ignored.
     */
    fun invalidateKey(keyIndex: Int) {
        if (keyIndex >= 0 && keyIndex < mKeys.size) {
            val key = mKeys[keyIndex]
            val left = key.x
            val top = key.y
            val width = key.width
            val height = key.height
            dirtyRect.union(left, top, left + width, top + height)
            drawKeysToBuffer(keyIndex)
            invalidate(left, top, left + width, top + height)
        }
    }

    open val isCustomKeyboard: Boolean
        get() = customKeyboard

    open fun setCustomKeyboard(isCustom: Boolean) {
        this.customKeyboard = isCustom
    }

    open fun shouldDrawKeyIcon(key: Key?): Boolean {
        return true
    }

    /**
     * Clears the hover on the previous layout and drops pending timers before switching. The key
     * list is copied, so later changes to keyboard.keys do not reach mKeys. keyboardChanged makes
     * the next draw check the buffer size. The popup cache is cleared because its views were built
     * for the old keys, and ignoreTouch discards the rest of the current gesture.
     */
    fun setKeyboard(keyboard: Keyboard) {
        if (this.mKeyboard != null) {
            // Reset the hovered key
            setHoveredKey(NOT_A_KEY)
        }
        this.cancelLongPressMessages()

        keyboard.tablet = isCustomKeyboard
        this.mKeyboard = keyboard
        val newKeys: ArrayList<Key> = keyboard.keys!!

        this.mKeys = ArrayList(newKeys)


        requestLayout()
        keyboardChanged = true
        invalidateKeyboard()
        val newKeys2 = this.mKeys
        val keyCount = newKeys2.size
        var l = 0
        for (i in 0..<keyCount) {
            val key = newKeys2[i]
            l += min(key.width, key.height) + key.gap
        }
        previewCache.clear()
        ignoreTouch = true
    }

    open fun isLowerCaseLetter(ch: Char): Boolean {
        return Character.isLowerCase(ch)
    }

    /**
     * Paints one key into canvas at the key's position: background, then label, or the icon when
     * there is no label. The background state is pressed, focused for a sticky popup key, or
     * empty. Its bounds come from getKeyBounds unless they already match the key size.
     */
    fun drawKey(canvas: Canvas, keyIndex: Int) {
        val smallLetterPaint = getSmallLetterPaint()
        val key = mKeys[keyIndex]
        val paint = this.getLabelPaint(key)
        val label = getDisplayLabel(key.label).toString()

        val drawable = getKeyDrawable(key)
        val draWidth = key.width
        if (drawable != null) {
            val bounds: Rect = drawable.bounds
            if (key.pressed) {
                drawable.setState(intArrayOf(android.R.attr.state_pressed))
            } else if (key.sticky) {
                drawable.setState(intArrayOf(android.R.attr.state_focused))
            } else {
                drawable.setState(intArrayOf())
            }

            if (draWidth == bounds.right && key.height == bounds.bottom) {
            } else {
                drawable.setBounds(getKeyBounds(key, false))
            }

            canvas.translate(key.x.toFloat(), key.y.toFloat())

            drawable.draw(canvas)
        }

        if (hasLabel(key)) {
            // Single-character labels other than space use mKeyTextSize and the regular font;
            // longer labels and space use mLabelTextSize and the bold font.
            if (label.length <= 1 && key.code != 32) {
                paint.textSize = mKeyTextSize.toFloat()
                paint.typeface = mainLetterFont ?: mainLetterFontBold ?: Typeface.DEFAULT
            } else {
                paint.textSize = mLabelTextSize.toFloat()
                paint.typeface = mainLetterFontBold ?: mainLetterFont ?: Typeface.DEFAULT_BOLD
            }
            paint.color = getLabelColor(key)
            val baseline: Float = drawLabel(key, canvas, paint, null)
            val outputText: String = key.outputText

            // outputText is drawn small and centered, 1.5 top margins above the label baseline,
            // only while Preferences.drawTopKey is on.
            if (outputText.isNotEmpty() && Preferences.drawTopKey) {
                val x = (draWidth / 2).toFloat()
                val y = baseline - 1.5f * mTopSmallNumberMarginHeight
                canvas.drawText(outputText, x, y, smallLetterPaint)
            }
            paint.setShadowLayer(0f, 0f, 0f, 0)
        } else if (key.icon != null && mKeyboard != null && shouldDrawKeyIcon(key)) {
            drawKeyIcon(key, canvas, mKeyboard!!.rowCount)
        }

        canvas.translate(-key.x.toFloat(), -key.y.toFloat())
    }

    /**
     * The shift key (code -1) gets its icon from the shift state in rowCount: 0, 1 or anything
     * else. Keys with codes -5, -1, -6, -4 and -35 are tinted with the label color using SRC_IN;
     * mutate keeps the tint off other users of the same drawable. The icon is drawn at its
     * intrinsic size at getIconPosition, and the canvas translation is undone afterwards.
     */
    open fun drawKeyIcon(key: Key, canvas: Canvas, rowCount: Int) {
        val code: Int = key.code
        if (code == -1) {
            // Shift icon for the current shift state
            val drawableId = when (mKeyboard!!.rowCount) {
                0 -> 2131165799
                1 -> 2131165798
                else -> 2131165800
            }
            key.icon = ResourcesCompat.getDrawable(resources, drawableId, null)
        }

        when (key.code) {
            -5, -1, -6, -4, -35 -> {
                val color = getLabelColor(key)
                key.icon!!.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

        val iconPos = getIconPosition(key)
        val x = iconPos.first
        val y = iconPos.second
        canvas.translate(x.toFloat(), y.toFloat())
        key.icon!!.setBounds(0, 0, key.icon!!.intrinsicWidth, key.icon!!.intrinsicHeight)
        key.icon!!.draw(canvas)

        canvas.translate(-x.toFloat(), -y.toFloat())

    }

    /**
     * Horizontal, vertical, top and bottom padding all derive from this value, so overriding it
     * changes all four unless a subclass also overrides a specific one.
     */
    open fun getKeyPadding(): Int {
        return 0
    }

    open fun getKeyHorizontalPadding(): Int {
        return getKeyPadding()
    }

    open fun getKeyVerticalPadding(): Int {
        return getKeyPadding()
    }

    open fun getKeyTopPadding(): Int {
        return getKeyVerticalPadding()
    }

    open fun getKeyBottomPadding(): Int {
        return getKeyVerticalPadding()
    }

    /**
     * The baseline is (key height + text size - descent) / 2 in key-local coordinates; a 120 px
     * key with 40 px text and a 10 px descent gives 75. When the small top text is drawn, the
     * label moves down by 0.75 of the top margin, truncated: a 20 px margin adds 15, giving 90.
     * The returned baseline is where drawKey places outputText.
     */
    open fun drawLabel(key: Key, canvas: Canvas, paint: Paint, s: String?): Float {

        val centerY: Float = key.height + paint.textSize - getLabelBaseline(paint, key)
        var centerY2 = centerY / 2
        if (key.outputText.isNotEmpty() && Preferences.drawTopKey) {
            centerY2 += (mTopSmallNumberMarginHeight * 0.75f).toInt().toFloat()
        }

        // A passed string s wins. Space shows the current keyboard language's name between arrow
        // marks, and other keys show their display label.
        val label = s ?: if (key.code == 32) {
            "<   " + KeyboardLanguages.getNameByXmlId(Preferences.currentKeyboardId) + "   >"
        } else {
            getDisplayLabel(key.label).toString()
        }
        canvas.drawText(label, (key.width / 2).toFloat(), centerY2, paint)
        return centerY2
    }

    open fun hasLabel(key: Key): Boolean {
        return key.label.isNotEmpty()
    }


    /**
     * A null keyIndex repaints every key; an index repaints only that key. Both paint into
     * keyBitmap, clipped to dirtyRect.
     */
    fun drawKeysToBuffer(keyIndex: Int?) {

        if (keyBitmap == null || keyboardChanged) {
            // A new bitmap is made when none exists, or when the keyboard changed and the view
            // size no longer matches; it is at least 1 x 1 so a view not yet laid out still has a
            // buffer.
            val canreadthis =
                keyBitmap == null || keyboardChanged && (keyBitmap!!.width != width || keyBitmap!!.height != height)

            if (canreadthis) {
                keyBitmap = Bitmap.createBitmap(
                    max(1, width),
                    max(1, height),
                    Bitmap.Config.ARGB_8888
                )
                keyCanvas = Canvas(keyBitmap!!)
            }
            // Marks the whole view dirty so the following draw covers every key of the new or
            // changed buffer.
            invalidateKeyboard()
            // Stays set until the view has a size, so the buffer is made again once laid out.
            keyboardChanged = width <= 0 || height <= 0
        }
        // Without a keyboard the method returns after preparing the buffer, leaving needsRedraw
        // set, so every onDraw comes back here until setKeyboard.
        if (mKeyboard == null) return
        val bufferCanvas: Canvas = keyCanvas!!
        val save = bufferCanvas.save()
        bufferCanvas.clipRect(dirtyRect)
        val paint = keyPaint
        val keys = mKeys

        paint.color = textColor ?: context.getColor(R.color.pure_white)
        getSmallLetterPaint()

        if (null != keyIndex) {
            bufferCanvas.save()
            // A second canvas over the same bitmap erases the key's full-size area: SRC_OUT with a
            // transparent source clears the pixels. The erase uses the shadow bounds because a
            // pressed key is drawn shrunk to 80%, and its earlier full-size background must not
            // stay behind.
            val canvas = Canvas(keyBitmap!!)
            canvas.translate(keys[keyIndex].x.toFloat(), keys[keyIndex].y.toFloat())

            ColorDrawable(Color.RED)
            val bound: Rect = getKeyBounds(keys[keyIndex], true)
            canvas.clipRect(bound)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_OUT)

            canvas.translate(-keys[keyIndex].x.toFloat(), -keys[keyIndex].y.toFloat())
            bufferCanvas.restore()
            drawKey(bufferCanvas, keyIndex)
        } else {
            // A full repaint clears the dirty area first, so keys removed from the layout leave
            // nothing behind.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val size = keys.size
            for (index in 0..<size) {
                drawKey(bufferCanvas, index)
            }
        }

        // Drops the dirtyRect clip taken above; the buffer now matches the keys, so the flags and
        // dirty area are reset.
        keyCanvas!!.restoreToCount(save)
        needsRedraw = false
        dirtyRect.setEmpty()
    }

    /**
     * Edges are inclusive. The bottom extends by 22.5 dp and the sides by the given offsets, so a
     * rect (100, 50, 200, 90) with leftOffset 60 accepts x from 40 to 200.
     */
    fun isInsideRect(
        x: Int,
        y: Int,
        rect: Rect,
        leftOffset: Int = 0,
        rightOffset: Int = 0
    ): Boolean {
        val bottom = DensityUtils.dpToPx(22.5f)

        return x >= rect.left - leftOffset && x <= rect.right + rightOffset && y >= rect.top && y <= rect.bottom + bottom
    }

    /**
     * Converts the raw screen touch into coordinates relative to containerView and tests them
     * against the three overlay items. All three views must exist in containerView. A move sets
     * the hovered state on each item the touch is inside and clears it on the others. A release or
     * cancel clicks the first item hit, checked in the order next, previous, anchor.
     */
    fun updatePopupHover(event: MotionEvent) {
        containerView.let {
            val windowOffsetLoc = intArrayOf(0, 0)
            it.getLocationOnScreen(windowOffsetLoc)

            val touchX = event.rawX - windowOffsetLoc[0]
            val touchY = event.rawY - windowOffsetLoc[1]

            val nextLanguageTextView =
                it.findViewById<TextView>(R.id.nextLanguageTextView)!!
            val prevLanguageTextView =
                it.findViewById<TextView>(R.id.prevLanguageTextView)!!
            val anchorImageView =
                it.findViewById<ImageView>(R.id.anchorImageView)!!

            val nextLanguageTextViewRect = nextLanguageTextView.getViewRectInWindow()
            val prevLanguageTextViewRect = prevLanguageTextView.getViewRectInWindow()
            val anchorImageViewRect = anchorImageView.getViewRectInWindow()


            ColorParser.log("Event:" + event.action)
            when (event.action) {

                MotionEvent.ACTION_MOVE -> {
                    // The next label accepts touches up to 60 px further left and the previous
                    // label up to 60 px further right.
                    if (isInsideRect(
                            touchX.toInt(),
                            touchY.toInt(),
                            nextLanguageTextViewRect,
                            leftOffset = 60
                        )
                    ) {
                        nextLanguageTextView.background.setState(
                            intArrayOf(android.R.attr.state_hovered)
                        )
                    } else {
                        nextLanguageTextView.background.setState(intArrayOf())
                    }

                    if (isInsideRect(
                            touchX.toInt(),
                            touchY.toInt(),
                            prevLanguageTextViewRect,
                            rightOffset = 60
                        )
                    ) {
                        prevLanguageTextView.background.setState(
                            intArrayOf(android.R.attr.state_hovered)
                        )
                    } else {
                        prevLanguageTextView.background.setState(intArrayOf())
                    }

                    if (isInsideRect(
                            touchX.toInt(),
                            touchY.toInt(),
                            anchorImageViewRect
                        )
                    ) {
                        anchorImageView.background.setState(
                            intArrayOf(android.R.attr.state_hovered)
                        )
                    } else {
                        anchorImageView.background.setState(intArrayOf())
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    if (isInsideRect(
                            touchX.toInt(),
                            touchY.toInt(),
                            nextLanguageTextViewRect,
                            leftOffset = 60
                        )
                    ) {
                        nextLanguageTextView.performClick()
                    } else if (isInsideRect(
                            touchX.toInt(),
                            touchY.toInt(),
                            prevLanguageTextViewRect,
                            rightOffset = 60
                        )
                    ) {

                        prevLanguageTextView.performClick()
                    } else if (isInsideRect(
                            touchX.toInt(),
                            touchY.toInt(),
                            anchorImageViewRect
                        )
                    ) {
                        anchorImageView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Returns false when the key has no popup layout. Popup views are cached per Key until
     * setKeyboard or detach clears previewCache. Placement uses the length of key.hint, taken as
     * zero when there is none, even for cached views.
     */
    fun showLongPressPopup(key: Key, event: MotionEvent): Boolean {
        val popupResId: Int = key.popupResId
        if (popupResId == 0) {
            return false
        }

        popupView = previewCache[key]
        val keyWidth: Int = key.width
        val popupCharacters: CharSequence? = key.hint

        // First use for this key: inflate the popup layout, take its MainKeyboard child with id
        // menuBarView, and copy this keyboard's fonts to it. KeyboardActionForwarder hands the
        // child's key actions to this view.
        if (popupView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            popupView = inflater.inflate(this.popupLayoutId, null)

            this.popupBackgroundDrawable?.apply {
                popupView!!.background = this
            }

            popupKeyboard = popupView!!.findViewById<View>(R.id.menuBarView) as MainKeyboard
            popupKeyboard!!.textColor = context.getColor(R.color.pure_white)
            popupKeyboard?.mainLetterFont = this.mainLetterFont
            popupKeyboard?.mainLetterFontBold = this.mainLetterFontBold
            popupKeyboard?.smallLetterFont = this.smallLetterFont
            popupKeyboard!!.mOnKeyboardActionListener = KeyboardActionForwarder(this)

            val popupKeyboard0: Keyboard
            // With a hint, the layout from popupResId gets one key per hint character, placed left
            // to right in rows of four, each new row verticalGap lower. If each key were 80 px
            // wide with no gap, six characters would sit at x 0 to 240 in the first row and 0 to
            // 80 in the second, giving maxRowWidth 320 and totalHeight twice verticalGap.
            if (popupCharacters != null) {
                popupKeyboard0 = Keyboard(context, popupResId, 0)
                popupKeyboard0.maxRowWidth = 0

                val rowHidden = Row().also { rowHidden ->
                    rowHidden.keys = arrayListOf()
                    rowHidden.keyboard = popupKeyboard0
                    rowHidden.rowHeight = popupKeyboard0.verticalGap
                    rowHidden.rowMode = keyWidth
                    rowHidden.rowGap = popupKeyboard0.horizontalGap
                }

                var x = 0
                var curRow = 0
                var maxColumns = 0
                var back = 0

                // Lay the popup characters out in rows of four keys
                while (x < popupCharacters.length) {
                    val cKey: Char = popupCharacters[x]
                    val keyHidden = Key(rowHidden)

                    if (maxColumns >= 4) {
                        curRow += popupKeyboard0.verticalGap
                        popupKeyboard0.rows.add(rowHidden)
                        rowHidden.keys.clear()
                        maxColumns = 0
                        back = 0
                    }

                    keyHidden.x = back
                    keyHidden.y = curRow
                    val tccKey = cKey.toString()
                    keyHidden.label = tccKey
                    keyHidden.code = cKey.code
                    maxColumns++
                    back += keyHidden.width + keyHidden.gap

                    popupKeyboard0.keys!!.add(keyHidden)
                    rowHidden.keys.add(keyHidden)

                    if (back > popupKeyboard0.maxRowWidth) {
                        popupKeyboard0.maxRowWidth = back
                    }
                    x++
                }
                popupKeyboard0.totalHeight = curRow + popupKeyboard0.verticalGap
                popupKeyboard0.rows.add(rowHidden)
            } else {
                popupKeyboard0 = Keyboard(context, popupResId, 0)
            }

            popupKeyboard!!.setKeyboard(popupKeyboard0)

            this.rootKeyboard = this

            // Measured no larger than this keyboard. The measured size sets the popup window's
            // size and placement, and is cached along with the view.
            popupView!!.measure(
                MeasureSpec.makeMeasureSpec(
                    this.getWidth(),
                    MeasureSpec.AT_MOST
                ), MeasureSpec.makeMeasureSpec(
                    this.getHeight(),
                    MeasureSpec.AT_MOST
                )
            )
            previewCache[key] = popupView!!
        } else {
            // A cached view keeps its keyboard and measurement; only the child reference is looked
            // up again.
            popupKeyboard = popupView!!.findViewById<View>(R.id.menuBarView) as MainKeyboard
        }
        this.getLocationInWindow(windowLocation)


        // The popup's right edge lines up with the key's right edge, then shifts right by half the
        // hint length in key widths, and its bottom sits on the key's top. Example: key.x 400,
        // width 100, a 320 px popup and a 6-character hint give 400 + 100 - 320 + 3 * 100 = 480.
        popupX = key.x
        popupY = key.y
        val measuredWidth = popupView!!.measuredWidth
        popupX += key.width - measuredWidth + ((popupCharacters?.length ?: 0) / 2) * keyWidth
        popupY -= popupView!!.measuredHeight
        val x = popupX + windowLocation[0]
        val y = popupY + windowLocation[1]

        // The left edge is clamped at 0 before being stored as the popup keyboard's offsets, which
        // its previews add to their positions.
        var adjustedX = max(0, x)
        popupKeyboard!!.popupOffsetX = adjustedX
        popupKeyboard!!.popupOffsetY = y

        val popup = popupKeyboard!!.previewPopup
        if (popup.isShowing) {
            popup.dismiss()
        }

        // The right-edge clamp only changes adjustedX, which chooses the first highlighted key
        // below; the window itself is shown at x, y.
        if (popupKeyboard!!.measuredWidth + adjustedX > this.measuredWidth) {
            adjustedX = this.measuredWidth - popupKeyboard!!.measuredWidth
        }

        var mNumColumns = 0

        val numKeys = popupKeyboard!!.mKeys.size
        // The first highlight is the column under the touch, shifted by 4 into the second row when
        // there are more than four keys, then clamped to a valid index. Example: event.x 530,
        // adjustedX 480 and keyWidth 100 give column 0, which becomes index 4 in a 6-key popup.
        val column = floor((event.x - adjustedX).toDouble() / keyWidth).toInt()
        val saveCol = max(
            0,
            min(if (numKeys > 4) column + 4 else column, numKeys - 1)
        )
        for (i in 0..<numKeys) {
            popupKeyboard!!.mKeys[i].sticky = i == saveCol
        }
        this.customKeyBackground?.let {
            popupKeyboard!!.customKeyBackground = it
        }
        hoveredPopupKeyIndex = saveCol
        popupKeyboard!!.invalidateKeyboard()

        // The popup is shifted (state 2) whenever this keyboard's rowCount is above 0, so its
        // labels are upper-cased together with the main keys.
        mNumColumns = if (this.mKeyboard == null || this.mKeyboard!!.rowCount <= 0) 0 else 2
        popupKeyboard!!.setShifted(mNumColumns)
        popupWindow.contentView = popupView
        val popupWidth = popupView!!.measuredWidth
        val popupHeight = popupView!!.measuredHeight
        popupWindow.width = popupWidth
        popupWindow.height = popupHeight
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, y)

        // From here on, onTouchEvent routes the gesture to the popup and ignores this keyboard's
        // keys until dismissKeyPopup clears the flag.
        popupShowing = true

        this.invalidateKeyboard()

        return true
    }

    // Removes pending key-repeat and long-press popup messages
    fun cancelLongPressMessages() {
        // Before onAttachedToWindow there is no handler and nothing to cancel.
        val handler = keyHandler ?: return

        handler.removeMessages(MSG_LONGPRESS_KEY)
        handler.removeMessages(MSG_LONGPRESS_POPUP)
    }


}

/**
 * Runs the key view's delayed work on the thread that made it: 1 hides the key preview, 2 repeats
 * the long-pressed key every 50 ms until the message is removed, 3 opens the popup keyboard of the
 * pressed key.
 */
class KeyHandler(private val keyboard: MainKeyboard) : Handler(Looper.myLooper()!!) {
    /**
     * Runs on the Looper of the thread that created the handler; Looper.myLooper()!! throws on a
     * thread without one, and onAttachedToWindow creates the handler on the UI thread.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Only the preview text view is hidden; the preview window stays as it is until
            // showPreview dismisses and shows it again.
            1 -> keyboard.previewTextView.visibility = View.INVISIBLE
            2 -> {
                keyboard.onLongPressKey(false)
                // Each repeat schedules the next one, so the chain runs until
                // cancelLongPressMessages or the multi-touch release removes message 2.
                sendMessageDelayed(Message.obtain(this, 2), 50L)
            }
            3 -> {
                val event = msg.obj as MotionEvent
                try {
                    // The pressed index is checked again because the gesture may have moved
                    // between keys since the timer was set. Once the popup opens, ignoreTouch is
                    // set and the hover is cleared; the main keyboard then stops showing the
                    // pressed key while the popup takes over.
                    if (keyboard.popupLayoutId != 0 && keyboard.pressedKeyIndex >= 0 && keyboard.pressedKeyIndex < keyboard.mKeys.size) {
                        val key = keyboard.mKeys[keyboard.pressedKeyIndex]
                        if (keyboard.showLongPressPopup(key, event)) {
                            keyboard.ignoreTouch = true
                            keyboard.setHoveredKey(-1)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
