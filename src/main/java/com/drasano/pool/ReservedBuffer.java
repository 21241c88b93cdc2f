/*
 * Hands out consecutive byte ranges from one growable array as a stack. Each reserve pushes the
 * end offset of a new range and returns where that range starts. release pops the most recent
 * range, so the next reserve reuses its bytes.
 */
package com.drasano.pool;

public class ReservedBuffer {
    private int countCapacity;
    private int[] offsets;
    private byte[] data;
    private int capacity;
    private int depth;

    public static final int INITIAL_CAPACITY = 1048;
    public static final int INITIAL_COUNT = 20;

    public ReservedBuffer() {
        this(INITIAL_COUNT, INITIAL_CAPACITY);
    }

    public ReservedBuffer(int countCapacity, int capacity) {
        this.depth = 0;
        this.countCapacity = countCapacity;
        this.capacity = capacity;
        this.offsets = new int[this.countCapacity];
        this.data = new byte[this.capacity];
    }

    /**
     * A negative length throws. offsets[0] stays 0, so the first reservation starts at offset 0.
     */
    public int reserve(int length) {
        if (length < 0 || capacity + length < 0)
            throw new IllegalArgumentException("Count must by greater than 0");
        // Writing offsets[depth + 1] needs a free slot, so the offset table doubles first: with 20
        // slots and depth 19, it grows to 40.
        if (depth + 1 == countCapacity) { // raise array capacity
            int newCountCapacity = countCapacity * 2; 
            int[] tmp = new int[newCountCapacity];
            System.arraycopy(offsets, 0, tmp, 0, depth + 1);
            offsets = tmp;
            countCapacity = newCountCapacity;
        }
        int lastOffset = offsets[depth];
        int newLastOffset = lastOffset + length;
        offsets[++depth] = newLastOffset;

        // Data grows to the larger of double the capacity and the new end, copying only the bytes
        // before this range: with capacity 1048, reserving 100 at offset 1000 grows it to 2096.
        if (newLastOffset > capacity) {
            int newCapacity = Math.max(capacity * 2, newLastOffset);
            byte[] tmp = new byte[newCapacity];
            System.arraycopy(data, 0, tmp, 0, lastOffset);
            data = tmp;
            capacity = newCapacity;
        }

        return lastOffset;
    }

    /**
     * This array is replaced when storage grows, so fetch it again after reserve.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * End of the most recent reservation, or 0 when none is held.
     */
    public int getOffset() {
        return offsets[depth];
    }

    /**
     * Popping without a matching reserve throws; the arrays never shrink.
     */
    public void release() {
        if (depth < 1) {
            throw new IllegalStateException("release() without reserve()");
        } else {
            depth--;
        }
    }
}
