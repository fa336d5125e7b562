/*
 * Sets up a screen with a feedback field and two click targets. onCreate first settles the theme,
 * then inflates the layout and checks that each required view exists. It then sets the layout as
 * content, logs two analytics events and attaches a FeedbackTextWatcher built on this activity to
 * the feedback field. Each click target gets a CrashHandlerClickListener built with this activity
 * and a different integer. A missing view ends onCreate with an exception naming it.
 */
package com.android.haki.system;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBindings;

import app.crash.CrashHandlerClickListener;
import app.crash.FeedbackTextWatcher;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;


public final class HakiCrashHandlerActivity extends AppCompatActivity {

    public final String logTag;
    /**
     * Starts as an empty string, so it is never null after construction.
     */
    public String message;

    public static final int NO_FLAG = 0;

    public HakiCrashHandlerActivity() {
        this.logTag = "HakiCrashHandlerActivity";
        this.message = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Asks the current theme for one attribute; index 0 of the TypedArray refers to it. When
        // the theme does not define it, a fixed theme is applied before any view is inflated,
        // since a theme set later would not restyle views already created.
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{2130903334});

        if (!styledAttributes.hasValue(0)) {
            setTheme(2132017772);
        }
        styledAttributes.recycle();
        EdgeToEdge.enable(this);

        View binding = this.getLayoutInflater().inflate(2131492894, null, false);

        // id tracks the view being checked, so the final throw names whichever lookup returned
        // null.
        int id = 2131296446;
        MaterialButton executeRestartButton = (MaterialButton) ViewBindings.findChildViewById(binding, 2131296446);
        if (executeRestartButton != null) {
            id = 2131296625;
            // Declared as TextView although looked up as TextInputEditText; only
            // addTextChangedListener is called on it.
            TextView feedbackText = (TextInputEditText) ViewBindings.findChildViewById(binding, 2131296625);
            if (feedbackText != null) {
                id = 2131296768;
                if (((ImageView) ViewBindings.findChildViewById(binding, 2131296768)) != null) {
                    ConstraintLayout layout = (ConstraintLayout) binding;
                    id = 2131297419;
                    if (((TextInputLayout) ViewBindings.findChildViewById(binding, 2131297419)) != null) {
                        id = 2131297491;
                        if (((MaterialTextView) ViewBindings.findChildViewById(binding, 2131297491)) != null) {
                            id = 2131297501;
                            MaterialTextView emailSupport = (MaterialTextView) ViewBindings.findChildViewById(binding, 2131297501);
                            if (emailSupport != null) {
                                id = 2131297569;
                                if (((TextView) ViewBindings.findChildViewById(binding, 2131297569)) != null) {
                                    setContentView(layout);
                                    // The system bars pad the content, since the window draws
                                    // edge to edge.
                                    ViewCompat.setOnApplyWindowInsetsListener(layout, (v, insets) -> {
                                        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                                        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                                        return insets;
                                    });

                                    // Firebase is initialized before
                                    // FirebaseAnalytics.getInstance, so both log calls have an app
                                    // to use.
                                    FirebaseApp.initializeApp(this);

                                    Bundle emptyBundle = new Bundle();
                                    String SCREEN_NAME = "scCrashHandler";
                                    // The first event uses the screen name itself as the event
                                    // name and has no parameters. The second is a screen_view
                                    // carrying that same name as both screen_name and
                                    // screen_class.
                                    FirebaseAnalytics.getInstance(this).logEvent(SCREEN_NAME, emptyBundle);

                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("screen_name", SCREEN_NAME);
                                    bundle2.putString("screen_class", SCREEN_NAME);
                                    FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle2);

                                    FeedbackTextWatcher texwatcher = new FeedbackTextWatcher(this);
                                    feedbackText.addTextChangedListener(texwatcher);

                                    // Both click listeners share one class and differ only in the
                                    // integer passed: 0 here and 1 for the email view.
                                    executeRestartButton.setOnClickListener(new CrashHandlerClickListener(this, 0));

                                    int prevFlags = emailSupport.getPaintFlags();
                                    // ORing in bit 8 keeps every existing paint flag and adds that
                                    // one.
                                    emailSupport.setPaintFlags(prevFlags | 8);
                                    emailSupport.setOnClickListener(new CrashHandlerClickListener(this, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = binding.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
