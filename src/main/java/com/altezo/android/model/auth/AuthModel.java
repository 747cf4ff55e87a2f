/*
 * Holds an authentication response as public fields that Gson can fill from JSON. Fields marked
 * @SerializedName read snake_case keys and the others match their field names. messageDate holds a
 * nested MessageDate object.
 */
package com.altezo.android.model.auth;

import com.google.gson.annotations.SerializedName;

public class AuthModel {

	/**
	 * Sets every field from its argument; the parameter order matches the order in which the
	 * fields are declared.
	 */
	public AuthModel(final String status,
					 final String filename,
					 final int auth,
					 final boolean otamesiStart,
					 final MessageDate messageDate,
					 final String downloadUrl,
					 final int filesize,
					 final String revision
	){
		this.status = status;
		this.filename = filename;
		this.auth = auth;
		this.otamesiStart = otamesiStart;
		this.messageDate = messageDate;
		this.downloadUrl = downloadUrl;
		this.filesize = filesize;
		this.revision = revision;
	}

	/**
	 * ステータス
	 */
	public String status;

	/**
	 * ファイル名
	 */
	public String filename;

	/**
	 * 認証
	 */
	public int auth;

	/**
	 * オータメシスタート
	 */
	@SerializedName("otamesi_start")
	public boolean otamesiStart;

	/**
	 * メッセージ
	 */
	@SerializedName("message_date")
	public MessageDate messageDate;

	/**
	 * ダウンロードURL
	 */
	@SerializedName("download_url")
	public String downloadUrl;

	/**
	 * ファイルサイズ
	 */
	public int filesize;

	/**
	 * リビジョン
	 */
	public String revision;
}
