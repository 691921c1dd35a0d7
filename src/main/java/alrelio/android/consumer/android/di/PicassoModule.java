/*
 * Builds the image-loading parts: an HttpCache created from a Context with Integer.MAX_VALUE as
 * its second argument, and a Picasso that downloads through that cache with logging turned off.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.webservice.HttpCache;

public class PicassoModule {

    HttpCache provideHttpCache(Context context) {
        return new HttpCache(context, Integer.MAX_VALUE);
    }

    public Picasso providePicasso(HttpCache cache,
                                 Context context) {
        return new Picasso.Builder(context)
                .downloader(cache)
                .loggingEnabled(false)
                .build();
    }

}
