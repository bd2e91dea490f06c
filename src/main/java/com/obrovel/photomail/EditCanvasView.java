/*
 * Draws the fragment's edit bitmap and a live preview of the shape being drawn, and passes touches
 * back to the fragment. A gesture calls handleTouchDown, then handleTouchMove for each move, then
 * commitShape on release, and each call is followed by invalidate. onDraw then repaints from the
 * fragment's fields (path, startX, endX, radius, stampBitmap) and the static toolMode. Mode 14
 * turns two-finger moves into zoomIn or zoomOut calls on this view's own scale. A single touch
 * switches 14 to 15 (pan), and a second pointer switches it back.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

public class EditCanvasView extends View {
	final ImageEditFragment owner;
	float scale = 1f;
	Matrix transformMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	public EditCanvasView(ImageEditFragment editor, Context context) {
		super(context);
		owner = editor;
	}

	/**
	 * Distance between the first two pointers, so at least two must be down; pointers at (0,0) and
	 * (3,4) give 5.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	RectF ovalBounds = new RectF(0, 0, 0, 0);
	Matrix auxMatrix = new Matrix();

	/**
	 * Method zooms OUT on the image.
	 */
	public void zoomOut() {
		// Shrinks by a seventieth of the current value, so each step is proportional: 1.0 becomes
		// about 0.9857, and repeated calls approach zero without reaching it.
		scale -= (scale / 70f);
		invalidate();
	}

	/**
	 * Method zooms IN on the image.
	 */
	public void zoomIn() {
		// Grows by a seventieth of the current value: 1.0 becomes about 1.0143. An out step
		// followed by an in step gives about 0.9998, not exactly 1.0.
		scale += (scale / 70f);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		/******************************
		 *********  BACKGROUND ********
		 ******************************/
		canvas.drawBitmap(this.owner.editBitmap, 0f, 0f, this.owner.bitmapPaint);

		/******************************
		 **********  TOOLS ************
		 ******************************/

		switch (ImageEditFragment.toolMode) {
			// The pen path is still being built here; commitShape draws it into editBitmap on
			// release.
			case 0:
				canvas.drawPath(this.owner.path, ImageEditFragment.strokePaint);
				break;

			// Text preview, with the layout's top-left at the end point that handleTouchMove
			// places up and left of the finger.
			case 1:
				canvas.save();
				canvas.translate(this.owner.endX, this.owner.endY);
				ImageEditFragment.textLayout.draw(canvas);
				canvas.restore();
				break;

			// Radius is 1 from touch down until the first move sets it to the distance from the
			// centre.
			case 3:
				canvas.drawCircle(this.owner.startX, this.owner.startY, this.owner.radius, ImageEditFragment.strokePaint);
				break;

			case 4:
				this.ovalBounds.set(this.owner.startX, this.owner.startY, this.owner.endX, this.owner.endY);
				canvas.drawOval(this.ovalBounds, ImageEditFragment.strokePaint);
				break;

			case 5:
				canvas.drawRect(this.owner.startX, this.owner.startY, this.owner.endX, this.owner.endY, ImageEditFragment.strokePaint);
				break;

			case 6:
				canvas.drawLine(this.owner.startX, this.owner.startY, this.owner.endX, this.owner.endY, ImageEditFragment.strokePaint);
				break;

			//Point
			case 7:
				// handleTouchMove never changes the point coordinates, so start and end stay equal
				// and this is a zero-length line at the touch spot.
				canvas.drawLine(this.owner.startX, this.owner.startY, this.owner.endX, this.owner.endY, ImageEditFragment.strokePaint);
				break;

			case 8:
				Paint washPaint = new Paint();
				washPaint.setColor(ImageEditFragment.paintColor);
				washPaint.setAlpha(ImageEditFragment.paintAlpha);
				// Fills the whole view as a preview; commitShape draws the same wash into the image.
				canvas.drawPaint(washPaint);
				break;

			case 9:
				// strokePaint is static, so setting full alpha here also holds for every later
				// tool that uses it.
				ImageEditFragment.strokePaint.setAlpha(255);

				// stampBitmap is null until an icon has been decoded on a touch down.
				if (this.owner.stampBitmap != null)
					canvas.drawBitmap(this.owner.stampBitmap, this.owner.endX, this.owner.endY, ImageEditFragment.strokePaint);
				break;

			// Crop rectangle, whose corners handleTouchDown and handleTouchMove clamp to the
			// panned image bounds.
			case 16:
				canvas.drawRect(this.owner.startX, this.owner.startY, this.owner.endX, this.owner.endY, ImageEditFragment.strokePaint);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				try {

					//Zoom mode turns into pan mode on a single touch
					if (ImageEditFragment.toolMode == 14)
						ImageEditFragment.toolMode = 15;
					// Touch points are passed in view coordinates; the fragment converts them to
					// image coordinates.
					this.owner.handleTouchDown(x, y);
					invalidate();
				} catch (Exception e) {
					//Ignore
				}
				break;

			case MotionEvent.ACTION_MOVE:
				try {
					//Zoom mode
					if (ImageEditFragment.toolMode == 14) {
						// Only reached with two pointers down, because ACTION_POINTER_DOWN is the
						// only thing that sets mode 14 again after a touch down.
						this.owner.currentSpacing = spacing(event);

						// Fingers moving apart zoom in and moving together zoom out, one step per
						// move event, whatever the distance changed.
						if (this.owner.currentSpacing > this.owner.previousSpacing)
							zoomIn();
						else
							zoomOut();
						this.owner.previousSpacing = this.owner.currentSpacing;
						// Leaves the switch before handleTouchMove, so a pinch never draws; zoomIn
						// and zoomOut have already invalidated.
						break;
					}
					this.owner.handleTouchMove(x, y);
					invalidate();
				} catch (Exception ignored) {
				}
				break;

			case MotionEvent.ACTION_UP:
				try {
					// Every release commits, whatever the mode; in zoom and pan modes commitShape
					// only records the offset.
					this.owner.commitShape();
					invalidate();
				} catch (Exception ignored) {
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				try {
					//Pan mode turns back into zoom mode on a second pointer
					if (ImageEditFragment.toolMode == 15)
						ImageEditFragment.toolMode = 14;
				} catch (Exception ignored) {
				}
				break;
		}
		// Returning true for every event, including unhandled actions, keeps the later events of
		// the gesture coming to this view.
		return true;
	}
}
