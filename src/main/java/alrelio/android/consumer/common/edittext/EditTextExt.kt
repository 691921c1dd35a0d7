package alrelio.android.consumer.common.edittext

import android.widget.EditText

/**
 * Shows the prefix followed by the text, with the cursor at the end.
 */
fun EditText.setTextWithPrefix(prefix: String, text: String) {
    setText(prefix + text)
    setSelection(length())
}

/**
 * The field's text without the prefix (wherever an edit left it) and without surrounding blanks.
 */
fun EditText.getTextWithoutPrefix(prefix: String): String {
    val value = text?.toString() ?: ""
    if (prefix.isEmpty() || value.contains(prefix)) {
        return (if (prefix.isEmpty()) value else value.replace(prefix, "")).trim()
    }
    val remnant = prefix.indices.map { prefix.removeRange(it, it + 1) }.firstOrNull { value.startsWith(it) }
    return (if (remnant == null) value else value.removePrefix(remnant)).trim()
}
