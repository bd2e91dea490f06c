/*
 * Custom view that draws a hue ring and a centre circle filled with the current colour. Touching
 * the ring picks the colour under the finger by its angle, blending between the nine gradient
 * stops. A press that starts and ends on the centre confirms the colour to the
 * ColorChangeListener. Every pick also writes opaque and 0x66-alpha copies into
 * ColorPickerDialog's static currentColor and translucentColor. Geometry comes from static
 * constants, so onMeasure always reports the same pixel size, whatever the layout offers.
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

public class ColorPickerWheelView extends View {
	/**
	 * initColor fills the centre circle at first; colorListener receives only confirmed colours.
	 */
	ColorPickerWheelView(Context context,
			ColorChangeListener colorListener, int initColor) {
		super(context);
		this.colorListener = colorListener;

		// Red is both the first and the last stop, so the sweep closes without a seam at the
		// positive x-axis.
		colors = new int[] { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
				0xFF00FF00, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000, 0xFFFF0000 };
		// The gradient is centred at the origin. onDraw translates the canvas to the view centre
		// to line them up.
		Shader s = new SweepGradient(0, 0, colors, null);

		huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		huePaint.setShader(s);
		huePaint.setStyle(Paint.Style.STROKE);
		huePaint.setStrokeWidth(32);

		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setColor(initColor);
		// Width 30 matters only while onDraw switches this paint to STROKE to draw the selection
		// halo.
		selectedPaint.setStrokeWidth(30);
		
	}	
	/**
	 * Example: a=0, b=255, p=0.5 gives 0 + round(127.5) = 128.
	 */
	private int interpolate(int a, int b, float p) {
		return a + Math.round(p * (b - a));
	}
	/**
	 * Maps a position along the stop array to a colour; p at or below 0 gives the first stop and p
	 * at or above 1 gives the last.
	 */
	private int getColorAt(int colors[], float p) {
		if (p <= 0) {
			return colors[0];
		}
		if (p >= 1) {
			return colors[colors.length - 1];
		}
		// With 9 colours, p=0.3 gives p2=2.4, i=2, a 40% blend from colors[2] to colors[3]. Since
		// p<1 here, i+1 never passes the last index.
		float p2 = p * (colors.length - 1);
		int i = (int) p2;
		p2 -= i;
		int c0 = colors[i];
		int c1 = colors[i + 1];
		// Each channel, alpha included, is blended on its own, so blends of these opaque stops
		// stay opaque.
		int a = interpolate(Color.alpha(c0), Color.alpha(c1), p2);
		int r = interpolate(Color.red(c0), Color.red(c1), p2);
		int g = interpolate(Color.green(c0), Color.green(c1), p2);
		int b = interpolate(Color.blue(c0), Color.blue(c1), p2);

		return Color.argb(a, r, g, b);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by half the stroke keeps the ring inside the view: 150 - 32*0.5 = 134.
		float r = radiusX - huePaint.getStrokeWidth() * 0.5f;

		canvas.translate(radiusX, radiusX);
		canvas.drawOval(new RectF(-r, -r, r, r), huePaint);

		// Drawn filled, because selectedPaint is back in FILL style outside the halo step.
		canvas.drawCircle(0, 0, circleRadius, selectedPaint);

		// While a centre press is held, a halo is drawn one stroke width outside the circle: full
		// alpha while the finger is over the centre, 0x80 once it has slid off.
		if (isSelecting){
			
			// setAlpha changes the paint's colour, so the colour is saved first and restored
			// afterwards.
			int color = selectedPaint.getColor();

			selectedPaint.setStyle(Paint.Style.STROKE);
			if (isInside) {
				selectedPaint.setAlpha(0xFF);
			} else {
				selectedPaint.setAlpha(0x80);
			}
			canvas.drawCircle(0, 0, circleRadius + selectedPaint.getStrokeWidth(), selectedPaint);
			selectedPaint.setStyle(Paint.Style.FILL);
			selectedPaint.setColor(color);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With size 500, radiusX = 250 - 100 = 150, so the view is 300x300 and the centre circle
		// has radius 50.
		setMeasuredDimension(radiusX * 2, radiusY * 2);
	}

	/**
	 * isSelecting is true from a press on the centre until its release; isInside tracks whether
	 * the finger is over the centre now.
	 */
	private boolean isSelecting;
	private boolean isInside;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates become relative to the wheel centre, matching the translated canvas.
		float x = event.getX() - radiusX;
		float y = event.getY() - radiusY;
		// Checked against circleRadius 50: a touch at (30, 40) from the centre is at distance 50
		// and counts as inside.
		boolean inCenter = Math.sqrt(x * x + y * y) <= circleRadius;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (inCenter) {
				isSelecting = true;
				isInside = true;
				invalidate();
				// Stores the opaque colour first, then its copy at alpha 0x66.
				selectedPaint.setAlpha(fullAlpha);
				ColorPickerDialog.currentColor = selectedPaint.getColor();
				selectedPaint.setAlpha(0x66); 
				ColorPickerDialog.translucentColor = selectedPaint.getColor();
				break;
			}
			// a press outside the centre circle picks a colour like a move
		case MotionEvent.ACTION_MOVE:
			// During a centre press, moving only updates the halo; the ring is not sampled.
			if (isSelecting) {
				if (isInside != inCenter) {
					isInside = inCenter;
					invalidate();
				}

			} else {
				// atan2 gives -π..π. Dividing by 2π and adding 1 to negatives maps it to 0..1
				// clockwise from the positive x-axis, the same order as the sweep gradient.
				float angle = (float) Math.atan2(y, x);
				// Example: a touch straight below the centre gives atan2 = π/2 (screen y grows
				// downward) and unit 0.25, which getColorAt turns into p2 = 2.0, exactly
				// colors[2].
				float unit = angle / 6.283185f;
				if (unit < 0) {
					unit = unit + 1;
				}
				int color = getColorAt(colors, unit);
				selectedPaint.setColor(color);
				invalidate();
			}
			// Runs for every move and for a press outside the centre, even during a centre press,
			// keeping the statics current.
			selectedPaint.setAlpha(fullAlpha);
			ColorPickerDialog.currentColor = selectedPaint.getColor(); 
			selectedPaint.setAlpha(0x66); 
			ColorPickerDialog.translucentColor = selectedPaint.getColor();

			break;
		// Only a release over the centre reports the colour; sliding off first skips the report,
		// but the halo is still cleared.
		case MotionEvent.ACTION_UP:
			if (isSelecting) {
				if (inCenter) {
					// Down and move leave the paint at alpha 0x66, so full alpha is restored
					// before the colour is reported.
					selectedPaint.setAlpha(fullAlpha);
					colorListener.onColorChanged(selectedPaint.getColor());
				}
				isSelecting = false;
				invalidate();
			}
			break;
		}
		// Always consumes the event, so this view receives the rest of each gesture.
		return true;
	}

	private Paint huePaint;
	/**
	 * This Paint is static, so every wheel instance shares and overwrites the same selected
	 * colour.
	 */
	public static Paint selectedPaint;
	private final int[] colors;
	private ColorChangeListener colorListener;
	public static int ringWidth = 30;
	public static int fullAlpha = 255;

	/**
	 * All wheel geometry derives from size.
	 */
	private static int size = 500;
	/**
	 * Computed once when the class loads, so changing size later does not move the geometry.
	 */
	private static final int radiusX = size / 2 - size / 5;
	private static final int radiusY = size / 2 - size / 5;
	private static final int circleRadius = size / 10;
}
