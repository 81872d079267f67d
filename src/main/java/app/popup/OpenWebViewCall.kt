/*
 * Reads the holder from postRef when invoked, not when built, turns it into a web-view call for
 * postId, and opens that call's URL with newTab passed through.
 */
package app.popup

import android.app.Activity
import kotlin.jvm.internal.Ref
import model.ObjectHolder

internal class OpenWebViewCall(
    private val postRef: Ref.ObjectRef<ObjectHolder>,
    private val activity: Activity,
    private val postId: Long,
    private val newTab: Boolean
): () -> Unit {
    override fun invoke() {
        val call = postRef.element.toWebViewCall(activity, postId)
        NngSdk.openUrl(activity, call.url, newTab)
    }
}
