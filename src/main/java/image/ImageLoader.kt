/*
 * Loads a remote image into a view on a new thread for each call, decoding with BitmapFactory and
 * posting the bitmap to the main looper. Errors and undecodable data are dropped. With centerCrop
 * false, the view keeps its scale type.
 */
package image

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

object ImageLoader {
    /**
     * Fetches the url off the main thread and sets the bitmap on it; a failed fetch leaves the view
     * as it is.
     */
    fun loadImage(activity: Activity?, url: String, view: ImageView, centerCrop: Boolean) {
        if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        thread {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
        }
    }
}
