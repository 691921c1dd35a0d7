/*
 * Binds the list fragment's RecyclerView and empty-state text by id, each as a required view of
 * the given type, and unbind clears both fields. Calling unbind a second time throws, because the
 * target reference is dropped on the first call.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class ServiceLocationsListFragment_ViewBinding implements Unbinder {
    private ServiceLocationsListFragment target;

    public ServiceLocationsListFragment_ViewBinding(ServiceLocationsListFragment target, View source) {
        this.target = target;

        target.rvServiceCenters = Utils.findRequiredViewAsType(source, R.id.rvServiceCenters, "field 'rvServiceCenters'", RecyclerView.class);
        target.tvNoServiceCenters = Utils.findRequiredViewAsType(source, R.id.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceLocationsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServiceCenters = null;
        target.tvNoServiceCenters = null;
    }
}
