/*
 * Covers its area with a light grey bitmap mask that touch strokes erase, while a 10 by 10 grid of
 * cell centres records which parts the stroke has passed over. Completion is judged from that
 * grid, not from the mask's pixels: once half the cells are marked, the whole mask is hidden and
 * the listener hears onCompleted once. The mask is rebuilt on every size change, so it exists only
 * after the first layout with a non-zero size.
 */
package com.jalvolin.goodluck.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey scratch-off layer. Touches are taken only once touchEnabled(true) is called; the first
 * touch is reported, and once half of the layer is scratched it is cleared and completion is
 * reported (once).
 */
public class ScratchView extends View {

    public interface OnCompletedListener {
        void onCompleted();

        void onTouch();
    }

    private static final int GRID = 10;
    /**
     * With 100 cells, completion needs 50 marked cells.
     */
    private static final float COMPLETE_FRACTION = 0.5f;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Indexed [column][row]; nothing here resets it, so cells stay marked for the view's life.
     */
    private final boolean[][] scratched = new boolean[GRID][GRID];
    private Bitmap mask;
    private Canvas maskCanvas;
    private boolean touchEnabled;
    private boolean completed;
    private float lastX, lastY;
    private OnCompletedListener listener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the stroke punch transparent holes in the mask instead of painting over it.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 40 dp wide, so cells whose centres lie within 20 dp of the finger's path
        // count as scratched.
        erasePaint.setStrokeWidth(40 * context.getResources().getDisplayMetrics().density);
    }

    public void touchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
            // After completion the fresh mask stays transparent. Before completion, any earlier
            // scratches vanish and the mask is fully grey again, while the grid keeps its marks.
            maskCanvas.drawColor(completed ? Color.TRANSPARENT : Color.LTGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null && !completed) {
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here on ACTION_DOWN means no later events of that gesture reach this
        // view.
        if (!touchEnabled || completed || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                if (listener != null) {
                    listener.onTouch();
                }
                markLine(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                markLine(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
                markLine(lastX, lastY, x, y);
                break;
            default:
                // Other actions, such as extra pointers or a cancel, are consumed without changing
                // the path or the last position.
                return true;
        }
        lastX = x;
        lastY = y;
        if (maskCanvas != null) {
            // The whole path since the last down is redrawn on every event; CLEAR gives the same
            // result on pixels it has already erased.
            maskCanvas.drawPath(path, erasePaint);
        }
        invalidate();
        if (scratchedFraction() >= COMPLETE_FRACTION) {
            completed = true;
            invalidate();
            if (listener != null) {
                listener.onCompleted();
            }
        }
        return true;
    }

    /** Marks the grid cells within the stroke's reach along the line from (x0,y0) to (x1,y1). */
    private void markLine(float x0, float y0, float x1, float y1) {
        float radius = erasePaint.getStrokeWidth() / 2;
        // Samples are half a cell of the shorter side apart: a 500 px side gives 25 px, so a 100
        // px move takes 4 steps and is checked at 5 points.
        float step = Math.min(getWidth(), getHeight()) / (float) GRID / 2;
        // At least one step, so a tap of zero length still checks its point; the loop includes
        // both endpoints.
        int steps = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0) / step);
        for (int s = 0; s <= steps; s++) {
            float px = x0 + (x1 - x0) * s / steps, py = y0 + (y1 - y0) * s / steps;
            for (int i = 0; i < GRID; i++) {
                for (int j = 0; j < GRID; j++) {
                    float cx = (i + 0.5f) * getWidth() / GRID, cy = (j + 0.5f) * getHeight() / GRID;
                    if (Math.hypot(cx - px, cy - py) <= radius) {
                        scratched[i][j] = true;
                    }
                }
            }
        }
    }

    private float scratchedFraction() {
        int count = 0;
        for (boolean[] column : scratched) {
            for (boolean cell : column) {
                if (cell) {
                    count++;
                }
            }
        }
        return count / (float) (GRID * GRID);
    }
}
