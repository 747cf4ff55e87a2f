/*
 * Builds a string-keyed map from many sources and exports it again. The sources are Rect edges,
 * lists and arrays keyed by position, view attributes, other maps, Intents, JSON, UTF-8 bytes and
 * XML resources. XML is read recursively: the parser constructor hands each root start tag to
 * parseElement, which reads up to that element's end tag. In that nested map, attributes become
 * entries, text goes under ".", and repeated child tags get distinct keys from uniqueElementKey.
 * getBundle, getContentValue and getHashTable copy every key's getString value into the matching
 * Android or Java container.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.content.ContentValues
import android.content.Intent
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import java.util.Hashtable
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

@Suppress("DEPRECATION", "MemberVisibilityCanBePrivate", "unused")
class HashMapEX : HashMapEXEmptySupport {

    constructor(): super() {

    }

    /**
     * Consumes events up to this element's matching end tag, so the caller's next() resumes after
     * it. If any step throws, the method returns null; the enclosing element's !! then throws, and
     * that exception travels up to the constructor's catch.
     */
    private fun parseElement(parser: XmlResourceParser) : HashMapEX? {

        val obj = HashMapEX()
        try {
            val eleName = parser.name
            if (parser.eventType == XmlPullParser.START_TAG) {
                val cnt = parser.attributeCount
                if (cnt > 0) {
                    for (k in 0 until cnt) {
                        obj.set(parser.getAttributeName(k), parser.getAttributeValue(k))
                    }
                }
                var event : Int = parser.next()
                while(true) {
                    // Only the end tag whose name matches this element closes the loop; end tags
                    // of children are consumed by the recursive calls.
                    if (event == XmlPullParser.END_TAG && eleName === parser.name) {
                        break
                    }
                    else if (event == XmlPullParser.START_TAG) {
                        val key = uniqueElementKey(obj, parser)
                        val element = parseElement(parser)
                        obj.set(key, element!!)
                    }
                    else if (event == XmlPullParser.TEXT) {
                        // When there are several text events, each one replaces the last.
                        obj.set(".", parser.text)
                    }
                    event = parser.next()
                }
            }
        }
        catch (e: Exception) {
            return null
        }
        return obj
    }

    /**
     * Example for repeated <item> siblings: the first gets "item". The second copies the first
     * one's value to "item#0", sets "item.count" to 2 and gets "item#1". The third finds "item#1"
     * taken, sets "item.count" to 3 and gets "item#2".
     */
    private fun uniqueElementKey(params: HashMapEX, parser: XmlResourceParser): String {

        var key: String
        if( !params.containsKey(parser.name) ) {
            key = parser.name
            return key
        }

        key = String.format("%s#0", parser.name)
        if(!params.containsKey(key) ) {
            key = String.format("%s#0", parser.name)
            // The plain key keeps its value, so the first occurrence is reachable under both
            // "name" and "name#0".
            params.set(key, params.getHashMapEX(parser.name))
        }

        var cnt = 1
        while(true) {
            key = String.format("%s#%d", parser.name, cnt)
            if( !params.containsKey(key) ) {
                key = String.format("%s.count", parser.name)
                // The count is the number of occurrences so far, including the one being added.
                params[key] = cnt + 1
                key = String.format("%s#%d", parser.name, cnt)
                return key
            }
            cnt++
        }

    }

    fun getBundle() : Bundle {

        val bundle = Bundle()
        for(key in keys) {
            bundle.putString(key, getString(key))
        }

        return bundle
    }

    fun getContentValue() : ContentValues {

        val values =  ContentValues()

        for(key in keys) {
            values.put(key, getString(key))
        }

        return values
    }

    fun getHashTable() : Hashtable<String, String> {

        val table =  Hashtable<String, String>()

        for(key in keys) {
            table[key] = getString(key)
        }

        return table
    }

    /**
     * The string goes through the String constructor's setJson, then its entries overwrite
     * matching keys here.
     */
    fun merge(json: String) : Boolean {

        return merge(
            HashMapEX(
                json
            )
        )
    }

    constructor(rect: Rect?): super() {

        if( rect == null ) {
            return
        }

        this["left"] = rect.left
        this["top"] = rect.top
        this["right"] = rect.right
        this["bottom"] = rect.bottom
    }

    companion object {

        fun  empty(objs: Array<HashMapEX>?): Boolean {
            return if (objs == null) {
                true
            } else {
                objs.isEmpty()
            }
        }

        /**
         * Returns a new map and leaves both arguments unchanged; where a key appears in both, the
         * value from data2 wins.
         */
        fun merge(data1: HashMapEX, data2: HashMapEX): HashMapEX {

            return if(empty(data1)) {
                HashMapEX(data2)
            }
            else {
                val tmp = HashMapEX(data1)
                tmp.merge(data2)

                tmp
            }
        }

        fun empty(obj: HashMapEX?): Boolean {
            return if (obj == null) {
                true
            } else {
                obj.isEmpty()
            }
        }
    }

    /**
     * Copies every entry from params and replaces existing values for the same keys; a null
     * argument changes nothing and returns false.
     */
    fun merge(params: HashMapEX?): Boolean {

        if( params == null ) {
            return false
        }

        for( key in params.keys) {
            this[key] = params[key]
        }

        return true
    }

    /**
     * Each line is stored under its index, through the Int-keyed set.
     */
    constructor(lines: java.util.ArrayList<String>?): super() {

        if(lines == null) {
            return
        }

        for (i in 0 until lines.size) {
            set(i, lines[i])
        }
    }

    constructor(lines: Array<String>?): super() {

        if(lines == null) {
            return
        }

        for (i in lines.indices) {
            set(i, lines[i])
        }

    }

    constructor(attrs: AttributeSet?): super() {
        if(attrs == null) {
            return
        }

        val cnt = attrs.attributeCount
        if( cnt > 0) {
            for (k in 0 until cnt) {
                set(attrs.getAttributeName(k), attrs.getAttributeValue(k))
            }
        }

    }

    constructor(data: Map<String, String>?): super() {

        if( data == null) {
            return
        }

        for(key in data.keys){
            this[key] = data[key]
        }
    }

    constructor(data: HashMapEX): super() {

        if( empty(data)) {
            return
        }

        for(key in data.keys){
            this[key] = data[key]
        }


    }

    constructor(data: HashMap<String, String?>?) : super() {

        if(data == null) {
            return
        }

        for(key in data.keys) {
            this[key] = data[key]
        }

    }

    constructor(intent: Intent) : super() {

        set(intent)

    }

    constructor(json: JSONArray): super() {
        loadJsonArray(json)
    }

    constructor(json: JSONArrayEX): super() {
        loadJsonArrayEx(json)
    }

    constructor(json: JSONObject) : super() {
        loadJsonObject(json)
    }

    constructor(json: JSONObjectEX) : super() {
        loadJsonObjectEx(json)
    }

    /**
     * The bytes are decoded as UTF-8 and parsed as JSON text.
     */
    constructor(text: ByteArray?): super() {
        if( text == null) {
            return
        }

        setJson(String(text,  0, text.size, Charsets.UTF_8))
    }

    constructor(key: String, value: Int): super() {

        set(key, value)
    }

    constructor(key: String, value: String) : super() {
        set(key, value)
    }

    constructor(key: String, value: Boolean): super() {
        set(key, value)
    }

    constructor(text: String): super() {

        setJson( text )
    }

    constructor(parser: XmlResourceParser?): super() {

        if( parser == null) {
            return
        }

        try {

            // Starts from the parser's current event, so a parser that has already been advanced
            // is read from that point on.
            var event: Int = parser.eventType

            // ドキュメントからイベントを取得し、
            // ドキュメント終了までループ
            while (event != XmlPullParser.END_DOCUMENT) {

                if (event == XmlPullParser.START_TAG) {

                    // Only root-level start tags reach here, because parseElement consumes
                    // everything nested inside them.
                    val key = uniqueElementKey(this, parser)
                    val element = parseElement(parser)
                    this[key] = element!!
                }

                event = parser.next()
            }
        }
        catch(e: Exception) {
            // Entries set before the failure are kept, and the object is still constructed.
            e.printStackTrace()
            return
        }
    }
}
