/*
 * Creates a new ActionsAdapter on every get() call. The Picasso instance comes from the stored
 * provider and goes into the constructor. The stored MembersInjector then runs on the new object
 * before it is returned. DaggerHomeComponent uses create() as the entry point.
 */
package alrelio.android.consumer.home;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ActionsAdapterFactory implements Factory<ActionsAdapter> {
  private final MembersInjector<ActionsAdapter> membersInjector;

  private final Provider<Picasso> picassoProvider;

  public ActionsAdapterFactory(
      MembersInjector<ActionsAdapter> membersInjector, Provider<Picasso> picassoProvider) {
    // The asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ActionsAdapter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ActionsAdapter(picassoProvider.get()));
  }

  public static Factory<ActionsAdapter> create(
      MembersInjector<ActionsAdapter> membersInjector, Provider<Picasso> picassoProvider) {
    return new ActionsAdapterFactory(membersInjector, picassoProvider);
  }
}
