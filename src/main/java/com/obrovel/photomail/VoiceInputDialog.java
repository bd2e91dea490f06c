/*
 * Runs speech recognition for a note and writes the first recognized phrase into it. onCreate
 * reads the note name, body, cursor position and editing flag from the arguments and launches the
 * recognizer at once; its reply arrives in onActivityResult. When editing, the phrase is inserted
 * into the body at the cursor; otherwise it is appended to the named note, and then the note, or
 * its folder when the name is blank, is shown. The dialog closes itself after every reply, whether
 * or not a phrase was used.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

public class VoiceInputDialog extends DialogFragment {

	private String noteName = "";
	private String noteBody = "";
	private boolean editing = false;
	private int cursorStart = 0;

	private void startVoiceInput() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.voice_reg_prompt));

		// Request code 1 is the value onActivityResult checks to recognise this reply; starting
		// from the fragment routes the result back to this fragment.
		startActivityForResult(intent, 1);
	}

	private void openNote() {
		// Show the note, or its folder when there is no note name
		if (noteName.trim().length() > 0) {
			Bundle noteArgs = new Bundle();
			noteArgs.putString("noteName", noteName);
			noteArgs.putString("notePath", FolderFragment.folderPath + "/" + noteName);

			NoteViewFragment noteView = NoteViewFragment
					.newInstance(noteArgs);

			getFragmentManager()
					.beginTransaction()
					.replace(R.id.note, noteView, "fragTextView").commit();
		} else {
			// On two-pane layouts the note pane is cleared and the folder list goes into the
			// content pane; on a single pane the folder takes the note slot instead.
			if (getResources().getBoolean(R.bool.has_two_panes)) {
				ActionBarTitleFragment blank = new ActionBarTitleFragment();

				getFragmentManager()
						.beginTransaction()
						.replace(R.id.note, blank, "fragEmpty")
						.commit();

				Bundle folderArgs = new Bundle();
				folderArgs.putString("folderPath", FolderFragment.folderPath);

				FolderFragment folder = FolderFragment.newInstance(folderArgs);
				folder.setArguments(folderArgs);

				getFragmentManager()
						.beginTransaction()
						.replace(R.id.content, folder, "fragFolder")
						.commit();
			} else {
				Bundle folderArgs = new Bundle();
				folderArgs.putString("folderPath", FolderFragment.folderPath);

				FolderFragment folder = FolderFragment.newInstance(folderArgs);
				folder.setArguments(folderArgs);

				getFragmentManager()
						.beginTransaction()
						.replace(R.id.note, folder, "fragFolder").commit();
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {

			if (requestCode == 1 && data != null) {
				ArrayList<String> spokenText = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				// Only the top result at index 0 is used; in editing mode the note is not reopened
				// afterwards.
				if (editing) {
					AppUtils.insertNote(noteName, noteBody,
							spokenText.get(0), cursorStart, getActivity());
				} else {
					AppUtils.appendNote(noteName, spokenText.get(0),
							getActivity());
					openNote();
				}
			} else {
				AppUtils.showWarningToast(getActivity(), getActivity(),
						getString(R.string.no_voice));
			}

			// Reached only if nothing above throws; otherwise the catch warns and closes it.
			dismiss();

		} catch (Exception e) {
			// No results in the data (none or an empty list): say so and close, as for no data
			AppUtils.showWarningToast(getActivity(), getActivity(),
					getString(R.string.no_voice));
			dismiss();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
		setStyle(style, theme);

		// Arguments must be set before the fragment is created; each missing key leaves its field
		// at the default of empty text, zero or false.
		Bundle arguments = getArguments();

		if (arguments.containsKey("noteName")) {
			noteName = arguments.getString("noteName");
		}

		if (arguments.containsKey("noteBody")) {
			noteBody = arguments.getString("noteBody");
		}

		if (arguments.containsKey("cursorStart")) {
			cursorStart = arguments.getInt("cursorStart");
		}

		if (arguments.containsKey("isEditing")) {
			editing = arguments.getBoolean("isEditing");
		}

		startVoiceInput();
	}
}
