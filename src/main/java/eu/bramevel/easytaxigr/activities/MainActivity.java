package eu.bramevel.easytaxigr.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import eu.bramevel.easytaxigr.R;
import eu.bramevel.easytaxigr.common.AsyncData;
import eu.bramevel.easytaxigr.common.CommonFunc;
import eu.bramevel.easytaxigr.common.CommonVars;
import eu.bramevel.easytaxigr.common.FormData;
import eu.bramevel.easytaxigr.fragments.AboutUsFrg1;
import eu.bramevel.easytaxigr.fragments.AboutUsFrg2;
import eu.bramevel.easytaxigr.fragments.AboutUsFrg3;
import eu.bramevel.easytaxigr.fragments.AboutUsFrg4;
import eu.bramevel.easytaxigr.fragments.ExcFragment;
import eu.bramevel.easytaxigr.fragments.MsgFragment;
import eu.bramevel.easytaxigr.fragments.ShowExcursionDetFrg;

import java.util.Arrays;

/**
 * The main screen: a row of buttons over the container that shows About, the excursions or the
 * booking form. A tapped excursion and a sent form come back here.
 */
public class MainActivity extends FragmentActivity implements
		ExcFragment.ExcListener, MsgFragment.MsgListener {

	public enum EmailRes {
		EMAIL_NOERR, EMAIL_ERR
	}

	// **** On create ****/////////////////////
	// ////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowAbout();
			}
		});
		findViewById(R.id.btnExcursions).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowFragment(new ExcFragment(), CommonVars.ExcFrgTag);
			}
		});
		findViewById(R.id.btnBooking).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowFragment(new MsgFragment(), CommonVars.ContFrgTag);
			}
		});
		findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new CommonFunc().MakeDirectCall(MainActivity.this);
			}
		});

		// The fragment manager restores the shown screen itself.
		if (savedInstanceState == null)
			ShowAbout();
	}

	// **** The four About pages, one below the other ****//////////
	// ////////////////////////////////////////////////////////////
	private void ShowAbout() {
		NewScreen()
				.replace(R.id.container, new AboutUsFrg1(), CommonVars.AboutFrg1Tag)
				.add(R.id.container, new AboutUsFrg2(), CommonVars.AboutFrg2Tag)
				.add(R.id.container, new AboutUsFrg3(), CommonVars.AboutFrg3Tag)
				.add(R.id.container, new AboutUsFrg4(), CommonVars.AboutFrg4Tag)
				.commit();
	}

	private void ShowFragment(Fragment frg, String tag) {
		NewScreen().replace(R.id.container, frg, tag).commit();
	}

	// A main screen button starts afresh, so Back never brings an older screen over this one.
	private FragmentTransaction NewScreen() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		return getSupportFragmentManager().beginTransaction();
	}

	// **** A tapped excursion row ****//////////////////////
	// /////////////////////////////////////////////////////
	@Override
	public void ExcSelected(int Position) {
		String title = getResources().getStringArray(R.array.ExcursionsTitle)[Position];
		String text = getResources().getStringArray(R.array.ExcursionsText)[Position];
		String image = getResources().getStringArray(R.array.ExcursionsImage)[Position];

		ShowExcursionDetFrg det = (ShowExcursionDetFrg) getSupportFragmentManager()
				.findFragmentByTag(CommonVars.ShowExcDetFrgTag);
		if (det != null && det.isVisible()) {
			det.ShowExcursionDet(title, text, image);
			return;
		}

		Bundle args = new Bundle();
		args.putString("EXCURSION_KEY_TITLE", title);
		args.putString("EXCURSION_KEY_TEXT", text);
		args.putString("EXCURSION_KEY_IMAGE", image);
		det = new ShowExcursionDetFrg();
		det.setArguments(args);

		// On the back stack, so Back returns to the list.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, det, CommonVars.ShowExcDetFrgTag)
				.addToBackStack(null).commit();
	}

	// **** Check the form, and send it when it is clean ****//////////
	// ///////////////////////////////////////////////////////////////
	@Override
	public void CheckFormData(FormData data) {
		CommonFunc commf = new CommonFunc();
		if (!commf.isEmailValid(data.getEmail()))
			data.setEmail(CommonVars.ERROR_STRING);

		// Marks the refused fields and clears the marks of the fields put right.
		((MsgFragment) getSupportFragmentManager().findFragmentByTag(
				CommonVars.ContFrgTag)).ShowErrors(data);

		if (data.getFname().isEmpty() || data.getLname().isEmpty()
				|| data.getTel().isEmpty() || data.getDep().isEmpty()
				|| data.getDest().isEmpty() || data.getNpersons() == 0
				|| Arrays.asList(data.getTitle(), data.getEmail(), data.getYear(),
						data.getMonth(), data.getDay(), data.getTime()).contains(
						CommonVars.ERROR_STRING)) {
			commf.toast(getString(R.string.form_errors), this);
			return;
		}

		AsyncData asyncData = new AsyncData();
		asyncData.setAct(this);
		asyncData.setFormData(data);
		new SendFormTask().execute(asyncData);
	}

	// **** Shows how the send went ****//////////////////////
	// //////////////////////////////////////////////////////
	void EmailSent(EmailRes res) {
		CommonFunc commf = new CommonFunc();
		// A null result (no response) counts as not sent.
		if (res != EmailRes.EMAIL_NOERR) {
			commf.ShowMailMsg(this, R.layout.email_not_sent, false);
			return;
		}
		commf.ShowMailMsg(this, R.layout.email_sent, false);
		// The form may have been left while it was being sent.
		MsgFragment msg = (MsgFragment) getSupportFragmentManager()
				.findFragmentByTag(CommonVars.ContFrgTag);
		if (msg != null)
			msg.ResetForm();
	}

	// **** Sends the form off the main thread ****//////////
	// /////////////////////////////////////////////////////
	private static class SendFormTask extends AsyncTask<AsyncData, Void, EmailRes> {

		private AsyncData asyncData;

		@Override
		protected EmailRes doInBackground(AsyncData... params) {
			asyncData = params[0];
			return new CommonFunc().SendData(asyncData.getFormData(),
					asyncData.getAct());
		}

		@Override
		protected void onPostExecute(EmailRes res) {
			((MainActivity) asyncData.getAct()).EmailSent(res);
		}
	}
}
