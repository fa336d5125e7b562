/*
 * A keyboard panel that shows two theme lists, each in its own RecyclerView, and opens a screen of
 * the app when a theme is picked. The constructor creates two MutableStateFlows that start as
 * empty lists and exposes read-only views of them. startCollecting launches three collector
 * coroutines on the keyboard service's scope, each given this panel. createBinding inflates the
 * two-recycler layout, and setupAdapters attaches one ThemeAdapter2 to each recycler once that
 * binding exists. Picks in the first list go through onMoreThemeClick to openInApp, which
 * navigates inside a running activity or sends a pending deep-link intent.
 */
package com.norletor.phonekeyboard.keyboard.choosetheme;
import app.ads2.UiActionHandler;


import androidx.viewbinding.ViewBindings;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.viewbinding.ViewBinding;

import app.keyboard.ui.BaseKeyboard;

import app.ads2.AdCallbackRouter;
import app.ads2.AdRequest2;
import app.analytics.Analytics;
import ads.AdRequestBuilder;
import android.app.PendingIntent;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import activity.ActivityTracker;
import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.home.MainFragment;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;



import app.binding.DualRecyclerBinding;

import app.ui.adapters.ThemeAdapter2;
import themepanel.MoreThemesCollector;
import themepanel.YourModelsCollector;
import themepanel.YourThemesCollector;

