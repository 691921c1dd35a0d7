/*
 * Shows the user's notifications in a list, loads them through the presenter, marks them read as
 * the user scrolls, and lets the user pick some or all of them to pass back to the presenter. The
 * scroll listener, a one-second CountDownTimer and markReadUpTo share lastVisiblePosition and
 * pendingPosition. Each time the user scrolls further down, the timer restarts, and only when it
 * finishes are the unread items up to that point sent to presenter.markUnreadUpTo.
 * onNotificationsRead then sets the read flags, persists the list and lowers unreadCount, which is
 * pushed to the host activity. refreshTheme must run before a list is shown, because the scroll
 * listener uses the timer it creates.
 */
package alrelio.android.consumer.home.inbox;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.home.HomeContract;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

public class InboxFragment extends BaseFragment implements OnItemClickListener, InboxContract.InboxView {

    private InboxAdapter adapter;
    @BindView(R.id.rvNotifications)
    RecyclerView rvNotifications;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.llToolbar)
    RelativeLayout llToolbar;
    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvDeleteAll)
    TextView tvDeleteAll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @Inject
    InboxPresenter presenter;
    CountDownTimer countDownTimer;

    /**
     * lastVisiblePosition is the furthest fully visible index seen so far, -1 before any scroll.
     * pendingPosition is the index the timer will mark up to. totalCount stays -1 until a
     * non-empty list arrives. unreadCount is a local tally that onNotificationsRead lowers by
     * readCount, the number of matches found in its latest call.
     */
    int lastVisiblePosition = -1, pendingPosition = 0, totalCount = -1, readCount = 0, unreadCount = 0;

    /**
     * The flow string is stored in the arguments bundle under the key "flow"; nothing in this
     * class reads it back.
     */
    public static InboxFragment newInstance(String flow) {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        args.putString("flow", flow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isMainFragment = true;
        // Each appOnline event on the bus, keyed to this fragment, triggers onAppOnline. The
        // direct call below runs the same check once right away, and onAppOnline never uses the
        // argument it is given.
        RxEventBus.subscribeKeyed("appOnline", this, obj -> onAppOnline(obj));
        onAppOnline(presenter);
        refreshTheme();
    }

    private void onAppOnline(Object obj) {
        // The refetch is gated on OfflineState.isEnabledAnd, which is given whether a host
        // activity is attached.
        if (OfflineState.isEnabledAnd(getHostActivity() != null)) {
            com.orhanobut.logger.Logger.i("App online. Refreshing inbox");
            presenter.fetchNotifications(dataManager.getUserId());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot set to false so the fragment machinery adds the view itself.
        // container is dereferenced here, so a null container throws NullPointerException.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_inbox, container, false);
    }

    /**
     * Besides recolouring the toolbar, this refetches the notifications and replaces the read
     * timer. It runs from onViewCreated and again from resetState.
     */
    public void refreshTheme() {
        presenter.fetchNotifications(dataManager.getUserId());
        if (ManufacturerChecks.isBrandAlpha || ManufacturerChecks.isBrandBeta) {
            llToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.general_text));
        }
        if(ManufacturerChecks.isBrandGamma || ManufacturerChecks.isBrandDelta || ManufacturerChecks.isBrandEpsilon || ManufacturerChecks.isBrandZeta || ManufacturerChecks.isBrandEta || ManufacturerChecks.isBrandTheta || ManufacturerChecks.isBrandIota){
            tvEdit.setTextColor(ContextCompat.getColor(context,R.color.white));
            tvDeleteAll.setTextColor(ContextCompat.getColor(context,R.color.white));
        }
        // Once scrolling has settled for a second, marks everything up to the pending position as read
        if (countDownTimer != null) countDownTimer.cancel();
        // The scroll listener reads the timer from this field each time, so it always restarts the
        // newest one. Cancelling the old timer above keeps a pending onFinish on a replaced
        // instance from firing.
        countDownTimer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) { }
            public void onFinish() { markReadUpTo(pendingPosition); }
        };
    }

    @Override
    public void hideLoading() {
        flLoader.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
    }

    @Override
    protected String getScreenName() {
        return "Inbox";
    }

    private void showProcessingMessage(String message) {
        showProgress(context.getString(oppo.consumer.android.R.string.processing),false);
    }

    @Override
    public void clearUserSession() {
        flLoader.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public BaseView getPresenter() {
        return this;
    }

    @Override
    public void showNotifications(ArrayList<Notification> notifications, int totalCount,
                                  int unreadCount) {
        // An empty list only swaps which views are visible. The adapter, totalCount and any
        // earlier scroll listener keep their previous values, and the unread count is still
        // reported below.
        if(notifications.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else{
            this.totalCount = totalCount;
            tvEdit.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Reset so the first scroll over a new list counts as progress from nothing.
            lastVisiblePosition = -1;
            adapter = new InboxAdapter(notifications, context, this);
            rvNotifications.setAdapter(adapter);
            rvNotifications.setLayoutManager(new LinearLayoutManager(context));

            rvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only fully visible rows count, and only forward progress restarts the timer.
                    // Example: with rows 0 to 4 fully visible, 4 > -1, so pendingPosition becomes
                    // 4 and the countdown restarts. Scrolling back up gives a smaller index and is
                    // ignored. After a second with no further progress, markReadUpTo(4) runs.
                    int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) rvNotifications
                            .getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    com.orhanobut.logger.Logger.i("Last visible position " + lastCompletelyVisibleItemPosition);
                    if (lastCompletelyVisibleItemPosition > lastVisiblePosition) {
                        lastVisiblePosition = lastCompletelyVisibleItemPosition;
                        // Cancelling before start restarts the full second, so a run of quick
                        // scrolls produces a single mark-read call.
                        countDownTimer.cancel();
                        pendingPosition = lastVisiblePosition;
                        countDownTimer.start();
                    }
                }
            });
        }
        updateUnreadCount(unreadCount);
        this.unreadCount = unreadCount;
    }

    @Override
    public void resetState() {
        // setEditMode(true) is the normal browsing state: it shows the edit control and leaves
        // selection mode. It needs an adapter, so it relies on a list having already been shown.
        refreshTheme();
        setEditMode(true);
    }

    @OnClick(R.id.tvEdit)
    public void enableEditMode() {
        performAction(() -> submitSelection(), null);
    }

    private void submitSelection() {
        // Passing the adapter's current mode toggles it: in selection mode, true leaves it, and
        // otherwise false enters it. If there is no adapter yet, nothing happens.
        if(adapter != null) setEditMode(adapter.isSelectionMode());
    }

    private void setEditMode(boolean enable){
        if(ManufacturerChecks.isBrandKappa){
            // RelativeLayout.LayoutParams.removeRule exists only from API 17, so older devices
            // hide the title instead of moving it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvEdit.setText("");
                Drawable editIc = DrawableCompat.wrap(
                        context.getResources().getDrawable(enable ? R.drawable.ic_edit : R.drawable.ic_done));
                tvEdit.setCompoundDrawablesWithIntrinsicBounds(editIc, null, null, null);
                if (!enable) {
                    tvDeleteAll.setText("");
                    Drawable deleteIc = DrawableCompat.wrap(
                            context.getResources().getDrawable(R.drawable.delete_icon));
                    tvDeleteAll.setCompoundDrawablesWithIntrinsicBounds(deleteIc, null, null, null);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                // Browsing aligns the title to the left and selection mode centres it. Removing
                // the opposite rule first keeps both rules from being set at the same time.
                params.removeRule(enable ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(enable ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_HORIZONTAL);
                tvTitle.setLayoutParams(params);
            } else{
                tvTitle.setVisibility(enable ? View.VISIBLE : View.GONE);
            }
        } else {
            tvEdit.setText(enable ? R.string.edit : R.string.done);
        }
        if(enable){
            adapter.exitSelectionMode();
            adapter.clearSelection();
        } else{
            adapter.enterSelectionMode();
        }
        btnDelete.setVisibility(enable ? View.GONE : View.VISIBLE);
        tvDeleteAll.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btnDelete)
    public void deleteNotifications() {
        // An empty selection shows an error message instead. Otherwise the selected items go to
        // presenter.markNotificationsRead along with the user id.
        ArrayList<Notification> notifications = adapter.getSelectedNotifications();
        if(notifications.size() == 0){
            showMessage(getString(R.string.notification_to_delete), true);
        } else{
            showProcessingMessage(context.getString(oppo.consumer.android.R.string.processing));
            presenter.markNotificationsRead(dataManager.getUserId(), notifications);
        }
    }

    @OnClick(R.id.tvDeleteAll)
    public void showDeleteNotificationConfirmation() {
        if (getActivity() == null) return;
        View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);
        contentView.findViewById(R.id.llBottomSheetTitle).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setText(R.string.sure_delete_all_notifications);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP, ManufacturerChecks.isBrandKappa ? 18 : 24);
        View.OnClickListener listener = this::onBottomSheetClick;
        contentView.findViewById(R.id.btnYes).setOnClickListener(listener);
        contentView.findViewById(R.id.btnNo).setOnClickListener(listener);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    private void onBottomSheetClick(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                // The sheet is dismissed before the action runs. Ids other than the two buttons
                // are ignored.
                bottomSheetDialog.dismiss();
                deleteConfirmed();
                break;
            case R.id.btnNo:
                bottomSheetDialog.dismiss();
                break;
        }
    }

    private void deleteConfirmed() {
        // Uses every notification in the adapter, not just the selected ones. A null list sends
        // nothing.
        ArrayList<Notification> notifications = adapter.getNotifications();
        if(notifications != null)
            presenter.markNotificationsRead(dataManager.getUserId(), notifications);
    }

    private void markReadUpTo(int position){
        // Runs only when OfflineState.isEnabled() is true. Otherwise the timer's request is
        // dropped, and lastVisiblePosition keeps the value the scroll listener gave it.
        if(OfflineState.isEnabled()){
            ArrayList<Notification> allNotifications = adapter.getNotifications();
            ArrayList<Notification> newlyReadNotifications = new ArrayList<>();
            ArrayList<Integer> newlyReadIds = new ArrayList<>();

            // Clamps to the last index: with 3 notifications and position 7, position becomes 2.
            // An empty list makes it -1, so the loop below is skipped and the presenter still
            // receives empty lists.
            if(position >= allNotifications.size()) position = allNotifications.size() - 1;
            // Collects the still unread notifications up to the position
            for (int i = 0; i <= position; i++) {
                if(allNotifications.get(i).getIsRead()== 0){
                    newlyReadIds.add(allNotifications.get(i).getNotificationID());
                    newlyReadNotifications.add(allNotifications.get(i));
                }
            }
            // Storing the clamped index means later scroll events must pass it before another
            // timer starts.
            lastVisiblePosition = position;
            presenter.markUnreadUpTo(dataManager.getUserId(), newlyReadIds, position, newlyReadNotifications);
            // Zero is reported only when the clamped position is at least totalCount. With
            // totalCount 5 and position 4, nothing is reported here.
            if(totalCount <= position) updateUnreadCount(0);
        }
    }

    private void updateUnreadCount(int newUnreadCount) {
        // The count reaches the host only if it implements HomeContract.ItemSelectionView; any
        // other host gets no update.
        if(getActivity() != null && getActivity() instanceof HomeContract.ItemSelectionView)
            ((HomeContract.ItemSelectionView) getActivity()).onItemSelected(newUnreadCount);
    }

    @Override
    public void onNotificationsRead(int position, ArrayList<Notification> readNotifications) {
        com.orhanobut.logger.Logger.i("notifications read");
        readCount = 0;
        ArrayList<Notification> allNotifications = adapter.getNotifications();
        // Matches use contains and indexOf, so they depend on Notification equality. Items that
        // are not in the adapter's list are skipped and not counted.
        for (int i = 0; i < readNotifications.size(); i++) {
            if(allNotifications.contains(readNotifications.get(i))){
                allNotifications.get(allNotifications.indexOf(readNotifications.get(i))).setIsRead(1);
                readCount++;
            }
        }
        adapter.setNotifications(allNotifications);
        presenter.persistNotifications(allNotifications);
        // Refreshes rows 0 to position inclusive, so position 4 redraws 5 rows.
        adapter.notifyItemRangeChanged(0, position + 1);
        // Example: unreadCount 7 and readCount 3 leave 4, which is then sent to the host.
        unreadCount -= readCount;
        updateUnreadCount(unreadCount);
    }

    @OnClick(R.id.ivBack)
    public void exit() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(View v, Object obj) {
        // obj must be a Boolean holding the item's selected state. A null throws
        // NullPointerException on unboxing, and any other type throws ClassCastException.
        boolean selected = (boolean) obj;
        if (selected) {
            btnDelete.setBackgroundResource(R.drawable.accent_button_ripple);
            btnDelete.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnDelete.setBackgroundResource(R.drawable.gray_corner_radius);
            btnDelete.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // When the base class supplies no animation but a resource id is given, the animation is
        // loaded here, and the root view uses a hardware layer while it plays. The listener's
        // callbacks are all empty.
        if (Build.VERSION.SDK_INT >= 11) {
            if (anim == null && nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
            if (anim != null) {
                getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
        return anim;
    }
}
