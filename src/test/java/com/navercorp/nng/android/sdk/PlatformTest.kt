/*
 * Checks the SDK's global behaviour after initModule: session setup and tracking, logout, when the
 * game id reaches the server, country code lookup, the screenshot dialog, hiding the popup in the
 * background, and the load listener.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import app.popup.NngSdk
import e.LoginManager
import e.SignInHandler
import g.ApiMode
import g.RequestMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import p0.CountryResolver
import q0.ScreenshotDetector
import stubs.CommunityServer
import y.UserSession
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    @Test
    fun initModuleSetsUpTheSessionAndTracksIt() {
        startSdk()
        assertTrue(NNGLink.checkInitialized())
        assertEquals("1.3.2", NNGLink.getSdkVersionName())
        // startSdk passes " client " with spaces, so the stored clientId shows that the arguments
        // are trimmed.
        assertEquals("client", UserSession.clientRegistry.currentClient().clientId)
        assertEquals(RequestMode.REAL, ApiMode.current)
        // The tracking event is read from the NNGAnalytics log tag and carries the trimmed lounge
        // id.
        assertTrue(ShadowLog.getLogsForTag("NNGAnalytics").any { it.msg == "INIT_TRACKING {lounge_id=lounge1}" })
        // Banners arrive asynchronously after init; the server provides two groups.
        waitUntil { Notice.banners?.bannerGroups?.size == 2 }
    }

    @Test
    fun logoutClearsCookiesAndSignsOut() {
        val activity = startSdk()
        LoginManager.loginContext = null
        // Without a loginContext, logout throws. The following startSdk call makes logout usable
        // again.
        assertThrows(IllegalStateException::class.java) { NNGLink.logout(activity) }
        startSdk(activity)
        NNGLink.startHome(activity)
        // A cookie for the server URL gives logout something to clear.
        CookieManager.getInstance().setCookie(CommunityServer.url, "session=1")
        var told = false
        // Replacing the callback lets the test see that logout reaches onLogout.
        LoginManager.naverLoginHandler.loginCallback = object : SignInHandler.LoginCallback {
            override fun onLogout() { told = true }
        }
        NNGLink.logout(activity)
        assertTrue(told)
        assertFalse(CookieManager.getInstance().hasCookies())
        assertFalse(LoginManager.naverLoginHandler.isLoggedIn())
    }

    @Test
    fun gameIdGoesToTheServerOnlyWhenSignedIn() {
        val activity = startSdk()
        LoginManager.naverLoginHandler.setLoggedIn(false)
        // While signed out, the id is only kept in UserSession.gameId.
        NNGLink.putGameId(activity, "kept")
        assertEquals("kept", UserSession.gameId)
        NngSdk.login(activity) {}
        NNGLink.putGameId(activity, "sent")
        // Once signed in, the id is sent. The server stores it as a JSON string, hence the quotes
        // in the comparison.
        waitUntil { CommunityServer.lounge("lounge1")["gameId"].toString() == "\"sent\"" }
    }

    @Test
    @Config(qualifiers = "ko")
    fun countryCodeComesFromTheSimElseNone() {
        val activity = startSdk()
        val app = RuntimeEnvironment.getApplication()
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setSimCountryIso("")
        // load runs again after each SIM change so that the new value is picked up.
        CountryResolver.load(app)
        // Even with a Korean locale, an empty SIM country gives no code instead of falling back to
        // the locale.
        assertEquals("", NNGLink.getCountryCode(activity))
        telephony.setSimCountryIso("kr")
        CountryResolver.load(app)
        // The SIM's kr comes back upper-cased as KR.
        assertEquals("KR", NNGLink.getCountryCode(activity))
    }

    @Test
    fun screenshotBringsUpTheDetectorDialog() {
        val activity = startSdk()
        NNGLink.enableScreenShotDetector(true)
        // Each call uses a new ScreenshotDetector, yet hideDialog and restoreDialog act on the
        // dialog shown earlier, so the detector's state outlives the instance. Stopping and then
        // enabling restarts the watching.
        ScreenshotDetector(activity).stop()
        ScreenshotDetector(activity).enable()
        val resolver = activity.application.contentResolver
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        resolver.insert(images, ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20261216.png") })
        // the media store tells its observers of the new image
        resolver.notifyChange(images, null)
        // Idling delivers the change notification, which raises the detector's dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        ScreenshotDetector(activity).hideDialog()
        assertFalse(dialog.isShowing)
        ScreenshotDetector(activity).restoreDialog()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun backgroundHidesThePopupAndForegroundShowsItAgain() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = startSdk(controller.get())
        // The tracker must be installed for activity stops and starts to reach the popup.
        NNGLink.initLifecycleTracker(activity)
        NNGLink.startHome(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = NngSdk.dialog!!
        assertTrue(dialog.isShowing)
        controller.pause().stop()
        assertFalse(dialog.isShowing)
        controller.start()
        // Returning to the foreground does not show the dialog at once. It reappears only after
        // 100 ms of main looper time.
        assertFalse(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(dialog.isShowing)
    }

    @Test
    fun loadListenerHearsTheLoadedStateAndMenuCodes() {
        val heard = ArrayList<String>()
        // Finishing before the listener is set keeps an earlier test's SDK from adding an extra
        // loaded=false, so only this test's two events are heard.
        NNGLink.finishSdk()
        NNGLink.setSdkLoadListener(object : NNGCallbackListener {
            override fun onSdkLoaded(loaded: Boolean) { heard += "loaded=$loaded" }
            override fun onCallInGameMenuCode(code: String) { heard += code }
        })
        startSdk()
        NNGLink.finishSdk()
        assertEquals(listOf("loaded=true", "loaded=false"), heard)
    }
}
