/*
 * One text label paired with an on/off flag, used inside the nested lists of detail and IC cells.
 */
package com.altezo.android.model.busfacility;

import java.io.Serializable;

public class EKBusFacilitiyStatus implements Serializable {

	private String text;
	private boolean on;

	public EKBusFacilitiyStatus(String _text, boolean _on) {
		text = _text;
		on = _on;
	}

	public String getText() { return text; }
	public boolean isOn() { return on; }
}
