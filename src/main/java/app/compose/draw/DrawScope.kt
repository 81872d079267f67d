/*
 * Declares a drawing scope type that adds nothing to the Density contract.
 */
package app.compose.draw

import app.compose.unit.Density

interface DrawScope : Density
