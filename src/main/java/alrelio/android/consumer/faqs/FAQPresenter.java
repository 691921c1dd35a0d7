/*
 * Loads FAQ and guide content from ConsumerApi and pushes the results to the FAQ view. Each load
 * method builds a request map, subscribes through ApiRequests under a string tag and adds the
 * subscription to disposables. onSuccess then routes the response by that same tag to a handler,
 * which wraps the data in typed adapter items and shows them. filterItems works only on items
 * already loaded, matching a category's subcategory or a post's title without regard to case.
 * Failures and errors both call the view's clearUserSession and show a generic error string.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class FAQPresenter extends FAQContract.AbstractFAQPresenter {

    /**
     * Sent as GuideItemType with category and post requests; topic requests send the literal 1
     * instead.
     */
    private final int guideCategoryItemType = 2;
    private final int guidePostItemType = 3;

    private final FAQContract.FAQView view;

    FAQPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context ctx) {
        super(repository, schedulerProvider, view, ctx);
        // The cast throws ClassCastException during construction if the given view does not
        // implement FAQView.
        this.view = (FAQContract.FAQView) view;
    }

    @Override
    void filterItems(String className, String term, List<AdapterItem> items) {
        // A null list does nothing at all, not even an empty-state update; term must be non-null
        // once any item has non-empty text to compare.
        if (items != null) {
            final List<AdapterItem> filterItems = new ArrayList<>();
            for (final AdapterItem adapterItem : items) {
                // Items whose data is neither a GuideCategory nor a GuidePost are dropped.
                // Example: with term "Bat", a category whose subcategory is "Battery care" matches
                // because both sides are lowercased, while a category with an empty subcategory
                // never matches.
                if(adapterItem.getData() instanceof GuideCategory){
                    GuideCategory category = (GuideCategory) adapterItem.getData();
                    if (!TextUtils.isEmpty(category.getSubCategory()) &&
                            category.getSubCategory().toLowerCase().contains(term.toLowerCase())){
                        filterItems.add(adapterItem);
                    }
                }else if(adapterItem.getData() instanceof GuidePost){
                    GuidePost guidePost = (GuidePost) adapterItem.getData();
                    if (!TextUtils.isEmpty(guidePost.getPostTitle()) &&
                            guidePost.getPostTitle().toLowerCase().contains(term.toLowerCase())){
                        filterItems.add(adapterItem);
                    }
                }
            }
            if (view != null) {
                // className must be exactly "GuideCategory" or "GuidePost"; any other value
                // computes the filter but shows nothing, and a null value throws. Both cases
                // update the view the same way.
                switch (className) {
                    case "GuideCategory":
                        view.showFilteredItems(filterItems);
                        view.showEmptyState(filterItems.isEmpty());
                        break;

                    case "GuidePost":
                        view.showFilteredItems(filterItems);
                        view.showEmptyState(filterItems.isEmpty());
                        break;
                }
            }
        }
    }

    /**
     * hideLoading is called before the request is sent, not when it completes.
     */
    public void loadFAQs(final int userId) {
        view.hideLoading();
        final HashMap<String, Object> model = new HashMap<>();
        model.put("ConsumerID", userId);

        disposables.add(ApiRequests.subscribe("getFAQs", repository.getFaqCategoryList(model),
                this.schedulers, this));
    }

    @Override
     void loadGuideTopics(final int userId, final ConsumerProduct consumerProduct) {
        view.hideLoading();
        final HashMap<String, Object> model = new HashMap<>();
        model.put("ConsumerID", userId);

        // The product id takes precedence over the unregistered id. Example: ConsumerProductID 0
        // with ConsumerUnregisteredProductID 42 sends ConsumerUnregisteredProductID=42, while both
        // ids 0 sends no request and shows the empty state. A null product sends only ConsumerID
        // and the item type.
        if (consumerProduct != null){
            if(consumerProduct.getConsumerProductID() != 0 )
                model.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            else if (consumerProduct.getConsumerUnregisteredProductID() != 0)
                model.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            else {
                view.clearUserSession();
                view.showEmptyState(true);
                return;
            }
        }

        model.put("GuideItemType", 1);

        disposables.add(ApiRequests.subscribe("getGuideTopic", repository.getPostTopics(model),
                this.schedulers, this));
    }

    @Override
    void loadGuideCategories(int userId, ConsumerProduct consumerProduct, GuideTopic guideTopic) {
        view.hideLoading();
        final HashMap<String, Object> model = new HashMap<>();
        model.put("ConsumerID", userId);

        // Uses the same product id choice as loadGuideTopics; the GuideTopic object itself goes
        // into the map under PostTopic.
        if (consumerProduct != null){
            if(consumerProduct.getConsumerProductID() != 0 )
                model.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            else if (consumerProduct.getConsumerUnregisteredProductID() != 0)
                model.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            else {
                view.clearUserSession();
                view.showEmptyState(true);
                return;
            }
        }

        model.put("PostTopic", guideTopic);
        model.put("GuideItemType", guideCategoryItemType);

        disposables.add(ApiRequests.subscribe("getGuideCategory", repository.getPostCategories(model),
                this.schedulers, this));
    }

    @Override
    void loadGuidePosts(int userId, ConsumerProduct consumerProduct, GuideTopic guideTopic, GuideCategory guideCategory) {
        view.hideLoading();
        final HashMap<String, Object> model = new HashMap<>();
        model.put("ConsumerID", userId);

        if (consumerProduct != null){
            if(consumerProduct.getConsumerProductID() != 0 )
                model.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            else if (consumerProduct.getConsumerUnregisteredProductID() != 0)
                model.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            else {
                view.clearUserSession();
                view.showEmptyState(true);
                return;
            }
        } else {
            // The category's posts are sent only when no product is given, so guideCategory must
            // be non-null in that case; when a product is given, it may be null.
            model.put("posts",  guideCategory.getPosts());
        }

        model.put("PostTopic", guideTopic);
        model.put("GuideItemType", guidePostItemType);

        disposables.add(ApiRequests.subscribe("getGuidePost", repository.getPosts(model),
                this.schedulers, this));
    }

    /**
     * A null data payload shows nothing and leaves the previous list and empty state in place; the
     * other three handlers behave the same way.
     */
    private void handleFAQs(AlrelioResponse<ArrayList<FAQTopic>>  alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            final List<AdapterItem> items = AlrelioUtilsKt.toTypedAdapterItems(AlrelioUtilsKt.classNameHash(FAQTopic.class), alrelioResponse.getData());
            showResults(items);
        }
    }


    private void handleGuideTopics(AlrelioResponse<ArrayList<GuideTopic>>  alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            final List<AdapterItem> items = AlrelioUtilsKt.toTypedAdapterItems(AlrelioUtilsKt.classNameHash(GuideTopic.class), alrelioResponse.getData());
            showResults(items);
        }
    }

    private void handleGuideCategories(AlrelioResponse<ArrayList<GuideCategory>> alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            final List<AdapterItem> items = AlrelioUtilsKt.toTypedAdapterItems(AlrelioUtilsKt.classNameHash(GuideCategory.class), alrelioResponse.getData());
            showResults(items);
        }
    }

    private void handleGuidePosts(AlrelioResponse<ArrayList<GuidePost>>  alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            final List<AdapterItem> items = AlrelioUtilsKt.toTypedAdapterItems(AlrelioUtilsKt.classNameHash(GuidePost.class), alrelioResponse.getData());
            showResults(items);
        }
    }


    /**
     * The filtered list and the full list are both set to the same items, so a new load replaces
     * any earlier filter result.
     */
    private void showResults(List<AdapterItem> items) {
        view.showFilteredItems(items);
        view.showItems(items);
        view.showEmptyState(items.isEmpty());
    }

    @Override
    public void onSuccess(String type, AlrelioResponse response, HashMap<String, Object> data) {
        showErrorMessage(false);
        switch (type) {
            case "getFAQs":
                this.handleFAQs((AlrelioResponse<ArrayList<FAQTopic>>) response);
                break;

            case "getGuideTopic":
                this.handleGuideTopics((AlrelioResponse<ArrayList<GuideTopic>>) response);
                break;

            case "getGuideCategory":
                this.handleGuideCategories((AlrelioResponse<ArrayList<GuideCategory>>) response);
                break;

            case "getGuidePost":
                this.handleGuidePosts((AlrelioResponse<ArrayList<GuidePost>>) response);
                break;
        }
    }

    @Override
    public void onFailure(String type, AlrelioResponse response, HashMap<String, Object> data) {
        showErrorMessage(true);
    }

    @Override
    public void onError(String type, Throwable t, HashMap<String, Object> data) {
        // Runs the base error handling first, then the same error display as a failed response.
        super.onError(type, t, data);
        showErrorMessage(true);
    }

    /**
     * Successes call this with false, so clearUserSession runs after every response, not only
     * after errors.
     */
    private void showErrorMessage(boolean isError) {
        view.clearUserSession();
        if(isError)
            view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
