/*
 * Builds the lounge home from the banner response Notice last loaded; with none loaded, the list
 * stays empty. A group whose type is SQUARE adds SQUARE items, and POPUP or LIST groups add LIST
 * items.
 */
package banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.QuickHeaderScrollListener
import com.navercorp.nng.android.sdk.Notice
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.ui.custom.QuickHeaderView

/**
 * The lounge's home: its banners in a list under a header that scrolls away with it.
 */
class BannerPopupView(activity: Activity) : FrameLayout(activity) {
    val header = QuickHeaderView(activity)
    val list = RecyclerView(activity)
    val adapter = BannerAdapter(BannerAdapter.LayoutType.BANNER)

    init {
        Notice.banners?.let { response ->
            adapter.response = response
            for (group in response.bannerGroups) {
                val type = if (group.bannerType == BannerGroup.TypeBanner.SQUARE) BannerAdapter.ItemType.SQUARE else BannerAdapter.ItemType.LIST
                adapter.addItems(type, group.bannerItems)
            }
        }
        // This is 48dp in pixels, for example 132 at density 2.75. The list's top padding of the
        // same height starts the first item below the header.
        val headerHeight = (48 * resources.displayMetrics.density).toInt()
        header.text = "라운지"
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        list.setPadding(0, headerHeight, 0, 0)
        // Without this, items would be clipped at the padding instead of scrolling under the
        // header.
        list.clipToPadding = false
        list.addOnScrollListener(QuickHeaderScrollListener(header))
        addView(list)
        // Added after the list, so it draws on top of it.
        addView(header, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight))
    }
}
