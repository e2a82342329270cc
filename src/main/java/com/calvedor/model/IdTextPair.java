/*
 * Pairs a nullable Integer number with a text. Both fields are public, so the accessors are
 * optional.
 */
package com.calvedor.model;

public class IdTextPair {
	public Integer number;
	public String text;

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
