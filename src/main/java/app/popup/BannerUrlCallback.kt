package app.popup

import auth.AuthType
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import config.ApiConfig
import network.ApiClientFactory
import request.ApiCallback
import service.FeedService
import session.UserSession

/**
 * Fetches each popup group's first feed and hands its url to the callback; no call when no popup
 * group has items.
 */
internal class BannerUrlCallback(private val callback: (String) -> Unit) : ApiCallback<BannerResponse>() {
    override fun onResponse(response: BannerResponse) {
        var url: String? = null
        if (response.bannerGroups.isNotEmpty()) {
            for (group in response.bannerGroups) {
                when (group.bannerType) {
                    BannerGroup.TypeBanner.POPUP -> if (group.bannerItems.isNotEmpty()) {
                        // Throws if there is no current activity, so no feed is fetched without
                        // one.
                        NngSdk.currentActivity!!
                        val feedId = group.bannerItems[0].feedId
                        val authStore = UserSession.authStore()
                        // the last popup group with items decides the url
                        url = ApiClientFactory.get()
                            .create(FeedService, ApiConfig.DEFAULT)
                            .getFeed(authStore.get(AuthType.NNG).value, feedId)
                            .url
                    }
                    else -> {}
                }
            }
        }

        // Stays null unless some popup group had at least one item.
        if (url != null) {
            callback(url)
        }
    }
}
