/*
 * An empty options class that ApiCall and CallAdapterFactory take.
 */
package app.options

class ApiOptions
