/*
 * Polls the condition up to 300 times, sleeping 10 ms and then running queued main-looper tasks
 * each round. It throws AssertionError if the condition is still false at the end.
 */
package com.galnonia.psychologyfacts.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for worker threads whose results come back through the main looper. */
final class WorkerResults {
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
