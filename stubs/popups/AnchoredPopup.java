// Stand-in for AppCompat PopupMenu (renamed), with the internals the code reaches: a platform
// PopupMenu whose item clicks go to itemClickListener.
package popups;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import menu.MenuContent;
import menu.PopupHelper;

public class AnchoredPopup {
    public final Context context;
    public final MenuContent menu;
    public final PopupHelper helper;
    public PopupMenu.OnMenuItemClickListener itemClickListener;

    // The third argument is null at the only call; its role is not shown.
    public AnchoredPopup(Context context, View anchor, Object unused) {
        this.context = context;
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(item -> itemClickListener != null && itemClickListener.onMenuItemClick(item));
        menu = new MenuContent(popup.getMenu());
        helper = new PopupHelper(popup, anchor);
    }
}
