/*
 * One posted report with its line, station, user and message fields, plus helpers that format them
 * for display. getCompare turns createdAt, read as epoch milliseconds by Date, into a minutes-ago
 * or hours-ago label or a month/day time. getLine and getDirection split lineDirectionName on
 * spaces, and the two status getters pick colon-separated values out of fixed positions in
 * message.
 */
package com.altezo.android.model.mobtwapi.status;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class Tweet {
    public long createdAt;
    public long like;
    public String lineCode;
    public String lineDirectionName;
    public String lineName;
    public String message;
    public String profileImageUrl;
    public String profileImageUrlHttps;
    public String stationCode;
    public String stationName;
    public long statusId;
    public long userId;
    public String userName;
    public String userScreenName;

    public Tweet(long createdAt, long like,
                 String lineCode, String lineDirectionName, String lineName, String message,
                 String profileImageUrl, String profileImageUrlHttps, String stationCode,
                 String stationName, long statusId, long userId, String userName, String userScreenName) {
        this.createdAt = createdAt;
        this.like = like;
        this.lineCode = lineCode;
        this.lineDirectionName = lineDirectionName;
        this.lineName = lineName;
        this.message = message;
        this.profileImageUrl = profileImageUrl;
        this.profileImageUrlHttps = profileImageUrlHttps;
        this.stationCode = stationCode;
        this.stationName = stationName;
        this.statusId = statusId;
        this.userId = userId;
        this.userName = userName;
        this.userScreenName = userScreenName;
    }

    public String getCompare() {
        Date date = new Date(createdAt);
        Calendar calendar = Calendar.getInstance();
        // The calendar is only read by the final date form below.
        calendar.setTime(date);
        long diff = new Date().getTime() - date.getTime();
        // Integer division floors: a diff of 90,000 ms gives 1 minute, 59,000 ms gives 0.
        long diffMinutes = diff / (1000 * 60);
        if (diffMinutes < 60) {
            return String.format("%s分前", diffMinutes);
        }
        long diffHours = diffMinutes / 60;
        // Example: 150 minutes ago gives diffHours 2 and 2時間前; from 1440 minutes (24 hours) on,
        // the date form is used instead.
        if (diffHours < 24) {
            return String.format("%s時間前", diffHours);
        }
        // 分から日付or時刻に変える
        return String.valueOf(DateFormat.format("M月d日 H時m分", calendar));
    }

    /**
     * Takes the second space-separated token, so for "A B" it returns B. With no space in the
     * string it returns null.
     */
    public String getDirection() {
        String[] line_direction = lineDirectionName.split(" ");
        return line_direction.length > 1 ? line_direction[1] : null;
    }

    public String getLine() {
        String[] line_direction = lineDirectionName.split(" ");
        // First space-separated token: "A B" gives "A", and a string with no space comes back
        // whole.
        return line_direction[0];
    }

    /**
     * For example, "a b c d x:y" returns y. If the fifth token has no colon, it returns "".
     */
    public String getTrafficStatus() {
        // 空白区切りの5番目の項目の「:」以降を返す
        String[] message_split = message.split(" ");
        // Fewer than five tokens gives "".
        if (message_split.length > 4) {
            // Two spaces in a row leave an empty token here, which also gives "".
            if (message_split[4].length() > 0) {
                String[] temp = message_split[4].split(":");
                // Only the part between the first and second colon is returned: "x:y:z" gives y,
                // and "x:" gives "" because split drops trailing empty strings.
                return temp.length > 1 ? temp[1] : "";
            }
        }
        return "";
    }

    /**
     * Reads the fourth token the same way getTrafficStatus reads the fifth; a token with no colon
     * gives "".
     */
    public String getCongestionStatus() {
        // 空白区切りの4番目の項目の「:」以降を返す
        String[] message_split = message.split(" ");
        // Needs at least four tokens; "a b c x:y" gives y.
        if (message_split.length > 3) {
            if (message_split[3].length() > 0) {
                String[] temp = message_split[3].split(":");
                // Same colon rule as getTrafficStatus: text after a second colon is dropped.
                return temp.length > 1 ? temp[1] : "";
            }
        }
        return "";
    }

    public String getUserName() {
        // Only an empty userName falls back to userScreenName; any other value is returned as is.
        if (userName.equals("")) {
            return userScreenName;
        } else {
            return userName;
        }
    }
}
