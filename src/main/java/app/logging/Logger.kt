/*
 * Wraps android.util.Log with a tag. debug writes only while the shared debugEnabled flag is set,
 * and it starts true. error always writes.
 */
package app.logging

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class Logger private constructor(private val tag: String) {

    fun debug(message: String) {
        if (debugEnabled.get()) Log.d(tag, message)
    }

    fun error(message: String, e: Throwable? = null) {
        Log.e(tag, message, e)
    }

    companion object {
        val debugEnabled = AtomicBoolean(true)

        fun create(tag: String) = Logger(tag)
    }
}
