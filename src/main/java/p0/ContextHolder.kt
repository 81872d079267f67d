/*
 * Holds one shared context; reading it before init throws.
 */
package p0

import android.content.Context

object ContextHolder {
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }
}
