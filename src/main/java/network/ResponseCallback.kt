/*
 * A success callback whose default accept ignores the response; subclasses override it.
 */
package network

open class ResponseCallback<T> {
    open fun accept(response: T) {}
}
