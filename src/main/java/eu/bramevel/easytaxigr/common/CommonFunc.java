/*
 * Groups the app's shared helpers as instance methods on a class with no fields, so callers create
 * a CommonFunc and call what they need. SendData posts a FormData to the mail server as a
 * URL-encoded form, then reads the reply through convertStreamToString to decide the outcome.
 * getArrayInfo turns parallel name lists into MenuInfo rows, and getDrawable resolves image names
 * to resource ids for list adapters. The other methods start a phone call, show a centered long
 * toast, check an email pattern and show a modal dialog that can close its activity.
 */
package eu.bramevel.easytaxigr.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import eu.bramevel.easytaxigr.R;
import eu.bramevel.easytaxigr.activities.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CommonFunc {

	// ***** read the whole stream into a string ****//////////////////////////
	// ///////////////////////////////////////////////////////////
	public String convertStreamToString(InputStream is) {
		// Uses the platform default charset. readLine strips line breaks, so a body of "OK",
		// newline, "DONE" comes back as "OKDONE".
		BufferedReader rd = null;
		String line;

		StringBuilder total = new StringBuilder();
		rd = new BufferedReader(new InputStreamReader(is));

		// A read error stops reading, and the text gathered so far is returned, possibly empty.
		try {
			while ((line = rd.readLine()) != null) {
				total.append(line);
			}
		} catch (Exception e) {
			/**/}

		return total.toString();
	}

	/**
	 * Blocks on the network, so it belongs off the UI thread. Returns EMAIL_NOERR when the reply
	 * holds SERVER_EMAIL_RESPONSE. It returns EMAIL_ERR when the reply lacks it or the request
	 * throws a protocol or I/O error, and null only when execute returns no response.
	 */
	public MainActivity.EmailRes SendData(FormData _data, Context c) {
		MainActivity.EmailRes res = null;

		HttpParams httpParameters = new BasicHttpParams();

		// Set the timeout in milliseconds until a connection is established.
		// Both limits use 25000 ms. A stalled send can wait about 25 s to connect and up to 25 s
		// more for each read.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				CommonVars.HTTP_CLIENT_TIME_OUT);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, CommonVars.HTTP_CLIENT_TIME_OUT);

		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		// A ServerEmailURL system property, when set, replaces the default URL from CommonVars.
		HttpPost httppost = new HttpPost(System.getProperty("ServerEmailURL", CommonVars.ServerEmailURL));

		try {
			// Add your data.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// The string keys below are the form field names the server receives. language comes
			// from the email_lang string resource, so it varies with the resource set chosen for
			// the device locale.
			nameValuePairs.add(new BasicNameValuePair("language", c
					.getResources().getString(R.string.email_lang)));

			nameValuePairs.add(new BasicNameValuePair("title", _data.getTitle()));

			nameValuePairs
					.add(new BasicNameValuePair("fname", _data.getFname()));

			nameValuePairs
					.add(new BasicNameValuePair("lname", _data.getLname()));

			nameValuePairs.add(new BasicNameValuePair("tel", _data.getTel()));

			nameValuePairs
					.add(new BasicNameValuePair("email", _data.getEmail()));

			nameValuePairs.add(new BasicNameValuePair("dep", _data.getDep()));

			nameValuePairs.add(new BasicNameValuePair("dest", _data.getDest()));

			nameValuePairs.add(new BasicNameValuePair("npersons",
					String.valueOf(_data.getNpersons())));

			nameValuePairs.add(new BasicNameValuePair("year", _data.getYear()));

			nameValuePairs
					.add(new BasicNameValuePair("month", _data.getMonth()));

			nameValuePairs.add(new BasicNameValuePair("day", _data.getDay()));

			nameValuePairs.add(new BasicNameValuePair("time", _data.getTime()));

			nameValuePairs.add(new BasicNameValuePair("comments", _data
					.getComments()));

			httppost.setHeader("Accept",
					"text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			// Every pair is form-encoded as UTF-8, so non-ASCII names or comments reach the server
			// intact.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);

			// The whole body is read and searched as a substring, so markup around the token still
			// counts as success.
			if (response != null) {
				// Get result.
				InputStream inputstream = response.getEntity().getContent();

				// if result = ok update the state
				// convert and compare the input stream
				if (convertStreamToString(inputstream).contains(
						CommonVars.SERVER_EMAIL_RESPONSE)) {
					res = MainActivity.EmailRes.EMAIL_NOERR;
				} else {
					res = MainActivity.EmailRes.EMAIL_ERR;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			res = MainActivity.EmailRes.EMAIL_ERR;
		} catch (IOException e) {
			e.printStackTrace();
			res = MainActivity.EmailRes.EMAIL_ERR;
		} finally {
			// Runs on success and failure alike. A new client is built on each call, so no
			// connection is kept between sends.
			httpclient.getConnectionManager().shutdown();
		}

		return res;
	}

	// **** make direct call ****// //////////////////////////////////
	// ///////////////////////////////////////////////////////////////
	public void MakeDirectCall(Context context) {
		// ACTION_CALL dials the number at once instead of opening the dialer, and needs the
		// CALL_PHONE permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse(CommonVars.EASYTAXIGR_PHONE));
		context.startActivity(callIntent);
	}

	// **** Make ArrayList with menu info **** // ///////////
	// ///////////////////////////////////////////////////
	public ArrayList<MenuInfo> getArrayInfo(List<String> menuText,
			List<String> menuImage) {
		// make menu info array
		ArrayList<MenuInfo> info = new ArrayList<MenuInfo>();

		MenuInfo[] menuInfo = new MenuInfo[menuText.size()];

		// Both lists are read at the same index, so menuImage needs at least as many entries as
		// menuText, or get throws IndexOutOfBoundsException. Extra images are ignored, and an
		// empty menuText gives an empty list. For texts [A, B] and images [a, b], the result holds
		// rows A/a and B/b.
		for (int x = 0; x < menuText.size(); x++) {
			menuInfo[x] = new MenuInfo();
			menuInfo[x].setTextContent(menuText.get(x));
			menuInfo[x].setImageName(menuImage.get(x));
			info.add(menuInfo[x]);
		}

		return info;
	}

	// **** Add Drawable **** // ///////////
	// ////////////////////////////////////
	public int getDrawable(Context context, String name) {
		// On a null argument these throw AssertionFailedError before the lookup is attempted.
		Assert.assertNotNull(context);
		Assert.assertNotNull(name);
		// Looks the name up among this package's drawables. An unknown name yields 0, not an
		// exception.
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	// **** Toast **** // ///////////
	// ////////////////////////////
	public void toast(String message, Context context) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		// Centers the toast with zero offset instead of the platform's default position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// **** Regex **** // ///////////
	// /////////////////////////////

	public boolean isEmailValid(CharSequence email) {
		// matches needs the whole sequence to fit the pattern, so surrounding spaces make an
		// address invalid.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
	// **** Show mail msg **** // ///////////
	// ///////////////////////////////////
	public void ShowMailMsg(final Activity Act,int dialog_layout,final boolean CloseAct){
		// add alert dialog 
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Act);

		// set custom layout
		LayoutInflater inflator = Act.getLayoutInflater();
		View dialog = inflator.inflate(dialog_layout, null);

		// set the dialog view
		alertDialogBuilder.setView(dialog);

		// set dialog message		
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							// The dialog is not cancelable, so this button is its only way out.
							// The dialog closes on the click either way, and Act is finished as
							// well when CloseAct is true.
							public void onClick(DialogInterface dialog, int id) {
								
								if(CloseAct){
									Act.finish();
								}								
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();		
	}
}
