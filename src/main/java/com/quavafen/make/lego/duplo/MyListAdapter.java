/*
 * Shows one list_item row per description string, with a bitmap icon beside the text. The base
 * adapter inflates or reuses the row and fills its description text, then getView adds the bitmap
 * with the same index.
 */
package com.quavafen.make.lego.duplo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One list_item row per description, with the icon of the same index beside its text.
 */
public class MyListAdapter extends ArrayAdapter<String> {

	private ArrayList<Bitmap> icons;

	public MyListAdapter(Context context, String[] description, ArrayList<Bitmap> icons) {
		super(context, R.layout.list_item, R.id.description, description);
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		ImageView icon = row.findViewById(R.id.icon);
		// The icon is set on every call because a reused row still holds the last bitmap. icons
		// needs at least as many entries as there are descriptions, or get throws.
		icon.setImageBitmap(icons.get(position));
		return row;
	}
}
