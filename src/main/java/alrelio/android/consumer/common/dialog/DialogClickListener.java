package alrelio.android.consumer.common.dialog;

import android.view.View;

/**
 * Told when either button of a ConfirmDialog is tapped; the view tells which.
 */
public interface DialogClickListener extends View.OnClickListener {
}
