/*
 * Writes a Parcel as a run of entries, each made of an int size, an int key and a payload, and
 * scans those entries forward by key. startKey opens an entry and back-fills the size of the
 * previous one. createChild starts a nested writer on the same Parcel that shares the ParcelSlots
 * held by ParcelMapBase.
 */
package app.parcel;

import app.collection.ParcelSlots;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelMapWriter extends ParcelMapBase {

    public final Parcel parcel;
    public final String indent;

    public final int startPosition;
    public final int endPosition;

    public int position;
    /**
     * -1 means no entry is open yet, so the first startKey skips back-filling.
     */
    public int currentKey = -1;
    public int nextKey = -1;

    /**
     * Maps each key to the parcel offset of its size field; a repeated key overwrites the earlier
     * offset.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    public ParcelMapWriter(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "",
                new ParcelSlots(), new ParcelSlots(), new ParcelSlots());
    }

    public ParcelMapWriter(Parcel p, int start, int end, String indent,
                           ParcelSlots s1, ParcelSlots s2, ParcelSlots s3) {
        super(s1, s2, s3);
        this.parcel = p;
        this.startPosition = start;
        this.endPosition = end;
        this.position = start;
        this.indent = indent;
    }

    // Entries are ordered by the string form of their keys, so the scan stops early once it passes the key.
    @Override
    public boolean hasKey(int key) {
        while (position < endPosition) {
            if (nextKey == key) return true;
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0)
                return false;

            parcel.setDataPosition(position);
            int size = parcel.readInt();
            nextKey = parcel.readInt();
            // The stored size covers the size and key ints as well as the payload, so an 8-byte
            // payload gives 16 and the cursor lands on the next entry.
            position += size;
        }
        return nextKey == key;
    }

    // Back-fills the size of the previous entry, then writes a placeholder size and the new key.
    @Override
    public void startKey(int key) {
        if (currentKey >= 0) {
            int start = offsets.get(currentKey);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }

        // The new entry's size stays 0 until the next startKey call back-fills it.
        currentKey = key;
        offsets.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public ParcelMapWriter createChild() {
        // The child ends at this writer's scan cursor once hasKey has moved it, and otherwise at
        // this writer's end.
        return new ParcelMapWriter(
                parcel,
                parcel.dataPosition(),
                position == startPosition ? endPosition : position,
                indent + "  ",
                firstSlots,
                secondSlots,
                thirdSlots
        );
    }
}
