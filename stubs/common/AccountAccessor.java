// Stand-in for the Play services IAccountAccessor (not served here).
package common;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
