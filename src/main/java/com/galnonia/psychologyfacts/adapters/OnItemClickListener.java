/*
 * Tells a listener which view of which row was tapped.
 */
package com.galnonia.psychologyfacts.adapters;

import android.view.View;

/** A tap on a row or one of its action views; obj is the row's item. */
public interface OnItemClickListener {
    void onItemClick(View view, int position, Object obj);
}
