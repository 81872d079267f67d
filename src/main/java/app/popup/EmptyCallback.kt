/*
 * ErrorCallback subclass with no overrides, so errors get only the base handling.
 */
package app.popup

import errors.ErrorCallback

internal class EmptyCallback : ErrorCallback()
