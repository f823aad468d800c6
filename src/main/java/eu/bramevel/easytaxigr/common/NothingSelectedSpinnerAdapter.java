package eu.bramevel.easytaxigr.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Puts one first row before the rows of the wrapped adapter. That row shows the given layout, its
 * item is null and it cannot be picked, so a spinner that still shows it has nothing selected.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

	// **** Variables **** ////////////////////////
	// ////////////////////////////////////////
	SpinnerAdapter adapter;
	int nothingSelectedLayout;
	LayoutInflater inflater;

	// **** Constructor **** ////////////////////
	// //////////////////////////////////////////
	public NothingSelectedSpinnerAdapter(SpinnerAdapter _adapter,
			int _nothingSelectedLayout, Context context) {
		adapter = _adapter;
		nothingSelectedLayout = _nothingSelectedLayout;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return adapter.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : adapter.getItem(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position == 0 ? -1 : adapter.getItemId(position - 1);
	}

	// The wrapped adapter gets no recycled view, as it may be the first row's.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0)
			return inflater.inflate(nothingSelectedLayout, parent, false);
		return adapter.getView(position - 1, null, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (position == 0)
			return inflater.inflate(nothingSelectedLayout, parent, false);
		return adapter.getDropDownView(position - 1, null, parent);
	}

	@Override
	public boolean isEnabled(int position) {
		return position != 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

}
