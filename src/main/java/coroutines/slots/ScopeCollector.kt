/*
 * Forwards emitted values to the upstream collector until releaseIntercepted is called. After
 * that, any emit throws IllegalStateException with "Flow collector is released".
 */
package coroutines.slots

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * A collector bound to one collection: emits to the upstream until releaseIntercepted().
 */
internal class ScopeCollector<T>(
    private val upstream: FlowCollector<T>,
    val collectContext: CoroutineContext
) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector is released" }
        upstream.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
