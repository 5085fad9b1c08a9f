// Stand-in for AndroidX Toolbar (not served here): the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A no-argument member whose job the code does not show; it does nothing here.
    public void O() {
    }
}
