/*
 * Feeds a RecyclerView of home actions: each row shows a title, an icon from a drawable resource
 * or a Picasso-loaded URL, and an optional notification badge, and a tap runs the action's
 * runnable. computeMaxLineCount measures every title in an off-screen copy of the row layout. The
 * value given to setMinLines is applied to each title when its holder is created. setItems must
 * come before the list is read, and addItem and removeItemByName edit that list in place and
 * notify the view.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ViewHolder> {

    /**
     * Null until setItems is called; the adapter holds the caller's list itself, not a copy.
     */
    private ArrayList<HomeAction> items;
    private final Picasso picasso;
    /**
     * Read only when a holder is created, so a later setMinLines leaves existing holders
     * unchanged.
     */
    private int minLines = 0;

    public ActionsAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Does not notify the view; the caller must refresh it when replacing the list of a bound
     * adapter.
     */
    public void setItems(ArrayList<HomeAction> items) {
        this.items = items;
    }

    public void setMinLines(int minLines) {
        this.minLines = minLines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false);
        return new ViewHolder(v, minLines);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HomeAction item = items.get(position);
        /* The first space becomes a line break unless the manufacturer config keeps titles on one line. */
        String itemText = item.getTitle();
        if (!ManufacturerChecks.keepTitlesOnOneLine) {
            // Only the first space changes: "Pay My Bill" becomes "Pay" and "My Bill" on two
            // lines.
            itemText = item.getTitle().replaceFirst(" ", "\n");
        }
        holder.tvActionName.setText(itemText);

        // The badge shows the raw count and is hidden otherwise, so recycled rows never keep an
        // old badge.
        if (item.hasNotification()) {
            holder.tvActionNotification.setText(String.valueOf(item.getNotificationCount()));
            holder.tvActionNotification.setVisibility(View.VISIBLE);
        } else {
            holder.tvActionNotification.setVisibility(View.GONE);
        }

        // A positive drawable resource wins over the image URL. With neither, the image view
        // shows the layout's placeholder.
        picasso.cancelRequest(holder.ivActionImage);
        // The cancel just above stops an older URL load for this recycled view from overwriting
        // the icon set below.
        if (item.getIconRes() > 0) {
            holder.ivActionImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), item.getIconRes()));
        } else if (!TextUtils.isEmpty(item.getImageUrl())) {
            picasso.load(item.getImageUrl()).noFade().into(holder.ivActionImage);
        } else {
            holder.ivActionImage.setImageResource(R.drawable.place_holder_image);
        }

        // A fresh listener per bind captures this row's item, so a recycled view never runs the
        // previous action.
        holder.rlActionHolder.setOnClickListener(v -> onActionClicked(item, v));
    }

    private static void onActionClicked(HomeAction item, View v) {
        item.getAction().run();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvActionName)
        TextView tvActionName;
        @BindView(R.id.ivActionImage)
        ImageView ivActionImage;
        @BindView(R.id.rlActionHolder)
        RelativeLayout rlActionHolder;
        @BindView(R.id.tvActionNotification)
        TextView tvActionNotification;

        public ViewHolder(View itemView, int minLines) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvActionName.setMinLines(minLines);
        }
    }

    /**
     * Measures how many lines the given title takes in one cell of the two-column action grid.
     *
     * @param context
     * @param text  title to measure
     * @param width screen width in pixels
     * @return line count of the title
     */
    private static int measureLineCount(Context context, String text, int width) {
        int totalPadding;
        int measuredWidth;
        totalPadding = context.getResources().getDimensionPixelSize(R.dimen._22dp) * 2;
        //its based on 2 column view
        measuredWidth = (width - totalPadding) / 2;
        // Cell width is half of the screen width minus twice _22dp, less twice _5dp for the cell's
        // own padding.
        measuredWidth = measuredWidth - context.getResources().getDimensionPixelSize(R.dimen._5dp) * 2;
        com.orhanobut.logger.Logger.d((Object) ("Height Width + " + measuredWidth));
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        // An exact width forces the title to wrap at the cell width, and an unspecified height
        // lets it take as many lines as it needs.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int maxLineCount;
        View llAction;
        TextView tvActionName;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With no parent the inflated row has no layout params, so they are set explicitly before
        // measuring.
        llAction = layoutInflater.inflate(R.layout.item_action, null);
        tvActionName = llAction.findViewById(R.id.tvActionName);
        tvActionName.setText(text);
        llAction.setLayoutParams(new ViewGroup.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llAction.measure(widthMeasureSpec, heightMeasureSpec);
        maxLineCount = tvActionName.getLineCount();
        return maxLineCount;
    }

    /**
     * Calculates the largest line count among the action titles, at least two, or 0 when there are no actions.
     *
     * @return maxLineText
     */
    public static int computeMaxLineCount(ArrayList<HomeAction> actions, Context context) {
        // A null list falls back to an empty one, which returns 0.
        ArrayList<HomeAction> linkedActions = FallbackValue.of(actions, new ArrayList<HomeAction>()).get();
        if (linkedActions.isEmpty()) {
            return 0;
        }
        // Starting at 2 makes 2 the floor: titles measuring 1, 3 and 2 lines give 3, while all
        // single-line titles still give 2.
        int maxLineText = 2;
        int LineCount = 0;
        int actionWidth = AppUtils.getScreenWidth();
        // A reported width of 0 is replaced by 1080 px so measuring still has a screen width to
        // divide.
        actionWidth = actionWidth == 0 ? 1080 : actionWidth; // set Default width
        for (HomeAction homeAction : linkedActions) {
            String linkedActionText = FallbackValue.of(homeAction.getTitle(), "").get();
            // Applies the same first-space break as onBindViewHolder so the measured text matches
            // what rows display.
            linkedActionText = ManufacturerChecks.keepTitlesOnOneLine ? linkedActionText : linkedActionText.replaceFirst(" ", "\n");
            // measure the title's line count
            LineCount = measureLineCount(context, linkedActionText, actionWidth);
            com.orhanobut.logger.Logger.d((Object) ("item Line Count : " + LineCount));
            if (LineCount > maxLineText) {
                maxLineText = LineCount;
            }
        }
        com.orhanobut.logger.Logger.d((Object) ("Max Line Count : " + maxLineText));
        return maxLineText;
    }

    void addItem(HomeAction item,boolean isAddtoBeginning) {
        if (isAddtoBeginning) {
            items.add(0, item);
            notifyItemInserted(0);
        } else {
            items.add(items.size(), item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public boolean removeItemByName(String actionName) {
        if (!TextUtils.isEmpty(actionName)) {
            Observable<HomeAction> remove = Observable.fromIterable(items)
                    .filter(homeAction -> matchesName(actionName, homeAction));
            // A null or empty name never reaches this search and the method returns false.
            Boolean isItemAbsent = remove.isEmpty().blockingGet();
            if (!isItemAbsent) {
                // blockingFirst re-runs the filter from the start, so only the first title match
                // is removed; for example, "help" removes an item titled "Help".
                int index = items.indexOf(remove.blockingFirst());
                items.remove(index);
                notifyItemRemoved(index);
                return true;
            }
        }
        return false;
    }

    private static boolean matchesName(String itemName, HomeAction homeAction) {
        // A null title never matches, since equalsIgnoreCase returns false for null.
        return itemName.equalsIgnoreCase(homeAction.getTitle());
    }

    public ArrayList<HomeAction> getItems() {
        return items;
    }
}
