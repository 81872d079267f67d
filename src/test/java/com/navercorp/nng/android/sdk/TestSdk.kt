/*
 * Shared helpers that start the SDK against CommunityServer, poll the main looper until a
 * condition holds, and read the popup's top view and the server's member record.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.os.Looper
import android.view.View
import app.popup.NngSdk
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.CommunityServer

/** Idles the main looper until the SDK's answer from the server has arrived. */
fun waitUntil(condition: () -> Boolean) {
    // Polls at most 500 rounds of 10 ms, about five seconds, before throwing the AssertionError.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** A game's activity with the SDK initialized against the server replacement. */
fun startSdk(activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()): Activity {
    CommunityServer.start()
    // Cleared so that a previous test's popup is not taken for this test's top view.
    NngSdk.dialog = null
    // The padding lets PlatformTest check that initModule trims its arguments.
    NNGLink.initModule(activity, " lounge1 ", " client ", " secret ")
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The view on top of the SDK's popup. */
fun topView(): View? = NngSdk.dialog?.content?.run { getChildAt(childCount - 1) }

fun member() = CommunityServer.lounge("lounge1")["member"].asJsonObject
