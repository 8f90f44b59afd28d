/*
 * Holds app-wide settings as static fields: storage paths, server endpoint URLs, request and error
 * tags, status codes, timeouts, preference keys and HTTP cookie names. Derived values are built
 * once, when the class is first loaded. Because the URLs and directories are concatenated at that
 * moment, reassigning HOST or APP_HOME later leaves the values derived from them unchanged.
 */
package com.elnevo.util;

import android.app.NotificationManager;
import android.os.Environment;

public class Config {

	
	//App Home
	public static String TAG = "MessageFever";
	/**
	 * Evaluates to "MessageFever.db".
	 */
	public static String DB_NAME = TAG+".db";
	/**
	 * Read from external storage at class load, so an external path of /sdcard gives
	 * /sdcard/MessageFever.
	 */
	public static String APP_HOME = Environment.getExternalStorageDirectory().getPath()+"/"+TAG ;

	/**
	 * Fixed from APP_HOME at load, like DIR_USERDATA below.
	 */
	public static String DIR_LOG = APP_HOME +"/log";
	/**
	 * The only final field here, evaluating to "MessageFever_PREF".
	 */
	public static final String PREF_FILE = TAG + "_PREF";
	
	public static String DIR_USERDATA = APP_HOME +"/userdata" ;

	/* API */
	public static  String API_KEY = "YOUR_API_KEY";
	public static  String API_VERSION = "v1";
	// The system property messagefever.host points the app at another server, e.g. a local one.
	public static  String HOST = System.getProperty("messagefever.host", "https://messages.example/apis");
	
	public static  String API_SYNC = HOST + "/sync.php";
	public static  String API_GET_DATA = HOST + "/get_page.php";
	public static  String API_GET_MESSAGE = HOST + "/get_page_new.php";
	public static  String API_GET_CATEGORY = HOST + "/get_cat.php";
	public static  String API_SEARCH_MSG = HOST + "/search_msg.php";
	public static  String API_LIKE_MSG = HOST + "/rate.php";
	public static  String API_FEEDBACK_MSG = HOST + "/feedback.php";
	public static  String API_RECEIVE_NOTIFICATION = HOST + "/get_notification.php";
	public static  String API_SHOW_RESTRICTED = HOST + "/get_restricted.php";
	public static  String API_GET_ABOUTUS = HOST + "/get_pages.php";

	/* API tags */
	public static String TAG_SYNC = "API_SYNC" ;  
	public static String TAG_GET_DATA = "API_GET_DATA" ;
	public static String TAG_GET_MESSAGE = "API_GET_MESSAGE" ;
	public static String TAG_GET_CATEGORY = "API_GET_CATEGORY" ;
	public static String TAG_SEARCH_MSG = "API_SEARCH_MSG" ;
	public static String TAG_LIKE_MSG = "API_LIKE_MSG" ;
	public static String TAG_FEEDBACK_MSG = "API_FEEDBACK_MSG" ;
	public static String TAG_RECEIVE_NOTIFICATION = "API_RECEIVE_NOTIFICATION" ;
	public static String TAG_SHOW_RESTRICTED = "API_SHOW_RESTRICTED" ;
	public static String TAG_GET_ABOUTUS = "API_GET_ABOUTUS" ;
	
	/* Error tags */
	public static String ERROR_NETWORK = "ERROR_NETWORK" ; 
	public static String ERROR_API = "ERROR_API" ;
	public static String ERROR_UNKNOWN = "ERROR_UNKNOWN" ;
	
	
	/* API status code */
	public static int API_SUCCESS = 0; 
	/**
	 * Any status other than API_SUCCESS's 0 is not success, and 1 is the named failure.
	 */
	public static int API_FAIL = 1; 
	
	/* timeout */
	public static int TIMEOUT_CONNECTION = 20000; 
	/**
	 * The socket timeout is 10000 longer than the connection timeout.
	 */
	public static int TIMEOUT_SOCKET = 30000; 
	
	/* Preference constants */
	public static  String PREF_HEADER_COLOR = "PREF_HEADER_COLOR" ;
	public static  String PREF_FAB_COLOR = "PREF_FAB_COLOR" ;
	public static  String PREF_COUNTER_COLOR = "PREF_COUNTER_COLOR" ;
	public static  String PREF_SEARCHLINE_COLOR = "PREF_SEARCHLINE_COLOR" ;
	public static  String PREF_SYNC_TIMESTAMP = "PREF_SYNC_TIMESTAMP" ;
	public static  String PREF_TOTAL_CATEGORY = "PREF_TOTAL_CATEGORY" ;
	public static  String PREF_TOTAL_MESSAGE = "PREF_TOTAL_MESSAGE" ;	
	public static  String PREF_TEXT_FONT =  "PREF_TEXT_FONT" ;
	public static  String PREF_UDID =  "PREF_UDID" ;
	public static String GCMTOKEN = "GCMTOKEN";
	/**
	 * Starts null and is shared by every caller, so it must be assigned before use.
	 */
	public static NotificationManager notificationManager = null;
	
	/* Settings preference constants */
	public static  String PREF_RECEIVE_NOTIFICATION = "PREF_RECEIVE_NOTIFICATION" ;
	public static  String PREF_SHOW_RESTRICTED = "PREF_SHOW_RESTRICTED" ;
	public static  String PREF_IS_ACCEPTED = "PREF_IS_ACCEPTED" ;
	
	
	/* Cookie constants */
	public static String PREF_SESSION_COOKIE = "sessionid";
    /**
     * Matches the standard HTTP response header that carries cookies set by the server.
     */
    public static String SET_COOKIE_KEY = "Set-Cookie";
    public static String COOKIE_KEY = "Cookie";
    /**
     * Same value as PREF_SESSION_COOKIE, so both name the "sessionid" cookie.
     */
    public static String SESSION_COOKIE = "sessionid";
}
