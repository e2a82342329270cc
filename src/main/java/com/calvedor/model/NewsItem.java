/*
 * Holds one news entry, with equality and hash code based only on the id, so items with the same
 * id match in lists and sets even when other fields differ. The three constructors fill different
 * fields: only the first sets the image resource, only the second sets the read state, and only
 * the third sets the summary.
 */
package com.calvedor.model;

import java.io.Serializable;

public class NewsItem implements Serializable {
	/**
	 * Stays 0 unless the five-argument constructor sets it, and the adapter passes it to
	 * setImageResource.
	 */
	private int imageRes;
	private String id;
	private String author;
	private String content;
	/**
	 * No setter exists, so only the six-argument constructor can replace this default.
	 */
	private String readState = "unread";
	private String date;
	// 文章的摘要
	private String summary;
	private String imageUrl;

	public NewsItem() {

	}

	public NewsItem(String id, String author, String content,
			String imageUrl, int imageRes) {
		this.id = id;
		this.author = author;
		this.content = content;
		this.imageUrl = imageUrl;
		this.imageRes = imageRes;
	}

	public NewsItem(String id, String author, String content,
			String imageUrl, String date, String readState) {
		this.id = id;
		this.author = author;
		this.content = content;
		this.imageUrl = imageUrl;
		this.date = date;
		this.readState = readState;
	}

	public NewsItem(String id, String author, String content,
			String imageUrl, String date, String summary,
			String mediaListString) {
		this.id = id;
		this.author = author;
		this.content = content;
		this.imageUrl = imageUrl;
		this.date = date;
		this.summary = summary;
	}

	public String getId() {
		return id;
	}

	public String getAuthor() {
		return this.author;
	}

	public String getContent() {
		return this.content;
	}

	public String getReadState() {
		return this.readState;
	}

	public String getDate() {
		return this.date;
	}

	public boolean equals(Object o) {
		if (!(o instanceof NewsItem)) {
			return false;
		}
		String otherId = ((NewsItem) o).getId();
		// Two items whose ids are both null count as equal.
		return otherId == null ? this.getId() == null : otherId.equals(this.getId());
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public int getImageRes() {
		return this.imageRes;
	}
}
