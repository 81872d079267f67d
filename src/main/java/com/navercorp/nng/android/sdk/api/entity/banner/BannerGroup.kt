/*
 * Holds a banner group's display type and its items.
 */
package com.navercorp.nng.android.sdk.api.entity.banner

class BannerGroup(val bannerType: TypeBanner, val bannerItems: List<BannerItem>) {
    enum class TypeBanner { POPUP, SQUARE, LIST }
}
