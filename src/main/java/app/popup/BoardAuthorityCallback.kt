/*
 * Handles a board-authority response: type ALL runs onAllowed at once, while any other type starts
 * an NngSdk login whose LoginResultHandler leads to onAllowed only after success.
 */
package app.popup

import android.app.Activity
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthorityType
import network.ResponseCallback

internal class BoardAuthorityCallback(
    private val activity: Activity,
    private val onAllowed: () -> Unit
) : ResponseCallback<BoardAuthority>() {
    override fun accept(response: BoardAuthority) {
        if (response.authorityType() != BoardAuthorityType.ALL)
            NngSdk.login(activity, LoginResultHandler(onAllowed))
        else onAllowed()
    }
}
