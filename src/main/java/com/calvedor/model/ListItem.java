/*
 * Holds an id and display text, and toString returns the text so widgets that call toString show
 * it.
 */
package com.calvedor.model;

public class ListItem {
	private String id;
	private String text;

	public ListItem() {

	}

	public ListItem(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String toString() {
		return text;
	}
}
