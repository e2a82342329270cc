/*
 * Caches a row's text view so a recycled row skips the lookup.
 */
package com.calvedor.adapter;

import android.widget.TextView;

class HorizontalItemHolder {
	TextView textView;
}
