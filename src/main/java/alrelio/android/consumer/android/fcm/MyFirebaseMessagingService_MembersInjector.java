/*
 * Sets the dataManager field of MyFirebaseMessagingService from a Provider. create returns a new
 * injector for the given provider. A null instance raises NullPointerException before any field is
 * touched.
 */
package alrelio.android.consumer.android.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.data.DataManager;

public final class MyFirebaseMessagingService_MembersInjector
		implements MembersInjector<MyFirebaseMessagingService> {
	private final Provider<DataManager> dataManagerProvider;

	public MyFirebaseMessagingService_MembersInjector(Provider<DataManager> dataManagerProvider) {
		assert dataManagerProvider != null;
		this.dataManagerProvider = dataManagerProvider;
	}

	public static MembersInjector<MyFirebaseMessagingService> create(
			Provider<DataManager> dataManagerProvider) {
		return new MyFirebaseMessagingService_MembersInjector(dataManagerProvider);
	}

	@Override
	public void injectMembers(MyFirebaseMessagingService instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider is queried on each injection, so its scope decides whether instances share
		// one DataManager.
		instance.dataManager = dataManagerProvider.get();
	}
}
