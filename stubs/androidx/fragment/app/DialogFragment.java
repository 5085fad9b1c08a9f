// Stand-in for AndroidX DialogFragment (not served here): the platform DialogFragment, shown
// through the I_2 fragment manager.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public void show(I_2 manager, String tag) {
        show(manager.manager, tag);
    }
}
