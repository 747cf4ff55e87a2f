/*
 * Row that carries one comment string; here the caller picks cellType, while the detail and IC
 * cells fix theirs.
 */
package com.altezo.android.model.busfacility;

import java.io.Serializable;

public class EKBusFacilitiyCellComment extends EKBusFacilitiyCell implements Serializable {

	private String comment;

	public EKBusFacilitiyCellComment(int _type, String _comment) {
		cellType = _type;
		comment = _comment;
	}

	public String getComment() { return comment; }
}
