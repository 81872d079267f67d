package app.popup

import errors.ErrorCallback

/**
 * Adds nothing to ErrorCallback and keeps all of its behaviour.
 */
class DefaultPopupState : ErrorCallback()
