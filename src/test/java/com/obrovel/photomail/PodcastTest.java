/*
 * Exercises podcast lists, feeds and episode downloads through the UI against a JDK HttpServer
 * bound to a free loopback port. Before each test the server starts, and `served` maps request
 * paths to bodies; the placeholder BASE is swapped for the live server address, so enclosure URLs
 * point back at the same server, and unknown paths get 404. `openList` writes a news.pod.txt list
 * as JSON under Folder and opens it, and `shown` waits until background loading gives the fragment
 * a list adapter. `rows` reads what the list draws and `saved` reads what the file holds. Fetches
 * and downloads finish off the main thread, so `waitFor` polls with `idle` until a condition
 * holds.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ListFragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Podcast lists (.pod.txt), a feed's episodes and an episode's download, against feeds served on loopback. */
public class PodcastTest extends AppTest {
	/**
	 * Looked up on every request, so a test may replace a body before the app fetches it.
	 */
	private final Map<String, String> served = new HashMap<>();
	private HttpServer server;
	private String base;
	private MainActivity app;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port; the real one is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = served.get(exchange.getRequestURI().getPath());
			// BASE is replaced when the response is built, because `base` is only known once the
			// server has started.
			byte[] bytes = body == null ? new byte[0] : body.replace("BASE", base).getBytes(StandardCharsets.UTF_8);
			// For 404 a length of -1 means no body; for 200 the exact byte length is sent.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// Every link a test builds starts with this, and `saved` strips it again so expectations
		// do not depend on the port.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The default feed has two items; the second lists its enclosure before its pubDate, so
		// element order inside an item is covered.
		served.put("/feed.xml", "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Show</title>"
				+ "<item><title>First talk</title><pubDate>Mon, 01 Jan 2024</pubDate><enclosure url=\"BASE/one.mp3\"/></item>"
				+ "<item><title>Second</title><enclosure url=\"BASE/two.mp3\"/><pubDate>Tue, 02 Jan 2024</pubDate></item>"
				+ "</channel></rss>");
		// Only the first episode's audio is served by default; a request for two.mp3 gets 404
		// unless a test adds it.
		served.put("/one.mp3", "ID3 the first talk's audio");
	}

	@After
	public void stop() {
		// Stops at once rather than waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * Up to 500 polls 20 ms apart, about ten seconds, with an idle each time so callbacks that
	 * background work posts to the main thread run. The final assert fails the test if the
	 * condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The fragment in the note pane once its list has loaded. */
	@SuppressWarnings("unchecked")
	private <T extends ListFragment> T shown() throws InterruptedException {
		// Idle first so a pending fragment transaction is committed before the lookup.
		idle();
		// The unchecked cast means a wrong fragment type shows up as a ClassCastException where
		// the caller assigns the result.
		T frag = (T) app.getFragmentManager().findFragmentById(R.id.note);
		// The adapter stays null until the list has loaded; a feed that never loads makes this
		// wait fail.
		waitFor(() -> frag.getListAdapter() != null);
		return frag;
	}

	/** The rows as the list draws them: a feed's name, or an episode's title and date. */
	private static String rows(ListFragment frag) {
		ListAdapter adapter = frag.getListAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, frag.getListView());
			TextView label = row.findViewById(R.id.label), title = row.findViewById(R.id.title);
			// Feed rows have a label view; episode rows have title and date views instead. Each
			// row ends with ';', e.g. "A;B;" or "Second Tue…;".
			rows.append(label != null ? label.getText() : title.getText() + " " + ((TextView) row.findViewById(R.id.date)).getText()).append(';');
		}
		return rows.toString();
	}

	private File list() {
		return new File(root, "Folder/news.pod.txt");
	}

	/** The name, link (past the server's address) and comment of each feed in the list file. */
	private String saved() throws Exception {
		// The list file is JSON shaped as {"notelist":{"items":[{name, link, comment}]}}.
		JSONArray items = new JSONObject(new String(Files.readAllBytes(list().toPath()))).getJSONObject("notelist").getJSONArray("items");
		StringBuilder feeds = new StringBuilder();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			// One entry per feed, e.g. "Show|/feed.xml|weekly;".
			feeds.append(item.getString("name")).append('|').append(item.getString("link").replace(base, "")).append('|').append(item.getString("comment")).append(';');
		}
		return feeds.toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim();
	}

	/** Writes news.pod.txt with the named feeds, each linking to path?name, starts the app and taps the list. */
	private PodcastFragment openList(String path, String... names) throws Exception {
		JSONArray items = new JSONArray();
		// Each link is base + path + "?" + name, so feeds on the same path stay distinct; the
		// handler keys on the path alone, so they all get the same body.
		for (String name : names) items.put(new JSONObject().put("name", name).put("link", base + path + "?" + name).put("comment", ""));
		// Creates Folder under root if it is missing.
		list().getParentFile().mkdirs();
		Files.write(list().toPath(), new JSONObject().put("notelist", new JSONObject().put("items", items)).toString().getBytes());
		app = startApp();
		// Clicks row 0 of the folder fragment and expects that to open the podcast list.
		FolderFragment folder = fragment(app, "fragFolder");
		folder.getListView().performItemClick(null, 0, 0);
		return shown();
	}

	/**
	 * Calls the long-click listener directly with a null view, then presses a button in the item
	 * menu dialog. There is no idle here, so callers fetch the fragment again with `shown()`
	 * before reading rows.
	 */
	private static void longPress(PodcastFragment frag, int position, int button) {
		ListView rows = frag.getListView();
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, position, position);
		frag.itemMenuDialog.findViewById(button).performClick();
	}

	@Test
	public void newListIsNamedThenGetsItsFirstFeed() throws Exception {
		app = startApp();
		// On a first run the main menu is already showing.
		MenuDialogFragment menu = fragment(app, "diagFragMenu");
		menu.getDialog().findViewById(R.id.podcast).performClick();
		idle();
		PodcastFragment frag = (PodcastFragment) app.getFragmentManager().findFragmentById(R.id.note);
		// A new list asks for its name before anything else.
		assertTrue(frag.saveAsDialog.isShowing());
		// The name is trimmed; the list becomes news.pod.txt, the file `list()` points to.
		frag.saveAsNameInput.setText(" news ");
		frag.saveAsDialog.findViewById(R.id.btn2).performClick();
		// Naming creates the file straight away and opens the add-feed dialog.
		assertTrue(list().exists() && frag.addLinkDialog.isShowing());

		frag.addLinkNameInput.setText("Show");
		frag.addLinkDialog.findViewById(R.id.btn2).performClick(); // the URL is still "http://"
		// The URL field still holds only its default prefix, so the entry is refused with ntritem.
		assertEquals(app.getString(R.string.ntritem), toast());
		ShadowToast.reset();
		frag.addLinkNameInput.setText("");
		frag.addLinkUrlInput.setText(base + "/feed.xml");
		frag.addLinkDialog.findViewById(R.id.btn2).performClick();
		// A URL without a name is refused the same way, and the dialog stays open for another try.
		assertEquals(app.getString(R.string.ntritem), toast());
		assertTrue(frag.addLinkDialog.isShowing());

		frag.addLinkNameInput.setText("Show");
		frag.addLinkCommentInput.setText("weekly");
		frag.addLinkDialog.findViewById(R.id.btn2).performClick();
		assertFalse(frag.addLinkDialog.isShowing());
		// Name, link and comment are saved as entered.
		assertEquals("Show|/feed.xml|weekly;", saved());
		assertEquals("Show;", rows(shown()));
	}

	@Test
	public void tappingAListShowsItsFeeds() throws Exception {
		assertEquals("A;B;", rows(openList("/feed.xml", "A", "B")));
	}

	@Test
	public void feedsAreAddedEditedMovedAndDeletedInTheFile() throws Exception {
		// "/x" is never served; this test only touches the file.
		PodcastFragment frag = openList("/x", "A", "B", "C");
		shadowOf(app).clickMenuItem(R.id.add);
		assertTrue(frag.addLinkDialog.isShowing());
		frag.addLinkNameInput.setText("D");
		frag.addLinkUrlInput.setText(base + "/d");
		frag.addLinkDialog.findViewById(R.id.btn2).performClick();
		// A new feed is appended at the end.
		assertEquals("A|/x?A|;B|/x?B|;C|/x?C|;D|/d|;", saved());

		frag = shown();
		// Position 1 is B; the edit dialog opens with its fields filled in.
		longPress(frag, 1, R.id.edit);
		assertEquals("B", frag.editNameInput.getText().toString());
		frag.editNameInput.setText("B2");
		frag.editUrlInput.setText(base + "/b");
		frag.editCommentInput.setText("new");
		frag.editItemDialog.findViewById(R.id.btn2).performClick();
		assertEquals("A|/x?A|;B2|/b|new;C|/x?C|;D|/d|;", saved());

		frag = shown();
		// Position 3 is D, which moves to the top after confirmation.
		longPress(frag, 3, R.id.move_top);
		frag.moveTopDialog.findViewById(R.id.btn2).performClick();
		// Order is now D, A, B2, C.
		assertEquals("D;A;B2;C;", rows(frag = shown()));

		// Position 1 is now A, which moves to the bottom.
		longPress(frag, 1, R.id.move_bottom);
		frag.moveBottomDialog.findViewById(R.id.btn2).performClick();
		assertEquals("D|/d|;B2|/b|new;C|/x?C|;A|/x?A|;", saved());

		frag = shown();
		longPress(frag, 1, R.id.delete);
		// The delete prompt is the delete string, a newline, then the feed name.
		assertEquals(app.getString(R.string.delete) + "\nB2", frag.deleteText.getText().toString());
		frag.deleteDialog.findViewById(R.id.btn2).performClick();
		assertEquals("D;C;A;", rows(shown()));
		assertEquals("D|/d|;C|/x?C|;A|/x?A|;", saved());
	}

	@Test
	public void aFeedThatSharesOnlyItsNameWithAnotherIsMovedAndDeletedAlone() throws Exception {
		// Two feeds named A with different links: the moves and the delete must act on the row
		// tapped, not on the first row with that name.
		PodcastFragment frag = openList("/x", "A", "B");
		shadowOf(app).clickMenuItem(R.id.add);
		frag.addLinkNameInput.setText("A");
		frag.addLinkUrlInput.setText(base + "/y");
		frag.addLinkDialog.findViewById(R.id.btn2).performClick();
		assertEquals("A|/x?A|;B|/x?B|;A|/y|;", saved());

		// Moving the first A (/x?A) to the bottom leaves the other A (/y) in place, ahead of it.
		longPress(frag = shown(), 0, R.id.move_bottom);
		frag.moveBottomDialog.findViewById(R.id.btn2).performClick();
		assertEquals("B|/x?B|;A|/y|;A|/x?A|;", saved());

		// Position 2 is A /x?A, which goes back to the top.
		longPress(frag = shown(), 2, R.id.move_top);
		frag.moveTopDialog.findViewById(R.id.btn2).performClick();
		assertEquals("A|/x?A|;B|/x?B|;A|/y|;", saved());

		// Deleting position 0 removes only A /x?A; A /y stays.
		longPress(frag = shown(), 0, R.id.delete);
		frag.deleteDialog.findViewById(R.id.btn2).performClick();
		assertEquals("B|/x?B|;A|/y|;", saved());
	}

	@Test
	public void menuDeletesTheListAndShowsHelp() throws Exception {
		openList("/feed.xml", "A");
		shadowOf(app).clickMenuItem(R.id.help);
		idle();
		HelpDialog help = fragment(app, "diagFragInfo");
		// Help opens the info dialog, whose helpText argument is the podcast-list help string.
		assertEquals(app.getString(R.string.hlp_podcastlist), help.getArguments().getString("helpText"));

		shadowOf(app).clickMenuItem(R.id.delete);
		idle();
		DeleteNoteDialog delete = fragment(app, "diagFragDelete");
		// Confirming the delete removes the whole list file.
		delete.getDialog().findViewById(R.id.btn2).performClick();
		idle();
		assertFalse(list().exists());
	}

	@Test
	public void tappingAFeedListsItsEpisodesOrWarnsWithoutNetwork() throws Exception {
		openList("/feed.xml", "Show").getListView().performItemClick(null, 0, 0);
		PodcastFeedFragment feed = shown();
		// Episodes are listed with title and date, in feed order.
		assertEquals("First talk Mon, 01 Jan 2024;Second Tue, 02 Jan 2024;", rows(feed));
		// After a successful load the progress dialog is gone and no warning was shown.
		assertFalse(feed.progressDialog.isShowing());
		assertNull(ShadowToast.getLatestToast());

		shadowOf(app).clickMenuItem(R.id.back);
		PodcastFragment frag = shown();
		ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping a feed warns no_internet instead of fetching.
		shadowOf(net).setActiveNetworkInfo(null);
		frag.getListView().performItemClick(null, 0, 0);
		idle();
		assertEquals(app.getString(R.string.no_internet), toast());
	}

	@Test
	public void tappingAnEpisodeDownloadsItIntoTheListsAndPodcastsFolder() throws Exception {
		PodcastFragment frag = openList("/feed.xml", "Show");
		frag.getListView().performItemClick(null, 0, 0);
		PodcastFeedFragment feed = shown();
		feed.getListView().performItemClick(null, 0, 0);
		// Kept in a local variable so the lambda captures this dialog.
		Dialog progress = feed.progressDialog;
		assertTrue(progress.isShowing());
		waitFor(() -> !progress.isShowing());
		// the title cut to 15 characters, then the date, without spaces and commas
		File episode = new File(root, "Folder/news/Show/FirsttalkMon01Jan2024.mp3");
		// The downloaded file holds exactly the served bytes.
		assertArrayEquals(served.get("/one.mp3").getBytes(StandardCharsets.UTF_8), Files.readAllBytes(episode.toPath()));
	}

	@Test
	public void episodesWhoseTitlesBeginAlikeGetFilesOfTheirOwnAndAFailedDownloadWarnsAndLeavesNone() throws Exception {
		served.put("/feed.xml", "<rss><channel><title>Show</title>"
				+ "<item><title>The weekly talk number 1</title><pubDate>Mon, 01 Jan 2024</pubDate><enclosure url=\"BASE/one.mp3\"/></item>"
				+ "<item><title>The weekly talk number 2</title><pubDate>Mon, 08 Jan 2024</pubDate><enclosure url=\"BASE/two.mp3\"/></item>"
				+ "<item><title>Gone</title><pubDate>Mon, 15 Jan 2024</pubDate><enclosure url=\"BASE/gone.mp3\"/></item></channel></rss>");
		served.put("/two.mp3", "ID3 the second talk's audio");
		openList("/feed.xml", "Show").getListView().performItemClick(null, 0, 0);
		PodcastFeedFragment feed = shown();
		// Each download is finished before the next starts; the third enclosure, gone.mp3, is not
		// served.
		for (int i = 0; i < 3; i++) {
			feed.getListView().performItemClick(null, i, i);
			Dialog progress = feed.progressDialog;
			waitFor(() -> !progress.isShowing());
		}
		// The failed download's warning arrives asynchronously, so the test waits for it.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(app.getString(R.string.no_episode), toast());
		File show = new File(root, "Folder/news/Show");
		// Only the two good episodes are present; the failed download leaves no file.
		assertEquals(2, show.list().length);
		// Spaces are removed before the cut to 15 characters: "Theweeklytalknumber1" becomes
		// "Theweeklytalknu". The two titles then differ only in their date part, which keeps the
		// file names apart.
		assertEquals(served.get("/one.mp3"), new String(Files.readAllBytes(new File(show, "TheweeklytalknuMon01Jan2024.mp3").toPath()), StandardCharsets.UTF_8));
		assertEquals(served.get("/two.mp3"), new String(Files.readAllBytes(new File(show, "TheweeklytalknuMon08Jan2024.mp3").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void onlyItemsWithTitleEnclosureAndDateAreListedEachWithItsOwnDate() throws Exception {
		// Items lacking an enclosure or their own pubDate are dropped; the channel's pubDate does
		// not fill in a missing item date; extra enclosure attributes and element order make no
		// difference.
		served.put("/feed.xml", "<rss><channel><title>Show</title><pubDate>Channel date</pubDate>"
				+ "<item><title>Text only</title><pubDate>D1</pubDate></item>"
				+ "<item><title>Kept</title><enclosure url=\"BASE/2.mp3\" length=\"9\"/><pubDate>D2</pubDate></item>"
				+ "<item><title>Undated</title><enclosure url=\"BASE/3.mp3\"/></item>"
				+ "<item><pubDate>D4</pubDate><enclosure url=\"BASE/4.mp3\"/><title>Last</title></item></channel></rss>");
		openList("/feed.xml", "Show").getListView().performItemClick(null, 0, 0);
		assertEquals("Kept D2;Last D4;", rows(shown()));
	}

	@Test
	public void aFeedAnsweredWithOtherThan200WarnsAndListsNothing() throws Exception {
		// "/gone.xml" is not served, so the feed request gets 404.
		openList("/gone.xml", "Show").getListView().performItemClick(null, 0, 0);
		idle();
		// Fetched directly rather than through `shown()`, which would wait for an adapter that
		// never appears.
		PodcastFeedFragment feed = (PodcastFeedFragment) app.getFragmentManager().findFragmentById(R.id.note);
		waitFor(() -> !feed.progressDialog.isShowing());
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(app.getString(R.string.no_podcast), toast());
		// On failure the list gets no adapter at all.
		assertNull(feed.getListAdapter());
	}
}
