/*
 * Row holder for the connect and follow icon lists that loads each item's image URL into ivIcon
 * with the Picasso it is given. It shows a loading animation while the image loads and the
 * placeholder image when the load fails or there is no URL. Load errors are passed to
 * AlrelioApp.reportError.
 */
package alrelio.android.consumer.user.profile.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class VH_AboutAlrelioIcon extends BaseViewHolder<AboutUsInfoItem> {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    /**
     * Supplied by the fragment's createConnectHolder and createFollowHolder from its injected
     * instance.
     */
    private Picasso picasso;

    protected VH_AboutAlrelioIcon(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void bind(AboutUsInfoItem item, int position) {
        // An empty or null URL skips loading; any pending load is cancelled and the placeholder shown.
        if (!TextUtils.isEmpty(item.getImageURL())) {
            // fit() scales the image to ivIcon's measured size, so the load waits until the view
            // has been laid out.
            picasso.load(item.getImageURL())
                    .error(R.drawable.place_holder_image)
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.loading_animation)
                    .into(ivIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Padding is cleared only after a successful load; the placeholder
                            // branches leave it as it is.
                            ivIcon.setPadding(0, 0, 0, 0);
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load shows the error drawable and is also reported as an
                            // error.
                            AlrelioApp.reportError(e);
                        }
                    });

        } else {
            // Cancelling first stops a load begun for a previous item on this recycled view from
            // replacing the placeholder later.
            picasso.cancelRequest(ivIcon);
            ivIcon.setImageResource(R.drawable.place_holder_image);
        }
    }
}
