/*
 * Turns a list of field models into a decorator chain. Fields are sorted editable first, a divider
 * may be inserted at the boundary, and each field is wrapped around the chain built so far,
 * starting from an EmptyDecorator. The returned object is the outermost link, built from the last
 * field in the sorted list. Because addTo adds inner links first, the views still appear in list
 * order. The caller's list is sorted, and may gain a divider, in place.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.AutoCompleteTextField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.BoolField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.ClickableField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DateField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DividerFieldDecorator;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.TextField;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class DeviceFieldFactory {


    /**
     * To Handle Order Fields
     * But it internally checks isEditable fields Prior to not Editable
     */

    private static final Comparator<DeviceDetailField> editableFirst = (o1, o2) -> compareEditable(o1, o2);

    private static int compareEditable(DeviceDetailField o1, DeviceDetailField o2) {
        // The arguments are reversed so that true sorts before false. For example, editable A
        // against read-only B gives Boolean.compare(false, true) = -1, which places A first.
        return Boolean.compare(o2.isEditable(), o1.isEditable());
    }


    public static DecoratorParent createFields(
            BaseActivity activity,
            List<DeviceDetailField> fields,
            FieldChangeListener callback,
            boolean readOnly,
            boolean checkMandatory,
            boolean insertDivider
    ) {

        // Collections.sort is stable, so fields keep their incoming order within the editable
        // group and within the read-only group.
        Collections.sort(fields, editableFirst);
        if (insertDivider) insertDividerAfterEditable(fields);
        DecoratorParent stream = new EmptyDecorator();

        for (DeviceDetailField field : fields) {
            // A field whose construction throws, including one with a null type that the switch
            // rejects, is logged and skipped. The chain built so far carries on unchanged.
            try {
                stream = createField(
                        field,
                        stream,
                        activity,
                        callback,
                        readOnly,
                        checkMandatory
                );
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
            }
        }
        return stream;
    }

    private static DecoratorParent createField(
            DeviceDetailField field,
            DecoratorParent parent,
            BaseActivity context,
            FieldChangeListener callback,
            boolean isReadOnly,
            boolean isFieldOptional
    ) {
        // checkMandatory from createFields arrives here as isFieldOptional. A type not listed
        // returns the parent unchanged, which drops that field from the chain without an error.
        switch (field.getType()) {
            case "Text":
            case "Number":
            case "Numeric":
            case "AlphaNumeric":
            case "Regex":
                return new TextField(field, parent, context, callback, isReadOnly, isFieldOptional);
            case "Date":
                return new DateField(field, parent, context, callback, isReadOnly, isFieldOptional,context.getSupportFragmentManager());
            case "Bool":
                return new BoolField(field,parent,context,callback,isReadOnly,isFieldOptional);
            case "Divider":
                return new DividerFieldDecorator(field,parent,context,callback,isReadOnly,isFieldOptional);
            case "AutoComplete":
                return new AutoCompleteTextField(field,parent,context,callback,isReadOnly,isFieldOptional);
            case "Clickable":
                return new ClickableField(field,parent,context,callback,isReadOnly,isFieldOptional);
            default:
                return parent;
        }
    }

    private static void insertDividerAfterEditable(List<DeviceDetailField> fields) {

        // The loop starts at 1 so each step can look at the previous item. The divider goes at the
        // first index where a read-only field follows an editable one. For example, [E, E, R]
        // becomes [E, E, Divider, R], while an all-editable or all-read-only list gets none.
        for (int index = 1; index < fields.size(); index++) {
            com.orhanobut.logger.Logger.d((Object) (fields.get(index).getField() +" isEditable : "+ fields.get(index).isEditable()));
            if (fields.get(index).isEditable() || !fields.get(index - 1).isEditable()) continue;
            DeviceDetailField dividerField = new DeviceDetailField();
            dividerField.setField("Divider");
            dividerField.setType("Divider");
            fields.add(index, dividerField);
            com.orhanobut.logger.Logger.d((Object) ("adding divider at : "+index));
            // Only one divider is added, and breaking right after the insert also stops iteration
            // over the list that just grew.
            break;
        }
    }

}
