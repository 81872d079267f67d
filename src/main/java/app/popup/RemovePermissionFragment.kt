/*
 * Removes the tagged lifecycle fragment that AddPermissionFragment added, after pointing
 * NngSdk.Popup.fragmentManager at this activity's manager; with no fragment under that tag, no
 * transaction is made.
 */
package app.popup

import android.app.Activity

class RemovePermissionFragment(private val activity: Activity): () -> Unit {
    override fun invoke() {
        NngSdk.Popup.fragmentManager = activity.fragmentManager
        val fragment = NngSdk.Popup.fragmentManager.findFragmentByTag("LIFECYCLE_PERMISSION_FRAGMENT_TAG")
        if (fragment != null) {
            NngSdk.Popup.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
