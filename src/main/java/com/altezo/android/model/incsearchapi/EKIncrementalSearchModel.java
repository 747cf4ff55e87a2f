/*
 * Turns incremental-search JSON into a flat list of rows that callers read through get and size.
 * Each parse method clears the list, decodes with Gson, merges groups of candidates while dropping
 * repeated codes, then appends a header row followed by its station rows for each non-empty block.
 * A parse failure or null result leaves the list empty, except that a null argument to the
 * station-only method leaves it untouched.
 */
package com.altezo.android.model.incsearchapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EKIncrementalSearchModel {

    /**
     * Shared by both parse methods; each call replaces the previous contents.
     */
    private List<EKIncrementalSearchCell> searchList = new ArrayList<EKIncrementalSearchCell>();

    public EKIncrementalSearchModel() {
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to size() - 1.
     */
    public EKIncrementalSearchCell get(int i) {
        return searchList.get(i);
    }

    /**
     * Expects a JSON array of group objects, each with a more flag and a result list.
     */
    public void setIncrementalSearchStationToGson(String data) {
        if (data == null)
            return;

        // Cleared only after the null check, so a null argument keeps the previous rows.
        searchList.clear();
        Gson gson = new Gson();

        List<SearchList> searchListData;
        Type type = new TypeToken<Collection<SearchList>>() {
        }.getType();

        try {
            // Gson returns null for empty input; that case and a malformed string both end with an
            // empty list, since clear already ran.
            searchListData = gson.fromJson(data, type);
            if (searchListData == null)
                return;

        } catch (Exception e) {
            // 解析に失敗した場合は何もしない
            return;
        }

        // TreeMap orders rows by code string, not by response order; codes "200" and "1000" come
        // out as "1000" then "200".
        Map<String, EKIncrementalSearchCellStation> stationMap = new TreeMap<String, EKIncrementalSearchCellStation>();

        boolean more = false;

        for (SearchList list : searchListData) {

            // Empty groups are skipped, so their more flag is ignored.
            if (list.result.size() == 0)
                continue;

            // more == true のグループがあれば、more は true
            if (list.more == true || more == true) {
                // Once any non-empty group reports more, the header gets the 以上 suffix.
                more = true;
            }

            for (Result s : list.result) {
                // 同じコードの駅が複数グループにHITしたときは最初のものだけ使う
                if (stationMap.containsKey(s.code))
                    continue;
                EKIncrementalSearchCellStation station = new EKIncrementalSearchCellStation(s);
                stationMap.put(s.code, station);
            }
        }

        // 駅候補の検索数が一つ以上あれば、ヘッダを付け加える
        if (stationMap.size() > 0) {
            // The count is of distinct codes: groups of 3 and 2 sharing one code give 4.
            EKIncrementalSearchCellHeader header = new EKIncrementalSearchCellHeader(stationMap.size(), more, EKIncrementalSearchCellHeader.HEADER_STATION);
            searchList.add(header);

            // 駅候補を登録していく
            for (String key : stationMap.keySet()) {
                searchList.add(stationMap.get(key));
            }
        }
    }

    /**
     * Expects a JSON array of arrays of groups; each outer element becomes one header block. A
     * null argument makes Gson return null, so the list just ends empty.
     */
    public void setIncrementalSearchToGson(String data) {

        searchList.clear();

        Gson gson = new Gson();

        List<List<SearchList>> searchListData;
        Type type = new TypeToken<Collection<List<SearchList>>>() {
        }.getType();

        try {
            searchListData = gson.fromJson(data, type);
            if (searchListData == null)
                return;

        } catch (Exception e) {
            // 解析に失敗した場合は何もしない
            return;
        }


        int headerNum = 0;

        for (List<SearchList> searchListElement : searchListData) {
            // LinkedHashMap keeps response order here, unlike the TreeMap in the station-only
            // method.
            Map<String, EKIncrementalSearchCellStation> sdata = new LinkedHashMap<String, EKIncrementalSearchCellStation>();

            // Reset for each outer element so one block's more flag does not carry into the next.
            boolean more = false;

            for (SearchList list : searchListElement) {

                if (list.result.size() == 0)
                    continue;

                // more == true のグループがあれば、more は true
                if (list.more == true || more == true) {
                    more = true;
                }

                for (Result s : list.result) {
                    // 同じコードの駅が複数グループにHITしたときは最初のものだけ使う
                    if (sdata.containsKey(s.code))
                        continue;
                    EKIncrementalSearchCellStation station = new EKIncrementalSearchCellStation(s);
                    sdata.put(s.code, station);
                }
            }

            if (sdata.size() > 0) {
                // headerNum doubles as the header type: 0 gives the station label, 1 the bus stop
                // label.
                EKIncrementalSearchCellHeader header = new EKIncrementalSearchCellHeader(sdata.size(), more, headerNum);
                searchList.add(header);

                // 駅候補を登録していく
                for (String key : sdata.keySet()) {
                    searchList.add(sdata.get(key));
                }
            }

            // 最初のグループは駅、以降はバス停
            if (headerNum == EKIncrementalSearchCellHeader.HEADER_STATION) {
                // Flips after the first outer element even when it produced no rows, so the second
                // and every later element get the bus label.
                headerNum = EKIncrementalSearchCellHeader.HEADER_BUS;
            }
        }
    }

    /**
     * Counts header rows as well as station rows.
     */
    public int size() {
        return searchList.size();
    }
}
