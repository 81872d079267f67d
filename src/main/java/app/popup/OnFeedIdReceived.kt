/*
 * Runs onFeed only when the returned feed id is above zero; a zero or negative id is ignored.
 */
package app.popup

import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import network.ResponseCallback

class OnFeedIdReceived(private val onFeed: () -> Unit): ResponseCallback<FeedId>() {
    override fun accept(feedId: FeedId) {
        if (feedId.feedId > 0L) onFeed()
    }
}
