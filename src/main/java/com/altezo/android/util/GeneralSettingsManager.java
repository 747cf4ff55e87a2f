/*
 * Stores three integer preferences (walk speed, display priority and special express) in the
 * private "general_settings" SharedPreferences, and maps each stored code to a localized label.
 * Each getter falls back to its DEFAULT_ constant when its key has never been written.
 */
package com.altezo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.altezo.android.R;

public class GeneralSettingsManager {

	public static final int WALK_SPEED_PRIORITY_NORMAL         = 0;
	public static final int WALK_SPEED_PRIORITY_SLOW           = 1;
	public static final int WALK_SPEED_PRIORITY_FAST           = 2;
	/**
	 * Code 3 is skipped, so WALK_SPEED_PRIORITY_NAMES keeps an empty entry at index 3 and code 4
	 * can index it directly.
	 */
	public static final int WALK_SPEED_PRIORITY_VERY_SLOW      = 4;
	public static final int DEFAULT_WALK_SPEED_PRIORITY        = WALK_SPEED_PRIORITY_NORMAL;

	public static final int DISPLAY_PRIORITY_TIME              = 0;
	public static final int DISPLAY_PRIORITY_PRICE             = 1;
	public static final int DISPLAY_PRIORITY_STEP              = 2;
	public static final int DEFAULT_DISPLAY_PRIORITY           = DISPLAY_PRIORITY_TIME;

	public static final int SPECIAL_EXPRESS_PRIORITY_OFF       = 0;
	public static final int SPECIAL_EXPRESS_PRIORITY_ON        = 1;
	/**
	 * Special express defaults to on, while the other two settings default to code 0.
	 */
	public static final int DEFAULT_SPECIAL_EXPRESS_PRIORITY   = SPECIAL_EXPRESS_PRIORITY_ON;

	private static final String WALK_SPEED_PRIORITY_KEY        = "walk_speed_priority";
	private static final String DISPLAY_PRIORITY_KEY           = "display_priority";
	private static final String SPECIAL_EXPRESS_PRIORITY_KEY   = "special_express_priority";

	private final SharedPreferences pref;
	private SharedPreferences.Editor editor;
	/**
	 * The label arrays are indexed by the stored codes, so their order must follow the constant
	 * values.
	 */
	private final String[] WALK_SPEED_PRIORITY_NAMES;
	private final String[] DISPLAY_PRIORITY_NAMES;
	private final String[] SPECIAL_EXPRESS_PRIORITY_NAMES;

	public GeneralSettingsManager(Context context) {
		this.pref = context.getSharedPreferences("general_settings", Context.MODE_PRIVATE);

		this.WALK_SPEED_PRIORITY_NAMES = new String[] {
				context.getString(R.string.walk_speed_normal),
				context.getString(R.string.walk_speed_slow),
				context.getString(R.string.walk_speed_fast),
				"",
				context.getString(R.string.walk_speed_very_slow),
		};
		this.DISPLAY_PRIORITY_NAMES = new String[] {
				context.getString(R.string.display_time),
				context.getString(R.string.display_price),
				context.getString(R.string.display_step),
		};
		this.SPECIAL_EXPRESS_PRIORITY_NAMES = new String[] {
				context.getString(R.string.special_off),
				context.getString(R.string.special_on),
		};
	}

	/**
	 * The code is used as a raw index. A value outside the array throws
	 * ArrayIndexOutOfBoundsException, and code 3 returns the empty string.
	 */
	public String getWalkSpeedPriorityName(int walkSpeed) {
		return this.WALK_SPEED_PRIORITY_NAMES[walkSpeed];
	}

	public String getDisplayPriorityName(int displayPriority) {
		return this.DISPLAY_PRIORITY_NAMES[displayPriority];
	}

	public String getSpecialExpressPriorityName(int specialExpressPriority) {
		return this.SPECIAL_EXPRESS_PRIORITY_NAMES[specialExpressPriority];
	}

	/**
	 * The stored value is returned as it is, even if it matches none of the constants.
	 */
	public int getDisplayPriority() {
		return this.pref.getInt(DISPLAY_PRIORITY_KEY, DEFAULT_DISPLAY_PRIORITY);
	}

	public int getWalkSpeedPriority() {
		return this.pref.getInt(WALK_SPEED_PRIORITY_KEY, DEFAULT_WALK_SPEED_PRIORITY);
	}

	public int getSpecialExpressPriority() {
		return this.pref.getInt(SPECIAL_EXPRESS_PRIORITY_KEY, DEFAULT_SPECIAL_EXPRESS_PRIORITY);
	}

	public void setDisplayPriority(int displayPriority) {
		this.set(DISPLAY_PRIORITY_KEY, displayPriority);
	}

	public void setWalkSpeedPriority(int walkSpeedPriority) {
		this.set(WALK_SPEED_PRIORITY_KEY, walkSpeedPriority);
	}

	public void setSpecialExpressPriority(int specialExpressPriority) {
		this.set(SPECIAL_EXPRESS_PRIORITY_KEY, specialExpressPriority);
	}

	/**
	 * The Editor is created once and reused. commit writes synchronously on every call, so each
	 * set is saved before it returns.
	 */
	private void set(String key, int value) {
		if (editor == null) {
			this.editor = this.pref.edit();
		}
		this.editor.putInt(key, value);
		this.editor.commit();
	}
}
