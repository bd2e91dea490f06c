/*
 * Displays and edits one checklist note kept as a flat run of separator-delimited fields, ten per
 * item, in the folder held by FolderFragment.folderPath. The items live in ten parallel arrays
 * indexed by position. transformItems fills them from the note file, decrypting when a password is
 * set, and can cut one item out or insert the pending one. saveChecklist writes them back through
 * the private "checklist" file, which copyToNoteFile then copies over the note. Item changes run
 * in a fixed order: reshape or edit the arrays, save, then refreshList rereads the file and
 * rebuilds the adapter. In viewing mode a tap toggles an item's state; in editing mode it opens an
 * item menu, and onActivityCreated builds every dialog before deciding whether to ask for a name
 * or a password, or to load directly.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ListFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Shows one checklist note as a list. Each item is stored as ten separator-delimited fields:
 * state, name, stamp, background color, edit-mode background color, text color, comment, tag,
 * label and color.
 */
public class ChecklistFragment extends ListFragment {

	/**
	 * Note file name, relative to FolderFragment.folderPath. saveChecklist rewrites its extension
	 * to .chk.txt or .chk.txt.enc according to encrypted, and the encrypt menu item cuts it down
	 * to the base name.
	 */
	String noteFileName;
	Dialog addItemDialog;
	EditText nameInput, commentInput, editNameInput, editCommentInput, saveNameInput, passwordInput, commentTextInput;
	Dialog saveAsDialog;
	Dialog commentDialog;
	Dialog passwordDialog;
	Dialog itemMenuDialog;
	TextView itemMenuTitle;
	private TextView deleteItemText;
	TextView deleteConfirmText;
	Dialog deleteConfirmDialog;
	Dialog deleteItemDialog;
	Dialog editItemDialog;
	
	private ChecklistAdapter listAdapter;
	/**
	 * Fields per item. Every parse divides the split field count by this, and every serialization
	 * writes exactly this many fields per item, each followed by the separator.
	 */
	private int itemFieldCount = 10;
	/**
	 * A second copy of the item fields, filled only by loadItems from the note as read.
	 * transformItems and saveChecklist work on the arrays below instead.
	 */
	private String[] checkNames, checkStamps, checkBackgroundColors, checkEditBackgroundColors, checkTextColors, checkComments, checkTags, checkLabels, checkColors;
	/**
	 * Parallel item arrays: the same index in each of these and in stamps, tags, labels, colors
	 * and states describes one item, so transformItems always replaces all ten together with equal
	 * lengths. They stay null until the first parse, which saveChecklist checks through names.
	 */
	public String[] names, backgroundColors, editBackgroundColors, textColors, comments;
	private String[] stamps, tags, labels, colors;
	private String[] checkStates; 
	String[] states;
	/**
	 * Row last tapped in editing mode. onListItemClick sets it before showing the item menu titled
	 * with that item's name.
	 */
	int selectedIndex;
	
	/**
	 * Whole plain text of the note, with each line's "\n" restored. On the encrypted load path
	 * onActivityCreated stores the decrypted text here before calling loadItems, which parses it
	 * without rereading the file.
	 */
	private String fileContent = "";
	/**
	 * An empty or blank value means a plain note. Any other value sets encrypted in onCreate and
	 * initFromBundle and is passed to CryptoUtil for both encryption and decryption.
	 */
	String password = "";
	/**
	 * Written after every field, including the last field of each item. Because of that trailing
	 * separator, String.split drops the final empty string and yields whole groups of ten.
	 */
	String separator = "\u221e";
	/**
	 * One serialized item read by transformItems("insert"). It needs ten fields, and its first
	 * field is flipped between checked and uncheck when it is inserted.
	 */
	private String pendingItem = "";
	String newItemName;
	/**
	 * Chosen from the "isEditing" argument. It switches the options menu, what a tap does, the
	 * background, and whether onPause swaps in an empty title fragment.
	 */
	boolean editing = false;
	/**
	 * Derived only from password, never from the file suffix.
	 */
	boolean encrypted = false;

	//Stream objects
	FileInputStream inputStream = null;
	FileOutputStream outputStream = null;
	OutputStreamWriter writer = null;
	InputStreamReader reader = null;
	
	/**
	 * onCreate reads the arguments: "noteName", plus optional "isEditing" and "pswd".
	 */
	public static ChecklistFragment newInstance(Bundle args) {
    	ChecklistFragment fragment = new ChecklistFragment();
    	fragment.setArguments(args);
        return fragment;
    }
	
	/**
	 * Rebinds the fragment to a note and password from the bundle, then rewrites the current
	 * arrays to the note under that password, so a new password re-encrypts it and an empty one
	 * writes plain text. "pswd" must be present, because a missing key gives null and trim would
	 * throw. The save runs before showFolder, while this fragment is still attached.
	 */
	public void initFromBundle(Bundle bundle) {
		noteFileName = bundle.getString("noteName");
		password = bundle.getString("pswd");
		if (password.trim().length() > 0) encrypted = true;
		else
			encrypted = false;
		//Save items with the passed-in password
		saveChecklist("",AppSettings.checkItemPos);
		//Start with folder window open, not note content
		showFolder();
	}
	
