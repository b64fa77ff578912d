/*
 * Holds public string constants whose values are the camel-case forms of their names, such as
 * MIME_TYPE holding "mimeType"; FILE is the exception, holding the plural "files".
 */
package com.ralvinor.selftapingapp.webservice;

/**
 * Has only static constants; changing a value changes what every user of that constant reads or
 * writes.
 */
public class Tags {
	
	public static final String MESSAGE = "message";
	public static final String ERROR = "error";
	public static final String REQUESTS = "requests";
	public static final String MIME_TYPE = "mimeType";
	public static final String DATE = "date";
	public static final String FILE = "files";
	public static final String FILENAME = "fileName";
	public static final String USERNAME = "userName";
	public static final String PASSWORD = "password";
	public static final String IS_AUDIO = "isAudio";
	public static final String MEDIA_SIZE = "mediaSize";
	public static final String TRIMMED = "trimmed";
	public static final String TITLE = "title";
	public static final String HD = "hd";
	public static final String SOFTEN = "soften";
	public static final String AUDITION_GUID = "auditionGuid";
	public static final String ORIGINAL_SOURCEID = "originalSourceId";
	public static final String AUDITION_ID = "auditionId";
	public static final String AUDITION_TYPE = "auditionType";
}
