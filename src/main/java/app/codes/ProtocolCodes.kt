/*
 * Holds a set of two integer ids and a private version constant.
 */
package app.codes

internal open class ProtocolCodes {

    companion object {
        internal val IDS = setOf(0x00000007, 0x00000014)
        private val VERSION = 0x00000001
    }
}
