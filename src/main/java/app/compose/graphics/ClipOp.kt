/*
 * Names the two clip operations, Difference and Intersect.
 */
package app.compose.graphics

enum class ClipOp { Difference, Intersect }
