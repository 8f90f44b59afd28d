/*
 * Keys for the GCM sender ID and the fields read from push payload extras.
 */
package com.elnevo.messagefever;

public interface ApplicationConstants {

    /*=====GCM=====*/
    String GOOGLE_PROJ_ID = "YOUR_GCM_SENDER_ID";
    String MSG_KEY = "m";
    String TITLE_KEY = "title";
    String MSGID_KEY = "id";
    String CATID_KEY = "cat_id";

}
