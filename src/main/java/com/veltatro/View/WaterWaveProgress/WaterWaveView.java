package com.veltatro.View.WaterWaveProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water level progress: a moving sine wave whose water fills progress percent (0-100) of the
 * height from the bottom.
 */
public class WaterWaveView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    private float amplitude = 10;
    private float waveSpeed = 0.05f;
    private int progress = 0;
    /** Wave phase in radians, advanced by waveSpeed each frame. */
    private float phase = 0;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.rgb(0xE3, 0xF2, 0xFD));
        wavePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    /**
     * Wave height in pixels; it never exceeds a tenth of the view's height.
     */
    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    public void setWaveSpeed(float waveSpeed) {
        this.waveSpeed = waveSpeed;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        float waveHeight = Math.min(amplitude, height / 10f);
        float level = height * (100 - progress) / 100f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            wavePath.lineTo(x, level + (float) (waveHeight * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        phase += waveSpeed;
        if (phase > 2 * Math.PI) {
            phase -= 2 * Math.PI;
        }
        // The next frame; it stops with drawing, for example when the view is gone.
        postInvalidateDelayed(16);
    }
}
