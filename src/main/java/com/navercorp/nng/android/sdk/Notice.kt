/*
 * Fetches home banners from the SorryPaths endpoint on the ALPHA server and keeps the last
 * response in the shared banners field. BannerPopupView reads that field when it is built. A
 * failed request leaves the previous value, and errors go to EmptyCallback.
 */
package com.navercorp.nng.android.sdk

import app.popup.EmptyCallback
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import f.RestClient
import g.RequestMode
import network.ResponseCallback
import s.SorryPaths
import y.UserSession

class Notice {
    /**
     * Loads the lounge's banners for the home popup.
     */
    fun loadBanner() {
        RestClient.getInstance().makeClient(SorryPaths.ENDPOINT, RequestMode.ALPHA)
            .homeBanner(UserSession.clientRegistry.currentClient().platformId)
            .enqueue(object : ResponseCallback<BannerResponse>() {
                override fun accept(response: BannerResponse) {
                    banners = response
                }
            }, EmptyCallback())
    }

    companion object {
        var banners: BannerResponse? = null
    }
}
