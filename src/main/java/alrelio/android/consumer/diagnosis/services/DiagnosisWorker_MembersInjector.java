/*
 * Fills the context, dataManager and resultPoster fields of an existing DiagnosisWorker from three
 * providers. Each injectMembers call asks every provider again, so whether workers share instances
 * depends on how the providers are scoped.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.DiagnosisUploader;

public final class DiagnosisWorker_MembersInjector implements MembersInjector<DiagnosisWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<DiagnosisUploader> diagnosisProvider;

  public DiagnosisWorker_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DataManager> dataProvider,
      Provider<DiagnosisUploader> diagnosisProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert diagnosisProvider != null;
    this.diagnosisProvider = diagnosisProvider;
  }

  public static MembersInjector<DiagnosisWorker> create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataProvider,
      Provider<DiagnosisUploader> diagnosisProvider) {
    return new DiagnosisWorker_MembersInjector(contextProvider, dataProvider, diagnosisProvider);
  }

  @Override
  public void injectMembers(DiagnosisWorker instance) {
    // Injecting into null fails at once with an explicit message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.dataManager = dataProvider.get();
    instance.resultPoster = diagnosisProvider.get();
  }
}
