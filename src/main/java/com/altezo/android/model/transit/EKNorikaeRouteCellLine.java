/*
 * Route-list row for one riding leg, built by copying display fields from the Line at index and
 * deriving the rest: ride time from getRideTime, a charge list, a railway type from railKind, a
 * numeric palette string and the traffic notices whose ids the line references. trafficInfoNotice
 * supplies both the notice pool and trafficTimeString.
 */
package com.altezo.android.model.transit;

import com.altezo.android.model.transit.norikae.BlockLineCode;
import com.altezo.android.model.transit.norikae.ChargeInfo;
import com.altezo.android.model.transit.norikae.Line;
import com.altezo.android.model.transit.norikae.LineTransitInfo;
import com.altezo.android.model.transit.norikae.Station;
import com.altezo.android.model.transit.norikae.TrafficInfo;
import com.altezo.android.model.transit.norikae.TrafficInfoDetail;
import com.altezo.android.model.transit.norikae.TrafficInfoNotice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class EKNorikaeRouteCellLine extends EKNorikaeRouteCell implements
		Serializable {

	public EKNorikaeRouteCellLine(List<Line> lines, int index,
			boolean isExceptCharge, TrafficInfoNotice trafficInfoNotice,
			int routeNum) {

		this.cellType = CELL_LINE;
		this.idx = index;
		this.routeNum = routeNum;

		Line line = lines.get(index);
		this.lineName = line.lineName;
		this.kind = line.kind;
		this.boundFor = line.boundFor;
		this.railKind = line.railKind;
		this.railKindNote = line.railKindNote;

		// 乗車時間。
		this.rideTime = EKNorikaeRouteCell.getRideTime(lines, index);

		// 乗車駅・降車駅
		this.stationFrom = line.stationFrom;
		this.stationTo = line.stationTo;

		// 通過駅
		if (line.lineTransitInfoList != null) {
			this.lineTransitInfoList = line.lineTransitInfoList.lineTransitInfo;
		}

		// 乗車料金類
		if (line.chargeInfoList != null) {
			if (line.chargeInfoList.chargeInfo != null) {
				// isExceptCharge picks a list only when chargeInfoList and its chargeInfo are
				// non-null; otherwise chargeInfoList stays null.
				if (isExceptCharge) {
					this.chargeInfoList = line.exceptChargeInfoList.chargeInfo;
				} else {
					this.chargeInfoList = line.chargeInfoList.chargeInfo;
				}
			}
		}

		this.railType = RAILWAY_TYPE_TRAIN;
		if (line.railKind != null) {
			// railType stays train when railKind is null, and only 飛行機, バス and 徒歩 map elsewhere.
			switch (line.railKind) {
			case "飛行機":
				this.railType = RAILWAY_TYPE_AIR;
				break;
			case "バス":
				this.railType = RAILWAY_TYPE_BUS;
				break;
			case "徒歩":
				this.railType = RAILWAY_TYPE_WALK;
				break;
			default:
				this.railType = RAILWAY_TYPE_TRAIN;

				// ブロック路線カラー
				if (line.sectionPalette != null) {
					this.sectionPalette = line.sectionPalette;
					// Keeps at most four characters and reparses them as an int, dropping leading
					// zeros: "00123" becomes "0012", then "12"; non-digit text throws
					// NumberFormatException.
					if (this.sectionPalette.length() > 4) {
						this.sectionPalette = this.sectionPalette
								.substring(0, 4);
					}
					this.sectionPalette = String.valueOf(Integer
							.parseInt(this.sectionPalette));
				}
				break;
			}
		}

		// 路線障害情報
		if (line.trafficInfo != null) {
			this.trafficList = new ArrayList<TrafficInfoDetail>();
			// For each traffic id, the first detail whose a.id matches is added and the labelled
			// continue moves to the next id, so each id adds at most one detail.
			idLoop:
			for (String regionTrafficId : line.trafficInfo.id) { // 路線idの数だけループ
				for (TrafficInfo info : trafficInfoNotice.trafficInfoList) {
					for (TrafficInfoDetail detail : info.trafficInfoDetail) {
						if (detail.a.id.equals(regionTrafficId)) {
							this.trafficList.add(detail);
							continue idLoop;
						}
					}
				}

			}
			// Both fields change only when trafficInfo is present, so without it isBlockLine keeps
			// its default true.
			if (line.blockLineCodeList != null
					&& line.blockLineStatus == null) {
				this.blockLineCodeList = line.blockLineCodeList.blockLineCode;
			} else {
				this.isBlockLine = false;
			}
			this.trafficTimeString = trafficInfoNotice.dateTime;
		}
	}

	public String lineName;
	public String kind;
	public String railKind;
	public String railKindNote;
	public String boundFor;
	public String rideTime;

	public boolean isBlockLine = true;

	public Station stationFrom; // 乗車駅
	public Station stationTo; // 降車駅

	public boolean stationListOpen = false;

	public int railType;

	public List<LineTransitInfo> lineTransitInfoList; // 通過駅
	public List<ChargeInfo> chargeInfoList; // 料金類
	public List<TrafficInfoDetail> trafficList; // 路線異常情報

	public List<BlockLineCode> blockLineCodeList;

	public String sectionPalette; // ブロック線のカラー段階
	public String trafficTimeString; // 「路線異常情報」をセットの際に使用。

	public int idx;
	public int routeNum;
}
