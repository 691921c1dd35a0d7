/*
 * Holds the token, login flag, result code and message returned by single sign-on.
 */
package alrelio.android.consumer.data.models

data class SingleSignOnModel
    (
    val authToken: String,
    val isLogin: Boolean,
    val jsonString: String,
    val resultCode: String,
    val resultMsg: String,
    val userName: String
)
