package app.popup

import android.app.Activity
import android.net.Uri
import ui.showAlert
import view.PopupContentView

internal class CommunityRestrictionGate(
    private val activity: Activity,
    private val styleId: Int,
    private val title: String,
    private val body: String,
    private val imageUri: Uri
) : (Boolean) -> Unit {
    override fun invoke(openCommunity: Boolean) {
        // A false argument does nothing.
        if (openCommunity) {
            // A null user or an isRestricted() that isn't true falls through to the popup.
            if (NngSdk.currentUser?.isRestricted() == true) {
                val restriction = NngSdk.currentUser?.restriction()
                val restrictionText = restriction?.text()
                // The restriction text may be null when restriction() or text() returns null.
                showAlert(activity, "현재 활동제한 상태입니다.\n활동제한 기간동안 해당라운지에서 글쓰기와 댓글쓰기, 채팅 등의 활동을 하실 수 없습니다.", restrictionText, null)
            } else {
                // The view is built inside the lambda, not when this gate runs.
                NngSdk.post {
                    NngSdk.Popup.showPopup(
                        activity,
                        styleId
                    ) {
                        PopupContentView(activity).apply {
                            setTitle(title)
                            setBody(body)
                            setImageUri(imageUri)
                        }
                    }
                }
            }
        }
    }
}
