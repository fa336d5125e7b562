/*
 * Renders a themed phone keyboard from a KeyboardModel, on top of the base MainKeyboard view.
 * setKeyboardModel stores the model, starts two IO coroutines for style and preview bubbles,
 * builds a skin of prepared drawables and redraws. Key backgrounds come from that skin first, then
 * from images decoded out of the model's media folder, chosen by KeyboardType. Label colors and
 * text cycle through the model's lists by a per-key index, and each label character is passed
 * through the active special-font map. A repeating animator slides a mirrored five-color gradient
 * across the screen width for the neon paint.
 */
package com.norletor.phonekeyboard.keyboard.main;

import languagehandler.DefaultLanguageHandler;

import input.layout.DevanagariMapping;
import input.layout.KeyMapping;
import input.layout.ThaiMapping;

import app.keyboard.layout.Key;

import app.AppContextHolder;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.core.ScopesKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.service.keyboard.SpecialFonts;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;
import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard;
import com.norletor.phonekeyboard.utils.KeyboardLanguages;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;
import com.norletor.phonekeyboard.utils.Preferences;

import app.preview.GradientHighlightDrawable;
import app.preview.KeyboardSkin;
import app.preview.KeyboardSkinBase;
import app.preview.KeyboardSkinFactory;
import app.preview.KeyboardStyleApplier;
import app.preview.PreviewBubbleLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import util.ColorParser;

import extensions.DensityUtils;


import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Nearly every override here first checks for a KeyboardModel and falls back to the MainKeyboard
 * behavior when none is set, so the view can draw before a model arrives.
 */
public class MainKeyboardV2 extends MainKeyboard {

    public static final int DEFAULT_STATE = 0;

    /**
     * Picks the fallback branch in getKeyDrawable and drawLabel; it is overwritten from the model
     * each time a non-null model is set.
     */
    public KeyboardType keyboardType = KeyboardType.NORMAL;

    public KeyboardModel getKeyboardModel() {
        return this.keyboardModel;
    }

    /**
     * Setting null only clears the model and returns early, so drawableMap, keyboardType and the
     * neon paint keep their values from the previous model.
     */
    public void setKeyboardModel(KeyboardModel keyboardModel) {
        this.keyboardModel = keyboardModel;
        if (keyboardModel == null) {
            return;
        }
        // Both coroutines run on the IO dispatcher in a scope tied to this view, so they finish
        // after this method returns; the drawing below does not wait for them.
        BuildersKt.launch(ScopesKt.createViewScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new KeyboardStyleApplier(this, keyboardModel, null));
        BuildersKt.launch(ScopesKt.createViewScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreviewBubbleLoader(this));
        setPopupBackgroundDrawable(null);
        this.keyboardType = keyboardModel.getKeyboardType();
        // MULTIPLY blending with the moving gradient tints whatever the neon paint draws over;
        // alpha 255 keeps the gradient fully opaque.
        this.paintNeon.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        this.paintNeon.setShader(this.linearGradient);
        this.paintNeon.setAlpha(255);
        Context context = getContext();
        // The skin is built synchronously here, before the redraw, so getKeyDrawable already sees
        // the new drawables on the next frame.
        this.drawableMap = KeyboardSkinFactory.create(keyboardModel, context);

        // Forces every key to be drawn again with the new model, skin and type.
        this.invalidateKeyboard();
    }

    /**
     * Instance field initializers run after super() and before this body, so linearGradient and
     * paintNeon already exist when the animator listener below is created.
     */
    public MainKeyboardV2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        {
            final int width = (getResources().getDisplayMetrics().widthPixels);
            // Animates the gradient offset from 0 to the screen width; since the gradient also
            // spans one screen width and mirrors, one full cycle shifts it by exactly its own
            // length.
            final ValueAnimator of = ValueAnimator.ofFloat(0, width);
            long duration = 3000;
            of.setDuration(duration);
            of.setRepeatCount(ValueAnimator.INFINITE);
            // Each frame builds a fresh translation matrix and invalidates the view, so anything
            // drawn with paintNeon shows the gradient moving sideways.
            of.addUpdateListener(animation -> {
                float translateValue = (float) animation.getAnimatedValue();
                Matrix matrix = new Matrix();
                matrix.setTranslate(translateValue, 0);
                linearGradient.setLocalMatrix(matrix);
                invalidate();
            });
            animator = of;
        }
        keyIconCache = new GradientHighlightDrawable();

        Map map = null;
        SpecialFont activeSpecialFont = null;

