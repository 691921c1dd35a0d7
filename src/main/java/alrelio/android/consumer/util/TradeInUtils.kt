/*
 * Builds the home-screen trade-in entry and sends a tap either to the amount screen or to a
 * diagnosis bottom sheet whose positive button opens QR capture. The remaining helpers classify a
 * request's test type, check build strings, read HTTP status strings and prune self-test lists.
 */
@file:JvmName("TradeInUtils")

package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import oppo.consumer.android.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest
import alrelio.android.consumer.home.HomeAction
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet

fun createTradeInItem(context: BaseActivity, response: TradeInDetailResponse?): HomeAction? {
    // A missing response or request yields no home item at all.
    if (response?.tradeInRequest == null) return null
    return createHomeItem(context, Runnable {
        // The request is read again when the item is tapped.
        val request = response.tradeInRequest!!
        // A request that needs an amount opens the amount screen with the whole response; any
        // other request gets the diagnosis sheet.
        if (request.isAmountRequired()) {
            context.startActivity(
                    TradeInDeviceAmountActivity.createIntentWithResponse(context, response))
        } else {
            showDiagnosisDialog(context, request)
        }
    })
}

private fun createHomeItem(activity: BaseActivity, runnable: Runnable): HomeAction {
    return HomeAction(R.drawable.ic_trade_in, activity.getString(R.string.trade_in_this_device), runnable)
}

private fun showDiagnosisDialog(activity: BaseActivity, request: TradeInRequest) {
    val data = BottomSheetData()
    data.title = activity.getString(R.string.initiating_diagnosis)
    data.description = activity.getString(R.string.initiating_diagnosis_description)

    data.positiveText = activity.getString(R.string.lets_begin)

    val dialog = AppUtils.buildBottomSheetDialog(activity, null, data, false, true,
            object : DiagnosisBottomSheet.ActionListener {
                override fun onPositive(data: Any) {
                    activity.startActivity(CaptureQRcodeActivity.createIntent(activity, request))
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
                }

                // Left empty, so the negative action only closes the sheet.
                override fun onNegative(data: Any) {
                }
            })
    dialog.show()
    // Set after show, the sheet cannot be dismissed by back or outside taps.
    dialog.setCancelable(false)
}

fun isMirrorTest(request: TradeInRequest?): Boolean {
    // An exact, case-sensitive match, and a null request gives false; the same holds below.
    return "MirrorTest" == request?.testType
}

fun isScreenTest(request: TradeInRequest?): Boolean {
    return "ScreenTest" == request?.testType
}

/**
 * Only builds whose number after the first dot lies in 3000..3999 are supported.
 */
fun isUnsupportedBuild(build: String?): Boolean {
    // "1.3456" gives 3456 and is supported; "1.2.3000" fails to parse "2.3000", and ".3500" has
    // its dot at position 0, so both are unsupported.
    return if (build.isNullOrEmpty()) true
    else {
        val pos = build.indexOf('.')
        if (pos > 0) {
            val versionCode = build.substring(pos + 1).toIntOrNull()
            (versionCode == null || versionCode < 3000 || versionCode > 3999)
        } else {
            true
        }
    }
}

fun showErrorDialog(context: Activity, message: String?) {
    AppUtils.createBottomSheetDialog(context, null, buildErrorSheet(context, message), false, null).show()
}

private fun buildErrorSheet(context: Context?, message: String?): BottomSheetData {
    val data = BottomSheetData()
    // A null message falls back to the generic error text.
    data.description = message ?: context?.getString(R.string.something_went_wrong)
    data.positiveText = context?.getString(R.string.ok)
    return data
}

/**
 * Removes from the given tests the one already covered by the request's test type.
 */
fun filterSelfTests(request: TradeInRequest?, testTypes: ArrayList<String>?): ArrayList<String> {
    // A non-null list is used as is, so removals also change the caller's list.
    val tests: ArrayList<String> = testTypes ?: arrayListOf()

    val type = request?.testType
    when {
        // The type is matched ignoring case, but entries are removed only on an exact match, and
        // only the first matching branch runs.
        type?.contains("MirrorTest", ignoreCase = true) == true -> {
            if (testTypes?.contains("MirrorTest") == true) {
                tests.remove("MirrorTest")
            }
        }
        type?.contains("ScreenTest", ignoreCase = true) == true -> {
            // A screen test removes the "Touch" entry, not one named after the test.
            if (testTypes?.contains("Touch") == true) {
                tests.remove("Touch")
            }
        }
    }

    return tests
}

/**
 * Any status outside 200..299 is an error.
 */
fun isError(statusCode: String?): Boolean = statusCode?.trim()?.toIntOrNull() !in 200..299

/**
 * Timeouts and server errors may pass on a second try.
 */
fun isRetryableStatus(statusCode: String?): Boolean {
    // Unparseable input is never retryable; 408 and 503 are, 404 is not.
    val code = statusCode?.trim()?.toIntOrNull() ?: return false
    return code == 408 || code >= 500
}
