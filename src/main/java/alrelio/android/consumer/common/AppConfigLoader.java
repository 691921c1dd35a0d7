/*
 * Fetches the app config, caches it with Hawk, then asks for each configured asset bucket's
 * listing and warms Picasso's cache with every listed image. loadAppConfig sends "getAppConfig"
 * through ApiRequests with this object as the callback. onSuccess routes replies by tag: the
 * config reply goes to handleAppConfigResponse and each bucket reply goes to
 * prefetchAssetContents. Caching runs on the I/O scheduler, and asset requests start back on the
 * UI scheduler. The optional listener hears only about getAppConfig: its errors, its failures, and
 * one success sent once the asset requests are issued, not when they finish.
 */
package alrelio.android.consumer.common;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.models.AssetContents;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.AssetsInfo;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AppConfigLoader implements AlrelioCallback {

    private Context context;
    private ConsumerApi consumerApi;
    private SchedulerProvider schedulerProvider;
    private Picasso picasso;
    /**
     * Optional; when null, config results reach no one.
     */
    private AlrelioCallback listener;

    public AppConfigLoader(Context context, AlrelioCallback listener) {
        // The one-argument constructor runs first, so the listener is set whether or not
        // dependencies were found.
        this(context);
        this.listener = listener;
    }


    public AppConfigLoader(Context context) {
        this.context = context;
        // Dependencies are taken from the app component only if the network is up at construction
        // and the component and all three items exist. Otherwise consumerApi and schedulerProvider
        // stay null and loadAppConfig does nothing.
        if (AppUtils.isNetworkAvailable(context)) {
            if (((AlrelioApp) context.getApplicationContext()).getComponent() != null && ((AlrelioApp) context.getApplicationContext()).getComponent().getDataRepository() != null && ((AlrelioApp) context.getApplicationContext()).getComponent().getSchedulerProvider() != null && ((AlrelioApp) context.getApplicationContext()).getComponent().getPicasso() != null) {
                this.consumerApi = ((AlrelioApp) context.getApplicationContext()).getComponent().getDataRepository();
                this.schedulerProvider = ((AlrelioApp) context.getApplicationContext()).getComponent().getSchedulerProvider();
                this.picasso = ((AlrelioApp) context.getApplicationContext()).getComponent().getPicasso();
            }
        }
    }

    public void loadAppConfig() {
        if (consumerApi != null && schedulerProvider != null) {
            ApiRequests.subscribe("getAppConfig", consumerApi.getAppConfig(), schedulerProvider, this);
        }
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> extras) {
        // Only getAppConfig errors are forwarded; getAssets errors fall through the switch and are
        // dropped.
        switch (tag) {
            case "getAppConfig":
                if (listener != null) {
                    listener.onError(tag, e, extras);
                }
                break;
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // As with errors, only getAppConfig failures reach the listener.
        switch (tag) {
            case "getAppConfig":
                if (listener != null)
                    listener.onFailure(tag, response, extras);
                break;
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (tag) {
            case "getAppConfig":
                handleAppConfigResponse(tag, (AlrelioResponse<Config>) response, extras);
                break;
            // These extras are the callbackExtras map built in loadAssets. A missing key falls
            // back to an empty string.
            case "getAssets":
                // A bucket reply without data is dropped and no image is fetched.
                if (response.getData() == null)
                    return;
                String baseUrl = "";
                if (extras.containsKey("BaseURL")) {
                    baseUrl = (String) extras.get("BaseURL");
                }
                String bucket = "";
                if (extras.containsKey("Bucket")) {
                    bucket = (String) extras.get("Bucket");
                }
                prefetchAssetContents((AlrelioResponse<Assets>) response, baseUrl, bucket);
                break;
        }
    }

    private void handleAppConfigResponse(String tag, AlrelioResponse<Config> response, HashMap<String, Object> extras) {
        if (response.getData() != null) {
            // Hawk writes run off the main thread on the I/O scheduler. onConfigReady then runs on
            // the UI scheduler with the same config object.
            Observable.fromCallable(() -> cacheConfig(response)).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(config -> onConfigReady(tag, response, extras, config));
        } else {
            // With no config data the listener still gets onSuccess, but nothing is cached or
            // prefetched.
            if (listener != null) {
                listener.onSuccess(tag, response, extras);
            }
        }
    }

    private static Config cacheConfig(AlrelioResponse<Config> response) {
        // cacheConfig runs only when getData is non-null, so config is non-null here.
        Config config = response.getData();
        Hawk.put("appConfig", config);
        Hawk.put("diagnosisConfig", config.getDiagnosisConfig());
        AppUtils2.applySettings(AppUtils2.loadSettings(false), false);
        return config;
    }

    private void onConfigReady(String tag, AlrelioResponse<Config> response, HashMap<String, Object> extras, Config config) {
        prefetchAssets(config, tag, response, extras);
    }

    private void prefetchAssetContents(AlrelioResponse<Assets> response, String baseUrl, String bucket) {
        ArrayList<AssetContents> assetLinks = response.getData().getContents();
        // A null or empty contents list fetches nothing.
        if (assetLinks != null && assetLinks.size() > 0) {
            for (int count = 0, len = assetLinks.size(); count < len; count++) {
                // URL is base + bucket + delimiter + key, e.g. base "B", bucket "K", delimiter
                // "/", key "a/x.png" gives "BK/a/x.png".
                fetchImage(baseUrl + bucket + response.getData().getDelimiter() + assetLinks.get(count).getKey(), response.getData().getDelimiter());
            }
        }
    }

    public void prefetchAssets(Config config, String tag, AlrelioResponse<Config> response, HashMap<String, Object> extras) {
        Logger.d("preFetchAssets called");
        if (config != null && config.getAssetsInfoInfo() != null && config.getAssetsInfoInfo().size() > 0) {
            for (AssetsInfo assetsInfo : config.getAssetsInfoInfo()) {
                Logger.d("Init prefetch of : " + assetsInfo.getBucketName() + "/" + assetsInfo.getPrefix());
                // The network is checked before each bucket. Once it is lost, the remaining
                // buckets are skipped, but the listener below is still told of success.
                if (AppUtils.isNetworkAvailable(context)) {
                    loadAssets(config.getS3baseUrl(), assetsInfo.getBucketName(), assetsInfo.getPrefix());
                } else
                    break;
            }
        } else {
            Logger.d("AssetsInfo info not available in config");
        }

        // Runs right after the asset requests are issued, not when they complete.
        if (listener != null) {
            listener.onSuccess(tag, response, extras);
        }
    }

    public void loadAssets(String baseUrl, String bucket, String prefix) {
        HashMap<String, Object> apiExtras = new HashMap<>();
        apiExtras.put("Bucket", bucket);
        apiExtras.put("Prefix", prefix);
        HashMap<String, Object> callbackExtras = new HashMap<>();
        callbackExtras.put("Bucket", bucket);
        callbackExtras.put("BaseURL", baseUrl);
        // apiExtras go out with the request. callbackExtras comes back in the reply's extras and
        // supplies BaseURL and Bucket for the image URLs; Prefix is not echoed.
        ApiRequests.subscribe("getAssets", consumerApi.getBucketDetails(apiExtras), schedulerProvider, this, callbackExtras);
    }

    /**
     * fetch downloads and caches the image, resized to 512 by 512, without showing it. A name
     * ending in the delimiter, such as one built from an empty key, is skipped.
     */
    private void fetchImage(String filename, String delimiter) {
        if (!filename.endsWith(delimiter))
            picasso.load(filename).resize(512, 512).fetch(new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception exception) {
                    // Only failures are logged and reported; a successful fetch needs no action.
                    Logger.e("Error in fetching : " + filename);
                    AlrelioApp.reportError(exception);
                }
            });
    }
}
