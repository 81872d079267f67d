/*
 * Holds the mutable current mode, ALPHA by default; NNGConfigWrapper sets it.
 */
package g

object ApiMode {
    var current = RequestMode.ALPHA
}
