/*
 * Holds the SDK's shared state and entry points: the handler, the current activity, the signed-in
 * member and the single popup dialog. Sign-in goes through LoginManager, and writeFeed chains
 * ActivityGate's sign-in check into a member fetch. Popup.show reuses or replaces the one
 * PopupDialog and stacks a factory-made view into its content. It sets Popup.boardId first so that
 * factory can read it. handler must be assigned before post, postDelayed or runAfterLoad, or they
 * throw UninitializedPropertyAccessException.
 */
package app.popup

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.FragmentManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import com.navercorp.nng.android.sdk.NNGCallbackListener
import com.navercorp.nng.android.sdk.api.entity.community.Member
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import e.ActivityGate
import e.LoginManager
import f.RestClient
import g.RequestMode
import network.ResponseCallback
import s.ApiPaths
import y.UserSession

object NngSdk {
    lateinit var handler: Handler
    var isInitialized = false
    var currentActivity: Activity? = null

    /**
     * The one popup dialog over the game's activity; null when none is open.
     */
    var dialog: PopupDialog? = null
    var listener: NNGCallbackListener? = null
    var currentUser: Member? = null
    private var sdkLoaded = false

    fun post(action: () -> Unit) {
        handler.post(action)
    }

    fun postDelayed(delayMillis: Long, action: () -> Unit) {
        handler.postDelayed(action, delayMillis)
    }

    /**
     * Marks the SDK loaded first, so the listener has heard onSdkLoaded(true) before action runs
     * on the handler.
     */
    fun runAfterLoad(action: () -> Unit) {
        setSdkLoaded(true)
        post(action)
    }

    /**
     * The listener hears of each change of the loaded state.
     */
    fun setSdkLoaded(loaded: Boolean) {
        // Setting the same state again is ignored, so true then true notifies the listener once.
        if (sdkLoaded != loaded) {
            sdkLoaded = loaded
            listener?.onSdkLoaded(loaded)
        }
    }

    /**
     * Signs in through the sign-in service when not signed in; callback gets the result.
     */
    fun login(activity: Activity, callback: (Boolean) -> Unit) {
        // An already signed-in user gets callback(true) at once, without going through the sign-in
        // service.
        if (LoginManager.naverLoginHandler.isLoggedIn()) callback(true)
        else LoginManager.naverLoginHandler.login(activity, callback)
    }

    /**
     * OK joins the lounge and hands the joined lounge to onConfirm; cancel runs onCancel.
     */
    fun showConfirm(message: String, onConfirm: (SimpleLounge) -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(currentActivity)
            .setMessage(message)
            .setPositiveButton("확인") { _, _ ->
                RestClient.getInstance().makeClient(ApiPaths.ENDPOINT, RequestMode.ALPHA)
                    .join(UserSession.clientRegistry.currentClient().platformId)
                    .enqueue(object : ResponseCallback<SimpleLounge>() {
                        override fun accept(response: SimpleLounge) = onConfirm(response)
                    }, EmptyCallback())
            }
            .setNegativeButton("취소") { _, _ -> onCancel() }
            .show()
    }

    /**
     * In app the url loads in a web view in the popup; a new tab is the system's browser.
     */
    fun openUrl(activity: Activity, url: String, newTab: Boolean) {
        if (newTab) {
            // The system resolves which app opens the url as a view intent.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            // The web view is built from the popup's dialog and starts loading as it is made; a
            // null board marks no board.
            Popup.showPopup(activity, null) { CreateWebViewFragment(activity)(it).apply { loadUrl(url) } }
        }
    }

    fun writeFeed(activity: Activity, boardId: Int = 0, title: String = "", body: String = "", imageUri: Uri = Uri.EMPTY) {
        // A failed sign-in stops here. On success, the member is fetched and the result goes to a
        // CommunityRestrictionGate built from the given board, title, body and image.
        ActivityGate.checkLogin(activity) {
            LoginManager.requestLogin(CommunityRestrictionGate(activity, boardId, title, body, imageUri))
        }
    }

    object Popup {
        lateinit var fragmentManager: FragmentManager

        /**
         * The board that the view being made works on; null when none.
         */
        var boardId: Int? = null

        fun showPopup(activity: Activity, boardId: Int?, factory: (Dialog) -> View) = show(activity, boardId, factory, false)

        fun replacePopup(activity: Activity, boardId: Int?, factory: (Dialog) -> View) = show(activity, boardId, factory, true)

        private fun show(activity: Activity, boardId: Int?, factory: (Dialog) -> View, replace: Boolean) {
            // An open dialog is kept only when it belongs to the same activity. Otherwise the old
            // one is dismissed and a new one becomes NngSdk.dialog.
            val popup = NngSdk.dialog?.takeIf { it.ownerActivity == activity }
                ?: PopupDialog(activity).also { NngSdk.dialog?.dismiss(); NngSdk.dialog = it }
            // Set before factory runs, so views built there, such as BoardState, read this board.
            this.boardId = boardId
            // showPopup passes replace as false and replacePopup as true; the factory receives the
            // dialog its view lives in.
            popup.content.push(factory(popup), replace)
            popup.show()
        }
    }
}
