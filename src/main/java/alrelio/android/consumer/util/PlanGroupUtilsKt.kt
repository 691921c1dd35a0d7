/*
 * Extension helpers for insurance plan groups, each of which holds its PlanDetail list in
 * planObject. They filter groups by purchasability, customizability and plan type, flatten groups
 * into details, and answer yes/no questions from each detail's planConfig flags. Most helpers
 * accept a null receiver and return an empty list, false, null, 0.0 or an empty string, so callers
 * can chain them without checks. Many lookups flatten through getAllPlanDetails and take the first
 * or any match, so the order of groups and then details decides which value wins. applyPlanPrices,
 * applyPrice and applySoldPlanIds change their inputs in place; @file:JvmName fixes the class name
 * that Java callers see.
 */
@file:JvmName("PlanGroupUtilsKt")

package alrelio.android.consumer.util

import android.content.Context
import oppo.consumer.android.R
import alrelio.android.consumer.data.DataManager
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.PaymentPurchaseResponse
import alrelio.android.consumer.data.models.RequiredPaymentParams
import alrelio.android.consumer.insurance.models.ActivationCode
import alrelio.android.consumer.insurance.models.ActivationInfo
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.insurance.models.PlanDocument
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.insurance.models.PlanPriceModel
import alrelio.android.consumer.insurance.models.PlanTypeWrapper
import alrelio.android.consumer.payment.models.PaymentParams

/*
    Helpers for filtering and inspecting plan groups and plan details.
*/

fun PlanGroup?.hasPurchasableDetail(): Boolean =
    this?.planObject?.any { it.status == -2 && it.planConfig?.isPurchasedAllowed == true } ?: false

/**
 * Keeps only groups where canBePurchased() is true and isPurchaseAllowed is set; a null list
 * yields an empty list.
 */
fun List<PlanGroup>?.filterPurchasableGroups(): List<PlanGroup> =
    this?.filter { it.canBePurchased() && it.isPurchaseAllowed } ?: emptyList()

/**
 * Returns null when no purchasable group has this plan type; the groups stay in list order and are
 * not sorted.
 */
fun List<PlanGroup>?.findPlanTypeWrapper(planType: String): PlanTypeWrapper? {
    val groups = this.filterPurchasableGroups().filter { it.groupPlanType == planType }
    return if (groups.isNotEmpty()) {
        // The emptiness check guarantees that groups[0] exists, and that first match supplies the
        // thumbnail.
        PlanTypeWrapper(planType, groups[0].planGroupThumbNailImage, groups)
    } else {
        null
    }
}

/**
 * Applies the same filter as filterPurchasableGroups, then builds one wrapper per plan type;
 * unlike findPlanTypeWrapper, groupByPlanType sorts the groups by id first.
 */
fun List<PlanGroup>?.getPlanTypeWrappers(): List<PlanTypeWrapper> {
    // If the list is null, the ?. chain yields null, and groupByPlanType then returns an empty
    // list.
    return this?.filter { it.canBePurchased() && it.isPurchaseAllowed }.groupByPlanType()
}

/**
 * With includeCustomizable true, keeps groups that have at least one customizable detail; with
 * false, keeps all other groups. The two calls therefore split the list between them.
 */
fun List<PlanGroup>?.filterCustomizableGroups(includeCustomizable: Boolean): List<PlanGroup> {
    return this?.filter { group ->
        val isCustomizableGroup = group.planObject.any { it.planConfig?.isPlanCustomizable == true }
        if (includeCustomizable) isCustomizableGroup else !isCustomizableGroup
    } ?: emptyList()
}

/**
 * Returns the first detail whose config marks it customizable, or null for a null group or when
 * none is customizable.
 */
fun PlanGroup?.findCustomizableDetail(): PlanDetail? =
    this?.planObject?.firstOrNull { it.planConfig?.isPlanCustomizable == true }

/**
 * Drops null entries and groups not allowed for purchase. It also drops every group whose id
 * equals the purchased group's id, not just that one object, and then sorts the rest by group id
 * in ascending order.
 */
fun ArrayList<PlanGroup>?.filterOtherPurchasableGroups(purchasedPlanGroup: PlanGroup): List<PlanGroup> {
    return this?.asSequence()
        ?.filterNotNull()
        ?.filter { it.group != purchasedPlanGroup.group && it.isPurchaseAllowed }
        ?.sortedBy(GroupIdMapper)
        ?.toList() ?: emptyList()
}

