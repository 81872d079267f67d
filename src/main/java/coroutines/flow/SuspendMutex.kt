/*
 * Hands a signal from a non-suspending caller to one suspending waiter through a single atomic
 * state field. tryLock claims the slot by moving state from null to the locked marker; lock then
 * parks its continuation in place of that marker. unlock resumes a parked continuation, or, when
 * none is parked yet, leaves the pending marker so a later lock returns at once or tryAcquire
 * reports true. takeWaiters frees the slot.
 */
package coroutines.flow

import coroutines.slots.AbstractSlot
import coroutines.slots.Resumes
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SuspendMutex : AbstractSlot<SlotOwner<*>>() {
    override fun tryLock(
        owner: SlotOwner<*>
    ): Boolean {
        val curState = STATE_UPDATER.get(this)
        if (curState != null) {
            return false
        }
        STATE_UPDATER.set(this, LockSymbols.locked())
        return true
    }

    override fun takeWaiters(
        owner: SlotOwner<*>
    ): Array<Continuation<Unit>> {
        val result = Resumes.EMPTY_RESUMES
        // Clearing to null frees the slot for the next tryLock; no continuations are handed back.
        STATE_UPDATER.set(this, null)
        return result
    }

    /**
     * Expects state to be the locked marker set by tryLock; for example tryLock then unlock leaves
     * pending, the swap fails and lock returns without suspending.
     */
    suspend fun lock() =
        suspendCancellableCoroutine<Unit> { cont ->
            // Park the continuation in the state; if the state moved on meanwhile, resume at once
            if (!STATE_UPDATER.compareAndSet(
                    this,
                    LockSymbols.locked(),
                    cont
                )
            ) {
                cont.resume(Unit)
            }
        }

    fun unlock() {
        while (true) {
            val cur = STATE_UPDATER.get(this)
            if (cur == null) return
            if (cur == LockSymbols.pending()) return
            // No waiter has parked yet, so leave pending for the coming lock or tryAcquire to see;
            // a failed swap loops and rereads the state.
            if (cur == LockSymbols.locked()) {
                if (STATE_UPDATER.compareAndSet(
                        this,
                        cur,
                        LockSymbols.pending()
                    )
                ) return
            } else {
                // Any other state is a suspended waiter from lock()
                if (STATE_UPDATER.compareAndSet(
                        this,
                        cur,
                        LockSymbols.locked()
                    )
                ) {
                    (cur as CancellableContinuation<Unit>).resume(Unit)
                    return
                }
            }
        }
    }

    fun tryAcquire(): Boolean {
        // True only when an unlock already left pending; state ends locked either way, and a null
        // prior state throws through !!.
        val acquired = STATE_UPDATER.getAndSet(this, LockSymbols.locked())!!
        return acquired == LockSymbols.pending()
    }

    // null when free, otherwise a LockSymbols marker or a waiting continuation
    @Volatile
    private var _state: Any? = null

    companion object {
        private val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SuspendMutex::class.java,
            Any::class.java,
            "_state"
        )
    }
}
