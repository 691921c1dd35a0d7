/*
 * Holds one diagnosis test step: its id, name, numeric and display status, a typed event payload,
 * a config entry looked up at construction, and a nested list of sub-features kept in sensors. The
 * same object also carries views for that step, which ButterKnife fills from a ViewGroup through
 * setViewGroupAndBind. Every view may be absent, so the helper setters check for null before
 * touching one. The state travels between components as a Parcel: the Parcel constructor must read
 * exactly what writeToParcel writes, in the same order, starting with the superclass fields.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import oppo.consumer.android.R;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.util.DiagnosisUtils;

/**
 * T is the event payload type; it must be Parcelable because writeToParcel writes it with
 * writeParcelable.
 */
public class DiagnosisFeature<T extends Parcelable> extends DiagnoseResultTesting implements Parcelable {
    /**
     * Uses the raw type, so unparcelled features come back with an unchecked event type; the
     * constructor also reads the nested sensors list with this creator.
     */
    public static final Parcelable.Creator<DiagnosisFeature> CREATOR = new Parcelable.Creator<DiagnosisFeature>() {
        @Override
        public DiagnosisFeature createFromParcel(Parcel in) {
            return new DiagnosisFeature(in);
        }

        @Override
        public DiagnosisFeature[] newArray(int size) {
            return new DiagnosisFeature[size];
        }
    };

    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isEarpieceSpeaker = false;

