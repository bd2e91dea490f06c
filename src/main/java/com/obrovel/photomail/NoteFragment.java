package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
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
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Fragment showing the link list of a web note
public class NoteFragment extends ListFragment {

	// last created instance
	private static NoteFragment sInstance;

	/**
	 * Item the item dialog acts on; set by WebListLongClickListener before the dialog is shown.
	 */
	WebItem selectedItem;
	
	TextView titleView, commentView,  deleteText;
	EditText saveNameInput, addNameInput, addLinkInput, addCommentInput, editNameInput, editLinkInput, editCommentInput, passwordInput;
    Dialog saveDialog, addDialog, deleteDialog, itemDialog, editDialog, passwordDialog;
    /**
     * WebItem list filled by loadItems; WebListLongClickListener indexes it by list row, so its
     * order must match the adapter rows.
     */
    ArrayList<WebItem> items;

	/**
	 * Expected shape: {"notelist":{"items":[{"name":..,"link":..,"comment":..},...]}}.
	 */
	JSONObject noteJson;
	String noteName;

	private WebListAdapter adapter;
	/**
	 * An empty value means no password has been entered yet; for .enc notes onActivityCreated asks
	 * for it while it is blank after trimming.
	 */
	String password = "";
	
	public NoteFragment() {
		// constructor intentionally empty.
	}

	/**
	 * Each call replaces sInstance with the newest fragment.
	 */
	public static NoteFragment newInstance(Bundle args) {
		sInstance = new NoteFragment();
		sInstance.setArguments(args);
		return sInstance;
	}
	
