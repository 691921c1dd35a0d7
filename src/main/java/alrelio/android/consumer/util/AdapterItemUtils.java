package alrelio.android.consumer.util;

import java.util.List;

import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * Java names for the adapter-item functions of AlrelioUtilsKt.
 */
public final class AdapterItemUtils {

    private AdapterItemUtils() {
    }

    public static <T> AdapterItem toAdapterItem(int type, T model) {
        return AlrelioUtilsKt.toAdapterItem(type, model);
    }

    public static List<AdapterItem> toTypedAdapterItems(int type, List<?> list) {
        return AlrelioUtilsKt.toTypedAdapterItems(type, list);
    }
}
