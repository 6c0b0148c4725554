/*
 * Turns each PathItem into a row of the saved-path list, showing its path string.
 */
package com.calrevel.foldermanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PathAdapter extends ArrayAdapter<PathItem> {

	private LayoutInflater inflater;

	public PathAdapter(Context context, int textViewResourceId,
			List<PathItem> objects) {
		super(context, textViewResourceId, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PathItem item = getItem(position);

		// Recycled rows are reused as they are and only a missing row is inflated; the text is set
		// in both cases, so a reused row never shows the old path.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.dialog_directory_path_listdata, null);
		}

		TextView path = (TextView) convertView.findViewById(R.id.directoryName);
		path.setText(item.getPath());

		return convertView;
	}
}
