/*
 * Holds one feed episode's title, date, enclosure URL and author as parseFeed found them, together
 * with its fragment.
 */
package com.obrovel.photomail;

public class PodcastEpisode {
	public String title, date, url, author;
	final PodcastFeedFragment fragment;
	
	public PodcastEpisode(PodcastFeedFragment fragment, String author, String title, String date, String url) {
		this.fragment = fragment;
		this.author = author;
		this.title = title;
		this.date = date;
		this.url = url;
	}
}
