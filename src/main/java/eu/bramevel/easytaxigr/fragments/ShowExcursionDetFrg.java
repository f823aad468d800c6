/*
 * Displays one excursion: a title, a body given as HTML, and an image chosen by name. onCreateView
 * binds the three views and renders the strings found in the fragment arguments. ShowExcursionDet
 * lets the host render a different excursion into the same views later, and both paths go through
 * ShowExcDet.
 */
package eu.bramevel.easytaxigr.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.bramevel.easytaxigr.R;
import eu.bramevel.easytaxigr.common.CommonFunc;

/*------------------------------------
 * Shows excursion information on screen
 -------------------------------------*/
public class ShowExcursionDetFrg extends Fragment {

	private TextView textView;
	private TextView textViewTitle;
	private ImageView imageview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.excursions_frg, container, false);
		textView = (TextView) view.findViewById(R.id.textView);
		textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
		imageview = (ImageView) view.findViewById(R.id.imageView);

		// ------------------Get the parameters passed in the fragment arguments--------
		Bundle extras = getArguments();
		// The arguments must be set before the fragment is shown, because getArguments() otherwise
		// returns null and this line throws.
		ShowExcDet(extras.getString("EXCURSION_KEY_TITLE"), extras.getString("EXCURSION_KEY_TEXT"), extras.getString("EXCURSION_KEY_IMAGE"));
		
		return view;
	}

	//Public method to show an excursion's details
	public void ShowExcursionDet(String excTitle, String excText, String excImage) {
		// This is only usable after onCreateView, because the views it writes to are bound there.
		ShowExcDet(excTitle, excText, excImage);
	}
	
	private void ShowExcDet(String excTitle, String excText, String excImage) {
		// Html.fromHtml turns the tags into styled spans, so the body text can carry formatting.
		Spanned sp = Html.fromHtml(excText);
		textView.setText(sp);
		textViewTitle.setText(excTitle);
		CommonFunc commf = new CommonFunc();
		// The int returned by CommonFunc.getDrawable for the name excImage is used as a drawable
		// resource id.
		imageview.setImageResource(commf.getDrawable(getActivity()
				.getBaseContext(), excImage));	
	}

}
