/*
 * A colour picker for the brush. Touches on the ring set the centre to the colour at that angle,
 * and lifting a press that began in the centre reports the colour through ColorPickListener. The
 * touch handler keeps two flags, pressed and hovered, which onDraw reads to draw a halo around the
 * centre. Every change of the chosen colour is also copied into BrushDialog.defaultColor, so the
 * dialog sees the colour before the pick is confirmed.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue ring drawn with a sweep gradient around a filled centre that shows the current colour. Its
 * size comes from AppSettings.maxWidth, not from the measure specs.
 */
public class BrushColorWheelView extends View {

    /**
     * Static, so it is shared by every instance, and each constructor replaces it.
     */
    public static Paint selectedPaint;
    public static int strokeWidth = 30;
    public static int maxAlpha = 255;
    /**
     * Integer maths: maxWidth 1000 gives centre 300 (500 - 200), inner radius 100 and a 600x600
     * view.
     */
    private final static int centerX = (AppSettings.maxWidth / 2) - AppSettings.maxWidth / 5;
    private final static int centerY = (AppSettings.maxWidth / 2) - AppSettings.maxWidth / 5;
    private final static int innerRadius = AppSettings.maxWidth / 10;

    private final int[] colors;
    private Paint wheelPaint;
    private ColorPickListener listener;
    /**
     * Set by a press that starts in the centre and cleared on lift; while it is set, moves do not
     * change the colour.
     */
    private boolean pressed;
    /**
     * Whether the finger of a centre press is still over the centre. It picks the halo's alpha:
     * 255 over the centre, 128 off it.
     */
    private boolean hovered;

    BrushColorWheelView(Context context, ColorPickListener listener, int color) {
        super(context);
        this.listener = listener;
        int[] hueColors = new int[]{
                0xffff0000,
                0xffff00ff,
                0xff0000ff,
                0xff00ffff,
                0xff00ff00,
                0xffffff00,
                0xffffffff,
                0xff000000,
                0xffff0000
        };
        // Centred at the origin, matching the translate in onDraw. The first and last stops are
        // equal, so the ring has no seam. interpolateColor reads the same array, so a touch angle
        // maps to the drawn colour.
        Shader s = new SweepGradient(0, 0, hueColors, null);
        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wheelPaint.setShader(s);
        wheelPaint.setStyle(Paint.Style.STROKE);
        // The 32 px ring thickness is what onDraw insets the ring by. selectedPaint's 30 px stroke
        // is the halo width.
        wheelPaint.setStrokeWidth(32);
        colors = hueColors;
        // ImageEditFragment.strokePaint must be set before construction; the centre starts with
        // its colour.
        int selectedColor = ImageEditFragment.strokePaint.getColor();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        // This width also sets the halo's radius: the halo is drawn 30 px outside innerRadius.
        selectedPaint.setStrokeWidth(30);
    }

    /**
     * unit is clamped to 0..1. unit 0.3 gives p 2.4, so the result lies 40% of the way from
     * colors[2] to colors[3].
     */
    private int interpolateColor(int colors[], float unit) {
        if (unit <= 0) {
            return colors[0];
        }
        if (unit >= 1) {
            return colors[colors.length - 1];
        }
        float p = unit * (colors.length - 1);
        int i = (int) p;
        p -= i;
        int c0 = colors[i];
        int c1 = colors[i+1];
        // Each channel is blended on its own, alpha included. Every stop is opaque, so a stays
        // 255.
        int a = lerpInt(Color.alpha(c0), Color.alpha(c1), p);
        int r = lerpInt(Color.red(c0), Color.red(c1), p);
        int g = lerpInt(Color.green(c0), Color.green(c1), p);
        int b = lerpInt(Color.blue(c0), Color.blue(c1), p);
        return Color.argb(a, r, g, b);
    }

    private int lerpInt(int a, int b, float p) {
        // Math.round keeps the ends exact, with p 0 giving a and p 1 giving b. For a 255, b 0, p
        // 0.4: round(-102) gives 153.
        return a + Math.round(p * (b - a));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by half of the 32 px stroke so it stays inside the view: centerX 300
        // gives r 284.
        float r = centerX - wheelPaint.getStrokeWidth() * 0.5f;
        // centerY equals centerX by definition, so this moves the origin to the view centre.
        canvas.translate(centerX, centerX);
        canvas.drawOval(new RectF(-r, -r, r, r), wheelPaint);
        // The centre is filled with the current colour; the paint's default style is fill.
        canvas.drawCircle(0, 0, innerRadius, selectedPaint);
        if (pressed) {
            int color = selectedPaint.getColor();
            // The halo borrows selectedPaint as a stroke, then restores style and colour, because
            // the same paint fills the centre on the next draw. setAlpha alters the colour, so the
            // saved colour is put back.
            selectedPaint.setStyle(Paint.Style.STROKE);
            if (hovered) {
                selectedPaint.setAlpha(255);
            }
            else {
                selectedPaint.setAlpha(128);
            }
            canvas.drawCircle(0, 0, innerRadius + selectedPaint.getStrokeWidth(), selectedPaint);
            selectedPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(centerX * 2, centerY * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch points are shifted so (0,0) is the wheel centre, matching the translate in onDraw.
        float x = event.getX() - centerX;
        float y = event.getY() - centerY;
        // Only innerRadius is tested, so a touch anywhere outside the centre, even beyond the
        // ring, picks a colour by angle.
        boolean insideInner = Math.sqrt(x*x + y*y) <= innerRadius;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press inside the centre keeps the colour and only marks hover. A press outside
                // falls through and picks a colour from the touch angle.
                if (insideInner) {
                    pressed = true;
                    hovered = true;
                    invalidate();
                    BrushDialog.defaultColor = selectedPaint.getColor();
                    break;
                }
                // a touch outside the inner circle is handled like a move
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    // During a centre press only the hover state changes, and a redraw happens
                    // only when it flips.
                    if (hovered != insideInner) {
                        hovered = insideInner;
                        invalidate();
                    }
                } else {
                    // atan2 gives -pi..pi, so after dividing by 2pi and shifting negatives up by 1
                    // the result is 0..1. Screen y points down, so both this and the gradient run
                    // clockwise from the positive x axis; straight down gives 0.25.
                    float angle = (float)Math.atan2(y, x) / 6.283185f;
                    angle = angle < 0 ? angle + 1.f : angle;
                    // Straight down gives unit 0.25 and p 2.0, so the colour is exactly colors[2]
                    // with no blending.
                    selectedPaint.setColor(interpolateColor(colors, angle));
                    invalidate();
                }
                BrushDialog.defaultColor = selectedPaint.getColor();
                break;
            case MotionEvent.ACTION_UP:
                // A press that began on the ring leaves pressed false, so lifting does nothing. A
                // centre press reports the colour only if the finger lifts inside the centre.
                if (pressed) {
                    if (insideInner) {
                        listener.onColorPicked(selectedPaint.getColor());
                    }
                    pressed = false;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
