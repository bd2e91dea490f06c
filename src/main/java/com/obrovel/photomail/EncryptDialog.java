/*
 * Collects a password twice, plus a name when the note has none, then hands a Bundle with "pswd"
 * and "noteName" to the fragment shown in R.id.note, chosen by noteType. EncryptSaveListener fills
 * in noteName from the name field and calls submit, and in the named variant the Done key on the
 * password field calls submit directly. A mismatch, a blank field or an exception during the
 * hand-off shows the error_password toast and keeps the dialog open.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class EncryptDialog extends DialogFragment implements TextView.OnEditorActionListener {
	/**
	 * Static, so EncryptSaveListener reads it through the class; each new dialog overwrites it
	 * from its "noteType" argument.
	 */
	static int noteType;	
	private TextView titleView;
	private EditText passwordEdit;
	EditText nameEdit;
	private EditText confirmEdit;
	/**
	 * Taken from the arguments. An empty value selects the layout with a name field and is later
	 * replaced by EncryptSaveListener.
	 */
	String noteName;


	final void submit() {
		// Both entries are trimmed, so " abc" and "abc " count as a match.
		final String password = passwordEdit.getText().toString().trim(), confirm = confirmEdit.getText().toString().trim();
		if (noteName.length() > 0 && password.length() > 0 && password.equals(confirm)) {
			try {
				final Bundle bundle = new Bundle();
				bundle.putString("pswd", password);
				bundle.putString("noteName", noteName);
				Fragment fragment;
				// The fragment in R.id.note is cast to the class for the type: 1 NoteEditFragment,
				// 2 ImageEditFragment, 4 ChecklistFragment, 6 NoteFragment. A failed cast lands in
				// the catch, and other types pass nothing on but still dismiss.
				switch (noteType) {
				case 1:
					fragment = getFragmentManager().findFragmentById(R.id.note);
					((NoteEditFragment) fragment).saveEncrypted(bundle);
					break;
				case 2:
					fragment = getFragmentManager().findFragmentById(R.id.note);
					((ImageEditFragment) fragment).loadFromArguments(bundle);
					break;
				case 4:
					fragment = getFragmentManager().findFragmentById(R.id.note);
					((ChecklistFragment) fragment).initFromBundle(bundle);
					break;
				case 6:
					fragment = getFragmentManager().findFragmentById(R.id.note);
					((NoteFragment) fragment).encryptNote(bundle);
					break;
				}
				dismiss();
			} catch (Exception e) {
				AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.error_password));
			}
		} else {
			AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.error_password));
		}
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		noteName = arguments.getString("noteName");
		noteType = arguments.getInt("noteType");

		View rootView;
		// A note without a name gets the three-field layout so the user can name it. A named note
		// gets only the two password fields and shows its base name in the title.
		if (noteName.trim().length() == 0) {
			rootView = inflater.inflate(R.layout.diag_enter3txt3, container);
			titleView = (TextView) rootView.findViewById(R.id.title);
			titleView.setText(getString(R.string.encrypt) + ": ");
			nameEdit = (EditText) rootView.findViewById(R.id.txt1);
			nameEdit.setHint(getString(R.string.name));
			passwordEdit = (EditText) rootView.findViewById(R.id.txt2);
			passwordEdit.setHint(R.string.password);
			passwordEdit.requestFocus();
			confirmEdit = (EditText) rootView.findViewById(R.id.txt3);
			confirmEdit.setHint(R.string.confirm_password);
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			// Called after the password field's focus request, so focus ends on the name field.
			nameEdit.requestFocus();
		} else {
			rootView = inflater.inflate(R.layout.diag_enter2txt3, container);
			titleView = (TextView) rootView.findViewById(R.id.title);
			titleView.setText(getString(R.string.encrypt) + ": " + AppUtils.getBaseName(noteName));
			passwordEdit = (EditText) rootView.findViewById(R.id.txt1);
			passwordEdit.setHint(R.string.password);
			passwordEdit.requestFocus();
			confirmEdit = (EditText) rootView.findViewById(R.id.txt2);
			confirmEdit.setHint(R.string.confirm_password);
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			// Only this variant lets the keyboard's Done key on the first password field submit.
			passwordEdit.setOnEditorActionListener(this);
		}

		final Button btnCancel = (Button) rootView.findViewById(R.id.btn1);
		btnCancel.setText(getString(R.string.cancel));
		btnCancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btnCancel.setOnClickListener(new EncryptCancelListener(this));

		final Button btnInfo = (Button) rootView.findViewById(R.id.btn2);
		btnInfo.setText(getString(R.string.help));
		btnInfo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.help, 0, 0);
		btnInfo.setOnClickListener(new EncryptHelpListener(this));

		final Button btnSaveFile = (Button) rootView.findViewById(R.id.btn3);
		btnSaveFile.setText(getString(R.string.save));
		btnSaveFile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btnSaveFile.setOnClickListener(new EncryptSaveListener(this));

		return rootView;
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			submit();
			handled = true;
		}
		return handled;
	}
}
