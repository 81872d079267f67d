package app.popup

import state.PopupState

/**
 * Adds nothing to PopupState and keeps all of its behaviour.
 */
class DefaultPopupState : PopupState()
