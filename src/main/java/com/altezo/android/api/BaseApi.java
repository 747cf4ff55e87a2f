/*
 * Shared groundwork for the API clients. The constructor reads the base URL and app version from
 * string resources and the device's Android ID; subclasses append these to their request URLs
 * together with the daily key from getLKey. getHttpResponse checks connectivity, sets 20-second
 * timeouts and rejects any status other than 200, and getContent reads that response's body into a
 * String. authErrorParse flattens an error XML into a MyHashMap keyed by dot-joined tag paths, and
 * getXmlErrorDescription reads the description back out of such a map. Every failure surfaces as
 * an AltezoException carrying a numeric code and a message resource id.
 */
package com.altezo.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Xml;

import com.altezo.android.R;
import com.altezo.android.error.AltezoException;
import com.altezo.android.util.MyHashMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * 基底API
 */
public abstract class BaseApi {
    // コンテキスト
    protected Context context;
    // API基底URL
    protected String baseUrl;
    // アプリバージョン
    protected String appVer;
    // Android ID
    protected String androidId;

    /**
     * コンストラクタ
     *
     * @param context
     *            コンテキスト
     * @throws AltezoException
     *             パラメータバリデートエラー
     */
    protected BaseApi( Context context ) throws AltezoException {
        // The context is assigned before paramsValidate runs, because the check reads this field.
        // A null context therefore throws code 0 before any resource or ContentResolver lookup is
        // attempted on it.
        this.context = context;
        if( paramsValidate() == false ) {
            throw new AltezoException( 0, R.string.error_params_failed );
        }
        // These resources are read only after validation, so they are always loaded from a
        // non-null context.
        this.baseUrl = context.getString( R.string.api_base_url );
        this.appVer = context.getString( R.string.api_app_ver );
        // The Android ID is read once here, and subclasses later send it as the ANDROID_ID query
        // parameter.
        this.androidId = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
    }

    /**
     * パラメータバリデートチェック
     *
     * @return true:バリデートOK false:バリデートNG
     */
    private boolean paramsValidate() {
        // Because this method is private, it is the check the constructor runs even when building
        // a subclass. Subclasses declare their own private paramsValidate for their own fields and
        // call it after super returns.
        return ( this.context != null );
    }

    /**
     * LKeyを取得
     *
     * @return LKey
     * @throws AltezoException
     *             カスタムエラー
     */
    protected String getLKey() throws AltezoException {
        // レスポンス
        String result = null;
        try {
            // 現在日時取得
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMdd" );
            // SimpleDateFormat without an explicit zone uses the device's default time zone, so
            // the date part of the key changes at local midnight.
            String date = sdf.format( new Date( System.currentTimeMillis() ) );
            // 暗号化対象値
            String cryptKey = date + "android";
            // MD5ハッシュ化
            MessageDigest md = MessageDigest.getInstance( "MD5" );
            md.update( cryptKey.getBytes() );
            byte[] hash = md.digest();
            // 16進文字列に編集
            StringBuilder sb = new StringBuilder();
            for( int i = 0; i < hash.length; i++ ) {
                // Integer.toHexString drops leading zeros. For example, byte 0x0A gives "a", so a
                // "0" is prepended to make "0a". Every byte therefore yields two characters, and
                // the key is the eight date digits, a dash and 32 hex characters, 41 characters in
                // all.
                if( ( hash[i] & 0xff ) < 0x10 ) {
                    sb.append( "0" );
                }
                // Masking with 0xff maps a negative byte into 0–255. For example, byte -1 becomes
                // 255 and prints as "ff" rather than "ffffffff".
                sb.append( Integer.toHexString( hash[i] & 0xff ) );
            }
            // 結果の編集
            result = date + "-" + sb.toString();
        } catch( NoSuchAlgorithmException nsae ) {
            // 想定外のエラー
            throw new AltezoException( 99, R.string.error_system, nsae );
        }
        // レスポンス返却
        return result;
    }

