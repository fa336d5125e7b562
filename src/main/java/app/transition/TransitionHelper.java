/*
 * Starts a transition on a laid-out scene root, at most once while that root is pending. The given
 * or default transition is cloned, and transitions recorded for the root in this thread's
 * running-animator map are paused. The clone is then run, and a listener is hooked to attach-state
 * and pre-draw events. The running-animator map is created lazily per thread and held only weakly.
 */
package app.transition;

import android.view.ViewGroup;

import U.f_2;

import support.ErrorStub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionHelper
{
    public static final ArrayList<ViewGroup> PENDING_SCENES = new ArrayList<>();
    public static final ThreadLocal<WeakReference<f_2>> RUNNING_ANIMATORS = new ThreadLocal<>();
    public static final AutoTransition DEFAULT_TRANSITION = new AutoTransition();

    static public void beginTransition(ViewGroup sceneRoot, Transition transition)
    {
        final ArrayList<ViewGroup> _pendingScenes = PENDING_SCENES;
        // Returns without doing anything for a root that is already pending or not yet laid out.
        if (_pendingScenes.contains(sceneRoot) || !sceneRoot.isLaidOut())
            return;

        _pendingScenes.add(sceneRoot);
        if (transition == null)
            transition = DEFAULT_TRANSITION;
        // The clone takes the run state, so the shared DEFAULT_TRANSITION or the caller's object
        // is never run directly.
        transition = transition.clone();

        final f_2 runningTransitions = getRunningAnimators();
        final ArrayList<Transition> previousRunningTransitions = (ArrayList<Transition>) runningTransitions.get(sceneRoot);
        // Every transition still recorded for this root in the per-thread map is paused before
        // the new one runs.
        if (previousRunningTransitions != null && previousRunningTransitions.size() > 0) {
            for (Transition runningTransition : previousRunningTransitions)
                runningTransition.pause(sceneRoot);
        }

        transition.runTransition(sceneRoot, true);

        // Pass the old tag value on before the tag is cleared.
        ErrorStub.checkTag(sceneRoot.getTag(2131297441));
        sceneRoot.setTag(2131297441, null);
        TransitionAttachListener listener = new TransitionAttachListener();
        listener.transition = transition;
        listener.sceneRoot = sceneRoot;
        sceneRoot.addOnAttachStateChangeListener(listener);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    public static f_2 getRunningAnimators()
    {
        final ThreadLocal<WeakReference<f_2>> threadLocal = RUNNING_ANIMATORS;
        f_2 runningAnimators;
        WeakReference<f_2> runningAnimatorsRef = threadLocal.get();
        // A new map is made when this thread has none yet or when its weakly held map was garbage
        // collected.
        if (runningAnimatorsRef == null || (runningAnimators = runningAnimatorsRef.get()) == null) {
            runningAnimators = new f_2();
            runningAnimatorsRef = new WeakReference<>(runningAnimators);
            threadLocal.set(runningAnimatorsRef);
        }
        return runningAnimators;
    }
}
