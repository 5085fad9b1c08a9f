/*
 * Finds views in the activities' layouts for the tests: views searches depth-first for every view
 * with an id, and row follows a fixed path to one list row.
 */
package com.galnonia.psychologyfacts.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

final class ViewFinder {
    /** The views with an id under root, in layout order (one per list row). */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // The search is pre-order: the root first, then each child's subtree in index order. A
        // view that is not a ViewGroup ends the recursion.
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Row n as the RecyclerView stand-in lays it out (a scroller holding the list). */
    static View row(RecyclerView list, int n) {
        // Assumes the list's first child holds a view whose children are the rows. An n beyond the
        // row count gives null, because getChildAt returns null out of range.
        return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(n);
    }
}
