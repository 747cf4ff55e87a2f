package com.altezo.android.model.timetable;

/**
 * EKTimeTableListCellNone
 */
public class EKTimeTableListCellNone extends EKTimeTableListCell {

    /**
     * メッセージID
     */
    private int messageId;

    /**
     * コンストラクタ
     * @param messageId メッセージID
     */
    EKTimeTableListCellNone(int messageId) {
        // Stores the id of the message to show when a list has no entries.
        super(CELL_NONE);
        this.messageId = messageId;
    }

    /**
     * メッセージIDの取得
     * @return メッセージID
     */
    public int getMessageId() { return messageId; }
}
