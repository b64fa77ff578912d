package com.ralvinor.selftapingapp.webservice;

/**
 * Endpoint addresses. The derived fields are joined once, when the class loads, so assigning
 * liveUrl later leaves them unchanged. upload_quota uses its own host.
 */
public class WebUrl {

    // Production URL Base
    public static String liveUrl = "https://www.selftape-portal.example/";

    // Join Web Service
    public static String join_actor = liveUrl + "join_actor.asp";

    // Forgot Password Web Service
    public static String forgot_password = liveUrl + "forgot_password.asp";

    // Login Web Service
    public static String login_functions = liveUrl + "inc/inc_login_functions.asp";

    // New Project Web Service
    public static String new_project = liveUrl + "portal3/SelfTape.mvc/SelfTape/Project";

    // Upload Quota Web Service
    public static String upload_quota = "https://upload.selftape-portal.example/upload_mastercast/mastercast_upload.aspx";

    // Listing Web Service
    public static String get_listing = liveUrl + 	"portal3/SelfTape.mvc/SelfTape/Listing";

    // Current User Web Service
    public static String get_currentuser = liveUrl+ "portal3/currentuser.mvc";

}
