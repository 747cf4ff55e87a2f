/*
 * Application exception that pairs a category code (the TYPE_ constants) with a string resource id
 * for a user-facing message, and can wrap the underlying exception. Callers read the category with
 * getType and resolve the text through a Context.
 */
package com.altezo.android.error;

import android.content.Context;

public class AltezoException extends Exception {
	private static final long serialVersionUID = -8851394285300511198L;
	public static final int TYPE_PARAMS_FAILED = 0;
	public static final int TYPE_API_URL_PATTERN = 1;
	public static final int TYPE_SERVER_TIMEOUT = 2;
	public static final int TYPE_SERVER_RESPONSE_FAILED = 3;
	public static final int TYPE_XML_FAILED = 4;
	public static final int TYPE_JSON_FAILED = 5;

	public static final int TYPE_DB = 98;
	public static final int TYPE_SYSTEM = 99;

	private int type;
	private int messageId;
	private Exception original;

	/**
	 * The original is passed to super as the cause and also kept here, so getOriginalException and
	 * getCause return the same object.
	 */
	public AltezoException (int type, int messageId, Exception original) {
		super(original);
		this.type = type;
		this.messageId = messageId;
		this.original = original;
	}

	public AltezoException (int type, int messageId) {
		this(type, messageId, null);
	}

	public int getType() {
		return this.type;
	}

	public String getMessage(Context context) {
		return context.getString(this.messageId);
	}

	public Exception getOriginalException() {
		return this.original;
	}
}
