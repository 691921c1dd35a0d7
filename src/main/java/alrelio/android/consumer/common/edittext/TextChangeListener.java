package alrelio.android.consumer.common.edittext;

import android.text.TextWatcher;

/**
 * Told of each change of a field's text, after PrefixTextWatcher has kept its prefix in place.
 */
public interface TextChangeListener extends TextWatcher {
}
