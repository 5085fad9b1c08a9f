// Stand-in for the thread that runs Glide's clearDiskCache() off the main thread.
package cleanup;

import com.bumptech.glide.Glide;

public class CacheCleaner extends Thread {
    private final Glide glide;

    public CacheCleaner(Glide glide) {
        this.glide = glide;
    }

    @Override
    public void run() {
        glide.clearDiskCache();
    }
}
