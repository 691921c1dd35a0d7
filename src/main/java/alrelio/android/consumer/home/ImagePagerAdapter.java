/*
 * Pager adapter whose pages each inflate one image layout and fill its ImageView according to the
 * runtime type of the item at that position. A String is loaded by Picasso as a path or URL, an
 * Integer as a drawable resource, and a Banner from a local drawable or a remote image. Each page
 * view is itself the key object: it is added to the container in instantiateItem and removed in
 * destroyItem. No image load is started for items of any other type.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.home.banner.BannerClickListener;

/**
 * Pager adapter that loads images from URLs, drawable resources or banners
 */
class ImagePagerAdapter<T> extends PagerAdapter {

  private Picasso picasso;
  private ArrayList<T> items;
  private BannerClickListener listener;
  private LayoutInflater inflater;

  ImagePagerAdapter(Context context, ArrayList<T> items, Picasso picasso) {
    inflater = (LayoutInflater)context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.items = items;
    this.picasso = picasso;
  }

  @Override public int getCount() {
    return items.size();
  }

  /**
   * The identity check works because instantiateItem returns the page view itself as its key.
   */
  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(final ViewGroup container, final int position) {
    View v = inflater.inflate(R.layout.item_images_pager_adapter, container, false);
    final ImageView imageView = (ImageView)v.findViewById(R.id.ivProductImage);

    if (items.get(position) instanceof String) {
      picasso.load((String)items.get(position)).into(imageView);
    } else if (items.get(position) instanceof Integer) {
      picasso.load((int)items.get(position)).into(imageView);
    } else if (items.get(position) instanceof Banner) {

      final Banner banner = (Banner)items.get(position);

      // getIdentifier returns 0 when no drawable has that name, so an empty or unknown localImage
      // leaves resourceId at 0. For example, localImage "promo" with no drawable of that name
      // falls through to postImage.
      int resourceId = TextUtils.isEmpty(banner.getLocalImage())
          ? 0 : getImageResourceId(v.getContext(), banner.getLocalImage());

      if (!TextUtils.isEmpty(banner.getLocalImage()) && resourceId != 0) {
        // Banner images bypass Picasso's memory and disk caches and show place_holder_image on
        // failure. On success the view becomes clickable and gets center-crop scaling, plus the
        // shared transition name from API 21, where setTransitionName exists.
        picasso.load(resourceId)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .error(R.drawable.place_holder_image)
            .into(imageView, new Callback() {
              @Override public void onSuccess() {
                if (Build.VERSION.SDK_INT >= 21) {
                  imageView.setTransitionName("sharedImage");
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setClickable(true);
              }

              @Override public void onError(Exception e) {
                AlrelioApp.reportError(e);
              }
            });
      } else if (!TextUtils.isEmpty(banner.getPostImage())) {
        // Same settings as the local branch, used only when no local drawable resolved. If
        // postImage is empty too, no load starts, but the click listener below is still attached.
        picasso.load(banner.getPostImage())
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .error(R.drawable.place_holder_image)
            .into(imageView, new Callback() {
              @Override public void onSuccess() {

                if (Build.VERSION.SDK_INT >= 21) {
                  imageView.setTransitionName("sharedImage");
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setClickable(true);
              }

              @Override public void onError(Exception e) {
                AlrelioApp.reportError(e);
              }
            });
      }

      // Attached for every Banner page whichever branch ran; the banner is captured per page, so
      // each page reports its own item.
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          notifyBannerClicked(banner, v);
        }
      });
    }

    container.addView(v);
    return v;
  }

  private void notifyBannerClicked(Banner banner, View v) {
    // The listener is read at click time, so setListener may be called after pages exist; with no
    // listener the click is dropped.
    if (listener != null) {
      listener.onBannerClick(banner);
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((RelativeLayout)object);
  }

  void setListener(BannerClickListener listener) {
    this.listener = listener;
  }

  private static int getImageResourceId(Context context, String name) {
    return context.getResources()
        .getIdentifier(name, "drawable", context.getPackageName());
  }
}
