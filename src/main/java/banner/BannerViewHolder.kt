/*
 * Binds a banner entry in PAGE mode: it loads the entry's image into the BannerImageView and, on
 * click, logs the event when the adapter has a response, then runs the landing action.
 */
package banner

import image.ImageLoader
import widget.BannerImageView
import app.popup.NngSdk
import java.util.Locale

class BannerViewHolder(
    var adapter: BannerAdapter,
    itemView: BannerImageView
) : BannerHolder(itemView) {
    override fun bind(item: BannerEntry) {
        // Each bind replaces the view's single click listener, so a recycled view acts on its
        // newest entry.
        itemView.setOnClickListener { view ->
            adapter.response?.let {
                val itemIndex = BannerAdapter.findItemIndex(it, item.item)
                BannerAdapter.trackBannerClick(
                    item.item,
                    itemIndex,
                    it.templateType.getName().uppercase(Locale.getDefault())
                )
            }

            BannerAdapter.onBannerClicked(item.item)
        }

        ImageLoader.loadImage(NngSdk.currentActivity, item.item.imageUrl, itemView as BannerImageView, true)
    }
}
