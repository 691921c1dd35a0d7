/*
 * Wires eight providers into an InvoiceActivity: the constructor or the static create method
 * stores them, and each injectMembers call invokes get on every provider and writes the results
 * into the activity's fields one after another. Two Dialog providers feed two different fields.
 * The activity context is not written as a field here but handed, as a provider, to
 * ActivityInjector just before the presenter is set.
 */
package alrelio.android.consumer.payment.invoice;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills the injectable fields of InvoiceActivity from providers. It holds two separate Context
 * providers: context and activityContext.
 */
public final class InvoiceActivity_MembersInjector
    implements MembersInjector<InvoiceActivity> {
  private final Provider<Dialog> dialog;

  private final Provider<Context> context;

  private final Provider<BottomSheetLayout> bottomSheet;

  /**
   * Despite its name, this provider's value goes into the activity's bottomSheetDialog field, not
   * a field called errorDialog.
   */
  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<Context> activityContext;

  private final Provider<InvoicePresenter> presenter;

  public InvoiceActivity_MembersInjector(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext,
      Provider<InvoicePresenter> presenter) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException on the first injectMembers call.
    assert dialog != null;
    this.dialog = dialog;
    assert context != null;
    this.context = context;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert errorDialog != null;
    this.errorDialog = errorDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert activityContext != null;
    this.activityContext = activityContext;
    assert presenter != null;
    this.presenter = presenter;
  }

  /**
   * Static entry point that just forwards to the constructor in the same argument order, so
   * swapping two same-typed arguments (the two Dialog or the two Context providers) would silently
   * swap which fields they fill.
   */
  public static MembersInjector<InvoiceActivity> create(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext,
      Provider<InvoicePresenter> presenter) {
    return new InvoiceActivity_MembersInjector(
        dialog,
        context,
        bottomSheet,
        errorDialog,
        dataManager,
        cleverTapTracker,
        activityContext,
        presenter);
  }

  @Override
  public void injectMembers(InvoiceActivity instance) {
    // A null activity is rejected before any provider is read, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // This takes the activityContext provider itself, not its value. It runs after the other fields are
    // set and before the presenter is assigned, so presenter is not yet set while it runs.
    ActivityInjector.injectContext(instance, activityContext);
    instance.presenter = presenter.get();
  }
}
