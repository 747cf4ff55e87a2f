/*
 * Keeps a local timetable database file in step with the server. isNeedUpgrade requests the
 * server's revision (FC 2001) as JSON and compares it with the caller's. download requests the
 * data (FC 2010), rejects a zero Content-length, and unpacks the zip reply into the given file
 * path. Both URL builders record which FC they used, which getResultFc reports afterwards.
 */
package com.altezo.android.api;

import android.content.Context;

import com.altezo.android.R;
import com.altezo.android.error.AltezoException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 時刻表ローカルデータAPI
 *
 */
public class LocalDataApi extends BaseApi {

    /** 処理コード(チェック) */
    private int fc_check = 2001;
    /** 処理コード(データダウンロード) */
    private int fc_download = 2010;
    /** ライン指定 */
    private int ch = 2;

    /** リクエストした処理コードの格納 */
    private int result_fc;

    /**
     * コンストラクタ
     *
     * @param context
     *            コンテキスト
     * @throws AltezoException
     *             パラメータバリデートエラー
     */
    public LocalDataApi( Context context ) throws AltezoException {
        // Only the context is validated, because this API takes no other parameters.
        super( context );
    }

    /**
     * リクエストURL取得(チェック用)
     *
     * @return リクエストURL
     * @throws AltezoException
     *             カスタムエラー
     */
    private String createRequestCheckUrl() throws AltezoException {
        // baseUrl
        String requestUrl = baseUrl;
        // LKEY
        requestUrl += "?LKEY=" + getLKey();
        // APPVER
        requestUrl += "&APPVER=" + appVer;
        // 処理コード(チェック)
        requestUrl += "&FC=" + fc_check;
        // ライン指定
        requestUrl += "&CHAR=" + ch;
        // Android ID
        requestUrl += "&ANDROID_ID=" + androidId;
        // 処理コードセット
        result_fc = fc_check;
        // リクエストURL
        return requestUrl;
    }

    /**
     * リクエストURL取得(ダウンロード用)
     *
     * @return リクエストURL
     * @throws AltezoException
     *             カスタムエラー
     */
    private String createRequestDownloadUrl() throws AltezoException {
        // baseUrl
        String requestUrl = baseUrl;
        // LKEY
        requestUrl += "?LKEY=" + getLKey();
        // APPVER
        requestUrl += "&APPVER=" + appVer;
        // 処理コード(ダウンロード)
        requestUrl += "&FC=" + fc_download;
        // ライン指定
        requestUrl += "&CHAR=" + ch;
        // Android ID
        requestUrl += "&ANDROID_ID=" + androidId;
        // 処理コードセット
        result_fc = fc_download;

        // リクエストURL
        return requestUrl;
    }

    /**
     * リクエストした処理コードを取得
     *
     * @return 処理コード
     */
    public int getResultFc() {
        // Reports the FC of the last URL built, either 2001 or 2010. Before any request it is the
        // int default, 0.
        return result_fc;
    }
    /**
     * リビジョンチェック<br>
     * チェックを行ったクライアント側リビジョンとAPIを介したサーバ側リビジョンがあうかチェックする
     *
     * @param revision
     *            dbファイルのセットしているリビジョン番号
     * @return true:アップグレード必要 false:アップグレード不要
     * @throws AltezoException
     *             カスタムエラー
     */
    public boolean isNeedUpgrade( String revision ) throws AltezoException {
        // チェック用リクエストURL取得
        String requestUrl = createRequestCheckUrl();
        // コンテンツ取得
        String result = getContent( requestUrl );
        try {
            // レスポンス
            JSONObject jsonObj = new JSONObject( result );
            // A missing "revision" key raises JSONException, and so does a reply that is not JSON,
            // which is reported below as code 5.
            String responseRevision = jsonObj.getString( "revision" );

            // 「ゼロ値」はレスポンスデータ破損
            if( "00000000".equals( responseRevision ) ) {
                // An all-zero revision is treated as a broken reply and raises code 3, instead of
                // being compared.
                throw new AltezoException( 3,
                        R.string.error_api_response_failed );
            }
            // リビジョンが異なった場合はアップグレード必要
            return !revision.equals( responseRevision );
        } catch( JSONException jsone ) {
            throw new AltezoException( 5, R.string.error_json_failed,
                    jsone );
        }
    }

    /**
     * 時刻表ローカルデータAPIからデータを取得し、指定のパスに書き出す.
     *
     * @param filePath
     *            ダウンロードするファイルパス
     * @throws AltezoException
     *             カスタムエラー
     */
    public void download( String filePath ) throws AltezoException {
        // リクエストURL取得
        String requestUrl = createRequestDownloadUrl();

        // HTTPレスポンス取得
        HttpResponse response = getHttpResponse( requestUrl );

        // contentLength=0の場合も処理しない
        Header[] headers = response.getHeaders( "Content-length" );
        // getHeaders may return several headers. Only one named exactly "Content-length" with the
        // value 0 aborts the download with code 3, and a missing header lets the download proceed.
        for( Header header : headers ) {
            if( header.getName().equals( "Content-length" ) ) {
                int contentLength = Integer.parseInt( header.getValue() );
                if( contentLength == 0 ) {
                    throw new AltezoException( 3,
                            R.string.error_api_response_failed );
                }
            }
        }

        ZipInputStream zipInput = null;
        BufferedOutputStream output = null;

        // The output file is touched only after the status and length checks pass.
        try {
            InputStream input = response.getEntity().getContent();
            zipInput = new ZipInputStream( new BufferedInputStream( input ) );
            byte[] buf = new byte[4096];
            int readLen;

            // Each zip entry opens a new FileOutputStream on the same filePath. That replaces the
            // file's contents, so the file holds whatever the last entry wrote.
            while( ( zipInput.getNextEntry() ) != null ) {
                output = new BufferedOutputStream( new FileOutputStream( filePath ) );
                // 指定のパスに書き出し
                while( ( ( readLen = zipInput.read( buf ) ) != -1 ) ) {
                    // zipInput.read returns -1 at the end of the current entry, not of the whole
                    // stream, so each inner loop copies exactly one entry.
                    output.write( buf, 0, readLen );
                }
                output.flush();
            }
        } catch( FileNotFoundException fnfe ) {
            // FileNotFoundException is caught before IOException because it is a subclass. An
            // unwritable path thus maps to code 99, while stream failures map to code 2.
            throw new AltezoException( 99, R.string.error_system, fnfe );
        } catch( IOException ioe ) {
            throw new AltezoException( 2, R.string.error_api_timeout, ioe );
        } finally {
            // ストリームのクローズ
            if( zipInput != null ) {
                try {
                    // The open entry is closed before the stream. Failures in either close are
                    // ignored so that they cannot hide an earlier exception.
                    zipInput.closeEntry();
                } catch( IOException ioe ) {
                    // Ignore
                }
                try {
                    zipInput.close();
                } catch( IOException ioe ) {
                    // Ignore
                }
            }
            // Only the output stream from the last entry is referenced here, and it is closed
            // after the zip stream.
            if( output != null ) {
                try {
                    output.close();
                } catch( IOException ioe ) {
                    // Ignore
                }
            }
        }
    }

}
