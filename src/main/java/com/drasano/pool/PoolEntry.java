/*
 * Singly linked node holding one pooled item and the next free entry.
 */
package com.drasano.pool;

public class PoolEntry<S> {
    PoolEntry<S> next;
    S item;

    PoolEntry(S item, PoolEntry<S> next) {
        this.item = item;
        this.next = next;
    }

    public S getItem() {
        return item;
    }
}
