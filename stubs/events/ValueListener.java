// Stand-in for Firebase Realtime Database ValueEventListener (not served here).
package events;

import com.google.firebase.database.DataSnapshot;

public interface ValueListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(Exception error);
}
