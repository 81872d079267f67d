/*
 * A RecyclerView holder base whose subclasses each bind one banner entry.
 */
package banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: BannerEntry)
}
