/*
 * Holds one list row's label text and the name of its image resource. getArrayInfo fills both
 * fields, and ExcursionsAdapter resolves the name to a drawable id when drawing the row.
 */
package eu.bramevel.easytaxigr.common;

public class MenuInfo {

	// **** Variables **** ////////////
	// ///////////////////////////////
	String textContent;
	String imageName;

	// **** Getters **** ////////////
	// ///////////////////////////////
	public String getImageName() {
		return imageName;
	}

	public String getTextContent() {
		return textContent;
	}

	// **** Setters **** ////////////
	// ///////////////////////////////
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

}
