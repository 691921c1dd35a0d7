/*
 * Defines the two sides of the upgrade variant screen: a view that receives colour-to-storage
 * groups, a price table and the model response, and an abstract presenter that loads that data
 * from ConsumerApi. The presenter is built from the same API, scheduler provider, view and context
 * as every BasePresenter, and SelectVariantFragment is the view that receives its answer.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseVarient.models.ModelDetailsResponse;
import alrelio.android.consumer.upgrade.chooseVarient.models.ProductVariant;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOption;

public interface ChooseVariantContract {

    interface ChooseVariantView extends BaseView {
        /**
         * colourOptions maps each colour option to the storage options offered in it;
         * variantPrices is keyed by colour plus "+" plus storage, the same key
         * SelectVariantFragment.updatePrice builds from the two options' string forms.
         */
        void showVariants(Map<VariantOption, List<VariantOption>> colourOptions,
                          HashMap<String, ProductVariant> variantPrices, ModelDetailsResponse variantData);

        /**
         * Only stores a preselected pair; to take effect in SelectVariantFragment it must arrive
         * before showVariants, which falls back to the first colour and its first storage only
         * when these fields are still null.
         */
        void setSelection(VariantOption selectedColour, VariantOption selectedStorage);

    }

    abstract class ChooseVariantBasePresenter extends BasePresenter {

        public ChooseVariantBasePresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context context) {
            super(consumerApi, schedulerProvider, baseView, context);
        }

        /**
         * Asks for the colours, options and prices of the upgrade model; the answer reaches the
         * view through setSelection and showVariants.
         */
        public abstract void requestModelDetails(int consumerProductId, long modelId, boolean isScreenDamaged,
                                                 int planId, SoldPlan soldPlan);

        /**
         * Sends the CarrierIntegration/getModelDetails request behind requestModelDetails.
         */
        public abstract void sendModelDetailsRequest(int consumerProductId, long modelId, boolean isScreenDamaged,
                                                     int planId, SoldPlan soldPlan);
    }


}
