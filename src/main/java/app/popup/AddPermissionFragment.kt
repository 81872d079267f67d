/*
 * Installs a hidden LifecycleFragment on the activity under a fixed tag, so that a
 * LifecycleCallbackObserver built from body gets that fragment's lifecycle events.
 * NngSdk.Popup.fragmentManager is first pointed at this activity's manager, and
 * RemovePermissionFragment later looks up the same tag to take the fragment away.
 */
package app.popup

import android.app.Activity
import android.app.Fragment
import kotlin.jvm.internal.Ref
import view.LifecycleFragment

class AddPermissionFragment(
    private val activity: Activity,
    private val body: (Fragment) -> Unit,
): () -> Unit {
    override fun invoke() {
        NngSdk.Popup.fragmentManager = activity.fragmentManager
        // The observer gets the same Ref the transaction reads, so both act on the one fragment.
        val fragmentRef = Ref.ObjectRef<LifecycleFragment>()
        val fragment = LifecycleFragment()
        fragmentRef.element = fragment
        fragment.addLifecycleCallback(LifecycleCallbackObserver(body, fragmentRef))
        // The fragment is added hidden; it only carries the lifecycle callbacks
        NngSdk.Popup.fragmentManager.beginTransaction()
            .add(fragmentRef.element, "LIFECYCLE_PERMISSION_FRAGMENT_TAG")
            .hide(fragmentRef.element)
            .commitAllowingStateLoss()
    }

}
