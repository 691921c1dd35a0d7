/*
 * Binds diagnosis records into history rows, with a status label and icon picked from the record's
 * status code, a relative time parsed from its creation date, and its event type. When
 * ManufacturerChecks.isGermanVariant is set, the type gets a localized label, the time goes into
 * its own view, and an action button appears if the 72-hour check passed. Otherwise type and time
 * are joined into one text and the button is hidden. Tapping a row opens DiagnosisResultActivity
 * with the grouped record. Tapping the button goes through the fragment's performAction and then
 * opens a repair web page built from a configured URL and the device serial.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;

/**
 * The list is used as passed, and both binding and getItemCount read it directly. Changes to it
 * appear only after the caller notifies the adapter.
 */
public class DiagnosisHistoryAdapter extends RecyclerView.Adapter<DiagnosisHistoryAdapter.DiagnosisHistoryViewHolder> {
    private final List<DiagnosisData> diagnosisList;
    private final Context context;
    /**
     * Used only to route action-button taps through performAction.
     */
    private DiagnosisSelectionFragment fragment;
    /**
     * Supplies the serial that is substituted into both repair URLs.
     */
    private DeviceIdentifiers deviceInfo;
    /**
     * Width forced onto every row's action button when positive; zero or less keeps the layout's
     * own width.
     */
    private final int buttonWidth;

    static class DiagnosisHistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView statusText;
        final ImageView statusIcon;
        final TextView typeAndDateText;
        final TextView dateText;
        final RelativeLayout historyContainer;
        /**
         * Visible only in the German variant, and only for records that passed the 72-hour check.
         */
        Button actionButton;

