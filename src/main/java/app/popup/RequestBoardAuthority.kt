/*
 * Fetches the authority for postId from the board AUTHORITY endpoint, using the NNG platform id
 * from the holder's config. A response goes to BoardAuthorityCallback, which runs onAllowed or
 * starts login; an error shows the deleted-post toast.
 */
package app.popup

import android.app.Activity
import f.RestClient
import endpoint.BoardEndpoints
import kotlin.jvm.internal.Ref
import model.ObjectHolder
import g.RequestMode
import z.SdkPlatform

class RequestBoardAuthority(
    private val postRef: Ref.ObjectRef<ObjectHolder>,
    private val postId: Long,
    private val activity: Activity,
    private val onAllowed: () -> Unit
): () -> Unit {
    override fun invoke() {
        // postRef must be filled before this runs, since a null element throws here.
        val holder = postRef.element!!
        RestClient.getInstance()
            .makeClient(BoardEndpoints.AUTHORITY, RequestMode.ALPHA)
            .fetch(
                holder.config.getClient(SdkPlatform.NNG).platformId,
                postId
            )
            .enqueue(
                BoardAuthorityCallback(activity, onAllowed),
                PostDeletedErrorCallback()
            )
    }
}
