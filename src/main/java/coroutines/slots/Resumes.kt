/*
 * Holds a single shared empty continuation array.
 */
package coroutines.slots

import kotlin.coroutines.Continuation

internal object Resumes {
    val EMPTY_RESUMES = arrayOf<Continuation<Unit>>()
}
