/*
 * Runs two JUnit checks inside runBlocking. One checks that nested ScopedFlow wrappers deliver
 * values to one sink, and that a collector used after collect() is rejected. The other checks when
 * SuspendMutex parks and releases a waiter.
 */
package coroutines.flow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowTest {
    @Test
    fun chainedScopedFlowsReachTheUpstreamInOrder() = runBlocking<Unit> {
        val seen = ArrayList<Int>()
        val sink = FlowCollector<Int> { seen += it }
        // The outer block's value is expected to reach the sink before the inner block's value, so
        // the list reads 1, 2.
        ScopedFlow(ScopedFlow(sink) { emit(2) }) { emit(1) }.collect()
        assertEquals(listOf(1, 2), seen)
        var leaked: FlowCollector<Int>? = null
        ScopedFlow(sink) { leaked = this }.collect()
        assertThrows(IllegalStateException::class.java) { runBlocking { leaked!!.emit(3) } }
    }

    @Test
    fun lockParksUntilUnlockAndAnEarlyUnlockLetsItPass() = runBlocking<Unit> {
        val mutex = SuspendMutex()
        val owner = SlotOwner<Any>()
        assertTrue(mutex.tryLock(owner))
        assertFalse(mutex.tryLock(owner))
        // UNDISPATCHED runs the waiter at once up to its first suspension, so isActive shows that
        // it is parked on the held lock.
        val waiter = launch(start = CoroutineStart.UNDISPATCHED) { mutex.lock() }
        assertTrue(waiter.isActive)
        mutex.unlock()
        waiter.join()
        mutex.unlock()
        mutex.lock()
        assertTrue(mutex.tryAcquire())
        assertFalse(mutex.tryAcquire())
        assertEquals(0, mutex.takeWaiters(owner).size)
        assertTrue(mutex.tryLock(owner))
    }
}
