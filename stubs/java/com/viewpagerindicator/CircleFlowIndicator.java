// Stand-in for the CircleFlowIndicator widget of the view-pager-indicator library
// (com.viewpagerindicator.CircleFlowIndicator): a row of dots under a ViewFlow, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int current = 0;
    private int count = 0;

    public CircleFlowIndicator(final Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Radius (4 dp) and both colours are fixed, and attrs go only to View, whereas the library
        // widget reads them from its XML attributes.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0x80FFFFFF);
    }

    /** Called by ViewFlow: dot dotIndex of dotCount is the current one. */
    void setCurrent(final int dotIndex, final int dotCount) {
        current = dotIndex;
        if (count != dotCount) {
            count = dotCount;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = (int) (count * radius * 3) + getPaddingLeft() + getPaddingRight();
        final int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float spacing = radius * 3;
        final float left = (getWidth() - count * spacing) / 2 + spacing / 2;
        final float centreY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, centreY, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