	/**
	 * Serializes every item as ten fields, each followed by the separator, then adds addText:
	 * "bottom" appends it and "top" prepends it. Other values such as "" or "move" write only the
	 * arrays. addText must be a complete serialized item with its trailing separator, as
	 * transformItems("cut") returns. Example: arrays holding A and B, with C and "top", store C,
	 * A, B.
	 */
	public void saveChecklist(String addText, String addPos) {
		// add new item to internal file, then copy over to apps public note dir 
		String itemText="";
		// names is null until the first parse, and in that case only addText is written.
		if (names != null) {
			int noteCount = names.length;
			for (int i=0;i<noteCount;i++) {
				itemText += states[i] + separator + names[i] + separator + stamps[i] + separator +
						backgroundColors[i] + separator + editBackgroundColors[i] + separator + textColors[i] +
						separator + comments[i] + separator + tags[i] + separator + labels[i] + separator + colors[i] + separator;
			}
		}
		// An empty addText adds nothing at either end, so callers pass "" with any position to
		// save the arrays unchanged.
		if (addPos.equals("bottom")) {
			itemText+=addText;
		}
		if (addPos.equals("top")) {
			itemText=addText+itemText;
		}
		if (addPos.equals("move")) {
		}
		
		FileOutputStream fosAutoSave=null;
		OutputStreamWriter writer=null;
		try {
			fosAutoSave = getActivity().openFileOutput("checklist", Context.MODE_PRIVATE);
			// get an OutputStreamWriter for above stream for writing to temp Internal file
			writer = new OutputStreamWriter(fosAutoSave);
			// Encrypted text goes to the same private file. The note name takes the .chk.txt.enc
			// suffix, so copyToNoteFile writes the encrypted name and then deletes the plain one.
			if (encrypted) {
				String encryptedText = CryptoUtil.encryptString(password,itemText);
				noteFileName = AppUtils.getBaseName(noteFileName) + ".chk.txt.enc";
				writer.write(encryptedText);
			}
			else {
				noteFileName = AppUtils.getBaseName(noteFileName) + ".chk.txt";
				writer.write(itemText);
			}
			// flush 
			writer.flush();
		} catch (Exception e) {
			// nothing whole to copy: keep the note file as it is
			AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
			// Returning here skips copyToNoteFile, so a failed write never reaches the note. The
			// finally block still closes both streams, and that close happens before the copy
			// below reads the file.
			return;
		} finally {
			//cleanup
			try { 
				// Closing the writer also closes fosAutoSave; the second close then has no further
				// effect.
				if (writer != null) writer.close();
	    		if (fosAutoSave != null) fosAutoSave.close();
			} catch (IOException e) {
				AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
			}	
		}			
		//now copy working file to the public note file
		copyToNoteFile(); 
	}
	
	/**
	 * Copies the private "checklist" file over the note file in the current folder. Opening the
	 * FileOutputStream truncates an existing note; an exception leaves the copy unfinished, closes
	 * the streams and shows a notice.
	 */
	public void copyToNoteFile() {
		// Kept outside the try so the catch can close whichever stream was opened.
		BufferedOutputStream bos = null;
    	//copy items file back to note file
    	try {
			// Reads the private file that saveChecklist has just written and closed. The stream is
			// stored in the field, not a local.
			inputStream = getActivity().openFileInput("checklist");   	
			// write to note file from the internal file
			File file = new File(FolderFragment.folderPath + "/" + noteFileName);
			// createNewFile returns false without error when the note already exists; the copy
			// below then overwrites it.
			file.createNewFile();
        	bos = new BufferedOutputStream(new FileOutputStream(file),8000);       		
    		byte buf[] = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop. Chunks of up to 1024 bytes pass
            // through the 8000-byte buffer.
            while ((len = inputStream.read(buf)) > 0)
            	bos.write(buf, 0, len);
            bos.flush();
            bos.close();
            inputStream.close();
            // Runs only after a complete copy, so the plain sibling survives if writing the
            // encrypted note fails.
            if (encrypted) {
            	//Delete unencrypted .txt file
            	new File(FolderFragment.folderPath + "/" + AppUtils.getBaseName(noteFileName) + ".chk.txt").delete();
            }
    	} catch (Exception e) {
    		AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
    		try { if (bos != null) bos.close(); if (inputStream != null) inputStream.close(); } catch (IOException e2) {}
    	}
    }

	/**
	 * Rereads the note into the arrays and hands a new ChecklistAdapter built on this fragment to
	 * the list. Any exception, including the IllegalStateException that transformItems raises for
	 * a failed decryption, is swallowed here and leaves the previous adapter in place.
	 */
	public void refreshList() {
		try {
			transformItems("none",0); //just load actual file
			if (listAdapter != null) { listAdapter = null; }
			//create new list adapter from parsed note list file
			listAdapter = new ChecklistAdapter(this);
			setListAdapter(listAdapter);
		} catch (Exception e) {}
	}
	
