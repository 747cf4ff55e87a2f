/*
 * Base class for ad mediation that tracks three collections: mSourceList holds the zone's sources
 * not yet processed, in zone priority order; mWorkerList holds the adaptees started from those
 * sources; mPlayableList holds the adaptees that can show an ad. createSourceList fills the source
 * list from mZoneInfo, and createAdaptee starts a worker for one source. A worker's success
 * reaches the subclass's adapterDidReceiveAd and then execAddPlayable, which moves the worker to
 * the playable list, drops its source and may notify SUCCESS. A failure goes through
 * loadAdWithError, which drops the worker and its source and notifies FAIL once nothing is
 * loading, ready or left to try. Notifications are skipped whenever needTaskStop is true.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

public abstract class GNSMediatorAbstract {
    private static final String TAG = "Abst";
	protected GNSAdMediator mGNSAdMediator;
	/**
	 * Unprocessed sources, kept in zone priority order so index 0 is the next one to try; an entry
	 * is removed once its worker succeeds or fails.
	 */
	protected ArrayList<GNSZoneInfoSource> mSourceList;
	protected ArrayList<GNSAdaptee> mWorkerList;
	/**
	 * Adaptees whose canShow was true when added; execAddPlayable keeps one entry per asid.
	 */
	protected LinkedList<GNSAdaptee> mPlayableList;
	/**
	 * While true, execAddPlayable sends SUCCESS whenever the playable list is non-empty, and stop
	 * leaves the preload flag on.
	 */
	protected boolean mNeedNotify;
	protected GNSAdaptee.GNSAdapteeListener mWorkerListener;
	protected Activity mActivity;
	protected String mZoneId;
	protected GNSZoneInfo mZoneInfo;
	protected GNSZoneInfo mNewZoneInfo;
	protected String mUserAgent;
	protected Handler mHandler;
	protected GNAdLogger mLog;

	/**
	 * Cleared by loadAdWithError once every source is exhausted.
	 */
	protected boolean mPlayableGetFlag = false;
	
	public boolean getPlayableGettingFlag() {
		mLog.debug(TAG, "Play standby Ad acquisition processing flag " + mPlayableGetFlag);
		return mPlayableGetFlag;
	}
	
	public void setPlayableGettingFlag(boolean flag) {
		mLog.debug(TAG, "Play standby Ad acquisition processing flag set " + flag);
		mPlayableGetFlag = flag;
	}
	
	/**
	 * Walks the zone sources in priority order and returns the first playable with a matching
	 * asid, which is the highest-priority ready ad. Example: zone order A,B,C with C and B
	 * playable returns B. A null source ends the whole search, and a null playable ends only the
	 * scan for that source.
	 */
	public GNSAdaptee getPriorityPlayable() {
		for(GNSZoneInfoSource source : mZoneInfo.zoneInfoSourceArray) {
			if(source == null) break;
			for(GNSAdaptee play : mPlayableList) {
				if(play == null) break;
				if(source.asid.equals(play.mAsid)) return play;
			}
		}
		return null;
	}
	/**
	 * Decides whether the best ready ad outranks every source still unprocessed, using
	 * mSourceList.get(0) as the next source to try.
	 */
	public boolean isPriorityPlayableFlag() {
		mLog.debug(TAG, "Acquisition judgment of Ad with high priority");
		if(mPlayableList.size() == 0) {
			mLog.debug(TAG, "There is no playback standby Ad yet");
			return false;
		}
		
		if(mPlayableList.size() > 0 && mSourceList.size() > 0) {
			GNSZoneInfoSource source = mSourceList.get(0);
			GNSAdaptee play = getPriorityPlayable();
			
			if(source != null && play != null) {
				mLog.debug(TAG, "Next untreated Ad " + source.adnetworkName);
				// Whichever asid comes first in zone order decides the result. Example: zone
				// A,B,C, playable B, next source C gives true, while next source A gives false. If
				// the playable's asid equals the next source's asid, the first check wins and the
				// result is true.
				for(GNSZoneInfoSource s : mZoneInfo.zoneInfoSourceArray) {
					if(s.asid.equals(play.mAsid)) {
						logPlayableList();
						return true;
					}
					if(s.asid.equals(source.asid)){
						logPlayableList();
						return false;
					}
				}
			}
		}
		
		// With no unprocessed source left, no higher-priority ad can still arrive.
		if(mPlayableList.size() > 0 && mSourceList.size() == 0) {
			mLog.debug(TAG, "Because there is no unprocessed AD, AD with high priority can be obtained");
			return true;
		}

		mLog.debug(TAG, "can not acquire a high priority AD");
		return false;
	}

	/**
	 * Matches by asid; an exception in the loop, such as one from a null source or asid, is logged
	 * and the lookup returns null.
	 */
	public GNSAdaptee findWorkerList(GNSZoneInfoSource source) {
		try {
			for(GNSAdaptee adaptee : mWorkerList) {
				if(adaptee.mAsid.equals(source.asid)) return adaptee; 
			}
		}catch(Exception ex) {
			mLog.debug_e(TAG, "findWorkerList");
			mLog.debug_e(TAG, ex.getMessage());
		}
		
		return null; 
	}
	public GNSAdaptee findPlayableList(GNSZoneInfoSource source) {
		try {
			for(GNSAdaptee adaptee : mPlayableList) {
				if(adaptee.mAsid.equals(source.asid)) return adaptee; 
			}
		}catch(Exception ex) {
			mLog.debug_e(TAG, "findPlayableList");
			mLog.debug_e(TAG, ex.getMessage());
		}
		return null; 
	}
	
	public void logSourceList() {}
	
	/**
	 * Builds one line listing each zone source in priority order, marked (o) if a worker has its
	 * asid and (x) if not; nothing is built when the logger priority is above DEBUG.
	 */
	public void logWorkerList() {
		if(mLog.getPriority() > Log.DEBUG) return;
		
		String priority = "";
		
		for(GNSZoneInfoSource p : mZoneInfo.zoneInfoSourceArray) {
			if(p == null) break;
			priority += p.adnetworkName;
			boolean match = false;
			for(GNSAdaptee a : mWorkerList) {
				if(a == null) break;
				if(p.asid.equals(a.mAsid)) {
					priority += "(o),";
					match = true;
					break;
				}					
			}
			if(match == false) {
				priority += "(x),";
			}
		}
		mLog.debug(TAG, "TmpAD(" + mWorkerList.size() + ") priority High " + priority + " priority Low");
	}
	
	/**
	 * Same priority listing as logWorkerList, checked against the playable list.
	 */
	public void logPlayableList() {
		if(mLog.getPriority() > Log.DEBUG) return;
		
		String priority = "";
		
		for(GNSZoneInfoSource p : mZoneInfo.zoneInfoSourceArray) {
			if(p == null) break;
			priority += p.adnetworkName;
			boolean match = false;
			for(GNSAdaptee a : mPlayableList) {
				if(a == null) break;
				if(p.asid.equals(a.mAsid)) {
					priority += "(o),";
					match = true;
					break;
				}					
			}
			if(match == false) {
				priority += "(x),";
			}
		}
		mLog.debug(TAG, "Play standby Ad(" + mPlayableList.size() + ") priority High " + priority + " priority Low");
	}
	
	public boolean isCompatibilityAdapterVersion(GNSZoneInfoSource source) {
		
		if(source.zoneType == GNSZoneInfo.ZoneType.RewardVideo) {
			String userVersion = GNSPrefUtil.getAdapterVersion(mActivity, source.zoneType.toString());
			// Version strings are compared part by part, numeric parts by value.
			String compVersion = "6.4.2";
			// A RewardVideo source whose stored adapter version is below "6.4.2" is
			// incompatible; every other zone type passes.
			if(compareVersion(userVersion, compVersion) < 0) return false;
			
		}else if(source.zoneType == GNSZoneInfo.ZoneType.FullscreenInterstitial) {
			GNSPrefUtil.getAdapterVersion(mActivity, source.zoneType.toString());
		}
		
		return true;
	}

	/**
	 * Returns negative, zero or positive. Numeric parts of different lengths compare by length,
	 * and all other parts compare as strings; if every shared part is equal, the version with more
	 * parts is greater. Example: "6.10" vs "6.4.2": 6=6, then "10" vs "4" gives 2-1=1, so
	 * compatible. "6.4" vs "6.4.2" gives 2-3=-1, so incompatible.
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for(int i = 0; i < Math.min(pa.length, pb.length); i++) {
			String x = pa[i];
			String y = pb[i];
			int c = (x.matches("\\d+") && y.matches("\\d+") && x.length() != y.length())
					? x.length() - y.length() : x.compareTo(y);
			if(c != 0) return c;
		}
		return pa.length - pb.length;
	}
	
	public void createSourceList() {
		// Without zone info the previous source list is left unchanged.
		if(mZoneInfo == null) return;
		
		mLog.debug(TAG, "Initialize raw Ad");
		// Cleared first so a rebuild does not append duplicates; every zone entry is then copied,
		// null entries included.
		mSourceList.clear();
		
		for(GNSZoneInfoSource src : mZoneInfo.zoneInfoSourceArray) {
			mSourceList.add(src);
		}
	}
	
	/**
	 * Returns null and registers nothing when the factory yields no worker, the worker is
	 * disabled, or the task must stop. Otherwise the listener is attached before setUp and start,
	 * and the worker is added to mWorkerList only after it has started.
	 */
	public GNSAdaptee createAdaptee(GNSZoneInfoSource source) {
		GNSAdaptee adaptee = GNSAdaptee.createWorker(source);
		if(adaptee == null || adaptee.isEnable() == false) { 
			mLog.debug(TAG, "TmpAd generation failure " + source.adnetworkName);
			if(adaptee == null){
				mLog.debug(TAG, "TmpAd is null " + source.adnetworkName);
			}else if(adaptee.isEnable() == false) {
				mLog.debug(TAG, "TmpAd is Empty " + source.adnetworkName);
			}
			return null;
		}

		if(needTaskStop()) {
			return null;
		}

		adaptee.setAdapterWorkerListener(mWorkerListener);
		adaptee.setUp(mActivity, mZoneId, mZoneInfo, source, mUserAgent, mGNSAdMediator);
		adaptee.start();
		adaptee.resume(mActivity);
		mWorkerList.add(adaptee);
		
		mLog.debug(TAG, "TmpAd generation " + source.adnetworkName);
		return adaptee;
	}
	
	public void loadAdWithError(GNSException error) {
	    mLog.debug(TAG, "loadAdWithError " + error.getAdnetworkName() + " asid=" + error.getAdsourceId());
		
		logSourceList();
		logWorkerList();
		logPlayableList();

		try {
			// An empty asid means the error only names its network, so the worker is found by
			// network name instead.
			if(!error.getAdsourceId().equals("")) {
				removeWorkerByAdsourceId(error.getAdsourceId());
			} else {
				removeWorkerByAdnetworkName(error.getAdnetworkName());
			}
		}catch(Exception ex) {
			mLog.debug_e(TAG, "Unprocessed AD & TmpAD deletion error");
			mLog.debug_e(TAG, ex.getMessage());
		}

		// Check the video ad load status
		// There is no loading TmpAD
		// No playback standby AD
		int in = 0;
		// in counts workers still loading (INIT) and ex counts workers ready (EXISTS); other
		// statuses are not counted.
		int ex = 0;
		for(GNSAdaptee p : mWorkerList) {
			GNSAdaptee.GNSAdapteeStatus status = p.getStatus();
			if(status == GNSAdaptee.GNSAdapteeStatus.INIT) in++;
			else if(status == GNSAdaptee.GNSAdapteeStatus.EXISTS) ex++;
		}

		mLog.debug(TAG, "Number of raw ADNWs in TmpAD=" + in);
		mLog.debug(TAG, "Number of reproducible ADNWs in TmpAD=" + ex);
		
		logSourceList();
		logWorkerList();
		// FAIL is sent only when no worker is loading or ready and no source is left to try;
		// otherwise a remaining source may still succeed. Example: one INIT worker left gives
		// in=1, so no notification.
		if(in == 0 && ex == 0 && mSourceList.size() == 0) {
			if(needTaskStop() == false) {
			    mGNSAdMediator.notifyAd(GNSAdMediator.MediatorNotifyStatus.FAIL, error);
				mLog.debug(TAG, "Load request in progress flag off");
				mGNSAdMediator.setPreloadStarting(false);
			}else {
			    mLog.debug(TAG, "We do not notify you even if video ad loading fails in the background\u3002");
			}
			setPlayableGettingFlag(false);
		}
	}
	
	public abstract void adapterDidReceiveAd(GNSAdaptee adaptee);
	
	public void execAddPlayable(GNSAdaptee adaptee) {
		mLog.debug(TAG, "Play standby AD addition processing " + adaptee.getAdnetworkName());
		logSourceList();
		logWorkerList();
		logPlayableList();
		
		try {
			// Playback ready for AD storage check
			if(adaptee.canShow()) {
				boolean save = false;
				for(GNSAdaptee a : mPlayableList) {
					// Uses contains, so an asid whose text includes an asid already in the list
					// counts as already added.
					if(adaptee.mAsid.contains(a.mAsid)) save = true;
				}
				if(save == false) mPlayableList.add(adaptee);
				else mLog.debug(TAG, "Do not add to playback standby AD because it has already been added " + adaptee.getAdnetworkName());
			}
		
			// deleted from unprocessed list
			for(GNSZoneInfoSource s : mSourceList) {
				if(s!=null && adaptee.mAsid.equals(s.asid)){
					mLog.debug(TAG, "Since it has been processed, it is deleted from raw AD " + s.asid + ": " + s.adnetworkName);
					mSourceList.remove(s);
					// Stops right after the removal so the loop does not continue over a list
					// changed during iteration, which would throw ConcurrentModificationException.
					break;
				}
			}
		
			mLog.debug(TAG, "Load notice required:" + mNeedNotify);
			logSourceList();
			logWorkerList();
			logPlayableList();
		
			// The check looks only at the list size, so SUCCESS is sent even when this adaptee
			// could not show, as long as some playable exists.
			if(mNeedNotify && mPlayableList.size() >= 1) {
			    if(needTaskStop() == false) {
					mGNSAdMediator.notifyAd(GNSAdMediator.MediatorNotifyStatus.SUCCESS, new GNSException("Privonia", 0));
				}else {
				    mLog.debug(TAG, "In the background do not notify you even if the video advertisement load succeeded\u3002");
				}
			}
		}catch (Exception ex) {
			mLog.debug_e(TAG, "Play wait AD addition processing error");
			mLog.debug_e(TAG, ex.getMessage());
		}
		
		mLog.debug(TAG, "Playback standby After AD addition processing");
		logSourceList();
		logWorkerList();
		logPlayableList();
	}
	
	/**
	 * Finds the source with this asid and then the first worker whose asid contains it. A worker
	 * that cannot show is removed together with its source and the method returns true at once, so
	 * neither loop goes on over a changed list. A showable worker is handed to adapterDidReceiveAd
	 * and the method returns false.
	 */
	private boolean removeWorkerByAdsourceId(String asId) {
		
		sources:
		for(GNSZoneInfoSource s : mSourceList) {
			if(s!=null && s.asid.equals(asId) ) {
				for(GNSAdaptee a : mWorkerList) {
					if(a!=null && a.mAsid.contains(asId)) {
						// TmpAD cannot be shown: delete it and its raw AD
						if(!a.canShow()) {
							mLog.debug(TAG, "by AdsourceId. Since it could not be processed, it was deleted from raw AD " 
									+ s.adnetworkName + " " + s.asid);
							mSourceList.remove(s);

							mLog.debug(TAG, "by AdsourceId. Deleted from TmpAD because it could not be processed " 
									+ a.getAdnetworkName() + " " + a.mAsid);
							mWorkerList.remove(a);
							logSourceList();
							logWorkerList();
							return true;
						}

						// TmpAD can be shown although no callback came: treat it as received
						mLog.debug(TAG, "by AdsourceId. There was no inventory callback but stocked (remedy measures) " 
								+ s.adnetworkName + " " + s.asid);
						adapterDidReceiveAd(a);

						break sources;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Same steps as removeWorkerByAdsourceId, with the source matched by exact network name and
	 * the worker matched by a name containing it.
	 */
	private boolean removeWorkerByAdnetworkName(String networkName) {
		
		sources:
		for(GNSZoneInfoSource s : mSourceList) {
			if(s!=null && s.adnetworkName.equals(networkName) ) {
				for(GNSAdaptee a : mWorkerList) {
					if(a!=null && a.getAdnetworkName().contains(networkName)) {
						// TmpAD cannot be shown: delete it and its raw AD
						if(!a.canShow()) {
							mLog.debug(TAG, "Since it could not be processed, it was deleted from raw AD " 
									+ s.adnetworkName + " " + s.asid);
							mSourceList.remove(s);

							mLog.debug(TAG, "Deleted from TmpAD because it could not be processed " + a.getAdnetworkName());
							mWorkerList.remove(a);
							logSourceList();
							logWorkerList();
							return true;
						}
						
						// TmpAD can be shown although no callback came: treat it as received
						mLog.debug(TAG, "There was no inventory callback but stocked (remedy measures) " 
								+ s.adnetworkName + " " + s.asid);
						adapterDidReceiveAd(a);
						
						break sources;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * A missing mediator counts as a stop, so no worker is created and no notification is sent.
	 */
	public boolean needTaskStop() {
		if(mGNSAdMediator == null) {
			mLog.debug(TAG, "needTaskStop() mGNSVideoMediator does not exist.");
		}
		return (mGNSAdMediator == null || mGNSAdMediator.needTaskStop());
	}
	
	/**
	 * Needs a non-null mGNSAdMediator. During a load request it sets reload-for-return, and it
	 * clears the preload flag only when mNeedNotify is false.
	 */
	public void stop() {
		mLog.debug(TAG, "stop");
		if(mGNSAdMediator.getPreloadStarting()) { // During the loading request
			mLog.debug(TAG, "******Move to background during load request******");
			mGNSAdMediator.setReloadForReturn(true);
			mLog.debug(TAG, "Since the load request flag is on, it is determined whether to continue processing in the background");
			if(mNeedNotify == false) { // Success notification was sent
				mLog.debug(TAG, "Success notification has been done so load in progress flag off");
				mGNSAdMediator.setPreloadStarting(false);
			}else {
				mLog.debug(TAG, "As the success notice is notified, the load request flag remains on");
			}
		}else {
			mLog.debug(TAG, "moved to the background but not in the load request");
		}
	}
}
