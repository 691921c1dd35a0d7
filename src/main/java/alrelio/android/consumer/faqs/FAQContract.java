/*
 * Declares the two sides of the FAQ screen: the view callbacks that a presenter pushes results
 * into, and the presenter operations the screen calls to load each level of guide content and to
 * filter items already loaded. Each guide loader takes a longer chain of arguments than the one
 * before it: topics, then categories for a topic, then posts for a topic and a category.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import java.util.List;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuideTopic;

interface FAQContract {
    interface FAQView extends BaseView {
        void showItems(List<AdapterItem> items);

        void showEmptyState(boolean isEmpty);

        /**
         * The presenter calls this on its own when filtering, and together with showItems when
         * fresh results arrive.
         */
        void showFilteredItems(List<AdapterItem> items);
    }

    abstract class AbstractFAQPresenter extends  BasePresenter {

        AbstractFAQPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView baseView, Context ctx) {
            super(repository, schedulerProvider, baseView, ctx);
        }

        abstract void loadGuideTopics(int consumerId, ConsumerProduct product);

        abstract void loadGuideCategories(int consumerId, ConsumerProduct product, GuideTopic guideTopic);

        abstract void loadGuidePosts(int consumerId, ConsumerProduct product, GuideTopic guideTopic, GuideCategory guideCategory );

        /**
         * type chooses the view update by simple class name, and query is matched against each
         * item's text.
         */
        abstract void filterItems(String type, String query, List<AdapterItem> items);
    }
}
