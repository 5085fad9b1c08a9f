/*
 * Callback for taps on header icons, passing the tapped item.
 */
package adapters;

import android.view.View;

/** Tap on a header icon; item is its HeaderItem. */
public interface HeaderClickListener {
    void onHeaderItemClick(View view, int position, Object item);
}
