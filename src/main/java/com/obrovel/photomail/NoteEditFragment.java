/*
 * Lets the user type or change one note and writes it into the folder held in
 * FolderFragment.folderPath. onCreate takes the note name and password from the arguments.
 * onCreateView builds the title and body fields and loads an existing note. The options menu
 * drives saving, encryption, voice input, cancelling and help. A save writes the text to the
 * app-private file "notefile", copies that file's bytes into the folder, and then swaps the folder
 * list back into view.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Edits one note in FolderFragment.folderPath. Names ending in ".txt.enc" are decrypted on
 * load, and encrypted saves use the password.
 */
public class NoteEditFragment extends Fragment {

	private ScrollView scrollView;
	public String noteName;
	/**
	 * Key handed to CryptoUtil for both reading and writing. It comes from the "pswd" argument or
	 * from saveEncrypted.
	 */
	private String password = "";
	/**
	 * True when saves must encrypt and append ".enc". onCreate sets it for a non-blank password,
	 * and saveEncrypted always sets it.
	 */
	private boolean encrypted = false;
	public EditText titleInput;
	public EditText bodyInput;
	/**
	 * Stream over the private "notefile". It is opened and closed inside saveNote while its bytes
	 * are copied to the folder.
	 */
	FileInputStream tempInput = null;

