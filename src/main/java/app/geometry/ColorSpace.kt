package app.geometry

/**
 * A named colour space with a model and id; subclasses clamp component arrays and give each
 * component's bounds.
 */
abstract class ColorSpace(val name: String, val model: String, val id: Int) {
    abstract fun clampForward(v: FloatArray): FloatArray
    abstract fun clampReverse(v: FloatArray): FloatArray
    abstract fun lowerBound(component: Int): Float
    abstract fun upperBound(component: Int): Float
}
