/*
 * Runs onJoined when the current user's status is JOIN; a null user or any other status shows a
 * join confirm instead. The success flag is never read.
 */
package app.popup

class JoinRequiredCheck(private val onJoined: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (NngSdk.currentUser?.memberStatus() != "JOIN") NngSdk.showConfirm(
            "라운지에 가입해야 글을 볼 수 있는 게시판입니다.\n가입하시겠습니까?",
            LoungeSelectedAction(onJoined),
            NoOpAction
        ) else onJoined()
    }
}
