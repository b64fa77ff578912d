/*
 * Password-reset result: four flags start false, and message starts empty rather than null.
 */
package com.ralvinor.selftapingapp.webserviceModel;

public class ForgotPassResponse {
	public boolean expired = false;
	public boolean success = false;
	public boolean alreadyUsed = false;
	public boolean error = false;
	public String message = "";

}
