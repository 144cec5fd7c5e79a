// Stand-in for CircleImageView (de.hdodenhof.circleimageview.CircleImageView; its .aar resources are not
// merged here): an ImageView drawn inside a circle, with an optional ring around it.
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private boolean borderShown = false;

    public CircleImageView(final Context context) {
        this(context, null);
    }

    public CircleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // clipPath needs a software layer on older hardware-accelerated canvases
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp white ring here; the library defaults to width 0 and black, and this stub ignores
        // civ_ attributes.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFFFFFFF);
    }

    /** Colour of the ring. */
    public void setBorderColor(final int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** Shows the ring. */
    public void a() {
        borderShown = true;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        final float r = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderShown) {
            canvas.drawCircle(cx, cy, r - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
