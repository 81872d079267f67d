/*
 * The single platform key under which ClientRegistry stores and finds clients.
 */
package z

enum class SdkPlatform { NNG }
