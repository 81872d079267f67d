/*
 * Lists the three landing kinds a banner item can have.
 */
package com.navercorp.nng.android.sdk.api.entity.banner

enum class BannerLandingType { FEED, BOARD, AOS_SCHEME }
