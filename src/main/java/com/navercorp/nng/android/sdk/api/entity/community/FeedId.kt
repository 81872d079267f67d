/*
 * Carries a feed id returned by feed endpoints.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class FeedId(val feedId: Long)
