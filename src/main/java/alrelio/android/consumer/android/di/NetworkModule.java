/*
 * Builds the parts of the HTTP stack: an OkHttp client with timeouts, certificate pins and
 * interceptors, the logging interceptor and its level, the Gson converter, the RxJava call
 * adapter, the API service, the base URL, and a repository that combines the API with a local data
 * source. The class has no fields; the factory classes call its methods and supply every argument.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import oppo.consumer.android.R;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.data.repository.DataRepository;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.webservice.GsonSettings;
import alrelio.android.consumer.webservice.HeaderInterceptor;
import alrelio.android.consumer.webservice.api.ApiInterceptor;
import alrelio.android.consumer.webservice.api.ApiProvider;
import alrelio.android.consumer.webservice.api.ConsumerApi;

public class NetworkModule {


    OkHttpClient provideOkHttpClient(Context context,
                                     ApiInterceptor apiInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are each 90 seconds, so a stalled request can wait up
        // to that long in each phase before failing.
        builder.connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS);
        // Pins two hosts, each host name and pin read from string resources. If a server for
        // either host presents a certificate chain that matches none of its pins, the connection
        // fails.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(context.getString(R.string.alrelio_in_domain_name),
                        context.getString(R.string.alrelio_in_ssl_key))
                .add(context.getString(R.string.alrelio_tech_domain_name),
                        context.getString(R.string.alrelio_tech_ssl_key))
                .build();
        builder.certificatePinner(certificatePinner);
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees the request before apiInterceptor and HeaderInterceptor change it, and
        // sees the response after they return.
        builder.addInterceptor(loggingInterceptor)
                .addInterceptor(apiInterceptor)
                .addInterceptor(new HeaderInterceptor());
        return builder.build();
    }

    HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(level);
        return interceptor;
    }

    HttpLoggingInterceptor.Level provideLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    GsonConverterFactory provideGsonConverterFactory() {
        GsonBuilder builder = new GsonBuilder();
        // Both registrations must happen before builder.create(), because the Gson it returns does
        // not see later builder changes.
        GsonSettings.registerTypeAdapters(builder);
        GsonSettings.registerTypeFactories(builder);
        return GsonConverterFactory.create(builder.create());

    }

    RxJava2CallAdapterFactory provideRxAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    ConsumerApi provideApiService(ApiProvider apiProvider) {
        return apiProvider.createApi();
    }

    public String provideBaseUrl(DataManager dataManager) {
        return dataManager.getBaseUrl();
    }

    public AlrelioDataSourceImpl provideLocalDataSource(Context context, SchedulerProvider schedulerProvider) {
        return new AlrelioDataSourceImpl(context, schedulerProvider);
    }

    /**
     * The parameter is the webservice.api ConsumerApi, the type provideApiService returns, so that
     * method's output can feed this one directly.
     */
    public DataRepository provideRepository(alrelio.android.consumer.webservice.api.ConsumerApi apiService, AlrelioDataSourceImpl localDataSource) {
        return new ConsumerApiDelegate(apiService, localDataSource);
    }
}
