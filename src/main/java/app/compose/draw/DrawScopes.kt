/*
 * Supplies new, empty DrawTransform objects and a single shared default Density built from (1f,
 * 1f), which DrawParams uses when no density is given.
 */
package app.compose.draw

import app.compose.unit.Density

internal object DrawScopes {
    /**
     * Creates a [DrawTransform] for the supplied [DrawContext].
     */
    fun createDrawScope(drawContext: DrawContext): DrawTransform = newDrawScope(drawContext)

    /**
     * Ignores drawContext and returns a fresh anonymous DrawTransform on each call.
     */
    private fun newDrawScope(drawContext: DrawContext): DrawTransform =
        object : DrawTransform {}

    private val DEFAULT_DENSITY = Density(1f, 1f)

    /**
     * Returns the same instance every time, so all default-built DrawParams share it.
     */
    fun getDefaultDensity() = DEFAULT_DENSITY
}
