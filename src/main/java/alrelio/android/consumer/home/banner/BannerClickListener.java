package alrelio.android.consumer.home.banner;

import alrelio.android.consumer.data.models.Banner;

/**
 * Told when a banner of the home pager is tapped.
 */
public interface BannerClickListener {

    void onBannerClick(Banner banner);
}
