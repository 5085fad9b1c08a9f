// Stand-in for AppCompat MenuPopupHelper (renamed): shows a platform PopupMenu at its anchor.
package menu;

import android.view.View;
import android.widget.PopupMenu;

public class PopupHelper {
    public final View anchor;
    private final PopupMenu popup;
    private boolean showing;

    public PopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
        popup.setOnDismissListener(p -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    // showPopup(xOffset, yOffset, useOffsets, showTitle); the platform popup sits at its anchor.
    public void show(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup.show();
        showing = true;
    }
}