        // init special character map
        List<SpecialFont> list = SpecialFonts.getSpecialFonts();
        // The active special font is found by an exact name match against the saved preference;
        // only the first match is used.
        String str = Preferences.INSTANCE.getCurrentSpecialFont();
        for (Object obj : list) {
            if (Objects.equals(((SpecialFont) obj).getName(), str)) {
                activeSpecialFont = (SpecialFont) obj;
                break;
            }
        }
        // A font whose map is null counts as no match and falls back to the default font's map,
        // which can itself be null; drawKeyText then shows characters unchanged.
        if (activeSpecialFont != null && activeSpecialFont.getCharacterMap() != null) {
            map = activeSpecialFont.getCharacterMap();
        } else {
            SpecialFont defaultFont = SpecialFonts.getDefaultSpecialFont();
            if (defaultFont != null) {
                map = defaultFont.getCharacterMap();
            }
        }
        characterMap = map;


        // Read once at construction, so a later preference change only takes effect on a newly
        // created view.
        drawTopKey = Preferences.INSTANCE.getDrawTopKey();

    }

    /**
     * The preference is in dp and is converted to pixels on every call, so padding follows the
     * current preference value; the bottom padding below reuses the same height preference.
     */
    @Override
    public int getKeyVerticalPadding() {
        return DensityUtils.dpToPx(Preferences.INSTANCE.getHeightPaddingkeyboard());
    }

    @Override
    public int getKeyHorizontalPadding() {
        return DensityUtils.dpToPx(Preferences.INSTANCE.getWidthPaddingKeyboard());
    }

    @Override
    public int getKeyBottomPadding() {
        return DensityUtils.dpToPx(Preferences.INSTANCE.getHeightPaddingkeyboard());
    }

    /**
     * Fixed 3 dp, independent of the model and preferences.
     */
    @Override
    public int getKeyPadding() {
        return DensityUtils.dpToPx((float) 3);
    }

    /**
     * Never returns null: without a model or key map, callers get a new empty map, so lookups by
     * modifier state simply yield null.
     */
    public Map<Integer, KeyboardModel.KeyBackground> getKeyMap() {

        Map map = null;
        KeyboardModel keyboardModel = getKeyboardModel();
        if (keyboardModel != null) {
            map = keyboardModel.getKeyMap();
        }
        Map<Integer, KeyboardModel.KeyBackground> map2 = map;
        if (map2 == null) {
            return new HashMap();
        }
        return map2;
    }

    /**
     * Returns an empty list rather than null, so callers can test isEmpty and size safely.
     */
    public java.util.List<String> getKeyDrawableList() {
        KeyboardModel keyboardModel = getKeyboardModel();
        List keyDrawableList = null;
        if (keyboardModel != null) {
            keyDrawableList = keyboardModel.getKeyDrawableList();
        }
        java.util.List<String> list = keyDrawableList;
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Null when there is no model or the model defines no default background; createKeyDrawable
     * checks for this before reading images.
     */
    public KeyboardModel.KeyBackground getDefaultKeyboardBackground() {

        KeyboardModel.KeyBackground keyBackground = null;
        KeyboardModel keyboardModel = getKeyboardModel();
        if (keyboardModel != null) {
            keyBackground = keyboardModel.getDefaultKeyBackground();
        }
        return keyBackground;
    }

    /**
     * Base folder for every image name the model lists; names are appended after a "/" separator.
     * Empty string when no model or no path exists.
     */
    public String getFilePath() {
        String str = "";
        KeyboardModel keyboardModel = getKeyboardModel();
        if (keyboardModel != null) {
            str = KeyboardMediaUtils.getModelPath(keyboardModel);
            if (str == null) {
                str = "";
            }
        }
        return str;
    }

    /**
     * Chooses a character mapping by comparing the saved keyboard id against two fixed ids; any
     * other id gets a new DefaultLanguageHandler on every call.
     */
    public final KeyMapping getLanguageHandler() {
        Preferences preferences = Preferences.INSTANCE;
        if (preferences.getCurrentKeyboardId() == 2132148249) {
            return ThaiMapping.instance;
        }
        return preferences.getCurrentKeyboardId() == 2132148241 ? DevanagariMapping.instance : new DefaultLanguageHandler();
    }

    /**
     * Case mapping is delegated to whichever mapping getLanguageHandler picks at call time, so it
     * follows keyboard switches without any cached state.
     */
    @Override
    public final String toUpperCaseThai(char c) {
        return getLanguageHandler().mapChar(c);
    }

    @Override
    public final boolean isLowerCaseLetter(char c) {
        return getLanguageHandler().hasMapping(c);
    }

    /**
     * Holds the special-font replacement for each single-character string; set in the constructor
     * and read per character by drawKeyText.
     */
    public Map characterMap;
    public Map<String, String> getCharacterMap() {
        return characterMap;
    }

    public void setCharacterMap(Map<String, String> characterMap) {
        this.characterMap = characterMap;
    }


    /**
     * Builds a two-state background: a pressed image and an image for every other state. Keys
     * whose modifier state has no entry in the key map use the model's default background instead.
     */
    public final StateListDrawable createKeyDrawable(Key key) {
        String image;
        if (getKeyMap().get(key.modifierState) == null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            KeyboardModel.KeyBackground keyBackground4 = getDefaultKeyboardBackground();
            Bitmap bmp;
            BitmapDrawable drawable;
            // The pressed state must be added before the empty state set, because
            // StateListDrawable uses the first entry that matches and an empty set matches any
            // state; reversed, the pressed image would never show.
            if (keyBackground4 != null && (image = keyBackground4.getImagePressed()) != null) {
                try {
                    bmp = ColorParser.decodeBitmap(getFilePath() + "/" + image);
                    drawable = new BitmapDrawable(getResources(), bmp);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    KeyboardModel model = getKeyboardModel();
                    reporter.log(model.getName());
                }
            }
            KeyboardModel.KeyBackground keyBackground5 = getDefaultKeyboardBackground();
            if (keyBackground5 != null && (image = keyBackground5.getImage()) != null) {
                try {
                    // Only names ending exactly in ".9.png" (case-sensitive, as ignoreCase is
                    // false) load as nine-patch so they stretch by their patch borders; any other
                    // name decodes as a plain bitmap.
                    if (StringsKt.endsWith(image, ".9.png", false)) {
                        String str = getFilePath() + "/" + image;
                        AppContextHolder companion = MainApplication.appEnvironment;
                        NinePatchDrawable ninePatch = KeyboardMediaUtils.loadNinePatchDrawable(AppContextHolder.getContext(), str);
                        stateListDrawable.addState(new int[0], ninePatch);
                    } else {
                        bmp = ColorParser.decodeBitmap(getFilePath() + "/" + image);
                        drawable = new BitmapDrawable(getResources(), bmp);
                        stateListDrawable.addState(new int[0], drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    KeyboardModel model = getKeyboardModel();
                    reporter.log(model.getName());
                }
            }
            // When neither image is set, this is an empty StateListDrawable, which draws nothing.
            return stateListDrawable;
        }
        // This branch is reached only when the key map has an entry for the key's modifier state,
        // so keyBackground6 is not null here.
        KeyboardModel.KeyBackground keyBackground6 = getKeyMap().get(key.modifierState);
        StateListDrawable stateListDrawable2 = new StateListDrawable();
        // As above, the pressed state goes before the empty state set, which matches every state.
        String str2 = keyBackground6.getImagePressed();
        if (str2 != null) {
            try {
                Bitmap decodeBitmap = ColorParser.decodeBitmap(getFilePath() + "/" + str2);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeBitmap);
                stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, bitmapDrawable);
            } catch (Exception e3) {
                e3.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e3);
                FirebaseCrashlytics reporter3 = FirebaseCrashlytics.getInstance();
                KeyboardModel keyboardModel2 = getKeyboardModel();
                reporter3.log(keyboardModel2.getName());
            }
        }
        String image2 = keyBackground6.getImage();
        if (image2 != null) {
            try {
                // Same rule as the default branch: the suffix check decides between a stretchable
                // nine-patch and a plain bitmap.
                if (StringsKt.endsWith(image2, ".9.png", false)) {
                    NinePatchDrawable loadNinePatch = KeyboardMediaUtils.loadNinePatchDrawable(getContext(), getFilePath() + "/" + image2);
                    stateListDrawable2.addState(new int[0], loadNinePatch);
                } else {
                    Bitmap bmp = ColorParser.decodeBitmap(getFilePath() + "/" + image2);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
                    stateListDrawable2.addState(new int[0], drawable);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e2);
                FirebaseCrashlytics reporter2 = FirebaseCrashlytics.getInstance();
                KeyboardModel keyboardModel = getKeyboardModel();
                reporter2.log(keyboardModel.getName());
            }
        }
        return stateListDrawable2;
    }

    /**
     * Prepared drawables built by KeyboardSkinFactory in setKeyboardModel; getKeyDrawable reads it
     * first, before decoding any files.
     */
    public KeyboardSkinBase drawableMap;

    public final KeyboardSkinBase getDrawableMap() {
        return drawableMap;
    }

    public final void setDrawableMap(KeyboardSkinBase drawableMap) {
        this.drawableMap = drawableMap;
    }

    /**
     * Tries the prebuilt skin, then the skin's default background, and only then decodes images
     * from the model folder through the switch on keyboardType.
     */
    @Override
    public Drawable getKeyDrawable(Key key) {
        KeyboardSkinBase factory = drawableMap;
        int modifierState = key.modifierState;
        if (factory != null) {
            // The skin is read through the KeyboardSkin subtype for its type index, drawable list,
            // background map and default background.
            KeyboardSkin skin = (KeyboardSkin) factory;
            int mode = skin.typeIndex;
            List drawableList = skin.keyDrawables;
            Object mapped = skin.keyBackgrounds.get(modifierState);
            Drawable drawable;
            // In mode 0, keys with modifier state 0 ignore the mapped drawable unless the key code
            // is -34; in other modes only state 0 is ignored. A key with state 5 uses its mapped
            // drawable in any mode.
            if (mode == 0) {
                drawable = (Drawable) (modifierState == 0 && key.code != -34 ? null : mapped);
            } else {
                drawable = (Drawable) (modifierState == 0 ? null : mapped);
            }
            // skins of mode 0 to 2 cycle through their drawable list by key position
            if (drawable == null && (mode == 0 || mode == 1 || mode == 2)) {
                try {
                    // Mode 2 cycles by textState, while modes 0 and 1 cycle by edgeFlags.
                    int position = mode == 2 ? key.textState : key.edgeFlags;
                    int size = drawableList.size();

                    // An empty drawable list makes size 0, so this remainder throws
                    // ArithmeticException and the catch below leaves the drawable null.
                    int mod = position % size;
                    // Turns Java's signed remainder into a floor modulo: when mod is non-zero and
                    // its sign differs from size, the shift yields all ones and size is added. For
                    // position -1 and size 5, mod is -1 and index becomes 4; for position 7 it
                    // stays 2.
                    int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));
                    // getOrNull returns null instead of throwing when the index falls outside the
                    // list.
                    drawable = (Drawable) CollectionsKt.getOrNull(drawableList, index);
                } catch (Exception e) {
                    // falls back to the skin's default drawable
                }
            }
            if (drawable == null) {
                drawable = skin.defaultBackground;
            }
            // If the skin's default background is also null, control leaves the skin block and the
            // model-based branches below are tried.
            if (drawable != null) return drawable;
        }
        // Acts as a flag below: it becomes non-null only when the model's drawable list is
        // non-empty, which keeps the modulo from dividing by zero.
        KeyboardModel keyboardModel = null;

        KeyboardType keyboardType = this.keyboardType;
        // Each branch decodes a new bitmap from disk on every call; keys with a non-zero modifier
        // state, or an empty drawable list, fall through to createKeyDrawable.
        switch (keyboardType) {
            case NORMAL:
                return createKeyDrawable(key);
            case IMAGE:
                if (modifierState == 0) {
                    KeyboardModel keyboardModel2 = getKeyboardModel();
                    if (keyboardModel2 != null) {
                        if (!getKeyDrawableList().isEmpty()) {
                            keyboardModel = keyboardModel2;
                        }
                        if (keyboardModel != null) {
                            int edgeFlags = key.edgeFlags;
                            int size = getKeyDrawableList().size();

                            int mod = edgeFlags % size;
                            // Same floor modulo as in the skin branch, cycling through the
                            // drawable list by edgeFlags; with 3 images, keys with edgeFlags 0, 1,
                            // 2, 3 get images 0, 1, 2, 0.
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            Resources resources = getResources();
                            // The list entry is a file name inside the model folder, so a name
                            // missing from disk surfaces from the decode call rather than here.
                            Bitmap decodeBitmap = ColorParser.decodeBitmap(getFilePath() + "/" + getKeyDrawableList().get(index));
                            return new BitmapDrawable(resources, decodeBitmap);
                        }
                    }
                }
                return createKeyDrawable(key);
            case CIRCULAR_COLOR:
                if (modifierState == 0) {
                    KeyboardModel keyboardModel3 = getKeyboardModel();
                    if (keyboardModel3 != null) {
                        if (!getKeyDrawableList().isEmpty()) {
                            keyboardModel = keyboardModel3;
                        }
                        if (keyboardModel != null) {
                            // CIRCULAR_COLOR uses the same edgeFlags index as IMAGE, so both pick
                            // the same position in the drawable list for a given key.
                            int edgeFlags = key.edgeFlags;
                            int size = getKeyDrawableList().size();

                            int mod = edgeFlags % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            Resources resources = getResources();
                            Bitmap decodeBitmap = ColorParser.decodeBitmap(getFilePath() + "/" + getKeyDrawableList().get(index));
                            return new BitmapDrawable(resources, decodeBitmap);
                        }
                    }
                }
                return createKeyDrawable(key);
            case CIRCULAR_ROW_COLOR:
                if (modifierState == 0) {
                    KeyboardModel keyboardModel4 = getKeyboardModel();
                    if (keyboardModel4 != null) {
                        if (!getKeyDrawableList().isEmpty()) {
                            keyboardModel = keyboardModel4;
                        }
                        if (keyboardModel != null) {
                            // Row coloring indexes by textState instead of edgeFlags.
                            int textState = key.textState;
                            int size = getKeyDrawableList().size();

                            int mod = textState % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            Resources resources = getResources();
                            Bitmap decodeBitmap = ColorParser.decodeBitmap(getFilePath() + "/" + getKeyDrawableList().get(index));
                            return new BitmapDrawable(resources, decodeBitmap);
                        }
                    }
                }
                return createKeyDrawable(key);
            case CIRCULAR_COLOR_INCLUDE_NUMBER:
                // This variant also accepts modifier state -34 and indexes by shiftState.
                if (modifierState == 0 || modifierState == -34) {
                    KeyboardModel keyboardModel5 = getKeyboardModel();
                    if (keyboardModel5 != null) {
                        if (!getKeyDrawableList().isEmpty()) {
                            keyboardModel = keyboardModel5;
                        }
                        if (keyboardModel != null) {
                            int shiftState = key.shiftState;
                            int size = getKeyDrawableList().size();

                            int mod = shiftState % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            Resources resources = getResources();
                            Bitmap decodeBitmap = ColorParser.decodeBitmap(getFilePath() + "/" + getKeyDrawableList().get(index));
                            return new BitmapDrawable(resources, decodeBitmap);
                        }
                    }
                }
                return createKeyDrawable(key);
        }

        // Reached only if keyboardType matches none of the five cases above.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns a copy of the base paint with the model's text size, color and centered alignment,
     * and also sets the view's text color to the same parsed value.
     */
    @Override
    public Paint getPaint() {
        Paint paint = super.getPaint();
        Paint paint2 = new Paint(paint);
        KeyboardModel model = getKeyboardModel();
        if (model != null) {
            paint2.setTextSize(model.getKeyTextSize());
            paint2.setColor(ColorParser.parseColor(model.getKeyTextColor()));
            // Side effect on the view: the base class's text color is updated every time this
            // paint is requested.
            setTextColor(ColorParser.parseColor(model.getKeyTextColor()));
            paint2.setTextAlign(Paint.Align.CENTER);
        }
        return paint2;
    }

    /**
     * Unlike getPaint, this edits whatever object super returns rather than a copy, applying the
     * same size, color and alignment.
     */
    @Override
    public Paint getSmallLetterPaint() {
        Paint smallLetterPaint = super.getSmallLetterPaint();
        KeyboardModel model = getKeyboardModel();
        if (model != null) {
            smallLetterPaint.setTextSize(model.getKeyTextSize());
            smallLetterPaint.setColor(ColorParser.parseColor(model.getKeyTextColor()));
            setTextColor(ColorParser.parseColor(model.getKeyTextColor()));
            smallLetterPaint.setTextAlign(Paint.Align.CENTER);
        }
        return smallLetterPaint;
    }

    /**
     * True unless the key's background type is IMAGE; keys with no key-map entry count as not
     * IMAGE and keep their icon.
     */
    @Override
    public final boolean shouldDrawKeyIcon(Key key) {
        KeyboardModel.KeyBackground keyBackground = getKeyMap().get(key.modifierState);
        return (keyBackground != null ? keyBackground.getType() : null) != KeyboardModel.KeyBackground.Type.IMAGE;
    }

    /**
     * Without a model the base icon is always drawn; with a model, an IMAGE background suppresses
     * the icon, since the image already carries it.
     */
    @Override
    public final void drawKeyIcon(Key key, Canvas canvas, int i) {
        KeyboardModel keyboardModel = getKeyboardModel();
        if (keyboardModel == null) {
            super.drawKeyIcon(key, canvas, i);
            return;
        }
        KeyboardModel.KeyBackground keyBackground = getKeyMap().get(key.modifierState);
        if ((keyBackground != null ? keyBackground.getType() : null) != KeyboardModel.KeyBackground.Type.IMAGE) {
            super.drawKeyIcon(key, canvas, i);
        }
    }


    /**
     * A per-key text color from the key map wins; otherwise, for the three circular types and a
     * non-empty color list, the color cycles like the background images; otherwise the base color
     * is used.
     */
    @Override
    public int getLabelColor(Key key) {

        KeyboardModel keyboardModel = getKeyboardModel();

        if (keyboardModel != null) {
            KeyboardModel.KeyBackground keyBackground = keyboardModel.getKeyMap().get(key.modifierState);
            if ((keyBackground == null ? null : keyBackground.getTextColor()) != null) {
                return ColorParser.parseColor(keyBackground.getTextColor());
            } else if(!keyboardModel.getKeyColorList().isEmpty()){
                // Types without a case here, such as NORMAL and IMAGE, leave the switch and fall
                // through to the base label color.
                KeyboardType type = keyboardModel.getKeyboardType();
                switch (type){
                    case CIRCULAR_ROW_COLOR:
                        // Cycles by textState with the same floor modulo; with colors of size 4,
                        // textState 6 picks index 2.
                        if (key.modifierState == 0) {
                            List<String> colors = keyboardModel.getKeyColorList();
                            int textState = key.textState;
                            int size = keyboardModel.getKeyColorList().size();

                            int mod = textState % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));
                            return ColorParser.parseColor(colors.get(index));
                        }
                        break;
                    case CIRCULAR_COLOR:
                        if(key.modifierState == 0){
                            List<String> colors = keyboardModel.getKeyColorList();
                            int edgeFlags = key.edgeFlags;
                            int size = keyboardModel.getKeyColorList().size();

                            int mod = edgeFlags % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            return ColorParser.parseColor(colors.get(index));
                        }
                        break;
                    case CIRCULAR_COLOR_INCLUDE_NUMBER:
                        // In this method the -34 exception is tested on the key code, while
                        // getKeyDrawable tests it on the modifier state.
                        if((key.modifierState == 0) || key.code == -34){

                            List<String> colors = keyboardModel.getKeyColorList();
                            int shiftState = key.shiftState;
                            int size = keyboardModel.getKeyColorList().size();

                            int mod = shiftState % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            return ColorParser.parseColor(colors.get(index));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return super.getLabelColor(key);
    }

    /**
     * Builds the label paint from getPaint, so it already has the model's size and color before
     * the per-key overrides below.
     */
    @Override
    public final Paint getLabelPaint(Key key) {
        Paint paint = getPaint();
        Paint paint2 = new Paint(paint);
        // The space bar text is two thirds of the model's key text size, or of 20 without a model;
        // a size of 30 gives 20, and the default gives about 13.3.
        if (key.code == 32) {
            KeyboardModel model = getKeyboardModel();
            paint2.setTextSize(((model != null ? model.getKeyTextSize() : 20.0f) * 2) / 3);
        }
        KeyboardModel model2 = getKeyboardModel();
        if (model2 != null) {
            KeyboardModel.KeyBackground k = getKeyMap().get(key.modifierState);
            // Color precedence matches getLabelColor: per-key text color first, then the cycled
            // color list, else the getPaint color stays.
            if ((k != null ? k.getTextColor() : null) != null) {
                k = model2.getKeyMap().get(key.modifierState);
                paint2.setColor(ColorParser.parseColor(k != null ? k.getTextColor() : null));
            } else if (!model2.getKeyColorList().isEmpty()) {
                // Types without a case, and keys with a non-zero modifier state, keep the color
                // from getPaint.
                KeyboardType type = model2.getKeyboardType();
                switch (type) {
                    case CIRCULAR_COLOR_INCLUDE_NUMBER:
                        if ((key.modifierState == 0) || key.code == -34) {
                            List<String> colors = model2.getKeyColorList();
                            int shiftState = key.shiftState;
                            int size = model2.getKeyColorList().size();

                            int mod = shiftState % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            paint2.setColor(ColorParser.parseColor(colors.get(index)));
                        }
                        break;
                    case CIRCULAR_COLOR:
                        if (key.modifierState == 0) {
                            List<String> colors = model2.getKeyColorList();
                            int edgeFlags = key.edgeFlags;
                            int size = model2.getKeyColorList().size();

                            int mod = edgeFlags % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            paint2.setColor(ColorParser.parseColor(colors.get(index)));
                        }
                        break;
                    case CIRCULAR_ROW_COLOR:
                        if (key.modifierState == 0) {
                            List<String> colors = model2.getKeyColorList();
                            int textState = key.textState;
                            int size = model2.getKeyColorList().size();

                            int mod = textState % size;
                            int index = mod + (size & ((((mod ^ size) & (-mod | mod)) >> 31) ));

                            paint2.setColor(ColorParser.parseColor(colors.get(index)));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return paint2;
    }

    /**
     * IMAGE backgrounds never get a label; the space key always gets one so drawKeyText can show
     * the language name.
     */
    @Override
    public final boolean hasLabel(Key key) {
        KeyboardModel.KeyBackground keyBackground = getKeyMap().get(key.modifierState);

        if ((keyBackground != null ? keyBackground.getType() : null) == KeyboardModel.KeyBackground.Type.IMAGE) {
            return false;
        }
        // The code-32 check keeps a label on the space key even when the base class would give it
        // none.
        return super.hasLabel(key) || key.code == 32;
    }

    /**
     * With a model, the given text argument is not used; drawKeyText rebuilds the label from the
     * key so the character map and space text apply.
     */
    @Override
    public float drawLabel(Key key, Canvas canvas, Paint paint, String str) {
        KeyboardModel model = getKeyboardModel();
        if (model == null) {
            return super.drawLabel(key, canvas, paint, str);
        }
        KeyboardType type = this.keyboardType;
        switch (type) {
            case IMAGE:
                // On IMAGE keyboards only keys with a key-map entry get text; others return 0 and
                // draw nothing.
                return getKeyMap().get(Integer.valueOf(key.modifierState)) == null ? 0.0f : drawKeyText(key, canvas, paint);
            default:
                return drawKeyText(key, canvas, paint);
        }
    }

    @Override
    public final float getLabelBaseline(Paint paint, Key key) {
        // Keys with modifier state -2 use a fixed baseline of 3 instead of the computed one.
        if (key.modifierState == -2) {
            return (float) 3;
        }
        return super.getLabelBaseline(paint, key);
    }


    /**
     * Builds the label text, maps it through the special-font map, then either defers to the base
     * drawing or draws at a fixed distance from the key bottom; the return value is the baseline
     * used.
     */
    public float drawKeyText(Key key, Canvas canvas, Paint paint) {
        String str;
        // The space key shows the current keyboard's language name between arrows instead of its
        // own label.
        if (key.code == 32) {
            str = "<   " + KeyboardLanguages.getNameByXmlId(Preferences.INSTANCE.getCurrentKeyboardId()) + "   >";
        } else {
            // A null display label becomes an empty string, so the mapping loop below runs zero
            // times.
            CharSequence label = getDisplayLabel(key.label);
            String str2 = "";
            if (label != null) {
                str2 = label.toString();
                if (str2 == null) {
                    str2 = "";
                }
            }
            str = str2;
        }

        // Each char is looked up as a one-character string; unmapped chars are kept. With a map of
        // "a" to "A", the label "ab" becomes "Ab".
        char[] charArray = str.toCharArray();
        ArrayList arrayList = new ArrayList(charArray.length);
        // Chars are looked up one at a time, so a character outside the basic plane, stored as two
        // chars, can only be mapped half by half.
        for (char ch : charArray) {
            Map characterMap = getCharacterMap();
            String s;
            if(characterMap == null) s = String.valueOf(ch);
            else {
                String charKey = String.valueOf(ch);
                if (characterMap.get(charKey) == null) s = String.valueOf(ch);
                else s = characterMap.get(charKey).toString();
            }

            arrayList.add(s);
        }
        // Joins the mapped pieces back into one string in the original order.
        String labelStr = String.join("", arrayList);
        Object obj = getKeyMap().get(key.modifierState);

        if(obj != null){
            KeyboardModel.KeyBackground keyBackground = getKeyMap().get(key.modifierState);
            KeyboardModel.KeyBackground.Type type = keyBackground != null ? keyBackground.getType() : null;
            KeyboardModel.KeyBackground.Type textType = KeyboardModel.KeyBackground.Type.TEXT;

            // A key-map entry of any type other than TEXT uses the base drawing with the mapped
            // text; keys without an entry continue to the custom positioning.
            if(type != textType){
                return super.drawLabel(key, canvas, paint, labelStr);
            }
        }
        KeyboardModel keyboardModel = getKeyboardModel();
        Integer distanceTextToBottom = null;
        if (keyboardModel != null) {
            distanceTextToBottom = keyboardModel.getDistanceTextToBottom();
        }

        // Custom placement applies only when the model sets a distance and the key's modifier
        // state is not in the model's exception list.
        if (distanceTextToBottom != null) {
            KeyboardModel keyboardModel2 = getKeyboardModel();
            if (!keyboardModel2.getDistanceTextToBottomException().contains(key.modifierState)) {
                KeyboardModel keyboardModel3 = getKeyboardModel();
                Integer distanceTextToBottom2 = keyboardModel3.getDistanceTextToBottom();
                int distanceTextToBottom3 = DensityUtils.dpToPx(distanceTextToBottom2.intValue());
                // The distance is in dp, measured up from the key bottom: a 120 px key with 10 dp
                // at density 2 gets a baseline of 120 - 20 = 100.
                float labelBaseline = key.height - distanceTextToBottom3;

                float labelCenterX = key.width / 2;
                // Text is drawn centered at half the key width, relying on the paint's center
                // alignment set in getPaint.
                canvas.drawText(labelStr, labelCenterX, labelBaseline, paint);
                return labelBaseline;
            }
        }
        return super.drawLabel(key, canvas, paint, labelStr);
    }

    /**
     * Expects key.icon to be non-null, since its size is read directly. The icon is always
     * centered horizontally.
     */
    @Override
    public final Pair<Integer, Integer> getIconPosition(Key key) {
        Drawable drawable = key.icon;
        int paddingLeft = (key.width - drawable.getIntrinsicWidth()) / 2;
        KeyboardModel.KeyBackground keyBackground = getKeyMap().get(key.modifierState);
        Integer distanceToBottom = keyBackground != null ? keyBackground.getDistanceToBottom() : null;

        // With a distanceToBottom set, the vertical offset is half of the key height minus that
        // distance in pixels; without it, the icon is centered: a 100 px key with a 40 px icon
        // gets 30.
        return new Pair<>(
                paddingLeft,
                distanceToBottom != null
                        ? (key.height - DensityUtils.dpToPx(getKeyMap().get(key.modifierState).getDistanceToBottom())) / 2
                        : (key.height - key.icon.getIntrinsicHeight()) / 2
        );
    }

    /**
     * Created once in the constructor and never replaced, as the field is final.
     */
    public final GradientHighlightDrawable keyIconCache;

    /**
     * Delegates to the three-argument constructor with a default style attribute of 0.
     */
    public MainKeyboardV2(Context context, AttributeSet attributeSet) {

        this(context, attributeSet, 0);
    }

    /**
     * Fixed black, regardless of the model.
     */
    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    /**
     * Returns the value read from preferences in the constructor, not a live preference.
     */
    @Override
    public boolean getDrawTopKey() {
        return drawTopKey;
    }

    public final ValueAnimator getAnimator() {
        return animator;
    }

    public final LinearInterpolator getInterpolator() {
        return interpolator;
    }

    public final KeyboardType getKeyboardType() {
        return keyboardType;
    }

    public final void setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    public final LinearGradient getLinearGradient() {
        return linearGradient;
    }

    public final int[] getNeonColors() {
        return neonColors;
    }

    public final Paint getPaintNeon() {
        return paintNeon;
    }

    /**
     * Read and written through getKeyboardModel and setKeyboardModel; the setter also rebuilds the
     * skin, so writing the field directly skips that step.
     */
    public KeyboardModel keyboardModel;
    /**
     * Built in the constructor; the animation runs only after start is called on it.
     */
    public final ValueAnimator animator;
    public final LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * Set up for neon drawing in setKeyboardModel, which gives it the moving gradient as its
     * shader.
     */
    public final Paint paintNeon = new Paint(1);

    /**
     * Must stay declared above linearGradient: field initializers run in textual order, and the
     * gradient reads these colors when it is created.
     */
    public final int[] neonColors= new int[] { Color.parseColor("#ffff00"), Color.parseColor("#00aeef"),Color.parseColor("#39b54a"), Color.parseColor("#ff00ff"), Color.parseColor("#fa0000") };

    /**
     * Spans one screen width with evenly spaced colors (positions null); MIRROR tiling keeps it
     * continuous as the animator shifts it sideways.
     */
    public final LinearGradient linearGradient = new LinearGradient(0, 0, getResources().getDisplayMetrics().widthPixels,
            0, neonColors, null, Shader.TileMode.MIRROR);

    /**
     * Final, so it is assigned once, in the constructor, from preferences.
     */
    public final boolean drawTopKey;

}
