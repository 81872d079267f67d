/*
 * Exposes two distinct sentinel objects that compare only by identity.
 */
package coroutines.flow

internal object LockSymbols {
    private val LOCKED = Any()
    private val PENDING = Any()

    fun locked(): Any = LOCKED
    fun pending(): Any = PENDING
}
