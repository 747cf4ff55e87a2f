package com.altezo.android;

/**
 * 
 * 時刻表検索結果表示用JavaBeanクラス
 *
 */
class JikokuhyoResultItem {

	private String jikan;
	private String syubetu;
	private String houmen;
	private String code;
	private boolean header;
	/**
	 * Constructor
	 * @param jikan
	 * @param syubetu
	 * @param houmen
	 * @param code
	 */
	public JikokuhyoResultItem(String jikan, String syubetu, String houmen, String code){
		this.jikan = jikan;
		this.syubetu = syubetu;
		this.houmen = houmen;
		this.code = code;
		this.header = false;
	}

	/**
	 * Constructor（ヘッダー）
	 * @param jikan
	 * @param Code
	 */
	public JikokuhyoResultItem(String jikan, String Code){
		// Headers get empty strings for syubetu and houmen, and the header flag is set only after
		// the shared constructor runs.
		this(jikan, "", "" ,Code);
		this.header = true;
	}
	/**
	 * @return jikan
	 */
	public String getJikan() {
		return jikan;
	}

	/**
	 * @param jikan セットする jikan
	 */
	public void setJikan(String jikan) {
		this.jikan = jikan;
	}

	/**
	 * @return syubetu
	 */
	public String getSyubetu() {
		return syubetu;
	}

	/**
	 * @param syubetu セットする syubetu
	 */
	public void setSyubetu(String syubetu) {
		this.syubetu = syubetu;
	}

	/**
	 * @return houmen
	 */
	public String getHoumen() {
		return houmen;
	}

	/**
	 * @param houmen セットする houmen
	 */
	public void setHoumen(String houmen) {
		this.houmen = houmen;
	}

	/**
	 * @return header
	 */
	public boolean isHeader() {
		return header;
	}

	/**
	 * @param header セットする header
	 */
	public void setHeader(boolean header) {
		this.header = header;
	}

	/**
	 * @return code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	
}
