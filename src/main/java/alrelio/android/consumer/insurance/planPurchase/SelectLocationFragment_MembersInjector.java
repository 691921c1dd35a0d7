/*
 * Sets the image loader, location presenter and session fields of a SelectLocationFragment from
 * three providers, reading each provider once per injection.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.data.DataManager;

public final class SelectLocationFragment_MembersInjector
    implements MembersInjector<SelectLocationFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<LocationPresenter> presenterProvider;

  private final Provider<DataManager> sessionProvider;

  public SelectLocationFragment_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<LocationPresenter> presenterProvider,
      Provider<DataManager> sessionProvider) {
    // These checks run only when Java assertions are enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SelectLocationFragment> create(
      Provider<Picasso> picassoProvider,
      Provider<LocationPresenter> presenterProvider,
      Provider<DataManager> sessionProvider) {
    return new SelectLocationFragment_MembersInjector(
        picassoProvider, presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(SelectLocationFragment instance) {
    if (instance == null) {
      // A null fragment throws before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    // Each injection calls get again, so the fragment holds whatever presenter the provider
    // returns at that moment.
    instance.presenter = presenterProvider.get();
    instance.dataManager = sessionProvider.get();
  }
}
