/*
 * Shows the second about page. It inflates aboutus_frg2 and fills four views, a title, the main
 * text, a note title and the note, from the matching Page2 strings. Each string is parsed with
 * Html.fromHtml, so tags in it become styling.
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

public class AboutUsFrg2 extends Fragment {

	// **** On create view ****/////////////////////
	// /////////////////////////////////////////////
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to
		// container itself.
		View view = inflater.inflate(R.layout.aboutus_frg2, container, false);

		TextView text_title = (TextView) view.findViewById(R.id.textViewTitle);
		TextView text = (TextView) view.findViewById(R.id.textView);

		TextView note_title = (TextView) view
				.findViewById(R.id.textViewNoteTitle);
		TextView note = (TextView) view.findViewById(R.id.textViewNote);
		
		
		// One Spanned variable is reused, and each setText takes the current value before sp is
		// reassigned.
		Spanned sp = Html.fromHtml(getString(R.string.Page2Title));
		text_title.setText(sp);
		
		sp = Html.fromHtml(getString(R.string.Page2Txt));
		text.setText(sp);

		sp = Html.fromHtml(getString(R.string.Page2NoteTitle));
		note_title.setText(sp);
		
		sp = Html.fromHtml(getString(R.string.Page2Note));
		note.setText(sp);

		return view;
	}

}
