/*
 * Builds a vertical editor with a title, a body, an image preview and a post button. The setters
 * prefill it. The button sends a map of the three values to FeedPaths.writeFeed and closes the
 * dialog's top view once the server returns a FeedId.
 */
package view

import android.app.Activity
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.popup.EmptyCallback
import app.popup.NngSdk
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import f.RestClient
import g.RequestMode
import network.ResponseCallback
import s.FeedPaths
import y.UserSession

/**
 * The post editor: title, body and image for the board it was shown for; posting stores the post
 * on the server and closes the editor.
 */
class PopupContentView(activity: Activity) : LinearLayout(activity) {
    /**
     * Read once at construction from NngSdk.Popup, falling back to 0 when unset. Later changes
     * there do not reach this editor.
     */
    private val boardId = NngSdk.Popup.boardId ?: 0
    /**
     * Stays Uri.EMPTY unless setImageUri is called, and it is sent as the image entry either way.
     */
    private var imageUri = Uri.EMPTY
    val titleView = EditText(activity).apply { hint = "제목" }
    val bodyView = EditText(activity).apply { hint = "내용" }
    val imageView = ImageView(activity)
    val postButton = Button(activity).apply { text = "등록" }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(bodyView)
        addView(imageView)
        addView(postButton)
        postButton.setOnClickListener { post() }
    }

    fun setTitle(title: String) = titleView.setText(title)

    fun setBody(body: String) = bodyView.setText(body)

    fun setImageUri(uri: Uri) {
        imageUri = uri
        imageView.setImageURI(uri)
    }

    private fun post() {
        val feed = mapOf("title" to titleView.text.toString(), "body" to bodyView.text.toString(), "image" to imageUri.toString())
        // Always uses RequestMode.ALPHA and the current client's platformId. Failures go to
        // EmptyCallback and leave the editor open, since only accept closes it.
        RestClient.getInstance().makeClient(FeedPaths.ENDPOINT, RequestMode.ALPHA)
            .writeFeed(UserSession.clientRegistry.currentClient().platformId, boardId, feed)
            .enqueue(object : ResponseCallback<FeedId>() {
                override fun accept(response: FeedId) {
                    NngSdk.dialog?.closeTop()
                }
            }, EmptyCallback())
    }
}
