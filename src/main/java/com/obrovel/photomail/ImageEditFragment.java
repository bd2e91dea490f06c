/*
 * Runs the image editor: onCreateView builds the paints, loads or creates the image and returns an
 * EditCanvasView. The tool state lives in fields that the view reads in onDraw, such as toolMode,
 * the colours, the touch coordinates and path. Each gesture runs handleTouchDown, then
 * handleTouchMove, then commitShape. The first two turn screen points into image coordinates and
 * store them, and commitShape draws the finished shape through editCanvas into editBitmap.
 * backgroundBitmap holds the loaded or last-saved image, and undo and rotate redraw it over
 * editBitmap. Encrypted names are saved with saveNote on the calling thread; other names go
 * through saveInBackground, SaveImageThread and SaveProgressHandler.
 */
package com.obrovel.photomail;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ImageEditFragment extends Fragment {

	//Modes
	private final int MODE_LINE = 6;

	private final int MODE_RECT = 5;

	//################  FILE MENU #####################
	private int previousItemId = 0;
	/**
	 * With previousItemId, holds the last two menu item ids, so undo can tell whether rotate was
	 * picked just before it.
	 */
	private int lastItemId = 0;

	//################ Image properties ################
	public String noteName = "";

	//################ Encryption ##################
	private String password;
	OutputStreamWriter outputWriter = null;
	FileInputStream inputStream = null;
	InputStreamReader inputReader = null;

	//###### Internal storage #########
	private Thread saveThread;
	/**
	 * Made on the UI thread in each saveInBackground call, so SaveImageThread's final message is
	 * handled there.
	 */
	Handler saveHandler;
	ProgressDialog progressDialog;

	//####### Access to fragment components #######
	private int viewWidth;
	/**
	 * Size of the note container, read in onCreateView; it sizes editBitmap and sets the centre
	 * that screenToImageX and screenToImageY scale around.
	 */
	private int viewHeight;

	//#################  DIALOGS #######################
	Dialog nameDialog;
	EditText nameInput;

	//###############    GRAPHICS STUFF ###################
	//Paints
	public static Paint strokePaint;
	/**
	 * Static, like the other paints and the layout here, so every instance shares them.
	 */
	public static TextPaint textPaint;
	/**
	 * Drawn in text mode (1) by both the preview in onDraw and commitShape.
	 */
	public static StaticLayout textLayout;
	public Paint bitmapPaint;
	public Canvas editCanvas;
	/**
	 * Static reference to the view made by the latest onCreateView; undo and rotate invalidate it.
	 */
	public static EditCanvasView canvasView;

	//Bitmaps
	Bitmap backgroundBitmap;
	/**
	 * editCanvas draws into this bitmap, so every committed shape ends up here, and this is the
	 * bitmap that gets saved.
	 */
	Bitmap editBitmap;
	/**
	 * Decoded again from imageResId on each icon-mode touch down and recycled in onDestroy.
	 */
	Bitmap stampBitmap;
	/**
	 * Covers the whole view; backgroundBitmap is scaled to fill it whenever it is drawn.
	 */
	Rect bitmapRect;
	/**
	 * Shared by the pen and the eraser; commitShape resets it after each stroke.
	 */
	Path path;

	//############### TOUCH ##################
	private RectF ovalRect;
	/**
	 * Drawable resource that icon mode (9) stamps.
	 */
	public static int imageResId;

	//Touch coordinates
	float startX;
	float startY;
	float endX;
	float endY;
	/**
	 * Pan anchor: the touch point minus the offset at touch down.
	 */
	float panStartX;
	float panStartY;
	/**
	 * Used by screenToImageX and screenToImageY; EditCanvasView's zoom methods change the view's
	 * own scale field, not this one.
	 */
	float scale = 1f;
	/**
	 * Pan offset, which commitShape subtracts from most shape coordinates before drawing.
	 */
	float offsetX = 0;
	float offsetY = 0;
	float radius;
	/**
	 * Finger spacing at the latest pinch move, compared with previousSpacing to choose the zoom
	 * direction.
	 */
	float currentSpacing;
	float previousSpacing;
	/**
	 * Copy of the pan offset taken at each commitShape.
	 */
	float lastOffsetX = 0;
	float lastOffsetY = 0;

	//Image edit modes
	private final int MODE_OVAL = 4;
	private final int MODE_PEN = 0;
	private final int MODE_ERASER = 2;
	private final int MODE_CIRCLE = 3;
	private final int MODE_POINT = 7;
	private final int MODE_BACKGROUND = 8;
	/** Blends of tools 10 to 13: Overlay, Filter, Lighten and Darken. */
	private final PorterDuff.Mode[] BLEND_MODES = { PorterDuff.Mode.OVERLAY, PorterDuff.Mode.MULTIPLY,
			PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.DARKEN };
	/**
	 * Selects the tool for both the fragment and the view: 0 pen, 1 text, 2 eraser, 3 circle, 4
	 * oval, 5 rect, 6 line, 7 point, 8 background wash, 9 icon, 10 to 13 blends, 14 zoom, 15 pan,
	 * 16 crop.
	 */
	public static int toolMode = 0;
	public static int paintColor;
	/**
	 * Wash opacity from 0 to 255, also used as the mix weight for the Filter blend.
	 */
	public static int paintAlpha = 255;
	private final int MODE_ZOOM = 14;
	private final int MODE_PAN = 15;
	private final int MODE_CROP = 16;

	public static ImageEditFragment newInstance(Bundle bundle) {
		ImageEditFragment fragment = new ImageEditFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Records where a gesture starts. Shapes set start and end to the same point, so a tap without
	 * a move still commits a shape of zero size. Pen and eraser begin a new subpath here.
	 */
	void handleTouchDown(float x, float y) {
		float imageX = screenToImageX(x);
		float imageY = screenToImageY(y);

		switch (toolMode) {

			case MODE_PEN:
				path.moveTo(imageX, imageY);
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case 1: //Text
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case MODE_POINT:
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case MODE_LINE:
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case MODE_RECT:
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case MODE_CIRCLE:
				startX = imageX;
				startY = imageY;
				// Starts at radius 1, so the preview shows a dot before the first move.
				radius = 1f;
				break;


			case MODE_OVAL:
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case MODE_ERASER:
				path.moveTo(imageX, imageY);
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			case MODE_BACKGROUND:
				// Only the end point is kept; the wash in commitShape covers the whole canvas and
				// ignores it.
				endX = imageX;
				endY = imageY;
				break;

			case 9: //Icon
				try {
					// If decoding throws, the end point is not updated and stampBitmap keeps its
					// earlier value.
					stampBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
				} catch (Exception e) {
					break;
				}
				endX = imageX;
				endY = imageY;
				break;

			case MODE_ZOOM:
				break;

			case MODE_PAN:
				// Stored relative to the current offset, so a move sets offset = point − anchor.
				// With offset 10 and a touch at 50 the anchor is 40; moving to 70 then gives
				// offset 30.
				panStartX = imageX - offsetX;
				panStartY = imageY - offsetY;
				break;

			case MODE_CROP:
				// Keeps the crop start from going left of or above the panned image's top-left
				// corner.
				if (imageX < offsetX) imageX = offsetX;
				if (imageY < offsetY) imageY = offsetY;
				startX = imageX;
				startY = imageY;
				endX = imageX;
				endY = imageY;
				break;

			default:
				break;
		}
	}

	private float screenToImageX(float x) {
		// Divides by scale, then shifts so scaling happens about the view's centre. With viewWidth
		// 800 and scale 2, x 400 maps to 200 − (400 − 800)/2 = 400, so the centre stays put, and x
		// 0 maps to 200. At scale 1 the point is unchanged.
		return (x / scale) - ((viewWidth / scale) - viewWidth) / 2f;
	}

	private float screenToImageY(float y) {
		return (y / scale) - ((viewHeight / scale) - viewHeight) / 2f;
	}

	/**
	 * Updates the stored shape while the finger moves; only the pen and eraser change path, and
	 * the other modes only change coordinates for onDraw to preview.
	 */
	final void handleTouchMove(float x, float y) {
		float imageX = screenToImageX(x);
		float imageY = screenToImageY(y);

		switch (toolMode) {

			case MODE_PEN:
			case MODE_ERASER:
				// Uses the last point as the control point and the midpoint to the new point as
				// the end, which smooths the stroke. From (0,0) to (10,20) the curve ends at
				// (5,10).
				path.quadTo(endX, endY, (endX + imageX) / 2, (endY + imageY) / 2);
				endX = imageX;
				endY = imageY;
				break;

			case MODE_LINE:
				endX = imageX;
				endY = imageY;
				break;

			case MODE_RECT:
				endX = imageX;
				endY = imageY;
				break;

			case MODE_CIRCLE:
				// Distance from the centre to the finger; a finger 3 right and 4 down of the
				// centre gives radius 5.
				radius = (float) Math.sqrt(Math.pow(imageX - startX, 2) + Math.pow(imageY - startY, 2));
				break;

			case MODE_OVAL:
				endX = imageX;
				endY = imageY;
				break;

			case 1: //Text
				// The text's top-left is kept 70 units above and left of the finger.
				endX = imageX - 70;
				endY = imageY - 70;
				break;

			case MODE_BACKGROUND:
				endX = imageX;
				endY = imageY;
				break;

			case 9: //Icon
				// The icon's top-left is kept 50 units above and left of the finger.
				endX = imageX - 50;
				endY = imageY - 50;
				break;

			case MODE_PAN:
				offsetX = imageX - panStartX;
				offsetY = imageY - panStartY;
				break;

			case MODE_CROP:
				// Keeps the crop end within the background's size past the offset. With offset 0
				// and width 600, a finger at 700 gives 600.
				if (imageX - offsetX > backgroundBitmap.getWidth())
					imageX = offsetX + backgroundBitmap.getWidth();
				if (imageY - offsetY > backgroundBitmap.getHeight())
					imageY = offsetY + backgroundBitmap.getHeight();
				endX = imageX;
				endY = imageY;
				break;

			default:
				break;
		}
	}

	/**
	 * Saves the image in a background thread while a progress dialog is shown.
	 */
	final void saveInBackground() {

		try {
			// The dialog and the handler are created before the thread starts, so both exist when
			// SaveImageThread uses them. Any exception here is swallowed, and nothing is saved.
			progressDialog = new ProgressDialog(getActivity());

			//Show message to the user
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getActivity().getString(R.string.loading) + " ...");
			progressDialog.show();

			saveHandler = new SaveProgressHandler(this);
			saveThread = new SaveImageThread(this);
			saveThread.start();

		} catch (Exception e) {
		}
	}

	/**
	 * On two-pane layouts, puts a FolderFragment for folderPath into R.id.content and clears the
	 * note pane. On one pane, puts it into R.id.note, which replaces this editor.
	 */
	private void showNoteList() {

		//Show note list depending on screen layout
		if (getResources().getBoolean(R.bool.has_two_panes)) {

			final Bundle bundle = new Bundle();
			bundle.putString("folderPath", FolderFragment.folderPath);
			FolderFragment notesListFragment = FolderFragment.newInstance(bundle);
			notesListFragment.setArguments(bundle);
			getFragmentManager().beginTransaction()
					.replace(R.id.content, notesListFragment).commit();

			//Clear the note pane with an empty fragment.
			final ActionBarTitleFragment titleFragment = new ActionBarTitleFragment();
			getFragmentManager().beginTransaction().replace(R.id.note, titleFragment, "fragEmpty").commit();

		} else { //SINGLE PANE

			final Bundle bundle = new Bundle();
			bundle.putString("folderPath", FolderFragment.folderPath);
			FolderFragment notesListFragment = FolderFragment.newInstance(bundle);
			notesListFragment.setArguments(bundle);
			getFragmentManager().beginTransaction()
					.replace(R.id.note, notesListFragment).commit();

		}
	}

	//################### ENCRYPTED NOTES AND SAVED NOTES ##################

	/**
	 * Method is called to load an encrypted note from the notes folder.
	 * Once data is loaded, it is decoded into the background bitmap.
	 *
	 * @return The encrypted note text as read from the file.
	 */
	private String loadEncryptedNote() {
		// A newline is added after every line, so the text passed on always ends with one. If
		// reading or decoding fails, backgroundBitmap keeps its earlier value and whatever was
		// read is still returned.
		String encryptedText = "";
		StringBuilder stringBuilder = new StringBuilder();

		try {
			File noteFile = new File(FolderFragment.folderPath + "/" + noteName);
			FileInputStream stream = new FileInputStream(noteFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line;

			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line).append("\n");
			}

			encryptedText = stringBuilder.toString();
			//Decode
			backgroundBitmap = CryptoUtil.decryptBitmap(password, encryptedText);

		} catch (Exception e) {
		}
		return stringBuilder.toString();
	}

	/**
	 * Draws the shape currently being drawn onto the edit canvas and resets
	 * the shape state where needed.
	 */
	final void commitShape() {
		// Copies the pan offset at every release, in every mode.
		lastOffsetX = offsetX;
		lastOffsetY = offsetY;

		switch (toolMode) {
			case MODE_PEN:
				editCanvas.drawPath(path, strokePaint);
				editCanvas.save();
				// Clears the path so the next stroke does not redraw this one.
				path.reset();
				break;

			case MODE_ERASER:
				// The pen's stroke, in the canvas colour.
				Paint eraserPaint = new Paint(strokePaint);
				eraserPaint.setColor(AppSettings.canvasColor);
				editCanvas.drawPath(path, eraserPaint);
				path.reset();
				break;

			case 1: //Text
				editCanvas.save();
				// Text is placed at the end point that the move step set, minus the pan offset.
				editCanvas.translate(endX - offsetX, endY - offsetY);
				textLayout.draw(editCanvas);
				editCanvas.restore();
				break;

			case MODE_POINT:
				editCanvas.drawPoint(startX - offsetX, startY - offsetY, strokePaint);
				break;

			case MODE_LINE:
				// A start of exactly 0 on either axis draws nothing. The coordinates are then
				// zeroed, so a release without a new touch down draws nothing.
				if (startX != 0 && startY != 0) {
					editCanvas.drawLine(startX - offsetX, startY - offsetY, endX - offsetX, endY - offsetY, strokePaint);
				}
				startX = 0;
				endX = 0;
				startY = 0;
				endY = 0;
				break;

			case MODE_RECT:
				editCanvas.drawRect(startX, startY, endX, endY, strokePaint);
				startX = 0;
				endX = 0;
				startY = 0;
				endY = 0;
				break;

			case MODE_CIRCLE:
				editCanvas.drawCircle(startX - offsetX, startY - offsetY, radius, strokePaint);
				// Clears the radius so a later commit without a new touch down draws a circle of
				// radius 0.
				radius = 0f;
				break;

			case MODE_OVAL:
				ovalRect.set(startX - offsetX, startY - offsetY, endX - offsetX, endY - offsetY);
				editCanvas.drawOval(ovalRect, strokePaint);
				startX = 0;
				endX = 0;
				startY = 0;
				endY = 0;
				break;

			case MODE_BACKGROUND:
			case 10: //Overlay
			case 11: //Filter
			case 12: //Lighten
			case 13: //Darken
				Paint washPaint = new Paint();
				washPaint.setColor(paintColor);
				washPaint.setAlpha(paintAlpha);
				// Filter multiplies by the colour mixed with white by the opacity, at full opacity, so
				// the picture stays opaque.
				if (toolMode == 11) washPaint.setColor(ColorUtils.blendARGB(Color.WHITE, paintColor, paintAlpha / 255f) | Color.BLACK);
				// Background (8) paints the colour at paintAlpha over the whole bitmap with normal
				// blending. Modes 10 to 13 use BLEND_MODES[toolMode − 10], so 12 picks LIGHTEN.
				if (toolMode != MODE_BACKGROUND) washPaint.setXfermode(new PorterDuffXfermode(BLEND_MODES[toolMode - 10]));
				editCanvas.drawPaint(washPaint);
				break;

			case 9: //Icon
				try {
					// Drawn with bitmapPaint at the top-left set by the move step. An error, such
					// as a null stampBitmap, is swallowed.
					editCanvas.drawBitmap(stampBitmap, endX, endY, bitmapPaint);
					editCanvas.save();
				} catch (Exception e) {
				}
				break;

			default:
				break;
		}
	}

	//##################  " SIMPLE " SAVING FUNCTION #######################

	/**
	 * Method encrypts the edited image, writes the encrypted text to internal
	 * storage and then copies it to the notes folder.
	 */
	public void saveNote() {
		OutputStreamWriter outputWriter = null;
		try {
			// Writes the text encrypted with password to private internal storage under noteName.
			// A failed write copies nothing into folderPath, so the note there stays as it was, and
			// warns; so does a failed copy. Both may run on SaveImageThread.
			String toWrite = CryptoUtil.encryptBitmap(password, editBitmap);
			// MODE_PRIVATE replaces any earlier file of the same name in the app's own storage.
			FileOutputStream stream = getActivity().openFileOutput(noteName, Context.MODE_PRIVATE);

			outputWriter = new OutputStreamWriter(stream);
			outputWriter.write(toWrite);
			outputWriter.flush();
		} catch (Exception e) {
			getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_data)));
			return;
		} finally {
			try {
				if (outputWriter != null) outputWriter.close();
			} catch (IOException e) {
			}
		}

		try {
			copyFromInternalStorage();
		} catch (Exception e) {
		}
	}

	//######################## MISC #######################################

	public void copyFromInternalStorage() {
		// Streams the private copy into folderPath in 1024-byte reads through an 8000-byte buffer.
		// createNewFile does nothing when the file already exists, and the FileOutputStream then
		// overwrites it.
		try {
			inputStream = getActivity().openFileInput(noteName);
			File outFile = new File(FolderFragment.folderPath, noteName);
			outFile.createNewFile();
			FileOutputStream out = new FileOutputStream(outFile);
			BufferedOutputStream dataOut = new BufferedOutputStream(out, 8000);
			byte[] byteArray = new byte[1024];

			while (true) {
				int i = inputStream.read(byteArray);
				// read returns −1 at end of stream and does not return 0 for a non-empty buffer,
				// so the loop stops only at the end.
				if (i <= 0) break;
				dataOut.write(byteArray, 0, i);
			}

			dataOut.flush();
			dataOut.close();
			inputStream.close();

		} catch (Exception e) {
			getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_data)));
		}
	}

	/**
	 * Takes the name and password, adds .enc where needed ("photo" becomes "photo.enc",
	 * "photo.png" becomes "photo.png.enc"), saves the current editBitmap encrypted under that
	 * name, then shows the note list. editBitmap must already exist.
	 */
	public void loadFromArguments(Bundle bundle) {
		noteName = bundle.getString("noteName");
		password = bundle.getString("pswd");

		if (!noteName.endsWith(".enc")) noteName += ".enc";
		saveNote();
		showNoteList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			noteName = bundle.getString("noteName");
			//Check if note name ends with .enc, and if so get user password
			if (noteName.endsWith(".enc")) password = bundle.getString("pswd");
		}
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.frag_img_edit, menu);

		//Only show encrypt option in the paid NoteScribe version
		if (!"Photo Mail".equals("NoteScribe") || !"PHOTOFREE".equals("PHOTOPAID")) {
			// Each equals compares two different literals, so the condition is true and the
			// encrypt item is hidden every time.
			menu.findItem(R.id.encrypt).setVisible(false);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//DisplayHomeAsUp button on ActionBar
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);

		//Dialog box for note name
		nameDialog = new Dialog(getActivity());
		// Must come before setContentView, which Android requires for window features.
		nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		nameDialog.setContentView(R.layout.diag_entertxt2);

		//Dialog title
		((TextView) nameDialog.findViewById(R.id.title)).setText(getString(R.string.save_as));

		//Dialog input
		nameInput = (EditText) nameDialog.findViewById(R.id.txt);
		nameInput.setHint(R.string.name);

		//Buttons
		Button btnCancel = (Button) nameDialog.findViewById(R.id.btn1);
		btnCancel.setText(getString(R.string.cancel));
		btnCancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btnCancel.setOnClickListener(new CancelClickListener(this));

		//Dialog save button listener
		Button btnSave = (Button) nameDialog.findViewById(R.id.btn2);
		btnSave.setText(getString(R.string.save));
		btnSave.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btnSave.setOnClickListener(new SaveNameClickListener(this));

		/*************************************************
		 * CANVAS
		 *************************************************/

		//Paint
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setColor(AppSettings.brushColor);
		bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
		bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
		bitmapPaint.setStrokeWidth(AppSettings.paintStroke);
		bitmapPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(AppSettings.brushColor);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(AppSettings.paintStroke);
		// STROKE style outlines circles, ovals and rectangles instead of filling them.
		strokePaint.setStyle(Paint.Style.STROKE);

		textPaint = new TextPaint();
		textPaint.setMaskFilter(null);
		textPaint.clearShadowLayer();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setStrokeJoin(Paint.Join.ROUND);
		textPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.LEFT);

		//Other drawing tools
		path = new Path();
		ovalRect = new RectF(0, 0, 0, 0);

		//New note
		canvasView = new EditCanvasView(this, getActivity());
		try {
			// Before the container has been laid out these sizes are 0. createBitmap then throws,
			// and the catch returns to the note list.
			viewWidth = getActivity().findViewById(R.id.note).getWidth();
			viewHeight = getActivity().findViewById(R.id.note).getHeight();
			if (noteName.trim().length() == 0) {
				backgroundBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
				backgroundBitmap.eraseColor(AppSettings.canvasColor);
				editBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
				editCanvas = new Canvas(editBitmap);
				bitmapRect = new Rect(0, 0, viewWidth, viewHeight);
				// A new note starts with both bitmaps filled with the canvas colour, which is also
				// the colour the eraser paints.
				editCanvas.drawColor(AppSettings.canvasColor);

				//Load existing note
			} else {
				if (noteName.endsWith(".enc")) {
					loadEncryptedNote();
				} else backgroundBitmap = BitmapFactory.decodeFile(FolderFragment.folderPath + "/" + noteName);

				//Edit bitmap
				editBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
				editCanvas = new Canvas(editBitmap);
				bitmapRect = new Rect(0, 0, viewWidth, viewHeight);

				//Draw background to bitmap
				editCanvas.drawBitmap(backgroundBitmap, null, bitmapRect, bitmapPaint);
			}

		} catch (Exception e) {
			// Loading errors also end up here, such as a wrong password leaving backgroundBitmap
			// null.
			showNoteList();
		}

		// The view is returned even when setup failed.
		return canvasView;
	}

	@Override
	public void onDestroy() {
		if (editBitmap != null) {
			// Setting each bitmap to null after recycle lets later null checks skip it.
			editBitmap.recycle();
			editBitmap = null;
		}

		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}

		if (stampBitmap != null) {
			stampBitmap.recycle();
			stampBitmap = null;
		}

		super.onDestroy();
	}

	//########### ACTIVITY MENU ###################

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {

			// Shifted before the switch, so at undo previousItemId holds the item chosen before
			// undo itself.
			previousItemId = lastItemId;
			lastItemId = item.getItemId();

			switch (item.getItemId()) {

				/***************************************
				 * EDIT MENU
				 ***************************************/

				case R.id.save:
					// Encrypted notes save on the UI thread without the progress dialog. Unnamed
					// notes ask for a name first, and the others save in the background.
					if (noteName.endsWith(".enc")) saveNote();
					else if (noteName.trim().length() == 0) nameDialog.show();
					else saveInBackground();
					break;

				case R.id.help:
					Bundle bundle = new Bundle();
					bundle.putString("helpText", getString(R.string.hlp_fragimgedit));
					HelpDialog dialog = new HelpDialog();
					dialog.setArguments(bundle);
					dialog.show(getFragmentManager(), "diagFragInfo");
					break;

				case R.id.paint:
					new BrushDialog().show(getFragmentManager(), "diagFragBrush");
					break;

				case R.id.text:
					PaintTextDialog paintTextDialog = new PaintTextDialog();
					paintTextDialog.show(getFragmentManager(), "diagFragPaintText");
					break;


				case R.id.encrypt:
					//Show encrypt dialog fragment
					final Bundle encBundle = new Bundle();
					encBundle.putString("noteName", noteName);
					encBundle.putInt("noteType", 2);
					EncryptDialog encryptDialog = new EncryptDialog();
					encryptDialog.setArguments(encBundle);
					encryptDialog.show(getFragmentManager(), "diagFragEncrypt");

					break;

				case R.id.undo:
					// Reverses one rotate made just before. The background is then redrawn over
					// editBitmap, which removes all drawing made since the background was last
					// set, and the tool becomes the eraser.
					if (previousItemId == R.id.rotate)
						backgroundBitmap = rotateBitmap(backgroundBitmap, -90);

					toolMode = MODE_ERASER;
					editCanvas.drawBitmap(backgroundBitmap, null, bitmapRect, bitmapPaint);
					canvasView.invalidate();
					break;

				case R.id.erase:
					toolMode = MODE_ERASER;
					break;

				case R.id.icons:
					IconPickerDialogFragment pickerDialogFragment = new IconPickerDialogFragment();
					pickerDialogFragment.show(getFragmentManager(), "diagFragPaintIcon");
					break;


				case R.id.rotate:
					// A positive angle turns the background clockwise. It is then scaled into
					// bitmapRect over editBitmap, which covers the drawing made since the
					// background was last set.
					backgroundBitmap = rotateBitmap(backgroundBitmap, 90);
					editCanvas.drawBitmap(backgroundBitmap, null, bitmapRect, bitmapPaint);
					canvasView.invalidate();
					break;

				default:
					return super.onOptionsItemSelected(item);
			}
		} catch (Exception e) {
		}

		// Every item handled here reports true, even when its action threw.
		return true;
	}

	private Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix;
		Bitmap rotatedBitmap = null;
		try {
			matrix = new Matrix();
			matrix.postRotate(degrees);
			// Rotates about the origin; createBitmap puts the result in a new bitmap, so a 90°
			// turn swaps width and height. Returns null if creation fails.
			rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (Exception e) {
		}

		return rotatedBitmap;
	}
}
