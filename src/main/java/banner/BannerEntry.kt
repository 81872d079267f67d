/*
 * Pairs a banner item with the item type it is shown as.
 */
package banner

import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem

class BannerEntry(val type: BannerAdapter.ItemType, val item: BannerItem)
