/*
 * Builds a route-search request from departure and destination codes, a date-time and flags,
 * fetches the response through BaseApi's getContent, and flattens the returned XML into one
 * MyHashMap. The constructor checks its arguments and then runs init, which reads three priorities
 * from GeneralSettingsManager and turns the Calendar into yyyyMMdd and HHmm integers.
 * searchNorikaeResult then calls createRequestUrl, getContent and parse in that order. getResultFc
 * reports the FC chosen by the last createRequestUrl call.
 */
package com.altezo.android.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.altezo.android.R;
import com.altezo.android.error.AltezoException;
import com.altezo.android.util.GeneralSettingsManager;
import com.altezo.android.util.MyHashMap;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class  NorikaeApi extends BaseApi {

	/**
	 * paramsValidate also accepts -1 for sr and cv, a value these constants don't name.
	 */
	public static final int API_SR_DEPARTURE = 0;
	public static final int API_SR_ARRIVAL = 1;

	public static final int API_CV_NO = 0;
	public static final int API_CV_YES = 1;
	
	/**
	 * FC sent when end is false; fc_last is sent instead when end is true, and whichever is used
	 * is copied into result_fc.
	 */
	private int fc_normal = 100;
	private int fc_last = 200;
	
	/**
	 * Stays 0 until createRequestUrl has run at least once.
	 */
	private int result_fc;

	private int rp;
	private int ep;
	/**
	 * pn, nf, ch, bs, dc and air keep these fixed values on every request, while rp, ep and tp
	 * come from settings in init.
	 */
	private int pn = 3;
	private int nf = 0;
	private int tp;
	private int ch = 2;
	private int bs = 1;
	private int dc = 1;
	private int air = 0;
		
	private String sf, st, sv1;
	/**
	 * Filled by init from dt_tm; for example 09:05 gives tm 905, because parseInt drops the
	 * leading zero.
	 */
	private int dt, tm;
	private int sr;
	private int cv;
	private boolean end;
	private Calendar dt_tm;
	
	/**
	 * Fails with an AltezoException before reading any settings when sf or st is empty, dt_tm is
	 * null, or sr or cv falls outside -1..1.
	 */
	public NorikaeApi(Context context, 
			String sf, String st, String sv1, Calendar dt_tm, int sr, int cv, boolean end)
			throws AltezoException {
        super(context);

        this.sf = sf;
        this.st = st;
        this.sv1 = sv1;
        this.dt_tm = dt_tm;
        this.sr = sr;
        this.cv = cv;
        this.end = end;
        
        if (!paramsValidate()) {
            throw new AltezoException(0, R.string.error_params_failed);
        }

        // Runs only after validation passes, since init dereferences dt_tm.
        init();
	}

	private boolean paramsValidate() {
		return ( !TextUtils.isEmpty(sf) &&
				 !TextUtils.isEmpty(st) &&
				 dt_tm != null && 
				 sr >= -1 && sr <= 1 &&
				 cv >= -1 && cv <= 1 );
	}

	private void init() {
		GeneralSettingsManager settingsManager = new GeneralSettingsManager(context);
		rp = settingsManager.getDisplayPriority();
		ep = settingsManager.getSpecialExpressPriority();
		tp = settingsManager.getWalkSpeedPriority();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		String strDt = sdf.format(dt_tm.getTime());
		dt = Integer.parseInt(strDt);
		
		sdf.applyPattern("HHmm");
		String strTm = sdf.format(dt_tm.getTime());
		tm = Integer.parseInt(strTm);
    }
	
    private String createRequestUrl() throws AltezoException {
        StringBuilder sb = new StringBuilder();
    	sb.append(baseUrl);

    	sb.append("?LKEY=" + getLKey());
    	sb.append("&APPVER=" + appVer);
    	sb.append("&SF=" + sf);
    	sb.append("&ST=" + st);

        // SV1 is optional and left out when sv1 is null or empty.
        if (!TextUtils.isEmpty(sv1))
        	sb.append("&SV1=" + sv1);
        
    	sb.append("&DT=" + dt);
    	sb.append("&RP=" + rp);
    	sb.append("&PN=" + pn);
    	sb.append("&EP=" + ep);
    	sb.append("&NF=" + nf);
    	sb.append("&CHAR=" + ch);
    	sb.append("&TP=" + tp);
    	sb.append("&BS=" + bs);
    	sb.append("&DC=" + dc);
    	sb.append("&AIR=" + air);
    	sb.append("&CV=" + cv);
        sb.append("&ANDROID_ID=" + androidId);

        // With end set, FC 200 is sent without TM and SR, so the given time and search direction
        // don't reach the server; otherwise FC 100 goes with both.
        if (!end){
        	sb.append("&FC=" + fc_normal);
	        sb.append("&TM=" + tm);
	        sb.append("&SR=" + sr);
    		result_fc = fc_normal;
    	}else{
			sb.append("&FC=" + fc_last);
			result_fc = fc_last;
    	}
	        
        return sb.toString();
    }

    /**
     * 
     * @return 直前のリクエストで使った FC の値
     */
    public int getResultFc() {
        return result_fc;
    }

    public MyHashMap searchNorikaeResult()
        throws AltezoException {
    	
        String requestUrl = createRequestUrl();
        String xml = getContent(requestUrl);
    	return parse(xml);
    }

    @SuppressWarnings("unchecked")
	private MyHashMap parse(String xml) throws AltezoException {
    	// tagNameLine is the dot-separated path of open elements, relative to the innermost item
    	// map; the stacks save the parent map, the parent list and the list path whenever an item
    	// or list opens.
    	String tagNameLine = "";
    	
    	MyHashMap current = null;
        ArrayList<MyHashMap> currentList = null;
    	Stack<MyHashMap> currentStack = new Stack<MyHashMap>();
    	Stack<ArrayList<MyHashMap>> currentListStack = new Stack<ArrayList<MyHashMap>>();
    	Stack<String> tagNameLineStack = new Stack<String>();
    	
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            
            int type = p.getEventType();
            boolean done = false;
            int trafficInfoListCount = 0;
            while (type != XmlPullParser.END_DOCUMENT && !done) {
            	switch (type) {
                case XmlPullParser.START_DOCUMENT:
                	current = new MyHashMap();
                	tagNameLine = "";
                	break;

                case XmlPullParser.START_TAG:
                	String name = p.getName();
                	
                	// list tags open a new list; item tags open a new map
                	if ("routeList".equals(name) || "lineList".equals(name) || "changeTimeList".equals(name) ||
                        "chargeInfoList".equals(name) || "exceptChargeInfoList".equals(name) || "trafficInfoList".equals(name)
                		) {
                        if ("trafficInfoList".equals(name)){
                        	// Numbering gives each trafficInfoList its own key, such as
                        	// trafficInfoList-0 and then trafficInfoList-1.
                        	name += ("-" + trafficInfoListCount);
                        }
                		// The saved path equals the list's own path once the name is appended
                		// below, so an item end can restore it and the list end can use it as the
                		// key.
                		tagNameLineStack.push(tagNameLine + "." + name);
                		currentListStack.push(currentList);
                		currentList =  new ArrayList<MyHashMap>();

                		
                	} else if ("route".equals(name) || "line".equals(name) || "changeTime".equals(name) ||
                			   "chargeInfo".equals(name) || "trafficInfoDetail".equals(name)) {
                        // Paths restart inside each item, so item keys are relative to the item:
                        // for a route element with attribute no="1" and a child time holding 12,
                        // the map holds .route_no = 1 and .route.time = 12.
                        tagNameLine = "";
                		currentStack.push(current);
                		current = new MyHashMap();
                	}
                	
                	tagNameLine += ("." + name);
                	int count = p.getAttributeCount();
                	for (int i = 0; i < count; i++) {
                		current.put(
                        		tagNameLine + "_" + p.getAttributeName(i), 
                        		p.getAttributeValue(i)
                        );
                	}
                	break;
                	
                case XmlPullParser.END_TAG:
                	name = p.getName();
                	if ("route".equals(name) || "line".equals(name) || "changeTime".equals(name) ||
                		"chargeInfo".equals(name) || "trafficInfoDetail".equals(name)) {
                		// The finished item joins the enclosing list, and the break skips the
                		// segment strip below because the path is reset to the list path instead.
                		currentList.add(current);
                		current = currentStack.pop();
                		tagNameLine = tagNameLineStack.peek();
                		break;

                	} else if ("routeList".equals(name) || "lineList".equals(name) || "changeTimeList".equals(name) ||
                			   "chargeInfoList".equals(name) || "exceptChargeInfoList".equals(name) || "trafficInfoList".equals(name)
                		) {
                        // The path already carries the suffix from the start tag; the count
                        // advances for the next trafficInfoList.
                        if ("trafficInfoList".equals(name)){
                        	trafficInfoListCount ++;
                        }

                        // The list goes into the map that owns it under the list path, for example
                        // .ResultSet.routeList in the root map or .route.lineList in a route map.
                        current.put(tagNameLine, currentList);
                		tagNameLine = tagNameLineStack.pop();
                		// When the outermost list closes, the path stack is empty, so currentList
                		// keeps pointing at that list and the bottom entry of currentListStack is
                		// never popped.
                		if (!tagNameLineStack.isEmpty()) {
                			currentList = currentListStack.pop();
                        }
                	}
                	
                	// drop the last path segment
                	int preName = tagNameLine.lastIndexOf(".");
                	// For list end tags this removes the list name from the restored path; for
                	// other tags it closes their own segment.
                	tagNameLine = tagNameLine.substring(0, preName);
                	break;
                	
                case XmlPullParser.TEXT:
                	// Tabs are removed first, and then only text that is empty or exactly one
                	// newline is skipped.
                	String text = p.getText().replaceAll("\t", "");
                	if (!"".equals(text) && !"\n".equals(text)) {
                		current.put(tagNameLine, text);
                	} 
                }
            	type = p.next();
            }
            
            // Once the document ends, current is the root map again, and it receives the number of
            // trafficInfoList elements seen.
            current.put("trafficInfoListCount", trafficInfoListCount);
            
        } catch (XmlPullParserException e) {
            throw new AltezoException(4, R.string.error_xml_failed, e);
        } catch (IOException e) {
            throw new AltezoException(4, R.string.error_xml_failed, e);
        }
        
        return current;
    }
    
}