	// save file to disk - written to internal storage first, then copied to the note file; false,
	// with a warning, when that fails
	boolean writeNoteFile(String contents) {

		// Newlines go in before encryption, so for .enc notes they end up inside the ciphertext.
		// loadItems joins lines with no separator, so the added newlines vanish on read and the
		// JSON still parses.
		try {
			
			// analyze raw json, if no delimiters found, add some to ease reading
			if(contents.contains("},{")) {
				// Example: [{"name":"a"},{"name":"b"}] becomes two lines, split after "},".
				contents = contents.replace("},{", "},\n{");
			}

			// encrypt the contents before writing to file if noteName ends with .enc
			if(noteName.endsWith(".enc")){
				// Uses the password field, which must already be set for .enc names, from the
				// args, the password dialog or encryptNote.
				contents = CryptoUtil.encryptString(password, contents);
			}

			// write to internal storage
			FileOutputStream fOut = getActivity().openFileOutput("notefile", Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(contents); // write the combined contents to the note
			osw.flush();
			osw.close();
			fOut.close();
			
			// create the note file
			File f = new File(FolderFragment.folderPath+"/"+noteName);
			// Returns false if the file exists; the FileOutputStream below truncates it either
			// way.
			f.createNewFile();
			
			// open the internal file in android application private memory for input (prefixed with /data/data/<app package>, to this only the app itself has access. 
			FileInputStream in = getActivity().openFileInput("notefile");
			// open the new file so that can be visible to all
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f), 8000);

			// Copy loop: read returns -1 at end of file, which ends the loop.
			byte[] buf = new byte[1024];
			int nread = 0;
			// read from the temp file 
			while((nread = in.read(buf)) > 0) {
				// ...and write that to what user can see
				bos.write(buf, 0, nread);
			}
			
			// flush output
			bos.flush();
			// close streams
			bos.close();
			in.close();
			return true;

		} catch (Exception e) {
			AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_weblist));
			return false;
		}
	}
	
	// removes item from weblist
	final void removeItem(String name, String link){

		// An item is dropped when its trimmed name equals name and its trimmed link equals link, so
		// entries sharing only one of them stay. Only noteJson changes; nothing is written to
		// disk here. noteJson must already hold "notelist".
		try{

			JSONObject noteList = noteJson.getJSONObject("notelist");	
			JSONObject jItem = new JSONObject();
			JSONArray itemArray = noteList.getJSONArray("items");	
			JSONArray out  = new JSONArray();

			// get items
			for (int j = 0; j < itemArray.length(); j++) {
				jItem = itemArray.getJSONObject(j);

				// go through the name/value pairs
				String nm = jItem.getString("name").trim();
				String ln = jItem.getString("link").trim();

				if(!nm.equals(name) || !ln.equals(link)){
					out.put(jItem);
				}
			}

			saveItems(out);
			
		}

		catch(JSONException j){
		}
	}

	// adds new item to weblist
	final void addItem(String name, String link, String comment){

		// Appends in place, or puts first when webItemPos is "top", without a duplicate check; unlike
		// the other edits this does not rebuild through saveItems.
		try{
			
			// start with empty object
			if(noteJson == null){
				// Skeleton {"notelist":{"items":[]}} for a note with no loaded JSON.
				noteJson = new JSONObject();
				JSONObject obj = new JSONObject();

				noteJson.put("notelist", obj);
				obj.put("items", new JSONArray());
			}
			
			// A noteJson lacking "notelist" or "items" throws here, and nothing is added.
			JSONObject noteList = noteJson.getJSONObject("notelist");	
			JSONObject jItem = new JSONObject();
			JSONArray itemArray = noteList.getJSONArray("items");	

			jItem.put("name", name); 
			jItem.put("link", link);
			jItem.put("comment", comment);
			itemArray.put(jItem);
			if (AppSettings.webItemPos.equals("top")) {
				for (int j = itemArray.length() - 1; j > 0; j--) itemArray.put(j, itemArray.get(j - 1));
				itemArray.put(0, jItem);
			}
		}

		catch(JSONException j){
		}
	}

	// change name field of item for matching
	final void updateItem(String name, String link, String comment, String oldName, String oldLink){

		// Only items whose trimmed name and link both equal oldName and oldLink are changed, and
		// every such match is changed. Order is kept. Changes memory only.
		try{

			JSONObject noteList = noteJson.getJSONObject("notelist");	
			JSONObject jItem = new JSONObject();
			JSONArray itemArray = noteList.getJSONArray("items");	
			JSONArray out  = new JSONArray();

			// get items
			for (int j = 0; j < itemArray.length(); j++) {
				jItem = itemArray.getJSONObject(j);

				// go through the name/value pairs
				String nm = jItem.getString("name").trim();
				String ln = jItem.getString("link").trim();

				if(nm.equals(oldName) && ln.equals(oldLink)){
					jItem.put("name", name);
					jItem.put("link", link);
					jItem.put("comment", comment);
				}

				out.put(jItem);
			}

			saveItems(out);
			
		}

		catch(JSONException j){
		}
	}
	
	/**
	 * Replaces noteJson with a fresh skeleton around jsonItems, so any other top-level keys of the
	 * loaded note are dropped.
	 */
	private void saveItems(JSONArray jsonItems){
		
		try{
			
			noteJson = new JSONObject();
			
			JSONObject obj = new JSONObject();
			
			noteJson.put("notelist", obj);
			
			// save converted items
			obj.put("items", jsonItems);
		
			
		} catch(JSONException e){
			// fail silently
		}
		
	}
	
	// puts the item first, followed by the items whose name or link differs from it
	final void insertItemAtTop(String name, String link, String comment){
		
		// Matching uses the new name and link, so the old copy of the moved item is removed and
		// the passed comment replaces the stored one. Example: [A,B,C] with B gives [B,A,C].
		// Changes memory only.
		try{
			
			JSONObject noteList = noteJson.getJSONObject("notelist");	
			JSONObject jItem = new JSONObject();
			JSONArray itemArray = noteList.getJSONArray("items");	
			JSONArray out  = new JSONArray();
			
			jItem.put("name", name);
			jItem.put("link", link);
			jItem.put("comment", comment);
			
			// add new one on top
			out.put(jItem);	
			
			// get items
			for (int j = 0; j < itemArray.length(); j++) {
				jItem = itemArray.getJSONObject(j);

				// go through the name/value pairs
				String nm = jItem.getString("name").trim();
				String ln = jItem.getString("link").trim();

				if(!nm.equals(name) || !ln.equals(link)){
					out.put(jItem);
				}
			}

			saveItems(out);

		}
		
		catch(JSONException e){
		}
		
	}
	
	/**
	 * The args carry noteName and the password, so an .enc note reloads without asking again.
	 */
	final void reloadFragment(){
		
		// reload web list fragment
		try{
			
			Bundle args = new Bundle();
        	args.putString("noteName",  noteName);
        	args.putString("pswd", password);
        	NoteFragment frag = NoteFragment.newInstance(args);
        	
        	FragmentTransaction ft = getFragmentManager().beginTransaction();
        	ft.replace(R.id.note, frag);
        	ft.commit();
	
		}
		catch(Exception e){
		}
		
	}
	
	
	// keeps the items whose name or link differs from the item, then puts the item last
	final void moveItemToBottom(String name, String link, String comment){
		
		// Example: [A,B,C] with A gives [B,C,A]. Like insertItemAtTop, this drops every item
		// matching both the name and the link.
		try{
			
			JSONObject noteList = noteJson.getJSONObject("notelist");	
			JSONObject jItem = new JSONObject();
			JSONArray itemArray = noteList.getJSONArray("items");	
			JSONArray out  = new JSONArray();
			
			// get items
			for (int j = 0; j < itemArray.length(); j++) {
				jItem = itemArray.getJSONObject(j);

				// go through the name/value pairs
				String nm = jItem.getString("name").trim();
				String ln = jItem.getString("link").trim();

				if(!nm.equals(name) || !ln.equals(link)){
					out.put(jItem);
				}
			}

			// A new object, so the moved item carries the passed comment, not the stored one.
			jItem = new JSONObject();
			jItem.put("name", name);
			jItem.put("link", link);
			jItem.put("comment", comment);
			// add it to the bottom
			out.put(jItem);	
			
			saveItems(out);

		}
		
		catch(JSONException e){
		}
		
	}
	
	/**
	 * With two panes the note area gets the title fragment and R.id.content the folder list. With
	 * one pane the folder list replaces the note. Neither transaction goes on the back stack.
	 */
	final void showFolderPane(){
    	
		// two panes? go back to main screen if 2 panes, else just show folder pane instead of web page
		if (getResources().getBoolean(R.bool.has_two_panes)) {
			
			// create a new instance of the frag_actionbar_title_frag
			ActionBarTitleFragment firstFragment = new ActionBarTitleFragment();
			
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.note, firstFragment, "fragEmpty");
			ft.commit();

			// pass the arguments Bundle to the list
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);

			FolderFragment ff = FolderFragment.newInstance(args);
			ff.setArguments(args);

			FragmentTransaction ft2 = getFragmentManager().beginTransaction();
			ft2.replace(R.id.content, ff, "fragFolder");
			ft2.commit();
		}
		
		else{
			
			// pass the arguments Bundle to the list
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);

			FolderFragment ff = FolderFragment.newInstance(args);
			ff.setArguments(args);
			// transact folder but dont add to stack
			FragmentTransaction ft2 = getFragmentManager().beginTransaction();
			ft2.replace(R.id.note, ff, "fragFolder");
			ft2.commit();
			
		}

	}
	
    public void populateList() {

        try {

            adapter = new WebListAdapter(this);
            setListAdapter(adapter);
            
        } catch (Exception e) {
            // items is null when loadItems failed: drop the adapter, which would throw on the next layout
            setListAdapter(null);
            // An encrypted list that did not open asks for its password again, so nothing is
            // written over it with a wrong one.
            if (noteName.endsWith(".enc")) {
                AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.error_password));
                password = "";
                passwordDialog.show();
            }
        }

    }

	
    /**
     * Any failure (missing file, failed decryption, bad JSON) is swallowed, and items is left as
     * before, which is null on a first load.
     */
    public void loadItems() {

        try {

            // read content from note
            File f = new File(FolderFragment.folderPath + "/" + noteName);
            // get input stream
            FileInputStream input = new FileInputStream(f.getPath());
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));

            String line;
            String readerContent = "";
            line = reader.readLine();

            while (line != null) {
                // Lines are joined with no separator, undoing the newlines writeNoteFile inserted.
                readerContent += line;
                line = reader.readLine();
            }
            reader.close();

            // decrypt only if noteName ends with .enc
            if(noteName.endsWith(".enc")){
                readerContent = CryptoUtil.decryptString(password, readerContent);
            }

            // and convert to json object
            noteJson = new JSONObject(readerContent);
            items = new ArrayList();

            if(noteJson != null) {

                if (noteJson.has("notelist")) {

                    JSONObject noteList = noteJson.getJSONObject("notelist");
                    JSONObject jItem;
                    JSONArray itemArray = noteList.getJSONArray("items");

                    if (itemArray.length() > 0) {

                        // get items
                        for (int j = 0; j < itemArray.length(); j++) {
                            jItem = itemArray.getJSONObject(j);

                            // go through the name/value pairs
                            if (jItem.has("name") && jItem.has("link")) {
                                // Entries lacking name or link are skipped; a missing comment
                                // becomes "".
                                String nm = jItem.getString("name").trim();
                                String ln = jItem.getString("link").trim();
                                String ct = "";
                                if (jItem.has("comment")) {
                                    ct = jItem.getString("comment").trim();
                                }

                                // only add items with values
                                if (nm.length() > 0 && ln.length() > 0) {
                                    // add key and value to item
                                    WebItem it = new WebItem(this);
                                    // Only entries with a non-empty trimmed name and link reach
                                    // here, so items can be shorter than the JSON array.
                                    it.setName(nm);
                                    it.setLink(ln);
                                    it.setComment(ct);
                                    // add the item to collection
                                    this.items.add(it);
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
        }

    }

	/**
	 * ".enc" is appended before writing, so the note is saved encrypted under the new name. The
	 * plain file is deleted only after that write succeeds. Example: "trip.web.txt" writes
	 * "trip.web.txt.enc" and deletes "trip.web.txt".
	 */
	public void encryptNote(Bundle retArgs){
				
		try{

            noteName = retArgs.getString("noteName");
            password = retArgs.getString("pswd");
            noteName = noteName + ".enc";

			// save new note file; a failed write keeps the plain note
			if(!writeNoteFile(noteJson.toString())) return;

			// remove non-encrypted note
			File nFile = new File(FolderFragment.folderPath+"/"+noteName.replace(".enc", ""));
			nFile.delete();

			showFolderPane();
			
		}
		catch(Exception e){
		}
		
	}
    
    /**
     * Builds every dialog once per instance. Then an empty noteName prompts for a new note's name,
     * an .enc note without a password asks for one, and anything else loads through FetchTask.
     */
    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
    	
    	super.onActivityCreated(savedInstanceState);
    	
        // allow one item to be selected and highlighted
        ListView lv = getListView();
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    	
    	lv.setOnItemLongClickListener(new WebListLongClickListener(this));
    	
    	// edit item
    	itemDialog = new Dialog(getActivity());
		// requestWindowFeature must come before setContentView, or Android throws.
		itemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		itemDialog.setContentView(R.layout.diagfrag_edit_item);
		
		titleView = (TextView) itemDialog.findViewById(R.id.title);
		commentView = (TextView) itemDialog.findViewById(R.id.comment);
		
		final Button edit = (Button) itemDialog.findViewById(R.id.edit);
		edit.setOnClickListener(new EditFieldsListener(this));
		
		final Button addFirst = (Button) itemDialog.findViewById(R.id.move_top);
		addFirst.setOnClickListener(new MoveLinkToTopListener(this));
		
		final Button addLast = (Button) itemDialog.findViewById(R.id.move_bottom);
		addLast.setOnClickListener(new MoveLinkToBottomListener(this));
		
		final Button delete = (Button) itemDialog.findViewById(R.id.delete);
		delete.setOnClickListener(new DeleteItemListener(this));
		
		final Button close = (Button) itemDialog.findViewById(R.id.cancel);
		close.setOnClickListener(new DismissListener(this));
				
		// edit/update
		editDialog = new Dialog(getActivity());
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Edit and add dialogs share this layout but are separate instances, so their fields are
		// independent.
		editDialog.setContentView(R.layout.diag_enter3txt2);

		TextView tv = (TextView)editDialog.findViewById(R.id.title);
		tv.setText(getString(R.string.edit_link));
		
		editNameInput = (EditText)editDialog.findViewById(R.id.txt1);
		editNameInput.setInputType(InputType.TYPE_CLASS_TEXT);	
		editNameInput.setHint(R.string.name);
		
		editLinkInput = (EditText)editDialog.findViewById(R.id.txt2);
		editLinkInput.setInputType(InputType.TYPE_CLASS_TEXT);	
		editLinkInput.setText("http://");

		editCommentInput = (EditText)editDialog.findViewById(R.id.txt3);
		editCommentInput.setHint(R.string.comment);
		
		final Button saveitem = (Button)editDialog.findViewById(R.id.btn2);
		saveitem.setText(getString(R.string.save));
		saveitem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		saveitem.setOnClickListener(new SaveItemListener(this));
		
		Button cancelEdit = (Button)editDialog.findViewById(R.id.btn1);
		cancelEdit.setText(getString(R.string.cancel));
		cancelEdit.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelEdit.setOnClickListener(new CancelEditListener(this));
		
		deleteDialog = new Dialog(getActivity());
		deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteDialog.setContentView(R.layout.diag_enter2);

		// Message view of the delete confirmation dialog.
		deleteText = (TextView)deleteDialog.findViewById(R.id.txt);
		
		final Button confirmDelete = (Button)deleteDialog.findViewById(R.id.btn2);
		confirmDelete.setText(getString(R.string.delete));
		confirmDelete.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		confirmDelete.setOnClickListener(new DeleteLinkConfirmListener(this));
		
		Button cancelDel = (Button)deleteDialog.findViewById(R.id.btn1);
		cancelDel.setText(getString(R.string.close));
		cancelDel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelDel.setOnClickListener(new CloseButtonListener(this));
		
		
		addDialog = new Dialog(getActivity());
		addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addDialog.setContentView(R.layout.diag_enter3txt2);
		
		tv = (TextView)addDialog.findViewById(R.id.title);
		tv.setText(getString(R.string.add_link));
		
		addNameInput = (EditText)addDialog.findViewById(R.id.txt1);
		addNameInput.setInputType(InputType.TYPE_CLASS_TEXT);	
		addNameInput.setHint(R.string.name);
		addNameInput.setHintTextColor(getResources().getColor(R.color.diag_enterok_hint));
		
		addLinkInput = (EditText)addDialog.findViewById(R.id.txt2);
		addLinkInput.setInputType(InputType.TYPE_CLASS_TEXT);	
		addLinkInput.setText("http://");
		
		addCommentInput = (EditText)addDialog.findViewById(R.id.txt3);
		addCommentInput.setHint(R.string.comment);
		addCommentInput.setHintTextColor(getResources().getColor(R.color.diag_enterok_hint));
		
		final Button addLink = (Button)addDialog.findViewById(R.id.btn2);
		addLink.setText(getString(R.string.add));
		addLink.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		addLink.setOnClickListener(new AddWebLinkConfirmListener(this));
		
		Button cancelAdd = (Button)addDialog.findViewById(R.id.btn1);
		cancelAdd.setText(getString(R.string.cancel));
		cancelAdd.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelAdd.setOnClickListener(new AddLinkCancelListener(this));
		
		saveDialog = new Dialog(getActivity());
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveDialog.setContentView(R.layout.diag_entertxt2);
		
		tv = (TextView)saveDialog.findViewById(R.id.title);
		tv.setText(getString(R.string.save_as_weblist));
		
		saveNameInput = (EditText)saveDialog.findViewById(R.id.txt);
		saveNameInput.setHint(R.string.name);
		
		Button cancel = (Button)saveDialog.findViewById(R.id.btn1);
		cancel.setText(getString(R.string.cancel));
		cancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancel.setOnClickListener(new SaveNoteCancelListener(this));
		
		final Button enterName = (Button)saveDialog.findViewById(R.id.btn2);
		enterName.setText(getString(R.string.enter));
		enterName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		enterName.setOnClickListener(new SaveNoteConfirmListener(this));
		
		
		passwordDialog = new Dialog(getActivity());
		passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the name-entry layout of the save dialog.
		passwordDialog.setContentView(R.layout.diag_entertxt2);
		
		tv = (TextView)passwordDialog.findViewById(R.id.title);
		tv.setText(getString(R.string.password)+":");
		
		passwordInput = (EditText)passwordDialog.findViewById(R.id.txt);
		passwordInput.setHint(R.string.password);
		
		// cancel the entry
		Button cancelP = (Button)passwordDialog.findViewById(R.id.btn1);
		cancelP.setText(getString(R.string.cancel));
		cancelP.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancelP.setOnClickListener(new WebListPasswordCancelListener(this));
		
		// confirm the entry
		final Button entPswd = (Button)passwordDialog.findViewById(R.id.btn2);
		entPswd.setText(getString(R.string.enter));
		entPswd.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		entPswd.setOnClickListener(new PasswordOkListener(this));
		
		
		if(noteName.trim().length()==0){
			saveDialog.show();
		}
		else{
			
			if(noteName.endsWith(".enc") && password.trim().length()==0){
				passwordDialog.show();
			}
			else{

                FetchTask populateTask = new FetchTask(this);
                new TaskRunner(this).executeTask(populateTask, new String[0]);
				
			}
			
		}
                    
        // register the list for the context menu
        registerForContextMenu(getListView());

    }

    /**
     * password is only replaced when the args carry "pswd"; otherwise it stays "".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set path
        Bundle bundle = getArguments();

        if (bundle != null) {

            noteName = bundle.getString("noteName");

            if(bundle.containsKey("pswd")) {
                password = bundle.getString("pswd");
            }
        }

        setHasOptionsMenu(true);
    }

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears entries already in the menu so only this fragment's items show.
        menu.clear();
        inflater.inflate(R.menu.frag_web_list, menu);
        
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    /**
     * The action bar title is the folder path without rootDirPath, then "/" and the base note
     * name. Example: rootDirPath+"/work" gives "/work/" followed by the base name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        
		// modify action bar
		ActionBar actBar =  getActivity().getActionBar();
		View actView = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
		actBar.setCustomView(actView);
		actBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		
		TextView title = (TextView)actView.findViewById(R.id.title);
		title.setInputType(InputType.TYPE_CLASS_TEXT);
		title.setTextColor(getResources().getColor(R.color.actionbar_ttl));
		title.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
		  
		// display short name
		title.setText(FolderFragment.folderPath.replace(AppSettings.rootDirPath, "")+"/" + AppUtils.getBaseName(noteName));
		
		actBar.show();
		
        // inflate the layout holding the list
	    View v = inflater.inflate(R.layout.frag_web_list, null);
	    
	    // set color black
	    LinearLayout frame = (LinearLayout)v.findViewById(R.id.mainlayout);
	    frame.setBackgroundColor(Color.BLACK); 
	    
	    return v;
    }

    /**
     * Opens the link in place of the note, and only when a network is available. The password is
     * forwarded only for .enc notes.
     */
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {

    	super.onListItemClick(listView, view, position, id);

        try{
        	
            if (AppUtils.isNetworkAvailable(getActivity())) {
            	
            	// output the clicked item to link
            	WebItem selectedItem = (WebItem)getListView().getItemAtPosition(position);

                Bundle bundle = new Bundle();
                bundle.putString("siteUrl", selectedItem.link);
                bundle.putString("noteName", noteName);

                // pass the password along for encrypted notes
                if(noteName.endsWith(".enc")) {
                    bundle.putString("pswd", password);
                }

                WebPageFragment frag = WebPageFragment.newInstance(bundle);

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.note, frag);
                ft.commit();
            	
            }
            
            else{
            	AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_internet));
            }
            
        } catch (Exception e) {
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
		case R.id.add:
			
			addDialog.show();
			
			return true;

        case R.id.delete:

            // populate bundle
            Bundle delArgs = new Bundle();
            delArgs.putString("notePath", FolderFragment.folderPath + "/"+ noteName);
            delArgs.putString("noteName", noteName);

            // use dialogfragment
            DeleteNoteDialog dnf = new DeleteNoteDialog();
            dnf.setArguments(delArgs);
            dnf.show(getFragmentManager(), "diagFragDelete");

            return true;

		case R.id.decrypt:
				
			// check if not .enc extension
			if(!noteName.endsWith(".enc")){
				AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_encrypt));
				return true;
			}
			
			// a list that did not open (no or a wrong password) has nothing to decrypt
			if(noteJson == null){
				AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.error_password));
				return true;
			}

			// convert to archive note
			noteName = noteName.replace(".enc", "");			
			// ".enc" is stripped first, so the plain text is written under the new name; the .enc
			// file itself is not deleted here. Example: "a.web.txt.enc" becomes "a.web.txt".
			if(!writeNoteFile(noteJson.toString())) return true;
			
			AppUtils.showImageToast(getActivity(), getActivity(), R.drawable.confirm, getString(R.string.weblist) +" "
					+ noteName.replace(".web.txt", "") + " " + getString(R.string.created));
		
    		showFolderPane();
			
			return true;
			
		case R.id.encrypt:
											
			Bundle encryptArgs = new Bundle();
        	encryptArgs.putString("noteName",  noteName);
        	encryptArgs.putInt("noteType", 6);

            // use dialog fragment
        	EncryptDialog encrfrag = new EncryptDialog();
            encrfrag.setArguments(encryptArgs);
            encrfrag.show(getFragmentManager(), "diagFragEncrypt");					
			
			return true;

        case R.id.help:

            // display help dialog
            // populate bundle
            Bundle helpargs = new Bundle();
            helpargs.putString("pageUrl", "http://help.example/mobile/" + getString(R.string.help_url) + getActivity().getString(R.string.hlp_fragweblist));

            // use dialogfragment
            HelpDialog dh = new HelpDialog();
            dh.setArguments(helpargs);
            dh.show(getFragmentManager(), "diagFragInfo");

            return true;

       	default:
        	return super.onOptionsItemSelected(item);
       }

    }

}
