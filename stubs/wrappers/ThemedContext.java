// Stand-in for AppCompat ContextThemeWrapper (renamed): the platform one.
package wrappers;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
