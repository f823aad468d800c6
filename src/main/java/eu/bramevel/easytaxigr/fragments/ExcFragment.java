/*
 * Lists excursions from two parallel string-array resources and reports taps to the hosting
 * activity. onCreateView builds MenuInfo rows with getArrayInfo and installs an ExcursionsAdapter
 * before the default list view exists. onStart runs once that view exists and wires the click
 * listener and the divider style. Each tap is passed on through ExcListener as its list position.
 */
package eu.bramevel.easytaxigr.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import eu.bramevel.easytaxigr.R;
import eu.bramevel.easytaxigr.common.CommonFunc;
import eu.bramevel.easytaxigr.common.CommonVars;
import eu.bramevel.easytaxigr.common.ExcursionsAdapter;
import eu.bramevel.easytaxigr.common.MenuInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExcFragment extends ListFragment implements AdapterView.OnItemClickListener {

	// **** On Exc Selected interface **** /////
	// //////////////////////////////////////////
	public interface ExcListener {
		/**
		 * Receives the tapped row's zero-based position, which follows the order of
		 * ExcursionsTitle.
		 */
		public void ExcSelected(int Position);
	}


	// **** Variables **** /////
	// ///////////////////////
	ExcListener mListener = null;

	// **** On Exc Selected interface **** /////
	// /////////////////////////////////////////
	public void setExcListener(ExcListener listener) {
		mListener = listener;
	}
	
	// **** On list item clicked notify the listener ****//////////////////////
	// ///////////////////////////////////////////////////////////////////
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that arrive before a listener is set are dropped.
		if(mListener!=null){
			mListener.ExcSelected(position);	
		}	
	}

	
	// **** On Start ****//////////////////////
	// ////////////////////////////////////////
	@Override
	public void onStart() {
		super.onStart();
		
		// The host activity must implement ExcListener, or this cast throws ClassCastException. It
		// is repeated on each start, so the listener always follows the current host.
		setExcListener((ExcListener) getActivity());

		getListView().setOnItemClickListener(this);
				
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.listdivider)));
		getListView().setDividerHeight(CommonVars.DividerHeight);
	}

	// **** On create view ****/////////////////////
	// /////////////////////////////////////////////
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// get array
		List<String> ExcText = Arrays.asList(getResources().getStringArray(
				R.array.ExcursionsTitle));
		// ExcursionsImage needs at least as many entries as ExcursionsTitle, since getArrayInfo
		// reads both at the same index.
		List<String> ExcImage = Arrays.asList(getResources().getStringArray(
				R.array.ExcursionsImage));

		CommonFunc commf = new CommonFunc();
		ArrayList<MenuInfo> info = commf.getArrayInfo(ExcText, ExcImage);

		ExcursionsAdapter adapter = new ExcursionsAdapter(getActivity()
				.getBaseContext(), info);

		setListAdapter(adapter);

		// The parent builds the standard list view, and the adapter set above is attached to it
		// once that view is created.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
