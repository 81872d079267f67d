/*
 * ResponseCallback for Void responses with no overrides, leaving the base handling.
 */
package app.popup

import network.ResponseCallback

class VoidResponseCallback: ResponseCallback<Void>()
