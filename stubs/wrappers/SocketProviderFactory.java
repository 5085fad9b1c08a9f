// Stand-in for AppCompat SupportMenuInflater (renamed): the platform MenuInflater, inflating into
// a popup's menu.
package wrappers;

import android.content.Context;
import android.view.MenuInflater;

import menu.MenuContent;

public class SocketProviderFactory extends MenuInflater {
    public SocketProviderFactory(Context context) {
        super(context);
    }

    public void inflate(int menuRes, MenuContent menu) {
        inflate(menuRes, menu.menu);
    }
}
