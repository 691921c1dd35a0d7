package alrelio.android.consumer.common;

/**
 * Marks a screen part that the home flow shares between its screens.
 */
public interface CommonView {
}