/**
 * Example: for groups [A with no customizable detail, B with one, C with one], this returns B.
 */
fun List<PlanGroup>?.findFirstCustomizableGroup(): PlanGroup? =
    this.filterCustomizableGroups(includeCustomizable = true).firstOrNull()

/**
 * Keeps the wrapper's details whose config allows purchase; a null wrapper, a null detail list or
 * a null config gives no entries.
 */
fun PlanTypeWrapper?.getPurchasableDetails(): List<PlanDetail> =
    this?.allPlanDetails?.filter { it.planConfig?.isPurchasedAllowed == true } ?: emptyList()

/**
 * Sorting by id first puts each wrapper's groups in id order, so groups[0] is the lowest id.
 * groupBy keeps the order in which keys are first seen. Example: ids 3 Protect, 1 Secure, 2
 * Protect give [Secure(1), Protect(2, 3)].
 */
fun List<PlanGroup>?.groupByPlanType(): List<PlanTypeWrapper> =
    this?.sortedBy(GroupIdFunction)
        ?.groupBy { it.groupPlanType }
        ?.map { (key, groups) -> PlanTypeWrapper(key, groups[0].planGroupThumbNailImage, groups) }
        ?: emptyList()

/**
 * Reads the group list stored by Hawk under "eligiblePlansLocal" and delegates; when nothing is
 * stored, the result is empty.
 */
fun getEligiblePlanIds(planType: String): List<Int> =
    getEligiblePlanIds(planType, com.orhanobut.hawk.Hawk.get<List<PlanGroup>?>("eligiblePlansLocal"))

fun getEligiblePlanIds(planType: String, groups: List<PlanGroup>?): List<Int> {
    // Compares the plan type exactly and case-sensitively, unlike getPlanTypeTabTitle; it returns
    // group ids in list order and keeps duplicates.
    return groups?.filter { it.groupPlanType == planType }
        ?.map { it.group } ?: emptyList()
}

/**
 * Maps a plan type to a tab title string resource, ignoring case. A null or unknown type returns
 * -1, which is not a resource id, so callers must check for it before use.
 */
fun String?.getPlanTypeTabTitle(): Int {
    return when (this?.lowercase()) {
        "secure" -> R.string.extended_warranty_tab
        "protect" -> R.string.protect_tab
        "buyback" -> R.string.buyback_tab
        "custom" -> R.string.custom_tab
        else -> -1
    }
}

/**
 * True when any detail in any group has this flag set; a null list, a null planObject or a null
 * config counts as false. The any* helpers below follow the same pattern.
 */
fun List<PlanGroup>?.anyRequiresProductPurchaseCost(): Boolean =
    this?.any { group -> group.planObject?.any { it.planConfig?.isRequiresProductPurchaseCost == true } == true } ?: false

fun List<PlanGroup>?.anyHidesDevicePurchaseDate(): Boolean =
    this?.any { group -> group.planObject?.any { it.isHideDevicePurchaseDate } == true } ?: false

fun List<PlanGroup>?.anyAllowsPlanCreation(): Boolean =
    this?.any { group -> group.planObject?.any { it.isAllowPlanCreation } == true } ?: false

fun List<PlanGroup>?.anyCustomizablePlan(): Boolean =
    this?.any { group -> group.planObject?.any { it.planConfig?.isPlanCustomizable == true } == true } ?: false

/**
 * Not the inverse of anyCustomizablePlan: a detail with a null config counts as non-customizable,
 * and a mix of detail kinds makes both functions return true.
 */
fun List<PlanGroup>?.anyNonCustomizablePlan(): Boolean =
    this?.any { group -> group.planObject?.any { it.planConfig?.isPlanCustomizable != true } == true } ?: false

fun List<PlanGroup>?.anyRequiresSoldPlanDop(): Boolean =
    this?.any { group -> group.planObject?.any { it.planConfig?.isRequiresSoldPlanDOP == true } == true } ?: false

fun List<PlanGroup>?.anyRequiresMirrorTest(): Boolean =
    this?.any { group -> group.planObject?.any { it.planConfig?.isRequiresMirrorTest == true } == true } ?: false

