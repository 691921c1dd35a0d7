/*
 * Every call is ignored or given a neutral answer, so a chain that reaches this link gains no
 * views, values or errors from it.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.OnItemClickListener;

/**
 * The end of a field chain: it shows nothing, has no values and is always valid.
 */
public class EmptyDecorator implements DecoratorParent {

    @Override
    public void addTo(ViewGroup layout) {
    }

    @Override
    public HashMap<String, Object> getValues() {
        // A new map on each call, so a caller that adds its own values to it shares no state with
        // other callers.
        return new HashMap<>();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isSubtreeValid() {
        return true;
    }

    @Override
    public void setFieldVisibility(String field, int visibility) {
    }

    @Override
    public void setFieldOptions(String field, ArrayList<String> options) {
    }

    @Override
    public void setFieldAdapter(String field, OnItemClickListener adapter) {
    }
}
