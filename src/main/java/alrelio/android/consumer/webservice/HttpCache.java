package alrelio.android.consumer.webservice;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttp3Downloader;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Picasso's downloader with a disk cache of the given size in the app's cache directory, so that
 * images already fetched are shown again without the network.
 */
public class HttpCache implements Downloader {

    private final OkHttp3Downloader downloader;

    /**
     * @param maxSize largest size of the disk cache, in bytes
     */
    public HttpCache(Context context, int maxSize) {
        this.downloader = new OkHttp3Downloader(context, maxSize);
    }

    @Override
    public Response load(Request request) throws IOException {
        return downloader.load(request);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}