/**
 * Results keep the group order, and within each group the detail order.
 */
fun List<PlanGroup>?.getDateOfPurchaseDetails(): List<PlanDetail> =
    this.getAllPlanDetails().filter { it.planConfig?.requiresDateOfPurchase == true }

fun List<PlanGroup>?.getActivationCodes(): List<ActivationCode> =
    this.getAllPlanDetails().toActivationCodes()

/**
 * Returns an empty string, not null, when no detail has invoice instructions.
 */
fun List<PlanGroup>?.getInvoiceInstructions(): String =
    this.getAllPlanDetails().getFirstInvoiceInstructions()

/**
 * Drops groups whose type is "Custom", ignoring case; unlike most helpers here, a null list stays
 * null.
 */
fun ArrayList<PlanGroup>?.filterNonCustomGroups(): List<PlanGroup>? =
    this?.filterNot { it.groupPlanType.equals("Custom", true) }

/**
 * Joins every group's planObject in list order; most of the lookups below start from this
 * flattened list.
 */
fun List<PlanGroup>?.getAllPlanDetails(): List<PlanDetail> =
    this?.map { it.planObject }?.flatten() ?: emptyList()

/**
 * Skips details whose instructions are null or empty, and returns null only when no detail has
 * any.
 */
fun List<PlanGroup>?.getActivationCodeInstructions(): String? =
    this.getAllPlanDetails().firstOrNull {
        !it.planConfig?.activationCodeInstructions.isNullOrEmpty()
    }?.planConfig?.activationCodeInstructions

fun List<PlanGroup>?.getPlanIds(): List<Int> =
    this.getAllPlanDetails().map { it.planID }

/**
 * Takes the first detail of each group and skips groups whose planObject is null or empty, so the
 * result has one entry per non-empty group.
 */
fun List<PlanGroup>?.getFirstPlanDetails(): List<PlanDetail> =
    this?.filterNot { it.planObject.isNullOrEmpty() }
        ?.map { it.planObject.first() } ?: emptyList()

/**
 * Returns the first non-null activationInfo in flattened order, or null.
 */
fun List<PlanGroup>?.getActivationInfo(): ActivationInfo? =
    this.getAllPlanDetails().firstOrNull {
        it.planConfig?.activationInfo != null
    }?.planConfig?.activationInfo

fun List<PlanGroup>?.anyRequiresInvoiceForActivation(): Boolean =
    this.getAllPlanDetails().any { it.planConfig?.isRequiresInvoiceForActivation == true }

/**
 * Only groups with groupStatus -2 are considered; the result is the first of these that holds a
 * complimentary detail.
 */
fun List<PlanGroup>?.findComplimentaryGroup(): PlanGroup? =
    this?.filter { it.groupStatus == -2 }
        ?.firstOrNull { it.planObject?.any { it.isComplimentaryDetail() } == true }

/**
 * True when any detail in any group lists an IBAN field among the fields required for activation.
 */
fun List<PlanGroup>?.anyDetailWithIban(): Boolean =
    this?.any { it.planObject?.any { plan -> plan.hasIbanField() } == true } ?: false

fun PlanGroup?.findComplimentaryDetail(): PlanDetail? =
    this?.planObject?.firstOrNull { it.isComplimentaryDetail() }

/**
 * Works on a detail list directly; unlike findComplimentaryDetail, the detail must also allow plan
 * creation.
 */
fun List<PlanDetail>?.findAllowedComplimentaryDetail(): PlanDetail? =
    this?.firstOrNull { it.isComplimentaryDetail() && it.isAllowPlanCreation }

fun List<PlanGroup>?.findFirstComplimentaryAllowed(): PlanDetail? =
    this.getAllPlanDetails().firstOrNull { it.isAllowPlanCreation && it.isComplimentaryDetail() }

fun List<PlanGroup>?.anySkipEligibilityCheck(): Boolean =
    this?.any { group -> group.planObject?.any { it?.planConfig?.isSkipEligibilityCheck == true } == true } ?: false

fun List<PlanGroup>?.anyRequiresDateOfPurchase(): Boolean =
    this?.any { group -> group.planObject?.any { it?.planConfig?.requiresDateOfPurchase == true } == true } ?: false

/**
 * first throws NoSuchElementException when no detail matches, which includes a null list.
 */
