/*
 * Runs the photo note flow. onCreate shows a name dialog filled with a short timestamp,
 * SaveNoteListener sets noteName and calls captureImage, and the camera writes its picture
 * straight to that file in the current folder. On a good result, onActivityResult shows a spinner
 * and starts ImageSaveThread, which shrinks and rewrites the file off the main thread and then
 * posts to ImageSaveHandler. The package fields are the state shared with those listeners, the
 * thread and the handler.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

public class PhotoNoteFragment extends Fragment {



	/**
	 * Set by each newInstance call to the fragment it returns.
	 */
	private static PhotoNoteFragment currentInstance;

	/**
	 * The typed name with illegal characters removed and without the .png suffix.
	 */
	String nameText;
	/**
	 * The file name in FolderFragment.folderPath, nameText plus ".png". SaveNoteListener sets it
	 * before captureImage; the save thread and the handler read it.
	 */
	String noteName;
	EditText nameEdit;
	Dialog dialog;
	/**
	 * Written by the save thread and read by the handler on the main thread; it is null when
	 * decoding failed.
	 */
	Bitmap bitmap;
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * The note pane's size in pixels, measured by the save thread and used as the smallest size
	 * the scaled bitmap may have.
	 */
	int imageWidth;
	int imageHeight;

	private Intent captureIntent;
	private Thread saveThread;
	private Uri imageUri;

	/**
	 * Doubles the sample size while both halved dimensions, divided by it, stay above the request.
	 * For example, 4000x3000 into 1080x720 gives halves 2000 and 1500: at 1 both exceed, so it
	 * becomes 2; at 2, 1000 is not above 1080, so 2 is returned and the decode is 2000x1500. An
	 * image no larger than the request in both sides returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {

				inSampleSize *= 2;

			}
		}
		return inSampleSize;
	}

	/**
	 * Decodes in two passes, first the size only and then the pixels at the sample size, and
	 * returns null if the file cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(String path,
			int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// In this pass decodeFile returns null and only fills outWidth and outHeight, which
		// calculateInSampleSize reads.
		options.inJustDecodeBounds = true;
		try {
			bmp = BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
		}

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		// This must be reset; otherwise the second pass would again return no pixels.
		options.inJustDecodeBounds = false;
		try {
			bmp = BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
		}
		return bmp;
	}

	public static PhotoNoteFragment newInstance(Bundle args) {

		currentInstance = new PhotoNoteFragment();
		currentInstance.setArguments(args);

		return currentInstance;
	}

	final void captureImage() {
		imageUri = Uri.parse("file://" + FolderFragment.folderPath + "/" + noteName);
		captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(captureIntent, 1);
	}

	/**
	 * Two-pane layouts put the title fragment in the note pane and add a folder list to the
	 * content pane. One-pane layouts replace the note pane with the folder list. Any exception is
	 * swallowed.
	 */
	final void showFolder() {

		try {

			if (getResources().getBoolean(R.bool.has_two_panes)) {

				ActionBarTitleFragment actionbarFrag = new ActionBarTitleFragment();
				getFragmentManager().beginTransaction().replace(R.id.note, actionbarFrag, "fragEmpty")
						.commit();
				Bundle folderArgs = new Bundle();
				folderArgs.putString("folderPath", FolderFragment.folderPath);
				FolderFragment folderFrag = FolderFragment.newInstance(folderArgs);
				folderFrag.setArguments(folderArgs);
				getFragmentManager().beginTransaction().add(R.id.content, folderFrag, "fragFolder")
						.commit();

			} else {

				Bundle folderArgs = new Bundle();
				folderArgs.putString("folderPath", FolderFragment.folderPath);
				FolderFragment folderFrag = FolderFragment.newInstance(folderArgs);
				folderFrag.setArguments(folderArgs);
				getFragmentManager().beginTransaction().replace(R.id.note, folderFrag, "fragFolder")
						.commit();

			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture saves nothing and shows the folder list again. The name was free, so
		// the empty file the platform makes for the camera on newer systems is dropped.
		if (resultCode != Activity.RESULT_OK) {
			new File(FolderFragment.folderPath, noteName).delete();
			showFolder();
			return;
		}
		// The spinner stays until ImageSaveHandler receives the thread's message.
		try {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getActivity().getString(R.string.loading) + " ...");
			progressDialog.show();
			// The handler is created before the thread starts because the thread posts to it when
			// it ends, whether or not saving worked.
			handler = new ImageSaveHandler(this);
			saveThread = new ImageSaveThread(this);
			saveThread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * The name dialog opens as soon as the fragment is created. Its save and cancel buttons go to
	 * SaveNoteListener and CancelNoteListener.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.diag_entertxt2);

		nameEdit = (EditText) dialog.findViewById(R.id.txt);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// The default name is a short timestamp; a clash with an existing note is caught by
		// SaveNoteListener.
		nameText = AppUtils.getShortTimestamp();
		nameEdit.setText(nameText);

		Button saveButton = (Button) dialog.findViewById(R.id.btn2);
		saveButton.setText(getString(R.string.save));
		saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		saveButton.setOnClickListener(new SaveNoteListener(this));

		Button cancelButton = (Button) dialog.findViewById(R.id.btn1);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelButton.setOnClickListener(new CancelNoteListener(this));

		title.setText(getString(R.string.saveas));

		dialog.show();

	}

}
