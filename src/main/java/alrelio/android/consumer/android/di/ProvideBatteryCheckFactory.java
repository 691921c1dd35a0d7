/*
 * Supplies a BatteryCheck by handing the Context from its provider to
 * DiagnosisModule.provideBatteryCheck, which reads feature key 3 from the module's map. Each get()
 * builds a new check tied to the module's single view.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.BatteryCheck;

public final class ProvideBatteryCheckFactory implements Factory<BatteryCheck> {
  private final DiagnosisModule diagnosisModule;

  private final Provider<Context> context;

  public ProvideBatteryCheckFactory(DiagnosisModule diagnosisModule, Provider<Context> context) {
    assert diagnosisModule != null;
    this.diagnosisModule = diagnosisModule;
    assert context != null;
    this.context = context;
  }

  @Override
  public BatteryCheck get() {
    return provideBatteryCheck();
  }

  public BatteryCheck provideBatteryCheck() {
    // The module always uses new, so this null check cannot trigger. A missing key 3 still yields
    // a check built with a null feature rather than an exception here.
    return Preconditions.checkNotNull(
        diagnosisModule.provideBatteryCheck(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BatteryCheck> create(
      DiagnosisModule diagnosisModule, Provider<Context> context) {
    return new ProvideBatteryCheckFactory(diagnosisModule, context);
  }
}
