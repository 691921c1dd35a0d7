/*
 * Supplies a GpsCheck built by DiagnosisModule from both a Context and a DataManager, each fetched
 * from its provider on every request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.checks.GpsCheck;

public final class ProvideGpsCheckFactory implements Factory<GpsCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Second input to provideGpsCheck; like the Context provider it is not read until get() runs.
   */
  private final Provider<DataManager> dataProvider;

  public ProvideGpsCheckFactory(
      DiagnosisModule module,
      Provider<Context> contextProvider,
      Provider<DataManager> dataProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public GpsCheck get() {
    // Java evaluates arguments left to right, so the Context is fetched before the DataManager; a
    // null GpsCheck from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGpsCheck(contextProvider.get(), dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GpsCheck> create(
      DiagnosisModule module,
      Provider<Context> contextProvider,
      Provider<DataManager> dataProvider) {
    return new ProvideGpsCheckFactory(module, contextProvider, dataProvider);
  }
}
