// Stand-in for AppCompat PopupMenu (not served here): a platform PopupMenu at its anchor whose
// item clicks go to the listener. Like AppCompat's MenuPopupHelper, show() does nothing while the
// popup is showing and throws when there is no anchor.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu {
    private final Context context;
    private final View anchor;
    private final android.widget.PopupMenu popup;
    private OnMenuItemClickListener menuItemClickListener;
    private boolean showing;

    public PopupMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        popup = new android.widget.PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(item -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item));
        popup.setOnDismissListener(p -> showing = false);
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(context);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void show() {
        if (showing) return;
        if (anchor == null) throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        popup.show();
        showing = true;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
