/*
 * Holds a fetched member's status, restriction flag and restriction; every field except the flag
 * may be null. LoginManager stores a fetched member in NngSdk.currentUser.
 */
package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The signed-in user in the lounge: memberStatus() is "JOIN" for a member, isRestricted() whether
 * the user is restricted, restriction()?.text() the restriction's text.
 */
class Member(private val status: String?, private val restricted: Boolean, private val restriction: Restriction?) {
    fun memberStatus() = status
    fun isRestricted() = restricted
    fun restriction() = restriction

    class Restriction(private val text: String?) {
        fun text() = text
    }
}
