/*
 * Declares the drawing calls a canvas takes: state saving, rectangles, translation, clipping and
 * layers.
 */
package app.compose.graphics

interface Canvas {
    fun save()
    fun restore()
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint)
    fun translate(dx: Float, dy: Float)
    fun clipPath(path: Path, clipOp: ClipOp)
    fun beginLayer()
    fun endLayer()
}
