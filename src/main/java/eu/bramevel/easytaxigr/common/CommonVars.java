/*
 * Holds the app's constant strings and numbers in one place. The code shown reads the mail URL,
 * the expected reply token, the timeout, the divider height and the phone number from here.
 */
package eu.bramevel.easytaxigr.common;

public class CommonVars {
	public static final String FbLikeFrgTag = "FbLikeFrg";
	public static final String FbWebViewFrgTag = "FbWebViewFrg";
	public static final String AboutFrgTag = "aboutFrg";
	public static final String AboutFrg1Tag = "aboutFrg1";
	public static final String AboutFrg2Tag = "aboutFrg2";
	public static final String AboutFrg3Tag = "aboutFrg3";
	public static final String AboutFrg4Tag = "aboutFrg4";
	public static final String ContFrgTag = "contFrg";
	public static final String TelFrgTag = "telFrg";
	public static final String ExcFrgTag = "excFrg";
	public static final String ShowExcDetFrgTag = "showExcDetFrg";
	public static final String ERROR_STRING = "ERROR";

	public static final String FbLikeUsURL = "https://www.facebook.com/plugins/like.php?href=https%3A%2F%2Fwww.facebook.com%2Fsamplecab&width&layout=standard&action=like&show_faces=true&share=true&height=80&appId=YOUR_FACEBOOK_APP_ID";
	/**
	 * SendData treats any reply body containing this token as a successful send.
	 */
	public static final String SERVER_EMAIL_RESPONSE = "SERVER_RESPONSE_EMAIL_OK";
	/**
	 * Milliseconds, used as both the connect and the read timeout.
	 */
	public static final int HTTP_CLIENT_TIME_OUT = 25000;
	/**
	 * Default POST target, which a ServerEmailURL system property overrides.
	 */
	public static final String ServerEmailURL = "https://www.booking-service.example/mailer/send_email.php";
	/**
	 * Passed to ListView.setDividerHeight, which takes pixels.
	 */
	public static final int DividerHeight = 12;
	
	public static final String EASYTAXIGR_EMAIL_SUBJ = "Thank you for contacting SampleCab";
	public static final String EASYTAXIGR_PHONE = "tel:00302100000000";
	public static final String FB_INFO_FILE = "fb_info.xml";
}
