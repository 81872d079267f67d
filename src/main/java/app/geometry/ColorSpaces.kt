/*
 * Gives "RGB" as the default colour model name.
 */
package app.geometry

object ColorSpaces {
    fun defaultModel() = "RGB"
}