fun List<PlanGroup>?.findDetailMatching(predicate: (PlanDetail) -> Boolean): PlanDetail =
    this.getAllPlanDetails().first(predicate)

/**
 * Matches through List.contains, so equality follows PlanDetail.equals; a null planDetail matches
 * only a group whose list holds a null entry.
 */
fun findGroupContainingDetail(planDetail: PlanDetail?, groups: List<PlanGroup>?): PlanGroup? =
    groups?.firstOrNull { it.planObject?.contains(planDetail) == true }

fun PlanDetail?.requiresMirrorTest(): Boolean =
    this?.planConfig?.isRequiresMirrorTest ?: false

/**
 * Array counterpart of getAllPlanDetails, with the same order and the same empty result for null.
 */
fun Array<PlanGroup>?.getPlanDetailsFromGroups(): List<PlanDetail> =
    this?.map { it.planObject }?.flatten() ?: emptyList()

fun PlanDetail?.requiresProductPurchaseCost(): Boolean =
    this?.planConfig?.isRequiresProductPurchaseCost ?: false

fun PlanDetail?.requiresDateOfPurchase(): Boolean =
    this?.planConfig?.requiresDateOfPurchase ?: false

fun PlanDetail?.requiresInvoiceOfDevice(): Boolean =
    this?.planConfig?.requiresInvoiceOfDevice ?: false

/**
 * Only the first detail with a non-empty diagnostics list is checked; any later details are
 * ignored.
 */
fun List<PlanGroup>?.hasSingleMirrorTestDetail(): Boolean =
    this.getFirstWithDiagnostics().isSingleMirrorTest()

/**
 * A null or empty diagnosticsTest list is treated as size 0 and skipped.
 */
fun List<PlanGroup>?.getFirstWithDiagnostics(): PlanDetail? =
    this.getAllPlanDetails().firstOrNull { (it.planConfig?.diagnosticsTest?.size ?: 0) > 0 }

/**
 * True only when the list has exactly one entry equal to "MirrorTest", ignoring case; an empty
 * list, a longer list or a null gives false.
 */
fun PlanDetail?.isSingleMirrorTest(): Boolean =
    this?.planConfig?.diagnosticsTest?.takeIf {
        it.size == 1 && it[0].equals("MirrorTest", true)
    } != null

fun List<PlanGroup>?.hasOtherDiagnosticDetail(): Boolean =
    this.getFirstWithDiagnostics().hasNonMirrorDiagnostic()

/**
 * Examples: ["MirrorTest"] gives false, ["X"] gives true, ["MirrorTest", "X"] gives true, and a
 * null detail or list gives false.
 */
fun PlanDetail?.hasNonMirrorDiagnostic(): Boolean =
    this?.planConfig?.diagnosticsTest?.let {
        when {
            it.isEmpty() -> false
            // Any list of two or more entries counts, even if every entry is MirrorTest.
            it.size > 1 -> true
            else -> !it[0].equals("MirrorTest", true)
        }
    } ?: false

fun List<PlanGroup>?.hasMirrorTestDiagnostic(): Boolean = this.getFirstWithDiagnostics().isMirrorTest()

/**
 * Any single-entry list gives false, even ["MirrorTest"]; longer lists are checked for an exact,
 * case-sensitive "MirrorTest" entry, and an empty list gives false.
 */
fun PlanDetail?.isMirrorTest(): Boolean =
    this?.planConfig?.diagnosticsTest?.takeIf {
        if (it.size == 1) false else it.contains("MirrorTest")
    } != null

fun ArrayList<PlanGroup>?.getFirstDetail(): PlanDetail? =
    this.getAllPlanDetails().firstOrNull()

/**
 * Looks for a substring match on each required purchase field's name; a null name does not match.
 */
fun PlanDetail?.hasAddressField(): Boolean =
    this?.planConfig?.requireFieldsForPurchasesList?.any {
        it.fieldName?.contains("ConsumerAddress") == true
    } ?: false

/**
 * The field name must equal "IBAN" exactly, ignoring case.
 */
fun PlanDetail?.hasIbanField(): Boolean =
    this?.planConfig?.requiredFiledsForActivation?.any {
        it.fieldName.equals("IBAN", ignoreCase = true)
    } ?: false

/**
 * Returns an empty string when the params or the state list are null, or when no state has this
 * code.
 */
