/*
 * Shows a list of named links, each with an optional comment, stored as JSON in a file named
 * noteName inside FolderFragment.folderPath. onCreate reads noteName from the arguments,
 * onCreateView sets the action bar title and layout, and onActivityCreated builds every dialog
 * once, then either asks for a name or starts a LoadPodcastTask. Editing works on notesJson,
 * shaped as {"notelist":{"items":[{name,link,comment}]}}: the item methods rebuild the items array
 * and hand it to replaceItems, and the listener classes then call saveToFile and reloadFragment.
 * Those listeners read and write the package-visible fields directly, with selectedItem carrying
 * the long-pressed entry between them.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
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

public class PodcastFragment extends ListFragment {

	/**
	 * Set by every newInstance call to the fragment it just made, so it holds only the latest one.
	 */
	private static PodcastFragment instance;
	/**
	 * The framework needs this public no-argument constructor to recreate the fragment; state
	 * comes through the arguments instead.
	 */
	public PodcastFragment() {
	}

	/**
	 * The bundle should carry "noteName", which onCreate reads; reloadFragment builds its
	 * replacement this way.
	 */
	public static PodcastFragment newInstance(Bundle bundle) {
		instance = new PodcastFragment();
		instance.setArguments(bundle);		
		return instance;
	}

	// variables
			FileInputStream inputStream = null;
			/**
			 * Parsed note contents; null until loadNotes parses the file or addItem starts an
			 * empty notelist.
			 */
			JSONObject notesJson;
			 /**
			  * Podcast objects for the entries with a non-empty name and link, in file order;
			  * ItemLongClickListener looks them up by list position.
			  */
			 ArrayList items;
			 private JSONArray itemsArray;
			private PodcastAdapter adapter;
			/**
			 * File name inside FolderFragment.folderPath; an empty value makes onActivityCreated
			 * ask for one, and SaveAsConfirmListener sets it with the ".pod.txt" suffix.
			 */
			String noteName;
			TextView listTitleView,commentView,moveTopText,moveBottomText,deleteText;
			/**
			 * Set by ItemLongClickListener and read by the edit, move and delete listeners, so
			 * they all act on the last long-pressed entry.
			 */
			Podcast selectedItem;
			/**
			 * Each dialog is created once in onActivityCreated and reused; listeners show and
			 * dismiss them, and field contents persist between uses.
			 */
			Dialog saveAsDialog,addLinkDialog,itemMenuDialog,moveTopDialog,moveBottomDialog,deleteDialog,editItemDialog;
			EditText saveAsNameInput,addLinkNameInput,addLinkUrlInput,addLinkCommentInput,editNameInput,editUrlInput,editCommentInput;
			
			
			@Override
			public void onActivityCreated(Bundle savedInstanceState) {
			    super.onActivityCreated(savedInstanceState);
			    ListView lView = getListView();
			    // A single tap opens the feed in onListItemClick, while a long press opens the
			    // item menu.
			    lView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			    lView.setOnItemLongClickListener(new ItemLongClickListener(this));

			    // edit item dialog
			    itemMenuDialog = new Dialog(getActivity());
			    // The title feature must be requested before setContentView, because
			    // requestWindowFeature throws once content has been set.
			    itemMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    itemMenuDialog.setContentView(R.layout.diagfrag_edit_item);
			    // These two views are refilled by ItemLongClickListener each time the menu opens.
			    listTitleView=(TextView) itemMenuDialog.findViewById(R.id.title);
			    commentView=(TextView) itemMenuDialog.findViewById(R.id.comment);
			    // One local button variable is reused for the five menu buttons, each wired to a
			    // listener that holds this fragment.
			    Button btn=(Button) itemMenuDialog.findViewById(R.id.edit);
			    btn.setOnClickListener(new EditItemListener(this));
			    btn=(Button) itemMenuDialog.findViewById(R.id.move_top);
			    btn.setOnClickListener(new MoveTopListener(this));
			    btn=(Button) itemMenuDialog.findViewById(R.id.move_bottom);
			    btn.setOnClickListener(new MoveBottomListener(this));
			    btn=(Button) itemMenuDialog.findViewById(R.id.delete);
			    btn.setOnClickListener(new DeletePodcastPromptListener(this));
			    btn=(Button) itemMenuDialog.findViewById(R.id.cancel);
			    btn.setOnClickListener(new DismissItemMenuListener(this));

			    // edit item name dialog
			    editItemDialog = new Dialog(getActivity());
			    editItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    // Shares diag_enter3txt2 with the add-link dialog: a title, three text fields,
			    // btn2 to confirm and btn1 to cancel.
			    editItemDialog.setContentView(R.layout.diag_enter3txt2);
			    TextView diagTitle = (TextView) editItemDialog.findViewById(R.id.title);
			    diagTitle.setText(getString(R.string.edit_link));
			    editNameInput = (EditText) editItemDialog.findViewById(R.id.txt1);
			    editNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
			    editNameInput.setHint(R.string.name);
			    editUrlInput = (EditText) editItemDialog.findViewById(R.id.txt2);
			    editUrlInput.setInputType(InputType.TYPE_CLASS_TEXT);
			    // This prefix is only a default; EditItemListener replaces it with the selected
			    // entry's link before the dialog opens.
			    editUrlInput.setText("http://");
			    editCommentInput = (EditText) editItemDialog.findViewById(R.id.txt3);
			    editCommentInput.setHint(R.string.comment);
			    Button button2 = (Button) editItemDialog.findViewById(R.id.btn2);
			    button2.setText(getString(R.string.save));
			    button2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			    button2.setOnClickListener(new EditLinkConfirmListener(this));// save
			    Button button1 = (Button) editItemDialog.findViewById(R.id.btn1);
			    button1.setText(getString(R.string.cancel));
			    button1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			    button1.setOnClickListener(new CloseDialogListener(this));// cancel
			    
			    // dialog for move item to top
			    moveTopDialog = new Dialog(getActivity());
			    moveTopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    // The move-to-top, move-to-bottom and delete prompts share diag_enter2, whose
			    // single text view is filled by the listener that opens each prompt.
			    moveTopDialog.setContentView(R.layout.diag_enter2);
			    moveTopText=(TextView) moveTopDialog.findViewById(R.id.txt);			    
			    Button button3 = (Button) moveTopDialog.findViewById(R.id.btn2);
			    button3.setText(getString(R.string.move));
			    button3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			    button3.setOnClickListener(new MoveTopConfirmListener(this));// save
			    Button button4 = (Button) moveTopDialog.findViewById(R.id.btn1);
			    button4.setText(getString(R.string.close));
			    button4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			    button4.setOnClickListener(new MoveTopCloseListener(this));// close

			    // dialog for move item to bottom
			    moveBottomDialog = new Dialog(getActivity());
			    moveBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    moveBottomDialog.setContentView(R.layout.diag_enter2);
			    moveBottomText=(TextView) moveBottomDialog.findViewById(R.id.txt);
			    Button button5 = (Button) moveBottomDialog.findViewById(R.id.btn2);
			    button5.setText(getString(R.string.move));
			    button5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			    button5.setOnClickListener(new MoveBottomConfirmListener(this));// save
			    Button button6 = (Button) moveBottomDialog.findViewById(R.id.btn1);
			    button6.setText(getString(R.string.close));
			    button6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			    button6.setOnClickListener(new MoveBottomCloseListener(this));// close
			    
			    // dialog for delete item
			    deleteDialog = new Dialog(getActivity());
			    deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    deleteDialog.setContentView(R.layout.diag_enter2);
			    deleteText=(TextView) deleteDialog.findViewById(R.id.txt);
			    Button button7 = (Button) deleteDialog.findViewById(R.id.btn2);
			    button7.setText(getString(R.string.delete));
			    button7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			    button7.setOnClickListener(new DeletePodcastConfirmListener(this));// delete
			    Button button8 = (Button) deleteDialog.findViewById(R.id.btn1);
			    button8.setText(getString(R.string.close));
			    button8.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			    button8.setOnClickListener(new DeleteCloseListener(this));// close
			    
			    // add link name/url dialog
			    addLinkDialog = new Dialog(getActivity());
			    addLinkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    addLinkDialog.setContentView(R.layout.diag_enter3txt2);
			    TextView diagTitle2 = (TextView) addLinkDialog.findViewById(R.id.title);
			    diagTitle2.setText(getString(R.string.add_podcast_link));
			    addLinkNameInput = (EditText) addLinkDialog.findViewById(R.id.txt1);
			    addLinkNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
			    addLinkNameInput.setHint(R.string.podcast_name);
			    addLinkUrlInput = (EditText) addLinkDialog.findViewById(R.id.txt2);
			    addLinkUrlInput.setInputType(InputType.TYPE_CLASS_TEXT);
			    // AddLinkConfirmListener treats a URL equal to this prefix as empty and puts the
			    // prefix back after each added link.
			    addLinkUrlInput.setText("http://");
			    addLinkCommentInput = (EditText) addLinkDialog.findViewById(R.id.txt3);
			    addLinkCommentInput.setHint(R.string.comment);
			    Button button9 = (Button) addLinkDialog.findViewById(R.id.btn2);
			    button9.setText(getString(R.string.add));
			    button9.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			    button9.setOnClickListener(new AddLinkConfirmListener(this));// save
			    Button button10 = (Button) addLinkDialog.findViewById(R.id.btn1);
			    button10.setText(getString(R.string.close));
			    button10.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			    button10.setOnClickListener(new AddLinkCloseListener(this));// cancel
			    
			    // dialog to get note name
			    saveAsDialog = new Dialog(getActivity());
			    saveAsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    // Name prompt for a new list, shown only when noteName is empty; btn1 cancels and
			    // btn2 accepts.
			    saveAsDialog.setContentView(R.layout.diag_entertxt2);
			    TextView diagTitle3 = (TextView) saveAsDialog.findViewById(R.id.title);
			    diagTitle3.setText(getString(R.string.save_as_podcast));
			    saveAsNameInput = (EditText) saveAsDialog.findViewById(R.id.txt);
			    saveAsNameInput.setHint(R.string.name);
			    Button button11 = (Button) saveAsDialog.findViewById(R.id.btn1);
			    button11.setText(getString(R.string.cancel));
			    button11.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			    button11.setOnClickListener(new SaveAsCancelListener(this));// cancel
			    Button button12 = (Button) saveAsDialog.findViewById(R.id.btn2);
			    button12.setText(getString(R.string.enter));
			    button12.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			    button12.setOnClickListener(new SaveAsConfirmListener(this));// save as

			    
			    // An empty name means a new list, so the name prompt comes first and
			    // SaveAsConfirmListener creates the file. Otherwise a LoadPodcastTask for this
			    // fragment runs through PodcastTaskRunner with an empty argument array.
			    if (noteName.trim().length() == 0) {
			    	saveAsDialog.show();
			    }else{
			    	 LoadPodcastTask loadPodcastTsk = new LoadPodcastTask(this);				    	
						PodcastTaskRunner taskRunner = new PodcastTaskRunner(this);
						taskRunner.executeTask(loadPodcastTsk, new String[0]);
			    }
			 		    

			    // Associate the context menu view
			    registerForContextMenu(getListView());
			}
			
			@Override
			public void onCreate(Bundle savedInstanceState) {
			    super.onCreate(savedInstanceState);			    
			    Bundle b = getArguments();
				if (b != null) {
					noteName = b.getString("noteName");
				}
				// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this
				// fragment.
				setHasOptionsMenu(true);	
				
			}
			
			@Override
			public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
			   // Clearing first removes items already placed in the menu, so only the items from
			   // frag_podcast_list remain.
			   menu.clear();			   
			   mi.inflate(R.menu.frag_podcast_list, menu);
			   super.onCreateOptionsMenu(menu, mi);
			}

			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
			{
				setHasOptionsMenu(true);
				   // Get the ActionBar
				   ActionBar actionBar = getActivity().getActionBar();

				   // Inflate the ActionBar title TextView widget.
				   View textCustomView = getActivity().getLayoutInflater().inflate(
				       R.layout.frag_textview_bar, null);
				   
				   //actionbar
				   actionBar.setCustomView(textCustomView);
				   // setDisplayOptions with one flag replaces all display options, so the action
				   // bar shows only the custom title view.
				   actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				   
				   // title view of the custom action bar
				   final TextView title = (TextView) textCustomView
				       .findViewById(R.id.title);
				   title.setInputType(InputType.TYPE_CLASS_TEXT);
				   title.setTextColor(getResources().getColor(R.color.actionbar_ttl));
				   title.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
				   // The title is the folder path with AppSettings.rootDirPath removed, then a
				   // slash, then the note's base name; for example, root "/r" and folder "/r/work"
				   // give "/work/" before the name.
				   String dirTitle = FolderFragment.folderPath.replace(AppSettings.rootDirPath, "");
					 title.setText(dirTitle + "/" + AppUtils.getBaseName(noteName));
				   
				   actionBar.show();
			
				//content
				View view = inflater.inflate(R.layout.frag_podcast_list, null);
				LinearLayout rl = (LinearLayout) view.findViewById(R.id.mainlayout);
				rl.setBackgroundColor(Color.BLACK);

				return view;
			}

			
			@Override
			public void onListItemClick(ListView l, View v, int position, long id) {
				super.onListItemClick(l, v, position, id);

				try {
					// The row object is cast to Podcast, and its link, the note name and the entry
					// name are passed to a PodcastFeedFragment that replaces this one in the note
					// container.
					Podcast podcast=(Podcast) getListView().getItemAtPosition(position);
					
					PodcastFeedFragment podFrag;
					
					Bundle bundle = new Bundle();
					bundle.putString("siteUrl", podcast.link);
					bundle.putString("noteName", noteName);
					bundle.putString("noteAuthor", podcast.getName());
					
					podFrag=PodcastFeedFragment.newInstance(bundle);
					
					getFragmentManager().beginTransaction()
					.replace(R.id.note, podFrag)
					.commit();
				} catch (Exception e) {
				}
			}
			
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				
				switch (item.getItemId()) {
				
				case R.id.delete:
					Bundle bundle = new Bundle();
					// DeleteNoteDialog gets both the full file path and the bare name.
					bundle.putString("notePath", FolderFragment.folderPath + "/" + noteName);
					bundle.putString("noteName", noteName);
					DeleteNoteDialog noteDia=new DeleteNoteDialog();
					noteDia.setArguments(bundle);
					noteDia.show(getFragmentManager(), "diagFragDelete");					
					return true;
					
				// add item
				case R.id.add:
					// Reuses the add-link dialog built in onActivityCreated.
					addLinkDialog.show();					
					return true;

				case R.id.help:
					Bundle bundle1=new Bundle();
					bundle1.putString("title", "  ");
					bundle1.putString("helpText", getString(R.string.hlp_podcastlist));
					
					HelpDialog hlpDialog=new HelpDialog();
					hlpDialog.setArguments(bundle1);
					hlpDialog.show(getFragmentManager(), "diagFragInfo");
					return true;
					
				default:
					// Unhandled items go to the default handling.
					return super.onOptionsItemSelected(item);
				}

			}
			
			/**
			 * Reads folderPath/noteName into notesJson and rebuilds items from notelist.items. If
			 * the file cannot be read or parsed, the exception is caught before notesJson or items
			 * change; a failure after parsing leaves items only partly filled.
			 */
			public void loadNotes()
			{
				try {
					String content = "";					
					File localFile = new File(FolderFragment.folderPath + "/" + noteName);
					
					FileInputStream inputStream = new FileInputStream(localFile.getPath());
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

					String line = reader.readLine();
					while (line != null) {
						// Lines are joined without their line breaks, which JSON parsing does not
						// need.
						content += line;
						line = reader.readLine();

					}
					reader.close();
				
					notesJson = new JSONObject(content);
					items = new ArrayList();
					
					// A file without a "notelist" key still sets notesJson, and items stays empty.
					if (notesJson != null && notesJson.has("notelist")==true) {
						itemsArray = notesJson.getJSONObject("notelist").getJSONArray("items");

						if (itemsArray.length() > 0) {

							for (int i = 0; i < itemsArray.length(); i++) {
								JSONObject jobj = itemsArray.getJSONObject(i);

								// Entries lacking a name or link are skipped, and a missing
								// comment becomes ""; skipped entries remain in notesJson and are
								// written back on the next save.
								if (jobj.has("name") && jobj.has("link")) {
									String name = jobj.getString("name").trim();
									String link = jobj.getString("link").trim();
									String comment = "";
									if (jobj.has("comment")) {
										comment = jobj.getString("comment")
												.trim();
									}

									// Trimmed values decide, so {"name":" ","link":"x"} is
									// skipped.
									if (name.length() > 0
											&& link.length() > 0) {
										Podcast podcast = new Podcast(this);
										podcast.setName(name);
										podcast.setLink(link);
										podcast.setComment(comment);
										items.add(podcast);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					
				}
					
			}
			
			public void populateList() {					
				//refresh list
				try {
						// Installs a new PodcastAdapter built from this fragment each time; if an
						// exception is thrown, it is caught and the old adapter stays.
						adapter = new PodcastAdapter(this);			
					setListAdapter(adapter);								
				} catch (Exception e) {}
			}

			
			// add name/link
			@SuppressWarnings({ "unchecked" })
			final void addItem(String name, String link, String comment) {
				// Appends one entry at the end of notelist.items without checking for an existing
				// entry with the same name and link. A null notesJson is first replaced by an
				// empty notelist, so the first link of a new list needs no file. Only notesJson
				// changes; callers save and reload.
				try {
					// a new list starts from an empty notelist
					if (notesJson == null) replaceItems(new JSONArray());

					// append to previous items json array
					JSONObject jobj = notesJson.getJSONObject("notelist");
					// This local array is the one stored inside notesJson, so put changes
					// notesJson directly; it is not the items field.
					JSONArray items = jobj.getJSONArray("items");

					// append new item to previous json array
					JSONObject currentObj = new JSONObject();
					currentObj.put("name", name);
					currentObj.put("link", link);
					currentObj.put("comment", comment);

					// append new object to items array

					items.put(currentObj);

				} catch (JSONException e) {

				}
			}

			/**
			 * Overwrites the name, link and comment of every entry whose trimmed name and link
			 * equal prevName and prevLink, keeping the order; for example, [A,B] with B edited to
			 * D gives [A,D]. The arguments are not trimmed, so a prevName with surrounding spaces
			 * matches nothing and the list is unchanged.
			 */
			@SuppressWarnings({ "unchecked" })
			final void updateItem(String name, String link, String comment, String prevName, String prevLink) {
				try {

					// previous items json array
					JSONObject jobj = notesJson.getJSONObject("notelist");
					JSONArray items = jobj.getJSONArray("items");

					JSONArray updItems = new JSONArray();
					JSONObject currentObj = new JSONObject();

					for (int i = 0; i < items.length(); i++) {
						currentObj = items.getJSONObject(i);

						if (currentObj.getString("name").trim().equals(prevName) == true
								&& currentObj.getString("link").trim().equals(prevLink) == true) {

							// update new object values
							currentObj.put("name", name);
							currentObj.put("link", link);
							currentObj.put("comment", comment);
						}

						// Matching entries are modified in place, and every entry is copied into
						// the new array, which then replaces notelist.
						updItems.put(currentObj);

					}
					// replace notelist
					replaceItems(updItems);

				} catch (JSONException e) {

				}
			}

			/**
			 * If no entry matches, the list is rebuilt with the same entries in the same order.
			 */
			@SuppressWarnings({ "unchecked" })
			final void removeItem(String name, String link) {
				// An entry is dropped only when both its name and its link match. For example,
				// removing ("A","x") keeps ("A","y") and ("B","x").
				try {

					// previous items json array
					JSONObject jobj = notesJson.getJSONObject("notelist");
					JSONArray items = jobj.getJSONArray("items");

					JSONArray updItems = new JSONArray();
					JSONObject currentObj = new JSONObject();

					for (int i = 0; i < items.length(); i++) {
						currentObj = items.getJSONObject(i);

						if (currentObj.getString("name").trim().equals(name) == false
								|| currentObj.getString("link").trim().equals(link) == false) {
							updItems.put(currentObj);
						}
					}

					// replace notelist
					replaceItems(updItems);

				} catch (JSONException e) {

				}
			}

			/**
			 * Replaces notesJson with a fresh {"notelist":{"items":items}}, so any other keys read
			 * from the file are dropped; every edit and reordering method finishes here.
			 */
			@SuppressWarnings({ "unchecked" })
			private void replaceItems(JSONArray items) {
				try {
					// replace previous notes array with new array
					notesJson = new JSONObject();
					JSONObject jobj = new JSONObject();
					notesJson.put("notelist", jobj);
					// items can be added after jobj is placed in notesJson, because notesJson
					// holds jobj itself, not a copy.
					jobj.put("items", items);
				} catch (JSONException e) {

				}
			}

			/**
			 * Every matching entry is removed, not just the first, and the new top entry takes its
			 * comment from the argument; for example, [A,B,A] with A gives [A,B]. When nothing
			 * matches, the list simply grows by one at the front.
			 */
			@SuppressWarnings({ "unchecked" })
			final void insertItemAtTop(String name, String link, String comment) {
				// Puts the new entry first, then the rest in their old order. An entry with both
				// the name and the link is dropped; for example [B,A,C] with A gives [A,B,C].
				try {

					// insert new item
					JSONObject jobj = notesJson.getJSONObject("notelist");
					JSONArray items = jobj.getJSONArray("items");

					JSONArray reordered = new JSONArray();

					// insert top item
					JSONObject currentObj = new JSONObject();
					currentObj.put("name", name);
					currentObj.put("link", link);
					currentObj.put("comment", comment);
					// Added before the loop so it stays at index 0.
					reordered.put(currentObj);

					for (int i = 0; i < items.length(); i++) {
						currentObj = items.getJSONObject(i);
						if (currentObj.getString("name").trim().equals(name) == false
								|| currentObj.getString("link").trim()
										.equals(link) == false) {
							reordered.put(currentObj);
						}

					}

					// replace notelist
					replaceItems(reordered);

				} catch (JSONException e) {

				}
			}

			/**
			 * When nothing matches, a new entry is still appended, so the call then acts like
			 * addItem; for example, [B,A,B] with B gives [A,B].
			 */
			@SuppressWarnings({ "unchecked" })
			final void moveItemToBottom(String name, String link, String comment) {
				// Drops every entry matching by name and link, then appends a fresh one with the
				// given values. For example [A,B,C] with B gives [A,C,B].
				try {

					// previous items json array
					JSONObject jobj = notesJson.getJSONObject("notelist");
					JSONArray items = jobj.getJSONArray("items");

					JSONArray updItems = new JSONArray();
					JSONObject currentObj = new JSONObject();

					for (int i = 0; i < items.length(); i++) {
						currentObj = items.getJSONObject(i);

						if (currentObj.getString("name").trim().equals(name) == true
								&& currentObj.getString("link").trim().equals(link) == true) {

						} else {
							// keep the other items
							updItems.put(currentObj);
						}
					}

					//append this as last item
					currentObj = new JSONObject();
					// The appended entry uses the argument values, so the comment passed in
					// replaces the stored one.
					currentObj.put("name", name);
					currentObj.put("link", link);
					currentObj.put("comment", comment);
					updItems.put(currentObj);
					
					// replace notelist
					replaceItems(updItems);

				} catch (JSONException e) {

				}
			}
			
			/**
			 * Replaces this fragment in the note container with a new instance for the same
			 * noteName. That instance goes through onCreate and onActivityCreated again and, since
			 * the name is set, runs a LoadPodcastTask. Any exception during the transaction is
			 * caught.
			 */
			final void reloadFragment()
			{
				try{				
				Bundle b=new Bundle();
				b.putString("noteName", noteName);
				PodcastFragment mFrag=newInstance(b);
				
				getFragmentManager().beginTransaction()
				.replace(R.id.note, mFrag)
				.commit();
				}catch(Exception e){}
			}
			
			/**
			 * Writes outString to the app-private file "notefile", replacing its contents, then
			 * copies that file byte for byte into folderPath/noteName. Any exception is caught and
			 * ends the save without a message.
			 */
			final void saveToFile(String outString)
			{
			  try { 
				  FileOutputStream privateStream = getActivity().openFileOutput("notefile", Context.MODE_PRIVATE);
				  // An OutputStreamWriter without a charset uses the platform default, which is
				  // UTF-8 on Android.
				  OutputStreamWriter outputStreamWriter = new OutputStreamWriter(privateStream);
				  	outputStreamWriter.write(outString);
					outputStreamWriter.flush();
				    outputStreamWriter.close();				    
					privateStream.close();

					BufferedOutputStream outputStream = null;
					File file = new File(FolderFragment.folderPath + "/" + noteName);
					// createNewFile does nothing if the file exists; the FileOutputStream below
					// truncates it before the copy.
					file.createNewFile();

					FileInputStream inputStream = getActivity().openFileInput("notefile");
					outputStream = new BufferedOutputStream(new FileOutputStream(file), 8000);
					byte[] buffer = new byte[1024];
					int count = 0;

					// read returns -1 at the end of the file, which stops the loop; each pass
					// writes only the count of bytes actually read.
					while ((count = inputStream.read(buffer)) > 0) {
						outputStream.write(buffer, 0, count);
					}

					outputStream.flush();
					outputStream.close();
					inputStream.close();
			}catch (Exception e) {}
		}
}