public final class ChooseThemeKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INDEX = 0;
    public ThemeAdapter2 moreThemeAdapter;
    /**
     * Read-only view of moreModelsState, so outside code can observe the list but cannot set it.
     */
    public final StateFlow moreModels;
    public final MutableStateFlow moreModelsState;
    public ThemeAdapter2 yourThemeAdapter;
    /**
     * Read-only view of yourModelsState. Like moreModels, it holds an empty list until a value is
     * set.
     */
    public final StateFlow yourModels;
    public final MutableStateFlow yourModelsState;

    public ChooseThemeKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both flows start from the single EmptyList instance, so they begin equal and empty.
        EmptyList emptyList = EmptyList.INSTANCE;
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(emptyList);
        this.yourModelsState = createState;
        this.yourModels = FlowKt.asStateFlow(createState);
        MutableStateFlow createState2 = StateFlowKt.MutableStateFlow(emptyList);
        this.moreModelsState = createState2;
        this.moreModels = FlowKt.asStateFlow(createState2);
    }

    @Override
    public final ViewBinding createBinding() {
        // With attachToRoot false, inflate returns the layout root itself rather than this panel,
        // which is what the casts below need. addView then attaches it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dual_recycler_panel_layout, this, false);
        addView(inflate);
        // id is reassigned before each lookup, so the exception below names whichever required
        // recycler was missing first.
        int id = R.id.first_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
        if (recyclerView != null) {
            id = R.id.second_recycler;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
            if (recyclerView2 != null) {
                return new DualRecyclerBinding((LinearLayout) inflate, recyclerView, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final StateFlow getMoreModels() {
        return this.moreModels;
    }

    public final ThemeAdapter2 getMoreThemeAdapter() {
        return this.moreThemeAdapter;
    }

    public final StateFlow getYourModels() {
        return this.yourModels;
    }

    public final ThemeAdapter2 getYourThemeAdapter() {
        return this.yourThemeAdapter;
    }

    @Override
    public final void setupAdapters() {
        // setupAdapters does nothing unless getBinding() already returns the binding from
        // createBinding.
        DualRecyclerBinding dualRecyclerBinding = (DualRecyclerBinding) getBinding();
        if (dualRecyclerBinding != null) {
            // In the second list, clicking a theme logs scKeyboard_Theme_Theme_CLICK with
            // themeName set to categoryId_name. For example, category 3 and name Neon give 3_Neon.
            // The click also passes the model, this panel and the binding to an AdCallbackRouter
            // with the code 4.
            setYourThemeAdapter(new ThemeAdapter2(false, null, model -> {
                KeyboardModel keyboardModel = (KeyboardModel) model;
                Analytics.logEvent("scKeyboard_Theme_Theme_CLICK", null, new AdRequest2(), placement -> {
                    placement.param("themeName", keyboardModel.getCategoryId() + "_" + keyboardModel.getName());
                    return Unit.INSTANCE;
                }, new AdCallbackRouter(keyboardModel, this, dualRecyclerBinding, 4));
                return Unit.INSTANCE;
            }, 7));
            // The first list is built with true and a callback that opens customizationFragment
            // with no arguments. Theme clicks in it go to onMoreThemeClick.
            setMoreThemeAdapter(new ThemeAdapter2(true, () -> {
                openInApp(R.id.customizationFragment, null);
                return Unit.INSTANCE;
            }, model -> {
                onMoreThemeClick((KeyboardModel) model);
                return Unit.INSTANCE;
            }, 1));
            // The more-themes adapter goes on the first recycler and the your-themes adapter on
            // the second.
            dualRecyclerBinding.firstRecyclerView.setAdapter(getMoreThemeAdapter());
            dualRecyclerBinding.secondRecyclerView.setAdapter(getYourThemeAdapter());
        }
    }

    @Override
    public final void startCollecting() {
        try {
            // Nothing is launched until the panel has a service, and the cast expects that service
            // to be a KeyboardIMEV2.
            KeyboardIMEV2 mService = (KeyboardIMEV2) this.mService;
            if (mService != null) {
                try {
                    KeyboardIMEV2 mService2 = mService;
                    if (mService2 != null) {
                        // YourModelsCollector runs on the IO dispatcher and receives the service
                        // as well as this panel. If launching it throws, the exception is printed
                        // and the two Main-dispatcher launches below still run.
                        BuildersKt.launch(mService2.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new YourModelsCollector(mService2, this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BuildersKt.launch(mService.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new YourThemesCollector(this));
                BuildersKt.launch(mService.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MoreThemesCollector(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setMoreThemeAdapter(ThemeAdapter2 adapter) {
        this.moreThemeAdapter = adapter;
    }

    public final void setYourThemeAdapter(ThemeAdapter2 adapter) {
        this.yourThemeAdapter = adapter;
    }

    /**
     * Collects the lists again, so they mark the theme that is current now.
     */
    public final void refresh() {
        // Each call launches three new coroutines on the service scope; this method does not
        // cancel the ones launched earlier.
        startCollecting();
    }

    /**
     * One of the app's themes is opened in the app: a downloaded one on its preview screen, any
     * other on the home screen at that theme.
     */
    private void onMoreThemeClick(KeyboardModel model) {
        // Download state is read once, when the click arrives, and the callback below uses that
        // captured value.
        boolean downloaded = KeyboardMediaUtils.modelFileExists(model);
        Analytics.logEvent("scKeyboard_Theme_Theme_CLICK", null, new AdRequest2(), placement -> {
            placement.param("themeName", model.getCategoryId() + "_" + model.getName());
            return Unit.INSTANCE;
        }, ad -> {
            // If the panel has lost its service by the time this callback runs, nothing is opened.
            if (this.mService == null) {
                return Unit.INSTANCE;
            }
            if (downloaded) {
                // For a downloaded theme, the ad manager is enabled and a second event,
                // scThemeFromKeyboard, is logged. Its callback opens mToThemeDetailFragment with
                // the model under THEME_MODEL_KEY.
                AdRequestBuilder.INSTANCE.getAdManager().setEnabled(true);
                Analytics.logEvent("scThemeFromKeyboard", null, new AdRequest2(), placement -> {
                    placement.param("themeName", model.getCategoryId() + "_" + model.getName());
                    return Unit.INSTANCE;
                }, ad2 -> {
                    openInApp(R.id.mToThemeDetailFragment, BundleKt.bundleOf(new Pair("THEME_MODEL_KEY", model)));
                    return Unit.INSTANCE;
                });
            } else {
                // Otherwise homeFragment opens with 0 under POSITION_GO_TO_KEY and the model id
                // under DATA_SCREEN_NAV.
                openInApp(R.id.homeFragment, BundleKt.bundleOf(new Pair(MainFragment.Companion.getPOSITION_GO_TO_KEY(), 0), new Pair(MainFragment.Companion.getDATA_SCREEN_NAV(), model.getId())));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens a screen of the app: inside the started activity, or through a pending intent built
     * from the keyboard service. Failures are only printed.
     */
    private void openInApp(int destination, android.os.Bundle args) {
        // The service is the context for the deep-link builder below, so without it the call does
        // nothing.
        if (this.mService == null) {
            return;
        }
        try {
            ActivityTracker activityTracker = MainApplication.lifecycleCallbacks;
            // With a started activity, the cast expects a MainActivity. If that activity or its
            // NavController is null, nothing opens and no intent is sent.
            if (activityTracker.hasStartedActivity()) {
                MainActivity mainActivity = (MainActivity) activityTracker.currentActivity;
                NavController navController;
                if (mainActivity != null && (navController = mainActivity.navController()) != null) {
                    navController.navigate(destination, args, null);
                }
            } else {
                // Otherwise a PendingIntent into nav_graph is built from the service context, with
                // the same destination and arguments, and sent at once.
                NavDeepLinkBuilder navIntentBuilder = new NavDeepLinkBuilder(this.mService);
                navIntentBuilder.setGraph(R.xml.nav_graph);
                navIntentBuilder.setDestination(destination);
                navIntentBuilder.setArguments(args);
                PendingIntent pendingIntent = navIntentBuilder.createPendingIntent();
                pendingIntent.send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
