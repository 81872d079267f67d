package coroutines.slots

import kotlin.coroutines.Continuation

internal abstract class AbstractSlot<F> {
    abstract fun tryLock(dispatcher: F): Boolean
    abstract fun takeWaiters(dispatcher: F): Array<Continuation<Unit>>
}
