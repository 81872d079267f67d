/*
 * A static entry point that Java callers use to set up the SDK and open its screens from an
 * Activity. initModule has to run first: it installs a main-thread handler, builds the user
 * session from trimmed credentials, loads country data, registers the lifecycle tracker and queues
 * a banner load. The board, feed, home and sorry calls pass their work to a login gate, record the
 * calling activity in shared NngSdk state, and then either queue an action until the SDK loads or
 * enqueue a REST call whose callback opens the screen. NngSdk and UserSession hold the state these
 * methods share.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.webkit.CookieManager
import androidx.annotation.Keep
import a8.PermissionChecker
import b0.Analytics
import b0.AnalyticsEventType
import b0.AnalyticsTracker
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import d0.LifecycleTracker
import d8.CheckResult
import e.ActivityGate
import e.LoginManager
import f.RestClient
import g.ApiMode
import g.RequestMode
import app.logging.Logger
import l.AnalyticsHolder
import app.popup.ActivityLaunchAction
import app.popup.BannerUrlCallback
import app.popup.DefaultPopupState
import app.popup.DialogShowAction
import app.popup.EmptyCallback
import app.popup.NngSdk
import app.popup.NoopResultCallback
import app.popup.OnFeedIdReceived
import app.popup.OpenLoginAction
import app.popup.OpenUrlInApp
import app.popup.OpenWebViewCall
import app.popup.RequestBoardAuthority
import app.popup.VoidResponseCallback
import model.ObjectHolder
import p0.ContextHolder
import p0.CountryResolver
import q0.ScreenshotDetector
import s.ApiPaths
import s.FeedPaths
import s.SorryPaths
import y.UserSession
import z.SdkPlatform
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Ref

@Keep
object NNGLink {
    private val logger = Logger.create("NNGLink")
    /**
     * Built once on the first initLifecycleTracker call and reused afterwards, so later calls
     * register the same object again.
     */
    private var lifeCycleTracker: LifecycleTracker? = null

    @JvmStatic
    fun checkInitialized() = UserSession.clientRegistry.isInitialized

    @JvmStatic
    fun enableScreenShotDetector(enable: Boolean) {
        // This only sets a shared static flag and starts no detector.
        ScreenshotDetector.enabled = enable
    }

    @JvmStatic
    fun finishSdk() {
        // Only the loaded flag is cleared. The session, tracker and handler set up by initModule
        // stay in place.
        NngSdk.setSdkLoaded(false)
        logger.debug("call unloadSdk")
    }

    @JvmStatic
    fun getCountryCode(context: Activity): String {
        // Before initModule has run, country data is loaded from the given activity so the lookup
        // has data to read. A null result comes back as an empty string.
        if (!checkInitialized()) {
            CountryResolver.load(context)
        }
        return CountryResolver.getCountryCode(context) ?: ""
    }

    @JvmStatic
    fun getSdkVersionName() = "1.3.2"

    @JvmStatic
    fun initLifecycleTracker(activity: Activity) {
        if (this.lifeCycleTracker == null) {
            this.lifeCycleTracker =
                object : LifecycleTracker(activity) {
                    // On background the detector is stopped and its dialog hidden, along with any
                    // open NngSdk dialog. On foreground both are brought back.
                    override fun onBackground(activity: Activity?) {
                        if (activity != null) {
                            ScreenshotDetector(activity).stop()
                            ScreenshotDetector(activity).hideDialog()
                        }

                        NngSdk.dialog?.hide()
                    }

                    override fun onForeground(activity: Activity?) {
                        if (activity != null) {
                            ScreenshotDetector(activity).enable()
                            ScreenshotDetector(activity).restoreDialog()
                        }
                        if (NngSdk.dialog != null) {
                            // The dialog is shown again after 100 ms through NngSdk.postDelayed,
                            // which uses the handler that initModule installs.
                            NngSdk.postDelayed(100L, DialogShowAction)
                        }
                    }
                }
        }
        // Unregister first so the tracker is never registered twice.
        activity.application.unregisterActivityLifecycleCallbacks(this.lifeCycleTracker as LifecycleTracker)
        activity.application.registerActivityLifecycleCallbacks(this.lifeCycleTracker as LifecycleTracker)
        // Detection is turned on for the passed activity right away.
        ScreenshotDetector(activity).enable()
    }

    @JvmStatic
    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun initModule(
        context: Activity,
        platformId: String,
        clientId: String,
        clientSecret: String
    ) {
        // The main-thread handler is stored before any other step, so later posts and the
        // tracker's delayed show can use it.
        NngSdk.handler = Handler(Looper.getMainLooper())
        NngSdk.isInitialized = true
        // Credentials are trimmed, so " abc " is stored as "abc". This has to run before the
        // tracking event below reads clientRegistry.currentClient().
        UserSession.init(context.applicationContext, clientId.trim(), clientSecret.trim(), platformId.trim())
        NNGConfigWrapper.configuration("real")
        Logger.debugEnabled.set(false)
        ContextHolder.init(context.applicationContext)
        CountryResolver.load(context.applicationContext)
        initLifecycleTracker(context)
        // The tracker is assigned before the init event is sent, and that event carries lounge_id
        // set to the current client's platformId.
        AnalyticsHolder.tracker = AnalyticsTracker(context.applicationContext)
        Analytics.track(AnalyticsEventType.INIT_TRACKING, Pair("lounge_id", UserSession.clientRegistry.currentClient().platformId))
        // The banner load waits until the SDK reports it has loaded.
        NngSdk.runAfterLoad { Notice().loadBanner() }
        logger.debug("initialized success : ApiMode(" + ApiMode.current + "))")
    }

    @JvmStatic
    fun logout(context: Activity) {
        NngSdk.currentActivity = context
        // currentActivity is already set when this throws. Without NaverLogin initialized, no
        // cookies are cleared.
        if (LoginManager.loginContext == null) {
            throw IllegalStateException("Not Initialized NaverLogin")
        }
        PermissionChecker.getInstance().logout(context)
        val cookieManager = CookieManager.getInstance()
        // Every WebView cookie is removed and the change flushed to storage. After that the login
        // callback, if one is set, hears onLogout and the handler is marked logged out.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        LoginManager.naverLoginHandler.loginCallback?.onLogout()
        LoginManager.naverLoginHandler.setLoggedIn(false)
    }

    @JvmStatic
    fun putGameId(
        activity: Activity,
        gameId: String
    ) {
        // When the permission state is OK, the id is sent at once for the NNG platform id and the
        // response is ignored. In any other state it is only stored in UserSession.gameId.
        if (CheckResult.OK == PermissionChecker.getInstance().getState(activity)) {
            val clientRegistry = UserSession.clientRegistry
            RestClient.getInstance().makeClient(ApiPaths.ENDPOINT, RequestMode.ALPHA)
                .putGameId(clientRegistry.getClient(SdkPlatform.NNG).platformId, GameIdParam(gameId))
                ?.enqueue(VoidResponseCallback(), EmptyCallback())
        } else {
            UserSession.gameId = gameId
        }
    }

    @JvmStatic
    fun setSdkLoadListener(listener: NNGCallbackListener) {
        NngSdk.listener = listener
    }

    @JvmStatic
    fun startBoard(
        context: Activity,
        boardId: Int
    ) {
        // The launch is handed to ActivityGate.checkLogin as a block. The debug line after it runs
        // either way.
        ActivityGate.checkLogin(context) {
            NngSdk.currentActivity = context
            NngSdk.runAfterLoad(ActivityLaunchAction(context, boardId))
        }
        logger.debug("call startBoard")
    }

    @JvmStatic
    fun startFeed(
        context: Activity,
        feedId: Long,
        isTempFeedId: Boolean
    ) {
        ActivityGate.checkLogin(context) {
            NngSdk.currentActivity = context
            // One holder instance is shared by the web view call and the authority request.
            val postRef = Ref.ObjectRef<ObjectHolder>()
            postRef.element = ObjectHolder()
            // The authority request is given the web view call, so a granted request can lead on
            // to opening the feed.
            val openWebViewCall = OpenWebViewCall(postRef, context, feedId, false)
            val requestBoardAuthority = RequestBoardAuthority(postRef, feedId, context, openWebViewCall)
            // For a temporary id, OnFeedIdReceived runs the authority request once the real id
            // comes back. Here the platform id is read from the holder's config, not from
            // UserSession.
            if (isTempFeedId) {
                // A temporary feed id is resolved through the feed API first.
                val holder = postRef.element
                RestClient.getInstance().makeClient(FeedPaths.ENDPOINT, RequestMode.ALPHA)
                    .getFeedId(holder.config.getClient(SdkPlatform.NNG).platformId, feedId)
                    ?.enqueue(OnFeedIdReceived(requestBoardAuthority), NoopResultCallback())
            } else {
                requestBoardAuthority.invoke()
            }
        }
        logger.debug("call startFeed")
    }

    @JvmStatic
    fun startHome(context: Activity) {
        ActivityGate.checkLogin(context) {
            NngSdk.currentActivity = context
            NngSdk.runAfterLoad(OpenLoginAction(false, context))
        }
        logger.debug("call starthome")
    }

    @JvmStatic
    fun startSorry(context: Activity) {
        ActivityGate.checkLogin(context) {
            NngSdk.currentActivity = context
            val openUrlInApp = OpenUrlInApp(context)
            val clientRegistry = UserSession.clientRegistry
            // The sorry banner URL is fetched for the NNG platform id, and BannerUrlCallback hands
            // it to OpenUrlInApp.
            RestClient.getInstance().makeClient(SorryPaths.ENDPOINT, RequestMode.ALPHA)
                .sorryBannerUrl(clientRegistry.getClient(SdkPlatform.NNG).platformId)
                .enqueue(BannerUrlCallback(openUrlInApp), DefaultPopupState())
        }
        logger.debug("call startSorry")
    }

    @JvmStatic
    fun writeFeed(context: Activity) {
        // Neither writeFeed overload goes through the login gate here.
        NngSdk.writeFeed(context)
    }

    @JvmStatic
    fun writeFeed(
        context: Activity,
        boardId: Int,
        title: String?,
        content: String?,
        imageUri: String?
    ) {
        // Null arguments turn into empty values. For example, writeFeed(a, 3, null, null, null)
        // passes "", "" and Uri.parse("").
        NngSdk.writeFeed(
            context,
            boardId,
            title ?: "",
            content ?: "",
            Uri.parse(imageUri ?: "")
        )
    }
}
