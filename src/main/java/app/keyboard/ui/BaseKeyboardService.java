package app.keyboard.ui;

import V9.Q_2;

import Y9.W_2;
import Y9.a0_2;

import aa.f_2;
import aa.t_2;

import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import androidx.appcompat.app.F_2;

import app.binding.KeyboardContainerBinding;
import app.keyboard.jobs.ModelLoadJob;
import app.keyboard.jobs.ModelSyncJob;
import app.keyboard.ui2.KeyboardViewModel;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.Iterator;
import java.util.List;

import t5.r_2;

/**
 * Base input method service that holds the shared coroutine scope, the current page state and the
 * special font flag.
 */
public abstract class BaseKeyboardService extends BaseIME {
    public static BaseKeyboardService instance;
    public KeyboardModelRepository repository;
    public KeyboardViewModel stickerViewModel;
    public List list;
    public final f_2 scope;
    public final a0_2 stateFlow;
    public final a0_2 specialFontFlow;

    public BaseKeyboardService() {
        ba.d_2 dispatcher = Q_2.a;
        this.scope = P3.a_2.a(t_2.a);
        // The state starts on the main page.
        this.stateFlow = W_2.a(new KeyboardState(KeyboardPage.MAIN));
        this.specialFontFlow = W_2.a(!v5.b_2.b(Preferences.INSTANCE.getCurrentSpecialFont(), "Normal"));
        new F_2(this, 3);
    }

    @Override
    public final void bindKeyboardViews() {
        KeyboardContainerBinding keyboardContainerBinding = this.binding;
        if (keyboardContainerBinding != null) {
            LinearLayout containerKeyboardMain = keyboardContainerBinding.containerKeyboardMain;
            Iterator it = l7.l_2.p(containerKeyboardMain).iterator();
            while (it.hasNext()) {
                View view = (View) it.next();
                if (view instanceof CameraFragmentAction) {
                    // A failure to attach the input connection is only logged. Editor info, parent
                    // and initialize still run afterwards.
                    try {
                        InputConnection currentInputConnection = getCurrentInputConnection();
                        // With no current connection, setInputConnection is not called.
                        if (currentInputConnection != null) {
                            ((CameraFragmentAction) view).setInputConnection(currentInputConnection);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CameraFragmentAction cameraFragmentAction = (CameraFragmentAction) view;
                    cameraFragmentAction.setEditorInfo(getCurrentInputEditorInfo());
                    cameraFragmentAction.setParentIME(this);
                    cameraFragmentAction.initialize();
                } else if (view instanceof MainKeyboard) {
                    // A StartupJob is launched for every MainKeyboard child, each time the views
                    // are bound.
                    r_2.e0(this.scope, null, null, new StartupJob(this, null), 3);
                }
            }
        }
    }

    @Override
    public final void refreshMainKeyboard() {
        KeyboardContainerBinding keyboardContainerBinding = this.binding;
        MainKeyboard mainKeyboard;
        if (keyboardContainerBinding != null && (mainKeyboard = keyboardContainerBinding.mainKeyboard) != null) {
            mainKeyboard.invalidateKeyboard();
        }
    }

    @Override
    public final void onStartKeyboard() {
        initViews();
        // This cast needs the service to be a KeyboardIMEV2; any other subclass fails here with
        // ClassCastException.
        BaseKeyboardService ime = (KeyboardIMEV2) this;
        r_2.e0(ime.scope, Q_2.c, null, new ModelLoadJob(2, null), 2);
        r_2.e0(ime.scope, Q_2.c, null, new ModelSyncJob(2, null), 2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first service created becomes instance. onDestroy clears it whichever service
        // is destroyed.
        if (instance == null) {
            instance = this;
        }
        // The repository must be assigned by the time super.onCreate() returns, or getRepository
        // throws.
        this.stickerViewModel = new KeyboardViewModel(getRepository(), this.scope);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recognizer teardown and scope cancellation share one try. An exception from either
        // getter or from destroy() skips the scope call.
        try {
            SpeechRecognizer speechRecognizer = getStickerViewModel().speechRecognizer;
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            P3.a_2.g(this.scope, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if the cleanup above threw.
        instance = null;
    }

    public final KeyboardModelRepository getRepository() {
        KeyboardModelRepository keyboardModelRepository = this.repository;
        if (keyboardModelRepository != null) {
            return keyboardModelRepository;
        }
        // An unset repository ends in an exception, never a null return.
        v5.b_2.G("repository");
        throw null;
    }

    public final KeyboardViewModel getStickerViewModel() {
        KeyboardViewModel keyboardViewModel = this.stickerViewModel;
        if (keyboardViewModel != null) {
            return keyboardViewModel;
        }
        v5.b_2.G("stickerViewModel");
        throw null;
    }

    public final void updateState(KeyboardPage keyboardPage) {
        // States compare by page only, so setting the current page again yields a state equal to
        // the current one.
        this.stateFlow.f(new KeyboardState(keyboardPage));
    }

    public abstract void initViews();
}
