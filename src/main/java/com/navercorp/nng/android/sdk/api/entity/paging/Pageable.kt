package com.navercorp.nng.android.sdk.api.entity.paging

import com.google.gson.JsonObject

/**
 * A paged result: the response's paging data beside its content.
 */
open class Pageable<T>(val content: List<T>, val paging: JsonObject)
