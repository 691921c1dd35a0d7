package alrelio.android.consumer.common;

/**
 * Marks a screen part that takes the consumer's actions on a request.
 */
public interface ConsumerActionListener {
}
