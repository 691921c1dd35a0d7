/*
 * Shows one level of a help-content hierarchy in a RecyclerView. The faqType extra picks the
 * level: FAQ topics, the questions of one topic, guide topics, guide categories or guide posts.
 * createIntent and createGuideIntent pack the extras. onCreate reads them, and configureForType
 * sets the title and empty text, then either asks FAQPresenter to load data or shows questions
 * passed in the intent. showItems keeps the full list and showFilteredItems builds the adapter for
 * the list to display. A tap opens the next level as another FAQActivity with isPushed set, or
 * opens a question or post, and the search box re-filters guide categories and posts through the
 * presenter.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.generic.AdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.ItemAdapter;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.holders.VH_FAQQuestion;
import alrelio.android.consumer.faqs.holders.VH_FAQTopic;
import alrelio.android.consumer.faqs.holders.VH_GuideCategory;
import alrelio.android.consumer.faqs.holders.VH_GuidePost;
import alrelio.android.consumer.faqs.holders.VH_GuideTopic;
import alrelio.android.consumer.faqs.models.FAQQuestion;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import com.google.android.material.snackbar.Snackbar;

public class FAQActivity extends BaseActivity implements AdapterBuilder.ItemCallbacks,
        FAQContract.FAQView {

    @Inject Picasso picasso;
    @Inject FAQPresenter presenter;

    @BindView(R.id.rvFAQs) RecyclerView rvFAQs;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    @BindView(R.id.llLoader) LinearLayout llLoader;
    @BindView(R.id.etSearchView) EditText etSearchView;
    @BindView(R.id.llSearchAddress) LinearLayout llSearchAddress;
    @BindView(R.id.rlSearchArea) RelativeLayout rlSearchArea;

    /**
     * Rebuilt on every non-empty showFilteredItems call and null until then, which is why
     * refreshPost checks it.
     */
    private ItemAdapter<AdapterItem> adapter;
    /**
     * Holds the full list from showItems. Search filtering always starts from this list, not from
     * what is currently displayed, and updatePost edits it in place.
     */
    private List<AdapterItem> adapterItems;
    /**
     * faqType selects the mode in every switch of this class. A value matching no case gives no
     * title, no load and no click handling.
     */
    private String faqType, faqTopicName, flow;
    /**
     * Set true by every navigation started from this screen; it chooses the back icon and the exit
     * animation.
     */
    private boolean isPushed;
    private GuideTopic guideTopic;
    private GuideCategory guideCategory;
    private ConsumerProduct consumerProduct;

    /**
     * faqList and faqTopicName are added only when present, so the reading side gets null for
     * them. faqType, isPushed and flow are always written, even when null.
     */
    public static Intent createIntent(Context context, String faqType, String faqTopicName,
                                      ArrayList<FAQQuestion> questionList, boolean isPushed, String flow){
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtra("faqType", faqType);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);

        if(questionList != null){
            intent.putExtra("faqList", questionList);
        }

        if(!TextUtils.isEmpty(faqTopicName)){
            intent.putExtra("faqTopicName", faqTopicName);
        }

        return intent;
    }

    /**
     * Adds the guide extras on top of createIntent; a null topic, category or product is stored as
     * null and read back as null.
     */
    public static Intent createGuideIntent(Context context, String faqType, String faqTopicName,
                                           ArrayList<FAQQuestion> questionList, boolean isPushed,
                                           ConsumerProduct consumerProduct,
                                           GuideTopic guideTopic, GuideCategory guideCategory, String flow){
        Intent intent = createIntent(context, faqType, faqTopicName, questionList, isPushed, flow);
        intent.putExtra("guideTopic", guideTopic);
        intent.putExtra("guideCategory", guideCategory);
        intent.putExtra("ConsumerProduct", consumerProduct);

        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        readIntentExtras();
        // A like or dislike event on a guide post refreshes the matching row; refreshPost ignores
        // anything that is not a GuidePost.
        RxEventBus.subscribe("postLikeDislike", this, object -> refreshPost(object));
    }

    private void refreshPost(Object object) {
        if(object instanceof GuidePost){
            GuidePost post = (GuidePost) object;
            if(adapter != null){
                updatePost(post);
            }
        }
    }

    /**
     * Replaces the first item holding a GuidePost with the same ID, rebuilt with the GuidePost
     * view type, and notifies only that position. If nothing matches, nothing changes.
     */
    void updatePost(GuidePost post) {
        // Before showItems has stored a list there is nothing to update.
        if (adapterItems == null){
            return;
        }

        for(int i = 0; i< adapterItems.size() ; i++){
            AdapterItem adapterItem = adapterItems.get(i);
            if(  adapterItem.getData() instanceof GuidePost &&
                    isSamePost((GuidePost) adapterItem.getData(), post)){
                adapterItems.set(i, AlrelioUtilsKt.toAdapterItem(AlrelioUtilsKt.classNameHash(GuidePost.class), post));
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }

    private boolean isSamePost(GuidePost left, GuidePost right) {
        // Matching is by ID only, so a post carrying new like counts still matches its older copy
        // in the list.
        return left!= null && right != null && left.getID() == right.getID();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected String getSubcategoryName() {
        // createIntent never sets ConsumerProduct, so on the FAQ paths and on product-less guide
        // paths both getters return null.
        return consumerProduct == null ? null : consumerProduct.getProductSubcategoryName();
    }

    @Override
    protected String getBrandName() {
        return consumerProduct == null ? null : consumerProduct.getBrandName();
    }

    @Override
    protected String getScreenName() {
        // FAQQuestion and GuideTopic both report Select Topic; a type with no case reports null.
        switch(faqType) {
            case "FAQTopic": return "Select Category";
            case "FAQQuestion": return "Select Topic";

            case "GuideTopic" : return "Select Topic";
            case "GuideCategory": return "Select Category";
            case "GuidePost": return "Select Article";
        }

        return null;
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // A missing faqType becomes an empty string, which matches no mode.
            faqType = bundle.getString("faqType", "");
            faqTopicName = bundle.getString("faqTopicName");
            isPushed = bundle.getBoolean("isPushed", false);
            flow = bundle.getString("flow");
            guideTopic = bundle.getParcelable("guideTopic");
            guideCategory = bundle.getParcelable("guideCategory");
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            configureForType();
        } else {
            // Without extras configureForType never runs, so the screen gets no title, no search
            // watcher and no data.
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    public void configureForType() {
        faqType = FallbackValue.of(faqType, "").get();
        String title = "";

        switch (faqType) {
            case "FAQTopic":
                title = "Frequently Asked Questions";
                // Topics come from the presenter; this mode does not use the search box.
                presenter.loadFAQs(dataManager.getConsumerDetails());
                tvEmpty.setText(getString(R.string.no_topic_available));
                break;

            case "FAQQuestion":
                title = getString(R.string.frequently_asked_questions);
                if (!TextUtils.isEmpty(faqTopicName)) {
                    title = faqTopicName;
                }

                // Questions are not fetched. They come from the faqList extra that openTopic puts
                // there, and a missing list gives the empty state.
                Bundle bundle = getIntent().getExtras();
                ArrayList<FAQQuestion> questionArrayList = new ArrayList<>();
                if (bundle != null) {
                    ArrayList<FAQQuestion> list = bundle.getParcelableArrayList("faqList");
                    if (list != null) {
                        questionArrayList.addAll(list);
                    }
                }

                tvEmpty.setText(getString(R.string.no_question_available));
                // The view type is the class-name hash of FAQQuestion, which is the value
                // createItemView and createViewHolder check for.
                List<AdapterItem> items =
                        AlrelioUtilsKt.toTypedAdapterItems(
                                AlrelioUtilsKt.classNameHash(FAQQuestion.class),
                                questionArrayList);

                // showFilteredItems ignores an empty list, so in that case only
                // showEmptyState(true) changes the screen; showItems is not called in this mode.
                showFilteredItems(items);
                showEmptyState(questionArrayList.isEmpty());
                break;

            case "GuideTopic":
                title = getString(R.string.select_topic);
                tvEmpty.setText(getString(R.string.no_guide_topic_available));
                // Guide topics are loaded for the product, which is null when none was passed.
                presenter.loadGuideTopics(dataManager.getConsumerDetails(), consumerProduct);
                break;

            case "GuideCategory":
                title = getString(R.string.select_category);
                tvEmpty.setText(getString(R.string.no_guide_category_available));
                if (!TextUtils.isEmpty(faqTopicName)) {
                    title = faqTopicName;
                }

                // The search area is shown only for the two modes that the search watcher reacts
                // to.
                rlSearchArea.setVisibility(View.VISIBLE);
                presenter.loadGuideCategories(dataManager.getConsumerDetails(), consumerProduct, guideTopic);
                break;

            case "GuidePost":
                title = getString(R.string.select_article);
                tvEmpty.setText(getString(R.string.no_guide_post_available));
                if(!TextUtils.isEmpty(faqTopicName)){
                    title = faqTopicName;
                }

                rlSearchArea.setVisibility(View.VISIBLE);
                // Posts are loaded with both topic and category, and either may be null. For
                // example, tapping a topic with a product present passes no category.
                presenter.loadGuidePosts(dataManager.getConsumerDetails(), consumerProduct, guideTopic, guideCategory);
                break;

        }

        // These steps run for every mode, including one that matches no case.
        addSearchWatcher();
        // Pushed screens show a back arrow and others a cross, matching the exit animation chosen
        // in onBackPressed.
        setupToolbar(title, R.color.toolbar_text, R.color.toolbar,  (isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross));
        AppUtils.bindFocusClick(etSearchView, llSearchAddress);

    }

    private void addSearchWatcher() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
            // Each text change hands the whole current text and the full adapterItems list to the
            // presenter, so deleting characters can widen the matches again.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (faqType){
                    case "GuideCategory" :
                        presenter.filterItems(faqType, etSearchView.getText().toString(), adapterItems);
                        break;

                    case "GuidePost" :
                        presenter.filterItems(faqType, etSearchView.getText().toString(), adapterItems);
                        break;

                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Puts the screen in its loading state. clearUserSession removes only the loader, so the
        // list and empty text stay hidden until showEmptyState runs.
        llLoader.setVisibility(View.VISIBLE);
        rvFAQs.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void clearUserSession() {
        llLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg, boolean isError) {
        displayMessage(msg, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void showEmptyState(boolean isVisible) {
        tvEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rvFAQs.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showItems(List<AdapterItem> objects) {
        // Only stores the full list; nothing is displayed until showFilteredItems runs.
        adapterItems = objects;
    }

    @Override
    public void showFilteredItems(List<AdapterItem> objects) {
        // An empty or null list returns early and leaves the previous adapter on screen.
        if(objects == null || objects.isEmpty()) {
            return;
        }
        // A new adapter and layout manager are set on each call; clicks go to onItemClicked with
        // the tapped AdapterItem.
        adapter = new AdapterBuilder<>(activityContext, this)
                .setItems(objects)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onItemClicked(position, item))
                .build();

        rvFAQs.setAdapter(adapter);
        rvFAQs.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onItemClicked(int position, Object item) {
        handleItemClick(((AdapterItem) item).getData());
    }

    private void handleItemClick(Object object) {
        Logger.d((Object) ("Type : " + faqType));
        // The current mode, not the item's class, picks the handler; each handler ignores objects
        // of the wrong type.
        switch (faqType) {
            case "FAQTopic":
                openTopic(object);
                break;
            case "FAQQuestion":
                openQuestion(object);
                break;
            case "GuideTopic":
                openGuideTopic(object);
                break;
            case "GuideCategory":
                openGuideCategory(object);
                break;
            case "GuidePost":
                openGuidePost(object);
                break;
        }
    }

    private void openTopic(Object object) {
        if (object instanceof FAQTopic) {
            FAQTopic topic = ((FAQTopic) object);
            // Topics with null content do nothing. The content is copied into an ArrayList because
            // createIntent takes that type, and the topic name becomes the next screen's title.
            if(topic.getContent() != null) {
                ArrayList<FAQQuestion> questions = new ArrayList<>(topic.getContent());
                startActivity(createIntent(activityContext, "FAQQuestion", topic.getName(), questions, true, flow));
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        }
    }

    private void openQuestion(Object object) {
        if (object instanceof FAQQuestion) {
            FAQQuestion question = (FAQQuestion) object;
            // A question opens in WebViewActivity with its URL, description and name.
            startActivity(
                    WebViewActivity.createIntent(activityContext,
                            question.getUrl(),
                            question.getDescription(),
                            question.getName(), true, false, true, true, true)
            );
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    private void openGuideTopic(Object object) {
        if (object instanceof GuideTopic) {
            GuideTopic guideTopic = ((GuideTopic) object);
            // With a product the category level is skipped: the next screen is GuidePost titled
            // Select Article. Without one it is GuideCategory titled Select Category. Either way
            // the chosen topic goes along and the category is null.
            startActivity(
                    createGuideIntent(activityContext, consumerProduct == null ? "GuideCategory" : "GuidePost",
                            consumerProduct == null ? "Select Category" : "Select Article",
                    null, true, consumerProduct, guideTopic, null, flow)
            );
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    private void openGuideCategory(Object object) {
        if (object instanceof GuideCategory) {
            GuideCategory category = ((GuideCategory) object);
            // Categories with null posts do nothing. Otherwise the current guideTopic is passed
            // along with the chosen category, so the post screen has both.
            if(category.getPosts() != null) {
                startActivity(createGuideIntent(activityContext, "GuidePost", "Select Article",
                        null, true, consumerProduct, guideTopic, category, flow)
                );
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        }
    }

    private void openGuidePost(Object object) {
        if (object instanceof GuidePost) {
            GuidePost guidePost = ((GuidePost) object);
            AppUtils.openGuidePost(guidePost, activityContext);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super. Pushed screens slide out to the right, mirroring
        // enter_from_right on the way in, and others slide down.
        super.onBackPressed();
        if(isPushed){
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        }else{
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even if presenter was never set.
        if(presenter != null){
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself is the BaseView that the base class asks for.
        return this;
    }

    @Override
    public View createItemView(ViewGroup parent, int itemViewType) {
        // View types here are class-name hashes, as built in configureForType and updatePost.
        // FAQTopic, GuideTopic and GuideCategory share item_faq_topic, while FAQQuestion and
        // GuidePost share item_faq_question. Inflating with a null parent leaves the root's
        // layout_ attributes unapplied.
        if (itemViewType == AlrelioUtilsKt.classNameHash(FAQQuestion.class))
            return getLayoutInflater().inflate(R.layout.item_faq_question, null);

        if (itemViewType == AlrelioUtilsKt.classNameHash(FAQTopic.class))
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);

        if (itemViewType == AlrelioUtilsKt.classNameHash(GuideTopic.class))
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);

        if (itemViewType == AlrelioUtilsKt.classNameHash(GuideCategory.class))
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);

        if (itemViewType == AlrelioUtilsKt.classNameHash(GuidePost.class))
            return getLayoutInflater().inflate(R.layout.item_faq_question, null);

        // Any other view type throws, so every new item class needs a branch here and in
        // createViewHolder.
        throw TypeNotSupportedException.create("Layout type : " + itemViewType);
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int itemViewType) {
        // This list of types must stay in step with createItemView, or a view is inflated for which no
        // holder can be built.
        if(itemViewType == AlrelioUtilsKt.classNameHash(FAQQuestion.class)){
            return new VH_FAQQuestion(view);
        }

        if(itemViewType == AlrelioUtilsKt.classNameHash(FAQTopic.class)){
            // Only the topic, guide topic and guide category holders receive Picasso.
            return new VH_FAQTopic(view, picasso);
        }

        if(itemViewType == AlrelioUtilsKt.classNameHash(GuideTopic.class)){
            return new VH_GuideTopic(view, picasso);
        }

        if(itemViewType == AlrelioUtilsKt.classNameHash(GuideCategory.class)){
            return new VH_GuideCategory(view, picasso);
        }

        if(itemViewType ==  AlrelioUtilsKt.classNameHash(GuidePost.class)){
            return new VH_GuidePost(view);
        }

        throw TypeNotSupportedException.create("Layout type : " + itemViewType);
    }

}
