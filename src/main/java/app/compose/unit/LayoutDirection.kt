/*
 * Declares a layout direction enum whose only value is Ltr.
 */
package app.compose.unit

enum class LayoutDirection { Ltr }
