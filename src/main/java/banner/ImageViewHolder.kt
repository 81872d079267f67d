/*
 * Binds a banner entry by loading its image, center-cropped, and setting a click handler. A click
 * is tracked with the item's index and the template name in upper case, but only when the adapter
 * holds a response. The item then always goes to BannerAdapter.onBannerClicked.
 */
package banner

import android.view.View
import android.widget.ImageView
import app.popup.NngSdk
import image.ImageLoader
import java.util.Locale

/**
 * The BANNER layout's holder: its image, with BannerViewHolder's click and tracking.
 */
class ImageViewHolder(
    var adapter: BannerAdapter,
    itemView: View,
    private val imageView: ImageView
) : BannerHolder(itemView) {
    override fun bind(item: BannerEntry) {
        itemView.setOnClickListener {
            adapter.response?.let {
                val itemIndex = BannerAdapter.findItemIndex(it, item.item)
                BannerAdapter.trackBannerClick(item.item, itemIndex, it.templateType.getName().uppercase(Locale.getDefault()))
            }
            BannerAdapter.onBannerClicked(item.item)
        }
        ImageLoader.loadImage(NngSdk.currentActivity, item.item.imageUrl, imageView, true)
    }
}
