/*
 * Row holder for the vertical list of other items; it shows the item's title and tints the title's
 * compound drawables with the chevron color.
 */
package alrelio.android.consumer.user.profile.about;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class VH_AboutAlrelioItem extends BaseViewHolder<AboutUsInfoItem> {
    @BindView(R.id.llAboutAlrelio)
    LinearLayout llAboutAlrelio;
    @BindView(R.id.tvAboutusInfoTitle)
    TextView tvTitle;
    /**
     * Taken from the item view and used to resolve the tint color on each bind.
     */
    private Context context;

    public VH_AboutAlrelioItem(View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void bind(AboutUsInfoItem mAboutAlrelio, int position) {
        tvTitle.setText(mAboutAlrelio.getTitle());

        // The array always has four slots (start or left, top, end or right, bottom), and a slot
        // is null where no drawable is set, so only the drawables that exist are tinted.
        Drawable[] drawables = tvTitle.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_IN keeps each drawable's shape but paints it entirely in the chevron color.
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.chevron), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
