/*
 * Feeds a RecyclerView with banner entries and turns banner clicks into navigation and analytics
 * events. Positions list headerList entries first and contentList entries after them.
 * getItemViewType reports each entry's ItemType ordinal, and onCreateViewHolder uses it to build a
 * ratio-locked image cell in BANNER mode, or a full-size BannerImageView in PAGE mode.
 * onBindViewHolder then hands the entry to the holder. The companion functions are shared helpers
 * for a click: findItemIndex locates the banner inside its group, trackBannerClick sends the
 * HOME_BANNER event, and onBannerClicked performs the landing action.
 */
package banner

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem
import com.navercorp.nng.android.sdk.api.entity.banner.BannerLandingType
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.ui.custom.AspectRatioFrameLayout
import b0.Analytics
import b0.AnalyticsEventType
import widget.BannerImageView
import kotlin.jvm.internal.Ref
import app.popup.ActivityLaunchAction
import app.popup.NngSdk
import app.popup.OpenWebViewCall
import app.popup.RequestBoardAuthority
import model.ObjectHolder
import y.UserSession

/**
 * layoutType is read on every onCreateViewHolder call, so changing it affects only holders created
 * afterwards, not ones already built.
 */
class BannerAdapter(
    var layoutType: LayoutType,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class LayoutType { BANNER, PAGE }
    /**
     * The ordinals are the view type ids passed from getItemViewType to onCreateViewHolder: SQUARE
     * is 0 and LIST is 1.
     */
    enum class ItemType {
        SQUARE, LIST
    }

    /**
     * Entries here always take the lowest positions, ahead of contentList; nothing in this class
     * adds to it, so it stays empty unless callers fill it.
     */
    var headerList = ArrayList<BannerEntry>()
    var contentList = ArrayList<BannerEntry>()
    /**
     * Read by BannerViewHolder's click handler for analytics; while it is null, clicks still run
     * the landing action but are not tracked.
     */
    var response: BannerResponse? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return when (layoutType) {
            LayoutType.BANNER -> {
                // Any unknown viewType falls back to LIST. For example, the -1 that
                // getItemViewType returns for an out-of-range position matches no ordinal and
                // yields a LIST cell.
                val itemType = ItemType.values().firstOrNull { it.ordinal == viewType }
                    ?: ItemType.LIST

                when (itemType) {
                    ItemType.LIST -> {
                        val frame = AspectRatioFrameLayout(parent.context)
                        frame.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        frame.setAspectType(0)
                        // List cells get a 280:62 ratio, while the SQUARE branch below uses 1:1;
                        // the two branches differ only in these values.
                        frame.setHorizontalRatio(280)
                        frame.setVerticalRatio(62)

                        val imageView = ImageView(parent.context)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        frame.addView(imageView)

                        // Added after the image, so FrameLayout draws this background drawable on
                        // top of the picture.
                        val backgroundView = FrameLayout(parent.context)
                        backgroundView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        backgroundView.setBackgroundResource(R.drawable.island_button_background)
                        frame.addView(backgroundView)

                        ImageViewHolder(this, frame, imageView)
                    }
                    ItemType.SQUARE -> {
                        val frame = AspectRatioFrameLayout(parent.context)
                        frame.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        frame.setAspectType(0)
                        frame.setHorizontalRatio(1)
                        frame.setVerticalRatio(1)

                        val imageView = ImageView(parent.context)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        frame.addView(imageView)

                        val backgroundView = FrameLayout(parent.context)
                        backgroundView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        backgroundView.setBackgroundResource(R.drawable.island_button_background)
                        frame.addView(backgroundView)

                        ImageViewHolder(this, frame, imageView)
                    }
                }
            }
            // PAGE mode ignores viewType, so every item gets a BannerImageView bound by
            // BannerViewHolder.
            LayoutType.PAGE -> {
                val view = BannerImageView(parent.context)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                BannerViewHolder(this, view)
            }
        }
    }

    /**
     * Appends every item with the same type to contentList only. No notify call is made here, so
     * refreshing the RecyclerView is left to the caller.
     */
    fun addItems(type: ItemType, items: List<BannerItem>) {
        items.forEach { item ->
            contentList.add(BannerEntry(type, item))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or beyond itemCount report -1, which onCreateViewHolder maps to LIST.
        return if (position < itemCount) {
            getItem(position).type.ordinal
        } else {
            -1
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns BannerHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BannerHolder).bind(getItem(position))
    }

    /**
     * Headers occupy positions 0 until headerList.size, and content follows. With 2 headers and 3
     * content entries, position 3 maps to contentList[1]. A position at or past itemCount throws
     * IndexOutOfBoundsException from contentList.
     */
    fun getItem(position: Int): BannerEntry {
        return if (position < headerList.size) {
            headerList[position]
        } else {
            contentList[position - headerList.size]
        }
    }

    override fun getItemCount(): Int {
        return headerList.size + contentList.size
    }

    companion object {
        // The index is counted within the group that holds the clicked item.
        fun findItemIndex(bannerResponse: BannerResponse, clickedItem: BannerItem): Int {
            var offset = 0
            for (bannerGroup in bannerResponse.bannerGroups) {
                // The counter restarts at 0 for each group. Groups are scanned in order and the
                // first item equal by == wins, so a banner repeated in a later group reports its
                // first group's position.
                offset = 0
                for (bannerItem in bannerGroup.bannerItems) {
                    if (bannerItem == clickedItem) {
                        return offset
                    }
                    offset += 1
                }
            }
            return offset
        }

        /**
         * Returns true only for AOS_SCHEME. FEED and BOARD return false and need NngSdk.currentActivity
         * to be non-null, or the !! throws NullPointerException.
         */
        fun onBannerClicked(clickedItem: BannerItem): Boolean {
            return when (clickedItem.landingType) {
                BannerLandingType.FEED -> {
                    val activity = NngSdk.currentActivity!!
                    val feedId = clickedItem.feedId
                    // One ObjectRef is shared by the open call and the authority request, so both
                    // see the same ObjectHolder instance.
                    val holder = Ref.ObjectRef<ObjectHolder>()
                    holder.element = ObjectHolder()
                    val openCall = OpenWebViewCall(holder, activity, feedId, false)
                    // openCall is handed to the authority request rather than run here; this
                    // branch never invokes it directly.
                    RequestBoardAuthority(holder, feedId, activity, openCall).invoke()
                    false
                }
                BannerLandingType.BOARD -> {
                    val activity = NngSdk.currentActivity!!
                    // A missing boardId becomes 0 rather than failing. trackBannerClick applies
                    // the same default, so the logged board_id matches the id launched.
                    val boardId = clickedItem.boardId ?: 0
                    NngSdk.post(ActivityLaunchAction(activity, boardId))
                    false
                }
                BannerLandingType.AOS_SCHEME -> {
                    val code = clickedItem.aosScheme
                    // A null scheme or a null listener skips the callback, yet the branch still
                    // returns true.
                    if (code != null) {
                        NngSdk.listener?.onCallInGameMenuCode(code)
                    }
                    true
                }
            }
        }

        fun trackBannerClick(clickedItem: BannerItem, index: Int, templateType: String) {
            // Base parameters shared by every landing type; lounge_id comes from the current
            // client's platformId.
            val param = HashMap<String, Any>()
            param["lounge_id"] = UserSession.clientRegistry.currentClient().platformId
            param["template_type"] = templateType
            param["banner_index"] = index
            when (clickedItem.landingType) {
                BannerLandingType.FEED -> {
                    param["feed_id"] = clickedItem.feedId
                }
                BannerLandingType.BOARD -> {
                    param["board_id"] = clickedItem.boardId ?: 0
                }
                BannerLandingType.AOS_SCHEME -> {
                    // in_game_menu_code is left out entirely when the scheme is null, unlike
                    // board_id, which defaults to 0.
                    clickedItem.aosScheme?.let {
                        param["in_game_menu_code"] = it
                    }
                }
            }
            Analytics.track(AnalyticsEventType.HOME_BANNER, param)
        }
    }
}
