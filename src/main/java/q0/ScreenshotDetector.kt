/*
 * Keeps one media-store observer, one prompt dialog and the last seen image id for the whole
 * process. enable registers an observer only when none exists, and stop unregisters it. Changes
 * are looked at only while the enabled flag is set.
 */
package q0

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentUris
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.popup.NngSdk

/**
 * Watches the media store while started; a new screenshot brings up a dialog that offers to post
 * it. Instances are made per call, so the observer and the dialog live in the companion.
 */
class ScreenshotDetector(private val activity: Activity) {

    fun enable() {
        if (observer != null) return
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Changes arrive on the main looper, where the dialog is built.
        observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                if (enabled) findScreenshot(images)
            }
        }
        // Registered with descendants included, so changes under sub-uris of the images collection
        // also notify.
        activity.applicationContext.contentResolver.registerContentObserver(images, true, observer!!)
    }

    fun stop() {
        observer?.let { activity.applicationContext.contentResolver.unregisterContentObserver(it) }
        observer = null
    }

    fun hideDialog() {
        dialog?.hide()
    }

    fun restoreDialog() {
        dialog?.show()
    }

    private fun findScreenshot(images: Uri) {
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)
        // Only the newest row by DATE_ADDED is inspected, and use closes the cursor even on the
        // early returns.
        activity.applicationContext.contentResolver.query(images, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            if (!cursor.moveToFirst()) return
            val id = cursor.getLong(0)
            // A name containing "screenshot" in any case counts. Repeated change calls for the
            // same image id show no second prompt.
            if (id == lastId || !cursor.getString(1).contains("screenshot", true)) return
            lastId = id
            val screenshot = ContentUris.withAppendedId(images, id)
            dialog = AlertDialog.Builder(activity)
                .setMessage("스크린샷을 라운지에 올리시겠습니까?")
                .setPositiveButton("글쓰기") { _, _ -> NngSdk.writeFeed(activity, imageUri = screenshot) }
                .setNegativeButton("취소", null)
                .setOnDismissListener { dialog = null }
                .show()
        }
    }

    companion object {
        var enabled = false
        private var observer: ContentObserver? = null
        private var dialog: Dialog? = null
        private var lastId = -1L
    }
}
