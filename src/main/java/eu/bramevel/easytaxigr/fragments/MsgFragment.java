/*
 * Shows a form of text fields and five drop-down spinners, packs what the user entered into a
 * FormData and hands it to the host activity through MsgListener when the send button is pressed.
 * onCreateView inflates the layout, binds the text fields in prepareLayout and fills the spinners
 * in CreateSpinners. onStart then takes the activity as the listener, wires the button and saves
 * the default backgrounds. ShowErrors paints an error border on each field the given FormData
 * marks as missing or invalid, and ResetForm empties the form; both need onCreateView and the
 * first onStart to have run.
 */
package eu.bramevel.easytaxigr.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import eu.bramevel.easytaxigr.R;
import eu.bramevel.easytaxigr.common.CommonVars;
import eu.bramevel.easytaxigr.common.FormData;
import eu.bramevel.easytaxigr.common.NothingSelectedSpinnerAdapter;

public class MsgFragment extends Fragment {

	/**
	 * The host activity must implement this, because onStart casts the activity to it and a host
	 * that does not implement it throws ClassCastException there.
	 */
	public interface MsgListener {
		public void CheckFormData(FormData data);
	}

	/**
	 * The text fields are bound in prepareLayout and stay null until onCreateView has run, so
	 * every method that touches them needs the view to exist.
	 */
	private EditText fname;

	private EditText lname;
	private EditText tel;
	private EditText email;
	private EditText dep;
	private EditText dest;
	private EditText npersons;
	private EditText comments;

	/**
	 * spinnerBk is taken from spinner_year and shared by the four date and time spinners, and
	 * editBk is taken from fname and shared by the seven checked text fields.
	 */
	private Drawable spinnerBk;
	private Drawable editBk;

	/**
	 * The send handler treats a null selected item as "nothing chosen" and records ERROR_STRING
	 * for that spinner.
	 */
	private Spinner spinner_title;
	private Spinner spinner_year;
	private Spinner spinner_month;
	private Spinner spinner_day;
	private Spinner spinner_time;

	/**
	 * A single FormData is reused for every click: each click overwrites all of its fields and
	 * passes the same object to the listener, so a listener that keeps the reference sees later
	 * clicks' values.
	 */
	private FormData formData = new FormData();

	/**
	 * Stays null until onStart assigns the activity.
	 */
	MsgListener mListener = null;

	public void setMsgListener(MsgListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.msg_frg, container, false);

		prepareLayout(v);

		CreateSpinners(v);

