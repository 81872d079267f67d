package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The signed-in user in the lounge: memberStatus() is "JOIN" for a member, d() whether the user is
 * restricted, c()?.a() the restriction's text.
 */
class Member(private val status: String?, private val restricted: Boolean, private val restriction: Restriction?) {
    fun memberStatus() = status
    fun d() = restricted
    fun c() = restriction

    class Restriction(private val text: String?) {
        fun a() = text
    }
}
