/*
 * Same fields as the information package's Data but not Serializable; GetInfoModel holds a list of
 * these.
 */
package com.altezo.android.model.mobinfoapi.getinfo;

import java.util.List;

public class Data {
    public int account;
    public String accountStr;
    public String buttonTitle;
    public String buttonUrl;
    public String category;
    public String endDate;
    public int id;
    public int kakin;
    public String kakinStr;
    public int push;
    public String pushStr;
    public String showDate;
    public String startDate;
    public String title;
    public List<Message> message;

    /**
     * Parameters are not in field order: message comes after kakinStr and before push, so
     * positional callers must follow this list rather than the field declarations.
     */
    public Data(int account, String accountStr, String buttonTitle, String buttonUrl,
                String category, String endDate,
                int id, int kakin, String kakinStr,
                List<Message> message, int push, String pushStr,
                String showDate, String startDate, String title) {
        this.account = account;
        this.accountStr = accountStr;
        this.buttonTitle = buttonTitle;
        this.buttonUrl = buttonUrl;
        this.category = category;
        this.endDate = endDate;
        this.id = id;
        this.kakin = kakin;
        this.kakinStr = kakinStr;
        this.message = message;
        this.push = push;
        this.pushStr = pushStr;
        this.showDate = showDate;
        this.startDate = startDate;
        this.title = title;
    }
}
