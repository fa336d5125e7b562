/*
 * Composite transition that holds child transitions and passes targets, timing, interpolator,
 * propagation, path motion, and pause, resume and cancel calls on to each child. The flags field
 * records which settings were set on the set, so addTransition can give them to children added
 * later. start either runs all children at once, with one shared listener counting finished
 * children in startCount, or chains them through ChildTransitionListener so that only the first is
 * started directly. clone copies every child, so a cloned set shares no child with the original.
 */
package app.transition;

import K6.t_2;

import a.g_2;

import i5.e_2;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public
class TransitionSet extends Transition
{
    public ArrayList<Transition> transitions = new ArrayList<Transition>();
    public boolean playTogether = true;
    public int startCount;
    public boolean started = false;
    // Settings that new children inherit: 1 interpolator, 2 values capture, 4 propagation, 8 path motion.
    public int flags = 0;

    /**
     * Example: with duration 300 and flags 5 (1|4), the new child gets duration 300, the
     * interpolator and the propagation, but not values capture or path motion; a negative duration
     * is not passed on.
     */
    public final void addTransition(Transition transition) {
        transitions.add(transition);
        transition.parent = this;
        if (duration >= 0) {
            transition.applyDuration(duration);
        }
        if ((flags & 1) != 0) {
            transition.applyInterpolator(interpolator);
        }
        if ((flags & 2) != 0) {
            transition.markValuesCapture();
        }
        if ((flags & 4) != 0) {
            transition.setPropagation(propagation);
        }
        if ((flags & 8) != 0) {
            transition.setPathMotion(pathMotion);
        }
    }

