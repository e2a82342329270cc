/*
 * Holds one grid cell's image view and delete button; it is kept as the cell's tag so reused cells
 * skip the view lookups.
 */
package com.calvedor;

import android.widget.Button;
import android.widget.ImageView;

public class GridViewHolder {

	final PhotoGridAdapter adapter;	
	public GridViewHolder(PhotoGridAdapter photoGridAdapter){
		super();
		adapter = photoGridAdapter;
	}
	public ImageView imageView;
	public Button deleteButton;
}
