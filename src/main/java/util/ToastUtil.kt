/*
 * Shows a short toast through ContextHolder.context, so callers need no Context.
 */
package util

import android.widget.Toast
import p0.ContextHolder

object ToastUtil {
    fun showToast(message: String) {
        Toast.makeText(ContextHolder.context, message, Toast.LENGTH_SHORT).show()
    }
}
