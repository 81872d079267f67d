/*
 * The request body carrying a game id for ApiPaths.putGameId.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class GameIdParam(val gameId: String)
