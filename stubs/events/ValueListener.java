// Stand-in for Firebase Realtime Database ValueEventListener (not served here).
package events;

import documents.ViewModelHolder;

public interface ValueListener {
    void onDataChange(ViewModelHolder snapshot);

    void onCancelled(Exception error);
}
