// Stand-in for Glide Executors.mainThreadExecutor() under another name.
package threads;

import com.bumptech.glide.util.Executors;
import java.util.concurrent.Executor;

public final class ThreadPools {
    public static final Executor MAIN_EXECUTOR = Executors.mainThreadExecutor();
}
