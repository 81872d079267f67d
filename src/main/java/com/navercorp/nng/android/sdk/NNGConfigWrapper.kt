/*
 * Maps a phase such as "real" to RequestMode.REAL; unknown names throw.
 */
package com.navercorp.nng.android.sdk

import g.ApiMode
import g.RequestMode

object NNGConfigWrapper {
    fun configuration(phase: String) {
        ApiMode.current = RequestMode.valueOf(phase.uppercase())
    }
}
