/*
 * A fragment whose entire view is a single TextView built in code.
 */
package com.calvedor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** 栏目页：显示传入的 "text" 参数 */
public class ColumnFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		// getArguments() is null when no bundle was set, so whoever creates the fragment must
		// supply one with a "text" entry.
		text.setText(getArguments().getString("text"));
		return text;
	}
}
