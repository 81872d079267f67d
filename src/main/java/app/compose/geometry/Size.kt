/*
 * Holds a float width and height, with a shared zero size.
 */
package app.compose.geometry

data class Size(val width: Float, val height: Float) {
    companion object {
        val Zero = Size(0f, 0f)
    }
}
