/*
 * Reads the advertising ID and the limit-ad-tracking flag, then hands the outcome to an
 * AdIdClient.Callback. doInBackground asks the AdIdInfoProvider for the info and wraps it as
 * AdIdClient.Succeed. If any of the four caught exceptions is thrown, it wraps that exception as
 * AdIdClient.Failed instead. onPostExecute then passes that Result to the callback. The public
 * constructor uses the real AdvertisingIdClient, while the other constructor accepts any provider.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;
import jp.lorlevik.fluctsdk.shared.logevent.LorlevikAsyncTask;

/**
 * Fetch Google AdId asynchronously.
 * Failures of the fetch are passed to the callback as a failed result.
 */
public class AdIdTask extends LorlevikAsyncTask<Void, Void, AdIdClient.Result> {

    private final AdIdClient.Callback callback;

    @SuppressLint("StaticFieldLeak")
    private final Context context;

    private final AdIdInfoProvider infoProvider;

    /**
     * Provides the lookup that doInBackground calls. Implementations may throw the same exceptions
     * as AdvertisingIdClient, and doInBackground turns each of them into a Failed result.
     */
    public interface AdIdInfoProvider {

        AdvertisingIdClient.Info fetchInfo(Context context)
                throws IOException, IllegalStateException,
                GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException;

    }

    public AdIdTask(@NonNull Context context, @NonNull AdIdClient.Callback callback) {
        // On the default path, the provider delegates straight to
        // AdvertisingIdClient.getAdvertisingIdInfo with the context it is given.
        this(context, callback, new AdIdInfoProvider() {

            @Override
            public AdvertisingIdClient.Info fetchInfo(Context context)
                    throws IOException, IllegalStateException,
                    GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {

                return AdvertisingIdClient.getAdvertisingIdInfo(context);
            }

        });
    }

    @VisibleForTesting
    public AdIdTask(Context context, AdIdClient.Callback callback, AdIdInfoProvider infoProvider) {
        // Runs under the GOOGLE_AD_ID feature of LorlevikAsyncTask.
        super(LorlevikAsyncTask.Feature.GOOGLE_AD_ID);

        this.context = context;
        this.callback = callback;
        this.infoProvider = infoProvider;
    }

    @Override
    public void onPreExecute() {
        // do nothing
    }

    @Override
    public AdIdClient.Result doInBackground(Void... params) {
        try {
            AdvertisingIdClient.Info info = infoProvider.fetchInfo(context);

            return new AdIdClient.Succeed(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            return new AdIdClient.Failed(e);
        }
    }

    @Override
    public void onPostExecute(AdIdClient.Result result) {
        // Receives whatever doInBackground returned, success or failure, so the callback must
        // handle a Failed result as well as a Succeed.
        callback.onResult(result);
    }

    @Override
    public void onCancelled() {
        // do nothing
    }
}
