/*
 * Loads a board's web page. boardId is read from NngSdk.Popup.boardId at construction, or 0 when
 * that is null. The url is built once, so later changes to boardId load nothing.
 */
package banner

import android.app.Activity
import app.popup.NngSdk
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import g.RequestMode
import y.UserSession

/**
 * The board view: the board that the popup was shown for, as the board's page on the server.
 */
class BoardState(activity: Activity) : WebViewFragment(activity) {
    var boardId = NngSdk.Popup.boardId ?: 0

    init {
        val loungeId = UserSession.clientRegistry.currentClient().platformId
        loadUrl(RequestMode.ALPHA.baseUrl() + "lounges/" + loungeId + "/boards/" + boardId)
    }
}