fun RequiredPaymentParams?.getStateName(stateId: Int): String =
    this?.states?.firstOrNull { it.stateCode == stateId }?.state ?: ""

/**
 * Skips prices of zero or below and returns 0.0 when no price is positive.
 */
fun List<PlanGroup>?.getFirstPositivePrice(): Double =
    this.getAllPlanDetails().firstOrNull { it.planPrice > 0.0 }?.planPrice ?: 0.0

fun ArrayList<PlanGroup>?.getPlanIdsFromGroups(): List<Int> =
    this?.map { it.planObject }?.flatten()?.map { it.planID } ?: emptyList()

/**
 * Shared by the complimentary lookups; a null detail or null config gives false.
 */
private fun PlanDetail?.isComplimentaryDetail(): Boolean =
    this?.planConfig?.isComplimentary == true

/**
 * All of these must hold: the group can be purchased, the detail is non-null with status -2, its
 * complimentary flag is true, and its account-creation flag is false or null.
 */
fun PlanGroup?.isComplimentaryWithoutAccount(planDetail: PlanDetail?): Boolean =
    this?.canBePurchased() == true &&
            planDetail != null &&
            planDetail.status == -2 &&
            planDetail.planConfig?.isComplimentary == true &&
            planDetail.planConfig?.isRequiresAccountCreation != true

/**
 * Returns null when product is null; otherwise fills the purchase request map from the detail, the
 * product and values held by DataManager.
 */
fun getPlanPurchaseParams(
    product: ConsumerProduct?,
    planDetail: PlanDetail,
    dateOfPurchase: String,
    alrelioPref: DataManager,
    context: Context
): HashMap<String, Any>? {
    if (product != null) {
        val params = HashMap<String, Any>()
        params["PlanID"] = planDetail.planID
        params["ConsumerProductID"] = product.consumerProductID
        params["ConsumerID"] = alrelioPref.getConsumerId()
        params["FirstName"] = alrelioPref.getString("ConsumerName")
        params["EmailID"] = alrelioPref.getString("ConsumerEmail")
        params["MobileNo"] = alrelioPref.getMobileNumber()
        // DateOfPurchase comes from DateUtils, while the dateOfPurchase argument is sent as
        // DeviceDateOfPurchase.
        params["DateOfPurchase"] = DateUtils.getDateOfPurchase(context)
        params["DeviceDateOfPurchase"] = dateOfPurchase
        // Status is always 1, and Source is the app's rest_client_app_name string.
        params["Status"] = 1
        params["Source"] = context.getString(R.string.rest_client_app_name)
        return params
    }
    return null
}

// Statuses -2, 0 and 2
fun PlanDetail?.hasActionableStatus(): Boolean =
    when (this?.status) {
        -2, 0, 2 -> true
        else -> false
    }

// Once all repairs are used (except for Protect plans) only statuses -2, 0, 1 and 2 stay valid
fun PlanDetail?.isPlanValid(): Boolean {
    if (this == null) return false
    // A plan with repairs left, or any plan of type "Protect" (exact case), is valid whatever its
    // status. Example: with 2 repairs allowed and 2 used, a Secure plan with status 3 gives false,
    // and with status 1 gives true.
    if (noOfRepairsAllowed <= noOfRepairsUsed && planType != "Protect") {
        return when (status) {
            -2, 0, 1, 2 -> true
            else -> false
        }
    }
    return true
}

/**
 * Changes each detail in place and returns the same list. Each detail takes the first price entry
 * with its plan id, and a detail with no entry is reset to a zero price.
 */
fun ArrayList<PlanGroup>?.applyPlanPrices(planPrices: ArrayList<PlanPriceModel>?): List<PlanGroup>? {
    this?.forEach { group ->
        group.planObject.forEach { plan ->
            plan.applyPrice(planPrices?.firstOrNull { it.planID == plan.planID })
        }
    }
    return this
}

/**
 * When planPrice is null, price and ids become 0 and the currency code becomes empty, and
 * planPriceArray becomes a one-element list holding null.
 */
fun PlanDetail?.applyPrice(planPrice: PlanPriceModel?) {
    if (this != null) {
        this.planPrice = planPrice?.planPrice ?: 0.0
        this.planPriceID = planPrice?.planPriceID ?: 0
        this.currencyCode = planPrice?.currencyCode ?: ""
        this.currencyID = planPrice?.currencyID ?: 0
        this.planPriceArray = listOf(planPrice)
    }
}

