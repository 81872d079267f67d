/*
 * Describes density and font scale; the factory hides a private data-class implementation behind
 * the interface.
 */
package app.compose.unit

interface Density {
    val density: Float
    val fontScale: Float
}

/**
 * Equal values give equal densities.
 */
fun Density(density: Float, fontScale: Float): Density = DensityImpl(density, fontScale)

private data class DensityImpl(override val density: Float, override val fontScale: Float) : Density
