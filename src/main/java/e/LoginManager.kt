/*
 * Keeps the sign-in handler and fetches the signed-in lounge member. requestLogin asks the ALPHA
 * server for the current client's member. On success it stores the member in NngSdk.currentUser
 * before answering true. Any error is logged by ErrorCallback's default and then answered false.
 * The callback runs on the main thread, because ApiCall posts there.
 */
package e

import android.content.Context
import app.popup.NngSdk
import com.navercorp.nng.android.sdk.api.entity.community.Member
import errors.ErrorCallback
import f.RestClient
import g.RequestMode
import network.ResponseCallback
import s.ApiPaths
import y.UserSession

object LoginManager {
    /**
     * Set when the SDK is initialized.
     */
    var loginContext: Context? = null
    val naverLoginHandler = SignInHandler()

    /**
     * Fetches the signed-in member into NngSdk.currentUser and answers true, or false on failure.
     */
    fun requestLogin(callback: (Boolean) -> Unit) {
        RestClient.getInstance().makeClient(ApiPaths.ENDPOINT, RequestMode.ALPHA)
            .member(UserSession.clientRegistry.currentClient().platformId)
            .enqueue(object : ResponseCallback<Member>() {
                override fun accept(response: Member) {
                    NngSdk.currentUser = response
                    callback(true)
                }
            }, object : ErrorCallback() {
                override fun onError(errorCode: Int, errorCodeExt: Int, errorMessage: String) {
                    // Keeps the base class's log line before reporting failure.
                    super.onError(errorCode, errorCodeExt, errorMessage)
                    callback(false)
                }
            })
    }
}
