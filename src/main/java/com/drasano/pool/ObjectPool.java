package com.drasano.pool;

/**
 * A LIFO free list without locking. SynchronizedObjectPool adds locking.
 */
public abstract class ObjectPool<R> {
    // this is the head node of pool's linked list
    private PoolEntry<R> head = null;

    protected abstract R createItem();

    /**
     * Release an entry only once. Releasing the current head again makes it point to itself.
     */
    public void releaseEntry(PoolEntry<R> entry) {
        entry.next = head;
        head = entry;
    }

    /**
     * Never returns null. An empty pool creates a new item.
     */
    public PoolEntry<R> acquireEntry() {
        if (head == null) {
            // the pool is empty, so create a new item
            head = new PoolEntry<R>(createItem(), null);
        }
        PoolEntry<R> entry = head;
        head = entry.next;
        entry.next = null;

        return entry;
    }
}
