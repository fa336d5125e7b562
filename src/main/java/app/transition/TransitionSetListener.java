/*
 * Listener attached to a TransitionSet's children. In mode 1 it dispatches the set's start once,
 * on the first child start, counts finished children down in startCount and dispatches the set's
 * end at zero. In mode 0 it removes each ended child, and once no remaining child requires a
 * transition it notifies cancel, marks the set ended and notifies end.
 */
package app.transition;

// Mode 0 drops finished children from the set; mode 1 drives the start and end of the set.
public final class TransitionSetListener extends TransitionBase
{
    public final TransitionSet transitionSet;
    public final int mode;

    public TransitionSetListener(TransitionSet transitionSet, int mode) {
        this.mode = mode;
        this.transitionSet = transitionSet;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        switch (mode) {
            case 0 -> {
            }
            case 1 -> {
                final TransitionSet transitionSet = this.transitionSet;
                // The started flag keeps a later child start from dispatching the set's start
                // again.
                if (!transitionSet.started) {
                    transitionSet.dispatchStart();
                    transitionSet.started = true;
                }
            }
        }
    }

    @Override
    public final void onChildEnd(Transition transition) {
        switch (mode) {
            case 0: {
                final TransitionSet transitionSet = this.transitionSet;
                transitionSet.transitions.remove(transition);
                if (!transitionSet.isTransitionRequired()) {
                    transitionSet.notifyState(transitionSet, TransitionState.ON_CANCEL);
                    transitionSet.ended = true;
                    transitionSet.notifyState(transitionSet, TransitionState.ON_END);
                }
                break;
            }
            case 1:
                break;
        }
    }

    @Override
    public final void onChildFinish(Transition finishedTransition) {
        switch (mode) {
            case 0 -> {
            }
            case 1 -> {
                final TransitionSet transitionSet = this.transitionSet;
                // Example: with three children the count goes 3, 2, 1, 0, so only the third finish
                // dispatches end, and started is reset so the set can run again.
                if (--transitionSet.startCount == 0) {
                    transitionSet.started = false;
                    transitionSet.dispatchEnd();
                }
                // Removed so that a child reused later does not decrement this set's count again.
                finishedTransition.removeListener(this);
            }
        }
    }
}
