/*
 * Draws a ring of swept colours around a filled centre circle and turns touches into a picked
 * colour. Touching the ring sets the centre's colour by interpolating, at the touch angle, the
 * same colour list the ring's gradient uses. Pressing the centre shows a highlight ring, and
 * releasing inside the centre reports the colour to the listener. Down and move touches also write
 * the colour into PaintTextDialog's static textColor and lastPickedColor. centerPaint is itself
 * static, so every wheel instance shares one centre paint.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {

	private static int wheelSize = 500;
	/**
	 * Nine stops that start and end on red, so the colour is continuous where the angle wraps. The
	 * shader and interpolateColor read the same array.
	 */
	private final int[] gradientColors;
	public static int defaultStroke = 30;
    public static int defaultAlpha = 255;
    /**
     * With wheelSize 500, radius and halfSize both come to 250 - 100 = 150 and centerRadius to 50.
     * The view is therefore 300 by 300, with its centre at (150, 150).
     */
    private static final int radius = wheelSize / 2 - wheelSize / 5;
    private static final int halfSize = wheelSize / 2 - wheelSize / 5;
    private static final int centerRadius = wheelSize / 10;
    public static Paint centerPaint;
    /**
     * centerPressed is true from a down touch inside the centre until release. Meanwhile,
     * insideCenter tracks whether the finger is still inside the centre.
     */
    private boolean centerPressed;
    private boolean insideCenter;
    private Paint wheelPaint;
    
    private ColorSelectListener listener;

    ColorWheelView(Context context, ColorSelectListener listener, int initialColor) {
        super(context);
        this.listener = listener;
        gradientColors = new int[]{
            0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
            0xFF00FF00, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000,
            0xFFFF0000 };
        // The gradient is centred at (0, 0), which lines up because onDraw translates the canvas
        // to the view's centre before drawing.
        SweepGradient s = new SweepGradient(0, 0, gradientColors, null);
        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);        
        wheelPaint.setShader(s);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(32);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(initialColor);
        centerPaint.setStrokeWidth(30);
    }
    
    /**
     * Rounds to the nearest int, so lerp(0, 255, 0.4f) = 0 + round(102.0) = 102.
     */
    private int lerp(int a, int b, float t) {
        return a + Math.round(t * (b - a));
    }
    
    /**
     * Maps position 0..1 onto the eight segments between the nine stops and blends each ARGB
     * channel separately. For position 0.3, p = 0.3 * 8 = 2.4, so i = 2 and p = 0.4, blending blue
     * into cyan to give green 102. Positions at or beyond either end are clamped to the first or
     * last stop, which also keeps i + 1 inside the array.
     */
    private int interpolateColor(int[] colors, float position) {
        int color;
        if (position <= 0) {
            color = colors[0];
        } else if (position >= 1) {
            color = colors[colors.length - 1];
        } else {
            float p = position * (colors.length - 1);
            int i = (int) p;
            p -= i;

            int c0 = colors[i];
            int c1 = colors[i + 1];
            int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
            int r = lerp(Color.red(c0), Color.red(c1), p);
            int g = lerp(Color.green(c0), Color.green(c1), p);
            int b = lerp(Color.blue(c0), Color.blue(c1), p);

            color = Color.argb(a, r, g, b);
        }
        return color;
    }

    
    @Override
    protected void onDraw(Canvas canvas) {

    	// The ring is drawn half its 32px stroke inside the radius, at 150 - 16 = 134, so it is
    	// not clipped at the view's edge.
    	float r = radius - wheelPaint.getStrokeWidth() * 0.5f;
        canvas.translate(radius, radius);
        canvas.drawOval(new RectF(-r, -r, r, r), wheelPaint);
        canvas.drawCircle(0, 0, centerRadius, centerPaint);
        // The pressed highlight is a stroked circle of radius 50 + 30 = 80. It is opaque while the
        // finger stays in the centre and half transparent once the finger leaves. The saved colour
        // and the fill style are restored afterwards, so the next draw of the centre is unchanged.
        if (centerPressed) {
        	int color = centerPaint.getColor();
            centerPaint.setStyle(Paint.Style.STROKE);
            if (insideCenter) {
                centerPaint.setAlpha(0xFF);
            } else {
                centerPaint.setAlpha(0x80);
            }
            canvas.drawCircle(0, 0, centerRadius + centerPaint.getStrokeWidth(), centerPaint);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(color);
    	}
    }

    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed at 300 by 300 from the constants, whatever the parent's measure specs
        // offer.
        setMeasuredDimension(radius * 2, halfSize * 2);
    }

    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are made relative to the wheel's centre, matching the canvas
        // translation in onDraw.
        float x = event.getX() - radius;
        float y = event.getY() - halfSize;
        boolean inCenter = Math.sqrt(x * x + y * y) <= centerRadius;
        
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            if (inCenter) {
	                centerPressed = true;
	                insideCenter = true;
	                invalidate();
	                // The colour is published before the alpha drop, so textColor keeps the
	                // centre's alpha while lastPickedColor gets alpha 0x66.
	                PaintTextDialog.textColor = centerPaint.getColor();
                    centerPaint.setAlpha(0x66);
                    PaintTextDialog.lastPickedColor = centerPaint.getColor();
	                break;
	            }
	            // A touch outside the center is handled like a move on the wheel
	        case MotionEvent.ACTION_MOVE:
	            // Once the centre has been pressed, moving only toggles the highlight state and
	            // never changes the colour.
	            if (centerPressed) {
	                if (insideCenter != inCenter) {
	                    insideCenter = inCenter;
	                    invalidate();
	                }
	            } else {
	                // Example: a touch straight below the centre gives atan2 = PI/2 and unit 0.25,
	                // so p = 2.0 and the centre becomes the third stop, blue.
	                float angle = (float) Math.atan2(y, x);
	                // need to turn angle [-PI ... PI] into unit [0....1]
	                float unit = angle / 6.283185f;
	                if (unit < 0) {
	                    unit += 1;
	                }
	                centerPaint.setColor(interpolateColor(gradientColors, unit));
	                invalidate();
	            }
	            PaintTextDialog.textColor = centerPaint.getColor();
                centerPaint.setAlpha(0x66);
                PaintTextDialog.lastPickedColor = centerPaint.getColor();
	            break;
	        case MotionEvent.ACTION_UP:
	            if (centerPressed) {
	                // Only a release still inside the centre reports the colour. Releasing
	                // elsewhere just clears the pressed state.
	                if (inCenter) {
	                    listener.onColorSelected(centerPaint.getColor());
	                }
	                centerPressed = false;
	                invalidate();
	            }
	            break;
	        default : break;
    	}
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }
}