	public static NoteEditFragment newInstance(Bundle args) {
		NoteEditFragment f = new NoteEditFragment();
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Returns to the folder list after a save. With two panes, the folder goes into the content
	 * pane and the note pane is emptied with an ActionBarTitleFragment tagged "fragEmpty". With
	 * one pane, the folder list replaces the note itself.
	 */
	private void showFolderPane() {
		boolean has_two_panes = getResources().getBoolean(
	            R.bool.has_two_panes);
		
		if(has_two_panes == true) {
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);
			FolderFragment folder = FolderFragment.newInstance(args);
			folder.setArguments(args);
			getFragmentManager().beginTransaction().replace(R.id.content, folder).commit();			
			
			ActionBarTitleFragment frag = new ActionBarTitleFragment();
			getFragmentManager().beginTransaction().replace(R.id.note, frag, "fragEmpty").commit();
		} else {
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);
			FolderFragment folder = FolderFragment.newInstance(args);
			folder.setArguments(args);
			getFragmentManager().beginTransaction().replace(R.id.note, folder).commit();
		}
	}
	
	/**
	 * Reads folderPath/noteName line by line and ends every line, the last included, with "\n", so
	 * a file holding "a\r\nb" becomes "a\nb\n". Names ending in ".txt.enc" go through
	 * CryptoUtil.decryptString with the current password before the text reaches bodyInput. Any
	 * exception stops the load where it occurs.
	 */
	public void loadNote() {
		String text = "";
		
		try {
			// The title field is for naming new notes, so it is hidden before reading, even if the
			// read later fails.
			titleInput.setVisibility(View.GONE);
			
			File inFile = new File(FolderFragment.folderPath + "/" + noteName);
			
			FileInputStream fis = new FileInputStream(inFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			String line = new String();
			
			while ((line = reader.readLine()) != null) {
				text = text + line + "\n";    	  
			}  
			
			if (noteName.endsWith(".txt.enc")) {
				text = CryptoUtil.decryptString(password, text);
			}
			
			bodyInput.setText(text);
			
            Typeface face=Typeface.createFromAsset(getActivity().getAssets(), AppSettings.fontFile);
            bodyInput.setTypeface(face);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Checks the name, writes the body (encrypted when needed) to the app-private "notefile",
	 * copies that file into folderPath/noteName, and then shows the folder list. If any step
	 * throws, the remaining steps are skipped and the folder list is not shown.
	 */
	public void saveNote() {
		InputMethodManager imm =
				(InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(bodyInput.getWindowToken(), 0);

		try {
			// A new note needs a title. For an existing name the title field is ignored.
			if (noteName.trim().length() == 0 && titleInput.getText().toString().trim().length() == 0) {
				AppUtils.showWarningToast(this.getActivity(), this.getActivity(), getString(R.string.enter_name));
				return;
			}

			// Example: an empty noteName with the title "  Shopping " becomes "Shopping.txt".
			if (noteName.trim().length() == 0) {
				noteName = titleInput.getText().toString().trim() + ".txt";
			}
			
			FileOutputStream fos;
			OutputStreamWriter out;
			
			if (encrypted) {
				File file = new File(FolderFragment.folderPath + "/" + noteName);
				
				// The file is deleted under its name from before the suffix is added. Encrypting
				// "list.txt" therefore deletes "list.txt" and then writes "list.txt.enc". A name
				// already ending in ".enc" is deleted and rewritten under the same name.
				if (file.exists()) {
					file.delete();
				}
				
				if (!noteName.endsWith(".enc")) {
					noteName = noteName + ".enc";
				} 
				
				String encryptedText = CryptoUtil.encryptString(password, bodyInput.getText().toString());
				
				fos = getActivity().openFileOutput("notefile", Context.MODE_PRIVATE);
				out = new OutputStreamWriter(fos);
				out.write(encryptedText);
			} else {
				fos = getActivity().openFileOutput("notefile", Context.MODE_PRIVATE);
				out = new OutputStreamWriter(fos);
				out.write(bodyInput.getText().toString());
			}
			
			out.flush();
			out.close();			
			fos.close();
			
			// createNewFile leaves an existing file in place, and the FileOutputStream below
			// truncates it before the copy.
			File data = new File(FolderFragment.folderPath + "/" + noteName);
			data.createNewFile();
			
			tempInput = getActivity().openFileInput("notefile");
			
			BufferedOutputStream outStream = 
					new BufferedOutputStream(new FileOutputStream(data), 8000);
			
			byte[] buf = new byte[1024];
			
			int len;

			// Copies in chunks of up to 1024 bytes until read returns -1 at end of file. An empty
			// "notefile" copies nothing and leaves the target empty.
			while ((len = tempInput.read(buf)) > 0) {
				outStream.write(buf, 0, len);
			}		 

			outStream.flush();
			outStream.close();
			tempInput.close();
			
			showFolderPane();
		} catch (Exception e) {}
	}
	
	/**
	 * Forces an encrypted save. It first replaces this fragment's name and password with the
	 * "noteName" and "pswd" values, then calls saveNote.
	 */
	public void saveEncrypted(Bundle args) {
		noteName = args.getString("noteName");
		password = args.getString("pswd");
		encrypted = true;		
		saveNote();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();

		if (args != null) {
			noteName = args.getString("noteName");
			password = args.getString("pswd");
			// NoteViewFragment passes a single space as the password for plain notes. Trimming
			// makes that empty, so such notes stay unencrypted here.
			if (password.trim().length() > 0) {
				encrypted = true;
			}			
		}
		setHasOptionsMenu(true);
	}
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // Clearing first removes any items already in the menu, so only one of the two edit menus
      // shows, chosen by the encrypted flag.
      menu.clear();
      if (encrypted) {
          inflater.inflate(R.menu.frag_text_edit_encrypted, menu);  
      } else {
          inflater.inflate(R.menu.frag_text_edit, menu); 
      }
      super.onCreateOptionsMenu(menu, inflater);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		ActionBar navBar = getActivity().getActionBar();
		LayoutInflater navInflater = getActivity().getLayoutInflater();

		View v = navInflater.inflate(R.layout.frag_textview_bar, null);
		navBar.setCustomView(v);
		navBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		final TextView ttl = (TextView) v.findViewById(R.id.title);

		ttl.setInputType(InputType.TYPE_CLASS_TEXT);
		ttl.setTextColor(getResources().getColor(R.color.actionbar_ttl));
		ttl.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));

		// The bar title is the folder path with the root part removed, then "/" and the note's
		// base name. With root "/sdcard/notes" and folder "/sdcard/notes/work", it starts with
		// "/work/".
		ttl.setText(FolderFragment.folderPath.replace(AppSettings.rootDirPath, "") + "/" + AppUtils.getBaseName(this.noteName));
		navBar.show();

		scrollView = new ScrollView(getActivity());
		scrollView.setFadingEdgeLength(50);
		scrollView.setBackgroundColor(AppSettings.backgroundColor);

      LinearLayout innerLayout = new LinearLayout(getActivity());

      innerLayout.setOrientation(LinearLayout.VERTICAL);
      LayoutParams lp = new LayoutParams(
    		  LayoutParams.MATCH_PARENT,
    		  LayoutParams.MATCH_PARENT);
      innerLayout.setLayoutParams(lp);

      this.titleInput = new EditText(getActivity());
      this.titleInput.setInputType(InputType.TYPE_CLASS_TEXT);
      this.titleInput.setTextSize(AppSettings.textSize);
      this.titleInput.setBackgroundColor(AppSettings.backgroundColor);
      this.titleInput.setTextColor(AppSettings.textColor);
      this.titleInput.setHint(R.string.title);
      this.titleInput.setHintTextColor(
    		  getResources().getColor(R.color.diag_enterok_hint));
      Typeface face=Typeface.createFromAsset(getActivity().getAssets(), AppSettings.fontFile);
      this.titleInput.setTypeface(face);

      this.bodyInput = new EditText(getActivity());
      this.bodyInput.setTextColor(AppSettings.textColor);
      this.bodyInput.setBackgroundColor(AppSettings.backgroundColor);
      this.bodyInput.setTextSize(AppSettings.textSize);
      this.bodyInput.setLineSpacing(AppSettings.lineSpacing, 1);
      this.bodyInput.setHorizontallyScrolling(false);
      this.bodyInput.setHint(R.string.note);
      this.bodyInput.setHintTextColor(
    		  getResources().getColor(R.color.diag_enterok_hint));
      this.bodyInput.setTypeface(face);


      innerLayout.addView(this.titleInput);
      innerLayout.addView(this.bodyInput);

      this.scrollView.addView(innerLayout);

      // Both input fields must exist before this call, because loadNote hides titleInput and fills
      // bodyInput. A new note with an empty name skips loading.
      if (this.noteName.length() > 0) loadNote();

	  return scrollView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.save:
			saveNote();
			break;
			
		case R.id.encrypt:
			// For an unnamed note, the title is cleaned by AppUtils.removeIllegalChars and given
			// ".txt.enc". A blank title yields exactly ".txt.enc", which the next check rejects.
			if (noteName.length() == 0) {
				noteName = titleInput.getText().toString().trim();
				noteName = AppUtils.removeIllegalChars(noteName);
				noteName = noteName + ".txt.enc";
			}
			
			if (noteName.equals(".txt.enc")) {
				AppUtils.showWarningToast(this.getActivity(), this.getActivity(), getString(R.string.enter_name));
				break;
			}
			
			// The encryption dialog receives the chosen name and note type 1; no file is written
			// in this method.
			Bundle encryptBundle = new Bundle();
			encryptBundle.putString("noteName", noteName);
			encryptBundle.putInt("noteType", 1);
			EncryptDialog encryptDialog = new EncryptDialog();
			encryptDialog.setArguments(encryptBundle);
			encryptDialog.show(getFragmentManager(), "diagFragEncrypt");
			
			break;
			
		case R.id.voice:
			VoiceInputDialog voiceDialog = new VoiceInputDialog();
			Bundle voiceBundle = new Bundle();
			voiceBundle.putString("noteName", noteName);
			voiceBundle.putString("noteBody", bodyInput.getText().toString());
			voiceBundle.putInt("cursorStart", bodyInput.getSelectionStart());
			voiceBundle.putBoolean("isEditing", true);
			voiceDialog.setArguments(voiceBundle);
			voiceDialog.show(getFragmentManager(), "diagFragVoice");
			
			break;

		case R.id.cancel:
			// Cancelling writes nothing. With two panes the note pane is emptied and the folder
			// pane is left as is. With one pane the folder list, tagged "fragFolder", takes the
			// note's place.
			boolean has_two_panes = getResources().getBoolean(
		            R.bool.has_two_panes);
			
			if (has_two_panes) {
				ActionBarTitleFragment emptyFrag = ActionBarTitleFragment.newInstance(new Bundle());
				getFragmentManager().beginTransaction().replace(R.id.note, emptyFrag).commit();
			} else {
				Bundle args = new Bundle();
				args.putString("folderPath", FolderFragment.folderPath);
				FolderFragment folder = FolderFragment.newInstance(args);
				folder.setArguments(args);
				getFragmentManager().beginTransaction().replace(
						R.id.note, folder, "fragFolder").commit();
			}
			
			break;

		case R.id.help:
			Bundle helpBundle = new Bundle();
			helpBundle.putString("helpText", getString(R.string.hlp_textedit));
			HelpDialog dia = new HelpDialog();
			dia.setArguments(helpBundle);
			dia.show(getFragmentManager(), "diagFragInfo");
			break;	

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
	}
}
