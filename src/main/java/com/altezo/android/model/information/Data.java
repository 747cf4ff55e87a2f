/*
 * Holds one information entry: button title and URL, category, start, end and show dates as
 * strings, three int values each paired with a string form (account, kakin, push), and an ordered
 * list of Message caption/text pairs. It is Serializable, and InformationModel keeps a list of
 * these.
 */
package com.altezo.android.model.information;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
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
    /**
     * Message implements Serializable too, which Java serialization of a Data needs for the
     * elements of this list.
     */
    public List<Message> message;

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
