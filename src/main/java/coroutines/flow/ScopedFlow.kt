/*
 * Runs collectBlock against a ScopeCollector built on upstream and the current coroutine context,
 * and releases that collector in finally even if the block throws. When upstream is itself a
 * ScopedFlow, its collect runs next, so a chain runs its blocks from this one outward. Emits on
 * this object go straight to upstream.
 */
package coroutines.flow

import coroutines.slots.ScopeCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

internal class ScopedFlow<T>(
    private val upstream: FlowCollector<T>,
    private val collectBlock: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit(value)

    suspend fun collect() {
        val collector = ScopeCollector<T>(upstream, coroutineContext)
        try {
            collector.collectBlock()
        } finally {
            collector.releaseIntercepted()
        }
        // A chained ScopedFlow upstream runs its own block next
        (upstream as? ScopedFlow<*>)?.collect()
    }
}
