package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.OnItemClickListener;

/**
 * A chain of device fields as DeviceFieldFactory builds it: each call is handled by the field it
 * names or passed on to the next link, and EmptyDecorator ends the chain.
 */
public interface DecoratorParent {

    /**
     * Adds the views of the whole chain to the layout, innermost link first.
     */
    void addTo(ViewGroup layout);

    /**
     * The values of every field in the chain, keyed by field name.
     */
    HashMap<String, Object> getValues();

    /**
     * Validates every field in the chain and shows the error of each invalid one.
     */
    boolean isValid();

    /**
     * Like isValid, but shows no errors.
     */
    boolean isSubtreeValid();

    void setFieldVisibility(String field, int visibility);

    void setFieldOptions(String field, ArrayList<String> options);

    void setFieldAdapter(String field, OnItemClickListener adapter);
}
