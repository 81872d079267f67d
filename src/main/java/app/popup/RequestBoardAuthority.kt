package app.popup

import android.app.Activity
import client.ApiClient
import endpoint.BoardEndpoints
import kotlin.jvm.internal.Ref
import model.ObjectHolder
import request.RequestOptions
import service.ServiceType

class RequestBoardAuthority(
    private val postRef: Ref.ObjectRef<ObjectHolder>,
    private val postId: Long,
    private val activity: Activity,
    private val onAllowed: () -> Unit
): () -> Unit {
    /**
     * postRef.element must be set before invoke, or the !! throws.
     */
    override fun invoke() {
        val holder = postRef.element!!
        // Queries board authority with the NNG service id and postId. Failures are reported as a
        // deleted or missing post.
        ApiClient.instance.api()
            .request(BoardEndpoints.AUTHORITY, RequestOptions.DEFAULT)
            .fetch(
                holder.config.forService(ServiceType.NNG).id,
                postId
            )
            .enqueue(
                BoardAuthorityCallback(activity, onAllowed),
                PostDeletedErrorCallback()
            )
    }
}
