package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * One way of running a zone's ad sources (GNSMediatorImt: one source after another, GNSMediatorWifi: all at
 * once), chosen by GNSAdMediator for the connection.
 */
public interface GNSIMediator {

    void init(Activity activity, String zoneId, String userAgent, Handler handler, ArrayList<GNSAdaptee> workerList,
              LinkedList<GNSAdaptee> playableList, GNSAdaptee.GNSAdapteeListener workerListener, GNSAdMediator gnsAdMediator);

    void adapterDidReceiveAd(GNSAdaptee adaptee);

    void didFailToLoadAdwithError(GNSException error);

    boolean getPlayableGettingFlag();

    void setPlayableGettingFlag(boolean flag);

    boolean getNeedNotify();

    void setNeedNotify(boolean flag);

    void setZoneInfo(GNSZoneInfo newZoneInfo);

    void resetZoneInfo();

    void start();

    void stop();

    void pause();

    void destroy();
}
