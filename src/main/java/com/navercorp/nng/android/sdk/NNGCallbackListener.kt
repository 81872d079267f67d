/*
 * The interface the game implements to hear of SDK load changes and menu codes.
 */
package com.navercorp.nng.android.sdk

interface NNGCallbackListener {
    /**
     * The SDK's loaded state changed.
     */
    fun onSdkLoaded(loaded: Boolean)

    fun onCallInGameMenuCode(code: String)
}
