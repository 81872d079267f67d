/*
 * Implements DrawScope by reading density and font scale from a mutable DrawParams holder. That
 * holder starts with the shared default density, left-to-right direction, a canvas that rejects
 * every call, and a zero size. DrawParams compares, hashes and prints itself by all four fields.
 */
package app.compose.draw

import app.compose.unit.Density
import app.compose.unit.LayoutDirection
import app.compose.geometry.Size
import app.compose.graphics.Canvas

class DrawScopeImpl : DrawScope {

    @PublishedApi
    internal val params = DrawParams()

    /**
     * Builds its DrawTransform from DrawScopes when this object is created, passing itself as the
     * context.
     */
    private val scope = object : DrawContext {
        private val transform = DrawScopes.createDrawScope(this)
    }

    /**
     * Both values are read through params on every access, so reassigning params.density changes
     * them at once.
     */
    override val density: Float get() = params.density.density
    override val fontScale: Float get() = params.density.fontScale

    @PublishedApi
    internal class DrawParams(
        var density: Density = DrawScopes.getDefaultDensity(),
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        var canvas: Canvas = EmptyCanvas(),
        var size: Size = Size.Zero,
    ) {
        fun getDensityAlias(): Density { return density }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false

            if (density != other.density) return false
            if (layoutDirection != other.layoutDirection) return false
            if (canvas != other.canvas) return false
            if (size != other.size) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, in the same order, so equal params
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String {
            return "DrawParams(" +
                    "density=$density, " +
                    "layoutDirection=$layoutDirection, " +
                    "canvas=$canvas, " +
                    "size=$size)"
        }
    }
}
