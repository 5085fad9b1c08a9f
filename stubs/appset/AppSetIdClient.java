// Stand-in for the Play services App Set ID local client (not served here): the "app_set_id_storage" preferences.
package appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppSetIdClient {
    public final Context context;

    public AppSetIdClient(Context context) { this.context = context; }

    public static SharedPreferences getPreferences(Context context) { return context.getSharedPreferences("app_set_id_storage", 0); }

    public static void touchLastUsedTime(Context context) throws AppSetIdException {
        if (!getPreferences(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            Log.e("AppSet", "Failed to store app set ID last used time for App " + context.getPackageName());
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }
}
