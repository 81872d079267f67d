/*
 * A fragment that acts as its own LifecycleOwner through a hand-kept Lifecycle. Its state stays
 * CREATED until onDestroy sets DESTROYED, and then every registered observer's onDestroy runs with
 * this fragment as the owner.
 */
package view

import android.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A hidden fragment that tells its callbacks when it is destroyed.
 */
class LifecycleFragment : Fragment(), LifecycleOwner {
    private val observers = ArrayList<DefaultLifecycleObserver>()
    private var state = Lifecycle.State.CREATED

    override val lifecycle = object : Lifecycle() {
        override val currentState get() = state

        override fun addObserver(observer: LifecycleObserver) {
            // Observers must implement DefaultLifecycleObserver; any other kind fails this cast.
            observers.add(observer as DefaultLifecycleObserver)
        }

        override fun removeObserver(observer: LifecycleObserver) {
            observers.remove(observer)
        }
    }

    fun addLifecycleCallback(observer: DefaultLifecycleObserver) = lifecycle.addObserver(observer)

    override fun onDestroy() {
        super.onDestroy()
        state = Lifecycle.State.DESTROYED
        // Iterating over a copy lets an observer remove itself during its own onDestroy.
        observers.toList().forEach { it.onDestroy(this) }
    }
}
