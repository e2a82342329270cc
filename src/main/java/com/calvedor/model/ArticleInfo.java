/*
 * Holds one article's text fields and links as a plain data object, filled either through setters
 * or all at once by the nine-argument constructor. Category is the exception: it has a getter but
 * no setter, so it can only be set through the full constructor. It stays null after the
 * no-argument constructor.
 */
package com.calvedor.model;

public class ArticleInfo {
	private String title;
	private String author;
	private String content;
	private String date;
	private String source;
	private String url;
	private String imageUrl;
	private String summary;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCategory() {
		return category;
	}

	private String category;

	/**
	 * Every field stays null until its setter is called.
	 */
	public ArticleInfo() {

	}

	public ArticleInfo(String title, String author, String content,
			String date, String source, String url, String imageUrl, String summary, String category) {
		this.title = title;
		this.author = author;
		this.content = content;
		this.date = date;
		this.source = source;
		this.url = url;
		this.imageUrl = imageUrl;
		this.summary = summary;
		this.category = category;
	}
}
