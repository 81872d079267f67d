/*
 * A title-less dialog owned by its activity, with a Dispatch view as its whole content. Back pops
 * one view instead of closing everything.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import android.view.Window
import view.Dispatch

/**
 * The popup over the game's activity: its content stacks the SDK's views.
 */
class PopupDialog(activity: Activity) : Dialog(activity) {
    val content = Dispatch(activity)

    init {
        setOwnerActivity(activity)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(content)
    }

    /**
     * Closes the top view; closing the last one closes the dialog.
     */
    fun closeTop() {
        if (!content.pop()) {
            // Cleared before dismissing, so the next show makes a fresh dialog instead of reusing
            // this one.
            NngSdk.dialog = null
            dismiss()
        }
    }

    override fun onBackPressed() = closeTop()
}
