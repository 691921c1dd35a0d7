/*
 * Supplies a RecyclerView with one row per ServiceCenter in the list it was given, inflating
 * item_service_center and giving every new holder the same listener, clickable flag and callback.
 * Binding passes the list size along with the position so the holder can spot the last row. The
 * list is kept by reference, so row count and content follow whatever that list holds when the
 * RecyclerView next asks.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class ServiceCenterAdapter extends RecyclerView.Adapter<ServiceCenterVH> {

    private final ArrayList<ServiceCenter> centers;
    private ServiceCenterCallback callback;
    private final boolean clickable;
    private ItemClickListener listener;

    public ServiceCenterAdapter(ArrayList<ServiceCenter> centers, boolean clickable, ItemClickListener listener, ServiceCenterCallback callback) {
        this.centers = centers;
        this.clickable = clickable;
        this.listener = listener;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ServiceCenterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_center, parent, false);
        // Holders share these three values, so every row in one adapter behaves the same way.
        return new ServiceCenterVH(view, listener, clickable, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceCenterVH holder, int position) {
        ServiceCenter center = centers.get(position);
        // The three-argument bind is used because the holder's two-argument override does nothing;
        // the size lets it hide the divider on the last row.
        holder.bind(center, centers.size(), position);
    }

    @Override
    public int getItemCount() {
        return centers.size();
    }

    // ================================================================================
    // Public Interface
    // ================================================================================
    public interface ServiceCenterCallback {

        /**
         * Called by the holder when the directions button is tapped; nothing happens if the
         * adapter was given a null callback.
         */
        void onDirectionsRequested(ServiceCenter serviceCenter);

        /**
         * Called by the holder when the call button is tapped; like directions, it is skipped when
         * the callback is null.
         */
        void onCallRequested(ServiceCenter serviceCenter);
    }
}
