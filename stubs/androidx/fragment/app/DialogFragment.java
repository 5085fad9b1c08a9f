// Stand-in for AndroidX DialogFragment (not served here): the platform DialogFragment, shown
// through the support fragment manager.
package androidx.fragment.app;

/**
 * A platform fragment here, unlike AndroidX, whose DialogFragment extends androidx Fragment.
 */
public class DialogFragment extends android.app.DialogFragment {
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
