/*
 * Function object that maps a PlanGroup to its group id; filterOtherPurchasableGroups passes it to
 * sortedBy.
 */
package alrelio.android.consumer.util

import alrelio.android.consumer.insurance.models.PlanGroup

object GroupIdMapper : (PlanGroup) -> Int {
    override fun invoke(it: PlanGroup) = it.group
}
