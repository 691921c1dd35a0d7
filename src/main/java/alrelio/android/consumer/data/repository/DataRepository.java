package alrelio.android.consumer.data.repository;

import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * The app's one entry to backend data: every ConsumerApi call, answered by the web service or,
 * where it keeps a copy, by the device's own store.
 * @see alrelio.android.consumer.data.remote.ConsumerApiDelegate
 */
public interface DataRepository extends ConsumerApi {
}
