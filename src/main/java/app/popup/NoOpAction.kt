/*
 * Singleton action that does nothing, passed as the decline choice of the join confirm.
 */
package app.popup

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
