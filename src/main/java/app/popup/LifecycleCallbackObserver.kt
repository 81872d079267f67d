/*
 * When the observed owner is destroyed, passes the fragment held in the shared reference to the
 * callback.
 */
package app.popup

import android.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import view.LifecycleFragment
import kotlin.jvm.internal.Ref

internal class LifecycleCallbackObserver(
    private val callback: (Fragment) -> Unit,
    private val fragmentRef: Ref.ObjectRef<LifecycleFragment>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The reference is read at destroy time, so a fragment stored after registration is the
        // one passed.
        callback(fragmentRef.element)
    }
}
