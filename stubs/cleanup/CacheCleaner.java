// Stand-in for the thread that runs Glide's clearDiskCache() off the main thread.
package cleanup;

import com.bumptech.glide.b_2;
import java.io.File;

public class CacheCleaner extends Thread {
    private final b_2 glide;

    public CacheCleaner(b_2 glide) {
        this.glide = glide;
    }

    @Override
    public void run() {
        File[] files = glide.disk.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
