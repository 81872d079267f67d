/*
 * On any request error, shows a fixed toast that the post was deleted or cannot be found, then
 * defers to the base error handling.
 */
package app.popup

import errors.ErrorCallback
import util.ToastUtil

internal class PostDeletedErrorCallback : ErrorCallback() {
    override fun onError(errorCode: Int, errorCodeExt: Int, errorMessage: String) {
        ToastUtil.showToast("글이 삭제되었거나 찾을 수 없습니다.")
        super.onError(errorCode, errorCodeExt, errorMessage)
    }
}
