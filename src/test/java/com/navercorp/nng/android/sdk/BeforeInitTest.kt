/*
 * Asserts that checkInitialized is false when initModule has not run in this environment.
 */
package com.navercorp.nng.android.sdk

import org.junit.Assert.assertFalse
import org.junit.Test

/** Outside Robolectric's sandbox, so the SDK's state here is that of a game that never called initModule. */
class BeforeInitTest {
    @Test
    fun notInitializedBeforeInitModule() {
        assertFalse(NNGLink.checkInitialized())
    }
}
