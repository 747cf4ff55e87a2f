/*
 * Holds one row's display strings (time, line, status, detail text, company label) and an open
 * flag. The flag starts false so rows begin collapsed; the activity sets it on tap and the adapter
 * reads it whenever it binds a view.
 */
package com.altezo.android;

class UnkoInfoItem {

	private String jikan;

	private String rosen;

	private String joho;

	private String syosai;

	private String biko;

	private boolean open;

	public UnkoInfoItem(String jikan, String rosen, String joho, String syosai, String biko ) {
		this.jikan = jikan;
		this.rosen = rosen;
		this.joho = joho;
		this.syosai = syosai;
		this.biko = biko;
		this.open = false;
	}

	public String getJikan() {
		return jikan;
	}

	public void setJikan(String jikan) {
		this.jikan = jikan;
	}

	public String getRosen() {
		return rosen;
	}

	public void setRosen(String rosen) {
		this.rosen = rosen;
	}

	public String getJoho() {
		return joho;
	}

	public void setJoho(String joho) {
		this.joho = joho;
	}

	public String getSyosai() {
		return syosai;
	}

	public void setSyosai(String syosai) {
		this.syosai = syosai;
	}

	public String getBiko() {
		return biko;
	}

	public void setBiko(String biko) {
		this.biko = biko;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
