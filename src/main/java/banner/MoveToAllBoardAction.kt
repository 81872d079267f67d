/*
 * A callable that does nothing unless isAllBoard is set. When it is, it resets the board id in
 * state to 0, moves to the all-board menu with animation through onMove, and then shows a toast.
 */
package banner

import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.allBoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.allBoardMenu
import util.ToastUtil

internal class MoveToAllBoardAction(
    private val isAllBoard: Boolean,
    private val state: BoardState,
    private val onMove: (code: String, board: BoardInfo, animated: Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (!isAllBoard) {
            return
        }
        // The id is cleared before onMove runs, so the callback already sees 0.
        state.boardId = 0
        onMove(allBoardMenu().code(), allBoardInfo(), true)
        ToastUtil.showToast("\uc804\uccb4\uac8c\uc2dc\ud310\uc73c\ub85c \uc774\ub3d9\ud569\ub2c8\ub2e4.")
    }
}
