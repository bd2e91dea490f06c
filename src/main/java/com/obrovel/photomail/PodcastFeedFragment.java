/*
 * Lists the episodes of one podcast feed and downloads a chosen episode into a folder for that
 * feed. onCreate takes the author, note name and feed URL from the arguments and makes the folder.
 * onCreateView shows a spinner and starts FeedLoadTask, which calls openFeed and then parseFeed
 * off the UI thread and afterwards showFeedList. openFeed leaves the HTTP client in
 * clientConnection open for parseFeed, which closes it once items is built. A list click stores
 * the episode's file name and URL in fields and starts DownloadThread, which passes them to
 * downloadFile.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PodcastFeedFragment extends ListFragment {

	/**
	 * Holds the fragment most recently made by newInstance.
	 */
	private static PodcastFeedFragment instance;
	/**
	 * Download target, made in onCreate from the folder path, the note name and the author.
	 */
	private File folder;
	/**
	 * Opened by openFeed and closed by parseFeed once the feed is read, or by openFeed itself when
	 * the request fails.
	 */
	private AndroidHttpClient clientConnection;
	private String displayName, pubDate, author, noteName;
	/**
	 * siteUrl is the feed URL from the arguments; enclosureUrl is the episode URL, used by
	 * parseFeed while parsing and afterwards by the download.
	 */
	String siteUrl, enclosureUrl;
	private String title = "", length = "";
	/**
	 * Name of the episode file inside folder; onListItemClick sets it before DownloadThread reads
	 * it.
	 */
	String fileName = "";
	ProgressDialog progressDialog;
	private Thread downloadThreadTask;
	/**
	 * When true, downloads show a horizontal bar and downloadFile reads length as the byte total.
	 */
	private boolean hasLength = false;
	private FeedAdapter feedAdapter;
	
	public PodcastFeedFragment() {
		
		// Empty rather than null, since parseFeed checks the lengths of title, enclosureUrl and
		// pubDate on every start tag, even before an item resets them.
		this.displayName = "";
		this.fileName = "";
		this.enclosureUrl = "";
		this.siteUrl = "";
		this.pubDate = "";
	}
	
	public static PodcastFeedFragment newInstance(Bundle props) {
		instance = new PodcastFeedFragment();
		instance.setArguments(props);
	
		return instance;
	}
	
	/**
	 * Runs on DownloadThread. Any failure, such as a bad URL or an I/O error, dismisses the dialog,
	 * warns, and deletes the file if this download made or emptied it.
	 */
	final void downloadFile(String fileName, String targetUrl) {
	    
	    int downloadedSize = 0;
	    File partFile = null;
	   
	    try {
	        File outputFile = new File(folder, fileName);
	        // createNewFile returns true only if this call made the file, which marks it for
	        // deletion on an early failure.
	        if (outputFile.createNewFile()) partFile = outputFile;
	        
	        URL url = new URL(targetUrl.trim());
	        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
	        urlConn.connect();
	        int totalSize = 0;
	       
	        FileOutputStream fos = new FileOutputStream(outputFile);
	        partFile = outputFile;
            InputStream is = urlConn.getInputStream();
			if(hasLength) {
				// totalSize comes from the enclosure's length attribute, taken as a byte count; a
				// missing or non-numeric value makes parseInt throw and ends the download through
				// the catch.
				totalSize = Integer.parseInt(this.length);
			}

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 1024 bytes is written before progress is updated.
            while ((bufferLength = is.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
            	if(hasLength) {
	                downloadedSize += bufferLength;
	                // Percent done: 256000 of 1024000 bytes gives 0.25 times 100, so 25, and the
	                // double cast keeps integer division from giving 0.
	                progressDialog.setProgress((int) (((double) downloadedSize / totalSize) * 100));
            	}
            }
            fos.close();
            progressDialog.dismiss();
        } catch (Exception e) { 
        	if (partFile != null) partFile.delete();
        	progressDialog.dismiss();
        	// The warning is posted to the UI thread because this method runs on DownloadThread.
        	getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_episode)));
        }
	}
	
	/**
	 * Returns a parser over the response body when the server answers 200 with a body, or null
	 * when the parser factory fails, the request throws or setInput fails. Failures after the
	 * request starts warn on the UI thread and close the client; a factory failure returns null
	 * without a warning.
	 */
	protected XmlPullParser openFeed(String siteUrl) {
		    	XmlPullParser parser = null;
		    	XmlPullParser feedParser;
		    	
		        try {
		               	XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		                // With namespace awareness, getName in parseFeed returns local tag names
		                // without prefixes.
		                factory.setNamespaceAware(true);
		                feedParser = factory.newPullParser();
		       } catch (XmlPullParserException e) {
		    	   return parser;
		       }
		        
		        InputStream in = null;
			        
		        try {
	        	    
		        		HttpGet getRequest = new HttpGet(siteUrl);
		        		// The client is kept in a field so parseFeed can close it after reading
		        		// the stream it provides.
		        		clientConnection = AndroidHttpClient.newInstance("Android");
		        		HttpResponse getResponse = clientConnection.execute(getRequest);
		        		final int statusCode = getResponse.getStatusLine().getStatusCode();
		        		// A reply other than 200 warns, closes the client and leaves the input
		        		// stream null.
		        		if (statusCode != HttpStatus.SC_OK) { 
		        			getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getActivity().getString(R.string.no_podcast)));
		        			if (clientConnection != null) {
		        					clientConnection.close();
		        			}
		        		} else {
		        			HttpEntity getResponseEntity = getResponse.getEntity();
		        			if (getResponseEntity != null) {
		        			    in = getResponseEntity.getContent();
		        			} else {
		        				getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_podcast)));
		        				if (clientConnection != null) {
		        					clientConnection.close();
		        				}
		        			}
		        		}
		        } catch (IOException e) {
		        	getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_podcast)));
		        	if (clientConnection != null) {
		        		clientConnection.close();
		        	}
		        	return parser;
		        }
		        
		        try {
		        	// A null encoding lets the parser detect the encoding from the document
		        	// itself.
		        	feedParser.setInput(in, null);
		        	parser = feedParser;
		        } catch (XmlPullParserException e) {
		        	getActivity().runOnUiThread(() -> AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_podcast)));
		        	if (clientConnection != null) {
		        		clientConnection.close();
		        	}
		        }
		     return parser; 
			}
		
	    /**
	     * Makes a new FeedAdapter over the current items and installs it; any failure is ignored
	     * and the old list stays.
	     */
	    public void showFeedList() {
	    	try {
	    		feedAdapter = new FeedAdapter(this);
	    		this.setListAdapter(feedAdapter);
	    	} catch (Exception err) {}
	    }
	    
	    /**
	     * Builds items from the feed. An episode is emitted once a title, an enclosure URL and a
	     * pubDate have all been seen in the same item, in any tag order.
	     */
	    public void parseFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
	        int eventType, index;    
	    
	        PodcastEpisode episodeItem = null;
	        eventType = parser.getEventType();
	        // Scratch array with room for 10000 episodes; index counts those found.
	        entries = new PodcastEpisode[10000];
			index = 0;
			

	        while (eventType != XmlPullParser.END_DOCUMENT){
	        	String name = null;
	        	switch (eventType){
	        		case XmlPullParser.START_DOCUMENT:
	        			break;
	        		case XmlPullParser.START_TAG:
		        		name = parser.getName();
		        		if(name.equalsIgnoreCase("item")) {
		        			// Each item starts afresh, so values of the channel or of an item
		        			// that was not listed do not carry over.
		        			this.title = ""; this.enclosureUrl = ""; this.pubDate = "";
		        		}
		        		if(name.equalsIgnoreCase("title")) {
		        			// nextText returns the element's text and leaves the parser on its end
		        			// tag, which the next call to next moves past.
		        			this.title = parser.nextText();
		        		}
		        		
		        		if(name.equalsIgnoreCase("enclosure")) {
	        				try {
	        					// url and length are read from the enclosure tag's attributes with
	        					// no namespace.
	        					this.enclosureUrl = parser.getAttributeValue(null, "url");
	        				    this.length = parser.getAttributeValue(null, "length");
	        				} catch(Exception err) {}
		        		}
		        		
		        		if(name.equalsIgnoreCase("pubDate")) {
		        			try {
			        			this.pubDate = parser.nextText();
		        			} catch(Exception err) {}
		        		}
		        	    
		        	    // Checked after every start tag, so an item emits as soon as its third
		        	    // field arrives: with title A, then pubDate D, then enclosure U, the
		        	    // enclosure tag emits (author, A, D, U) and clears the three fields for
		        	    // the next item.
		        	    if(title.length() > 0 && enclosureUrl.length() > 0 && pubDate.length() > 0) {
		        	    	episodeItem = new PodcastEpisode(this, author, this.title, this.pubDate, this.enclosureUrl);
		        	    	entries[index] = episodeItem;
		        	    	index++;
		        	    	this.title = "";
		        	    	this.enclosureUrl = "";
		        	    	this.pubDate = "";
		        	    }
	        			
	        			break;
	        		case XmlPullParser.END_TAG:
	        			break;
	        		case XmlPullParser.TEXT:
	        			if(!parser.isWhitespace()) {
	        			}
		        		break;
	        	}
	        	eventType = parser.next();
	       
	        }
	        // items is sized to the count found, so 12 episodes give a 12-slot array and the
	        // adapter shows no empty rows.
	        items = new PodcastEpisode[index];
	        for(int i=0; i < index; i++) {
	        	items[i] = entries[i];
	        }
	        // Closes the client that openFeed left open, now that its stream has been read.
	        clientConnection.close();
	    }
	    
	    /**
	     * items holds the episodes shown in the list; entries is the scratch array parseFeed
	     * fills.
	     */
	    public PodcastEpisode[] items, entries;
	    public String[] titles, dates, names, urls;
	    
	
	   @Override
	   public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        ListView listView = getListView();
	        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	        registerForContextMenu(getListView());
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
			    // author also names the download subfolder and is stored in each episode.
			    this.author = props.getString("noteAuthor");
	        	this.noteName = props.getString("noteName");
	        	this.siteUrl = props.getString("siteUrl");
	        }
	        // Example: note name show.pod.txt and author Daily give the folder show/Daily inside
	        // FolderFragment.folderPath, with the author passed through sanitizeFileName.
	        this.folder = new File(FolderFragment.folderPath + "/" + noteName.replace(".pod.txt", "") + "/" + AppUtils.sanitizeFileName(author));
	        if(!folder.exists()) {
	        	this.folder.mkdirs();
	        }
	        this.setHasOptionsMenu(true);
	        // Without a network only a warning shows, and onCreateView still starts the feed load.
	        if(!AppUtils.isNetworkAvailable(getActivity())) {
		           AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_internet));
	        }
	    }
	
	   @Override
	   public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
	        menu.clear();
	        menuInflater.inflate(R.menu.frag_rss_file, menu);
	        super.onCreateOptionsMenu(menu, menuInflater);
	   }

	   @Override
	   public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle savedInstanceState) {
	        setHasOptionsMenu(true);
	        View rootView = layoutInflater.inflate(R.layout.frag_rss_file, null);
	        
	        ActionBar actionBar = getActivity().getActionBar();
	    	View view = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
	        actionBar.setCustomView(view);
	        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	        TextView title = (TextView)view.findViewById(R.id.title);
	        title.setInputType(InputType.TYPE_CLASS_TEXT);
	        title.setTextColor(getResources().getColor(R.color.actionbar_ttl));
	        title.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
	        // The title shows the folder path relative to the app root, then the note's base name,
	        // then the author.
	        title.setText(FolderFragment.folderPath.replace(AppSettings.rootDirPath, "") + "/" + AppUtils.getBaseName(noteName) + "/" + author);
	        actionBar.show();

	        names = new String[900]; titles = new String[900]; dates = new String[900]; urls = new String[900];
	        progressDialog = new ProgressDialog(getActivity());
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // The spinner stays up until the finishLoad of FeedLoadTask dismisses it after the
	        // load.
	        progressDialog.show();
			FeedLoadTask loadFeedTask = new FeedLoadTask(this);
			FeedTaskRunner taskRunner= new FeedTaskRunner(this);
			// The task gets an empty parameter array and reads siteUrl from this fragment.
			taskRunner.executeTask(loadFeedTask, new String[0]);
	        return rootView;
 }
	   
	   @Override
	   public void onDestroy() {
	       super.onDestroy();
	   }
	   
	   @Override
	   public void onDestroyView()
	   {
	   	super.onDestroyView();	
	   }

	   @Override
	   public void onListItemClick(ListView listView, View view, int position, long id) {
	       super.onListItemClick(listView, view, position, id);
	       try {
			   PodcastEpisode episode = (PodcastEpisode) getListView().getItemAtPosition(position);
			   this.displayName = AppUtils.sanitizeFileName(episode.title);
			   this.fileName =  AppUtils.sanitizeFileName(episode.title);
		       this.enclosureUrl = episode.url;
		       this.pubDate = episode.date;
		       // Example: a 40-character title is cut to its first 15 characters, then the date
		       // and ".mp3" are appended, so episodes of other dates keep files of their own.
		       if(this.fileName.length() > 15) {
		    	   fileName = fileName.substring(0, 15);
		       }
		       this.fileName += AppUtils.sanitizeFileName(episode.date) + ".mp3";
		       // Each download gets a new dialog in the field, and downloadFile dismisses it at
		       // the end.
		       progressDialog = new ProgressDialog(getActivity());
		       if(this.hasLength) {
		    	   progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		       } else {
		    	   progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		       }
	           progressDialog.setMessage(getString(R.string.loading) + " " + displayName);
	           progressDialog.show();
		       // fileName and enclosureUrl must be set before start because the thread reads them
		       // from this fragment.
		       downloadThreadTask = new DownloadThread(this);
		       downloadThreadTask.start();	
	       } catch(Exception err) {}
	   }

	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	        // Help shows the feed help text, and back replaces the note container with a
	        // PodcastFragment for the same note name. Other items go to the base class.
	        switch (item.getItemId()) {
	            case R.id.help: {
	                Bundle props = new Bundle();
	            
	                props.putString("title", "  ");
	                props.putString("helpText", getString(R.string.hlp_rss_file));
	                HelpDialog diag = new HelpDialog();
	                diag.setArguments(props);
	                diag.show(this.getFragmentManager(), "diagfraghelp");   
	                break;
	            }
	            case R.id.back: {
	            	Bundle props = new Bundle();
	                props.putString("noteName", noteName);
	                PodcastFragment podFrag = PodcastFragment.newInstance(props);
	                FragmentManager fragmentManager = getFragmentManager();
	                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	                fragmentTransaction.replace(R.id.note, podFrag);
	                fragmentTransaction.commit();
	                break;
	            }
	            default:
	               return super.onOptionsItemSelected(item);
	        }
	        return true;
	   }
}
