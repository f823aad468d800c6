/*
 * Holds one booking's form values with plain getters and setters and no checks of its own.
 * MainActivity.CheckFormData reads them, rewrites the email when it is refused, and decides
 * whether the form may be sent; only then is the same object handed to the send task.
 */
package eu.bramevel.easytaxigr.common;

/**
 * The booking form's values, as MsgFragment reads them and SendData posts them. A spinner with
 * nothing picked, or an email that the check refuses, holds CommonVars.ERROR_STRING.
 */
public class FormData {

	// **** Variables **** ////////////
	// ///////////////////////////////
	String title;
	/**
	 * CheckFormData calls isEmpty() on fname, lname, tel, dep and dest, so these five are expected
	 * to be set, not left null.
	 */
	String fname;
	String lname;
	String tel;
	String email;
	String dep;
	String dest;
	/**
	 * Stays 0 when never set, and CheckFormData treats 0 as a missing count of persons.
	 */
	int npersons;
	/**
	 * The form is refused when year, month, day, time, title or email equals
	 * CommonVars.ERROR_STRING.
	 */
	String year;
	String month;
	String day;
	String time;
	/**
	 * The only value that CheckFormData does not check, so it may be empty.
	 */
	String comments;

	// **** Getters **** ////////////
	// ///////////////////////////////
	public String getTitle() {
		return title;
	}

	public String getFname() {
		return fname;
	}

	public String getLname() {
		return lname;
	}

	public String getTel() {
		return tel;
	}

	public String getEmail() {
		return email;
	}

	public String getDep() {
		return dep;
	}

	public String getDest() {
		return dest;
	}

	public int getNpersons() {
		return npersons;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getDay() {
		return day;
	}

	public String getTime() {
		return time;
	}

	public String getComments() {
		return comments;
	}

	// **** Setters **** ////////////
	// ///////////////////////////////
	public void setTitle(String title) {
		this.title = title;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * CheckFormData overwrites the email here with ERROR_STRING when isEmailValid refuses it, so
	 * after a failed check the typed address is gone from this object.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public void setNpersons(int npersons) {
		this.npersons = npersons;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
