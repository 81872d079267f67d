/*
 * Maps each SdkPlatform to its client credentials. register overwrites an existing entry, and
 * lookups throw IllegalStateException until that platform is registered.
 */
package y

import z.SdkPlatform

class ClientRegistry {
    private val clients = HashMap<SdkPlatform, Client>()

    val isInitialized get() = clients.isNotEmpty()

    fun register(platform: SdkPlatform, client: Client) {
        clients[platform] = client
    }

    /**
     * Always resolves the NNG entry.
     */
    fun currentClient() = getClient(SdkPlatform.NNG)

    fun getClient(platform: SdkPlatform) = clients[platform] ?: throw IllegalStateException("Not Initialized")

    class Client(val clientId: String, val clientSecret: String, val platformId: String)
}
