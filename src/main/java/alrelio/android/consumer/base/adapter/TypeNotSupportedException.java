package alrelio.android.consumer.base.adapter;

/**
 * Thrown when a list is asked for a view type it has no view or holder for.
 */
public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }
}
