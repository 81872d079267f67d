/*
 * Scroll listener that slides a header up as content scrolls down and back as it scrolls up,
 * keeping its offset between minus its height and zero.
 */
package app.ui.header

import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.ui.custom.QuickHeaderView

class QuickHeaderScrollListener(private val header: QuickHeaderView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val y = header.translationY - dy

        // Example: height 100, translationY -80, dy 30 gives -110, clamped to -100; dy -200 gives
        // 120, clamped to 0.
        var ty = if (y < -header.height) -header.height.toFloat() else y
        ty = if (ty > 0f) 0f else ty

        header.translationY = ty
    }
}
