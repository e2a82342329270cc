/*
 * SimpleAdapter binder that puts Bitmap values into ImageView targets. Returning true tells
 * SimpleAdapter the view is bound; false lets it apply its default binding to every other view or
 * value.
 */
package com.calvedor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

class NewsImageViewBinder implements SimpleAdapter.ViewBinder {

	final NewsActivity activity;	
	NewsImageViewBinder(NewsActivity newsActivity){
		super();
		activity = newsActivity;
	}
	@Override
	public boolean setViewValue(View view, Object data,
                                String textRepresentation) {
		if ((view instanceof ImageView) & (data instanceof Bitmap)) {
			ImageView iv = (ImageView) view;
			Bitmap bmp = (Bitmap) data;  
			iv.setImageBitmap(bmp);
			return true;
		}
		return false;
	}
}
