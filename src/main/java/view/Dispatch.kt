/*
 * Holds the popup's views as a FrameLayout stack. Push adds a view on top, optionally replacing
 * the current top first. Pop removes the top view and notifies the PopupListeners registered for
 * that view.
 */
package view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.popup.PopupListener

/**
 * The popup's content: a stack of views, the top one shown over the others, and the listeners
 * told when their view is closed.
 */
class Dispatch(context: Context) : FrameLayout(context) {
    interface Callback {
        fun onCallback()
    }

    private val listeners = ArrayList<PopupListener>()

    fun attachListener(listener: PopupListener) {
        listeners.add(listener)
    }

    fun push(view: View, replace: Boolean) {
        if (replace) pop()
        addView(view)
    }

    /**
     * Closes the top view; false when no view is left.
     */
    fun pop(): Boolean {
        if (childCount > 0) {
            val top = getChildAt(childCount - 1)
            removeView(top)
            // filter copies the matching listeners first, so removing them from listeners inside
            // forEach does not disturb the loop. Each listener is told once and then dropped.
            listeners.filter { it.view == top }.forEach {
                listeners.remove(it)
                it.onClosed()
            }
        }
        return childCount > 0
    }
}
