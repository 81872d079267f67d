/*
 * Process-wide session. init registers the NNG client credentials and stores the Context on
 * LoginManager; calling init again replaces both.
 */
package y

import android.content.Context
import e.LoginManager
import z.SdkPlatform

object UserSession {
    val clientRegistry = ClientRegistry()

    /**
     * Kept here until it can be sent to the server.
     */
    var gameId: String? = null

    fun init(context: Context, clientId: String, clientSecret: String, platformId: String) {
        clientRegistry.register(SdkPlatform.NNG, ClientRegistry.Client(clientId, clientSecret, platformId))
        LoginManager.loginContext = context
    }
}
