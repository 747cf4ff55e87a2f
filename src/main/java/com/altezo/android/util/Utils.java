/*
 * Static helpers for display text and progress dialogs: formatting a Calendar with a kanji
 * weekday, padding and comma-grouping numbers, and building a Calendar from numeric strings. The
 * date formatter and the source Calendar are single static instances shared by every call. Each
 * call resets them with applyPattern or set before using them.
 */
package com.altezo.android.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * ユーティリティクラスです。<p>
 */
public class Utils {

    private static final SimpleDateFormat calendarFormat = new SimpleDateFormat();

    private static final Calendar fromStringCal = Calendar.getInstance();

    private static final NumberFormat commaFormat = NumberFormat.getIntegerInstance();

    public static String formatCalendarString(Calendar cal, String format, boolean hasWeek) {
        // SimpleDateFormat copies the percent sign through as literal text, and it is later
        // swapped for the weekday kanji.
        String week = "%";
        // A null or empty format falls back to year/month/day, weekday in brackets, then
        // hours:minutes, and forces the weekday step on; with a custom format, hasWeek has an
        // effect only if the format contains the percent sign.
        if ((format == null) || ("".equals(format))) {
            format = "yyyy/MM/dd(" + week + ") HH:mm";
            hasWeek = true;
        }
        calendarFormat.applyPattern(format);
        String date = calendarFormat.format(cal.getTime());
        if (hasWeek) {
            final int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            String kanjiWeek = Utils.convertDayOfWeek(dayOfWeek);
            date = date.replace(week, kanjiWeek);
        }
        return date;
    }

    public static String convertDayOfWeek(int dayOfWeek) {
        String dayName = "";
        // Values other than Calendar.SUNDAY through Calendar.SATURDAY give an empty string.
        switch (dayOfWeek) {
        case Calendar.SUNDAY:
            dayName = "日";
            break;
        case Calendar.MONDAY:
            dayName = "月";
            break;
        case Calendar.TUESDAY:
            dayName = "火";
            break;
        case Calendar.WEDNESDAY:
            dayName = "水";
            break;
        case Calendar.THURSDAY:
            dayName = "木";
            break;
        case Calendar.FRIDAY:
            dayName = "金";
            break;
        case Calendar.SATURDAY:
            dayName = "土";
            break;
        default:
            break;
        }
        return dayName;
    }

    public static Calendar getCalendarFromString(String year, String month, String day, String hour, String minute) {
        // Each value goes straight to Calendar.set, whose months count from 0; text that is not an
        // integer throws NumberFormatException.
        fromStringCal.set(
                Integer.parseInt(year),
                Integer.parseInt(month),
                Integer.parseInt(day),
                Integer.parseInt(hour),
                Integer.parseInt(minute),
                0 // second
        );
        // A clone is returned so that later calls, which reuse the shared instance, do not change
        // the caller's Calendar.
        return (Calendar) fromStringCal.clone();
    }

    /**
     * 一桁の数値の先頭に0を付加します。<br>
     * <br>
     * @param str 0パディング対象となる数値
     * @return 0パディングされた数値
     */
    public static String digitZeroPadding(String str) {
        // Only strings of length one are padded: 7 becomes 07, while 12, -5 and the empty string
        // come back unchanged.
        if ((str != null) && (str.length() == 1)) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * 一桁の数値の先頭に0を付加します。<br>
     * <br>
     * @param num 0パディング対象となる数値
     * @return 0パディングされた数値
     */
    public static String digitZeroPadding(int num) {
        return Utils.digitZeroPadding(String.valueOf(num));
    }

    /**
     * 文字列の数値をカンマ区切りの文字列に変換します。<br>
     * <br>
     * @param str 変換する文字列の数値
     * @return カンマ区切りの文字列
     */
    public static String formatCommaString(String str) {
        return Utils.formatCommaString(Long.parseLong(str));
    }

    /**
     * 数値をカンマ区切りの文字列に変換します。<br>
     * <br>
     * @param num 変換する数値
     * @return カンマ区切りの文字列
     */
    public static String formatCommaString(long num) {
        // Grouping follows the default locale, so 1234567 gives 1,234,567 where a comma is the
        // grouping mark; the String overload throws NumberFormatException for non-numeric text.
        return commaFormat.format(num);
    }

    /**
     * 共通のスタイルのProgressDialogを生成します。<br>
     * <br>
     * @param context   アプリケーションコンテキスト
     * @param resId     メッセージの文字列リソースID
     * @return ProgressDialog
     */
    public static ProgressDialog createSimpleProgressDialog(Context context, int resId) {
        // The dialog is returned unshown and cannot be dismissed with the back key, so the caller
        // must show it and dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(resId));
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        return dialog;
    }

}
