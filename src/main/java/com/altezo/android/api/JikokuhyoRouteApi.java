/*
 * Looks up stations by name (FC 301) and parses the XML reply into nested MyHashMaps. The
 * constructor requires a non-empty name, which is URL-encoded as UTF-8 when the query URL is built
 * from the inherited base URL, daily key, app version and Android ID. searchJikokuhyoRoute fetches
 * that URL and parses the reply with the same stack scheme used for timetable lists. It also
 * numbers the direction elements so that repeated directions get distinct keys, and records in
 * each lineStationInfo map how many directions it held.
 */
package com.altezo.android.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.altezo.android.R;
import com.altezo.android.error.AltezoException;
import com.altezo.android.util.MyHashMap;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * 時刻表駅専用API
 *
 *
 */
public class JikokuhyoRouteApi extends BaseApi {

    /** 処理コード */
    private int fc = 301;
    /** 駅名 */
    private String sf;
    /** 先発後発/ページングのページ番号 */
    private int pn = 0;
    /** クーポン有効フラグ */
    private int nf = 0;
    /** ライン指定 */
    private int ch = 2;

    /**
     * コンストラクタ
     *
     * @param context
     *            コンテキスト
     * @param name
     *            駅名
     * @throws AltezoException
     *             パラメータバリデートエラー
     */
    public JikokuhyoRouteApi( Context context, String name ) throws AltezoException {
        // super rejects a null context before the name is stored and checked.
        super( context );
        this.sf = name;
        // パラメータバリデート
        if( paramsValidate() == false ) {
            throw new AltezoException( 0, R.string.error_params_failed );
        }
    }

    /**
     * パラメータバリデートチェック
     *
     * @return true:バリデートOK false:バリデートNG
     */
    private boolean paramsValidate() {
        // Both null and "" fail, which throws code 0 from the constructor.
        return ( TextUtils.isEmpty( this.sf ) == false );
    }

    /**
     * リクエストURLを取得
     *
     * @return リクエストURL
     * @throws AltezoException
     *             カスタムエラー
     */
    private String createRequestUrl() throws AltezoException {
        // baseUrl
        String requestUrl = baseUrl;
        // LKEY
        requestUrl += "?LKEY=" + getLKey();
        // APPVER
        requestUrl += "&APPVER=" + appVer;
        // 処理コード
        requestUrl += "&FC=" + fc;
        // 駅名
        requestUrl += "&SF=" + getSF();
        // 先発後発ページング
        requestUrl += "&PN=" + pn;
        // クーポン有効フラグ
        requestUrl += "&NF=" + nf;
        // ライン指定
        requestUrl += "&CHAR=" + ch;
        // Android ID
        requestUrl += "&ANDROID_ID=" + androidId;

        // リクエストURL
        return requestUrl;
    }

    /**
     * 検索駅名をリクエストURL用に変換
     *
     * @return 変換した検索駅名
     * @throws AltezoException
     *             カスタムエラー
     */
    private String getSF() throws AltezoException {
        // 変換後の駅名
        String result;
        try {
            // The name is encoded as UTF-8 form data. For example, a space becomes "+" and each
            // non-ASCII character becomes its UTF-8 bytes as %XX triples.
            result = URLEncoder.encode( sf, "UTF-8" );
        } catch( UnsupportedEncodingException uee ) {
            throw new AltezoException( 99, R.string.error_system, uee );
        }
        return result;
    }

    /**
     * リクエストした処理コードを取得
     *
     * @return 処理コード
     */
    public int getResultFc() {
        // Always 301, the FC value this class sends.
        return fc;
    }
    /**
     * 時刻表駅専用APIから駅情報を取得.
     *
     * @return 駅情報(パース結果)
     * @throws AltezoException
     *             カスタムエラー
     */
    public MyHashMap searchJikokuhyoRoute() throws AltezoException {
        // リクエストURL取得
        String requestUrl = createRequestUrl();
        // レスポンス文字列
        String result = getContent( requestUrl );

        // Each call builds a new URL with the current day's key, then fetches and parses it. Any
        // failure propagates as AltezoException.
        return parse( result );
    }

