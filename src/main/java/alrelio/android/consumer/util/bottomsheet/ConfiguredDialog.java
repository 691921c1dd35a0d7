package alrelio.android.consumer.util.bottomsheet;

import android.content.Context;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;

/**
 * The settings a DiagnosisBottomSheet or DiagnosisDialog copies when it is built: where it shows,
 * what it shows, its red theme, who hears its buttons and whether an action is still pending.
 */
public class ConfiguredDialog {

    final Context context;
    final Picasso picasso;
    final BottomSheetData item;
    final boolean isRed;
    final boolean hasPendingAction;
    final DiagnosisBottomSheet.ActionListener listener;

    public ConfiguredDialog(Context context, Picasso picasso, BottomSheetData item, boolean isRed,
                            boolean hasPendingAction, DiagnosisBottomSheet.ActionListener listener) {
        this.context = context;
        this.picasso = picasso;
        this.item = item;
        this.isRed = isRed;
        this.hasPendingAction = hasPendingAction;
        this.listener = listener;
    }
}
