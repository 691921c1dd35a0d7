package alrelio.android.consumer.common.adapters;

/**
 * One row of a list that mixes row kinds: the model to show and the view type that picks its
 * layout and view holder (a layout id or a class-name hash, as the list decides).
 */
public class AdapterItem {

    private final int viewType;
    private final Object data;

    public AdapterItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}
