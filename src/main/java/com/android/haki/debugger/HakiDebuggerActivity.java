/*
 * Builds a screen of cards from preset sections. onCreate inflates the layout and checks that each
 * required child view exists. It then binds the layout, installs the toolbar as the action bar and
 * fills a container with one card per preset. PresetRows.presets supplies functions that each take
 * this activity and return a RowBuilder. All of them run first; then each builder becomes a card
 * with a title TextView followed by one view per RowFactory in its items. The binding field, set
 * once the checks pass, is the state the later steps read. onOptionsItemSelected closes the screen
 * when the one item ID it checks is selected.
 */
package com.android.haki.debugger;

import com.norletor.phonekeyboard.databinding.Layout7f0c001fBinding;

import app.ui.handlers.PresetRows;


import app.ui.handlers.RowBuilder;
import app.ui.handlers.RowFactory;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.functions.Function1;

/**
 * Screen that builds one card per section from PresetRows.presets. Every listed child view
 * must exist in the inflated layout, or onCreate throws before anything is shown.
 */
public final class HakiDebuggerActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;

    /**
     * Null until onCreate's child lookups have all succeeded. The later steps read its root, its
     * toolbar field id7f090498 and its container field id7f09012c, not the views found during the
     * checks.
     */
    public Layout7f0c001fBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called before inflation and setContentView, so the edge-to-edge window settings are in
        // place before the first layout pass.
        EdgeToEdge.enable(this);

        // Inflated with no parent and without attaching, so the root gets no layout params here;
        // setContentView attaches it later.
        View view = this.getLayoutInflater().inflate(2131492895, null, false);
        // id always holds the ID of the view being checked. When a lookup returns null and control
        // falls out of the nested ifs, the thrown message names that view. For example, if the
        // toolbar is absent, id still holds the toolbar's ID when the chain reaches the throw.
        int id = 2131296556;
        // findChildViewById searches the inflated tree below view. This container is only tested
        // for null here; the cards are added through the binding's own field later.
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131296556);

        if (container != null) {
            id = 2131296620;
            if (((TextInputEditText) ViewBindings.findChildViewById(view, 2131296620)) != null) {
                // The root itself is cast, not looked up, so a root of another type throws
                // ClassCastException here rather than the missing-view exception.
                CoordinatorLayout layout = (CoordinatorLayout) view;
                id = 2131297371;
                if (((SwitchMaterial) ViewBindings.findChildViewById(view, 2131297371)) != null) {
                    id = 2131297418;
                    if (((TextInputLayout) ViewBindings.findChildViewById(view, 2131297418)) != null) {
                        id = 2131297432;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131297432);
                        if (toolbar != null) {
                            id = 2131297453;
                            if (((TextView) ViewBindings.findChildViewById(view, 2131297453)) != null) {
                                id = 2131297454;
                                if (((TextView) ViewBindings.findChildViewById(view, 2131297454)) != null) {
                                    id = 2131297455;
                                    if (((TextView) ViewBindings.findChildViewById(view, 2131297455)) != null) {
                                        id = 2131297456;
                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297456)) != null) {
                                            id = 2131297457;
                                            if (((TextView) ViewBindings.findChildViewById(view, 2131297457)) != null) {
                                                id = 2131297458;
                                                if (((TextView) ViewBindings.findChildViewById(view, 2131297458)) != null) {
                                                    id = 2131297459;
                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131297459)) != null) {
                                                        id = 2131297460;
                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297460)) != null) {
                                                            id = 2131297466;
                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131297466)) != null) {
                                                                id = 2131297468;
                                                                if (((TextView) ViewBindings.findChildViewById(view, 2131297468)) != null) {
                                                                    id = 2131297469;
                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131297469)) != null) {
                                                                        id = 2131297470;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297470)) != null) {
                                                                            id = 2131297471;
                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131297471)) != null) {
                                                                                id = 2131297472;
                                                                                if (((TextView) ViewBindings.findChildViewById(view, 2131297472)) != null) {
                                                                                    id = 2131297473;
                                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131297473)) != null) {
                                                                                        id = 2131297474;
                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297474)) != null) {
                                                                                            id = 2131297475;
                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131297475)) != null) {
                                                                                                id = 2131297477;
                                                                                                if (((TextView) ViewBindings.findChildViewById(view, 2131297477)) != null) {
                                                                                                    id = 2131297503;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131297503)) != null) {
                                                                                                        id = 2131297504;
                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297504)) != null) {
                                                                                                            id = 2131297506;
                                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131297506)) != null) {
                                                                                                                id = 2131297514;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, 2131297514)) != null) {
                                                                                                                    id = 2131297567;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131297567)) != null) {
                                                                                                                        id = 2131297568;
                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297568)) != null) {
                                                                                                                            // Reached only after every lookup above returned a
                                                                                                                            // view, so bind works on a layout already known to
                                                                                                                            // contain them all.
                                                                                                                            this.binding = Layout7f0c001fBinding.bind(view);

                                                                                                                            // layout and binding.getRoot() are the same root
                                                                                                                            // view, so the listener below is set on the view
                                                                                                                            // just made the content.
                                                                                                                            setContentView(layout);
                                                                                                                            // The system bars pad the content, since the window
                                                                                                                        // draws edge to edge.
                                                                                                                        ViewCompat.setOnApplyWindowInsetsListener(this.binding.getRoot(), (v, insets) -> {
                                                                                                                            // systemBars gives one inset per side, and the
                                                                                                                            // padding copies each one; a 63-pixel top inset, for
                                                                                                                            // example, becomes 63 pixels of top padding.
                                                                                                                            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                                                                                                                            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                                                                                                                            // The insets are returned unchanged rather than
                                                                                                                            // consumed.
                                                                                                                            return insets;
                                                                                                                        });
                                                                                                                            // The bound toolbar becomes the action bar before
                                                                                                                            // getSupportActionBar is read below, so the up
                                                                                                                            // setting and show() act on this toolbar.
                                                                                                                            setSupportActionBar(this.binding.id7f090498);

                                                                                                                            ActionBar actionBar = getSupportActionBar();
                                                                                                                            // getSupportActionBar may return null, so each use
                                                                                                                            // is guarded.
                                                                                                                            if (actionBar != null) {
                                                                                                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                                            }

                                                                                                                            // Looked up again, with the same null guard, before
                                                                                                                            // show().
                                                                                                                            ActionBar actionBar2 = getSupportActionBar();
                                                                                                                            if (actionBar2 != null) {
                                                                                                                                actionBar2.show();
                                                                                                                            }

                                                                                                                            ViewGroup container2 = this.binding.id7f09012c;
                                                                                                                            // Clears any children the layout itself placed in
                                                                                                                            // the container. Afterwards it holds only the
                                                                                                                            // generated cards, one per preset, in preset order.
                                                                                                                            container2.removeAllViews();

                                                                                                                            // A raw list whose elements are cast to Function1
                                                                                                                            // below. An element of another type, or a function
                                                                                                                            // returning something other than a RowBuilder, fails
                                                                                                                            // with ClassCastException.
                                                                                                                            List currentHandlersList = PresetRows.presets;

                                                                                                                            // collectionSizeOrDefault gives the list's size when
                                                                                                                            // it is a Collection and 10 otherwise, so the result
                                                                                                                            // list is presized to the number of presets.
                                                                                                                            List list = new ArrayList(
                                                                                                                                    CollectionsKt.collectionSizeOrDefault(currentHandlersList, 10));
                                                                                                                            Iterator iterator;
                                                                                                                            iterator = currentHandlersList.iterator();
                                                                                                                            // Every preset runs, with this activity as its
                                                                                                                            // argument, before any card is built. If one throws,
                                                                                                                            // onCreate fails with the container still empty
                                                                                                                            // after removeAllViews.
                                                                                                                            while (iterator.hasNext()) {
                                                                                                                                list.add(((Function1) iterator.next()).invoke(this));
                                                                                                                            }
                                                                                                                            // From here on the variable holds the built
                                                                                                                            // RowBuilders, not the functions.
                                                                                                                            currentHandlersList = list;

                                                                                                                            iterator = currentHandlersList.iterator();
                                                                                                                            while (iterator.hasNext()) {
                                                                                                                                // Each builder yields exactly one card, appended to
                                                                                                                                // the container, so card order follows preset order.
                                                                                                                                RowBuilder section = (RowBuilder) iterator.next();

                                                                                                                                // Created with a null attribute set, so the card
                                                                                                                                // takes its default style.
                                                                                                                                MaterialCardView card = new MaterialCardView(this, null);

                                                                                                                                // The params are created as
                                                                                                                                // LinearLayout.LayoutParams because container2 is
                                                                                                                                // the LinearLayout checked during the lookups; the
                                                                                                                                // cast back lets setMargins run on them.
                                                                                                                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                                                                                                                ((LinearLayout.LayoutParams) params).setMargins(0, 16, 0, 0);
                                                                                                                                // The 16 top margin and the 16 paddings are raw
                                                                                                                                // pixels, not density-independent units. At a
                                                                                                                                // density of 3.0 they measure about 5.3 dp; at 1.0
                                                                                                                                // they measure 16 dp.
                                                                                                                                card.setLayoutParams(params);

                                                                                                                                // An inner LinearLayout holds the title and the
                                                                                                                                // rows, and the card receives only this single child
                                                                                                                                // at the end.
                                                                                                                                LinearLayout cardContainer = new LinearLayout(this);
                                                                                                                                cardContainer.setOrientation(1);
                                                                                                                                cardContainer.setPadding(16, 16, 16, 16);

                                                                                                                                TextView titleView = new TextView(this);
                                                                                                                                titleView.setText(section.title);
                                                                                                                                // setTextSize(float) takes scaled pixels, so the 18
                                                                                                                                // follows the user's font scale, unlike the pixel
                                                                                                                                // paddings.
                                                                                                                                titleView.setTextSize(18.0f);
                                                                                                                                // Bottom padding only, to separate the title from
                                                                                                                                // the first row.
                                                                                                                                titleView.setPadding(0, 0, 0, 16);
                                                                                                                                cardContainer.addView(titleView);

                                                                                                                                // An empty items list still yields a card containing
                                                                                                                                // only the title.
                                                                                                                                Iterator factoryIterator = section.items.iterator();

                                                                                                                                while (factoryIterator.hasNext()) {
                                                                                                                                    RowFactory factory = (RowFactory) factoryIterator.next();
                                                                                                                                    // cardContainer is passed as the parent, but the
                                                                                                                                    // loop attaches the view itself. If the returned
                                                                                                                                    // view already has a parent, addView throws
                                                                                                                                    // IllegalStateException.
                                                                                                                                    View viewChild = factory.createView(this, cardContainer);
                                                                                                                                    cardContainer.addView(viewChild);
                                                                                                                                }

                                                                                                                                // The card is added only after all its rows, so each
                                                                                                                                // card enters the screen fully populated.
                                                                                                                                card.addView(cardContainer);
                                                                                                                                container2.addView(card);
                                                                                                                            }
                                                                                                                            // Returning here skips the missing-view throw below,
                                                                                                                            // which only the fall-through from a failed lookup
                                                                                                                            // reaches.
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its package:type/entry form for the message.
        // The exception type is NullPointerException even though the cause is a missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item ID is handled here: it finishes the activity and reports the event as
        // consumed. Every other item goes to the superclass.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
