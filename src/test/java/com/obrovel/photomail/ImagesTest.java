/*
 * Drives the app's image screens under Robolectric the way a user would, then checks what lands on
 * disk, on the shadow canvas and in toasts. Image files are written under root/Folder, opened by
 * clicking their row in the folder list, switched to the editor through the viewer's menu, then
 * painted on and saved. Paint, tool and canvas state lives in static fields of ImageEditFragment
 * (canvasView, strokePaint, textPaint, toolMode), so each test calls startApp before using any
 * helper. Background loading and saving post their results to the main looper, which is why most
 * steps call idle or waitFor.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * startApp, idle, fragment and root come from AppTest, which MapTest extends as well.
 */
public class ImagesTest extends AppTest {

	/** The device's media store as far as the camera request needs it: a file is its own uri. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Ignores the method name and returns a Bundle whose EXTRA_STREAM is the file uri of the
		 * path in arg; the other overrides return null or 0, so queries, inserts and updates
		 * through this authority find nothing.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Writes an ARGB_8888 bitmap of the given size to root/Folder/name, creating Folder when it is
	 * missing. A name ending in .enc is written as the bytes of CryptoUtil.encryptBitmap with
	 * password "pw", and format is then unused, so null is accepted. Any other name is compressed
	 * at quality 100 in format, which need not match the extension (see the a.jpg and b.png test).
	 */
	private File image(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		File file = new File(root, "Folder/" + name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		if (name.endsWith(".enc")) out.write(CryptoUtil.encryptBitmap("pw", bitmap).getBytes());
		else bitmap.compress(format, 100, out);
		out.close();
		return file;
	}

	/**
	 * Builds one pointer per x,y pair, with ids 0 to n-1; for example event(ACTION_MOVE, 75, 100,
	 * 225, 100) gives pointers at (75,100) and (225,100). An odd trailing value is dropped by the
	 * integer division.
	 */
	private static MotionEvent event(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Sends down at the start, a single move straight to the end, and up at the end, so the view
	 * sees one jump with no steps between; equal start and end points make a tap.
	 */
	private static void drag(View view, float x0, float y0, float x1, float y1) {
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y0));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1, y1));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y1));
	}

	/**
	 * Polls up to 400 times with a 25 ms sleep and a looper run between tries, about 10 seconds in
	 * all, so work posted from a background thread can arrive. The final assert fails the test
	 * when the condition still does not hold.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(done.call());
	}

	/**
	 * Clicks an option item, runs the looper so the dialog fragment gets added, and returns the
	 * fragment under tag, typed as the caller expects. A mismatched type fails at the caller's
	 * assignment.
	 */
	private static <T extends DialogFragment> T menu(MainActivity activity, int item, String tag) {
		shadowOf(activity).clickMenuItem(item);
		idle();
		return fragment(activity, tag);
	}

	/**
	 * Needs the start menu dialog to be showing, as it is right after startApp; its drawing button
	 * puts an ImageEditFragment in the note container.
	 */
	private static ImageEditFragment newDrawing(MainActivity activity) {
		DialogFragment menu = fragment(activity, "diagFragMenu");
		menu.getDialog().findViewById(R.id.drawing).performClick();
		idle();
		return (ImageEditFragment) activity.getFragmentManager().findFragmentById(R.id.note);
	}

	private static ImageViewFragment view(MainActivity activity, String name) throws Exception {
		FolderFragment list = fragment(activity, "fragFolder");
		ListAdapter rows = list.getListAdapter();
		// Every row whose item equals name is clicked, so a duplicate name would be clicked twice.
		for (int i = 0; i < rows.getCount(); i++)
			if (name.equals(rows.getItem(i))) shadowOf(list.getListView()).performItemClick(i);
		idle();
		final ImageViewFragment viewer = fragment(activity, "fragImgView");
		// An encrypted file shows the password dialog and has no drawable until the right password
		// is entered, so waiting here would only time out.
		if (!name.endsWith(".enc")) waitFor(() -> viewer.imageView.getDrawable() != null);
		return viewer;
	}

	private static ImageEditFragment edit(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.edit);
		idle();
		return (ImageEditFragment) activity.getFragmentManager().findFragmentById(R.id.note);
	}

	/**
	 * Waits only if the editor created a progress dialog. A new drawing asks for a name first, so
	 * in that case the caller waits after confirming the name.
	 */
	private static void save(final ImageEditFragment editor) throws Exception {
		shadowOf(editor.getActivity()).clickMenuItem(R.id.save);
		idle();
		if (editor.progressDialog != null) waitFor(() -> !editor.progressDialog.isShowing());
	}

	/**
	 * tool is a position in R.array.tools, not a toolMode value; the table in
	 * eachSpinnerLabelChoosesItsTool maps one to the other. The colour is whatever the wheel
	 * already shows.
	 */
	private static void paint(MainActivity activity, int tool) {
		DialogFragment paint = menu(activity, R.id.paint, "diagFragBrush");
		((Spinner) paint.getDialog().findViewById(R.id.spinner)).setSelection(tool);
		paint.getDialog().findViewById(R.id.btnsave).performClick();
		idle();
	}

	/**
	 * Formats the first four bytes as eight uppercase hex digits. Formatter adds 256 to a negative
	 * Byte, so each byte prints as exactly two digits. A file shorter than four bytes leaves zeros
	 * in the unread slots.
	 */
	private static String header(File file) throws Exception {
		byte[] head = new byte[4];
		FileInputStream in = new FileInputStream(file);
		in.read(head);
		in.close();
		return String.format("%02X%02X%02X%02X", head[0], head[1], head[2], head[3]);
	}

	/**
	 * Reads the R.id.text view inside the latest toast's custom view. Plain text toasts are read
	 * with getTextOfLatestToast instead.
	 */
	private static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim();
	}

	@Test
	public void newDrawingIsBlankPaneSizedAndDrawsWithThePaintChosen() {
		MainActivity activity = startApp();
		ImageEditFragment editor = newDrawing(activity);
		View pane = activity.findViewById(R.id.note);
		// The blank drawing takes the measured size of the note pane, not a fixed size.
		assertEquals(pane.getWidth(), editor.editBitmap.getWidth());
		assertEquals(pane.getHeight(), editor.editBitmap.getHeight());
		ShadowCanvas canvas = shadowOf(editor.editCanvas);
		// The canvas description records a drawColor with the canvas colour, which is the blank
		// fill.
		assertTrue(canvas.getDescription().contains("draw color " + AppSettings.canvasColor));

		DialogFragment paint = menu(activity, R.id.paint, "diagFragBrush");
		View wheel = ((ViewGroup) paint.getDialog().findViewById(R.id.laycolor)).getChildAt(0);
		// The wheel's centre in its own coordinates, used for both x and y.
		int centre = AppSettings.maxWidth / 2 - AppSettings.maxWidth / 5;
		wheel.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, centre, centre + 80)); // straight down: blue
		((Spinner) paint.getDialog().findViewById(R.id.spinner)).setSelection(3); // Rectangle
		((CheckBox) paint.getDialog().findViewById(R.id.fillcheck)).setChecked(true);
		paint.getDialog().findViewById(R.id.btnsave).performClick();
		idle();
		drag(ImageEditFragment.canvasView, 20, 30, 100, 80);
		// A rectangle runs from the down point to the up point, so the drag from (20,30) to
		// (100,80) gives exactly that RectF.
		assertEquals(new RectF(20, 30, 100, 80), canvas.getDrawnRect(0).rect);
		assertEquals(0xFF0000FF, canvas.getDrawnRect(0).paint.getColor());
		assertEquals(Paint.Style.FILL, canvas.getDrawnRect(0).paint.getStyle());

		paint(activity, 6); // Glare: a wash of the chosen colour over the picture
		drag(ImageEditFragment.canvasView, 50, 50, 50, 50);
		// getDrawnPaint returns the paint of the last drawPaint call, which is how the wash tools
		// reach the canvas.
		assertEquals(0xFF0000FF, canvas.getDrawnPaint().getColor());
		BlendMode[] blends = { BlendMode.OVERLAY, BlendMode.MODULATE, BlendMode.LIGHTEN, BlendMode.DARKEN };
		for (int i = 0; i < blends.length; i++) { // Overlay, Filter (PorterDuff's multiply), Lighten, Darken
			// Spinner positions 7 to 10 are Overlay, Filter, Lighten and Darken, in the same order
			// as blends.
			paint(activity, 7 + i);
			drag(ImageEditFragment.canvasView, 50, 50, 50, 50);
			assertEquals(0xFF0000FF, canvas.getDrawnPaint().getColor());
			assertEquals(blends[i], canvas.getDrawnPaint().getBlendMode());
		}
		DialogFragment half = menu(activity, R.id.paint, "diagFragBrush"); // Filter at half opacity
		((SeekBar) half.getDialog().findViewById(R.id.seekAlpha)).setProgress(128);
		((Spinner) half.getDialog().findViewById(R.id.spinner)).setSelection(8);
		half.getDialog().findViewById(R.id.btnsave).performClick();
		idle();
		drag(ImageEditFragment.canvasView, 50, 50, 50, 50);
		assertEquals(0xFF7E7EFF, canvas.getDrawnPaint().getColor()); // blue mixed about half with white, opaque

		shadowOf(activity).clickMenuItem(R.id.undo); // draws the blank picture back over the strokes
		// The pixel at (0,0) only shows that the background was reset to the blank colour.
		assertEquals(AppSettings.canvasColor, editor.backgroundBitmap.getPixel(0, 0));
	}

	@Test
	public void textIsPlacedByDragAndAnIconStampedByTouch() {
		MainActivity activity = startApp();
		ImageEditFragment editor = newDrawing(activity);
		DialogFragment text = menu(activity, R.id.text, "diagFragPaintText");
		((EditText) text.getDialog().findViewById(R.id.writtentxt)).setText("Hi");
		text.getDialog().findViewById(R.id.btnsave).performClick();
		idle();
		// The text is drawn where the drag ends, using the text dialog's paint.
		drag(ImageEditFragment.canvasView, 150, 150, 170, 190);
		assertEquals("Hi", shadowOf(editor.editCanvas).getDrawnTextEvent(0).text);

		DialogFragment icons = menu(activity, R.id.icons, "diagFragPaintIcon");
		icons.getDialog().findViewById(R.id.btn3).performClick();
		idle();
		assertEquals("Click and move icon", ShadowToast.getTextOfLatestToast());
		drag(ImageEditFragment.canvasView, 100, 100, 120, 120);
		// The picked button's drawable is stamped onto the bitmap, and the bitmap's shadow
		// description records it.
		assertTrue(shadowOf(editor.editBitmap).getDescription().contains("drawable/btn3"));
	}

	@Test
	public void aPressOnTheWheelCentreThatMovesALittleKeepsTheColourPicked() {
		MainActivity activity = startApp();
		newDrawing(activity);
		DialogFragment paint = menu(activity, R.id.paint, "diagFragBrush");
		View wheel = ((ViewGroup) paint.getDialog().findViewById(R.id.laycolor)).getChildAt(0);
		int centre = AppSettings.maxWidth / 2 - AppSettings.maxWidth / 5;
		drag(wheel, centre, centre + 80, centre, centre + 80); // straight down: blue
		// Starts off the centre and moves only 2 px, which must not count as a new pick; the brush
		// keeps the blue from the first press.
		drag(wheel, centre + 20, centre, centre + 20, centre + 2);
		paint.getDialog().findViewById(R.id.btnsave).performClick();
		idle();
		assertEquals(0xFF0000FF, ImageEditFragment.strokePaint.getColor());

		DialogFragment text = menu(activity, R.id.text, "diagFragPaintText");
		((EditText) text.getDialog().findViewById(R.id.writtentxt)).setText("Hi");
		// The text dialog has its own wheel, checked the same way against textPaint.
		wheel = ((ViewGroup) text.getDialog().findViewById(R.id.laycolor)).getChildAt(0);
		drag(wheel, 150, 270, 150, 270); // blue
		drag(wheel, 170, 150, 170, 152);
		text.getDialog().findViewById(R.id.btnsave).performClick();
		idle();
		assertEquals(0xFF0000FF, ImageEditFragment.textPaint.getColor());
	}

	@Test
	public void rotateTurnsTheImageAndUndoRightAfterTurnsItBack() throws Exception {
		image("wide.png", 300, 200, Bitmap.CompressFormat.PNG);
		MainActivity activity = startApp();
		view(activity, "wide.png");
		ImageEditFragment editor = edit(activity);
		shadowOf(activity).clickMenuItem(R.id.rotate);
		// Rotating the 300x200 image swaps its sides, so the width becomes 200.
		assertEquals(200, editor.backgroundBitmap.getWidth());
		shadowOf(activity).clickMenuItem(R.id.undo);
		assertEquals(300, editor.backgroundBitmap.getWidth());
		assertEquals(2, ImageEditFragment.toolMode); // undo leaves the eraser on
		drag(ImageEditFragment.canvasView, 20, 30, 100, 80);
		ShadowCanvas canvas = shadowOf(editor.editCanvas);
		// The last path paint is the eraser: the canvas colour at the configured stroke width.
		Paint eraser = canvas.getDrawnPathPaint(canvas.getPathPaintHistoryCount() - 1);
		assertEquals(AppSettings.canvasColor, eraser.getColor());
		assertEquals(AppSettings.paintStroke, eraser.getStrokeWidth(), 0f);
		// A second undo has no rotation left to reverse, so the width stays 300.
		shadowOf(activity).clickMenuItem(R.id.undo);
		assertEquals(300, editor.backgroundBitmap.getWidth());
	}

	@Test
	public void newDrawingIsSavedUnderTheNameGivenAndListed() throws Exception {
		MainActivity activity = startApp();
		ImageEditFragment editor = newDrawing(activity);
		save(editor);
		assertTrue(editor.nameDialog.isShowing());
		editor.nameInput.setText("sketch");
		// btn2 confirms the name; saving then runs with a progress dialog that waitFor watches
		// close.
		editor.nameDialog.findViewById(R.id.btn2).performClick();
		waitFor(() -> !editor.progressDialog.isShowing());
		assertEquals("89504E47", header(new File(root, "Folder/sketch.png")));

		activity.onBackPressed();
		idle();
		FolderFragment list = fragment(activity, "fragFolder");
		// Back returns to the folder list, where the new file is the first row.
		assertEquals("sketch.png", list.getListAdapter().getItem(0));
	}

	@Test
	public void viewerShowsTheImageScaledToThePaneAndDragsAndPinches() throws Exception {
		image("big.png", 800, 1000, Bitmap.CompressFormat.PNG);
		MainActivity activity = startApp();
		ImageViewFragment viewer = view(activity, "big.png");
		// Sample size 2 is the largest power of two that keeps 800x1000 at least 320x422: halving
		// gives 400x500, while quartering gives 200x250, which is too small.
		assertEquals(400, viewer.bitmap.getWidth()); // decoded at half size for the 320x422 pane
		assertEquals(viewer.bitmap, ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap());
		assertFalse(viewer.progressDialog.isShowing());
		float[] m = new float[9];
		viewer.imageView.getImageMatrix().getValues(m);
		// The fitted scale is min(320/400, 422/500) = min(0.8, 0.844) = 0.8.
		assertEquals(0.8f, m[Matrix.MSCALE_X], 0.01f); // the whole 400x500 fitted to the pane before any touch

		View pane = viewer.getView();
		drag(pane, 10, 10, 40, 30); // from the fitted picture, 11 px down in the pane
		viewer.imageView.getImageMatrix().getValues(m);
		// The drag moves by (30,20). The fitted picture is 400 tall on a 422 pane, so it starts at
		// (422-400)/2 = 11, and 11 + 20 gives 31.
		assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
		assertEquals(31f, m[Matrix.MTRANS_Y], 0.01f);

		pane.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
		pane.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		pane.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));
		viewer.imageView.getImageMatrix().getValues(m);
		// The fingers go from 100 px apart to 150 px apart, a factor of 1.5, and 0.8 × 1.5 gives
		// 1.2.
		assertEquals(1.2f, m[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void viewerMenuEditsSharesZippedShowsHelpAndDeletes() throws Exception {
		File big = image("big.png", 800, 1000, Bitmap.CompressFormat.PNG);
		MainActivity activity = startApp();
		view(activity, "big.png");
		assertEquals("big.png", edit(activity).noteName);
		activity.onBackPressed();
		idle();
		view(activity, "big.png");

		shadowOf(activity).clickMenuItem(R.id.share);
		// Share starts a chooser, and the SEND intent is carried in its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The image is zipped next to itself with .zip appended, and it is that zip that gets
		// shared.
		assertEquals(Uri.parse("file://" + big.getPath() + ".zip"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new File(big.getPath() + ".zip").length() > 0);

		HelpDialog help = menu(activity, R.id.help, "diagFragInfo");
		assertEquals(activity.getString(R.string.hlp_fragimgview), help.getArguments().getString("helpText"));
		help.dismiss();

		DialogFragment delete = menu(activity, R.id.delete, "diagFragDelete");
		// btn2 confirms the delete; the file is gone and the folder list is shown again.
		delete.getDialog().findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(big.exists());
		assertNotNull(fragment(activity, "fragFolder"));
	}

	@Test
	public void photoNoteIsNamedTakenByTheCameraResizedAndShown() throws Exception {
		// Registers the provider so the app's MediaStore call turns a file path into a file uri.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		image("taken.png", 10, 10, Bitmap.CompressFormat.PNG);
		MainActivity activity = startApp();
		DialogFragment menu = fragment(activity, "diagFragMenu");
		menu.getDialog().findViewById(R.id.cam).performClick();
		idle();
		PhotoNoteFragment photo = fragment(activity, "fragCam");
		photo.nameEdit.setText("taken");
		// taken.png already exists, so the name is refused with the othernote toast and the name
		// dialog stays open.
		photo.dialog.findViewById(R.id.btn2).performClick();
		assertEquals(activity.getString(R.string.othernote), ShadowToast.getTextOfLatestToast());
		assertTrue(photo.dialog.isShowing());

		photo.nameEdit.setText("snap");
		photo.dialog.findViewById(R.id.btn2).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		idle();
		assertNull(photo.progressDialog); // a cancelled camera saves nothing and lists the folder
		assertNotNull(fragment(activity, "fragFolder"));
		shadowOf(activity).clickMenuItem(R.id.menu);
		idle();
		((DialogFragment) fragment(activity, "diagFragMenu")).getDialog().findViewById(R.id.cam).performClick();
		idle();
		photo = fragment(activity, "fragCam");
		// The cancelled attempt wrote no snap.png, so the same name is accepted again.
		photo.nameEdit.setText("snap"); // the name is still free
		photo.dialog.findViewById(R.id.btn2).performClick();
		idle();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The camera is told to write straight to the note's own file in Folder.
		assertEquals(new File(root, "Folder/snap.png"), shot);
		FileOutputStream out = new FileOutputStream(shot); // the camera app's part
		Bitmap.createBitmap(1280, 1688, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> fragment(activity, "fragImgView") != null);
		assertEquals("89504E47", header(shot));
		// The camera's 1280x1688 JPEG is rewritten as PNG at width 640, half the captured width.
		assertEquals(640, BitmapFactory.decodeFile(shot.getPath()).getWidth());
	}

	@Test
	public void encryptedImageNeedsItsPasswordAndIsSavedEncryptedAgain() throws Exception {
		File secret = image("secret.png.enc", 50, 40, null);
		MainActivity activity = startApp();
		ImageViewFragment viewer = view(activity, "secret.png.enc");
		assertTrue(viewer.passwordDialog.isShowing());
		viewer.passwordInput.setText("wrong");
		// btn3 submits the password; a wrong one shows error_password and loads nothing.
		viewer.passwordDialog.findViewById(R.id.btn3).performClick();
		assertEquals(activity.getString(R.string.error_password), toastText());
		assertNull(viewer.imageView.getDrawable());

		activity.onBackPressed();
		idle();
		viewer = view(activity, "secret.png.enc");
		viewer.passwordInput.setText("pw");
		viewer.passwordDialog.findViewById(R.id.btn3).performClick();
		assertNotNull(viewer.imageView.getDrawable());

		String before = new String(Files.readAllBytes(secret.toPath()));
		ImageEditFragment editor = edit(activity);
		save(editor);
		String after = new String(Files.readAllBytes(secret.toPath()));
		// The re-encrypted file text differs from the original, yet it decrypts with the same
		// password to a bitmap as wide as the edited one.
		assertFalse(before.equals(after));
		assertEquals(editor.editBitmap.getWidth(), CryptoUtil.decryptBitmap("pw", after).getWidth());
	}

	// ---- rules ----

	@Test
	public void eachSpinnerLabelChoosesItsTool() {
		MainActivity activity = startApp();
		newDrawing(activity);
		// Spinner position i selects toolMode modes[i]; the values 1, 2 and 9 cannot be chosen
		// from the spinner, and 2 is the eraser that undo turns on.
		int[] modes = { 0, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13 }; // Brush .. Darken, as R.array.tools lists them
		String[] labels = activity.getResources().getStringArray(R.array.tools);
		assertEquals(modes.length, labels.length);
		for (int i = 0; i < modes.length; i++) {
			paint(activity, i);
			assertEquals(labels[i], modes[i], ImageEditFragment.toolMode);
		}
		assertEquals("OK keeps the colour the wheel shows", 0xFF0000FF, ImageEditFragment.strokePaint.getColor());
	}

	@Test
	public void viewerSampleSizeIsTheLargestPowerOfTwoKeepingThePaneCovered() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		int[][] cases = { { 300, 200, 1 }, { 800, 1000, 2 }, { 4000, 3000, 4 } };
		int[] pane = { 320, 422 };
		for (int[] c : cases) {
			options.outWidth = c[0];
			options.outHeight = c[1];
			// 300x200 is already smaller than the pane, so the size is 1. For 4000x3000, halving
			// to 4 gives 1000x750, but 8 gives 500x375, and 375 is below 422. Against 800x600, 4
			// gives 1000x750, while 8 gives 500, which is below 800.
			assertEquals(c[0] + "x" + c[1], c[2], ImageViewFragment.calculateInSampleSize(options, pane[0], pane[1]));
		}
		options.outWidth = 4000;
		options.outHeight = 3000;
		assertEquals(4, ImageViewFragment.calculateInSampleSize(options, 800, 600));
	}

	@Test
	public void editedImageIsWrittenOverItsFileInTheFormatItsNameGives() throws Exception {
		File jpg = image("a.jpg", 100, 100, Bitmap.CompressFormat.PNG);
		// Each file holds the other format, so the save can only match the extension if it writes
		// by name.
		File png = image("b.png", 100, 100, Bitmap.CompressFormat.JPEG);
		MainActivity activity = startApp();
		view(activity, "a.jpg");
		save(edit(activity));
		// The saved bytes start the way a file of the format named by the extension does, not the
		// way the file was written here.
		assertEquals("FFD8", header(jpg).substring(0, 4));
		activity.onBackPressed();
		idle();
		view(activity, "b.png");
		save(edit(activity));
		assertEquals("89504E47", header(png));
	}

	// ---- failed saves ----

	@Test
	public void editedImageThatCannotBeWrittenIsReportedNotSaved() throws Exception {
		File png = image("b.png", 100, 100, Bitmap.CompressFormat.PNG);
		MainActivity activity = startApp();
		view(activity, "b.png");
		ImageEditFragment editor = edit(activity);
		assertTrue(png.delete() && png.getParentFile().delete()); // the folder is removed while the image is open
		save(editor);
		// Saving over a path whose folder is gone reports no_data.
		assertEquals(activity.getString(R.string.no_data), toastText());
	}

	@Test
	public void encryptedImageThatCannotBeWrittenOrCopiedIsReportedAndTheNoteKept() throws Exception {
		File secret = image("secret.png.enc", 50, 40, null);
		String before = new String(Files.readAllBytes(secret.toPath()));
		MainActivity activity = startApp();
		ImageViewFragment viewer = view(activity, "secret.png.enc");
		viewer.passwordInput.setText("pw");
		viewer.passwordDialog.findViewById(R.id.btn3).performClick();
		ImageEditFragment editor = edit(activity);
		File internal = new File(activity.getFilesDir(), "secret.png.enc");
		// A directory with the private copy's name blocks writing that copy.
		assertTrue(internal.mkdirs()); // the private copy can't be written
		save(editor);
		assertEquals(activity.getString(R.string.no_data), toastText());
		// The failed save leaves the encrypted file byte-for-byte as it was.
		assertEquals(before, new String(Files.readAllBytes(secret.toPath())));

		ShadowToast.reset();
		assertTrue(internal.delete() && secret.delete() && secret.getParentFile().delete()); // then the folder is removed
		save(editor);
		assertEquals(activity.getString(R.string.no_data), toastText());
	}
}
