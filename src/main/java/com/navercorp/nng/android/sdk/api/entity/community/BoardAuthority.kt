/*
 * Wraps the authority type that BoardEndpoints.fetch returns.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class BoardAuthority(private val authority: BoardAuthorityType) {
    fun authorityType() = authority
}