	/**
	 * Reads the note, decrypting it if encrypted, and rebuilds the ten arrays according to dir.
	 * "none" loads the items as stored, "cut" removes item itemIndex and returns it serialized,
	 * and "insert" places pendingItem at itemIndex with its state toggled. Other values only
	 * reread fileContent. When the file is missing nothing changes, and the method returns "" in
	 * every case except a cut.
	 */
	public String transformItems(String dir, int itemIndex) {
		// to parse text and cut out note by index position, and return note as string
		String returnString = "";
		File file = new File(FolderFragment.folderPath + "/" + noteFileName);
		if (file.exists()) {
			try	{
	    		// Cleared first so text from an earlier read is not appended to.
	    		fileContent = "";
	    		FileInputStream inputStream = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(inputStream);
    			BufferedReader reader = new BufferedReader(isr);
    			String tgtLine= new String();
    			
    			// readLine strips line ends, so each line gets "\n" back; a last line without one
    			// still ends up with one.
    			if (!encrypted) {
    				while ((tgtLine = reader.readLine()) != null) {
    					fileContent += tgtLine + "\n";
    				}
    			}
    			else {
    				try {
    					//check/decode encrypted string values
    					String line = "";
    					// The ciphertext is rebuilt line by line in the same way before
    					// decrypting.
    					while ((tgtLine = reader.readLine()) != null) {
    						line += tgtLine + "\n";
    					}
    					// A decryption failure shows the folder view and goes on to the caller,
    					// so a wrong password reaches PasswordSubmitListener's warning.
    					fileContent = CryptoUtil.decryptString(password,line);
					} catch (Exception e) {
					   	showFolder();
					   	throw new IllegalStateException(e);
					}	
    			}
			} catch(FileNotFoundException e) {
				// After a read error fileContent keeps whatever was read, and parsing below still
				// runs on it.
				AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
			} catch (IOException e) {
				AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
			}
			//now parse text into arrays
			try {
				// Items are taken in groups of ten, and integer division drops an incomplete last
				// group. Example: 23 fields give 2 items, and the last 3 fields are ignored.
				String[] itemFields = fileContent.split(separator);
				int pos1 = 0;
				if (dir.equals("none")) {
					// Example: 30 fields make arrays of length 3, and item i comes from fields
					// 10*i to 10*i+9.
					states= new String[itemFields.length/itemFieldCount];
					names= new String[itemFields.length/itemFieldCount];
					stamps= new String[itemFields.length/itemFieldCount];
					backgroundColors= new String[itemFields.length/itemFieldCount];
					editBackgroundColors= new String[itemFields.length/itemFieldCount];
					textColors= new String[itemFields.length/itemFieldCount];
					comments= new String[itemFields.length/itemFieldCount];
					tags= new String[itemFields.length/itemFieldCount];
					labels= new String[itemFields.length/itemFieldCount];
					colors= new String[itemFields.length/itemFieldCount];
					//fill arrays from textstring 
					for (int i=0;i<itemFields.length/itemFieldCount;i++) {
						states[i]=itemFields[pos1];
						names[i]=itemFields[pos1+1];
						stamps[i]=itemFields[pos1+2];
						backgroundColors[i]=itemFields[pos1+3];
						editBackgroundColors[i]=itemFields[pos1+4];
						textColors[i]=itemFields[pos1+5];
						comments[i]=itemFields[pos1+6];
						tags[i]=itemFields[pos1+7];
						labels[i]=itemFields[pos1+8];
						colors[i]=itemFields[pos1+9];
						pos1+=itemFieldCount;
					}
				}
				// Example: 30 fields and itemIndex 1 give arrays of length 2. The first loop
				// copies fields 0–9 to index 0, pos1 then skips from 10 to 20, the second loop
				// copies fields 20–29 to index 1, and returnString rebuilds fields 10–19.
				// itemIndex must be below the stored count, or indexing throws into the catch
				// below with the arrays only partly filled.
				if (dir.equals("cut")) {
					//create array assuming deletion 
					int arrayCount = itemFields.length/itemFieldCount-1;
					states= new String[arrayCount];
					names= new String[arrayCount];
					stamps= new String[arrayCount];
					backgroundColors= new String[arrayCount];
					editBackgroundColors= new String[arrayCount];
					textColors= new String[arrayCount];
					comments= new String[arrayCount];
					tags= new String[arrayCount];
					labels= new String[arrayCount];
					colors= new String[arrayCount];
					//fill up array minus selected item
					for (int i=0;i<itemIndex;i++) {
						states[i]=itemFields[pos1];
						names[i]=itemFields[pos1+1];
						stamps[i]=itemFields[pos1+2];
						backgroundColors[i]=itemFields[pos1+3];
						editBackgroundColors[i]=itemFields[pos1+4];
						textColors[i]=itemFields[pos1+5];
						comments[i]=itemFields[pos1+6];
						tags[i]=itemFields[pos1+7];
						labels[i]=itemFields[pos1+8];
						colors[i]=itemFields[pos1+9];
						pos1+=itemFieldCount;
					}
					//skip over selected item
					pos1+=itemFieldCount;
					//fill up rest of array
					for (int i=itemIndex;i<arrayCount;i++) {
						states[i]=itemFields[pos1];
						names[i]=itemFields[pos1+1];
						stamps[i]=itemFields[pos1+2];
						backgroundColors[i]=itemFields[pos1+3];
						editBackgroundColors[i]=itemFields[pos1+4];
						textColors[i]=itemFields[pos1+5];
						comments[i]=itemFields[pos1+6];
						tags[i]=itemFields[pos1+7];
						labels[i]=itemFields[pos1+8];
						colors[i]=itemFields[pos1+9];
						pos1+=itemFieldCount;
					}
					//get selected item if send back option selected
					int startPos = itemIndex * itemFieldCount;
					// Ends with the separator, so saveChecklist can put it before or after the
					// other items without adding one.
					returnString = itemFields[startPos] + separator + itemFields[startPos+1] + separator + itemFields[startPos+2] + separator +
							itemFields[startPos+3] + separator + itemFields[startPos+4] + separator + itemFields[startPos+5] + separator +
							itemFields[startPos+6] + separator + itemFields[startPos+7] + separator + itemFields[startPos+8] + separator + itemFields[startPos+9] + separator;
				}
				// Example: 20 stored fields and itemIndex 1 give arrays of length 3. Stored item 0
				// goes to index 0, the pending item to index 1, and stored fields 10–19 to index
				// 2.
				if (dir.equals("insert")) {
					//re-split file content, making room for the pending item
					String[] storedFields = fileContent.split(separator);
					int arrayCount = storedFields.length/itemFieldCount + 1;
					states= new String[arrayCount];
					names= new String[arrayCount];
					stamps= new String[arrayCount];
					backgroundColors= new String[arrayCount];
					editBackgroundColors= new String[arrayCount];
					textColors= new String[arrayCount];
					comments= new String[arrayCount];
					tags= new String[arrayCount];
					labels= new String[arrayCount];
					colors= new String[arrayCount];
					int insertPos=0;
					for (;insertPos<itemIndex;insertPos++) {
						states[insertPos]=storedFields[pos1];
						names[insertPos]=storedFields[pos1+1];
						stamps[insertPos]=storedFields[pos1+2];
						backgroundColors[insertPos]=storedFields[pos1+3];
						editBackgroundColors[insertPos]=storedFields[pos1+4];
						textColors[insertPos]=storedFields[pos1+5];
						comments[insertPos] =storedFields[pos1+6];
						tags[insertPos]=storedFields[pos1+7];
						labels[insertPos]=storedFields[pos1+8];
						colors[insertPos]=storedFields[pos1+9];
						pos1+=itemFieldCount;
					}
					//parse pending item and toggle checked/uncheck status
					String[] pendingFields = pendingItem.split(separator);
					//toggle checked/uncheck 
					if (pendingFields[0].equals("checked")) pendingFields[0] = "uncheck"; else pendingFields[0] = "checked";
					// The flip treats only an exact "checked" as checked; any other first field
					// becomes "checked". pendingItem must split into at least ten fields, or this
					// indexing throws into the catch below.
					states[insertPos]=pendingFields[0];names[insertPos]=pendingFields[1];stamps[insertPos]=pendingFields[2];
					backgroundColors[insertPos]=pendingFields[3];editBackgroundColors[insertPos]=pendingFields[4];textColors[insertPos]=pendingFields[5];
					comments[insertPos]=pendingFields[6];
					tags[insertPos]=pendingFields[7];
					labels[insertPos]=pendingFields[8];
					colors[insertPos]=pendingFields[9];
					// pos1 goes on from where the first loop stopped, since the pending item takes
					// no stored fields.
					for (int i=itemIndex+1;i<arrayCount;i++) {
						states[i]=storedFields[pos1];
						names[i]=storedFields[pos1+1];
						stamps[i]=storedFields[pos1+2];
						backgroundColors[i]=storedFields[pos1+3];
						editBackgroundColors[i]=storedFields[pos1+4];
						textColors[i]=storedFields[pos1+5];
						comments[i]=storedFields[pos1+6];
						tags[i]=storedFields[pos1+7];
						labels[i]=storedFields[pos1+8];
						colors[i]=storedFields[pos1+9];
						pos1+=itemFieldCount;
					}
				}
			} catch (Exception e) {
				// Any parse failure ends here with the notice plus a suffix. The arrays are left
				// as far as they were filled.
				AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist) + "10");
			}
		}
		return returnString;
	}
  	
	/**
	 * The order matters: the cut shrinks the arrays and returns the item, the save writes it in
	 * front of the rest, and refreshList rereads the file. Example: items A, B, C with itemNum 2
	 * become C, A, B.
	 */
	void moveItemToTop(int itemNum) {
		String returnValue = transformItems("cut",itemNum);
		saveChecklist(returnValue,"top");
		refreshList();
	}
	
	/**
	 * Same steps as moveItemToTop, but the cut item is appended. Example: A, B, C with itemNum 0
	 * become B, C, A.
	 */
	void moveItemToBottom(int itemNum) {
		String returnValue = transformItems("cut",itemNum);
		saveChecklist(returnValue,"bottom");
		refreshList();
	}
	
	/**
	 * Builds every dialog first, so each exists before the load step at the end can show one. Then
	 * a blank noteFileName opens the save-as dialog. A .chk.txt.enc note is decrypted with the
	 * current password when editing or encrypted is set, and otherwise the password dialog opens.
	 * Any other name loads directly. Decrypt and parse failures on the encrypted path are
	 * swallowed and leave the list empty.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView lv = getListView();
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setOnItemLongClickListener(new ChecklistItemLongClickListener(this));

		commentDialog = new Dialog(getActivity());
		commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		commentDialog.setContentView(R.layout.diag_enterlines2);
		((TextView)commentDialog.findViewById(R.id.title_txt)).setText(getString(R.string.comment));
		commentTextInput = (EditText)commentDialog.findViewById(R.id.txt);
		Button btn = (Button)commentDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.cancel));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CloseCommentDialogListener(this));
		btn = (Button)commentDialog.findViewById(R.id.btn2);
		btn.setText(getString(R.string.save));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setOnClickListener(new UpdateChecklistItemListener(this));
		
		//Create checklist items dialog
		addItemDialog = new Dialog(getActivity());
		addItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addItemDialog.setContentView(R.layout.diag_enter2txt2);
		((TextView)addItemDialog.findViewById(R.id.title)).setText(getString(R.string.add_item));
		nameInput = (EditText)addItemDialog.findViewById(R.id.txt1);
		nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		nameInput.setHint(R.string.name);
		commentInput = (EditText)addItemDialog.findViewById(R.id.txt2);
		commentInput.setHint(R.string.comment);
		btn = (Button)addItemDialog.findViewById(R.id.btn2);
		btn.setText(getString(R.string.add));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setOnClickListener(new AddChecklistItemListener(this));
		btn = (Button)addItemDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.close));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CloseAddItemDialogListener(this));
	
		//Create delete item dialog
		deleteItemDialog = new Dialog(getActivity());
		deleteItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteItemDialog.setContentView(R.layout.diag_enter2);
		deleteItemText = (TextView)deleteItemDialog.findViewById(R.id.txt);
		btn = (Button)deleteItemDialog.findViewById(R.id.btn2);
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setText(getString(R.string.delete));
		btn.setOnClickListener(new EmptyClickListener(this));
		btn = (Button)deleteItemDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.cancel));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CloseDeleteItemDialogListener(this));
	
		//Create delete confirm dialog
		deleteConfirmDialog = new Dialog(getActivity());
		deleteConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteConfirmDialog.setContentView(R.layout.diag_enter2);
		deleteConfirmText = (TextView)deleteConfirmDialog.findViewById(R.id.txt);
		btn = (Button)deleteConfirmDialog.findViewById(R.id.btn2);
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setText(getString(R.string.delete));
		btn.setOnClickListener(new RemoveChecklistItemListener(this));
		btn = (Button)deleteConfirmDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.cancel));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CloseRemoveDialogListener(this));
	
		//edit item dialog
		editItemDialog = new Dialog(getActivity());
		editItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		editItemDialog.setContentView(R.layout.diag_enter2txt2);
		((TextView)editItemDialog.findViewById(R.id.title)).setText(getString(R.string.edit_item));
		editNameInput = (EditText)editItemDialog.findViewById(R.id.txt1);
		editNameInput.setHint(R.string.name);
		editNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		editCommentInput = (EditText)editItemDialog.findViewById(R.id.txt2);
		editCommentInput.setHint(R.string.comment);
		btn = (Button)editItemDialog.findViewById(R.id.btn2);
		btn.setText(getString(R.string.save));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setOnClickListener(new SaveChecklistItemListener(this));
		btn = (Button)editItemDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.close));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CloseEditItemDialogListener(this));
	
		//Create item menu dialog
		itemMenuDialog = new Dialog(getActivity());
		itemMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		itemMenuDialog.setContentView(R.layout.diag_checklist_edit);
		itemMenuTitle = (TextView)itemMenuDialog.findViewById(R.id.title);
		btn = (Button)itemMenuDialog.findViewById(R.id.edit_item);
		btn.setOnClickListener(new EditChecklistItemListener(this));
		btn = (Button)itemMenuDialog.findViewById(R.id.move_top);
		btn.setOnClickListener(new MoveItemToTopListener(this));
		
		btn = (Button)itemMenuDialog.findViewById(R.id.move_bottom);
		btn.setOnClickListener(new MoveItemToBottomListener(this));
		btn = (Button)itemMenuDialog.findViewById(R.id.delete);
		btn.setOnClickListener(new DeleteItemPromptListener(this));
		btn = (Button)itemMenuDialog.findViewById(R.id.cancel);
		btn.setOnClickListener(new CloseItemMenuListener(this));

		//password prompt dialog
		passwordDialog = new Dialog(getActivity());
		passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		passwordDialog.setContentView(R.layout.diag_entertxt2);
		((TextView)passwordDialog.findViewById(R.id.title)).setText(getString(R.string.password) + ":");
		passwordInput = (EditText)passwordDialog.findViewById(R.id.txt);
		passwordInput.setHint(R.string.password);
		btn = (Button)passwordDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.cancel));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CancelPasswordListener(this));
		btn = (Button)passwordDialog.findViewById(R.id.btn2);
		btn.setText(getString(R.string.enter));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setOnClickListener(new PasswordSubmitListener(this));

		//save as dialog
		saveAsDialog = new Dialog(getActivity());
		saveAsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveAsDialog.setContentView(R.layout.diag_entertxt2);
		((TextView)saveAsDialog.findViewById(R.id.title)).setText(getString(R.string.save_as));
		saveNameInput = (EditText)saveAsDialog.findViewById(R.id.txt);
		saveNameInput.setHint(R.string.name);
		btn = (Button)saveAsDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.cancel));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new CancelSaveAsListener(this));
		btn = (Button)saveAsDialog.findViewById(R.id.btn2);
		btn.setText(getString(R.string.enter));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setOnClickListener(new CreateChecklistFileListener(this));
		
		// New note: nothing is loaded, and the arrays stay null until a name is given.
		if (noteFileName.trim().length() == 0) {
			//new note selected, ask for name
			saveAsDialog.show();
		}
		else {
			// Only the suffix decides whether the note is treated as encrypted here; the encrypted
			// flag decides only whether a password prompt is skipped.
			if (noteFileName.endsWith(".chk.txt.enc")) {
				//prompt for password unless one is already known
				if ((editing) || (encrypted)) {
					//use current password, load and decode
				    try {
				    	File file = new File(FolderFragment.folderPath + "/" + noteFileName);
				    	String encryptedText = "";
				    	FileInputStream inputStream = new FileInputStream(file);
		    			InputStreamReader isr = new InputStreamReader(inputStream);
		    			BufferedReader reader = new BufferedReader(isr);
		    			String tgtLine= new String();
		    			while ((tgtLine = reader.readLine()) != null) {
		    				encryptedText+=tgtLine + "\n";
		    			}
	    				// Stored in fileContent because loadItems does not read .chk.txt.enc files
	    				// and parses whatever this field holds. transformItems reads and decrypts
	    				// the file again on its own.
	    				fileContent = CryptoUtil.decryptString(password,encryptedText);
					    transformItems("none",0);
					    loadItems();
					    refreshList();
				    }
				    catch (Exception e) {
				    }
				}
				else {
					//get user to enter password
					passwordDialog.show();
				}
			}
			else {
				transformItems("none",0);
				loadItems();
				refreshList();
			}
		}
		
		registerForContextMenu(getListView());
	}

	/**
	 * Reads the arguments before any view exists. password starts as "", so without "pswd" the
	 * note is treated as plain.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mArgs = getArguments();
        if (mArgs != null) { 
        	noteFileName = mArgs.getString("noteName");
        	if (mArgs.containsKey("isEditing")) editing = mArgs.getBoolean("isEditing");
        	if (mArgs.containsKey("pswd")) password = mArgs.getString("pswd");
        }
		if (password.trim().length() > 0) encrypted = true;
		else
			encrypted = false;
    }
	
	/**
	 * Fills the check arrays from the note. Plain names are reread from the file, and names ending
	 * in .chk.txt.enc reuse fileContent as already set. A missing file leaves those arrays as they
	 * were.
	 */
	final void loadItems() {
		File file = new File(FolderFragment.folderPath + "/" + noteFileName);
		if (file.exists()) {
			try {
				//create string from note file
		    	if (!noteFileName.endsWith(".chk.txt.enc")) {
		    		fileContent = "";
		    		FileInputStream inputStream = new FileInputStream(file);
					InputStreamReader isr = new InputStreamReader(inputStream);
	    			BufferedReader reader = new BufferedReader(isr);
	    			String tgtLine= new String();
	    			//read in entire text file
	    			while ((tgtLine = reader.readLine()) != null) {
	    				fileContent += tgtLine + "\n";
	    			}
		    	}
			} catch(FileNotFoundException e) {
				AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
			} catch (IOException e) {
				AppUtils.showToast(this.getActivity(), getString(R.string.no_checklist));
			}
			// Same grouping as in transformItems: whole groups of ten, with any remainder dropped.
			String[] itemFields = fileContent.split(separator);
			//Fill new arrays from content
			checkStates= new String[itemFields.length/itemFieldCount];
			checkNames= new String[itemFields.length/itemFieldCount];
			checkStamps= new String[itemFields.length/itemFieldCount];			
			checkBackgroundColors= new String[itemFields.length/itemFieldCount];
			checkEditBackgroundColors= new String[itemFields.length/itemFieldCount];
			checkTextColors= new String[itemFields.length/itemFieldCount];
			checkComments= new String[itemFields.length/itemFieldCount];
			checkTags= new String[itemFields.length/itemFieldCount];
			checkLabels= new String[itemFields.length/itemFieldCount];
			checkColors= new String[itemFields.length/itemFieldCount];
			
			int dPos = 0;
			for (int i=0;i<itemFields.length/itemFieldCount;i++) {
				checkStates[i]=itemFields[dPos];
				checkNames[i]=itemFields[dPos+1];
				checkStamps[i]=itemFields[dPos+2];
				checkBackgroundColors[i]=itemFields[dPos+3];
				checkEditBackgroundColors[i]=itemFields[dPos+4];
				checkTextColors[i]=itemFields[dPos+5];
				checkComments[i]=itemFields[dPos+6];
				checkTags[i]=itemFields[dPos+7];
				checkLabels[i]=itemFields[dPos+8];
				checkColors[i]=itemFields[dPos+9];
				dPos+=itemFieldCount;
			}
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears earlier entries before inflating, so switching fragments or modes never leaves
		// two menus merged.
		menu.clear();
		//check if editing or viewing
		if (editing) {
			//add password if available
			if (encrypted) {
				// The edit menu with the encrypted variant is picked by the password alone, not by
				// the file name.
				inflater.inflate(R.menu.frag_checklist_edit_enc, menu);
			}
			else 
				inflater.inflate(R.menu.frag_checklist_edit, menu);
		}
		else {
			inflater.inflate(R.menu.frag_checklist_view, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onPause() {
    	// isRemoving is true while a transaction is removing this fragment, which keeps the empty
    	// title fragment from replacing whatever that transaction put in the note pane.
    	super.onPause(); 
		// Only while viewing an encrypted list is the note pane replaced with an empty title
		// fragment on pause, not when a transaction removes the list. Editing leaves it in place.
		if (!editing) {
			if (encrypted && !isRemoving()) {
				//clear title bar
				ActionBarTitleFragment emptyFragment = new ActionBarTitleFragment();
				getFragmentManager().beginTransaction().replace(R.id.note, emptyFragment,"fragEmpty").commit();	
			}
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true);
		//Render title bar for activity window
		ActionBar actionBar = getActivity().getActionBar();
		View v = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
		//Add custom layout with title
		actionBar.setCustomView(v);
		//Show the custom layout in the action bar
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		TextView actionBarTxt = (TextView)v.findViewById(R.id.title);
		actionBarTxt.setInputType(InputType.TYPE_CLASS_TEXT);
		actionBarTxt.setTextColor(getResources().getColor(R.color.actionbar_ttl));
		actionBarTxt.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
		String dirName = "";
		// At the root dirName is empty, so the title is "/" plus the base name. Elsewhere the root
		// path is removed, so a folder at rootDirPath + "/work" shows "/work/" plus the base name.
		if (FolderFragment.folderPath.equals(AppSettings.rootDirPath)) dirName = ""; 
		else
			dirName = FolderFragment.folderPath.replace(AppSettings.rootDirPath,"");
		actionBarTxt.setText(dirName + "/" + AppUtils.getBaseName(noteFileName));
		actionBar.show();
		
       	View fragView = inflater.inflate(R.layout.frag_checklist, null);
    	LinearLayout mainLayout = (LinearLayout)fragView.findViewById(R.id.mainlayout);
    	if (editing) 
    		mainLayout.setBackgroundResource(R.drawable.editmode);
    	else
    		mainLayout.setBackgroundColor(Color.BLACK);
    	
        return fragView;
    }
	
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
		// Exceptions are swallowed, so a tap before the arrays exist does nothing.
		try {
			// In editing mode a tap only records the row and opens the item menu; the item's data
			// is not changed here.
			if (editing) {
				selectedIndex = position;
				itemMenuTitle.setText(names[selectedIndex]);
				itemMenuDialog.show();
			}
			else {
				//toggle status
				if (states[position].equals(getString(R.string.uncheck))) {
					// Only a state equal to the uncheck resource becomes checked; any other value
					// becomes uncheck. Each toggle sets a new stamp. The save then passes
					// checkItemPos with empty text, so nothing extra is written whatever position
					// it names.
					states[position] = getString(R.string.checked);
					stamps[position] = AppUtils.getDateStampPacific();
				}
				else {
					states[position] = getString(R.string.uncheck);
					stamps[position] = AppUtils.getDateStampPacific();
				}
				if (password.length() > 0) {
					saveChecklist("",AppSettings.checkItemPos);
					transformItems("none",0);
					refreshList();
				}
				else {
					saveChecklist("",AppSettings.checkItemPos); //save and reload
					transformItems("none",0);
					refreshList();
				}
			}
		} catch (Exception e) {}
    }
	
	/**
	 * The text returned by the cut is ignored. Saving with "" as the position writes only the
	 * remaining items, and refreshList rereads them. Example: A, B, C with index 1 become A, C.
	 */
	final void removeItem(int index) {
		//the returned string is the selected item, not needed here
    	transformItems("cut",index);
    	//savechecklist with modified array of all except selected item
    	saveChecklist("","");
    	// Rebuilds the adapter from the file just written, so the list matches what is stored.
    	refreshList();
	}
	
	//check menu options here
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Editing and viewing each handle their own menu ids. Handled ids return true, and the
		// rest go to the superclass.
		if (editing) {
	        switch (item.getItemId()) {
	        // "" as the position writes only the arrays, then the folder view replaces the
	        // checklist.
	        case R.id.save:
	        	//save and return, with repaint
	        	saveChecklist("","");
	        	showFolder();
	        	break;
	        	
	        case R.id.help:
	        {
				Bundle ldata = new Bundle();
				ldata.putString("title", "");
				ldata.putString("helpText",getString(R.string.hlp_checklist_edit));
		      	HelpDialog helpDialog = new HelpDialog();
		      	helpDialog.setArguments(ldata);
		      	helpDialog.show(getFragmentManager(), "diagFragInfo");
	        }
				break;
	        	
	        case R.id.additem:
	        	addItemDialog.show();
	        	break;

	        case R.id.encrypt:
	        {
	        	// The name loses its extension before EncryptDialog receives it. A later
	        	// saveChecklist adds the suffix back from the base name.
	        	noteFileName = AppUtils.getBaseName(noteFileName);
	        	Bundle args = new Bundle(); 
				args.putString("noteName", noteFileName);
				args.putInt("noteType", 4);
	        	EncryptDialog eDialog = new EncryptDialog();
	        	eDialog.setArguments(args);
	        	eDialog.show(getFragmentManager(),"diagFragEncrypt");
	        }
	        	break;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
		}
		else {
	        switch (item.getItemId()) {
	        case R.id.delete:
	        {
				Bundle args3 = new Bundle(); 
				args3.putString("notePath", FolderFragment.folderPath + "/" + noteFileName);
				args3.putString("noteName", noteFileName);
				//show dialog
				DeleteNoteDialog chkdelete = new DeleteNoteDialog();
				chkdelete.setArguments(args3);
				chkdelete.show(getFragmentManager(), "diagFragDelete");
			}
	        	break;
	        	
	        // Opens a fresh editing instance in the note pane instead of switching this one,
	        // passing the name and password so its onCreate sets editing and encrypted again.
	        // Setting editing here also makes this instance's onPause skip its empty title
	        // fragment while it is being replaced.
	        case R.id.edit:
	        	editing = true;
				Bundle args2 = new Bundle(); 
				args2.putBoolean("isEditing", editing);
				args2.putString("noteName", noteFileName);
				args2.putString("pswd", password);
				ChecklistFragment checkContentFragment = ChecklistFragment.newInstance(args2);
			  	FragmentManager fragmentManager2 = getFragmentManager();
			  	fragmentManager2.beginTransaction()
			    	.replace(R.id.note, checkContentFragment)
			    	.commit();
	        	break;

	        case R.id.help:
	        {
				Bundle ldata = new Bundle();
				ldata.putString("title", "");
				ldata.putString("helpText",getString(R.string.hlp_checklist_view));
		      	HelpDialog helpDialog = new HelpDialog();
		      	helpDialog.setArguments(ldata);
		      	helpDialog.show(getFragmentManager(), "diagFragInfo");
	        }
				break;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
		}
        return true;
    }

	/**
	 * Opens the folder view of FolderFragment.folderPath, the checklist's folder. With
	 * two panes the note pane is cleared and the folder goes in the content pane. With one pane
	 * the folder replaces the note.
	 */
	final void showFolder() {
		// Any exception, for example when the fragment is no longer attached, is swallowed and
		// leaves the current panes unchanged.
		try {
	        // The has_two_panes resource decides which container gets the folder view.
	        if (this.getResources().getBoolean(R.bool.has_two_panes)) {
				//delete existing note fragment
				ActionBarTitleFragment emptyFragment = new ActionBarTitleFragment();
				getFragmentManager().beginTransaction().replace(R.id.note, emptyFragment, "fragEmpty").commit();
				Bundle fargs2 = new Bundle();
				fargs2.putString("folderPath", FolderFragment.folderPath);
				FolderFragment folderContentFragment = FolderFragment.newInstance(fargs2);
				folderContentFragment.setArguments(fargs2);

				FragmentManager fragmentManager = getFragmentManager();
            	fragmentManager.beginTransaction()
                	.replace(R.id.content, folderContentFragment, "fragFolder")
                	.commit();
	        } else {
	        	Bundle fargs2 = new Bundle();
				fargs2.putString("folderPath", FolderFragment.folderPath);
				FolderFragment folderContentFragment = FolderFragment.newInstance(fargs2);
				folderContentFragment.setArguments(fargs2);

				FragmentManager fragmentManager = getFragmentManager();
    			fragmentManager.beginTransaction()
    			.replace(R.id.note, folderContentFragment, "fragFolder")
    			.commit();
	        }
        	} catch (Exception e) {}
    }
}
