/*
 * Shows the first about page. It inflates aboutus_frg1 and fills its title and body views from the
 * Page1Title and Page1Txt strings, parsed as HTML so their tags become styled text.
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

public class AboutUsFrg1 extends Fragment {

	// **** On create view ****/////////////////////
	// /////////////////////////////////////////////
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to
		// container itself.
		View view = inflater.inflate(R.layout.aboutus_frg1, container, false);

		TextView title = (TextView) view.findViewById(R.id.textViewTitle);
		// The suppression covers this declaration alone, which holds the deprecated one-argument
		// fromHtml call.
		@SuppressWarnings("deprecation")
		Spanned sp = Html.fromHtml(getString(R.string.Page1Title));
		title.setText(sp);

		TextView body = (TextView) view.findViewById(R.id.textViewBody);
		sp = Html.fromHtml(getString(R.string.Page1Txt));
		body.setText(sp);

		return view;
	}

}
