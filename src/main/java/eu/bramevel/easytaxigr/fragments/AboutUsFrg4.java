/*
 * Shows the fourth about page. It inflates aboutus_frg4 and sets its title and text views from
 * Page4Title and Page4Txt, with their HTML markup turned into styled Spanned text.
 */
package eu.bramevel.easytaxigr.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.bramevel.easytaxigr.R;

public class AboutUsFrg4 extends Fragment {

	// **** On create view ****/////////////////////
	// /////////////////////////////////////////////
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to
		// container itself.
		View view = inflater.inflate(R.layout.aboutus_frg4, container, false);

		TextView text_title = (TextView) view.findViewById(R.id.textViewTitle);
		
		Spanned sp = Html.fromHtml(getString(R.string.Page4Title));
		text_title.setText(sp);
				
		TextView text = (TextView) view.findViewById(R.id.textView);
		
		sp = Html.fromHtml(getString(R.string.Page4Txt));
		text.setText(sp);
		
		return view;
	}

}
