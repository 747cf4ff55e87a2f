/*
 * Caption and text pair listed inside a getinfo Data; unlike its information twin, not
 * Serializable.
 */
package com.altezo.android.model.mobinfoapi.getinfo;

public class Message {
    public String caption;
    public String text;

    public Message(String caption, String text) {
        this.caption = caption;
        this.text = text;
    }
}
