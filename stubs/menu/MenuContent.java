// Stand-in for AppCompat MenuBuilder (renamed): holds the popup's platform Menu.
package menu;

import android.view.Menu;

public class MenuContent {
    public final Menu menu;

    public MenuContent(Menu menu) {
        this.menu = menu;
    }
}
