/*
 * Plain holder for an id and first and last name strings.
 */
package eu.bramevel.easytaxigr.common;

public class AuthInfoFB {

	// ****** Variables ********* ////////////////////
	// ///////////////////////////////////////////

	public String FbId;
	public String FirstName;
	public String LastName;

}
