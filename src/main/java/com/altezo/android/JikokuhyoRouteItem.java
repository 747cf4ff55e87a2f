/*
 * Holds one line's name, its direction strings in "label,data" form and whether its direction
 * block is expanded; items start collapsed, and PictureToggle flips the flag.
 */
package com.altezo.android;

import java.util.ArrayList;

/**
 * 
 * 時刻表方面・路線・始発駅表示用JavaBeanクラス
 *
 */
class JikokuhyoRouteItem {
	
	private String rosen;

	private ArrayList<String> homenArray;

	private boolean open = false;

	public JikokuhyoRouteItem() {
		// Both constructors create the list here, so addHomen and getHomenArray have a list to
		// work on unless setHomenArray replaces it.
		homenArray = new ArrayList<String>();
	}
	
	public JikokuhyoRouteItem(String rosen, String[] direstions) {
		this();
		this.rosen = rosen;
		int count = direstions.length;
		if (direstions == null || count <= 0) return;
		// Copies the array entries in order, so the display order matches the response.
		for (int i=0; i<count; i++) homenArray.add(direstions[i]);
	}
	
	/**
	 * @return rosen
	 */
	public String getRosen() {
		return rosen;
	}
	/**
	 * @param rosen セットする rosen
	 */
	public void setRosen(String rosen) {
		this.rosen = rosen;
	}
	/**
	 * @return homenArray
	 */
	public ArrayList<String> getHomenArray() {
		// Returns the stored list itself, so the adapter reads it directly and changes made
		// through it affect this item.
		return homenArray;
	}
	/**
	 * @param homenArray セットする homenArray
	 */
	public void setHomenArray(ArrayList<String> homenArray) {
		this.homenArray = homenArray;
	}
	
	/**
	 * 
	 * @param homen
	 */
	public void addHomen(String homen) {
		this.homenArray.add(homen);
	}
	
	/**
	 * @return open
	 */
	public boolean isOpen() {
		return open;
	}
	
	/**
	 * @param open セットする open
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}
	
}