        DiagnosisHistoryViewHolder(View itemView) {
            super(itemView);
            this.statusText = itemView.findViewById(R.id.tvDiagnosisStatus);
            this.statusIcon = itemView.findViewById(R.id.ivDiagnosis);
            this.typeAndDateText = itemView.findViewById(R.id.tvDiagnosisTypeAndDate);
            this.dateText = itemView.findViewById(R.id.tvDiagnosisDate);
            this.historyContainer = itemView.findViewById(R.id.rlDiagnosisHistory);
            this.actionButton = itemView.findViewById(R.id.btnRight);
        }
    }

    /**
     * The context is later cast to BaseActivity in openDiagnosisResult, so it must be an instance
     * of that class.
     */
    DiagnosisHistoryAdapter(Context context, DiagnosisSelectionFragment fragment, List<DiagnosisData> diagnosisList, DeviceIdentifiers deviceInfo, int buttonWidth) {
        this.context = context;
        this.diagnosisList = diagnosisList;
        this.deviceInfo = deviceInfo;
        this.fragment = fragment;
        this.buttonWidth = buttonWidth;
    }

    @Override
    public DiagnosisHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiagnosisHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnosis_history, parent, false));
    }

    @Override
    public void onBindViewHolder(DiagnosisHistoryViewHolder viewHolder, int position) {
        // These flags start as false or empty for every bind, are filled in below, and are then
        // captured by both click listeners.
        boolean isResultFaulty = false;
        ArrayList<String> irisCodeList = new ArrayList();
        boolean isDisgnosisDoneWithIn72hrs = false;
        DiagnosisData diagnosis = this.diagnosisList.get(position);
        // Status 1 shows "all good" and status 2 shows "issues found". Status 2 is the only value
        // that marks the result faulty. Any other value shows "not available" with the same icon
        // as status 1.
        if (diagnosis.getStatus() == 1) {
            viewHolder.statusText.setText(this.context.getString(R.string.all_good));
            viewHolder.statusIcon.setImageResource(R.drawable.perfect);
            viewHolder.statusText.setTextColor(ContextCompat.getColor(this.context, R.color.general_text));
        } else if (diagnosis.getStatus() == 2) {
            viewHolder.statusText.setText(this.context.getString(R.string.issues_found));
            viewHolder.statusIcon.setImageResource(R.drawable.thumbs_down);
            viewHolder.statusText.setTextColor(ContextCompat.getColor(this.context, R.color.red));
            isResultFaulty = true;
        } else {
            viewHolder.statusText.setText(this.context.getString(R.string.not_available));
            viewHolder.statusIcon.setImageResource(R.drawable.perfect);
            viewHolder.statusText.setTextColor(ContextCompat.getColor(this.context, R.color.general_text));
        }
        // Stays empty when the date is null or neither format parses, which later drops the
        // separator from the combined text.
        String timeAgo = "";
        if (diagnosis.getCreatedDate() != null) {
            try {
                // The first format expects milliseconds and a numeric zone offset such as +0000.
                // Only this branch can set the 72-hour flag.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                Date createdDate = fmt.parse(diagnosis.getCreatedDate());
                if (createdDate != null) {
                    com.orhanobut.logger.Logger.d((Object) ("createdDate getTime " + createdDate.getTime()));
                    timeAgo = DateUtils.getTimeAgo(this.context, createdDate.getTime());
                    // The flag decides whether the German variant shows the action button, and it
                    // is also passed to the result screen.
                    isDisgnosisDoneWithIn72hrs = DateUtils.isWithin72Hours(this.context, createdDate.getTime());
                    com.orhanobut.logger.Logger.d((Object) ("timeAgo " + timeAgo));
                    com.orhanobut.logger.Logger.d((Object) ("isDisgnosisDoneWithIn72hrs " + isDisgnosisDoneWithIn72hrs));
                }
            } catch (ParseException exception) {
                com.orhanobut.logger.Logger.d((Object) exception.getLocalizedMessage());
                // Fall back to the plain date-time format; only the time-ago text is derived here
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date date = null;
                try {
                    // If the second format also fails, date stays null and timeAgo stays empty.
                    date = df.parse(diagnosis.getCreatedDate());
                } catch (ParseException e) {
                    com.orhanobut.logger.Logger.d((Object) "Date Parsing Error");
                }
                if (date != null) {
                    timeAgo = DateUtils.getTimeAgo(this.context, date.getTime());
                }
            }
        }
        // Example: type "Full" with timeAgo "2 hours ago" gives "Full | 2 hours ago". An empty
        // timeAgo gives "Full". A null or empty type gives just "2 hours ago".
        String separator = " | ";
        if (timeAgo.equalsIgnoreCase("")) {
            separator = "";
        }
        String type = "";
        if (diagnosis.getType() == null || diagnosis.getType().equalsIgnoreCase("")) {
            separator = "";
        } else {
            // Trimming happens after the emptiness check, so the separator decision uses the
            // untrimmed value.
            type = diagnosis.getType().trim();
        }
        if (ManufacturerChecks.isGermanVariant) {
            // getEventTypeLabel returns "" for types it does not recognise, in which case the raw
            // trimmed type is shown instead.
            String germanType = getEventTypeLabel(type);
            com.orhanobut.logger.Logger.d((Object) ("eventTypeGerman " + germanType));
            if (TextUtils.isEmpty(germanType)) {
                germanType = type;
            }
            if (!TextUtils.isEmpty(timeAgo)) {
                viewHolder.dateText.setText(timeAgo);
                // 0 and 8 are View.VISIBLE and View.GONE.
                viewHolder.dateText.setVisibility(0);
            } else {
                viewHolder.dateText.setVisibility(8);
            }
            if (!TextUtils.isEmpty(germanType)) {
                viewHolder.typeAndDateText.setText(germanType);
                viewHolder.typeAndDateText.setVisibility(0);
            } else {
                viewHolder.typeAndDateText.setVisibility(8);
            }
            if (isDisgnosisDoneWithIn72hrs) {
                if (isResultFaulty) {
                    // Iris codes are collected only for faulty recent results. In every other case
                    // the list stays empty but is still passed to both listeners.
                    irisCodeList = DiagnosisUtils.getFaultyIrisCodes(diagnosis);
                }
                // A faulty result offers repair booking, and any other result offers expert help.
                viewHolder.actionButton.setText(isResultFaulty ? this.context.getString(R.string.book_repair_action_util) : this.context.getString(R.string.get_expert_help));
                viewHolder.actionButton.setVisibility(0);
            } else {
                viewHolder.actionButton.setVisibility(8);
            }
        } else {
            // Outside the German variant, only the combined type-and-time text is shown.
            viewHolder.actionButton.setVisibility(8);
            viewHolder.dateText.setVisibility(8);
            viewHolder.typeAndDateText.setText(String.format("%s%s%s", new Object[]{type, separator, timeAgo}));
        }
        if (this.buttonWidth > 0) {
            viewHolder.actionButton.setWidth(this.buttonWidth);
        }
        // Lambdas may capture only effectively final locals, and these values were reassigned
        // above, so final copies are made.
        boolean finalIsDisgnosisDoneWithIn72hrs = isDisgnosisDoneWithIn72hrs;
        boolean finalIsResultFaulty = isResultFaulty;
        ArrayList<String> finalIrisCodeList = irisCodeList;
        viewHolder.historyContainer.setOnClickListener((View v) -> openDiagnosisResult(diagnosis, finalIrisCodeList, finalIsDisgnosisDoneWithIn72hrs, finalIsResultFaulty, v));

        // The listener is attached even when the button is hidden, so visibility alone controls
        // whether it can be tapped.
        viewHolder.actionButton.setOnClickListener((View v) -> onRepairClicked(finalIsResultFaulty, finalIrisCodeList, v));
    }

    /**
     * The logged JSON recomputes the faulty codes whatever the status is. The extras carry the
     * grouped record, the captured code list and flags, and a screen tag marking the history list
     * as the caller.
     */
    private void openDiagnosisResult(DiagnosisData diagnosis, ArrayList<String> irisCodeList, boolean isDisgnosisDoneWithIn72hrs, boolean isResultFaulty, View v) {
        com.orhanobut.logger.Logger.i(new Gson().toJson(DiagnosisUtils.getFaultyIrisCodes(diagnosis)));
        Intent intent = new Intent(this.context, DiagnosisResultActivity.class);
        intent.putExtra("selected_diagnosis_array", DiagnosisUtils.groupDiagnosisData(diagnosis));
        intent.putExtra("diagnosis_iris_code_array", irisCodeList);
        intent.putExtra("screenTag", "DiagnosisHistory");
        intent.putExtra("isDiagnosisDoneWithin72hrs", isDisgnosisDoneWithIn72hrs);
        intent.putExtra("isResultFaulty", isResultFaulty);
        this.context.startActivity(intent);
        ((BaseActivity) this.context).overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * The repair page opens through the fragment's performAction rather than directly.
     */
    private void onRepairClicked(boolean isResultFaulty, ArrayList<String> irisCodeList, View v) {
        // openRepairWebView runs only if performAction invokes the supplied callback.
        this.fragment.performAction(() -> DiagnosisHistoryAdapter.this.openRepairWebView(isResultFaulty, irisCodeList), null);
    }

    /**
     * For a faulty result, the page opens only when config URL 21 is set and the code list and the
     * joined codes are non-empty. The serial and the joined codes fill the format in that order.
     * For any other result, config URL 19 is filled with the serial alone. If a required value is
     * missing, nothing opens.
     */
    private void openRepairWebView(boolean isResultFaulty, ArrayList<String> irisCodeList) {
        if (isResultFaulty) {
            String irisCodes = DiagnosisUtils.joinIrisCodes(irisCodeList);
            if (!TextUtils.isEmpty(AppUtils2.getConfigUrl(21)) && irisCodeList != null && irisCodeList.size() > 0 && !TextUtils.isEmpty(irisCodes)) {
                String finalLinkForRepaiDefaultDevice = String.format(AppUtils2.getConfigUrl(21), new Object[]{this.deviceInfo.getSerial(), irisCodes});
                com.orhanobut.logger.Logger.d((Object) ("finalLinkForRepaiDefaultDevice " + finalLinkForRepaiDefaultDevice));
                this.context.startActivity(WebViewActivity.createIntent(this.context, finalLinkForRepaiDefaultDevice, "", "", false, false, false, false, false));
            }
        } else if (!TextUtils.isEmpty(AppUtils2.getConfigUrl(19))) {
            String finalLinkForRepaiDefaultDevice2 = String.format(AppUtils2.getConfigUrl(19), new Object[]{this.deviceInfo.getSerial()});
            this.context.startActivity(WebViewActivity.createIntent(this.context, finalLinkForRepaiDefaultDevice2, "", "", false, false, false, false, false));
        }
    }

    /**
     * Matching is case-insensitive on substrings, and the order of the checks matters. "Boot
     * Custom" yields the boot-initiated and custom labels. "Remote Full" yields the
     * remote-initiated and full labels. A plain "Custom Full" matches custom first. A null, empty
     * or unmatched type returns "".
     */
    public String getEventTypeLabel(String eventType) {
        if (!TextUtils.isEmpty(eventType)) {
            if (eventType.toLowerCase().contains("boot") && eventType.toLowerCase().contains("custom")) {
                eventType = this.context.getString(R.string.boot_initiated) + " " + this.context.getString(R.string.custom_diagnosis);
            } else if (eventType.toLowerCase().contains("boot") && eventType.toLowerCase().contains("full")) {
                eventType = this.context.getString(R.string.boot_initiated) + " " + this.context.getString(R.string.full_diagnosis);
            } else if (eventType.toLowerCase().contains("remote") && eventType.toLowerCase().contains("custom")) {
                eventType = this.context.getString(R.string.remot_initiated) + " " + this.context.getString(R.string.custom_diagnosis);
            } else if (eventType.toLowerCase().contains("remote") && eventType.toLowerCase().contains("full")) {
                eventType = this.context.getString(R.string.remot_initiated) + " " + this.context.getString(R.string.full_diagnosis);
            } else if (eventType.toLowerCase().contains("custom")) {
                eventType = this.context.getString(R.string.custom_diagnosis);
            } else if (eventType.toLowerCase().contains("full")) {
                eventType = this.context.getString(R.string.full_diagnosis);
            } else {
                eventType = "";
            }
        } else {
            eventType = "";
        }
        return eventType;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so it must agree with what has been reported to
        // the RecyclerView.
        return this.diagnosisList.size();
    }
}
