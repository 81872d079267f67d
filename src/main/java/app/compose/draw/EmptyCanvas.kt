/*
 * Canvas whose every operation throws UnsupportedOperationException. It is the default canvas in
 * DrawScopeImpl's DrawParams, so any drawing, clipping, transform or save call made before a real
 * canvas is assigned fails at once instead of being dropped silently.
 */
package app.compose.draw

import app.compose.graphics.Canvas
import app.compose.graphics.ClipOp
import app.compose.graphics.Paint
import app.compose.graphics.Path

internal class EmptyCanvas : Canvas {
    override fun save() {
        throw UnsupportedOperationException()
    }

    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: Path, clipOp: ClipOp) {
        throw UnsupportedOperationException()
    }

    /**
     * Layer calls fail the same way, so no layer can be opened or closed on this canvas.
     */
    override fun beginLayer() {
        throw UnsupportedOperationException()
    }

    override fun endLayer() {
        throw UnsupportedOperationException()
    }
}
