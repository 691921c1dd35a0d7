/*
 * Fetches upgrade model details for a product and turns the response into colour and option
 * choices for a variant picker. requestModelDetails hands its arguments to
 * sendModelDetailsRequest, which builds a parameter map and subscribes through ApiRequests under
 * the "getModelDetails" tag. The result comes back through onSuccess, onFailure or onError.
 * onSuccess routes that tag to handleModelDetails, which builds a lookup of variants by compound
 * key, pairs each colour with the options that have a matching variant, picks a default selection
 * and passes both to the view. Failures and errors show a message on the view.
 */
package alrelio.android.consumer.upgrade.chooseVarient

import android.content.Context
import oppo.consumer.android.R
import alrelio.android.consumer.base.config.SchedulerProvider
import alrelio.android.consumer.base.presenter.BaseView
import alrelio.android.consumer.data.remote.ConsumerApi
import alrelio.android.consumer.insurance.models.SoldPlan
import alrelio.android.consumer.upgrade.chooseVarient.models.ModelDetailsResponse
import alrelio.android.consumer.upgrade.chooseVarient.models.ProductVariant
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOption
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.model.AlrelioResponse

class ChooseVarientPresenter(
    alrelioRepository: ConsumerApi,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : ChooseVariantContract.ChooseVariantBasePresenter(
    alrelioRepository,
                schedulerProvider,
                baseView,
                context
) {
    /**
     * The same baseView is cast to the narrower contract. A null baseView gives a null
     * variantView, so showError and showGenericError then do nothing.
     */
    private val variantView: ChooseVariantContract.ChooseVariantView? = baseView as ChooseVariantContract.ChooseVariantView?

    /** Requests the model details for the given product. */
    override fun requestModelDetails(
                ConsumerProductID: Int,
                ModelID: Long,
                IsScreenDamaged: Boolean,
                PlanID: Int,
                SoldPlan: SoldPlan?) {
        // Passes every argument through unchanged.
        sendModelDetailsRequest(
                    ConsumerProductID, ModelID, IsScreenDamaged, PlanID, SoldPlan
                )
    }

    override fun sendModelDetailsRequest(
                ConsumerProductID: Int,
                ModelID: Long,
                IsScreenDamaged: Boolean,
                PlanID: Int,
                SoldPlan: SoldPlan?) {
        view.hideLoading()

        // The model id is sent under the key "id". SoldPlan is only added when it is non-null, so
        // the request leaves the key out instead of sending null.
        val map = HashMap<String, Any?>().apply {
            put("ConsumerProductID", ConsumerProductID)
            put("id", ModelID)
            put("IsScreenDamaged", IsScreenDamaged)
            put("PlanID", PlanID)
            if (SoldPlan != null) {
                put("SoldPlan", SoldPlan)
            }
        }

        // The tag "getModelDetails" must match the branch in onSuccess, or the response is never
        // handled.
        disposables.add(
            ApiRequests.subscribe(
                "getModelDetails",
                repository.getUpgradeModelDetails(map),
                schedulers,
                this,
                disposables
            )
        )
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any?>?
    ) {
        view.clearUserSession()
        // Responses with any other tag are ignored.
        when (callTag) {
            "getModelDetails" -> handleModelDetails(response as AlrelioResponse<ModelDetailsResponse>?)
        }
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>,
        map: HashMap<String, Any?>?
    ) {
        view.clearUserSession()
        // Any exception thrown while showing the message is caught and printed, so the failure
        // callback does not throw it on.
        try {
            showGenericError()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(
        callTag: String?,
        throwable: Throwable?,
        map: HashMap<String, Any?>?
    ) {
        super.onError(callTag, throwable, map)
        // errorMessage is null here, so showError falls back to the generic string resource.
        showError(true, null)
    }

    /* ------------------------------------------------------------------ */
    /*  Internal helpers                                                  */
    /* ------------------------------------------------------------------ */

    private fun showError(showNotificationOnProductList: Boolean, errorMessage: String?) {
        if (variantView != null) {
            variantView.clearUserSession()
            if (showNotificationOnProductList) {
                // A null or empty message is replaced by the something_went_wrong string.
                variantView.showMessage(
                    errorMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.something_went_wrong),
                    true
                )
            }
        }
    }

    /**
     * Builds the colour and variant options from the `getModelDetails`
     * response, picks the default selection and passes both to the view.
     */
    private fun handleModelDetails(response: AlrelioResponse<ModelDetailsResponse>?) {
        // A null response or null data returns without calling the view.
        val data = response?.data ?: return

        /* --------------------------------------------------------------
         * 0) Raw slices of the response we will be combining
         * -------------------------------------------------------------- */
        val colourSpecs   = data.getColors()
        val variantMatrix = data.getVariants()
        val materialSpecs = data.getMaterials()
        val powerPackSpecs= data.getPowerPacks()
        val defaultSel    = data.getDefaultSelection()

        /* --------------------------------------------------------------
         * 1) Strings shown to the UI layer
         * -------------------------------------------------------------- */

        // use the colour's slug if every colour entry has one, otherwise fall back to its name
        val colorNames: List<VariantOption>? =
            colourSpecs?.let {
                // all() is true for an empty list, so it only matters when colours exist. For
                // example, slugs "red" and "" make canUseSlug false, and every colour then uses
                // its name.
                val canUseSlug = it.all { d -> !d.getSlug().isNullOrEmpty() }
                it.map { d -> VariantOption(if (canUseSlug) d.getSlug() else d.getName(), 0) }
            }

        // lookup from compound ("+"-joined) key to variant spec
        val variantLookup = HashMap<String, ProductVariant>()

        // The key is the variant's options joined with "+", for example ["Black","Glass","Small"]
        // gives "Black+Glass+Small". A later variant with the same key overwrites an earlier one,
        // and null keys are skipped.
        variantMatrix?.filterNotNull()?.forEach { v ->
            val key = v.getOptions().joinWithPlus()
            if (!key.isNullOrEmpty()) variantLookup[key] = v
        }

        // Materials ["Glass"] with power packs ["Small","Large"] give "Glass+Small" and
        // "Glass+Large". Null power packs leave each material alone. Only null materials fall back
        // to the power packs, because a non-null but empty or blank-only material list yields an
        // empty list, which is not null.
        val accessoryLabels: List<VariantOption> = materialSpecs
            ?.filter { !it.isNullOrEmpty() }
            ?.flatMap { mat ->
                powerPackSpecs
                    ?.filter { !it.isNullOrEmpty() }
                    ?.map { pack -> "$mat+$pack" }
                    ?: listOf(mat)          // nothing to combine with
            }
            ?.map { name -> VariantOption(name, 0) }
            ?: powerPackSpecs               // fallback: only power-packs given
                ?.map { mat -> VariantOption(mat, 0) }
            ?: emptyList()

        /* --------------------------------------------------------------
         * 2) Default selection
         * -------------------------------------------------------------- */

        val defaultColor = colorNames?.firstOrNull { it.toString() == defaultSel?.getColor() }
        // The default option is the label whose text equals the default material and power pack
        // joined with "+". It is null when no label matches.
        val defaultStorage = accessoryLabels.firstOrNull {
            it.toString() == listOf(defaultSel?.getMaterial(), defaultSel?.getPowerPack()).joinWithPlus()
        }

        /* --------------------------------------------------------------
         * 3) Colour -> options that have a variant spec for that colour
         * -------------------------------------------------------------- */

        val colorToStorageMap = LinkedHashMap<VariantOption, List<VariantOption>>()

        colorNames?.forEach { color ->
            val valid = accessoryLabels.filter {
                // The colour comes first, so "Black" with "Glass+Small" looks up
                // "Black+Glass+Small". This must equal a variant's options joined in the same
                // order.
                variantLookup.containsKey(listOf(color.toString(), it.toString()).joinWithPlus())
            }
            colorToStorageMap[color] = valid      // may be empty, removed below
        }

        // filterValues keeps the colour order of the LinkedHashMap.
        val nonEmptyColorMap = colorToStorageMap
            .filterValues { it.isNotEmpty() }               // drop colours that have no storage
            .toMap()

        // fall back to the first option when the default one is not offered for the default colour
        var safeDefaultStorage = defaultStorage

        // If the default colour is null or was dropped, validStorages is null and the default
        // option is kept as it is. Any list found here has at least one entry because of the
        // filter above, so index 0 exists.
        val validStorages = nonEmptyColorMap[defaultColor]
        if (validStorages != null && !validStorages.contains(defaultStorage)
        ) {
            safeDefaultStorage = validStorages[0]
        }

        // The selection is set before showVariants passes the map, the lookup and the raw data.
        variantView!!.setSelection(
            defaultColor,
            safeDefaultStorage
        )

        variantView.showVariants(
            nonEmptyColorMap,
            variantLookup,
            data
        )
    }

    /**
     * Returns null for a null list. For example, ["Black","Glass+Small"] gives
     * "Black+Glass+Small".
     */
    private fun List<String?>?.joinWithPlus(): String? = this?.joinToString("+")

    private fun showGenericError() {
        // Does nothing when variantView is null.
        variantView?.showMessage(context.getString(R.string.something_went_wrong), true)
    }
}
