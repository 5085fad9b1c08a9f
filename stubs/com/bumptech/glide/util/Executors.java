// Stand-in for Glide util.Executors: the main-thread executor.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class Executors {
    private static final Executor MAIN = r -> {
        // Runs inline on main thread; Glide posts.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    };

    public static Executor mainThreadExecutor() {
        return MAIN;
    }
}
