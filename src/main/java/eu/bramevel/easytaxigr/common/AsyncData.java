/*
 * Pairs an Activity with the FormData to be sent, so both travel as one object. Both fields stay
 * null until their setters run, and each getter returns whatever was last set.
 */
package eu.bramevel.easytaxigr.common;

import android.app.Activity;

public class AsyncData {
	
	// **** Variables **** //////////////////////////
	// ///////////////////////////////////////////
		
	Activity act;
	FormData data;
	
	// ******* SETTERS ********* ////////////////////	
	// ///////////////////////////////////////////
	public void setAct(Activity _act) {
		act = _act;
	}
	
	public void setFormData(FormData _data) {
		data = _data;
	}
	
	// ******* GETTERS ********* ////////////////////	
	// ///////////////////////////////////////////
	public Activity getAct() {
		return act;
	}
	
	public FormData getFormData() {
		return data;
	}
	
}
