/*
 * Helpers that turn nullable collections and models into AdapterItem lists for list adapters, with
 * null-tolerant string checks and a few service-request and purchase-date queries. Most functions
 * treat null input as empty or false rather than throwing. toAdapterItems derives each item's type
 * from classNameHash of the element's runtime class. toTypedAdapterItems takes the type from the
 * caller, and groupIssuesByCategory fixes it at 1 for category headers and 2 for issues.
 */
@file:JvmName("AlrelioUtilsKt")

package alrelio.android.consumer.util

import java.math.BigInteger
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.common.adapters.AdapterItem
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.models.serviceRequests.Issue

@JvmName("flattenLists")
inline fun <T> Collection<List<T>>?.flattenOrEmpty(): List<T> = this?.flatten() ?: emptyList()

/**
 * Gives a one-element mutable list when elem is non-null, otherwise an empty mutable list, so
 * callers can add to the result either way.
 */
inline fun <T> wrapNonNull(elem: T?): ArrayList<T> {
    elem?.let {
        return arrayListOf(it)
    }
    return arrayListOf()
}

fun String?.isAllLetters() = this?.all { it.isLetter() } ?: false


/**
 * True only when a default device product exists and its dateOfPurchase is both non-null and
 * non-empty; any missing link leaves result false.
 */
fun hasPurchaseDate(): Boolean {

    var result = false
    var unit = AlrelioApp.getDefaultDeviceProduct()


    if (unit != null) {
        unit.dateOfPurchase?.run {

            result = this.isNotEmpty()

        }
    }


    return result
}

/**
 * Null or empty input returns a new empty list. Otherwise null elements are dropped first, so the
 * cast to Any always holds when the class is read.
 */
fun <T> List<T>?.toAdapterItems(): List<AdapterItem> {
    val nonNullItems:List<T>
    if (this != null && this.isNotEmpty()) {
        nonNullItems= this.filterNotNull()
    }else {
        return arrayListOf()
    }

    return nonNullItems.map { AdapterItem(classNameHash((it as Any).javaClass), it) }
}

fun toTypedAdapterItems(type: Int, list: List<*>?) = list?.asIterable()?.map{ type.toAdapterItem(it) } ?: emptyList()

inline fun <T> Int.toAdapterItem(model: T?): AdapterItem = AdapterItem(this, model)

/**
 * Adds the BigInteger value of the simple name's bytes, cut by toInt to its low 32 bits, to 31
 * times the name's String hash, with Int overflow wrapping. Classes with equal simple names in
 * different packages get the same value.
 */
fun classNameHash(c: Class<*>) = c.simpleName.toByteArray().let { BigInteger(it).toInt() } + c.simpleName.hashCode() * 31

/**
 * Only serviceTypeID 49 or 44 matches; a null request yields null on both sides and so false.
 */
fun isSpecialServiceRequest(serviceRequest: ConsumerServiceRequest?): Boolean {
    return serviceRequest?.serviceTypeID == 49 ||
        serviceRequest?.serviceTypeID == 44
}

fun List<*>?.isNullOrEmpty() = this == null || this.isEmpty()

fun String?.substringBeforeDot(): String = this?.substringBefore(".") ?: ""

fun String?.containsLetter() = this?.any { it.isLetter() } ?: false

/**
 * groupBy keeps first-appearance order, so [A1, B1, A2] becomes header A, A1, A2, header B, B1.
 * Each issue is also changed in place: selected is cleared and issueText is copied from issue.
 */
fun groupIssuesByCategory(issueList: ArrayList<Issue>): ArrayList<AdapterItem> {
    val newList: ArrayList<AdapterItem> = ArrayList()
    val groups = issueList.groupBy { it.category }
    groups.forEach { group ->
        newList.add(AdapterItem(1, group.key))
        group.value.forEach { issue ->
            issue.selected = false
            issue.issueText = issue.issue
            newList.add(AdapterItem(2, issue))
        }
    }
    return newList
}
