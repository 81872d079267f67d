/*
 * Declares an empty class with no members.
 */
package app.compose.graphics

class Path
