/*
 * Names the two board authority values, ALL and MEMBER.
 */
package com.navercorp.nng.android.sdk.api.entity.community

enum class BoardAuthorityType { ALL, MEMBER }
