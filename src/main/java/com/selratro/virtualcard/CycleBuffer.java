/*
 * Fixed-size ring buffer in which put overwrites the oldest slot.
 */
package com.selratro.virtualcard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  循环缓冲区
 */
public class CycleBuffer<T> {

    private int size;
    private AtomicInteger index = new AtomicInteger(0);
    private List<T> buffer;

    public CycleBuffer(int bufferSize) {
        this.size = bufferSize;
        buffer = new ArrayList<>();
        for (int i=0; i<size; i++) {
            buffer.add(null);
        }
    }

    public boolean contains(T t) {
        return buffer.contains(t);
    }

    /**
     * Reads relative to the next write slot: with size 3, after puts a,b,c,d the slots are [d,b,c]
     * and index is 4, so get(0) reads slot 1 (b, the oldest) and get(2) reads slot 0 (d, the
     * newest).
     */
    public T get(int index) {
        return buffer.get((this.index.get() + index) % size);
    }

    public void put(T t) {
        buffer.set(index.getAndAdd(1) % size, t);
    }
}