    @Override
    public
    final void addTarget(View target) {
        // Each child records the target, and so does the set itself.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).addTarget(target);
        }
        targets.add(target);
    }

    @Override
    public
    final void createAnimators(ViewGroup sceneRoot, t_2 startValues,
                         t_2 endValues, ArrayList startValuesList,
                         ArrayList endValuesList) {
        final long startDelay = this.startDelay;
        final int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            Transition childTransition = transitions.get(i);
            // The start delay goes to every child when playing together,
            // but only to the first one when playing sequentially.
            if (startDelay > 0 && (playTogether || i == 0)) {
                // Example: a set delay of 100 while playing sequentially, with children whose
                // delays are 50 and 0, makes the first 150 and leaves the second at 0. The child's
                // delay is changed in place.
                long childStartDelay = childTransition.startDelay;
                if (childStartDelay > 0) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            childTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList,
                    endValuesList);
        }
    }

    @Override
    public
    final void captureValues(TransitionValues transitionValues) {
        // Every child captures, with no target check, unlike captureStartValues and
        // captureEndValues below.
        final int size = transitions.size();
        for (int i = 0; i < size; i++) {
            Transition childTransition = transitions.get(i);
            childTransition.captureValues(transitionValues);
        }
    }

    @Override
    public
    final void setPropagation(e_2 transitionPropagation) {
        super.setPropagation(transitionPropagation);
        // Flag 4 makes addTransition pass the same propagation to children added later.
        flags |= 4;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); ++i) {
                transitions.get(i).setPropagation(transitionPropagation);
            }
        }
    }

    @Override
    public
    final void captureStartValues(TransitionValues transitionValues) {
        // Nothing is captured unless the set itself targets the view; each child that also targets
        // it captures and is recorded in targetedTransitions.
        if (isValidTarget(transitionValues.view)) {
            for (Transition child : transitions) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public
    final void captureEndValues(TransitionValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            for (Transition child : transitions) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public
    final void pause(ViewGroup sceneRoot) {
        super.pause(sceneRoot);
        final int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            transitions.get(i).pause(sceneRoot);
        }
    }

    @Override
    public
    final void resume(View sceneRoot) {
        super.resume(sceneRoot);
        final int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            transitions.get(i).resume(sceneRoot);
        }
    }

    @Override
    public
    final void cancel() {
        super.cancel();
        final int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            transitions.get(i).cancel();
        }
    }

    @Override
    public
    final Transition removeListener(TransitionListener listener) {
        // Only the set's own listener list changes; children keep any listeners of their own.
        super.removeListener(listener);
        return this;
    }

    @Override
    public final String describe(String prefix) {
        // Each child adds a line indented two more spaces, so prefix "" gives "  " for children
        // and "    " for grandchildren.
        String result = super.describe(prefix);
        for (int i = 0; i < transitions.size(); ++i) {
            result += "\n" + transitions.get(i).describe(prefix + "  ");
        }
        return result;
    }

    @Override
    public final void applyDuration(long duration) {
        // Routing through setDuration makes a nested set pass the duration on to its own children.
        setDuration(duration);
    }

    @Override
    public
    final void start() {
        // An empty set dispatches start and end at once, so listeners still see a full cycle.
        if (transitions.isEmpty()) {
            dispatchStart();
            dispatchEnd();
            return;
        }
        // One mode-1 listener is shared by all children; it dispatches the set's start on the
        // first child start and its end when startCount reaches zero.
        TransitionSetListener listener = new TransitionSetListener(this, 1);
        for (Transition childTransition : transitions) {
            childTransition.addListener(listener);
        }
        // Set before any child starts, so a child that finishes at once still counts down from the
        // full total.
        startCount = transitions.size();
        if (playTogether) {
            for (Transition childTransition : transitions) {
                childTransition.start();
            }
        } else {
            // Each child gets a listener carrying the next child, and only the first is started
            // here.
            for (int i = 1; i < transitions.size(); ++i) {
                Transition previousTransition = transitions.get(i - 1);
                Transition nextTransition = transitions.get(i);
                previousTransition.addListener(
                        new ChildTransitionListener(1, this, nextTransition));
            }
            Transition firstTransition = transitions.get(0);
            if (firstTransition != null) {
                firstTransition.start();
            }
        }
    }

    @Override
    public
    final Transition clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        // A fresh list of cloned children, each reparented to the copy, keeps the copy and the
        // original from sharing any child.
        clone.transitions = new ArrayList<Transition>();
        final int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            clone.transitions.add(transitions.get(i).clone());
            clone.transitions.get(i).parent = clone;
        }
        return clone;
    }

    @Override
    public final void applyInterpolator(TimeInterpolator interpolator) {
        // Routing through setInterpolator sets flag 1 on a nested set too.
        setInterpolator(interpolator);
    }

    @Override
    public final void markValuesCapture() {
        // Flag 2 makes children added later also get markValuesCapture.
        flags |= 2;
        final int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            transitions.get(i).markValuesCapture();
        }
    }

    public final void setDuration(long duration) {
        this.duration = duration;
        // A negative duration is stored on the set but not passed to the children.
        if (duration >= 0 && transitions != null) {
            final int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                transitions.get(i).applyDuration(duration);
            }
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // Only stored here; children receive the delay when createAnimators runs.
        this.startDelay = startDelay;
    }

    public final void setInterpolator(TimeInterpolator interpolator) {
        // The flag is set first, then each current child gets the interpolator, and the set keeps
        // it for children added later.
        flags |= 1;
        if (transitions != null) {
            final int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                transitions.get(i).applyInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
    }

    @Override
    public final void setPathMotion(g_2 pathMotion) {
        this.pathMotion = pathMotion;
        flags |= 8;
        for (int i = 0, n = transitions.size(); i < n; ++i) {
            transitions.get(i).setPathMotion(pathMotion);
        }
    }

    public final void setOrdering(int ordering) {
        // 0 plays children together and 1 plays them one after another; any other value, such as
        // 2, throws AndroidRuntimeException.
        switch (ordering) {
            case 1:
                playTogether = false;
                break;
            case 0:
                playTogether = true;
                break;
            default:
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet "
                        + "ordering: " + ordering);
        }
    }

    @Override
    public final boolean isTransitionRequired() {
        // True as soon as any child needs a transition; an empty set returns false.
        for (int i = 0; i < transitions.size(); ++i) {
            if (transitions.get(i).isTransitionRequired()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void addListener(TransitionListener transitionListener) {
        super.addListener(transitionListener);
    }

    @Override
    public final void excludeTarget(View view) {
        // Each child excludes the view, while the set only drops it from its own targets.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).excludeTarget(view);
        }
        targets.remove(view);
    }
}
