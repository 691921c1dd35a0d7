/*
 * Shows one language name in a checkable row and ticks it when it matches the language saved for
 * the app.
 */
package alrelio.android.consumer.common.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.LanguageUtils;

public class VH_SelectLanguage extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvData)
    public CheckedTextView tvData;
    public static int defaultLayout = R.layout.item_language_select;
    private Context context;

    public VH_SelectLanguage(View view) {
        super(view);
        // Captured once here because bind reads the saved language through it on every call.
        this.context = view.getContext();
    }

    @Override
    public void bind(AdapterItem adapterItem, int position) {
        String verifyLang = adapterItem.getData().toString();
        tvData.setText((CharSequence) FallbackValue.of(verifyLang, "").get());
        // Compares the shown text with the display name of the saved language. Both branches are
        // needed because a recycled row may still be checked from its earlier item.
        if (tvData.getText().equals(LanguageUtils.toLanguageName(AppUtils.getSavedLanguage(context)))) {
            tvData.setChecked(true);
        } else {
            tvData.setChecked(false);
        }
    }

}
