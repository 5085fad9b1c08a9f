// Stand-in for the Play services App Set ID local client (not served here).
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdClient {
    public Context context;

    public static SharedPreferences getPreferences(Context context) { return null; }

    public static void touchLastUsedTime(Context context) { }
}
