/*
 * Function object that maps a PlanGroup to its group id, so it can serve as a sort key.
 */
package alrelio.android.consumer.util

import alrelio.android.consumer.insurance.models.PlanGroup

object GroupIdFunction : (PlanGroup) -> Int {
    override fun invoke(it: PlanGroup) = it.group
}
