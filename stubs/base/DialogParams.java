// Stand-in for AppCompat AlertController.AlertParams (renamed): what DialogBuilder collects.
package base;

import android.content.Context;
import android.content.DialogInterface;

public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;

    public DialogParams(Context context) {
        this.context = context;
    }
}