/**
 * Pairs each detail's activation code with that detail's group id, in input order.
 */
fun List<PlanDetail>?.toActivationCodes(): List<ActivationCode> =
    this?.map { ActivationCode(it.planActivationCode, it.group) } ?: emptyList()

fun List<PlanDetail>?.getFirstInvoiceInstructions(): String =
    this?.firstOrNull { !it.planConfig?.invoiceInstructions.isNullOrEmpty() }
        ?.planConfig?.invoiceInstructions ?: ""

/**
 * Writes soldPlanID on each plan entry in place, taken from the first response with the same
 * planID; entries without a match get 0, and null entries are left as they are.
 */
fun PaymentParams?.applySoldPlanIds(purchaseResponse: List<PaymentPurchaseResponse?>?) {
    this?.planArray?.forEach {
        if (it != null) {
            val soldPlanId = purchaseResponse
                ?.firstOrNull { purchase -> purchase?.planID == it.planID }
                ?.soldPlanID ?: 0
            it.soldPlanID = soldPlanId
        }
    }
}

fun ArrayList<PlanGroup>?.anyPurchaseAllowed(): Boolean =
    this?.any { it.isPurchaseAllowed } ?: false

/**
 * Compares the document type ignoring case; null documents never match, because their type is null
 * and documentType is not.
 */
fun ArrayList<out PlanDocument?>?.findDocumentByType(documentType: String): PlanDocument? =
    this?.firstOrNull { doc -> doc?.planDocumentType.equals(documentType, true) }

/**
 * True only when all five flags are false.
 */
fun noneTrue(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean): Boolean =
    !first && !second && !third && !fourth && !fifth

/*
    Names the Java screens call.
*/

fun List<PlanGroup>?.findFirstWithDiagnostics(): PlanDetail? = this.getFirstWithDiagnostics()

fun List<PlanGroup>?.getActivationInstructions(): String? = this.getActivationCodeInstructions()

fun List<PlanGroup>?.collectPlanDetails(): List<PlanDetail> = this.getAllPlanDetails()

/**
 * Sums every detail's price, zeros included, unlike getFirstPositivePrice, which skips them.
 */
fun List<PlanGroup>?.getTotalPlanPrice(): Double = this.getAllPlanDetails().sumOf { it.planPrice }

/**
 * Returns group ids in list order and keeps duplicates.
 */
fun List<PlanGroup>?.getGroupIds(): List<Int> = this?.map { it.group } ?: emptyList()

fun List<PlanGroup>?.getPlansToActivate(): List<PlanDetail> = this.getAllPlanDetails()

/**
 * The group id of the first eligible group of the plan type, 0 when there is none.
 */
fun resolvePlanType(planType: String?): Int = getEligiblePlanIds(planType ?: "").firstOrNull() ?: 0

/**
 * Uses the given list instead of the stored one and returns the first matching group id in list
 * order, or 0.
 */
fun resolvePlanType(planType: String?, groups: List<PlanGroup>?): Int =
    getEligiblePlanIds(planType ?: "", groups).firstOrNull() ?: 0

fun buildPurchaseParams(product: ConsumerProduct?, planDetail: PlanDetail, dateOfPurchase: String, alrelioPref: DataManager, context: Context): HashMap<String, Any>? =
    getPlanPurchaseParams(product, planDetail, dateOfPurchase, alrelioPref, context)

/**
 * Delegates to applySoldPlanIds, so the params are changed in place.
 */
fun PaymentParams?.updatePaymentParams(purchaseResponse: List<PaymentPurchaseResponse?>?) = this.applySoldPlanIds(purchaseResponse)

/**
 * Gives the same result as isPlanValid.
 */
fun PlanDetail?.isClaimAllowed(): Boolean = this.isPlanValid()

/**
 * Gives the same result as hasActionableStatus.
 */
fun PlanDetail?.isActiveStatus(): Boolean = this.hasActionableStatus()

/**
 * True while the plan can still take a claim (the check of isClaimAllowed), which the claim list
 * shows on white.
 */
fun PlanDetail?.isRepairsExhausted(): Boolean = this.isPlanValid()
