/*
 * The default error handler logs status, extended code and message under the tag NNGApiError;
 * overrides call super to keep that log.
 */
package errors

import app.logging.Logger

open class ErrorCallback {
    open fun onError(errorCode: Int, errorCodeExt: Int, errorMessage: String) {
        logger.error("onError($errorCode, $errorCodeExt): $errorMessage")
    }

    private companion object {
        val logger = Logger.create("NNGApiError")
    }
}
