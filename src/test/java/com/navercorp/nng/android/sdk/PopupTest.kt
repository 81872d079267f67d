/*
 * Checks how posts, the sorry page and web view popups open: straight into the web view, after a
 * join question, or not at all. It also checks the permission fragment helpers.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Fragment
import android.os.Looper
import android.webkit.WebView
import app.popup.AddPermissionFragment
import app.popup.NngSdk
import app.popup.RemovePermissionFragment
import app.popup.ShowWebViewPopup
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.CommunityServer
import view.LifecycleFragment

@RunWith(RobolectricTestRunner::class)
class PopupTest {
    /**
     * Null while the top view is not a WebView, so waitUntil keeps polling.
     */
    private fun loadedUrl() = (topView() as? WebView)?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun postOnABoardOpenToAllOpensInTheWebView() {
        val activity = startSdk()
        // Temporary post 9100 opens feeds/9100 in the web view without any question.
        NNGLink.startFeed(activity, 9100, true)
        waitUntil { loadedUrl() == CommunityServer.url + "lounges/lounge1/feeds/9100" }
    }

    @Test
    fun membersOnlyPostAsksToJoinThenOpens() {
        val activity = startSdk()
        // Status NONE makes the member a non-member, which triggers the join question for post
        // 200.
        member().addProperty("status", "NONE")
        fun confirm(): AlertDialog {
            NNGLink.startFeed(activity, 200, false)
            waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            return ShadowAlertDialog.getLatestAlertDialog()
        }
        // Declining leaves the membership unchanged and opens nothing.
        confirm().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("NONE", member()["status"].asString)
        val question = confirm()
        assertTrue(shadowOf(question).message.startsWith("라운지에 가입해야"))
        // No popup view exists while the question is up.
        assertNull(topView())
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { loadedUrl() == CommunityServer.url + "lounges/lounge1/feeds/200" }
        // Accepting joins the lounge on the server and then loads the post.
        assertEquals("JOIN", member()["status"].asString)
    }

    @Test
    fun unknownTempIdOrMissingPostOpensNothing() {
        val activity = startSdk()
        NNGLink.startFeed(activity, 12345, true)
        NNGLink.startFeed(activity, 999, false)
        waitUntil { ShadowToast.getTextOfLatestToast() == "글이 삭제되었거나 찾을 수 없습니다." }
        // Both calls end without a popup, and only one toast is counted for the two.
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(topView())
    }

    @Test
    fun sorryOpensTheLastPopupGroupsPost() {
        val activity = startSdk()
        NNGLink.startSorry(activity)
        waitUntil { loadedUrl() == CommunityServer.url + "lounges/lounge1/feeds/100" }
    }

    @Test
    fun lifecycleFragmentCallsBackWhenRemoved() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var destroyed: Fragment? = null
        // Invoking the action adds a hidden LifecycleFragment under the permission tag. The lambda
        // receives that fragment when it is destroyed.
        AddPermissionFragment(activity) { destroyed = it }()
        activity.fragmentManager.executePendingTransactions()
        val fragment = activity.fragmentManager.findFragmentByTag("LIFECYCLE_PERMISSION_FRAGMENT_TAG")
        assertTrue(fragment is LifecycleFragment && fragment.isHidden)
        RemovePermissionFragment(activity)()
        activity.fragmentManager.executePendingTransactions()
        assertSame(fragment, destroyed)
        // A second removal, with no fragment left, must complete without throwing.
        RemovePermissionFragment(activity)()
    }

    @Test
    fun webViewPopupRunsOnDismissWhenItsViewCloses() {
        val activity = startSdk()
        NngSdk.openUrl(activity, CommunityServer.url + "lounges/lounge1/feeds/100", false)
        val dialog = NngSdk.dialog!!
        // The dialog is hidden first so the test can see ShowWebViewPopup show it again.
        dialog.hide()
        var dismissed = false
        ShowWebViewPopup(topView() as WebViewFragment) { dismissed = true }()
        assertTrue(dialog.isShowing)
        // Back closes the web view, which runs onDismiss, dismisses the dialog and clears
        // NngSdk.dialog.
        dialog.onBackPressed()
        assertTrue(dismissed)
        assertFalse(dialog.isShowing)
        assertNull(NngSdk.dialog)
    }
}
