package com.torvira.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvira.highclassdeluxe.R;

import java.util.List;

/**
 * Gallery adapter for the bull's-eye images of GalleryDialog; every item is an ImageView with the
 * plain border, which GalleryDialog swaps for the highlight on the selected one.
 */
public class GalleryAdapter extends BaseAdapter {

	private Context context;
	private List<Drawable> drawables;

	public GalleryAdapter(Context context, List<Drawable> drawables) {
		this.context = context;
		this.drawables = drawables;
	}

	public int getCount() {
		return drawables.size();
	}

	public Object getItem(int position) {
		return drawables.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
		}
		imageView.setImageDrawable(drawables.get(position));
		imageView.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.image_border));
		imageView.setPadding(3, 3, 3, 3);
		return imageView;
	}
}
