/*
 * Shows the product subcategories for one service category as a searchable list, and opens model
 * selection when the user taps one. Callers build the launch Intent with createIntent or
 * createIntentWithToken, and onCreate reads those extras back. It then asks the presenter to load
 * the subcategories that match the category. The presenter calls storeSubCategories with the full
 * matching list and displaySubCategories with what to show. Each keystroke in the search box
 * filters the stored list again and redisplays it, and isPushed picks both the back icon and the
 * exit animation so the two always match.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.holders.VH_SubCategory;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;

public class SelectSubCategoryActivity extends BaseActivity implements SelectSubCategoryContract.SubCategoryView {

    /**
     * True gives a back arrow and an exit to the right; false gives a cross icon and a slide-down
     * exit.
     */
    private boolean isPushed=false;
    /**
     * Default 3 equals the fallback readIntentExtras uses when the "listener" extra is absent, and
     * the value is forwarded unchanged to model selection.
     */
    private int listenerId=3;
    private String source,serviceCategory="";
    /**
     * Assigned by the members injector, and setupViews calls it, so injection must already have
     * happened when onCreate runs.
     */
    SelectSubCategoryPresenter presenter;

    Picasso picasso;
    @BindView(R.id.rvSubCategories)
    RecyclerView rvSubCategories;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearchView)
    EditText etSearchView;

    /**
     * Bound to layout id llSearchModel and paired with the search box in AppUtils.bindFocusClick.
     */
    @BindView(R.id.llSearchModel)
    LinearLayout llSearchAddress;
    private String token="";
    private int tokenId;
    /**
     * Holds the full list for the category; search always starts from this list rather than from
     * the shown subset, so deleting characters widens the results again.
     */
    private ArrayList<ProductSubCategory> subCategories=new ArrayList<>();

    public static Intent createIntent(Context context, String serviceCategory, int listenerId, String source, boolean isPushed, String flow) {

        Intent intent = new Intent(context, SelectSubCategoryActivity.class);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("listener",listenerId);
        intent.putExtra("Source",source);
        intent.putExtra("flow", flow);
        intent.putExtra("isPushed", isPushed);

        return intent;
    }

    /**
     * Adds token and tokenID on top of createIntent, under the keys that readIntentExtras reads.
     */
    public static Intent createIntentWithToken(Context context, String serviceCategory, int listenerId, String source, boolean isPushed,String token, int tokenId, String flow) {
        Intent intent = createIntent(context,serviceCategory,listenerId,source,isPushed,flow);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sub_category);
        setupViews();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Extras are read first because isPushed picks the back icon and serviceCategory drives the
     * load.
     */
    public void setupViews() {

        readIntentExtras();
        setupSearch();

        ivBack.setImageResource(isPushed?R.drawable.ic_back:R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.GONE);
        // A null or empty serviceCategory makes the presenter keep every subcategory.
        presenter.loadSubCategoriesByMode(serviceCategory);
        AppUtils.bindFocusClick(etSearchView, llSearchAddress);
    }

    /**
     * Missing extras fall back to isPushed false, listener 3 and tokenID 0, and missing string
     * extras come back as null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        isPushed  = intent.getBooleanExtra("isPushed", false);
        listenerId = intent.getIntExtra("listener",3);
        source = intent.getStringExtra("Source");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        token = intent.getStringExtra("token");
        tokenId = intent.getIntExtra("tokenID", 0);
    }

    // setting up search view
    private void setupSearch() {
        // Filtering runs once per edit and reads the whole field text, not just the changed range.
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The stored list is passed in so that each query, such as "wa", is matched
                // against every loaded subcategory from scratch.
                presenter.filterSubCategories(etSearchView.getText().toString(),subCategories);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void storeSubCategories(ArrayList<ProductSubCategory> subCategories) {
        this.subCategories =subCategories;
    }

    @Override
    public void displaySubCategories(ArrayList<ProductSubCategory> subCategories) {
        // Logs the list as JSON on every display, including each search keystroke.
        com.orhanobut.logger.Logger.d((Object) ("Subcategories : " + new Gson().toJson(subCategories)));
        // A new adapter is built on every call, so each search result replaces the previous
        // adapter; clicks are routed to onSubCategoryClicked.
        RecyclerAdapter subCategoryAdapter = new RecyclerAdapterBuilder<>(activityContext, ProductSubCategory.class, R.layout.item_subcategory, v -> createViewHolder(v)).setItems(subCategories).setClickable(true)
                .setOnItemClickListener((position, element) -> onSubCategoryClicked(position, element)).build();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        rvSubCategories.setLayoutManager(linearLayoutManager);
        rvSubCategories.setAdapter(subCategoryAdapter);
        rvSubCategories.setItemAnimator(new DefaultItemAnimator());
    }

    // create viewholder for sub-category
    private VH_SubCategory createViewHolder(View v) {
        return new VH_SubCategory(v,picasso);
    }

    private void onSubCategoryClicked(int position, Object element) {
        // The cast relies on the adapter holding only ProductSubCategory items, and null elements
        // are ignored.
        ProductSubCategory subCategory = (ProductSubCategory) element;
        if (subCategory!=null){
            openModelSelection(subCategory);
        }
    }

    @Override
    public void hideLoading() {
        // Shows the loading panel in place of the list; clearUserSession below does the reverse.
        rvSubCategories.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        rvSubCategories.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    private void openModelSelection(ProductSubCategory subCategory) {
        // Always opens the next screen with isPushed true and forwards serviceCategory,
        // listenerId, source and flow unchanged.
        startActivity(SelectModelActivity.createIntent(activityContext, subCategory,serviceCategory,listenerId,source,true,flow));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.ivBack)
    void onBackPress() {
      hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after super.onBackPressed so it applies to this screen's
        // closing, and it matches the icon chosen in setupViews.
        super.onBackPressed();
        if (isPushed){
            overridePendingTransition(R.anim.stay,R.anim.exit_to_right);
        }else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }

    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the base class tears down.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        // Returns the activity itself as the BaseView.
        return this;
    }

    @Override
    protected String getScreenName() {
        return  "Select Category";
    }


}
