/*
 * Shows the about screen: an HTML description, an optional app-version row, and up to three lists
 * of about-us items sorted into connect, follow and other groups. newInstance stores the content
 * in the fragment arguments, and refreshContent reads it back each time it runs, falling back to
 * AppUtils2 defaults. refreshContent runs once the view is created, and again on each "appOnline"
 * event that arrives between onResume and onPause. A tap in any list reaches handleItemClick,
 * which opens a web view for links, emails an address and dials a number, or shows a bottom-sheet
 * chooser when an item has more than one address or number.
 */
package alrelio.android.consumer.user.profile.about;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.RxEventBus;

public class ProfileFragmentAbout extends BaseFragment {

    @BindView(R.id.tvAboutAlrelio)
    TextView tvAboutAlrelio;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.rvConnect)
    RecyclerView rvConnect;
    @BindView(R.id.llFollow)
    LinearLayout llFollow;
    @BindView(R.id.rvFollow)
    RecyclerView rvFollow;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.rvAboutUsList)
    RecyclerView rvAboutUsList;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;


    /**
     * Filled by ProfileFragmentAbout_MembersInjector and handed to every icon holder, which uses
     * it to load the item images.
     */
    Picasso picasso;

    /**
     * The argument keys written here must match the ones refreshContent reads; a null content or
     * item list is stored as-is and replaced by defaults when read.
     */
    public static ProfileFragmentAbout newInstance(String content, ArrayList<AboutUsInfoItem> infoItems, boolean showVersionInfo) {
        ProfileFragmentAbout f = new ProfileFragmentAbout();

        Bundle args = new Bundle();
        args.putString("aboutDescription", content);
        args.putParcelableArrayList("infoItems", infoItems);
        args.putBoolean("showVersion", showVersionInfo);
        f.setArguments(args);

        return f;
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_about, container, false);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as created before refreshContent writes to the bound views.
        viewCreated = true;
        refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is keyed to this fragment and disposed in onPause, so online events
        // only refresh the screen while the fragment is resumed.
        RxEventBus.subscribeKeyed("appOnline", this, o -> {
            onAppOnline(o);
        });
    }

    private void onAppOnline(Object o) {
        // The refresh runs only when OfflineState.isEnabledAnd returns true for whether the
        // fragment is currently added.
        if (OfflineState.isEnabledAnd(isAdded())) {
            Logger.i("App online. Refreshing about");
            refreshContent();
        }
    }

    /**
     * Rebuilds the whole screen from the arguments on each call, so repeated calls create new
     * adapters rather than updating old ones. With no arguments, default items and the default
     * description are used and the version row is shown.
     */
    private void refreshContent() {

        ArrayList<AboutUsInfoItem> mItems = null;
        String mContent = "";
        boolean showVersionInfo = true;

        Bundle args = getArguments();
        if (args != null) {
            mItems = args.getParcelableArrayList("infoItems");
            mContent = args.getString("aboutDescription");
            // The default of true also applies when the bundle exists but lacks the key.
            showVersionInfo = args.getBoolean("showVersion", true);
        }

        // Only a null list falls back to the defaults; an empty list passed to newInstance stays
        // empty, so no list section is populated.
        ArrayList<AboutUsInfoItem> mAboutUsList = mItems == null ? AppUtils2.getDefaultAboutUsItems() : mItems;
        // TextUtils.isEmpty covers both null and "" from getString, and either one selects the
        // default description.
        String mAboutUs = TextUtils.isEmpty(mContent)? AppUtils2.getDefaultAboutDescription() : mContent;

        Logger.d("Show Version Info : " + showVersionInfo);
        llVersion.setVisibility(showVersionInfo ? View.VISIBLE : View.GONE);
        tvAppVersion.setText(AppUtils.getAppVersion(getActivity()));
        // The description is parsed as HTML, so markup in the content is rendered as styled text
        // instead of being shown as raw tags.
        tvAboutAlrelio.setText(Html.fromHtml(mAboutUs));

        splitItemsByGroup(mAboutUsList);
    }

    /**
     * Matching is exact and case-sensitive, and input order is kept within each group. For
     * example, a groupType of "Connect" or null lands in the other list.
     */
    private void splitItemsByGroup(ArrayList<AboutUsInfoItem> mAboutUsList) {
        ArrayList<AboutUsInfoItem> connectItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> followItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> otherItems = new ArrayList<>();

        for (AboutUsInfoItem aboutUsInfoItem : mAboutUsList) {
            // The null check comes before equals, so an item with no group type goes to the other
            // list instead of throwing.
            if (aboutUsInfoItem.getGroupType() != null && aboutUsInfoItem.getGroupType().equals("connect"))
                connectItems.add(aboutUsInfoItem);
            else if (aboutUsInfoItem.getGroupType() != null && aboutUsInfoItem.getGroupType().equals("follow"))
                followItems.add(aboutUsInfoItem);
            else {
                otherItems.add(aboutUsInfoItem);
            }
        }

        setupConnectList(connectItems);
        setupFollowList(followItems);
        setupOtherList(otherItems);


    }

    /**
     * A non-empty list makes its section visible and attaches a fresh adapter; an empty list
     * leaves the section's visibility as it already was.
     */
    private void setupConnectList(ArrayList<AboutUsInfoItem> connectItems) {
        if (connectItems.size() > 0) {
            llConnect.setVisibility(View.VISIBLE);
            Logger.d("connectItems size : " + connectItems.size());

            // Horizontal icon row with canScrollHorizontally() overridden to return false; the follow row uses the
            // plain manager.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };

            // Each row uses the icon layout with a holder built by createConnectHolder, and each
            // tap is passed to bindConnectItem.
            RecyclerAdapter connectItemsAdapter = new RecyclerAdapterBuilder<AboutUsInfoItem>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio_icon, this::createConnectHolder)
                    .setItems(connectItems)
                    .setClickable(true)
                    .setOnItemClickListener(this::bindConnectItem)
                    .build();

            rvConnect.setLayoutManager(linearLayoutManager);
            rvConnect.setAdapter(connectItemsAdapter);
            // setHasFixedSize tells the RecyclerView that its own size does not change with the
            // adapter's contents, so it can skip relayout on item changes.
            rvConnect.setHasFixedSize(true);
            rvConnect.setItemAnimator(new DefaultItemAnimator());
        } else {
            Logger.d("No connectItems");
        }
    }

    /**
     * Builds each icon holder with the injected Picasso, which the holder needs to load the icon.
     */
    private VH_AboutAlrelioIcon createConnectHolder(View itemView) {
        return new VH_AboutAlrelioIcon(itemView, picasso);
    }

    /**
     * The position is ignored; only the tapped item is passed on to handleItemClick.
     */
    private void bindConnectItem(int position, Object obj) {
        handleItemClick(obj);
    }

    private void setupFollowList(ArrayList<AboutUsInfoItem> followItems) {
        if (followItems.size() > 0) {
            llFollow.setVisibility(View.VISIBLE);
            Logger.d("followItems size : " + followItems.size());

            // A plain horizontal manager, so this row scrolls sideways, unlike the connect row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            RecyclerAdapter followItemsAdapter = new RecyclerAdapterBuilder<AboutUsInfoItem>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio_icon, this::createFollowHolder)
                    .setItems(followItems)
                    .setClickable(true)
                    .setOnItemClickListener(this::bindFollowItem)
                    .build();

            rvFollow.setLayoutManager(linearLayoutManager);
            rvFollow.setAdapter(followItemsAdapter);
            rvFollow.setHasFixedSize(true);
            rvFollow.setItemAnimator(new DefaultItemAnimator());

        } else {
            Logger.d("No connectItems");
        }
    }

    private VH_AboutAlrelioIcon createFollowHolder(View itemView) {
        return new VH_AboutAlrelioIcon(itemView, picasso);
    }

    private void bindFollowItem(int position, Object obj) {
        handleItemClick(obj);
    }

    private void setupOtherList(ArrayList<AboutUsInfoItem> otherItems) {
        if (otherItems.size() > 0) {
            llOther.setVisibility(View.VISIBLE);
            Logger.d("otherItems size : " + otherItems.size());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

            // Vertical text rows built with VH_AboutAlrelioItem's constructor, which needs no
            // Picasso.
            RecyclerAdapter otherItemsAdapter = new RecyclerAdapterBuilder<AboutUsInfoItem>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio, VH_AboutAlrelioItem::new)
                    .setItems(otherItems)
                    .setClickable(true)
                    .setOnItemClickListener(this::bindOtherItem)
                    .build();

            rvAboutUsList.setLayoutManager(linearLayoutManager);
            rvAboutUsList.setAdapter(otherItemsAdapter);
            rvAboutUsList.setHasFixedSize(true);
            rvAboutUsList.setItemAnimator(new DefaultItemAnimator());

        } else {
            Logger.d("No otherItems");
        }
    }

    private void bindOtherItem(int position, Object obj) {
        handleItemClick(obj);
    }

    /**
     * The object is cast to AboutUsInfoItem, and getType must not be null because a switch on a
     * null String throws NullPointerException. A type other than link, email or phone does
     * nothing.
     */
    public void handleItemClick(Object obj) {
        AboutUsInfoItem item = (AboutUsInfoItem) obj;
        switch (item.getType()) {
            case "link":
                // Links go through performAction; email and phone are handled directly.
                performAction(() -> openLinkItem(item), null);
                break;

            case "email":
                sendEmail(item);
                break;

            case "phone":
                callPhone(item);
                break;
        }
    }

    private void openLinkItem(AboutUsInfoItem item) {
        openWebView(item);
    }

    /**
     * The link and title go to WebViewActivity.createIntent, and applyTransition is called after
     * startActivity to set the enter animation. The "" + pageTitle concatenation yields a String
     * even when the title is null.
     */
    private void openWebView(AboutUsInfoItem item) {
        String url = item.getLink();
        String pageTitle = item.getTitle();
        context.startActivity(WebViewActivity.createIntent(context, url, "", "" + pageTitle, true, true, false, false, false));
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * The click is tracked before the address list is checked. A null or empty list does nothing
     * more; more than one address opens a chooser, otherwise the first is used. For example, two
     * addresses while the fragment is detached from its activity sends to the first one.
     */
    private void sendEmail(AboutUsInfoItem item) {
        trackContactClick("Email", "", "");
        if (item.getEmail() != null && !item.getEmail().isEmpty()) {
            if (item.getEmail().size() > 1 && getActivity() != null) {
                AppUtils.showListBottomSheet((BaseActivity) getActivity(), getString(R.string.email_to), item.getEmail(), item.getType());
            } else {
                AppUtils.sendEmail(context, item.getEmail().get(0));
            }
        }
    }


    /**
     * The click is tracked first. A single number is dialled after Long.toString, so 5551234
     * becomes "5551234"; more than one number goes to showPhoneChooser.
     */
    private void callPhone(AboutUsInfoItem item) {
        trackContactClick("Call", "", "");
        if (item.getPhone() != null && !item.getPhone().isEmpty()) {
            if (item.getPhone().size() > 1) {
                showPhoneChooser(getString(R.string.call), item.getPhone(), item.getType());
            } else {
                AppUtils.dialPhone(getActivity(), Long.toString(item.getPhone().get(0)));
            }
        }
    }

    /**
     * Converts the numbers to strings and shows the bottom sheet only when there are at least two
     * and the fragment still has an activity; otherwise nothing is shown.
     */
    private void showPhoneChooser(String title, List<Long> phones, String type) {
        List<String> arrayPhones = new ArrayList<>();
        if (phones != null) {
            for (Long phone : phones) {
                arrayPhones.add(Long.toString(phone));
            }
        }
        if (arrayPhones.size() > 1) {
            if (getActivity() != null) {
                AppUtils.showListBottomSheet((BaseActivity) getActivity(), title, arrayPhones, type);
            }
        }
    }

    /**
     * A key is added only for a non-empty name, so the calls from sendEmail and callPhone put just
     * the "Connect" entry.
     */
    private void trackContactClick(String connectName, String followName, String webPageName) {
        Map<String, String> objectMap = new HashMap<>();
        if (!TextUtils.isEmpty(connectName)) {
            objectMap.put("Connect", connectName);
        }
        if (!TextUtils.isEmpty(followName)) {
            objectMap.put("Follow", followName);
        }
        if (!TextUtils.isEmpty(webPageName)) {
            objectMap.put("WebPageViewed", webPageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "appOnline" subscription made in onResume, so each resume adds exactly one live
        // subscription.
        RxEventBus.dispose(this);
    }

}
