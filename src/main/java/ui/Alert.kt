/*
 * Shows an alert whose text is the message, followed by the detail after a blank line when it is
 * non-null. The positive button runs onConfirm if one is given.
 */
package ui

import android.app.Activity
import android.app.AlertDialog

/**
 * An alert with its detail below the message; OK runs onConfirm.
 */
fun showAlert(activity: Activity, message: String, detail: String?, onConfirm: (() -> Unit)?) {
    AlertDialog.Builder(activity)
        .setMessage(if (detail == null) message else "$message\n\n$detail")
        .setPositiveButton("확인") { _, _ -> onConfirm?.invoke() }
        .show()
}
