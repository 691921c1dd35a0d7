/*
 * Declares a mutable list of service centers: read the whole list, append, insert at an index,
 * remove one entry, and read a second, selected list.
 */
package alrelio.android.consumer.service.serviceCenters;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public interface ServiceCenterStore {

  ArrayList<ServiceCenter> getServiceCenters();

  void addServiceCenter(ServiceCenter serviceCenter);

  void insertServiceCenter(ServiceCenter serviceCenter, int position);

  void removeServiceCenter(ServiceCenter serviceCenter);

  ArrayList<ServiceCenter> getSelectedServiceCenters();
}
