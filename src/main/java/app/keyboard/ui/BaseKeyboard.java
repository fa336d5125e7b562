package app.keyboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.keyboard.ui2.KeyboardViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Base of the keyboard's panels. BaseKeyboardService hands each panel the input connection, the
 * editor info and itself, then calls initialize: the binding is made once, then the hooks run in
 * the order setupViews, setupAdapters, bindView, startCollecting, launchDataLoad.
 */
public abstract class BaseKeyboard extends FrameLayout {
    private ViewBinding binding;
    public BaseKeyboardService mService;
    public InputConnection inputConnection;
    public EditorInfo editorInfo;
    private CoroutineScope scope;

    public BaseKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the panel's layout into this view and binds it.
     */
    public abstract ViewBinding createBinding();

    public void setupViews() {
    }

    public void setupAdapters() {
    }

    public void bindView() {
    }

    public void startCollecting() {
    }

    public void launchDataLoad() {
    }

    /**
     * Runs on every bind of the keyboard views. The collectors of a previous run are cancelled,
     * since each run starts them again.
     */
    public void initialize() {
        if (this.binding == null) {
            this.binding = createBinding();
        }
        if (this.scope != null) {
            CoroutineScopeKt.cancel(this.scope, null);
            this.scope = null;
        }
        if (this.mService != null) {
            Job parent = JobKt.getJob(this.mService.scope.getCoroutineContext());
            this.scope = CoroutineScopeKt.CoroutineScope(this.mService.scope.getCoroutineContext().plus(JobKt.Job(parent)));
        }
        setupViews();
        setupAdapters();
        bindView();
        startCollecting();
        launchDataLoad();
    }

    public final ViewBinding getBinding() {
        return this.binding;
    }

    /**
     * The scope of this panel's coroutines, a child of the service's scope; null while no service
     * is set.
     */
    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * The service's current connection, or the one handed in when no service is set.
     */
    public final InputConnection getCurrentInputConnection() {
        BaseKeyboardService service = this.mService;
        if (service != null && service.getCurrentInputConnection() != null) {
            return service.getCurrentInputConnection();
        }
        return this.inputConnection;
    }

    public final EditorInfo getEditorInfo() {
        return this.editorInfo;
    }

    public final void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    public final BaseKeyboardService getParentIME() {
        return this.mService;
    }

    public final void setParentIME(BaseKeyboardService service) {
        this.mService = service;
    }

    public final KeyboardViewModel getViewModel() {
        BaseKeyboardService service = this.mService;
        if (service != null) {
            return service.stickerViewModel;
        }
        return null;
    }
}
