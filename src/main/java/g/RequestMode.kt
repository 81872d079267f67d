/*
 * Names the two server modes. REAL reads the property nng.server.real, and Retrofit requires its
 * value to end in a slash.
 */
package g

enum class RequestMode {
    ALPHA, REAL;

    /**
     * The server address is a setting: the system property nng.server.alpha or nng.server.real.
     */
    fun baseUrl(): String = System.getProperty("nng.server." + name.lowercase())
        ?: throw IllegalStateException("nng.server." + name.lowercase() + " is not set")
}
