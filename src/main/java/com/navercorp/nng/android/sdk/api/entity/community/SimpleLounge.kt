/*
 * Holds the lounge name returned when joining a lounge.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class SimpleLounge(val name: String)
