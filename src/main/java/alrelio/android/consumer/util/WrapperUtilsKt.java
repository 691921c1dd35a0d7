package alrelio.android.consumer.util;

import java.util.ArrayList;

/**
 * Java name for AlrelioUtilsKt.wrapNonNull.
 */
public final class WrapperUtilsKt {

    private WrapperUtilsKt() {
    }

    public static <T> ArrayList<T> wrapNonNull(T element) {
        return AlrelioUtilsKt.wrapNonNull(element);
    }
}
