/*
 * Entry screen. It makes sure the app's root directory exists, builds an exit confirmation dialog
 * and starts a wear nodes task. Then it either runs first-run setup or loads saved settings, and
 * shows a FolderFragment. Navigation state lives in the static FolderFragment.folderPath and
 * selectedPath, which the methods here read and rewrite. On two-pane layouts the folder list goes
 * into R.id.content with a title fragment in R.id.note; on one pane the folder list takes
 * R.id.note.
 */
package com.obrovel.photomail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

public class MainActivity extends FragmentActivity {
	Dialog exitDialog;
	private SettingsDatabase settingsDatabase;

	@Override
	public void onBackPressed() {
		// When selectedPath sits directly under external storage (e.g. <storage>/A, whose parent
		// is <storage>), back asks to exit. Deeper paths, such as <storage>/A/B, move up one level
		// instead.
		if (new File(FolderFragment.selectedPath).getParent().equals(
				Environment.getExternalStorageDirectory().getPath())) {
			exitDialog.show();
		} else {
			try
			{
				// Only a player that is playing is stopped, released and cleared. Errors are
				// ignored.
				if(AudioPlayFragment.player!=null)if(AudioPlayFragment.player.isPlaying())
				{
					AudioPlayFragment.player.stop();
					AudioPlayFragment.player.release();
					AudioPlayFragment.player=null;
				}
			}
			catch (Exception ex)
		{
		}
			// Two panes: always step up to the parent and rebuild both panes.
			if (this.getResources().getBoolean(R.bool.has_two_panes)) {
				FolderFragment.selectedPath = new File(
						FolderFragment.selectedPath).getParent();
				ActionBarTitleFragment titleFragment=new ActionBarTitleFragment();
				getFragmentManager().beginTransaction().replace(R.id.note, titleFragment,"fragEmpty").commit();
				Bundle args = new Bundle();
				args.putString("folderPath", FolderFragment.selectedPath);
				FolderFragment frag = FolderFragment.newInstance(args);
				frag.setArguments(args);
				getFragmentManager().beginTransaction()
						.replace(R.id.content, frag,"fragFolder").commit();
			} else {
				Bundle args = new Bundle();
				// One pane: a directory steps up to its parent. Anything else, such as an open
				// file, returns to folderPath.
				if (new File(FolderFragment.selectedPath).isDirectory()) {
					FolderFragment.selectedPath = new File(
							FolderFragment.selectedPath).getParent();
					args.putString("folderPath", FolderFragment.selectedPath);
				} else {
					args.putString("folderPath", FolderFragment.folderPath);
					FolderFragment.selectedPath = FolderFragment.folderPath;
				}
				FolderFragment frag = FolderFragment.newInstance(args);
				frag.setArguments(args);
				getFragmentManager().beginTransaction()
						.replace(R.id.note, frag,"fragFolder").commit();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creates the root directory when it is missing. If creation throws, the app warns about
		// the missing card and finishes.
		if (!AppSettings.rootDir.exists()) {
			try {
				new File(AppSettings.rootDirPath).mkdirs();
			} catch (Exception ex) {
				AppUtils.showWarningToast(this, this, getString(R.string.nocard));
				finish();
			}
		}

		// Both navigation paths start at the root.
		FolderFragment.folderPath = AppSettings.rootDirPath;
		FolderFragment.selectedPath = AppSettings.rootDirPath;

		exitDialog = new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.diag_enter2);
		TextView title=(TextView) exitDialog.findViewById(R.id.txt);
		title.setText(getString(R.string.exit_app));


		Button cancel = (Button) exitDialog.findViewById(R.id.btn1);
		cancel.setText(getString(R.string.cancel));
		cancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancel.setOnClickListener(new FolderOpenListener(this));

		Button exitButton = (Button) exitDialog.findViewById(R.id.btn2);
		exitButton.setText(getString(R.string.exit));
		exitButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		exitButton.setOnClickListener(new ExitListener(this));



		setContentView(R.layout.main_activity);

		new WearNodesTask(this).execute(null, null);

		// Opened and closed once before startUp(), which then branches on AppSettings.dbCreated.
		settingsDatabase = new SettingsDatabase(this);
		settingsDatabase.open();
		settingsDatabase.close();
		startUp();
	}

	/**
	 * Clearing dbCreated keeps the first-run path from running again in this process.
	 */
	private void startUp() {
		if (AppSettings.dbCreated == true) {
			// First run: defaults are inserted and saved before the first-run screens are shown.
			settingsDatabase.open();
			settingsDatabase.insertDefaultSettings();
			settingsDatabase.saveSettings();
			settingsDatabase.close();
			showFirstRunScreens();
			AppSettings.dbCreated = false;
		} else {
			settingsDatabase.open();
			settingsDatabase.loadSettings();
			// The paths are reset after loadSettings, so the panel opens at rootDirPath as it
			// stands after loading.
			FolderFragment.folderPath = FolderFragment.selectedPath = AppSettings.rootDirPath;
			settingsDatabase.close();
			showFolderPanel();
		}
	}

	/**
	 * Opens folderPath, not selectedPath. The two-pane case also puts a title fragment in
	 * R.id.note.
	 */
	private void showFolderPanel() {
		if (this.getResources().getBoolean(R.bool.has_two_panes)) {
			ActionBarTitleFragment titleFragment=new ActionBarTitleFragment();
			getFragmentManager().beginTransaction().replace(R.id.note, titleFragment,"fragEmpty").commit();
			Bundle args = new Bundle();
			args.putString("folderPath", FolderFragment.folderPath);
			FolderFragment frag = FolderFragment.newInstance(args);
			frag.setArguments(args);

			getFragmentManager().beginTransaction()
					.replace(R.id.content, frag,"fragFolder").commit();
		} else {
			Bundle args = new Bundle();

				args.putString("folderPath", FolderFragment.folderPath);

			FolderFragment frag = FolderFragment.newInstance(args);
			frag.setArguments(args);

			getFragmentManager().beginTransaction()
					.replace(R.id.note, frag,"fragFolder").commit();

		}
	}

	private void showFirstRunScreens() {
		Bundle args = new Bundle();
		if ("Photo Mail".equals("NoteScribe")) {
			FolderFragment.selectedPath = AppSettings.rootDirPath;
		}
		if ("Photo Mail".equals("Greetings") || "Photo Mail".equals("Photo Mail")) {

			// Creates a Folder subdirectory under folderPath if it is missing. That subdirectory
			// becomes selectedPath, and the menu dialog opens.
			File attDir = new File(FolderFragment.folderPath+"/Folder");
			if(!attDir.exists()) {attDir.mkdirs();}
			FolderFragment.selectedPath = AppSettings.rootDirPath+"/Folder";
			new MenuDialogFragment().show(getFragmentManager(), "diagFragMenu");
		}
		// The intro help page is shown on top before the folder panes are committed.
		HelpDialog helpDialog = new HelpDialog();
		args.putString("pageUrl", "http://help.example/PhotoMail/mobile/"
				+ getString(R.string.help_url) + "intro.html");
		helpDialog.setArguments(args);
		helpDialog.show(getFragmentManager(), "diagFragInfo");
		// Panes open at selectedPath, so the first run starts inside the Folder subdirectory,
		// while later launches start at the root.
		if (this.getResources().getBoolean(R.bool.has_two_panes)) {
			ActionBarTitleFragment titleFragment=new ActionBarTitleFragment();
			getFragmentManager().beginTransaction().replace(R.id.note, titleFragment,"fragEmpty").commit();

			Bundle args2 = new Bundle();
			args2.putString("folderPath", FolderFragment.selectedPath);
			FolderFragment frag = FolderFragment.newInstance(args2);
			frag.setArguments(args2);
			
			getFragmentManager().beginTransaction()
					.replace(R.id.content, frag,"fragFolder").commit();
		} else {
			Bundle args3 = new Bundle();

				args3.putString("folderPath", FolderFragment.selectedPath);
			FolderFragment frag = FolderFragment.newInstance(args3);
			frag.setArguments(args3);
			getFragmentManager().beginTransaction()
					.replace(R.id.note, frag,"fragFolder").commit();
		}

	}
}
