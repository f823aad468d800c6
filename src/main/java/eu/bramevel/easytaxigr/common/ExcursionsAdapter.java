/*
 * Feeds MenuInfo rows to a ListView, drawing each row with the excursions_list layout, the row's
 * text and the drawable named by its image name. Row views are recycled. A ViewHolder kept in the
 * view's tag holds the two child views, so findViewById runs only when a view is first inflated.
 */
package eu.bramevel.easytaxigr.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.bramevel.easytaxigr.R;

import java.util.ArrayList;

public class ExcursionsAdapter extends BaseAdapter {

	// **** Variables **** ////////////////////////
	// ////////////////////////////////////////
	ArrayList<MenuInfo> info = new ArrayList<MenuInfo>();
	Context context;
	LayoutInflater inflater;

	// **** Constructor **** ////////////////////
	// //////////////////////////////////////////
	public ExcursionsAdapter(Context _context, ArrayList<MenuInfo> _info) {
		info = _info;
		context = _context;
		// initialize inflater
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return info.size();
	}

	@Override
	public MenuInfo getItem(int position) {
		return info.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must identify rows by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// inflater view if needed
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.excursions_list, null);

			// get id's
			viewHolder = new ViewHolder();
			viewHolder.image1 = (ImageView) convertView
					.findViewById(R.id.image1);
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.textViewName);

			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// A helper is built per row, and only its drawable lookup is used here.
		CommonFunc commf = new CommonFunc();

		// set image and text
		viewHolder.text.setText(info.get(position).getTextContent());
				
		// An image name with no matching drawable resolves to id 0.
		viewHolder.image1.setImageResource(commf.getDrawable(parent.getContext(), info
				.get(position).getImageName())); 

		// Set on every call, for new and recycled views alike.
		convertView.setBackgroundResource(R.drawable.menuadapter_bk);

		return convertView;
	}

	// **** View Holder **** // ////////////////////
	// ////////////////////////////////////////////
	private class ViewHolder {

		TextView text;
		ImageView image1;
	}
}
