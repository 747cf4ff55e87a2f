/*
 * SQLite helper whose database file is replaced by a download rather than migrated. It answers
 * station, line color, company and calendar lookups, and manages install, upgrade and forced
 * download of the file. Constructing one opens the database and may start a background check for a
 * newer revision. The upgrade, check and error flags are static, so all instances share them. Any
 * query exception sets systemError and returns null instead of throwing.
 */
package com.altezo.android.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.altezo.android.R;
import com.altezo.android.api.LocalDataApi;
import com.altezo.android.error.AltezoException;

import java.io.File;
import java.util.Calendar;

public class DBManager extends SQLiteOpenHelper {
	/**
	 * onPreExecute marks the check as started before the work runs, so a DBManager built in the
	 * meantime does not start a second task. An AltezoException clears the flag, so the next
	 * constructor retries.
	 */
	private class CheckDbUpgradeTask extends AsyncTask<String, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			checkedDbUpgrade = true;
		}

		@Override
		protected Integer doInBackground(String... currentString) {
			// An empty or missing revision marks a system error, but the check still goes on with
			// that value.
			String oldRevision = getFirstValue("SELECT revision FROM revision", null);
			if (TextUtils.isEmpty(oldRevision)) {
				systemError = true;
			}

			try {
				LocalDataApi api = new LocalDataApi(context);
				if (api.isNeedUpgrade(oldRevision)) {
					// The new file is downloaded next to the current database under a separate
					// name, and dbUpgrade later swaps it in.
					File localDb = new File(getReadableDatabase().getPath());
					String downloadName = new StringBuilder(String.valueOf(localDb.getParent()))
							.append("/")
							.append(context.getString(R.string.db_new_name))
							.toString();
					api.download(downloadName);
					needDbUpgrade = true;
				} else {
					needDbUpgrade = false;
				}

				// checkedDate is recorded only when no exception occurred; the constructor
				// compares it with the same time yesterday.
				checkedDate.setTimeInMillis(System.currentTimeMillis());
			} catch (AltezoException e) {
				checkedDbUpgrade = false;
			}

			return 0;
		}

	}

	private final Context context;
	private final String fileName;

	private static boolean needDbUpgrade = false;
	private static boolean checkedDbUpgrade = false;
	private boolean needDbInstall = false;
	private static boolean systemError = false;
	private static final Calendar checkedDate = Calendar.getInstance();

	public DBManager (Context context) {
		super(context, context.getString(R.string.db_name), null, 1);
		this.context = context;
		this.fileName = context.getString(R.string.db_name);

		// Opening the database here makes onCreate run now if the file is missing, so
		// needDbInstall is set before the check below.
		this.getReadableDatabase();

		// Example: with checkedDate at 10:00 on the 3rd, an instance created at 10:00 on the 4th
		// or later finds yesterday >= checkedDate and checks again.
		Calendar yesterday = Calendar.getInstance();
		yesterday.set(Calendar.DAY_OF_MONTH, yesterday.get(Calendar.DAY_OF_MONTH) - 1);
		if (yesterday.compareTo(checkedDate) >= 0) {
			checkedDbUpgrade = false;
		}
		if (!this.needDbInstall && !checkedDbUpgrade) {
			CheckDbUpgradeTask checkTask = new CheckDbUpgradeTask();
			checkTask.execute("");
		}
	}

	/**
	 * Runs only when no database file existed, leaving an empty database; needDbInstall tells
	 * callers a download is needed.
	 */
	public void onCreate (SQLiteDatabase db) {
		this.needDbInstall = true;
	}

	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
		// DBはダウンロードしたファイルへの差し替えで更新するため処理なし
	}

	/**
	 * Prefix match on either name or ruby. The caller must close the returned cursor, which is
	 * null on error.
	 */
	public Cursor getStationNameList(CharSequence constraint) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"SELECT name, ruby " +
					"FROM station " +
					"WHERE name LIKE ? OR ruby LIKE ?",
					new String[] { constraint + "%", constraint + "%" });
		} catch (Exception e) {
			systemError = true;
			cursor = null;
		}
		return cursor;
	}

	public String getStationCode(String stationName) {
		return this.getFirstValue("SELECT code FROM station WHERE name=?",
				new String[] { String.valueOf(stationName) });
	}

	public String getRosenColor(String paletteId) {
		return this.getFirstValue(
				"SELECT color FROM rosen_color WHERE palette_id = ?",
				new String[] { String.valueOf(paletteId) });
	}

	public String getUnkoInfoCompany(String companyId) {
		return this.getFirstValue(
				"SELECT company_NAME FROM diainfo_company WHERE company_id = ?",
				new String[] { String.valueOf(companyId) });
	}

	/**
	 * Looks for a day with holiday = '0' and week 1 to 5, from the given day through the end of
	 * the next month. Example: in January, current is the year followed by "01". Setting the month
	 * to MONTH + 2 gives March 1, and its 0-based MONTH of 2, printed without + 1, gives "02", the
	 * following month.
	 */
	public Calendar getNextWeekday(Calendar calendar) {
		Calendar next = (Calendar) calendar.clone();
		String current = new StringBuilder(String.valueOf(next.get(Calendar.YEAR)))
				.append(Utils.digitZeroPadding(next.get(Calendar.MONTH) + 1))
				.toString();
		String dayOfMonth = String.valueOf(next.get(Calendar.DAY_OF_MONTH));
		next.set(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 2, 1);
		String nextMonth = new StringBuilder(String.valueOf(next.get(Calendar.YEAR)))
				.append(Utils.digitZeroPadding(next.get(Calendar.MONTH)))
				.toString();
		Cursor cursor = null;

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"SELECT year_month, day " +
					"FROM calendar " +
					"WHERE ((year_month = '" + current + "' AND day >= '" + dayOfMonth + "') " +
					"OR (year_month = '" + nextMonth + "' AND day >= '1')) " +
					"AND (holiday = '0' AND week > 0 AND week < 6) " +
					"LIMIT 1",
					null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				current = cursor.getString(0);
				dayOfMonth = cursor.getString(1);
				// Splits year_month into a four-digit year and a two-digit month, then turns the
				// month back to 0-based.
				next.set(
						Integer.parseInt(current.substring(0, 4)),
						Integer.parseInt(current.substring(4, 6)) - 1,
						Integer.parseInt(dayOfMonth)
						);
			} else {
				next = null;
			}
		} catch (Exception e) {
			systemError = true;
			next = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return next;
	}

	/**
	 * Same search as getNextWeekday, but for days with week = '0' or holiday = '1'; returns null
	 * when none is found or on error.
	 */
	public Calendar getNextHoliday(Calendar calendar) {
		Calendar next = (Calendar) calendar.clone();
		String current = new StringBuilder(String.valueOf(next.get(Calendar.YEAR)))
				.append(Utils.digitZeroPadding(next.get(Calendar.MONTH) + 1))
				.toString();
		String dayOfMonth = String.valueOf(next.get(Calendar.DAY_OF_MONTH));
		next.set(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 2, 1);
		String nextMonth = new StringBuilder(String.valueOf(next.get(Calendar.YEAR)))
				.append(Utils.digitZeroPadding(next.get(Calendar.MONTH)))
				.toString();
		Cursor cursor = null;

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(
					"SELECT year_month, day " +
					"FROM calendar " +
					"WHERE ((year_month = '" + current + "' AND day >= '" + dayOfMonth + "') " +
					"OR (year_month = '" + nextMonth + "' AND day >= '1')) " +
					"AND (week = '0' OR holiday = '1') " +
					"LIMIT 1",
					null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				current = cursor.getString(0);
				dayOfMonth = cursor.getString(1);
				next.set(
						Integer.parseInt(current.substring(0, 4)),
						Integer.parseInt(current.substring(4, 6)) - 1,
						Integer.parseInt(dayOfMonth)
						);
			} else {
				next = null;
			}
		} catch (Exception e) {
			systemError = true;
			next = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return next;
	}

	/**
	 * Returns column 0 of the first row, or null when there are no rows or on any exception. The
	 * cursor is closed in every case.
	 */
	private String getFirstValue(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		String firstValue = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				firstValue = cursor.getString(0);
			}
		} catch (Exception e) {
			systemError = true;
			firstValue = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return firstValue;
	}

	public boolean isNeedDbInstall() {
		return this.needDbInstall;
	}

	public static boolean isNeedDbUpgrade() {
		return needDbUpgrade;
	}

	public static void cancelNeedDbUpgrade() {
		needDbUpgrade = false;
	}

	public static boolean isSystemError() {
		return systemError;
	}

	/**
	 * Deletes the current file first, then downloads straight to its path. A file larger than
	 * 10,240 bytes counts as success and is reopened. A smaller file or a download exception is
	 * deleted again, and the method returns false.
	 */
	public boolean forceDbDownload() {
		String filePath = this.getReadableDatabase().getPath();
		this.dbDelete();
		// 上記でファイルが削除された後でファイルをダウンロード
		boolean success = false;
		try {
			LocalDataApi api = new LocalDataApi(this.context);
			api.download(filePath);
			File file = new File(filePath);
			if (file.exists() && file.length() > 1024 * 10) {
				// DBを開き直す
				this.getReadableDatabase();
				this.needDbInstall = false;
				systemError = false;
				success = true;
			} else {
				// ファイルのダウンロードに失敗しているので
				// 再度ファイルを削除
				this.dbDelete();
			}
		} catch (AltezoException e) {
			this.dbDelete();
		}
		return success;
	}

	/**
	 * Returns without any change if no downloaded file exists. Otherwise the current database is
	 * closed and deleted before the new file is renamed onto its path and reopened.
	 */
	public void dbUpgrade() {
		File localDb = new File(this.getReadableDatabase().getPath());
		String downloadName = new StringBuilder(String.valueOf(localDb.getParent()))
				.append("/")
				.append(this.context.getString(R.string.db_new_name))
				.toString();
		File newDb = new File(downloadName);
		if (!newDb.exists()) {
			return;
		}

		this.dbDelete();

		// 上記でファイルが削除された後で新しいDBファイルを元のDBファイル名へリネーム
		newDb.renameTo(localDb);
		this.getReadableDatabase();
		needDbUpgrade = false;
		systemError = false;
	}

	/**
	 * The helper's connection is closed before the delete, so the next getReadableDatabase opens a
	 * fresh file.
	 */
	public void dbDelete() {
		this.close();
		this.context.deleteDatabase(this.fileName);
	}
}
