/*
 * Stores parsed XML as flat path keys and reads it back through a movable cursor. setRoot fixes a
 * base path, toChild moves the current path below it, and getText, getList and getAttr look up
 * keys relative to that current path. The cursor is object state shared by every lookup, so
 * setRoot must come first, and each toChild starts again from the root, not from the previous
 * child.
 */
package com.altezo.android.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * XMLの要素をキー文字列で保持するHashMapです。<br>
 * <p>キーは子タグ名を「.」（ドット）で連結したパスで、
 * 繰り返し要素はタグ名に「-」と番号を付け、
 * 属性はパスに「_」と属性名を付けた形で保持します。</p>
 */
public class MyHashMap extends HashMap<String, Object> implements Serializable {

    private static final long serialVersionUID = -3131207988072922875L;

    public static final String ATTR_SEPARATOR       = "_";
    public static final String CHILD_TAG_SEPARATOR  = ".";

    private String keyLine = "";
    private String rootLine = "";

    /**
     * Each part gets a leading dot, so setRoot("a", "b") gives root .a.b and moves the cursor
     * there too.
     */
    public MyHashMap setRoot(String... args) {
        this.rootLine = "";
        for (String arg : args) {
            this.rootLine += "." + arg;
        }
        this.keyLine = this.rootLine;
        return this;
    }

    public MyHashMap toChild(String... args) {
        this.keyLine = this.rootLine;
        for (String arg : args) {
            if ("".equals(arg)) {
                continue;
            }
            this.keyLine += "." + arg;
        }
        return this;
    }

    public MyHashMap toChild(String tag, int count) {
        // Repeated elements are addressed as tag-count, so toChild("b", 2) under root .a gives
        // .a.b-2.
        return this.toChild(tag+ "-" + count);
    }

    public String getText(String arg) {
        String key = null;
        Object item = getItem(arg);
        // Null is returned both when the key is absent and when its value is not a String.
        if (item instanceof String) {
            key = (String) item;
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<MyHashMap> getList(String arg) {
        ArrayList<MyHashMap> key = null;
        Object item = getItem(arg);
        if (item instanceof ArrayList<?>) {
            key = (ArrayList<MyHashMap>) item;
        }
        return key;
    }

    private Object getItem(String arg) {
        String temp = keyLine;
        // A null or empty arg reads the current path itself; otherwise, at .a.b-2, arg c reads key
        // .a.b-2.c.
        if ((arg != null) && ("".equals(arg) == false)) {
            temp += "." + arg;
        }
        return this.get(temp);
    }

    public String getAttr(String name) {
        // Attributes hang off the current path with an underscore, so at .a.b-2 the name d reads
        // key .a.b-2_d.
        String key = this.keyLine + "_" + name;
        if (this.containsKey(key)) {
            Object o = this.get(key);
            if (o instanceof String) {
                key = (String) o;
            } else {
                key = null;
            }
        } else {
            key = null;
        }
        return key;
    }
}