		return v;
	}

	/**
	 * Each spinner gets an ArrayAdapter built from a string-array resource and wrapped in
	 * NothingSelectedSpinnerAdapter with its own layout. ResetForm calls this again so each
	 * spinner gets fresh adapters instead of having its selection reset one by one.
	 */
	private void CreateSpinners(View v) {
		// -------------Spinner title-------------
		spinner_title = (Spinner) v.findViewById(R.id.title_spinner);
		ArrayAdapter<CharSequence> adapter_title = ArrayAdapter
				.createFromResource(getActivity(), R.array.form_title_menu,
						android.R.layout.simple_spinner_item);
		adapter_title
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_title
				.setAdapter(new NothingSelectedSpinnerAdapter(adapter_title,
						R.layout.spinner_title, getActivity().getBaseContext()));

		// -------------Year spinner-------------
		spinner_year = (Spinner) v.findViewById(R.id.spYear);
		ArrayAdapter<CharSequence> adapter_year = ArrayAdapter
				.createFromResource(getActivity(), R.array.form_year,
						android.R.layout.simple_spinner_item);
		adapter_year
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_year.setAdapter(new NothingSelectedSpinnerAdapter(
				adapter_year, R.layout.spinner_year, getActivity()
						.getBaseContext()));

		// -------------Month spinner-------------
		spinner_month = (Spinner) v.findViewById(R.id.spMonth);
		ArrayAdapter<CharSequence> adapter_month = ArrayAdapter
				.createFromResource(getActivity(), R.array.form_month,
						android.R.layout.simple_spinner_item);
		adapter_month
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_month.setAdapter(new NothingSelectedSpinnerAdapter(
				adapter_month, R.layout.spinner_month, getActivity()
						.getBaseContext()));

		// -------------Day spinner-------------
		spinner_day = (Spinner) v.findViewById(R.id.spDay);
		ArrayAdapter<CharSequence> adapter_day = ArrayAdapter
				.createFromResource(getActivity(), R.array.form_day,
						android.R.layout.simple_spinner_item);
		adapter_day
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_day.setAdapter(new NothingSelectedSpinnerAdapter(adapter_day,
				R.layout.spinner_day, getActivity().getBaseContext()));

		// -------------Time spinner-------------
		spinner_time = (Spinner) v.findViewById(R.id.spTime);
		ArrayAdapter<CharSequence> adapter_time = ArrayAdapter
				.createFromResource(getActivity(), R.array.form_time,
						android.R.layout.simple_spinner_item);
		adapter_time
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_time.setAdapter(new NothingSelectedSpinnerAdapter(adapter_time,
				R.layout.spinner_time, getActivity().getBaseContext()));
	}

	/**
	 * Needs getView() to be non-null for CreateSpinners, and needs onStart to have saved editBk
	 * first; before that, every field gets a null background.
	 */
	public void ResetForm() {

		CreateSpinners(getView());
		fname.setText("");
		fname.setBackgroundDrawable(editBk);
		lname.setText("");
		lname.setBackgroundDrawable(editBk);
		tel.setText("");
		tel.setBackgroundDrawable(editBk);
		email.setText("");
		email.setBackgroundDrawable(editBk);
		dep.setText("");
		dep.setBackgroundDrawable(editBk);
		dest.setText("");
		dest.setBackgroundDrawable(editBk);
		npersons.setText("");
		npersons.setBackgroundDrawable(editBk);
		// The comments field gets no background reset, because ShowErrors never marks it.
		comments.setText("");

	}

	private void ForTestingOnly() {
		fname.setText("John");
		lname.setText("Doe");
		tel.setText("1234");
		dep.setText("Heraklion");
		dest.setText("Rethymnon");
		email.setText("jdoe@mail.example");
		comments.setText("aaiaiaiaiaiaiiai");
		npersons.setText(String.valueOf(4));
		spinner_title.setSelection(1);
		spinner_year.setSelection(2);
		spinner_month.setSelection(6);
		spinner_day.setSelection(3);
		spinner_time.setSelection(9);
	}

	/**
	 * Each field is judged by its own rule. Names, phone, departure and destination fail when they
	 * are empty strings, the person count fails when it is 0, and email and the four date and time
	 * spinners fail when they equal ERROR_STRING. The title spinner is never marked. A field that
	 * passes gets its saved default background back, so calling this again clears earlier marks.
	 */
	public void ShowErrors(FormData data) {

		if (data.getFname().isEmpty())
			fname.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			fname.setBackgroundDrawable(editBk);

		if (data.getLname().isEmpty())
			lname.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			lname.setBackgroundDrawable(editBk);

		if (data.getTel().isEmpty())
			tel.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			tel.setBackgroundDrawable(editBk);

		if (data.getDep().isEmpty())
			dep.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			dep.setBackgroundDrawable(editBk);

		if (data.getDest().isEmpty())
			dest.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			dest.setBackgroundDrawable(editBk);

		// For example, "", "abc" or "0" typed into npersons makes the send handler store 0, so
		// this branch paints the error border.
		if (data.getNpersons() == 0)
			npersons.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			npersons.setBackgroundDrawable(editBk);

		// Email is judged only against ERROR_STRING, not by being empty, so the check that built
		// this FormData decides what counts as a bad address.
		if (data.getEmail().equals(CommonVars.ERROR_STRING))
			email.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			email.setBackgroundDrawable(editBk);

		if (data.getYear().equals(CommonVars.ERROR_STRING))
			spinner_year.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			spinner_year.setBackgroundDrawable(spinnerBk);

		if (data.getMonth().equals(CommonVars.ERROR_STRING))
			spinner_month.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			spinner_month.setBackgroundDrawable(spinnerBk);

		if (data.getDay().equals(CommonVars.ERROR_STRING))
			spinner_day.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			spinner_day.setBackgroundDrawable(spinnerBk);

		if (data.getTime().equals(CommonVars.ERROR_STRING))
			spinner_time.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.form_error_border));
		else
			spinner_time.setBackgroundDrawable(spinnerBk);

	}

	@Override
	public void onStart() {
		super.onStart();
		// This cast runs on every onStart, so the listener always refers to the current activity.
		setMsgListener((MsgListener) getActivity());
		// --------Send button-------------------------------------------
		Button button = (Button) getView().findViewById(R.id.button1);
		// setOnClickListener replaces any earlier listener, so running onStart again does not
		// stack click handlers.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				formData.setFname(fname.getText().toString());
				formData.setLname(lname.getText().toString());
				formData.setEmail(email.getText().toString());
				formData.setDep(dep.getText().toString());
				formData.setDest(dest.getText().toString());
				formData.setTel(tel.getText().toString());
				formData.setComments(comments.getText().toString());

				// An empty entry, a non-number such as "4x" or a value beyond int range throws
				// NumberFormatException and is stored as 0. "-3" parses to -3, which ShowErrors
				// does not mark because it checks only for 0.
				try {
					formData.setNpersons(Integer.parseInt(npersons.getText()
							.toString()));
				} catch (NumberFormatException e) {
					formData.setNpersons(0);
				}

				if (spinner_title.getSelectedItem() != null)
					formData.setTitle(spinner_title.getSelectedItem()
							.toString());
				else
					formData.setTitle(CommonVars.ERROR_STRING);

				if (spinner_year.getSelectedItem() != null)
					formData.setYear(spinner_year.getSelectedItem().toString());
				else
					formData.setYear(CommonVars.ERROR_STRING);

				if (spinner_month.getSelectedItem() != null)
					formData.setMonth(spinner_month.getSelectedItem()
							.toString());
				else
					formData.setMonth(CommonVars.ERROR_STRING);

				if (spinner_day.getSelectedItem() != null)
					formData.setDay(spinner_day.getSelectedItem().toString());
				else
					formData.setDay(CommonVars.ERROR_STRING);

				if (spinner_time.getSelectedItem() != null)
					formData.setTime(spinner_time.getSelectedItem().toString());
				else
					formData.setTime(CommonVars.ERROR_STRING);

				// The listener decides what to do with the data; mListener was assigned earlier in
				// this same onStart, so it is set by the time a click arrives.
				mListener.CheckFormData(formData);
			}
		});

		// These are the default backgrounds that ShowErrors and ResetForm put back. Until onStart
		// has run they are null; only the first onStart saves them, before any field is marked.
		if (spinnerBk == null)
			spinnerBk = spinner_year.getBackground();
		if (editBk == null)
			editBk = fname.getBackground();

	}

	/**
	 * Binds the eight text fields from the inflated view; onStart, ShowErrors and ResetForm all
	 * dereference them.
	 */
	private void prepareLayout(View v) {

		fname = (EditText) v.findViewById(R.id.editFname);
		lname = (EditText) v.findViewById(R.id.editLname);
		tel = (EditText) v.findViewById(R.id.editTel);
		email = (EditText) v.findViewById(R.id.editEmail);
		dep = (EditText) v.findViewById(R.id.editDep);
		dest = (EditText) v.findViewById(R.id.editDest);
		npersons = (EditText) v.findViewById(R.id.editNpersons);
		comments = (EditText) v.findViewById(R.id.editComms);

	}

}
