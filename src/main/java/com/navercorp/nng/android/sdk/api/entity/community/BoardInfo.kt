/*
 * Holds a board id with a menu code; both helpers give board 0 with code "ALL".
 */
package com.navercorp.nng.android.sdk.api.entity.community

class BoardInfo(val boardId: Int, private val menuCode: String) {
    fun code() = menuCode
}

fun allBoardInfo() = BoardInfo(0, "ALL")

fun allBoardMenu() = allBoardInfo()