    /**
     * Bound fields are package-private so DiagnosisFeature_ViewBinding can assign them; any of
     * them is null when the bound layout has no view with that id.
     */
    @BindView(R.id.tvFeatureSkip)
    TextView tvFeatureSkip;
    @BindView(R.id.vfeatureStatus)
    View vfeatureStatus;
    @BindView(R.id.tvFeatureName)
    TextView tvFeatureName;
    @BindView(R.id.tvFeatureStatus)
    TextView tvFeatureStatus;
    @BindView(R.id.llFeatureDetails)
    LinearLayout llFeatureDetails;
    @BindView(R.id.rlfeatureNameStatus)
    RelativeLayout rlFeatureNameStatus;
    @BindView(R.id.ivFeatureImage)
    ImageView ivFeatureImage;
    @BindView(R.id.ivFeatureIcon)
    ImageView ivIconImage;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.rlRecordingRed)
    RelativeLayout rlRecordingRed;
    @BindView(R.id.llInfoDetails)
    LinearLayout llInfoDetails;
    @BindView(R.id.rvEventInfo)
    RecyclerView rvFeatureInfo;
    @BindView(R.id.tvCompletionHeaderBottom)
    TextView tvCompletionHeaderBottom;
    @BindView(R.id.llFeatureLoader)
    LinearLayout llFeatureLoader;
    @BindView(R.id.tvRecordingRed)
    TextView tvRecordingRed;

    /**
     * Neither this group nor the view fields are parcelled, so an unparcelled feature has no views
     * until setViewGroupAndBind is called again.
     */
    private ViewGroup baseViewGroup;
    /**
     * Layout resource id; it stays 0 when the no-arg or three-argument constructor is used.
     */
    private int layourRes;
    private int id;
    private String name;
    private String displayStatus;
    private int status;

    private T event;

    private DiagnosisConfigEvent diagnosisConfigEvent;

    private static final float ALPHA_FULL = 1.0f;
    /**
     * Defaults to true; when false, setUpViewVisibility refuses to show the skip view.
     */
    private boolean isSkippable = true;

    /**
     * Only the sensors list is set up here; id, name, event and the config entry keep their
     * defaults, so updateFeatureNameFromConfig has no text to show until a name is set.
     */
    public DiagnosisFeature() {
        sensors = new ArrayList<>();
    }

    public DiagnosisFeature(int id, String name, T event) {
        this.id = id;
        this.name = name;
        this.event = event;
        sensors = new ArrayList<>();
        // The lookup runs after id, name and event are assigned, so those are in place when this
        // object is passed in.
        diagnosisConfigEvent = DiagnosisUtils.getFeatureConfig(this);
    }

    public DiagnosisFeature(int id, String name, T event, int layouRes) {
        this.id = id;
        this.name = name;
        this.event = event;
        sensors = new ArrayList<>();
        diagnosisConfigEvent = DiagnosisUtils.getFeatureConfig(this);
        // Assigned after the config lookup, so layourRes is still 0 while getFeatureConfig runs.
        layourRes = layouRes;
    }

    /**
     * Each read mirrors one write in writeToParcel; adding a field means adding it at the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    protected DiagnosisFeature(Parcel in) {
        super(in);
        isEarpieceSpeaker = in.readByte() != 0;
        layourRes = in.readInt();
        id = in.readInt();
        name = in.readString();
        status = in.readInt();
        displayStatus = in.readString();
        // The event's class is written ahead of it so its class loader can read it back
        event = (T) in.readParcelable(((Class) in.readSerializable()).getClassLoader());
        diagnosisConfigEvent = in.readParcelable(DiagnosisConfigEvent.class.getClassLoader());
        // Each nested sensor is rebuilt through CREATOR, and so through this same constructor.
        sensors = in.createTypedArrayList(CREATOR);
        isSkippable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first because the Parcel constructor calls super(in) before
        // reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isEarpieceSpeaker ? 1 : 0));
        dest.writeInt(layourRes);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(displayStatus);
        // The event must be non-null here, because its class is written ahead of it so the reader
        // can pick the right class loader.
        dest.writeSerializable(event.getClass());
        dest.writeParcelable(event, flags);
        dest.writeParcelable(diagnosisConfigEvent, flags);
        // writeTypedList calls each sensor's own writeToParcel, so nested features are written
        // recursively in the same layout.
        dest.writeTypedList(sensors);
        dest.writeByte((byte) (isSkippable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEarpieceSpeaker() {
        return isEarpieceSpeaker;
    }

    public void setEarpieceSpeaker(boolean isEarPiceSpeaker) {
        this.isEarpieceSpeaker = isEarPiceSpeaker;
    }

    public int getLayourRes() {
        return layourRes;
    }

    public void setLayourRes(int layourRes) {
        this.layourRes = layourRes;
    }

    public LinearLayout getLlInfoDetails() {
        return llInfoDetails;
    }

    public void setLlInfoDetails(LinearLayout llInfoDetails) {
        this.llInfoDetails = llInfoDetails;
    }

    public TextView getTvCompletionHeaderBottom() {
        return tvCompletionHeaderBottom;
    }

    public void setTvCompletionHeaderBottom(TextView tvCompletionHeaderBottom) {
        this.tvCompletionHeaderBottom = tvCompletionHeaderBottom;
    }

    public RelativeLayout getRlRecordingRed() {
        return rlRecordingRed;
    }

    public void setRlRecordingRed(RelativeLayout rlRecordingRed) {
        this.rlRecordingRed = rlRecordingRed;
    }

    public TextView getTvRecordingRed() {
        return tvRecordingRed;
    }

    public void setTvRecordingRed(TextView tvRecordingRed) {
        this.tvRecordingRed = tvRecordingRed;
    }

    public static Creator<DiagnosisFeature> getCREATOR() {
        return CREATOR;
    }

    /**
     * Sub-features of this step; each non-Parcel constructor starts it as an empty list.
     */
    private ArrayList<DiagnosisFeature> sensors;

    public ArrayList<DiagnosisFeature> getSensors() {
        return sensors;
    }

    public void setSensors(ArrayList<DiagnosisFeature> sensors) {
        this.sensors = sensors;
    }

    /**
     * Must be called before any view getter returns a view; ButterKnife finds the generated
     * DiagnosisFeature_ViewBinding and fills the bound fields from this group.
     */
    public void setViewGroupAndBind(ViewGroup viewGroup) {
        this.baseViewGroup = viewGroup;
        ButterKnife.bind(this, baseViewGroup);
    }

    public LinearLayout getLlFeatureLoader() {
        return llFeatureLoader;
    }

    public void setLlFeatureLoader(LinearLayout llFeatureLoader) {
        this.llFeatureLoader = llFeatureLoader;
    }

    /**
     * Returns null whenever ManufacturerChecks.hideFeatureSkip is set, even if the view was bound,
     * so callers that null-check the result leave the skip view untouched.
     */
    public TextView getTvFeatureSkip() {
        if (ManufacturerChecks.hideFeatureSkip) {
            return null;
        }
        return tvFeatureSkip;
    }

    public void setTvFeatureSkip(TextView tvFeatureSkip) {
        this.tvFeatureSkip = tvFeatureSkip;
    }

    public View getVfeatureStatus() {
        return vfeatureStatus;
    }

    public void setVfeatureStatus(View vfeatureStatus) {
        this.vfeatureStatus = vfeatureStatus;
    }

    public TextView getTvFeatureStatus() {
        return tvFeatureStatus;
    }

    public void setTvFeatureStatus(TextView tvFeatureStatus) {
        this.tvFeatureStatus = tvFeatureStatus;
    }

    public LinearLayout getLlFeatureDetails() {
        return llFeatureDetails;
    }

    public void setLlFeatureDetails(LinearLayout llFeatureDetails) {
        this.llFeatureDetails = llFeatureDetails;
    }

    public ImageView getIvFeatureImage() {
        return ivFeatureImage;
    }

    public void setIvFeatureImage(ImageView ivFeatureImage) {
        this.ivFeatureImage = ivFeatureImage;
    }

    public Button getBtnDone() {
        return btnDone;
    }

    public void setBtnDone(Button btnDone) {
        this.btnDone = btnDone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public ImageView getIvIconImage() {
        return ivIconImage;
    }

    public void setIvIconImage(ImageView ivIconImage) {
        this.ivIconImage = ivIconImage;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public RelativeLayout getRlFeatureNameStatus() {
        return rlFeatureNameStatus;
    }

    public void setRlFeatureNameStatus(RelativeLayout rlFeatureNameStatus) {
        this.rlFeatureNameStatus = rlFeatureNameStatus;
    }

    /**
     * Sets full opacity on the icon and on the name/status container, skipping either one that was
     * not bound.
     */
    public void setFeatureActive() {
        if (getIvIconImage() != null)
            getIvIconImage().setAlpha(ALPHA_FULL);
        if (getRlFeatureNameStatus() != null)
            getRlFeatureNameStatus().setAlpha(ALPHA_FULL);
    }

    public T getEvent() {
        return event;
    }

    public void setEvent(T event) {
        this.event = event;
    }

    public DiagnosisConfigEvent getDiagnosisConfigEvent() {
        return diagnosisConfigEvent;
    }

    public void setDiagnosisConfigEvent(DiagnosisConfigEvent diagnosisConfigEvent) {
        this.diagnosisConfigEvent = diagnosisConfigEvent;
    }

    public RecyclerView getRvFeatureInfo() {
        return rvFeatureInfo;
    }

    public void setRvFeatureInfo(RecyclerView rvFeatureInfo) {
        this.rvFeatureInfo = rvFeatureInfo;
    }

    public ViewGroup getBaseViewGroup() {
        return baseViewGroup;
    }

    public void setBaseViewGroup(ViewGroup baseViewGroup) {
        this.baseViewGroup = baseViewGroup;
    }

    /**
     * For example, passing the bound skip view with View.VISIBLE while isSkippable is false
     * returns without changing anything, while View.GONE is still applied; any other view is
     * changed as requested. The check reads the field directly, not getTvFeatureSkip, so it
     * applies even when that getter would hide the view.
     */
    public void setUpViewVisibility(View view, int visible) {
        if (view != null) {
            if (tvFeatureSkip != null && view.getId() == tvFeatureSkip.getId() && visible == View.VISIBLE && !isSkippable)
                return;
            view.setVisibility(visible);
        }
    }

    /**
     * Does nothing when the layout had no done button.
     */
    public void setBtnDoneText(String text) {
        if (getBtnDone() != null) {
            getBtnDone().setText(text);
        }
    }

    public void setTextViewString(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextViewColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public TextView getTvFeatureName() {
        return tvFeatureName;
    }

    public void setTvFeatureName(TextView tvFeatureName) {
        this.tvFeatureName = tvFeatureName;
    }

    /**
     * Prefers the display name from the config entry and falls back to the plain name only when
     * there is no config entry; nothing happens if the name view is not bound.
     */
    public void updateFeatureNameFromConfig() {
        if (diagnosisConfigEvent != null && tvFeatureName != null) {
            tvFeatureName.setText(diagnosisConfigEvent.getDisplayName());
        } else if (tvFeatureName != null) {
            tvFeatureName.setText(name);
        }
    }

    public boolean isSkippable() {
        return isSkippable;
    }

    public void setSkippable(boolean skippable) {
        isSkippable = skippable;
    }
}
