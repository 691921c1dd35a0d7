package alrelio.android.consumer.webservice.api;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the backend at the base URL it was given, with the app's
 * OkHttp client, Gson converter and RxJava 2 call adapter.
 */
public class ApiProvider {

    private final OkHttpClient client;
    private final GsonConverterFactory converterFactory;
    private final RxJava2CallAdapterFactory callAdapterFactory;
    private final String baseUrl;

    @Inject
    public ApiProvider(OkHttpClient client, GsonConverterFactory converterFactory,
                       RxJava2CallAdapterFactory callAdapterFactory, String baseUrl) {
        this.client = client;
        this.converterFactory = converterFactory;
        this.callAdapterFactory = callAdapterFactory;
        this.baseUrl = baseUrl;
    }

    /**
     * The base URL must end in "/", because the endpoints are relative paths.
     */
    public ConsumerApi createApi() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build()
                .create(ConsumerApi.class);
    }
}
