/*
 * Builds a fresh BoardState for the activity; the dialog argument is ignored.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import banner.BoardState

internal class CreatePopupView(
    private val activity: Activity
) : (Dialog) -> BoardState {
    override fun invoke(dialog: Dialog) = BoardState(activity)
}
