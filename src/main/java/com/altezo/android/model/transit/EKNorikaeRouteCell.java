/*
 * Base type for rows in a route-result list, tagged by a cellType from the CELL_ constants, plus
 * helpers that turn a route's Line list into Japanese duration labels. getRideTime measures from a
 * leg's departure to the arrival of the last consecutive leg in the same line group. getMoveTime,
 * getWaitTime and getWaitMoveTime read the transfer time typed "real" and the gap since the
 * previous leg's arrival. Each helper returns "" when a leg shares its group with the one before
 * it. The instance helpers return null at index 0 or when there is nothing to show.
 */
package com.altezo.android.model.transit;

import com.altezo.android.model.transit.norikae.ChangeTime;
import com.altezo.android.model.transit.norikae.ChangeTimeList;
import com.altezo.android.model.transit.norikae.Line;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EKNorikaeRouteCell implements Serializable {

    public int cellType;

    public EKNorikaeRouteCell() {
    }

    public EKNorikaeRouteCell(int cellType) {
        this.cellType = cellType;
    }

    /**
     * Returns the count of CELL_ values, 0 through 9, so it must grow with any new CELL_ constant.
     */
    public static int getTypeCount() {
        return 10;
    }

    public static final int CELL_HEADER = 0;
    public static final int CELL_HEADER_STATION = 1;
    public static final int CELL_FOOTER_STATION = 2;

    public static final int CELL_STATION = 3;

    public static final int CELL_LINE = 4;
    public static final int CELL_RIDING = 5;
    public static final int CELL_SUGGEST = 6;
    public static final int CELL_LINE_MESSAGE = 7;
    public static final int CELL_KOSYO = 8;

    public static final int CELL_AD = 9;

    /**
     * Values for EKNorikaeRouteCellLine.railType, chosen there from a leg's railKind; any kind
     * other than air, bus or walk maps to train.
     */
    public static final int RAILWAY_TYPE_AIR = 0;
    public static final int RAILWAY_TYPE_BUS = 1;
    public static final int RAILWAY_TYPE_WALK = 2;
    public static final int RAILWAY_TYPE_TRAIN = 3;

    /**
     * 乗車時間を返す。
     */
    public static String getRideTime(List<Line> lines, int lineListIndex) {

        StringBuilder sb = new StringBuilder();

        Line line = lines.get(lineListIndex);

        // 前が同じグループだったら乗車時間を表示しない。
        if (lineListIndex != 0) {
            // Returns "" when the previous leg has the same groupId, so only the first leg of a
            // group carries the summed time; index 0 skips this check.
            Line beforeLine = lines.get(lineListIndex - 1);
            if (beforeLine.lineGroupInfo.groupId
                    .equals(line.lineGroupInfo.groupId)) {
                return sb.toString();
            }
        }

        // Any exception inside this try, such as a parse failure, yields "", since nothing is
        // appended until both dates have parsed.
        try {

            // lastLine ends as the final leg of the run sharing this leg's groupId, stopping at
            // the first 移動 or 徒歩 leg or at a different group; e.g. groups g, g, h from index 0 end
            // at index 1.
            Line lastLine = line;
            if (line.lineName.equals("移動") || line.lineName.equals("徒歩")
                    || line.lineName.equals("飛行機")
                    || lineListIndex == (lines.size() - 1)) {

                // 自身が、徒歩、移動、飛行機または、最後であれば。
                // 自身を終着駅にしておく。
                lastLine = line;

            } else {

                // その他の場合は、終着駅を探索する。
                for (int i = lineListIndex + 1; i < lines.size(); i++) {

                    Line checkLine = lines.get(i);
                    if (checkLine.lineName.equals("移動")
                            || checkLine.lineName.equals("徒歩")) {
                        break;
                    }
                    if (line.lineGroupInfo.groupId
                            .equals(checkLine.lineGroupInfo.groupId)) {
                        lastLine = checkLine;
                    } else {
                        break;
                    }
                }
            }

            // 発着時刻を取得
            String sDate = line.stationFrom.getDateTimeFormat();
            String eDate = lastLine.stationTo.getDateTimeFormat();

            // date型に変換
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Both strings must parse with yyyy/MM/dd HH:mm; the millisecond difference is
            // truncated to whole minutes.
            Date stDate = df.parse(sDate);
            Date edDate = df.parse(eDate);

            // 時間差取得
            int trainTime = (int) ((edDate.getTime() - stDate.getTime()) / 60000);

            // 時と分に変換
            if (trainTime >= 60) {
                // Minutes become hours plus the remainder: 85 gives "1時間25分", 120 gives "2時間" with
                // no minutes part, and 0 gives "0分" so a zero ride still shows.
                sb.append(trainTime / 60);
                sb.append("時間");
            }
            if (trainTime % 60 != 0 || trainTime == 0) {
                sb.append(trainTime % 60);
                sb.append("分");
            }

        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * 移動時間を返す。
     */
    public String getMoveTime(List<Line> lines, int lineListIndex) {

        // Returns null at index 0 or below and when there is no time to show, but "" when the leg
        // shares the previous leg's group, so callers must handle both.
        StringBuilder sb = new StringBuilder();

        if (lineListIndex <= 0) {
            return null;
        }

        Line line = lines.get(lineListIndex);
        Line beforeLine = lines.get(lineListIndex - 1);

        // 前が同じグループだったら移動時間を表示しない。
        if (beforeLine.lineGroupInfo.groupId
                .equals(line.lineGroupInfo.groupId)) {
            return sb.toString();
        }

        // 移動時間
        int changeTime = 0;
        // changeTime takes the last ChangeTime typed "real"; hour and min are parsed as ints, so
        // non-numeric text throws NumberFormatException out of this method. E.g. hour "1", min "5"
        // gives 65.
        if (line.changeTimeList != null) {
            for (ChangeTime changeTimeListData : line.changeTimeList.changeTime) {
                if (changeTimeListData.changeTimeTypeInfo.type.equals("real")) {

                    changeTime = Integer.parseInt(changeTimeListData.min)
                            + (Integer.parseInt(changeTimeListData.hour) * 60);

                }
            }
        }

        // 移動時間の入力
        if (changeTime > 0) {
            // 65 minutes reads "移動1時間5分" and 60 reads "移動1時間"; zero leaves the builder empty, so
            // null is returned.
            sb.append("移動");
            if (changeTime >= 60) {
                sb.append(changeTime / 60);
                sb.append("時間");
            }
            if (changeTime % 60 != 0) {
                sb.append(changeTime % 60);
                sb.append("分");
            }
        }

        String ret = null;
        if (sb.length() > 0) {
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * 移動時間と待ち時間を返す。
     */
    public String getWaitMoveTime(List<Line> lines, int lineListIndex) {

        // Same null and "" rules as getMoveTime; the label joins the real transfer time with any
        // wait left from the gap between the previous leg's arrival and this leg's departure.
        StringBuilder sb = new StringBuilder();

        if (lineListIndex <= 0) {
            return null;
        }

        Line beforeLine = lines.get(lineListIndex - 1);
        Line line = lines.get(lineListIndex);
        // 前が同じグループだったら移動・待ち時間を表示しない。
        if (beforeLine.lineGroupInfo.groupId
                .equals(line.lineGroupInfo.groupId)) {
            return sb.toString();
        }

        int changeTime = 0;
        if (line.changeTimeList != null) {
            for (ChangeTime changeTimeListData : line.changeTimeList.changeTime) {
                if (changeTimeListData.changeTimeTypeInfo.type.equals("real")) {

                    changeTime = Integer.parseInt(changeTimeListData.min)
                            + (Integer.parseInt(changeTimeListData.hour) * 60);
                }
            }
        }

        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Line beforeLineLast = lines.get(lineListIndex - 1);

        // Date and time parts are joined with a space to fit the parser's pattern; a
        // ParseException skips all output, giving null.
        String befoleStationTo = beforeLineLast.stationTo.date.getDateFormat()
                + " " + beforeLineLast.stationTo.time.getTime();
        String befoleStationFrom = line.stationFrom.date.getDateFormat() + " "
                + line.stationFrom.time.getTime();

        try {
            Date beforeDate = df.parse(befoleStationTo);
            Date fromDate = df.parse(befoleStationFrom);

            // 時間差分
            long slashDate = ((fromDate.getTime() - beforeDate.getTime()) / 60000);

            // 待ち間時間の差分。
            long afterTime = slashDate - changeTime;

            // 乗り換え時間代入
            if (changeTime > 0) {
                // E.g. previous arrival 10:00, departure 10:12 and 5 real minutes give slashDate
                // 12, afterTime 7 and "移動5分 + 待ち7分"; with no real time the same gap reads "乗換12分";
                // a gap within the transfer time shows only the move part.
                sb.append("移動");
                if (changeTime >= 60) {
                    sb.append(changeTime / 60);
                    sb.append("時間");
                }
                if (changeTime % 60 != 0) {
                    sb.append(changeTime % 60);
                    sb.append("分");
                }
            }
            // 待ち時間の入力
            if (afterTime > 0) {
                sb.append(changeTime == 0 ? "乗換" : " + 待ち");
                if (afterTime >= 60) {
                    sb.append(afterTime / 60);
                    sb.append("時間");
                }
                if (afterTime % 60 != 0) {
                    sb.append(afterTime % 60);
                    sb.append("分");
                }
            }
        } catch (ParseException e) {
        }
        String ret = null;
        if (sb.length() > 0) {
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * 待ち時間を返す。
     */
    public String getWaitTime(List<Line> lines, int lineListIndex) {

        // Same null and "" rules as getMoveTime, but only the wait is shown: the gap from the
        // previous leg's arrival to this departure, minus the real transfer time.
        StringBuilder sb = new StringBuilder();

        if (lineListIndex <= 0) {
            return null;
        }
        Line beforeLine = lines.get(lineListIndex - 1);
        Line line = lines.get(lineListIndex);
        // 前が同じグループだったら待ち時間を表示しない。
        if (beforeLine.lineGroupInfo.groupId
                .equals(line.lineGroupInfo.groupId)) {
            return sb.toString();
        }

        int changeTime = 0;
        if (line.changeTimeList != null) {
            for (ChangeTime changeTimeListData : line.changeTimeList.changeTime) {
                if (changeTimeListData.changeTimeTypeInfo.type.equals("real")) {

                    changeTime = Integer.parseInt(changeTimeListData.min)
                            + (Integer.parseInt(changeTimeListData.hour) * 60);
                }
            }
        }

        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Line beforeLineLast = lines.get(lineListIndex - 1);

        String befoleStationTo = beforeLineLast.stationTo.date.getDateFormat()
                + " " + beforeLineLast.stationTo.time.getTime();
        String befoleStationFrom = line.stationFrom.date.getDateFormat() + " "
                + line.stationFrom.time.getTime();

        try {
            Date beforeDate = df.parse(befoleStationTo);
            Date fromDate = df.parse(befoleStationFrom);

            // 時間差分
            long slashDate = ((fromDate.getTime() - beforeDate.getTime()) / 60000);

            // 待ち間時間の差分。
            slashDate -= changeTime;

            // 待ち時間の入力
            if (slashDate > 0) {
                // The label is 待ち when a real transfer time was subtracted and 乗換 otherwise: gap
                // 12 with 5 real minutes gives "待ち7分", gap 12 with none gives "乗換12分", gap 65 with
                // 5 gives "待ち1時間".
                sb.append(changeTime == 0 ? "乗換" : "待ち");
                if (slashDate >= 60) {
                    sb.append(slashDate / 60);
                    sb.append("時間");
                }
                if (slashDate % 60 != 0) {
                    sb.append(slashDate % 60);
                    sb.append("分");
                }
            }
        } catch (ParseException e) {
        }

        String ret = null;
        if (sb.length() > 0) {
            ret = sb.toString();
        }
        return ret;
    }
}
