/*
 * Declares an empty interface with no members.
 */
package app.compose.draw

interface DrawContext
