package com.altezo.android.data;

import java.io.Serializable;

/**
 * Serializable holder for a transit value, which defaults to 0 when never set.
 */
public class UnkoInfoBean implements Serializable {

	private static final long serialVersionUID = 1518591023348203037L;
	
	private int transit;

	/**
	 * @return the transit
	 */
	public int getTransit() {
		return transit;
	}

	/**
	 * @param transit the transit to set
	 */
	public void setTransit(int transit) {
		this.transit = transit;
	}
}
