package alrelio.android.consumer.webservice.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import alrelio.android.consumer.data.DataManager;

/**
 * Sends the signed-in consumer's session token with every backend call. The token is read from
 * DataManager on each call, so a login or logout takes effect on the next request.
 */
public class ApiInterceptor implements Interceptor {

    private final DataManager dataManager;

    @Inject
    public ApiInterceptor(Context context, DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = dataManager.getString("AccessToken");
        if (TextUtils.isEmpty(token) || request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", token)
                .build());
    }
}