    /**
     * 時刻表駅専用APIから取得した駅情報をパース
     *
     * @param xml
     *            駅検索結果(XML)
     * @return パース結果
     * @throws AltezoException
     *             カスタムエラー
     */
    private MyHashMap parse( String xml ) throws AltezoException {
        // パース結果
        MyHashMap current = null;
        // MyHashMap格納用リスト
        ArrayList<MyHashMap> currentList = null;
        // 属性名
        String tagNameLine = "";
        // MyHashMap格納用スタック
        Stack<MyHashMap> currentStack = new Stack<MyHashMap>();
        // MyHashMap格納用リストスタック
        Stack<ArrayList<MyHashMap>> currentListStack = new Stack<ArrayList<MyHashMap>>();
        // 属性名格納用スタック
        Stack<String> tagNameLineStack = new Stack<String>();

        // Stations are parsed like timetable items. The two list tags open lists, and the two info
        // tags each get their own map, with keys relative to that map.
        try {
            // XMLパース変数セット
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput( new StringReader( xml ) );

            // 初期イベント取得
            int eventType = xpp.getEventType();

            // 継続フラグ
            boolean loop = true;

            // directionタグ用のカウント
            int directionCount = 0;

            // Map格納
            while( eventType != XmlPullParser.END_DOCUMENT && loop ) {
                String tagName = "";
                switch( eventType ) {
                case XmlPullParser.START_DOCUMENT:
                    // 初期化処理
                    current = new MyHashMap();
                    tagNameLine = "";
                    break;
                case XmlPullParser.START_TAG:
                    // タグ名取得
                    tagName = xpp.getName();
                    // A list tag pushes its full path and the enclosing list, then opens an empty
                    // list to collect the station maps.
                    if( "timetableStationInfoList".equals( tagName )
                            || "lineStationInfoList".equals( tagName ) ) {
                        // listタグの場合、タグ名連結
                        String listTagNameLine = tagNameLine + "." + tagName;
                        // MyHashMap格納用スタック保持
                        tagNameLineStack.push( listTagNameLine );
                        // MyHashMap格納用リストをスタック
                        currentListStack.push( currentList );
                        // リスト初期化
                        currentList = new ArrayList<MyHashMap>();
                    } else if( "timetableStationInfo".equals( tagName )
                            || "lineStationInfo".equals( tagName ) ) {
                        // タグ名初期化
                        tagNameLine = "";
                        // MyHashMap初期化前に現在の格納用MyHashMapをスタック
                        currentStack.push( current );
                        // MyHashMap初期化
                        current = new MyHashMap();
                    } else if( "direction".equals( tagName ) ) {
                        // directionタグの時のみカウントを付加
                        tagName = tagName + "-" + directionCount;
                    }
                    // タグ名連結
                    tagNameLine += "." + tagName;
                    // 属性をセット
                    int attrCnt = xpp.getAttributeCount();
                    // Attributes are keyed as path plus "_" plus name, such as
                    // ".lineStationInfo.direction-0_id".
                    for( int i = 0; i < attrCnt; i++ ) {
                        // 属性名
                        String attrName = xpp.getAttributeName( i );
                        // name_属性名 の形式でセット
                        current.put( tagNameLine + "_" + attrName, xpp.getAttributeValue( i ) );
                    }

                    break;
                case XmlPullParser.END_TAG:
                    tagName = xpp.getName();
                    if( "timetableStationInfo".equals( tagName )
                            || "lineStationInfo".equals( tagName ) ) {
                        // directionCntを保持
                        if( "lineStationInfo".equals( tagName ) ) {
                            // The count is stored in the lineStationInfo map under
                            // "directionCount" and then reset, so each line's count starts at 0.
                            // For example, two direction children give 2.
                            current.put( "directionCount", directionCount );
                            directionCount = 0;

                        }
                        // MyHashMapリスト格納
                        currentList.add( current );
                        // スタック保持していたMyHashMapを取り出す
                        current = currentStack.pop();
                        // スタック保持していたタグ名の一番最後を取得
                        tagNameLine = tagNameLineStack.peek();
                        // The break skips the trim because the path is now the list path, which
                        // the list's end tag uses as the key.
                        break;
                    } else if( "timetableStationInfoList".equals( tagName )
                            || "lineStationInfoList".equals( tagName ) ) {
                        // リスト格納
                        current.put( tagNameLine, currentList );
                        // スタック保持していたタグ名の一番最後を取得
                        tagNameLine = tagNameLineStack.pop();
                        // まだあれば
                        if( tagNameLineStack.isEmpty() == false ) {
                            // スタック保持していたMyHashMapリストを取り出す
                            currentList = currentListStack.pop();
                        }
                    } else if( "direction".equals( tagName ) ) {
                        // directionタグ用のカウント
                        tagNameLine = tagNameLine + "-" + directionCount;
                        // The count advances only when a direction closes, so the next direction
                        // opens with the next number. The "-n" suffix added just above contains no
                        // dot, so the trim below still removes the whole direction segment.
                        directionCount++;
                    }
                    // タグ名編集ロジック(タグ結合の最後の"."を切る)
                    int preName = tagNameLine.lastIndexOf( "." );
                    // Dropping the last dot segment returns to the parent path. For example,
                    // ".lineStationInfo.direction-0-0" becomes ".lineStationInfo".
                    tagNameLine = tagNameLine.substring( 0, preName );

                    break;
                case XmlPullParser.TEXT:
                    // テキスト取得
                    String xmlText = xpp.getText();
                    // タブを削除
                    xmlText = xmlText.replaceAll( "\t", "" );
                    // Tabs are stripped, and text that is empty or a lone newline is skipped.
                    // Other text is stored in the current map under the current path.
                    if( "".equals( xmlText ) == false && "\n".equals( xmlText ) == false ) {
                        // テキストノードがあるもの(設定した場合のみ)
                        current.put( tagNameLine, xmlText );
                    }
                    break;
                }
                eventType = xpp.next();
            }
        } catch( XmlPullParserException xppe ) {
            throw new AltezoException( 4, R.string.error_xml_failed, xppe );
        } catch( IOException ioe ) {
            throw new AltezoException( 4, R.string.error_xml_failed, ioe );
        }
        // レスポンス返却
        return current;
    }
}
