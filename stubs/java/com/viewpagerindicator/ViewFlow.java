// Stand-in for the ViewFlow widget of the view-pager-indicator library (com.viewpagerindicator.ViewFlow):
// an adapter-backed horizontal pager showing one item at a time. A horizontal swipe moves to the next or
// previous item; startAutoFlowTimer() / stopAutoFlowTimer() start and stop moving on by itself every few
// seconds; setmSideBuffer(int) gives the number of real items behind a looping adapter, so the
// CircleFlowIndicator shows position % that number.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ViewFlow extends AdapterView<Adapter> {

    private static final long FLOW_INTERVAL = 4000;

    private final Handler handler = new Handler();
    private final Runnable autoFlow = new AutoFlow();
    private final DataSetObserver dataObserver = new DataObserver();
    private final int touchSlop;
    private Adapter adapter;
    private View current;
    private int position = 0;
    private int realCount = 0;
    private CircleFlowIndicator indicator;
    private ScrollView scrollView;
    private boolean autoFlowing = false;
    private float downX;
    private boolean dragging = false;

    public ViewFlow(final Context context) {
        this(context, null);
    }

    public ViewFlow(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(final Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        position = 0;
        current = null;
        showCurrent();
    }

    @Override
    public View getSelectedView() {
        return current;
    }

    @Override
    public void setSelection(final int newPosition) {
        position = newPosition;
        showCurrent();
    }

    /** The number of real items (the indicator's dot count) behind a looping adapter. */
    public void setmSideBuffer(final int count) {
        realCount = count;
        updateIndicator();
    }

    public void setFlowIndicator(final CircleFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        updateIndicator();
    }

    /** The scroll view around this flow, kept from taking over a horizontal swipe. */
    public void a(final ScrollView parentScrollView) {
        scrollView = parentScrollView;
    }

    /** Starts moving on to the next item every few seconds. */
    public void startAutoFlowTimer() {
        autoFlowing = true;
        handler.removeCallbacks(autoFlow);
        handler.postDelayed(autoFlow, FLOW_INTERVAL);
    }

    /** Stops moving on by itself. */
    public void stopAutoFlowTimer() {
        autoFlowing = false;
        handler.removeCallbacks(autoFlow);
    }

    private void showCurrent() {
        final View old = current;
        // Only the current item is ever a child, built by the adapter with the previous view
        // offered for reuse; the library's ViewFlow keeps mSideBuffer items loaded on each side.
        removeAllViewsInLayout();
        current = null;
        if (adapter != null && adapter.getCount() > 0) {
            position = Math.max(0, Math.min(position, adapter.getCount() - 1));
            current = adapter.getView(position, old, this);
            ViewGroup.LayoutParams params = current.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(current, 0, params, true);
        }
        updateIndicator();
        requestLayout();
        invalidate();
    }

    private void updateIndicator() {
        if (indicator == null) {
            return;
        }
        final int count = realCount > 0 ? realCount : (adapter == null ? 0 : adapter.getCount());
        indicator.setCurrent(count > 0 ? position % count : 0, count);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width is taken as given in any mode, and a height that is not exact comes from the
        // current item; the library's ViewFlow throws IllegalStateException unless the width mode
        // is EXACTLY.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (current != null) {
            current.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    heightMode == MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (heightMode != MeasureSpec.EXACTLY) {
                height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, current.getMeasuredHeight())
                        : current.getMeasuredHeight();
            }
        } else if (heightMode != MeasureSpec.EXACTLY) {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (current != null) {
            current.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(ev.getX() - downX) > touchSlop) {
                startDrag();
            }
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                startDrag();
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                // Any drag past the touch slop moves one item at once, with no scrolling
                // animation; the library's ViewFlow scrolls smoothly and picks the item from fling
                // speed and drag distance.
                flip(ev.getX() < downX);
            }
            dragging = false;
            return true;
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            return true;
        default:
            return true;
        }
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (scrollView != null) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Moves to the next item (forward) or the previous one, if there is one. */
    private void flip(final boolean forward) {
        if (adapter == null) {
            return;
        }
        if (forward && position + 1 < adapter.getCount()) {
            setSelection(position + 1);
        } else if (!forward && position > 0) {
            setSelection(position - 1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlowing) {
            handler.removeCallbacks(autoFlow);
            handler.postDelayed(autoFlow, FLOW_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoFlow);
        super.onDetachedFromWindow();
    }

    /** Moves on one item (back to the first after the last) and comes again after the interval. */
    private final class AutoFlow implements Runnable {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1 && !dragging) {
                setSelection((position + 1) % adapter.getCount());
            }
            handler.postDelayed(this, FLOW_INTERVAL);
        }
    }

    private final class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            showCurrent();
        }

        @Override
        public void onInvalidated() {
            showCurrent();
        }
    }
}
