/*
 * Turns a banner response into a url: for popup banner groups it fetches the feed of the first
 * item through a REST client and passes that feed's url to the callback.
 */
package app.popup

import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import f.RestClient
import g.RequestMode
import network.ResponseCallback
import s.FeedPaths
import y.UserSession
import z.SdkPlatform

internal class BannerUrlCallback(private val callback: (String) -> Unit) : ResponseCallback<BannerResponse>() {
    override fun accept(response: BannerResponse) {
        var url: String? = null
        if (response.bannerGroups.isNotEmpty()) {
            for (group in response.bannerGroups) {
                // Groups of any type other than POPUP are skipped and leave url unchanged.
                when (group.bannerType) {
                    BannerGroup.TypeBanner.POPUP -> if (group.bannerItems.isNotEmpty()) {
                        NngSdk.currentActivity!!
                        // Only the first item of each popup group is looked up; later items are
                        // not used.
                        val feedId = group.bannerItems[0].feedId
                        val clientRegistry = UserSession.clientRegistry
                        // the last popup group with items decides the url
                        url = RestClient.getInstance().makeClient(FeedPaths.ENDPOINT, RequestMode.ALPHA)
                            .getFeed(clientRegistry.getClient(SdkPlatform.NNG).platformId, feedId)
                            .url
                    }
                    else -> {}
                }
            }
        }

        // The callback runs at most once, and not at all when no popup group has items; with two
        // non-empty popup groups it gets the second group's url.
        if (url != null) {
            callback(url)
        }
    }
}
