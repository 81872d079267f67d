/*
 * A base slot that an owner can lock and take waiting continuations from.
 */
package coroutines.slots

import kotlin.coroutines.Continuation

internal abstract class AbstractSlot<F> {
    abstract fun tryLock(owner: F): Boolean
    abstract fun takeWaiters(owner: F): Array<Continuation<Unit>>
}
