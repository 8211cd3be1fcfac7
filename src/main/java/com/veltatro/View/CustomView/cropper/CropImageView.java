package com.veltatro.View.CustomView.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a square crop frame on it. Dragging inside the frame
 * moves it, dragging a corner resizes it; getCroppedImage() returns the framed part of the bitmap.
 */
public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Path shadePath = new Path();
    /** The frame in view coordinates; empty until the bitmap has been laid out. */
    private final RectF frame = new RectF();
    private final float cornerTouchSize;
    private final float minFrameSize;

    private Bitmap bitmap;
    private float lastX, lastY;
    /** While resizing, the corner that stays put; null while moving. */
    private float[] anchor;
    private boolean dragging = false;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        cornerTouchSize = 24 * density;
        minFrameSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame.setEmpty();
    }

    /**
     * Where the bitmap is shown, in view coordinates.
     */
    private RectF getImageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (frame.isEmpty()) {
            // Start with the largest centred square, less a margin.
            RectF bounds = getImageBounds();
            float size = Math.min(bounds.width(), bounds.height()) * 0.8f;
            frame.set(bounds.centerX() - size / 2, bounds.centerY() - size / 2,
                    bounds.centerX() + size / 2, bounds.centerY() + size / 2);
        }
        shadePath.reset();
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(getImageBounds(), Path.Direction.CW);
        shadePath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                anchor = null;
                dragging = false;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - corners[i][0]) < cornerTouchSize
                            && Math.abs(y - corners[i][1]) < cornerTouchSize) {
                        anchor = corners[3 - i];
                        dragging = true;
                    }
                }
                if (anchor == null) {
                    dragging = frame.contains(x, y);
                }
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                RectF bounds = getImageBounds();
                if (anchor == null) {
                    float dx = Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, x - lastX));
                    float dy = Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else {
                    resize(x, y, bounds);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /**
     * Keeps the frame square: the side follows the finger's larger distance from the anchor,
     * limited by the image bounds and the minimum size.
     */
    private void resize(float x, float y, RectF bounds) {
        float ax = anchor[0];
        float ay = anchor[1];
        float signX = x < ax ? -1 : 1;
        float signY = y < ay ? -1 : 1;
        float maxX = signX < 0 ? ax - bounds.left : bounds.right - ax;
        float maxY = signY < 0 ? ay - bounds.top : bounds.bottom - ay;
        float size = Math.max(Math.abs(x - ax), Math.abs(y - ay));
        size = Math.min(Math.max(minFrameSize, size), Math.min(maxX, maxY));
        float ex = ax + signX * size;
        float ey = ay + signY * size;
        frame.set(Math.min(ax, ex), Math.min(ay, ey), Math.max(ax, ex), Math.max(ay, ey));
    }

    /**
     * The part of the bitmap inside the frame; the whole bitmap before the view has been drawn.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || frame.isEmpty()) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(frame);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
