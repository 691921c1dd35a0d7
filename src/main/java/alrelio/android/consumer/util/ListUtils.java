package alrelio.android.consumer.util;

import java.util.List;

import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * Java name for AlrelioUtilsKt.toAdapterItems.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<AdapterItem> toAdapterItems(List<T> list) {
        return AlrelioUtilsKt.toAdapterItems(list);
    }
}
