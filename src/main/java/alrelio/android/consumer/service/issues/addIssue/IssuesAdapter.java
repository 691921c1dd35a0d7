/*
 * RecyclerView adapter that shows header rows and selectable issue chips from an ItemSource, which
 * owns the items, the rule for disabled issues, the selection limit and the callbacks. Rows of
 * view type 1 become headers, and any other type becomes an issue chip. Tapping a chip flips the
 * Issue's selected flag, keeps selectedCount within the source's limit, and notifies both the
 * adapter and the source. Static helpers measure a chip off screen and find the selected issues in
 * an item list.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.util.FallbackValue;

public class IssuesAdapter extends RecyclerView.Adapter {

    /**
     * Every data lookup in the adapter goes through this interface, so the source decides which
     * items exist, which are disabled and how many may be picked.
     */
    public interface ItemSource {

        int getCount();

        AdapterItem getItem(int position);

        List<AdapterItem> getItems();

        boolean isIssueDisabled(Issue issue);

        void notifyItemToggled(int position);

        Context getContext();

        void setItemSelected(int position, boolean selected);

        int getMaxSelectable();

        void onMaxReached();
    }

    public class HeaderViewHolder extends BaseViewHolder<String> {
        @BindView(android.R.id.text1)
        TextView text1;

        protected HeaderViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener);
            // text1 is used right after super, so the base holder must already have bound the
            // views by then.
            text1.setClickable(false);
        }

        @Override
        public void bind(String title, int position) {
            text1.setText(title);
            // Style and padding are set on every bind, so a recycled view always looks the same.
            text1.setTextAppearance(source.getContext(), R.style.NormalMediumGeneral);
            text1.setPadding(source.getContext().getResources().getDimensionPixelSize(R.dimen._3dp), 0,
                    source.getContext().getResources().getDimensionPixelSize(R.dimen._3dp), 0);
        }
    }

    public class IssueViewHolder extends BaseViewHolder<Issue> {
        @BindView(R.id.llIssue)
        LinearLayout llIssue;
        @BindView(R.id.tvIssue)
        TextView tvIssue;

        protected IssueViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
        }

        @Override
        public void bind(final Issue issue, final int position) {
            // The disabled state is read once per bind and captured by the click listener, so a
            // change in the source's rule only takes effect after the row is bound again.
            final boolean isIssueDisabled = source.isIssueDisabled(issue);
            tvIssue.setText(issue.getDisplayText());
            // A disabled issue is drawn as selected but not enabled, so it looks chosen yet takes
            // no taps.
            tvIssue.setSelected(issue.isSelected() || isIssueDisabled);
            llIssue.setSelected(issue.isSelected() || isIssueDisabled);
            tvIssue.setEnabled(!isIssueDisabled);
            llIssue.setEnabled(!isIssueDisabled);
            // The listener is replaced on each bind, so it uses the current issue and position.
            itemView
                    .setOnClickListener(v -> onItemClicked(isIssueDisabled, issue, position, v));
        }

        /**
         * Example with a limit of 3: with selectedCount at 3, tapping an unselected chip only
         * calls onMaxReached and changes nothing. Tapping a selected chip lowers the count to 2
         * and deselects it.
         */
        private void onItemClicked(boolean isIssueDisabled, Issue issue, int position, View v) {
            if (isIssueDisabled) return;
            if (!issue.isSelected()) {
                if (selectedCount >= source.getMaxSelectable()) {
                    source.onMaxReached();
                    return;
                } else {
                    selectedCount++;
                }
            } else {
                selectedCount--;
            }
            // The flag flips only after the count check, so a refused tap leaves both the count
            // and the issue unchanged.
            issue.setSelected(!issue.isSelected());
            notifyItemChanged(position);
            source.notifyItemToggled(position);
        }

    }

    private ItemSource source;
    /**
     * Starts at 0 and changes only in onItemClicked, so issues that were already selected when
     * supplied are not counted.
     */
    private int selectedCount = 0;

    public IssuesAdapter(ItemSource itemSource) {
        source = itemSource;
    }

    /**
     * Width of one issue chip for the given text, plus the _3dp inset on both sides. For example,
     * a 120px measure with _3dp at 9px returns 138. Both specs are UNSPECIFIED, so
     * widthHint is only a size hint.
     */
    public static int measureItemWidth(Context context, String text, int widthHint) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthHint, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View view = LayoutInflater.from(context).inflate(R.layout.item_issue, null);
        ((TextView) view.findViewById(R.id.tvIssue)).setText(text);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth() + (context.getResources().getDimensionPixelSize(R.dimen._3dp) * 2);
    }

    /**
     * Works like measureItemWidth, but returns the height plus twice the _3dp inset; a 48px
     * measure with _3dp at 9px gives 66.
     */
    public static int measureItemHeight(Context context, String text, int widthHint) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthHint, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View view = LayoutInflater.from(context).inflate(R.layout.item_issue, null);
        ((TextView) view.findViewById(R.id.tvIssue)).setText(text);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight() + (context.getResources().getDimensionPixelSize(R.dimen._3dp) * 2);
    }

    /**
     * Keeps the type-2 items whose Issue is selected, in list order. An empty list yields an empty
     * list, and a null list is not replaced with a fallback here.
     */
    public static List<Issue> getSelectedIssues(ArrayList<AdapterItem> arrayList) {
        // Items are tested by isIssueItemSelected and converted with toIssue.
        return Observable.fromIterable(arrayList).filter(item -> isIssueItemSelected(item))
                .map(item -> toIssue(item)).toList().blockingGet();
    }

    private static boolean isIssueItemSelected(AdapterItem item) {
        // The && short-circuits, so header items, which hold other data, are never cast to Issue.
        return item.getViewType() == 2 && FallbackValue.of(Boolean.valueOf(((Issue) item.getData()).isSelected()), Boolean.valueOf(false)).get().booleanValue();
    }


    private static Issue toIssue(AdapterItem item) {
        return (Issue) item.getData();
    }

    /**
     * Example: a header plus one selected issue leaves one item after the filter, so isEmpty is
     * false and the method returns true.
     */
    public static boolean isAnySelected(List<AdapterItem> list) {
        // An empty ArrayList is given as the fallback value for the list. The result is true when
        // at least one item passes isItemSelected.
        return !((Boolean) Observable.fromIterable((Iterable) FallbackValue.of(list, new ArrayList()).get())
                .filter((Predicate<AdapterItem>) item -> isItemSelected(item))
                .isEmpty().blockingGet()).booleanValue();
    }


    private static boolean isItemSelected(AdapterItem item) {

        return item.getViewType() == 2 && FallbackValue.of(Boolean.valueOf(((Issue) item.getData()).isSelected()), Boolean.valueOf(false)).get().booleanValue();
    }

    /**
     * Checks the items the source holds right now, not a cached copy.
     */
    public boolean isAnySelected() {
        return isAnySelected(source.getItems());
    }

    /**
     * Both holders get a null listener, and issue taps are handled only by the listener that bind
     * sets.
     */
    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType != 1) {
            return new IssueViewHolder(inflater.inflate(R.layout.item_issue, viewGroup, false), null);
        }
        return new HeaderViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false), null);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position) {
        // The item's data must match the holder type, String for headers and Issue for chips;
        // otherwise the typed bind fails with a ClassCastException.
        baseViewHolder.bind(getItem(position).getData(), position);
    }

    @Override
    public int getItemCount() {
        // A null source gives zero rows; the other methods use source directly and would fail
        // without it.
        return source == null ? 0 : source.getCount();
    }

    public AdapterItem getItem(int position) {
        return source.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return source.getItem(position).getViewType();
    }

    public void setItemSelected(int position, boolean selected) {
        source.setItemSelected(position, selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }
}
