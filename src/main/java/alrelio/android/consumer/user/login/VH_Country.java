/*
 * Row holder for the country list. It shows the country name with its phone code and loads the
 * flag image with Picasso. SelectCountryActivity creates one per row and passes in its shared
 * Picasso instance, and bind then runs for each item the row shows.
 */
package alrelio.android.consumer.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.user.models.CountryData;

public class VH_Country extends BaseViewHolder<CountryData> {
    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    private Picasso imageLoader;

    /**
     * ButterKnife.bind fills the two view fields through VH_Country_ViewBinding, so it must run
     * before bind is called.
     */
    VH_Country(View itemView, Picasso imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CountryData data, int position) {
        // For example, the name "India" with the phone code "+91" becomes "India (+91)".
        String countryName = data.getCountryName() + " (" + data.getPhoneCode() + ")";
        tvCountryName.setText(countryName);
        // No load is started when the flag URL is null or empty.
        if(!TextUtils.isEmpty(data.getFlagImageURL())){
            // The loading animation shows until the image arrives, and the placeholder image is
            // used if the load fails. noFade swaps the image in without a fade.
            imageLoader.load(data.getFlagImageURL())
                    .error(R.drawable.place_holder_image)
                    .noFade()
                    .placeholder(R.drawable.loading_animation)
                    .into(ivCountryFlag, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Padding is cleared only on success, so the placeholder and the error
                            // image keep whatever padding the layout gives.
                            VH_Country.this.ivCountryFlag.setPadding(0,0,0,0);
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed flag load is passed to the app's error reporting. The error
                            // drawable is still shown.
                            AlrelioApp.reportError(e);
                        }
                    });
        }
    }
}
