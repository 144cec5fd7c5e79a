// Stand-in for the CirclePageIndicator widget of the view-pager-indicator library
// (com.viewpagerindicator.CirclePageIndicator): a centred row of dots for the pages of a support
// ViewPager, the current one filled. It listens to the pager and passes the pager's events on to the
// listener given to it.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class CirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PagerListener pagerListener = new PagerListener();
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new CountWatcher();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private float radius;
    private int current = 0;
    private int knownCount = 0;

    public CirclePageIndicator(final Context context) {
        this(context, null);
    }

    public CirclePageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        fillPaint.setColor(0xFF666666);
        pagePaint.setColor(0xFFCCCCCC);
    }

    /** Shows the pages of pager. */
    public void setViewPager(final ViewPager pager) {
        // No adapter check here; the library's setViewPager throws IllegalStateException when the
        // pager has no adapter.
        viewPager = pager;
        viewPager.setOnPageChangeListener(pagerListener);
        current = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** The listener that gets the pager's page events. */
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Dot radius in px. */
    public void setRadius(final float dotRadius) {
        radius = dotRadius;
        requestLayout();
        invalidate();
    }

    /** A flag the callers give no meaning for; it changes nothing (the dots are always centred). */
    public void a() {
    }

    /** A flag the callers give no meaning for; it changes nothing. */
    public void b() {
    }

    /** A flag the callers give no meaning for; it changes nothing. */
    public void c() {
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = (int) (pageCount() * radius * 3) + getPaddingLeft() + getPaddingRight();
        final int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int count = pageCount();
        final float spacing = radius * 3;
        final float left = (getWidth() - count * spacing) / 2 + spacing / 2;
        final float centreY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, centreY, radius, i == current ? fillPaint : pagePaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    /** Redraws when the pager's page count has changed (e.g. its adapter got its images). */
    private final class CountWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (pageCount() != knownCount) {
                knownCount = pageCount();
                requestLayout();
                invalidate();
            }
        }
    }

    private final class PagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            current = position;
            invalidate();
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }
}
