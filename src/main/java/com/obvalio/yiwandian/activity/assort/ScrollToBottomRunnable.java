/*
 * Scrolls the goods detail activity's scroll view to its bottom, reaching that view through the
 * ExpandClickListener that posted this runnable.
 */
package com.obvalio.yiwandian.activity.assort;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {

    final ExpandClickListener owner;
    
    ScrollToBottomRunnable(ExpandClickListener expandClickListener) {
        super();
        owner = expandClickListener;
    }

    @Override
    public final void run() {
        owner.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
    
    
}
