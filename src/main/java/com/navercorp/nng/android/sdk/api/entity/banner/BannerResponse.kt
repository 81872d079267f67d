/*
 * Groups of banners with a template type; click tracking upper-cases the template's name.
 */
package com.navercorp.nng.android.sdk.api.entity.banner

class BannerResponse(val bannerGroups: List<BannerGroup>, val templateType: TemplateType) {
    class TemplateType(private val name: String) {
        fun getName() = name
    }
}
