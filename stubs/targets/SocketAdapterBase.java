// Stand-in for Glide PreloadTarget: keeps nothing, so a load into it only fills the caches.
package targets;

import com.bumptech.glide.q_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class SocketAdapterBase extends CustomTarget<Object> {
    /** Glide's target clears its request through the manager; this stand-in tracks no requests. */
    public SocketAdapterBase(q_2 requestManager) {}

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {}
}
