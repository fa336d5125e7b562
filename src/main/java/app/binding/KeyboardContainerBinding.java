/*
 * Collects the views of a keyboard container in one object: a ConstraintLayout root, further
 * layouts, six icons, several keyboard panels each of its own view type, eight row layouts, four
 * lists, two text views and one nested binding. The constructor copies each of its 39 arguments
 * into the field of the same name and checks none of them. Whatever the caller passes, null
 * included, is what later code reads from the fields. This class performs no lookup, so the caller
 * has to find the views and call the constructor. getRoot returns rootLayout only, and every other
 * view is reached through its own field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard;
import com.norletor.phonekeyboard.keyboard.emoji.EmojiKeyboard;
import com.norletor.phonekeyboard.keyboard.giphy.GiphyKeyboard;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextKeyboard;
import com.norletor.phonekeyboard.keyboard.language.LanguageKeyboard;
import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2;
import com.norletor.phonekeyboard.keyboard.specialfont.SpecialFontKeyboard;
import com.norletor.phonekeyboard.keyboard.speechrecognizer.SpeechRecognizerKeyboard;
import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;

import com.norletor.phonekeyboard.databinding.KeyboardFontToolbarBinding;
import androidx.viewbinding.ViewBinding;

public final class KeyboardContainerBinding implements ViewBinding {
    /**
     * getRoot returns this view. bodyLayout and suggestionLayout are ConstraintLayouts as well, so
     * the compiler cannot tell these three apart if they are passed in the wrong order.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout topLayout;
    public final ConstraintLayout bodyLayout;
    public final LinearLayout tabLayout;
    public final FrameLayout toolbarLayout;
    /**
     * Six image views of the same type, told apart only by their position in the constructor call,
     * so passing two of them in swapped order compiles and silently fills the wrong fields.
     */
    public final ImageView themeIcon;
    public final ImageView clipboardIcon;
    public final ImageView emojiIcon;
    public final ImageView giphyIcon;
    public final ImageView languageIcon;
    public final ImageView stickerIcon;
    /**
     * Each keyboard panel has its own view type, so passing one panel where another is expected
     * fails to compile instead of landing in the wrong field.
     */
    public final ChooseThemeKeyboard chooseThemeKeyboard;
    public final ClipboardKeyboard clipboardKeyboard;
    public final EmojiKeyboard emojiKeyboard;
    public final GiphyKeyboard giphyKeyboard;
    public final LinearLayout keyboardLayout;
    public final ConstraintLayout suggestionLayout;
    public final ImageTextKeyboard imageTextKeyboard;
    public final LanguageKeyboard languageKeyboard;
    public final MainKeyboardV2 mainKeyboard;
    public final SpeechRecognizerKeyboard speechRecognizerKeyboard;
    public final SpecialFontKeyboard specialFontKeyboard;
    public final StickerKeyboard stickerKeyboard;
    /**
     * This panel shares its type with imageTextKeyboard, so these two arguments are the exception:
     * they can be swapped without a compile error.
     */
    public final ImageTextKeyboard secondImageTextKeyboard;
    /**
     * Eight LinearLayouts in sequence. Together with topLayout, tabLayout and keyboardLayout, the
     * constructor takes eleven LinearLayout arguments, and only their order decides which field
     * gets which.
     */
    public final LinearLayout firstRowLayout;
    public final LinearLayout secondRowLayout;
    public final LinearLayout thirdRowLayout;
    public final LinearLayout fourthRowLayout;
    public final LinearLayout fifthRowLayout;
    public final LinearLayout sixthRowLayout;
    public final LinearLayout seventhRowLayout;
    public final LinearLayout eighthRowLayout;
    /**
     * A nested binding rather than a view. Its own getRoot gives the view it wraps, and that view
     * is separate from this binding's root.
     */
    public final KeyboardFontToolbarBinding clipboardItemBinding;
    /**
     * Four RecyclerViews of one type, filled from the thirty-fourth through thirty-seventh
     * constructor arguments in order.
     */
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    /**
     * Two plain TextViews, likewise told apart only by their position in the argument list.
     */
    public final TextView titleText;
    public final TextView labelText;

    /**
     * Arguments follow the order of the fields. For example, the sixth goes to themeIcon, the
     * twenty-fifth to firstRowLayout and the thirty-ninth, the last, to labelText.
     */
    public KeyboardContainerBinding(ConstraintLayout rootLayout, LinearLayout topLayout, ConstraintLayout bodyLayout, LinearLayout tabLayout, FrameLayout toolbarLayout, ImageView themeIcon, ImageView clipboardIcon, ImageView emojiIcon, ImageView giphyIcon, ImageView languageIcon, ImageView stickerIcon, ChooseThemeKeyboard chooseThemeKeyboard, ClipboardKeyboard clipboardKeyboard, EmojiKeyboard emojiKeyboard, GiphyKeyboard giphyKeyboard, LinearLayout keyboardLayout, ConstraintLayout suggestionLayout, ImageTextKeyboard imageTextKeyboard, LanguageKeyboard languageKeyboard, MainKeyboardV2 mainKeyboard, SpeechRecognizerKeyboard speechRecognizerKeyboard, SpecialFontKeyboard specialFontKeyboard, StickerKeyboard stickerKeyboard, ImageTextKeyboard secondImageTextKeyboard, LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout, LinearLayout fourthRowLayout, LinearLayout fifthRowLayout, LinearLayout sixthRowLayout, LinearLayout seventhRowLayout, LinearLayout eighthRowLayout, KeyboardFontToolbarBinding clipboardItemBinding, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList, TextView titleText, TextView labelText) {
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.bodyLayout = bodyLayout;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.themeIcon = themeIcon;
        this.clipboardIcon = clipboardIcon;
        this.emojiIcon = emojiIcon;
        this.giphyIcon = giphyIcon;
        this.languageIcon = languageIcon;
        this.stickerIcon = stickerIcon;
        this.chooseThemeKeyboard = chooseThemeKeyboard;
        this.clipboardKeyboard = clipboardKeyboard;
        this.emojiKeyboard = emojiKeyboard;
        this.giphyKeyboard = giphyKeyboard;
        this.keyboardLayout = keyboardLayout;
        this.suggestionLayout = suggestionLayout;
        this.imageTextKeyboard = imageTextKeyboard;
        this.languageKeyboard = languageKeyboard;
        this.mainKeyboard = mainKeyboard;
        this.speechRecognizerKeyboard = speechRecognizerKeyboard;
        this.specialFontKeyboard = specialFontKeyboard;
        this.stickerKeyboard = stickerKeyboard;
        this.secondImageTextKeyboard = secondImageTextKeyboard;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.sixthRowLayout = sixthRowLayout;
        this.seventhRowLayout = seventhRowLayout;
        this.eighthRowLayout = eighthRowLayout;
        this.clipboardItemBinding = clipboardItemBinding;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.titleText = titleText;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
