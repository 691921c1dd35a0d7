package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsContract;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceFieldFactory;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.RxEventBus;

/**
 * The device details tab: the product's tag, unique IDs, model number and warranty as a chain of
 * device fields. The button switches to edit mode and then saves the changed values.
 */
public class DynamicDeviceInfoFragment extends DeviceInfoFragment implements FieldChangeListener {

    /**
     * The screen hosting the tab: it hands over the product, hears of edit mode and of saves, and
     * shows the progress while one runs.
     */
    public interface DeviceInfoListener extends DeviceDetailsContract.DeviceDetailsListener {
        ConsumerProduct getConsumerProduct();

        void setEditMode(boolean isEditMode);
    }

    @BindView(R.id.llDeviceFields)
    LinearLayout llDeviceFields;
    @BindView(R.id.btnSaveDetails)
    Button btnSaveDetails;

    private DeviceInfoListener listener;
    private ConsumerProduct consumerProduct;
    private DecoratorParent fields;
    private ArrayList<String> modelNames;
    private boolean isEditMode;
    private boolean isReadOnly;
    private boolean checkMandatory;
    private boolean insertDivider;
    private boolean closeOnSave;

    /**
     * isReadOnly keeps every field locked even in edit mode; checkMandatory lets fields be
     * mandatory; insertDivider separates editable from fixed fields; closeOnSave finishes the host
     * screen after a save.
     */
    public static DynamicDeviceInfoFragment newInstance(boolean isEditMode, boolean isReadOnly,
                                                        boolean checkMandatory, boolean insertDivider,
                                                        boolean closeOnSave) {
        DynamicDeviceInfoFragment fragment = new DynamicDeviceInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("IsEditMode", isEditMode);
        args.putBoolean("IsReadOnly", isReadOnly);
        args.putBoolean("CheckMandatory", checkMandatory);
        args.putBoolean("InsertDivider", insertDivider);
        args.putBoolean("CloseOnSave", closeOnSave);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public void setListener(DeviceInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment lost the listener set by the host, which is the activity.
        if (listener == null && getActivity() instanceof DeviceInfoListener) {
            listener = (DeviceInfoListener) getActivity();
        }
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        isEditMode = args.getBoolean("IsEditMode");
        isReadOnly = args.getBoolean("IsReadOnly");
        checkMandatory = args.getBoolean("CheckMandatory");
        insertDivider = args.getBoolean("InsertDivider");
        closeOnSave = args.getBoolean("CloseOnSave");
        consumerProduct = listener == null ? null : listener.getConsumerProduct();
        if (consumerProduct == null) return;
        showFields();
        if (consumerProduct.isShowModelNumber() && consumerProduct.getProductID() != 0) {
            presenter.loadModelName(consumerProduct.getProductID());
        }
    }

    private void showFields() {
        llDeviceFields.removeAllViews();
        // The factory's "readOnly" flag is the one that lets an editable field take input.
        fields = DeviceFieldFactory.createFields(getHostActivity(), buildFields(),
                this, isEditMode && !isReadOnly, checkMandatory, insertDivider);
        fields.addTo(llDeviceFields);
        fields.setFieldOptions("ModelNo", modelNames);
        btnSaveDetails.setText(isEditMode ? R.string.save : R.string.edit);
        btnSaveDetails.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
    }

    /**
     * Fields are named by the keys the update sends. Unique IDs stay editable only while empty;
     * phones (subcategory 12) have two IMEIs, other devices a serial number.
     */
    private List<DeviceDetailField> buildFields() {
        List<DeviceDetailField> list = new ArrayList<>();
        list.add(createField("TagName", DeviceDetailField.REGEX, getString(R.string.tag_name),
                consumerProduct.getTagName(), true));
        if (consumerProduct.getProductSubCategoryID() == 12) {
            list.add(createField("ProductUniqueID", DeviceDetailField.NUMERIC, getString(R.string.imei_1),
                    consumerProduct.getProductUniqueID(), TextUtils.isEmpty(consumerProduct.getProductUniqueID())));
            list.add(createField("AlternateUniqueKey", DeviceDetailField.NUMERIC, getString(R.string.imei_2),
                    consumerProduct.getAlternateUniqueKey(), TextUtils.isEmpty(consumerProduct.getAlternateUniqueKey())));
        } else {
            list.add(createField("DownloadedDeviceUniqueKey", DeviceDetailField.ALPHANUMERIC,
                    getString(R.string.serial_number), consumerProduct.getDownloadedDeviceUniqueKey(),
                    TextUtils.isEmpty(consumerProduct.getDownloadedDeviceUniqueKey())));
        }
        if (consumerProduct.isShowModelNumber()) {
            list.add(createField("ModelNo", DeviceDetailField.AUTOCOMPLETE, getString(R.string.model_number),
                    consumerProduct.getModelNo(), true));
        }
        DeviceDetailField warranty = createField("IsUnderWarranty", DeviceDetailField.BOOL,
                getString(R.string.is_your_deivce_in_warranty),
                String.valueOf(consumerProduct.IsUnderWarranty()), true);
        warranty.setPlaceHolderText(getString(consumerProduct.IsUnderWarranty()
                ? R.string.device_in_warranty : R.string.device_not_in_warranty));
        list.add(warranty);
        DeviceDetailField warrantyTill = createField("WarrantyTill", DeviceDetailField.DATE,
                getString(R.string.device_in_warranty_till), consumerProduct.getWarrantyTill(), true);
        warrantyTill.setFutureDateAllowed(true);
        list.add(warrantyTill);
        return list;
    }

    private DeviceDetailField createField(String name, String type, String title, String value, boolean editable) {
        DeviceDetailField field = new DeviceDetailField();
        field.setField(name);
        field.setType(type);
        field.setDisplayText(title);
        field.setValue(value);
        field.setEditable(editable);
        return field;
    }

    /**
     * In view mode the button opens edit mode. In edit mode it saves the changed values, or only
     * leaves edit mode when nothing changed.
     */
    @OnClick(R.id.btnSaveDetails)
    public void saveDetails() {
        if (fields == null) return;
        if (!isEditMode) {
            setEditMode(true);
            return;
        }
        if (!fields.isValid()) return;
        HashMap<String, Object> values = fields.getValues();
        if (values.isEmpty()) {
            setEditMode(false);
            return;
        }
        hideKeyboard();
        presenter.updateConsumerProduct(consumerProduct, values);
    }

    private void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if (listener != null) listener.setEditMode(isEditMode);
        showFields();
    }

    @Override
    public void onFieldValueChanged() {
        btnSaveDetails.setEnabled(fields == null || fields.isSubtreeValid());
    }

    /**
     * The presenter calls this when a request starts.
     */
    @Override
    public void hideLoading() {
        if (listener != null) listener.setLoading(true);
    }

    /**
     * The presenter calls this when a request ends, whatever its outcome.
     */
    @Override
    public void clearUserSession() {
        if (listener != null) listener.setLoading(false);
    }

    @Override
    public void showModelNames(ArrayList<String> modelNames) {
        this.modelNames = modelNames;
        if (fields != null) fields.setFieldOptions("ModelNo", modelNames);
    }

    /**
     * The saved product goes to the host screen and to the other screens listening on the bus.
     */
    @Override
    public void showProduct(ConsumerProduct product) {
        if (product != null) {
            consumerProduct = product;
            RxEventBus.emit("deviceUpdatedWithDetails", product);
            if (listener != null) listener.onProductSelected(product);
        }
        setEditMode(false);
        if (closeOnSave) finishActivity();
    }
}
