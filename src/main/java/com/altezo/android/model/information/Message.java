/*
 * Caption and text pair, Serializable so it can travel inside a serialized Data.
 */
package com.altezo.android.model.information;

import java.io.Serializable;

public class Message implements Serializable {
    public String caption;
    public String text;

    public Message(String caption, String text) {
        this.caption = caption;
        this.text = text;
    }
}
