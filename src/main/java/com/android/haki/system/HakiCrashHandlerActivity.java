package com.android.haki.system;

import analytics.FirebaseAnalyticsProvider;

import views.ViewLookup;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import core.CrashActionListener;
import core.CrashTextWatcher;

import common.CrashReporterSetup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import edge.SystemBarsSetup;

import viewcompat.InsetsHelper;

import insets.InsetsListener;

/**
 * Crash screen with a feedback field, a restart button and a tappable emailSupport text.
 */
public final class HakiCrashHandlerActivity extends AppCompatActivity {

    public final String logTag;
    public String message;

    public static final int NO_FLAG = 0;

    public HakiCrashHandlerActivity() {
        this.logTag = "HakiCrashHandlerActivity";
        this.message = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads a single theme attribute. hasValue(0) indexes this one-element array, not the
        // attribute ID.
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{2130903334});

        // If the current theme lacks that attribute, a fallback theme is set before inflation so
        // the inflated views resolve against it.
        if (!styledAttributes.hasValue(0)) {
            setTheme(2132017772);
        }
        // A TypedArray must be recycled once it has been read.
        styledAttributes.recycle();
        SystemBarsSetup.enable(this);

        View binding = this.getLayoutInflater().inflate(2131492894, null, false);

        // As in the other screens, id tracks the view being checked so the error names the first
        // one missing.
        int id = 2131296446;
        MaterialButton executeRestartButton = (MaterialButton) ViewLookup.findChildViewById(2131296446, binding);
        if (executeRestartButton != null) {
            id = 2131296625;
            TextView feedbackText = (TextInputEditText) ViewLookup.findChildViewById(2131296625, binding);
            if (feedbackText != null) {
                id = 2131296768;
                if (((ImageView) ViewLookup.findChildViewById(2131296768, binding)) != null) {
                    ConstraintLayout layout = (ConstraintLayout) binding;
                    id = 2131297419;
                    if (((TextInputLayout) ViewLookup.findChildViewById(2131297419, binding)) != null) {
                        id = 2131297491;
                        if (((MaterialTextView) ViewLookup.findChildViewById(2131297491, binding)) != null) {
                            id = 2131297501;
                            MaterialTextView emailSupport = (MaterialTextView) ViewLookup.findChildViewById(2131297501, binding);
                            if (emailSupport != null) {
                                id = 2131297569;
                                if (((TextView) ViewLookup.findChildViewById(2131297569, binding)) != null) {
                                    setContentView(layout);
                                    InsetsHelper.applyInsets(layout, new InsetsListener(23));

                                    // Installed only after the layout is set and every required
                                    // view has been found.
                                    CrashReporterSetup.install(this);

                                    Bundle emptyBundle = new Bundle();
                                    String SCREEN_NAME = "scCrashHandler";
                                    // The same screen name goes to a with an empty bundle, then as
                                    // both screen_name and screen_class in a screen_view bundle.
                                    FirebaseAnalyticsProvider.getInstance().a(emptyBundle, SCREEN_NAME);

                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("screen_name", SCREEN_NAME);
                                    bundle2.putString("screen_class", SCREEN_NAME);
                                    FirebaseAnalyticsProvider.getInstance().a(bundle2, "screen_view");

                                    CrashTextWatcher texwatcher = new CrashTextWatcher(this);
                                    feedbackText.addTextChangedListener(texwatcher);

                                    // Both click listeners are CrashActionListener and differ only
                                    // by the int argument, 0 or 1.
                                    executeRestartButton.setOnClickListener(new CrashActionListener(this, 0));

                                    int prevFlags = emailSupport.getPaintFlags();
                                    // 8 is Paint.UNDERLINE_TEXT_FLAG. OR-ing it keeps the flags
                                    // already set.
                                    emailSupport.setPaintFlags(prevFlags | 8);
                                    emailSupport.setOnClickListener(new CrashActionListener(this, 1));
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
