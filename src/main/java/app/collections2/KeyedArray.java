/*
 * Holds long keys in ascending order alongside a parallel values array and looks keys up by binary
 * search. withEntry writes only to newly allocated arrays and returns a new instance that holds
 * one added entry, with every entry whose value is null left out.
 */
package app.collections2;

public final class KeyedArray {

    public final int size;
    public final long[] keys;
    public final Object[] values;

    public KeyedArray(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Binary search over the first size keys, which must be ascending. It returns the key's index,
     * or -(insertion point + 1) when the key is absent: keys 10, 20, 30 with key 25 give -3. A
     * size of 0 gives -1.
     */
    public final int indexOfKey(long key) {
        int index = -1;
        if (size - 1 != -1) {
            long[] keys = this.keys;
            int size2 = size - 1;
            int size3 = 0;
            // Single-key case: -2 means the key belongs after keys[0], and -1 means it belongs
            // before it.
            if (size2 == 0) {
                if (keys[0] == key) {
                    index = 0;
                } else if (keys[0] < key) {
                    index = -2;
                }
            } else {
                while (size3 <= size2) {
                    int middle = (size3 + size2) >>> 1;
                    if (keys[middle] - key < 0) {
                        size3 = middle + 1;
                    } else if (keys[middle] - key > 0) {
                        size2 = middle - 1;
                    } else {
                        return middle;
                    }
                }
                index = -(size3 + 1);
            }
        }
        return index;
    }

    public final KeyedArray withEntry(long key, Object value) {
        long[] newKeys;
        Object[] newValues;
        Object currentValue;
        Object[] values = this.values;
        int validLength = 0;
        // Counts non-null values across the whole values array, not only the first size slots, to
        // size the result.
        for (Object value1 : values) {
            if (value1 != null) {
                validLength += 1;
            }
        }
        int targetLength = validLength + 1;
        long[] newKeys2 = new long[targetLength];
        Object[] newValues2 = new Object[targetLength];
        if (targetLength > 1) {
            int foundIndex = 0;
            int validIndex = 0;
            while (true) {
                if (foundIndex >= targetLength || validIndex >= size) {
                    break;
                }
                long currentKey = keys[validIndex];
                currentValue = values[validIndex];
                // The new entry goes before the first strictly greater key, and the loop then
                // stops so the rest can be copied after it.
                if (currentKey > key) {
                    newKeys2[foundIndex] = key;
                    newValues2[foundIndex] = value;
                    foundIndex++;
                    break;
                }
                // Entries with null values are dropped: keys 10, 20, 30 with values a, null, c,
                // plus key 25, give keys 10, 25, 30.
                if (currentValue != null) {
                    newKeys2[foundIndex] = currentKey;
                    newValues2[foundIndex] = currentValue;
                    foundIndex++;
                }
                validIndex++;
            }
            // Every old key was smaller, so the new entry takes the last slot.
            if (validIndex == size) {
                newKeys2[validLength] = key;
                newValues2[validLength] = value;
            } else {
                while (foundIndex < targetLength) {
                    long currentKey2 = keys[validIndex];
                    currentValue = values[validIndex];
                    if (currentValue != null) {
                        newKeys2[foundIndex] = currentKey2;
                        newValues2[foundIndex] = currentValue;
                        foundIndex++;
                    }
                    validIndex++;
                }
            }
        } else {
            // No non-null values existed, so the result holds only the new entry.
            newKeys2[0] = key;
            newValues2[0] = value;
        }
        newKeys = newKeys2;
        newValues = newValues2;
        return new KeyedArray(targetLength, newKeys, newValues);
    }
}
