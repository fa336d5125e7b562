/*
 * An abstract input-method service that owns a main-thread coroutine scope and two state flows,
 * and wires the views of the keyboard container to the current editor. bindKeyboardViews gives
 * each BaseKeyboard child the input connection, the editor info and this service, then initializes
 * it, and it launches a StartupJob for each MainKeyboard child. onStartKeyboard calls the
 * subclass's initViews and then starts ModelLoadJob and ModelSyncJob on the IO dispatcher. The
 * repository is fetched in attachBaseContext, before onCreate builds stickerViewModel from it.
 * onDestroy releases the speech recognizer and cancels the scope. updateState publishes page
 * changes, and applyTint recolours the menu tabs.
 */
package app.keyboard.ui;

import android.content.Context;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import dagger.hilt.android.EntryPointAccessors;
import di.KeyboardRepositoryEntryPoint;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import app.keyboard.jobs.ModelLoadJob;
import app.keyboard.jobs.ModelSyncJob;
import app.keyboard.ui2.KeyboardViewModel;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class BaseKeyboardService extends BaseIME {
    public static BaseKeyboardService instance;
    public KeyboardModelRepository repository;
    public KeyboardViewModel stickerViewModel;
    public List list;
    /**
     * CoroutineScope() adds its own Job when the context has none, so the cancel in onDestroy
     * stops every coroutine launched here, including the startup, model and tint jobs.
     */
    public final CoroutineScope scope;
    /**
     * Starts on the MAIN page, so the first value any collector sees is the main keyboard.
     */
    public final MutableStateFlow<KeyboardState> stateFlow;
    /**
     * True when the saved special font is anything other than "Normal". The preference is read
     * once, when the service is constructed.
     */
    public final MutableStateFlow<Boolean> specialFontFlow;

    public BaseKeyboardService() {
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        this.stateFlow = StateFlowKt.MutableStateFlow(new KeyboardState(KeyboardPage.MAIN));
        this.specialFontFlow = StateFlowKt.MutableStateFlow(!Intrinsics.areEqual(Preferences.INSTANCE.getCurrentSpecialFont(), "Normal"));
    }

    @Override
    public final void bindKeyboardViews() {
        // Before the container is inflated the binding is null, and no child gets bound.
        KeyboardContainerBinding keyboardContainerBinding = this.binding;
        if (keyboardContainerBinding != null) {
            ViewGroup containerKeyboardMain = keyboardContainerBinding.containerKeyboardMain;
            Iterator it = ViewGroupKt.getChildren(containerKeyboardMain).iterator();
            while (it.hasNext()) {
                View view = (View) it.next();
                if (view instanceof BaseKeyboard) {
                    // A failure while getting or setting the connection is only printed. Editor
                    // info, parent and initialize still run, so the keyboard is set up even
                    // without a connection.
                    try {
                        InputConnection currentInputConnection = getCurrentInputConnection();
                        if (currentInputConnection != null) {
                            ((BaseKeyboard) view).setInputConnection(currentInputConnection);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseKeyboard cameraFragmentAction = (BaseKeyboard) view;
                    cameraFragmentAction.setEditorInfo(getCurrentInputEditorInfo());
                    cameraFragmentAction.setParentIME(this);
                    cameraFragmentAction.initialize();
                } else if (view instanceof MainKeyboard) {
                    // This branch is reached only by a MainKeyboard that is not also a
                    // BaseKeyboard. The launch happens once for each such child found.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupJob(this));
                }
            }
        }
    }

    @Override
    public final void refreshMainKeyboard() {
        KeyboardContainerBinding keyboardContainerBinding = this.binding;
        MainKeyboard mainKeyboard;
        // Does nothing if the views are not bound or the container has no main keyboard.
        if (keyboardContainerBinding != null && (mainKeyboard = keyboardContainerBinding.mainKeyboard) != null) {
            mainKeyboard.invalidateKeyboard();
        }
    }

    @Override
    public final void onStartKeyboard() {
        // initViews runs before the two jobs are launched. The jobs then run concurrently on IO,
        // and their relative order is not fixed.
        initViews();
        // The concrete service must be a KeyboardIMEV2, or this cast throws before either job
        // starts.
        BaseKeyboardService ime = (KeyboardIMEV2) this;
        BuildersKt.launch(ime.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ModelLoadJob());
        BuildersKt.launch(ime.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ModelSyncJob());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The app's singleton repository; the service has no Hilt class to inject it. It is set
        // before onCreate, whose subclass part starts coroutines that use it before super.onCreate.
        this.repository = EntryPointAccessors.fromApplication(base, KeyboardRepositoryEntryPoint.class).keyboardModelRepository();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The newest service created becomes instance. onDestroy clears it only if it still
        // points at the service being destroyed.
        instance = this;
        // Depends on attachBaseContext having set the repository; otherwise getRepository throws
        // here and onCreate fails.
        this.stickerViewModel = new KeyboardViewModel(getRepository(), this.scope);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If stickerViewModel was never set, or destroy throws, the exception is caught below
            // and the scope cancel on the next lines is skipped for this call.
            SpeechRecognizer speechRecognizer = getStickerViewModel().speechRecognizer;
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            CoroutineScopeKt.cancel(this.scope, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if the cleanup above threw, when it still points at this service.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming "repository". The
     * trailing throw null is never reached, because that call always throws.
     */
    public final KeyboardModelRepository getRepository() {
        KeyboardModelRepository keyboardModelRepository = this.repository;
        if (keyboardModelRepository != null) {
            return keyboardModelRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * Same rule as getRepository: it throws until onCreate has built the view model.
     */
    public final KeyboardViewModel getStickerViewModel() {
        KeyboardViewModel keyboardViewModel = this.stickerViewModel;
        if (keyboardViewModel != null) {
            return keyboardViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stickerViewModel");
        throw null;
    }

    /**
     * KeyboardState equality depends only on the page, and MutableStateFlow ignores a value equal
     * to its current one. Selecting the page already shown therefore causes no new emission.
     */
    public final void updateState(KeyboardPage keyboardPage) {
        this.stateFlow.setValue(new KeyboardState(keyboardPage));
    }

    /**
     * Colours the menu bar's tabs for the state's page, on the main thread: the current page's
     * tab gets primaryColor behind a selectedColor icon.
     */
    public final void applyTint(int primaryColor, int selectedColor, KeyboardContainerBinding views, KeyboardState state) {
        // Returns at once. The tinting runs later on the main dispatcher in this scope, so it does
        // not happen after onDestroy has cancelled the scope.
        BuildersKt.launch(this.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new TintApplier(this, primaryColor, selectedColor, views, state, null));
    }

    public abstract void initViews();
}
