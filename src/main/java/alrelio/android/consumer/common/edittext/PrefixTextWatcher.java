package alrelio.android.consumer.common.edittext;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a fixed prefix, such as a currency symbol, at the start of a field: an edit that removes
 * or splits it puts it back before the typed text. Every change is passed on to the listener.
 */
public class PrefixTextWatcher implements TextChangeListener {

    private final EditText editText;
    private final String prefix;
    private final TextChangeListener listener;
    private boolean restoring;

    public PrefixTextWatcher(EditText editText, String prefix, TextChangeListener listener) {
        this.editText = editText;
        this.prefix = prefix == null ? "" : prefix;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!restoring && !s.toString().startsWith(prefix)) {
            restoring = true;
            EditTextExtKt.setTextWithPrefix(editText, prefix,
                    EditTextExtKt.getTextWithoutPrefix(editText, prefix));
            restoring = false;
            return;
        }
        listener.afterTextChanged(s);
    }
}
