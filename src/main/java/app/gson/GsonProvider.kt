/*
 * Holds one shared Gson instance that callers may replace.
 */
package app.gson

import com.google.gson.Gson

object GsonProvider {
    var gson = Gson()
}
