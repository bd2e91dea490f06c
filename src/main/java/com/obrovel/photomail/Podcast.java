/*
 * Plain holder for one podcast's icon, name, link and comment, together with the PodcastFragment
 * it was made for; PodcastAdapter shows its name.
 */
package com.obrovel.photomail;

public class Podcast {
	public String icon, name, link, comment;
	final PodcastFragment fragment;
	
	public Podcast(PodcastFragment fragment) {
		this.fragment = fragment;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	@Override
	public String toString() {
		// Puts each of the four fields on its own line, and a null field prints as "null".
		return "icon " + icon + "\n" +
				" name " + name + "\n" +
				"link " + link + "\n" +
				"comment " + comment + "\n";
	}
}
