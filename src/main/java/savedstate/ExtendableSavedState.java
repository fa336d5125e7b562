/*
 * Saved state that carries its parent's state plus a map of string keys to Bundles. It writes this
 * to a Parcel as a count, a key array and a Bundle array, and the parcel constructor reads those
 * three parts back in the same order.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.StateMap;
import creator.ExtendableSavedStateCreator;
import state.SavedStateBase;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator(11);
    public final StateMap states;

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        StateMap stateMap = this.states;
        // The count is written first so the reader can size both arrays before reading them.
        int N = stateMap.size;
        out.writeInt(N);
        String[] keysArray = new String[N];
        Bundle[] statesArray = new Bundle[N];
        // Keys and bundles are copied at the same index, so keysArray[i] pairs with
        // statesArray[i]. With two entries, both arrays hold two items in map order.
        for (int i = 0; i < N; i++) {
            keysArray[i] = (String) stateMap.keyAt(i);
            statesArray[i] = (Bundle) stateMap.valueAt(i);
        }
        out.writeStringArray(keysArray);
        out.writeTypedArray(statesArray, 0);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        // Starts with an empty map when built from a parent state.
        this.states = new StateMap(0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int N = parcel.readInt();
        String[] keys = new String[N];
        parcel.readStringArray(keys);
        Bundle[] states = new Bundle[N];
        parcel.readTypedArray(states, Bundle.CREATOR);
        // Sized to N up front, then filled by pairing keys[i] with states[i].
        this.states = new StateMap(N);
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }
}
