/*
 * Walks the public calls in a game's order. After each call it prints the popup's top view, any
 * alert still showing and the latest toast, plus the server state that the editor and putGameId
 * changed.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.webkit.WebView
import app.popup.NngSdk
import banner.BannerPopupView
import e.LoginManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.CommunityServer
import view.PopupContentView

/**
 * The host's stand-in: a game's part, played once under Robolectric against the server replacement.
 * It asserts nothing; it prints what a player would see after each call.
 * Run alone: mvn -B -ntp test -Dtest=NNGLinkExample
 */
@RunWith(RobolectricTestRunner::class)
class NNGLinkExample {
    /**
     * Fifty rounds of idling with 10 ms sleeps give background replies about half a second to
     * reach the main looper. Unlike waitUntil, it always waits the full time.
     */
    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun step(call: String, action: () -> Unit) {
        action()
        settle()
        // Describes the top view by its kind: the home rows with each banner's type and landing
        // type, the web view's URL, or the editor's title and body.
        val seen = when (val view = topView()) {
            is BannerPopupView -> "home, rows: " + view.adapter.contentList.map { "${it.type} ${it.item.landingType}" }
            is WebView -> "web view: " + shadowOf(view).lastLoadedUrl
            is PopupContentView -> "editor: " + view.titleView.text + " / " + view.bodyView.text
            else -> "no popup view"
        }
        // Only a dialog that is still showing is reported, so alerts answered in earlier steps
        // drop out.
        val alert = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { " | alert: " + shadowOf(it).message }
        // The latest toast is printed whenever one exists, so a toast from an earlier step can
        // show up again.
        println("$call -> $seen${alert ?: ""}" + (ShadowToast.getTextOfLatestToast()?.let { " | toast: $it" } ?: ""))
    }

    @Test
    fun play() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommunityServer.start()
        NNGLink.setSdkLoadListener(object : NNGCallbackListener {
            override fun onSdkLoaded(loaded: Boolean) = println("listener: SDK loaded = $loaded")
            override fun onCallInGameMenuCode(code: String) = println("listener: in-game menu $code")
        })
        step("initModule") { NNGLink.initModule(activity, "lounge1", "client", "secret") }
        step("startHome") { NNGLink.startHome(activity) }
        step("startBoard(2)") { NNGLink.startBoard(activity, 2) }
        step("startFeed(100)") { NNGLink.startFeed(activity, 100, false) }
        step("startFeed(temporary 9200)") { NNGLink.startFeed(activity, 9200, true) }
        // Presses the positive button of whichever alert appeared last, which is the one the
        // previous step raised.
        step("  OK on the join question") { ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        step("startSorry") { NNGLink.startSorry(activity) }
        step("writeFeed") { NNGLink.writeFeed(activity, 1, "오늘의 공략", "보스 공략 정리", "file:///sdcard/Pictures/Screenshot_1.png") }
        // Fails with a cast error if writeFeed did not leave the editor on top.
        step("  post") { (topView() as PopupContentView).postButton.performClick() }
        println("  server's posts: " + CommunityServer.lounge("lounge1")["feeds"])
        step("putGameId") { NNGLink.putGameId(activity, "player-1") }
        println("  server's game id: " + CommunityServer.lounge("lounge1")["gameId"])
        println("getCountryCode -> \"" + NNGLink.getCountryCode(activity) + "\"")
        // Called outside step, so the looper is not idled before the login state and the member
        // are printed.
        NNGLink.logout(activity)
        println("logout -> signed in: " + LoginManager.naverLoginHandler.isLoggedIn() + ", member: " + NngSdk.currentUser)
    }
}
