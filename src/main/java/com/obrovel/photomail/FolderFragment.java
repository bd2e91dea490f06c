/*
 * Lists one folder and acts on its entries: a tap opens a subfolder or hands a file to a viewer
 * fragment chosen by extension, a long press (FileLongClickListener) opens an options dialog, and
 * helpers here copy, zip and unzip. onCreate reads the folder into the static folderPath,
 * onCreateView fills the parallel files and items lists through loadFiles, and onActivityCreated
 * builds six dialogs whose buttons get listener objects holding this fragment. Moving to another
 * folder never refreshes in place: a new FolderFragment for folderPath replaces this one, in the
 * note or content container depending on has_two_panes.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ListFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FolderFragment extends ListFragment {

	View rowView;
	Dialog moveDialog;
	Dialog moveSaveDialog;
	Dialog copyDialog;
	Dialog longClickDialog;
	Dialog renameDialog;
	Dialog zipDialog;
	private Button copyButton;
	private Button closeButton;
	private Button uploadButton;
	Button shareButton;
	/**
	 * While true, long presses pick a move destination instead of opening the options dialog;
	 * FileLongClickListener reads it.
	 */
	boolean moveMode = false;
	/**
	 * Destination chosen by a long press in move mode; moveSaveDialog is shown only when it is a
	 * directory.
	 */
	File moveTargetFile;
	/**
	 * Entries in display order; items holds their names at the same indices, or one placeholder
	 * label when this array is empty, so a row position indexes it directly only when it has
	 * entries.
	 */
	public File[] files;   
	
	FolderRowAdapter adapter;
	List items = new ArrayList<String>();

	TextView titleText;
	TextView zipText;
	private TextView moveText;
	TextView moveSaveText;
	TextView copyTitle;
	Button zipButton;
	File selectedFile;
	EditText copyNameEdit;
	EditText newNameEdit;  
	LinearLayout rowLayout;
	String selectedFilePath;
	String selectedName;
	/**
	 * Static, shared by all instances: the path of the last tapped row, which unzip uses to name
	 * the folder a multi-entry archive is extracted into.
	 */
	public static String selectedPath;
	/**
	 * Static folder every instance lists and navigation rebuilds from; onCreate overwrites it from
	 * arguments, and tapping a file sets it to that file's parent.
	 */
	public static String folderPath;
	public static String rootPath = AppSettings.rootDirPath;
	static String lastFolderPath;

	private Bundle args;
	private AdView adView;
	private String label = "";
	
    /**
     * Callers in this class put the folder under the key "folderPath", the only key onCreate
     * reads.
     */
    public static FolderFragment newInstance(Bundle args) {
    	FolderFragment fragment = new FolderFragment();
        fragment.setArguments(args);
        return fragment;
    }
	
	/**
	 * Compresses selectedFile without asking for a name. A folder is walked by
	 * ZipUtils.collectFiles and zipped with its parent path, taken as everything before the last
	 * "/" (/sdcard/App/Trips gives /sdcard/App); a single file is zipped beside itself with ".zip"
	 * appended, so a.jpg becomes a.jpg.zip. Exceptions are caught here and nothing is reported to
	 * the caller.
	 */
	final void zipSelected() {
		try {
			if (selectedFile.isDirectory()) {	
				File folder = new File(selectedFile.getPath());
				ArrayList<File> subFiles = new ArrayList<File>();
				ZipUtils.collectFiles(folder, subFiles);
				int index = selectedFile.getPath().lastIndexOf("/");
				ZipUtils.zipFiles(selectedFile.getPath().substring(0,index), folder, subFiles);
			} else {
				String zipFilePath = selectedFile.getPath() + ".zip";
				ZipUtils.zipSingleFile(selectedFile.getPath(), zipFilePath);
			}
		} catch (Exception e) {
		}		
	}
	
	/**
	 * Extracts an archive by one of two rules. With at most one entry, the entry is written into
	 * folderPath, which onListItemClick has set to the archive's parent, so it lands beside the
	 * archive. With more entries, they go into a folder named after selectedPath without its
	 * extension: /sdcard/A/pics.zip unpacks into /sdcard/A/pics/. On success showFolder rebuilds
	 * the list and a confirmation toast appears; any exception ends the method with neither.
	 */
	private void unzip(File zipFile) {
    	try {
    		    ZipFile archive = new ZipFile(zipFile);
    	    	// An empty archive also takes this branch; nextElement then throws and the catch
    	    	// skips the refresh and toast.
    	    	if (archive.size() <= 1) {
                    ZipEntry ze = archive.entries().nextElement();
                    BufferedInputStream bis = new BufferedInputStream(archive.getInputStream(ze));
                    int BUFFER = 2048;
                    int count;
                    byte data[] = new byte[BUFFER];
                    File outFile = new File(folderPath, ze.getName());
                    // In the single-entry branch an entry resolving outside folderPath aborts the
                    // whole unzip, while the loop below only skips such entries.
                    if (!isWithinFolder(new File(folderPath), outFile)) {
                        throw new IOException("Entry is outside the target folder: " + ze.getName());
                    }
                    outFile.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(outFile);
                    BufferedOutputStream dest = new BufferedOutputStream(fos,  data.length);
                    while((count = bis.read(data, 0, data.length)) != -1) {
                        dest.write(data, 0, count);
                    }
                	dest.flush();
                	dest.close();
                	fos.close();
                    bis.close();
                    archive.close();
    	    	} else {
    	    	   //get the current path, reduce to the folder the zip is in
            	   int index = selectedPath.lastIndexOf(".zip");
            	   if (index < 0) {
            		   index = selectedPath.lastIndexOf(".ZIP");
            	   }
            	   // lastIndexOf picks the final extension, so a.zip.zip keeps a.zip as the folder
            	   // name; the upper-case form is tried only when no lower-case one exists.
            	   String newFolder = selectedPath.substring(0,index);  	    
    	            Enumeration<?> enumEntries = archive.entries();
    	            while (enumEntries.hasMoreElements()) {
    	                ZipEntry entry = (ZipEntry) enumEntries.nextElement();
    	                File f = new File(newFolder +"/"+ entry.getName());
    	                // The containment check comes before the directory test, so directory
    	                // entries that resolve outside newFolder are skipped as well.
    	                if (!isWithinFolder(new File(newFolder), f)) {
    	                    continue;
    	                }
    	                // Names ending in "/" are directory entries: they only create the folder
    	                // and carry no data.
    	                if (entry.getName().endsWith("/")) {
    	                    f.mkdirs();
    	                    continue;
    	                }
    	                File pf = f.getParentFile();
    	                // Parent folders are created for every file entry, since archives need not
    	                // list directory entries before their contents.
    	                if (pf != null) pf.mkdirs();
    	                InputStream is = archive.getInputStream(entry);
    	                FileOutputStream fos = new FileOutputStream(f);
    	                byte[] bytes = new byte[1024];
    	                int length;
    	                while ((length = is.read(bytes)) >= 0) {
    	                    fos.write(bytes, 0, length);
    	                }
    	                is.close();
    	                fos.close();
    	            }
    	        
    	            archive.close();
    	    	}
	    		showFolder();
	    		AppUtils.showImageToast(getActivity(), getActivity(), R.drawable.confirm, getString(R.string.unzip_file));	            
			} catch (Exception e) {
	        }
    }
	
	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. A target counts as inside
	 * when it equals the folder or starts with the folder plus a separator; with folder /sdcard/A,
	 * an entry "../B/x" resolves to /sdcard/B/x and fails, and /sdcard/AB/x also fails because the
	 * prefix tested is "/sdcard/A/".
	 */
	private static boolean isWithinFolder(File folder, File target) throws IOException {
		String folderPathCanonical = folder.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.equals(folderPathCanonical)
				|| targetPath.startsWith(folderPathCanonical.endsWith(File.separator)
						? folderPathCanonical : folderPathCanonical + File.separator);
	}
	
	private void openPdf(File pdf) {
		try {
			PackageManager packageManager = getActivity().getPackageManager();
	    	Intent testIntent=new Intent(Intent.ACTION_VIEW);
	    	testIntent.setType("application/pdf"); 
	    	List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
	    	if (list.size() > 0) {
	    		if (pdf.isFile()) {
	    			Intent intent = new Intent();
	    	    	intent.setAction(Intent.ACTION_VIEW);
	    	    	Uri uri = Uri.fromFile(pdf);
	    	    	intent.setDataAndType(uri, "application/pdf");
	    	    	startActivity(intent);
	    		}
	    	}
		} catch (Exception e) {
		}
	}
	
	// Show the correct folder -- multiple pane tablet layout or single
    public void showFolder() {
    	// Instead of reloading this instance, a fresh FolderFragment is built from the static
    	// folderPath. With two panes the title fragment takes the note container and the list
    	// takes content; with one pane the list takes note.
    	if (getResources().getBoolean(R.bool.has_two_panes)) {
		//get the title fragment
			args = new Bundle();
			ActionBarTitleFragment titleFrag = ActionBarTitleFragment.newInstance(args);
			getFragmentManager().beginTransaction().replace(R.id.note, titleFrag).commit(); 
			
			Bundle folderArgs = new Bundle();
			folderArgs.putString("folderPath", folderPath);
			FolderFragment list = FolderFragment.newInstance(folderArgs);  
			list.setArguments(folderArgs);
	        getFragmentManager().beginTransaction().replace(R.id.content, list).commit();
		} else {
			Bundle folderArgs = new Bundle();
			folderArgs.putString("folderPath", folderPath);
			FolderFragment list = FolderFragment.newInstance(folderArgs); 
			list.setArguments(folderArgs);
	        getFragmentManager().beginTransaction().replace(R.id.note, list).commit();
		}
    }
    
    /**
     * Fills files from the folder entries HiddenFileFilter accepts and appends their names to
     * items; it does not clear items first, unlike setFiles. A missing folder shows a warning
     * toast and leaves files unchanged.
     */
    public void loadFiles(File file) {
		try {
			if(!file.exists()) {
				AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.unknown));
			} else {
				HiddenFileFilter filter = new HiddenFileFilter(this);
				files = new File[file.listFiles(filter).length];
				files = file.listFiles(filter);
					
				//File sorting options
				if (AppSettings.sortPref == null) {
					AppSettings.sortPref = "casesort";
				}
				// A null preference has just been saved as "casesort". Only the three known values
				// reorder the array; any other value keeps the order listFiles returned.
				if (AppSettings.sortPref.equals("casesort")) {
					// Natural File order compares path strings, which on Android is
					// case-sensitive, so "Zoo" sorts before "apple".
					Arrays.sort(files);    
				}
				if (AppSettings.sortPref.equals("revsort")) {
					Arrays.sort(files, Collections.reverseOrder());
				}
				if (AppSettings.sortPref.equals("folderfirst")) {	
		    		List<File> filesList = null;
					filesList = new ArrayList<File>();
					if (files != null) {
						filesList.addAll(Arrays.asList(files));
					}
					// Collections.sort is stable, so after sorting by name and then by
					// folder-versus-file, names stay in order inside each group.
					Collections.sort(filesList, new NameComparator(this));   
					Collections.sort(filesList, new DirectoriesFirstComparator(this));	     
					for (int i = 0; i < filesList.size(); i++) {
			    		// The sorted list has the same length as files, so it is copied back into
			    		// the same array.
			    		files[i] = filesList.get(i);
				    }
				}

				// An empty folder still gets one row so the list shows the placeholder text; the
				// array stays empty.
				if (files.length == 0) {
					items.add(getString(R.string.empty));
				} else {
					for (int i = 0; i < files.length; i++) {
				    	items.add(files[i].getName());
					}
				}
		   	} //end if file exists
		} catch (Exception e) {
		} 
	}
    
    /**
     * Copies depth first: a directory is created with mkdir before its children are copied into
     * it, so each parent already exists when mkdir runs one level down; regular files go to
     * copyFile. Copying /a (holding b/c.txt) to /x creates /x, then /x/b, then copies /x/b/c.txt.
     */
    public void copyRecursive(File src, File dest) {
    	if (src.isDirectory()) {
    		if (!dest.exists()) {
    	    	dest.mkdir();
    	    }

    		String files[] = src.list();
        	for (int i=0; i< files.length; i++) {
        		copyRecursive(new File(src, files[i]), new File(dest, files[i]));
        	}    	        
    	} else {
    		copyFile(src,dest);
    	}
    }
    
	// If you want to update the contents of the ListFragment
    public void setFiles(File[] files) {
    	this.files = files;
    	try {
	    	items.clear();
			if (this.files.length == 0) {
				items.add(getString(R.string.empty));
			} else {
				for (int i = 0; i < this.files.length; i++) {
			    	items.add(this.files[i].getName());
				}
			}	
			adapter.notifyDataSetChanged();  		
    	} catch (Exception e) {
    	}
    }
	
    /**
     * Copies through FileChannel.transferFrom starting at position 0 for the source's full size;
     * FileOutputStream truncates an existing destination first. An IOException ends the copy with
     * nothing reported.
     */
    public void copyFile(File src, File dest){
    	try {
    		String fs = src.getPath();
    		String fd = dest.getPath();
    		FileChannel inChannel = new FileInputStream(fs).getChannel();
    	    FileChannel outChannel = new FileOutputStream(fd).getChannel();
    	    outChannel.transferFrom(inChannel, 0, inChannel.size());
    	    inChannel.close();
    	    outChannel.close();
    	}
    	catch(IOException ie){
    	}    	
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // The long-press listener is attached once the list view exists; the longClickDialog it
	    // opens is built later in this same method.
	    ListView lv = getListView();
	    lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    lv.setOnItemLongClickListener(new FileLongClickListener(this));
	    
	    //Initialize file options menu
		longClickDialog = new Dialog(getActivity());
		// Options dialog for the selected item: its title text is filled per press by
		// FileLongClickListener, and each button hands this fragment to its own listener class.
		longClickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		longClickDialog.setContentView(R.layout.diagfrag_longclick);
	    titleText = (TextView) longClickDialog.findViewById(R.id.title);
        
        Button renameButton = (Button) longClickDialog.findViewById(R.id.rename);
	    renameButton.setOnClickListener(new RenameMenuListener(this));
	    copyButton = (Button) longClickDialog.findViewById(R.id.copy);
	    copyButton.setOnClickListener(new CopyMenuListener(this));
	    Button moveButton = (Button) longClickDialog.findViewById(R.id.move);
	    moveButton.setOnClickListener(new MoveMenuListener(this));
	    zipButton = (Button) longClickDialog.findViewById(R.id.zip);
	    zipButton.setOnClickListener(new CompressMenuListener(this));
	    Button deleteButton = (Button) longClickDialog.findViewById(R.id.delete);
	    deleteButton.setOnClickListener(new DeleteMenuListener(this));
	    shareButton = (Button) longClickDialog.findViewById(R.id.share);
	    shareButton.setOnClickListener(new ShareMenuListener(this));
	    closeButton = (Button) longClickDialog.findViewById(R.id.download);
	    closeButton.setOnClickListener(new CancelMenuListener(this));
	    uploadButton = (Button) longClickDialog.findViewById(R.id.upload);
	    uploadButton.setOnClickListener(new DriveMenuListener(this));

        //Initialize folder paste dialog
		copyDialog = new Dialog(getActivity());
		// copyDialog and renameDialog reuse the diag_entertxt2 layout, whose btn1 and btn2 are
		// relabelled for each.
		copyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		copyDialog.setContentView(R.layout.diag_entertxt2);
		copyTitle = (TextView) copyDialog.findViewById(R.id.title);		
		copyNameEdit = (EditText) copyDialog.findViewById(R.id.txt);
		copyNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		copyNameEdit.setText("");
        
		// Here btn2 is labelled Copy and confirms the paste; btn1 below is the cancel.
		Button copyConfirmButton = (Button) copyDialog.findViewById(R.id.btn2);  
		copyConfirmButton.setText(getString(R.string.copy));
		copyConfirmButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.save,0,0);
        
		copyConfirmButton.setOnClickListener(new ConfirmPasteListener(this));
        
        Button copyCancelButton = (Button) copyDialog.findViewById(R.id.btn1); 
        copyCancelButton.setText(getString(R.string.cancel));
		copyCancelButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.cancel,0,0);
        copyCancelButton.setOnClickListener(new CancelPasteListener(this));
              
        //Initialize move folder dialog
		moveDialog = new Dialog(getActivity());
		// moveDialog and zipDialog share diag_enter3 with three buttons: btn1 cancels, btn2 shows
		// help, btn3 confirms.
		moveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		moveDialog.setContentView(R.layout.diag_enter3);
		moveText = (TextView) moveDialog.findViewById(R.id.txt);
		moveText.setText(getString(R.string.move_file));
        
		Button moveCancelButton = (Button) moveDialog.findViewById(R.id.btn1);    
        moveCancelButton.setText(getString(R.string.cancel));
  		moveCancelButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.cancel,0,0);
        moveCancelButton.setOnClickListener(new CancelMoveListener(this));
        
        Button moveHelpButton = (Button) moveDialog.findViewById(R.id.btn2);
		moveHelpButton.setText(getString(R.string.help));
  		moveHelpButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.help,0,0);
        moveHelpButton.setOnClickListener(new MoveHelpListener(this));

        Button moveSaveButton = (Button) moveDialog.findViewById(R.id.btn3);    
        moveSaveButton.setText(getString(R.string.go_on));
  		moveSaveButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.save,0,0);
        moveSaveButton.setOnClickListener(new ConfirmMoveListener(this));
        
        //Initialize zip dialog
        zipDialog = new Dialog(getActivity());
		zipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		zipDialog.setContentView(R.layout.diag_enter3);
		// zipText is kept as a field and gets no text here.
		zipText = (TextView) zipDialog.findViewById(R.id.txt);
        
		Button zipCancelButton = (Button) zipDialog.findViewById(R.id.btn1); 
        zipCancelButton.setText(getString(R.string.cancel));
		zipCancelButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.cancel,0,0);
        zipCancelButton.setOnClickListener(new CancelZipListener(this));
        
        Button zipHelpButton = (Button) zipDialog.findViewById(R.id.btn2);
		zipHelpButton.setText(getString(R.string.help));
  		zipHelpButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.help,0,0);
        zipHelpButton.setOnClickListener(new ZipHelpListener(this));

        Button zipSaveButton = (Button) zipDialog.findViewById(R.id.btn3);    
        zipSaveButton.setText(getString(R.string.zip));
  		zipSaveButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.save,0,0);
        zipSaveButton.setOnClickListener(new ConfirmZipListener(this));
	
        //Initialize move to folder dialog
		moveSaveDialog = new Dialog(getActivity());
		// Confirms the move once a destination folder is long-pressed; its text is written by
		// FileLongClickListener with the selected name.
		moveSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		moveSaveDialog.setContentView(R.layout.diag_enter2);
		moveSaveText = (TextView) moveSaveDialog.findViewById(R.id.txt);
		
		Button moveSaveCancelButton = (Button) moveSaveDialog.findViewById(R.id.btn1);    
        moveSaveCancelButton.setText(getString(R.string.cancel));
  		moveSaveCancelButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.cancel,0,0);
        moveSaveCancelButton.setOnClickListener(new CancelMoveSaveListener(this));
        
        Button moveSaveConfirmButton = (Button) moveSaveDialog.findViewById(R.id.btn2);    
        moveSaveConfirmButton.setText(getString(R.string.save));
  		moveSaveConfirmButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.save,0,0);
        moveSaveConfirmButton.setOnClickListener(new ConfirmMoveSaveListener(this));
        
        //Initialize rename dialog
        renameDialog = new Dialog(getActivity());
		renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		renameDialog.setContentView(R.layout.diag_entertxt2);
	    TextView renameTitle = (TextView) renameDialog.findViewById(R.id.title);
		renameTitle.setText(getString(R.string.new_name));
		newNameEdit = (EditText) renameDialog.findViewById(R.id.txt);
		newNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		
		Button btnCancelName = (Button) renameDialog.findViewById(R.id.btn1);
		btnCancelName.setText(getString(R.string.cancel));
		btnCancelName.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.cancel,0,0);
        btnCancelName.setOnClickListener(new CancelNameDialogListener(this));
        
        Button btnConfirmName = (Button) renameDialog.findViewById(R.id.btn2);
        btnConfirmName.setText(getString(R.string.save));
  		btnConfirmName.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.save,0,0);
        btnConfirmName.setOnClickListener(new ConfirmNameListener(this));

	}
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments carry the folder to list. Without them the fragment opens
		// AppSettings.rootDir.
		args = getArguments();
		if (args != null) {
			folderPath = args.getString("folderPath");
		} else {
			folderPath = AppSettings.rootDir.getPath(); 
		}
		
		// items is still empty here; loadFiles, called from onCreateView, adds the names
		// afterwards.
		adapter = new FolderRowAdapter(this, getActivity(), items);
		setListAdapter(adapter);
		
		//Note title bar
		ActionBar actionBar = getActivity().getActionBar();
	    View actionbarView = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
	    actionBar.setCustomView(actionbarView); 
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    TextView noteBarTxt = (TextView) actionbarView.findViewById(R.id.title); 
	    noteBarTxt.setInputType(InputType.TYPE_CLASS_TEXT);
	    noteBarTxt.setTextColor(getResources().getColor(R.color.actionbar_ttl));
	    noteBarTxt.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
	    // Shows the path relative to the root: with rootDirPath /sdcard/PhotoMail and folderPath
	    // /sdcard/PhotoMail/Trips the bar reads /Trips/, and at the root itself it reads /.
	    noteBarTxt.setText(folderPath.replace(AppSettings.rootDirPath, "") + "/");	    
	    actionBar.show();
		setHasOptionsMenu(true); //Must have this for fragment to inflate menu
	}   
	    
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps menu items added by other fragments from stacking with this one's.
        menu.clear();
        inflater.inflate(R.menu.fragfolder, menu); 
        // The two literals always differ, so the add-text-note item is always hidden.
        if (!"Photo Mail".equals("NoteScribe")) {
        	menu.findItem(R.id.addtxtnote).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);  
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate so we can show the adview
    	final View rootView = inflater.inflate(R.layout.fragfolder, null);
	    
    	// loadFiles sits in the same try as the banner setup, so an exception while building the
    	// ad also skips listing the folder.
    	try {
    		//Determine banner size
    		int j = getActivity().getResources().getInteger(R.integer.banner_fragfolder);
    		if(!"ca-app-pub-0000000000000000/0000000000".equals("none") && j != 0) {
    			adView = new AdView(this.getActivity());
        		// Banner resource values 1 to 4 pick a size; any other nonzero value leaves the
        		// size unset.
        		switch (j){
        		case 1:
        			adView.setAdSize(AdSize.BANNER);
        			break;
        		case 2:
        			adView.setAdSize(AdSize.SMART_BANNER);
        			break;
        		case 3:
        			adView.setAdSize(AdSize.LEADERBOARD);
        			break;
        		case 4:
        			adView.setAdSize(AdSize.FULL_BANNER);
        			break;
        		}	
        		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        		
        		AdRequest adRequest = new AdRequest.Builder().build();
        		
        		RelativeLayout adLayout = (RelativeLayout) rootView.findViewById(R.id.adlayout);
        		adLayout.addView(adView);
                        
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        		// Full width, natural height; the params are applied after addView, replacing the
        		// ones the layout gave.
        		adView.setLayoutParams(params);
        		adView.loadAd(adRequest); //Load the ad
    		}
    		loadFiles(new File(folderPath));
		   
    	} catch (Exception e) {
    	}//end of ad banner inflation
       
        return rootView;
    }
	
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
   	 	// selectedPath is recorded before branching, since unzip later derives its output folder
   	 	// from it. Tapping the placeholder row of an empty folder indexes an empty array; the
   	 	// catch at the end absorbs the exception, so nothing happens.
   	 	try {
    	selectedPath = files[position].getPath(); 
    	if (files[position].isDirectory()) {
    		// A folder tap updates the static folderPath and swaps in a new FolderFragment, in the
    		// same containers showFolder uses.
    		folderPath = files[position].getPath();
    		 //Show the correct fragment
            if (getResources().getBoolean(R.bool.has_two_panes)) {
           		//get the title fragment
        		args = new Bundle();
    			ActionBarTitleFragment titleFrag = ActionBarTitleFragment.newInstance(args);
    			getFragmentManager().beginTransaction().replace(R.id.note, titleFrag).commit(); 
                        
    			Bundle folderArgs = new Bundle();
    			folderArgs.putString("folderPath", folderPath);
    			FolderFragment list = FolderFragment.newInstance(folderArgs);  
    			list.setArguments(folderArgs);
                getFragmentManager().beginTransaction().replace(R.id.content, list).commit();
            } else {
                Bundle folderArgs = new Bundle();
     			folderArgs.putString("folderPath", folderPath);
                FolderFragment list = FolderFragment.newInstance(folderArgs);  
                list.setArguments(folderArgs);
                getFragmentManager().beginTransaction().replace(R.id.note, list).commit();
            }
    	} else { //****  ELSE - Handle file
    		String fileName = files[position].getName();
    		folderPath = files[position].getParent(); // a search hit may sit outside the shown folder
    		// The extension checks are separate ifs rather than an else chain, and each compares a
    		// fixed set of case forms: .mp3 and .MP3 match, .Mp3 does not.
    		if(fileName.endsWith(".mp3")||fileName.endsWith(".MP3")||fileName.endsWith(".3gp")||fileName.endsWith(".3GP")||fileName.endsWith(".ogg")||fileName.endsWith(".OGG")) {
	        	Bundle bundle = new Bundle();
	        	bundle.putString("notePath", files[position].getPath());
	        	bundle.putString("noteName", fileName);
	    		AudioPlayFragment listen = AudioPlayFragment.newInstance(bundle);
        		getFragmentManager().beginTransaction().replace(R.id.note, listen, "fragAudioListen").commit();
    		}
        	if(fileName.endsWith(".png")||fileName.endsWith(".jpg")||fileName.endsWith(".gif")||fileName.endsWith(".GIF")
        	   ||fileName.endsWith(".PNG")||fileName.endsWith(".JPG")) {
	        	Bundle bundle = new Bundle();
	        	bundle.putString("noteName", fileName);
	    		ImageViewFragment imgView = ImageViewFragment.newInstance(bundle);
        		getFragmentManager().beginTransaction().replace(R.id.note, imgView, "fragImgView").commit();
        	}	
	      	//open podcast, checklist, web list or text note
			if (fileName.endsWith(".txt")||fileName.endsWith(".TXT")) {
				// endedTxt marks that a special .txt kind was opened, so the plain text viewer
				// below opens only for other .txt names: trip.pod.txt opens PodcastFragment alone,
				// notes.txt opens NoteViewFragment.
				boolean endedTxt = false;
				if (fileName.endsWith(".pod.txt")) {
    		        Bundle bundle = new Bundle();
    	        	bundle.putString("noteName", fileName);
    		    	PodcastFragment podcast = PodcastFragment.newInstance(bundle);
            		getFragmentManager().beginTransaction().replace(R.id.note, podcast).commit();
            		endedTxt = true; //set ended to true
				}
				if (fileName.endsWith(".chk.txt")) {
    		        Bundle bundle = new Bundle();
    	        	bundle.putString("noteName", fileName);
    		    	ChecklistFragment checklist = ChecklistFragment.newInstance(bundle);
            		getFragmentManager().beginTransaction().replace(R.id.note, checklist).commit();
            		endedTxt = true; //set ended to true
				}
				if (fileName.endsWith(".web.txt")) {
    		        Bundle bundle = new Bundle();
    	        	bundle.putString("noteName", fileName);
    		    	NoteFragment noteFrag = NoteFragment.newInstance(bundle);
            		getFragmentManager().beginTransaction().replace(R.id.note, noteFrag).commit();
            		endedTxt = true; //set ended to true
				}
				if (!endedTxt) {
		  	        Bundle bundle = new Bundle();
		        	bundle.putString("noteName", fileName);
		        	bundle.putString("notePath", folderPath + "/" + fileName);
		        	NoteViewFragment noteView = NoteViewFragment.newInstance(bundle);
		    		getFragmentManager().beginTransaction().replace(R.id.note, noteView,"fragTextView").commit();
		    	}
			}
			
			//open encrypted checklist, web list, image or note
			boolean ended = false; //set ended to false, so item can be tested for last ended condition/exception
			// Encrypted names end in .enc, not .txt, so they never reach the block above;
			// list.chk.txt.enc opens ChecklistFragment, and any unlisted .enc name such as
			// a.txt.enc falls back to NoteViewFragment.
			if (fileName.endsWith(".enc")) {
				if (fileName.endsWith(".chk.txt.enc")) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditing", false);
		    	    bundle.putString("noteName", fileName);
		    	    bundle.putString("pswd", "");
    	    		ChecklistFragment noteEdit = ChecklistFragment.newInstance(bundle);
    	    		getFragmentManager().beginTransaction().replace(R.id.note, noteEdit,"fragChecklist").commit();
        			ended = true; //set ended to true if something's ended
				}
				if (fileName.endsWith(".web.txt.enc")) {
        			Bundle bundle = new Bundle();
		        	bundle.putString("noteName", fileName);
    	    	    bundle.putString("pswd", "");
	    	    	NoteFragment noteView = NoteFragment.newInstance(bundle);
            		getFragmentManager().beginTransaction().replace(R.id.note, noteView,"fragWebList").commit();
    	    		ended = true; //set ended to true
				}				
				if (fileName.endsWith(".png.enc") || fileName.endsWith(".jpg.enc") || fileName.endsWith(".gif.enc")) {
					Bundle bundle = new Bundle();
		        	bundle.putString("noteName", fileName);
			    	bundle.putString("pswd", "");        	
			    	ImageViewFragment imgView = ImageViewFragment.newInstance(bundle);
	    			getFragmentManager().beginTransaction().replace(R.id.note, imgView, "fragImgView").commit();
	    			ended = true; //set ended to true if something's ended
				}
				if (!ended) {
		  	        Bundle bundle = new Bundle();
		        	bundle.putString("noteName", fileName);
		        	bundle.putString("notePath", folderPath + "/" + fileName);
		        	NoteViewFragment noteView = NoteViewFragment.newInstance(bundle);
		    		getFragmentManager().beginTransaction().replace(R.id.note, noteView, "fragTextView").commit();
		    	}
			}
			
			//unzip file
			if (fileName.endsWith(".zip") || fileName.endsWith(".ZIP")) {
				unzip(files[position]);			
			}
			//open pdf
			if (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) {
				openPdf(files[position]);
			}
    	} //end else (handle file)
    		  	} catch (Exception e) {
    		  	}
    } //end onListItemClick
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// addtxtnote opens a blank NoteEditFragment in the note container; menu shows
		// MenuDialogFragment tagged "diagFragMenu"; other items go to the superclass.
		switch (item.getItemId()) {
		case R.id.addtxtnote:  
    	        args = new Bundle();
    	    	args.putString("noteName", "");
	    	    args.putString("pswd", ""); 
	    	    NoteEditFragment noteActivity = NoteEditFragment.newInstance(args);
        		getFragmentManager().beginTransaction().replace(R.id.note, noteActivity).commit();
			return true;
		case R.id.menu: 
	        MenuDialogFragment drawerMenu = new MenuDialogFragment();
	    	drawerMenu.show(getFragmentManager(),  "diagFragMenu");  
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	}
    
} //end file manager fragment
