/*
 * Color space that keeps each of the first three components of a vector within [-2, 2], clamping
 * in place in both directions and reporting those same fixed bounds for every component.
 */
package app.geometry

class VectorClamp(name: String, id: Int)
    : ColorSpace(name, ColorSpaces.defaultModel(), id) {
    
    override fun clampForward(v: FloatArray): FloatArray {

        // Changes and returns the caller's array; for example 2.5 becomes 2 and -3 becomes -2, and
        // an array shorter than three throws.
        v[0] = clampComponent(v[0])
        v[1] = clampComponent(v[1])
        v[2] = clampComponent(v[2])
        return v
    }

    override fun clampReverse(v: FloatArray): FloatArray {

        v[0] = clampComponent(v[0])
        v[1] = clampComponent(v[1])
        v[2] = clampComponent(v[2])
        return v
    }

    private fun clampComponent(v: Float): Float {
        return v.coerceIn(-2f, 2f)
    }

    override fun lowerBound(component: Int) = -2f

    override fun upperBound(component: Int) = 2f
}
