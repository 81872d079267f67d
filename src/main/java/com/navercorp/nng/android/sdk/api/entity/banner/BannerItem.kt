/*
 * Holds a banner's landing fields and its image url.
 */
package com.navercorp.nng.android.sdk.api.entity.banner

data class BannerItem(
    val landingType: BannerLandingType,
    val feedId: Long,
    val boardId: Int?,
    val aosScheme: String?,
    val imageUrl: String
)