    /**
     * インターネットへの接続を行っているかどうかを調べる処理
     *
     * @param context
     *            そのプロセスの現在の情報にアクセス可能なコンテキスト
     * @return boolean ネットワークに接続していればtrue、接続していなければfalseを返す
     */
    public static boolean isConnected( Context context ) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE );

        // アクティブなネットワークが取得できた場合は接続状態をチェックする
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as not connected.
        if( ni != null ) {
            return cm.getActiveNetworkInfo().isConnected();
        } else {
            return false;
        }
    }

    /**
     * URLからHTTPレスポンスを取得
     *
     * @param requestUrl
     *            リクエストURL
     * @return レスポンス
     * @throws AltezoException
     *             カスタムエラー
     */
    protected HttpResponse getHttpResponse( String requestUrl ) throws AltezoException {
        try {
            // インターネット未接続
            if( isConnected( context ) == false ) {
                // The offline case is rejected with code 99 before any HTTP client is created.
                throw new AltezoException( 99,
                        R.string.error_api_http );
            }
            // HttpClient作成
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            // タイムアウトをセット
            HttpConnectionParams.setConnectionTimeout( httpParams, 20000 );
            HttpConnectionParams.setSoTimeout( httpParams, 20000 );
            // GetメソッドでHTTP通信を行う
            HttpGet get = new HttpGet( requestUrl );
            HttpResponse response = httpClient.execute( get );
            // ステータスコードを評価しエラーの場合は例外を発行
            if( response.getStatusLine().getStatusCode() != HttpStatus.SC_OK ) {
                // On a status other than 200, the connection manager is shut down before code 3 is
                // thrown. On 200, the response is returned with its entity still unread, for the
                // caller to consume.
                httpClient.getConnectionManager().shutdown();
                throw new AltezoException( 3,
                        R.string.error_api_response_failed );
            }
            // レスポンスを返す
            return response;
        } catch( IOException ioe ) {
            // タイムアウト
            throw new AltezoException( 2,
                    R.string.error_api_timeout, ioe );
        }
    }

    /**
     * URLからレスポンス文字列を取得
     *
     * @param requestUrl
     *            リクエストURL
     * @return レスポンス
     * @throws AltezoException
     *             カスタムエラー
     */
    protected String getContent( String requestUrl ) throws AltezoException {
        // HTTPレスポンス取得
        HttpResponse response = getHttpResponse( requestUrl );

        // レスポンスボディの読み取り
        InputStream is = null;
        // The streams are declared outside the try so that the finally block can close whichever
        // of them were opened.
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            is = response.getEntity().getContent();
            bis = new BufferedInputStream( is );
            bos = new ByteArrayOutputStream( 0 );
            byte[] buf = new byte[4096];
            int readLen;
            // Chunks of up to 4096 bytes are copied until read returns -1 at end of stream. An
            // empty body yields an empty String.
            while( ( readLen = bis.read( buf ) ) != -1 ) {
                bos.write( buf, 0, readLen );
            }
            // レスポンス返却
            String result = bos.toString();
            return result;
        } catch( IOException ioe ) {
            // タイムアウト
            throw new AltezoException( 2,
                    R.string.error_api_timeout, ioe );
        } finally {
            // ストリームのクローズ
            if( bis != null ) {
                // Closing the buffered wrapper also closes the entity stream under it. Close
                // failures are ignored so that they cannot replace the returned String or the
                // exception already in flight.
                try {
                    bis.close();
                } catch( IOException ioe ) {
                    // Ignore
                }
            }
            if( bos != null ) {
                try {
                    bos.close();
                } catch( IOException ioe ) {
                    // Ignore
                }
            }
        }
    }

    /**
     * XMLの検索結果からエラー文言を取得
     *
     * @param xml
     *            XMLデータ
     * @return エラー文言
     */
    public String getXmlErrorDescription( MyHashMap xml ) {
        String description = null;
        // A null map yields null rather than an exception.
        if( xml != null ) {
            description = xml.setRoot( "altezoMsg" ).getText( "description" );
        }
        return description;
    }

    /**
     * APIエラーメッセージをフォーマット
     * 
     * @param context
     *            コンテキスト
     * @param msgId
     *            メッセージID
     * @param fc
     *            処理コード
     * @param status
     *            ステータスコード
     */
    public static String formatApiErrorMsg( Context context, int msgId, int fc, int status ) {
        // Appends the codes on a new line after the resource text. For example, fc 300 and status
        // 3 add "\nFC=300, STATUS=3".
        return context.getString( msgId ) + "\nFC=" + fc + ", STATUS=" + status;
    }

    /**
     * 認証に失敗した時のXMLをパース<br>
     * 対象のXMLは下記
     * &lt;altezoMsg&gt;&lt;description&gt;不正なアクセスです。&lt;/description&gt;&lt;/altezoMsg&gt;
     * 
     * @param xml
     *            検索結果(XML)
     * @return パース結果
     * @throws AltezoException
     *             カスタムエラー(パースエラー)
     */
    public MyHashMap authErrorParse( String xml ) throws AltezoException {
        // パース結果
        MyHashMap current = null;
        // 属性名
        String tagNameLine = "";

        // Keys are built by joining the open tag names with dots. For
        // `<altezoMsg><description>X</description></altezoMsg>`, the result holds
        // ".altezoMsg.description" mapped to "X".
        try {
            // XMLパース変数セット
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput( new StringReader( xml ) );

            // 初期イベント取得
            int eventType = xpp.getEventType();

            // 継続フラグ
            boolean loop = true;

            // Map格納
            while( eventType != XmlPullParser.END_DOCUMENT && loop ) {
                String tagName = "";
                switch( eventType ) {
                case XmlPullParser.START_DOCUMENT:
                    // 初期化処理
                    current = new MyHashMap();
                    // START_DOCUMENT is the parser's first event, so the map exists before any tag
                    // or text is stored into it.
                    tagNameLine = "";
                    break;
                case XmlPullParser.START_TAG:
                    // タグ名取得
                    tagName = xpp.getName();
                    // タグ名連結
                    tagNameLine += "." + tagName;
                    // 属性をセット
                    int attrCnt = xpp.getAttributeCount();
                    for( int i = 0; i < attrCnt; i++ ) {
                        // 属性名
                        String attrName = xpp.getAttributeName( i );
                        // name_属性名 の形式でセット
                        current.put( tagNameLine + "_" + attrName, xpp.getAttributeValue( i ) );
                    }

                    break;
                case XmlPullParser.END_TAG:
                    tagName = xpp.getName();
                    // タグ名編集ロジック(タグ結合の最後の"."を切る)
                    int preName = tagNameLine.lastIndexOf( "." );
                    // Closing a tag drops the last dot segment. For example,
                    // ".altezoMsg.description" becomes ".altezoMsg", so later siblings start from
                    // the parent path.
                    tagNameLine = tagNameLine.substring( 0, preName );

                    break;
                case XmlPullParser.TEXT:
                    // テキスト取得
                    String xmlText = xpp.getText();
                    // タブを削除
                    xmlText = xmlText.replaceAll( "\t", "" );
                    // After tabs are stripped, text that is empty or a lone newline is skipped, so
                    // tab-indented line breaks add nothing. Any other text is stored under the
                    // current path and replaces an earlier value at that same path.
                    if( "".equals( xmlText ) == false && "\n".equals( xmlText ) == false ) {
                        // テキストノードがあるもの(設定した場合のみ)
                        current.put( tagNameLine, xmlText );
                    }
                    break;
                }
                eventType = xpp.next();
            }
        } catch( XmlPullParserException xppe ) {
            // Both malformed XML and read errors are reported as code 4 with the XML-failure
            // message.
            throw new AltezoException( 4, R.string.error_xml_failed, xppe );
        } catch( IOException ioe ) {
            throw new AltezoException( 4, R.string.error_xml_failed, ioe );
        }
        // レスポンス返却
        return current;
    }
}
