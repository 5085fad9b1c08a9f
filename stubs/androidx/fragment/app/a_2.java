// Stand-in for AndroidX BackStackRecord (obfuscated name): a platform fragment transaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    private final FragmentTransaction transaction;

    public a_2(I_2 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    // doAddOp: op 2 replaces what the container holds, op 1 adds.
    public void e(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    // commitInternal
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
