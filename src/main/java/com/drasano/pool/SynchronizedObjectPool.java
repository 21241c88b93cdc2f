/*
 * Makes acquire and release mutually exclusive by locking on the pool instance around the
 * inherited list operations.
 */
package com.drasano.pool;

public abstract class SynchronizedObjectPool<R> extends ObjectPool<R> {
    @Override
    public synchronized void releaseEntry(PoolEntry<R> entry) {
        super.releaseEntry(entry);
    }

    @Override
    public synchronized PoolEntry<R> acquireEntry() {
        return super.acquireEntry();
    }
}
