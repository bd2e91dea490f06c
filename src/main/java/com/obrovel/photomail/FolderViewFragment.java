/*
 * Browses the device file system as a list, starting at the folderPath argument. onCreate reads
 * that path, onCreateView puts a path title in the action bar, and onActivityCreated sets up the
 * list and a root-folder dialog before it lists the start folder. listDirectory fills entries and
 * installs a fresh FileListAdapter. A row click either enters a folder or opens a file by its
 * extension, and the back menu item climbs to the parent. folderPath and pathTitle follow the
 * folder on screen, and list positions index entries.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class FolderViewFragment extends ListFragment {

	/**
	 * Contents of the folder on screen; onListItemClick indexes it by list position, so it is
	 * replaced together with the adapter on every listing.
	 */
	File[] entries;
	/**
	 * Path of the folder on screen; openPdf joins bare file names to it.
	 */
	private String folderPath;
	private TextView pathTitle;
	private FileListAdapter fileListAdapter;
	String source;
	Dialog rootDirDialog;
	TextView txt;
	String pickedPath;
	
	public FolderViewFragment() {

	}

	public static FolderViewFragment newInstance(Bundle props) {
		FolderViewFragment thisFragment = new FolderViewFragment();
		thisFragment.setArguments(props);
	
		return thisFragment;
	}
	
	/**
	 * Opens a new SettingsDatabase for a single save and closes it again, so no connection is held
	 * between calls.
	 */
	final void saveSettings() {
		SettingsDatabase dbHelper = new SettingsDatabase(getActivity());
		dbHelper.open();
		dbHelper.saveSettings();
		dbHelper.close();
	}

   /**
    * pdfName is a bare file name joined to this browser's folderPath.
    */
   private void openPdf(String pdfName) {
          try {
               File file = new File(folderPath + "/" + pdfName);
               final PackageManager packageManager = getActivity().getPackageManager();
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setType("application/pdf");
               // Checks first that some activity can view a PDF at all; if none can, or the path
               // is not a regular file, nothing opens.
               List list = packageManager.queryIntentActivities(intent,
                       PackageManager.MATCH_DEFAULT_ONLY);
               if ((list.size() > 0) && (file.isFile())) {
                       intent = new Intent();
                       intent.setAction(Intent.ACTION_VIEW);
                       Uri uri = Uri.fromFile(file);
                       intent.setDataAndType(uri, "application/pdf");
                       startActivity(intent);
               }
           } catch (Exception noPdfReader) {}
   }

   /**
    * Below the root, lists the parent and then makes it the current folder, so /sdcard/Music
    * becomes /sdcard; at "/" it only warns.
    */
   private void goUp() {
        	if(!folderPath.equals("/")) {
	        	File currentFolder = new File(folderPath);
	        	File parent = currentFolder.getParentFile();
	        	listDirectory(parent);
	        	folderPath = parent.getPath();
	        	pathTitle.setText(folderPath);
        	} else {
	    		AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.topdir));
        	}
	    	
	}
        
        public void listDirectory(File folder) {
        	// A missing folder only warns, and entries and the adapter stay as they were.
        	if(!folder.exists()) {
        		AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.unknown));
        	} else {
        		try {
        			FolderViewHiddenFileFilter	filter = new FolderViewHiddenFileFilter(this);
	        		entries = new File[folder.listFiles(filter).length];
	        		entries = folder.listFiles(filter);
	     			fileListAdapter = new FileListAdapter(this);
	        		this.setListAdapter(fileListAdapter);
        		} catch(Exception e) {
        			// Any failure while listing is shown as a warning carrying the exception's
        			// message.
        			AppUtils.showWarningToast(getActivity(), 
	        		getActivity(), "FragFolder:listDir " + e.getMessage());
        		}
        	}
        }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	        ListView listView = getListView();
	        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	        listView.setCacheColorHint(Color.WHITE);
	        listView.setOnItemLongClickListener(new FolderLongClickIgnorer(this));
	        registerForContextMenu(listView);
	        listView.setOnItemLongClickListener(new RootDirPickListener(this));
	        
	        // Android requires window features to be requested before setContentView, so the
	        // no-title request comes first.
	        rootDirDialog = new Dialog(getActivity());
	        rootDirDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        rootDirDialog.setContentView(R.layout.diag_enter3);
	        // txt and the three buttons come from diag_enter3; each button gets its label and top
	        // icon here and hands its clicks to its listener.
	        txt = (TextView)rootDirDialog.findViewById(R.id.txt);
	        Button dialogButtonCancel = (Button)rootDirDialog.findViewById(R.id.btn1);
	        dialogButtonCancel.setText(getString(R.string.cancel));
	        dialogButtonCancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
	        dialogButtonCancel.setOnClickListener(new DismissClickListener(this));
	        
	        Button helpButton = (Button)rootDirDialog.findViewById(R.id.btn2);
	        helpButton.setText(getString(R.string.help));
	        helpButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.help, 0, 0);
	        helpButton.setOnClickListener(new RootDirHelpClickListener(this));
	        
	    	Button saveButton = (Button)rootDirDialog.findViewById(R.id.btn3);
	        saveButton.setText(getString(R.string.save));
	        saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
	        saveButton.setOnClickListener(new RootDirConfirmClickListener(this));
	        // Listing comes last, after onCreate has set folderPath from the arguments.
	        listDirectory(new File(folderPath));
	}
	@Override
	public void onConfigurationChanged(Configuration theConfig) {
	    super.onConfigurationChanged(theConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Bundle props = getArguments();
	    if (props != null) {
		    folderPath = props.getString("folderPath");
		    // source is optional and stays null when the arguments lack it.
		    if(props.containsKey("source")) {
		    	source = props.getString("source");
		    }
	    }
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
	        // The menu is cleared first so items from earlier fragments do not stay beside those
	        // of frag_sdcard.
	        menu.clear();
	        menuInflater.inflate(R.menu.frag_sdcard, menu);
	        super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle savedInstanceState) {
	    	setHasOptionsMenu(true);
    
	        ActionBar actionBar = getActivity().getActionBar();
	    	View view = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
	        actionBar.setCustomView(view);
	        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	        // pathTitle starts at the external root path, and goUp and folder clicks later set it
	        // to folderPath.
	        pathTitle = (TextView)view.findViewById(R.id.title);
	        pathTitle.setInputType(InputType.TYPE_CLASS_TEXT);
	        pathTitle.setTextColor(Color.WHITE);
	        pathTitle.setTextSize(20f);
	        pathTitle.setText(AppSettings.externalRootDir.getPath());
	        actionBar.show();
	        
	        View rootView = layoutInflater.inflate(R.layout.frag_sdcard, null);
	        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.mainlayout);
			layout.setBackgroundResource(R.drawable.microsd);
	
	        return rootView;
	}
	
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
	    try {
			// A folder is entered by changing folderPath and the title, then listing it.
			if(entries[position].isDirectory()) {
				folderPath = entries[position].getPath();
				pathTitle.setText(folderPath);
				listDirectory(entries[position]);
			} else {
				String fileName = entries[position].getName();
				// Audio matches only an all-lower or all-upper extension, so song.Mp3 is not
				// played; a match replaces the note container with an AudioPlayFragment given the
				// full path and the name.
				if(fileName.endsWith(".mp3") || fileName.endsWith(".MP3")
						|| fileName.endsWith(".3gp") || fileName.endsWith(".3GP")
						|| fileName.endsWith(".ogg") || fileName.endsWith(".OGG")) {
					Bundle props = new Bundle();
					props.putString("notePath", entries[position].getPath());
	                props.putString("noteName", fileName);
	                AudioPlayFragment audioFrag = AudioPlayFragment.newInstance(props);
	                FragmentManager fragmentManager = getFragmentManager();
	                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	                fragmentTransaction.replace(R.id.note, audioFrag);
	                fragmentTransaction.commit();
				}
				if(fileName.endsWith(".java") || fileName.endsWith(".xml") || fileName.endsWith(".txt")) {
				}
				// APK files go to a view intent with the package-archive type and request code 1.
				if(fileName.endsWith(".apk")) {
					Intent intent = new Intent();
			        intent.setAction(android.content.Intent.ACTION_VIEW);
			        
			        File file = new File(entries[position].getPath());
			        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			       
			        startActivityForResult(intent, 1);
				}
				// PDFs are opened by bare name, which openPdf joins to folderPath; the two agree
				// because folderPath is the folder being listed.
				if(fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) {
			       this.openPdf(fileName);
				}
			}
	    } catch(Exception e) {}	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	        // Help shows a HelpDialog with the file browser help text and back climbs one folder.
	        // Other items go to the base class, and true marks an item as handled.
	        switch (item.getItemId()) {
	            case R.id.help: {
	                Bundle props = new Bundle();
	                props.putString("title", "  ");
	                props.putString("helpText", getString(R.string.hlp_sdcard));
	                HelpDialog diag = new HelpDialog();
	                diag.setArguments(props);
	                diag.show(this.getFragmentManager(), "diagfraghelp");
	                break;
	            }
	            case R.id.back: {
	                goUp();
	                break;
	            }
	            default:
	               return super.onOptionsItemSelected(item);
	        }
	        return true;
	}
}
