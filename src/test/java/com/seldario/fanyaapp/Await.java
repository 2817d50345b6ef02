package com.seldario.fanyaapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** Lets the main looper run, its clock 50 ms on each turn, until a condition holds (10 s at most). */
public final class Await {
    private Await() {
    }

    /**
     * Returns the first value that is neither null nor Boolean.FALSE. The 10 s deadline is wall
     * time; the looper clock moves 50 ms per turn.
     */
    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                // Real time for background threads to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
        // Never reached, as fail throws.
        return null;
    }
}
