package com.norletor.phonekeyboard.keyboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.keyboard.layout.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the keyboard as the system does (the service from the manifest, its input view for an
 * EditText's editor), types the text given through the key view's listener, a key press per
 * character, prints what the editor received and writes a PNG of the keyboard to
 * target/keyboard.png.
 * Run: mvn -q test -Dtest=StartKeyboard -Dkeyboard.text="Hellp<del>o 42" (a \b or <del> is delete,
 * \n is enter; upper case goes through shift, digits and symbols through the ?123 layout).
 * -Dkeyboard.steps= then taps, one comma-separated step after another, a view of the keyboard by
 * its id name (a toolbar button), item N of a list by name/N (a panel's item) or the key with code
 * C by key=C, each followed by a second and a picture, target/keyboard-stepN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartKeyboard {

    /** The service, its input view and the editor it types into. */
    public static final class Session {
        public KeyboardIMEV2 ime;
        public EditText editor;
        public View inputView;
    }

    /** Creates the service and opens its input view for a new EditText (imeOptions as given). */
    static Session start(int imeOptions) throws Exception {
        return start(imeOptions, true);
    }

    /** As above; fresh: start from a fresh install's settings (else keep those set). */
    public static Session start(int imeOptions, boolean fresh) throws Exception {
        if (fresh) StartApp.installProviders();
        // The app's start downloads the special fonts list (PreloadPath.preloadFont) into files.
        if (fresh) java.nio.file.Files.copy(new File("stubs/content-server/result/font.json").toPath(),
                new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "special_font.json").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        StartApp.failOnCrash();
        Session s = new Session();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        s.editor = new EditText(activity);
        s.editor.setImeOptions(imeOptions);
        // A multi-line editor asks for no enter action (IME_FLAG_NO_ENTER_ACTION): one with an
        // action is single-line.
        if (imeOptions != EditorInfo.IME_ACTION_NONE) s.editor.setSingleLine(true);
        activity.setContentView(s.editor);
        s.editor.requestFocus();
        s.ime = Robolectric.buildService(KeyboardIMEV2.class).create().get();
        // The system's attachToken: the keyboard window gets its token.
        ReflectionHelpers.callInstanceMethod(s.ime.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.packageName = activity.getPackageName();
        InputConnection ic = s.editor.onCreateInputConnection(editorInfo);
        // InputMethodService.doStartInput is what the system's bind calls: it keeps the connection
        // and the editor info, then onStartInput.
        ReflectionHelpers.callInstanceMethod(s.ime, "doStartInput",
                ReflectionHelpers.ClassParameter.from(InputConnection.class, ic),
                ReflectionHelpers.ClassParameter.from(EditorInfo.class, editorInfo),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        s.inputView = s.ime.onCreateInputView();
        s.ime.setInputView(s.inputView);
        s.ime.onStartInputView(editorInfo, false);
        s.ime.showWindow(true);
        // The editor's window has the focus (key events from the keyboard reach a focused window).
        ReflectionHelpers.callInstanceMethod(s.editor.getViewRootImpl(), "windowFocusChanged",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
        layout(s);
        return s;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void layout(Session s) {
        int width = s.ime.getResources().getDisplayMetrics().widthPixels;
        s.inputView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        s.inputView.layout(0, 0, width, s.inputView.getMeasuredHeight());
    }

    /** The key of the layout shown whose code is the given one, or null. */
    static Key key(Session s, int code) {
        for (Key key : s.ime.keyboard.keys) {
            if (key.code == code) return key;
        }
        return null;
    }

    /** Presses the key with this code through the key view's action listener. */
    static void press(Session s, int code) {
        if (key(s, code) == null) throw new AssertionError("no key " + code + " in the layout shown");
        s.ime.binding.mainKeyboard.getMOnKeyboardActionListener().onKey(code);
        idle();
    }

    /**
     * Types one character: from the letters, else through shift, else from the digit or symbol
     * layouts (the mode key, and shift there for more symbols).
     */
    static void type(Session s, char c) {
        int code = c == '\b' ? -5 : c == '\n' ? -4 : c;
        if (key(s, code) == null && s.ime.action != 0) press(s, -2);
        if (key(s, code) != null) {
            press(s, code);
            return;
        }
        char lower = Character.toLowerCase(c);
        if (lower != c && key(s, lower) != null) {
            if (s.ime.keyboard.rowCount == 0) press(s, -1);
            press(s, lower);
            return;
        }
        press(s, -2);
        if (key(s, code) == null) press(s, -1);
        press(s, code);
        press(s, -2);
    }

    static void typeText(Session s, String text) {
        text = text.replace("<del>", "\b").replace("\\b", "\b").replace("\\n", "\n");
        for (char c : text.toCharArray()) type(s, c);
    }

    /** Draws the input view into a PNG. */
    public static String picture(Session s, String path) throws Exception {
        layout(s);
        Bitmap bitmap = Bitmap.createBitmap(s.inputView.getWidth(), Math.max(1, s.inputView.getHeight()),
                Bitmap.Config.ARGB_8888);
        s.inputView.draw(new Canvas(bitmap));
        File png = new File(path);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsolutePath();
    }

    /**
     * Taps the keyboard's view with this id name, or item N of that list for name/N, or presses
     * the key with code C for key=C; then gives loads a second of real time.
     */
    public static void tap(Session s, String step) throws InterruptedException {
        if (step.startsWith("key=")) {
            press(s, Integer.parseInt(step.substring(4)));
            settle(s);
            return;
        }
        String[] parts = step.split("/");
        View view = s.inputView.findViewById(s.ime.getResources().getIdentifier(parts[0], "id", s.ime.getPackageName()));
        if (view == null || !view.isShown()) throw new IllegalStateException("step " + step + ": no view " + parts[0] + " shown");
        if (parts.length > 1) {
            layout(s);
            ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(parts[1])).itemView.performClick();
        } else {
            view.performClick();
        }
        settle(s);
    }

    /** A second of real time for loads on other threads, the main looper run meanwhile. */
    static void settle(Session s) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        layout(s);
    }

    @Test
    public void start() throws Exception {
        Session s = start(EditorInfo.IME_ACTION_NONE);
        typeText(s, System.getProperty("keyboard.text", "Hello 42"));
        String[] steps = System.getProperty("keyboard.steps", "").split(",");
        for (int n = 0; n < steps.length; n++) {
            if (steps[n].trim().isEmpty()) continue;
            tap(s, steps[n].trim());
            System.out.println("step " + steps[n].trim() + ": " + picture(s, "target/keyboard-step" + (n + 1) + ".png"));
        }
        System.out.println("editor: " + s.editor.getText());
        System.out.println("keyboard: " + picture(s, "target/keyboard.png"));
    }
}
