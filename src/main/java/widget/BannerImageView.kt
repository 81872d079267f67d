/*
 * An ImageView subclass that adds no behaviour of its own.
 */
package widget

import android.content.Context
import android.widget.ImageView

class BannerImageView(context: Context) : ImageView(context)
