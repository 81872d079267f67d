/*
 * Builds a post's web view url through FeedPaths.getFeed for the NNG client's lounge.
 * WebViewCallAdapter turns it into a url without sending a request.
 */
package model

import android.app.Activity
import f.RestClient
import g.RequestMode
import s.FeedPaths
import y.UserSession
import z.SdkPlatform

class ObjectHolder {
    val config = UserSession.clientRegistry

    /**
     * The post's web view url.
     */
    fun toWebViewCall(activity: Activity, postId: Long) =
        RestClient.getInstance().makeClient(FeedPaths.ENDPOINT, RequestMode.ALPHA)
            .getFeed(config.getClient(SdkPlatform.NNG).platformId, postId)
}
