/*
 * Drives the home banner list, banner clicks, the board page, the post editor, the restriction
 * alert and the collapsing header, with data from CommunityServer.
 */
package com.navercorp.nng.android.sdk

import android.os.Looper
import app.ui.header.QuickHeaderScrollListener
import banner.BannerAdapter
import banner.BannerEntry
import banner.BannerPopupView
import banner.BannerViewHolder
import banner.BoardState
import banner.MoveToAllBoardAction
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.CommunityServer
import view.PopupContentView

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun home(): BannerPopupView {
        val activity = startSdk()
        // Waits for the banners fetched by initModule so that the home shows them.
        waitUntil { Notice.banners != null }
        NNGLink.startHome(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return topView() as BannerPopupView
    }

    @Test
    fun homeListsTheLoungesBanners() {
        val popup = home()
        val adapter = popup.adapter
        // There are three rows: position 0 uses the SQUARE layout and position 2 the LIST layout.
        assertEquals(3, adapter.itemCount)
        assertEquals(BannerAdapter.ItemType.SQUARE.ordinal, adapter.getItemViewType(0))
        assertEquals(BannerAdapter.ItemType.LIST.ordinal, adapter.getItemViewType(2))
        // A header entry shifts the content by one position, so getItem(1) now returns
        // contentList[0].
        adapter.headerList.add(BannerEntry(BannerAdapter.ItemType.LIST, adapter.contentList[2].item))
        assertSame(adapter.contentList[0], adapter.getItem(1))
        // Positions beyond the items report view type -1.
        assertEquals(-1, adapter.getItemViewType(99))
        // A PAGE layout adapter still creates BannerViewHolder rows.
        assertTrue(BannerAdapter(BannerAdapter.LayoutType.PAGE).onCreateViewHolder(popup.list, 0) is BannerViewHolder)
    }

    @Test
    fun bannerClicksLandByTheirTypeAndAreTracked() {
        val popup = home()
        var menuCode: String? = null
        NNGLink.setSdkLoadListener(object : NNGCallbackListener {
            override fun onSdkLoaded(loaded: Boolean) {}
            override fun onCallInGameMenuCode(code: String) { menuCode = code }
        })
        // Creates and binds a holder for the position as RecyclerView would, clicks it, then idles
        // so that the landing runs.
        fun click(position: Int) = popup.adapter.run {
            val holder = onCreateViewHolder(popup.list, getItemViewType(position))
            onBindViewHolder(holder, position)
            holder.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click(2)
        // The LIST banner at position 2 lands in the game menu, handing SHOP to
        // onCallInGameMenuCode.
        assertEquals("SHOP", menuCode)
        val event = ShadowLog.getLogsForTag("NNGAnalytics").last().msg
        // The click is tracked as a HOME_BANNER event with the template type, banner index and
        // lounge id; here position 2 reports index 1.
        assertTrue(event.startsWith("HOME_BANNER") && "template_type=LIST" in event && "banner_index=1" in event && "lounge_id=lounge1" in event)
        click(1)
        // Position 1 opens board 2.
        assertEquals(2, (topView() as BoardState).boardId)
        click(0)
        // Position 0 opens post 100 in a web view. The wait lets the asynchronous load finish
        // before the URL is read.
        waitUntil { topView() !is BoardState && topView() is WebViewFragment }
        assertEquals(CommunityServer.url + "lounges/lounge1/feeds/100", shadowOf(topView() as WebViewFragment).lastLoadedUrl)
    }

    @Test
    fun boardOpensItsPageAndMovesToAllBoards() {
        val activity = startSdk()
        NNGLink.startBoard(activity, 2)
        shadowOf(Looper.getMainLooper()).idle()
        val board = topView() as BoardState
        // The board page URL puts the board id in the path, as in boards/2.
        assertEquals(CommunityServer.url + "lounges/lounge1/boards/2", shadowOf(board).lastLoadedUrl)
        var movedTo: String? = null
        // Invoking the action with true switches the board to id 0, reports ALL to the callback
        // and shows a toast.
        MoveToAllBoardAction(true, board) { code, _, _ -> movedTo = code }()
        assertEquals(0, board.boardId)
        assertEquals("ALL", movedTo)
        assertEquals("전체게시판으로 이동합니다.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun writeFeedOpensTheEditorAndPostsToTheServer() {
        val activity = startSdk()
        // The member must be unrestricted for writeFeed to open the editor.
        member().addProperty("restricted", false)
        NNGLink.writeFeed(activity, 1, "제목", "본문", "file:///sdcard/Pictures/Screenshot_1.png")
        waitUntil { topView() is PopupContentView }
        val editor = topView() as PopupContentView
        assertEquals("제목", editor.titleView.text.toString())
        assertEquals("본문", editor.bodyView.text.toString())
        editor.postButton.performClick()
        // A successful post closes the editor, leaving no view on the popup.
        waitUntil { topView() == null }
        val feeds = CommunityServer.lounge("lounge1")["feeds"].asJsonObject
        // The newest entry is this post. Its boardId of 1 comes from writeFeed's argument, not
        // from the body map.
        val posted = feeds.entrySet().last().value.asJsonObject
        assertEquals("제목", posted["title"].asString)
        assertEquals(1, posted["boardId"].asInt)
        assertEquals("file:///sdcard/Pictures/Screenshot_1.png", posted["image"].asString)
    }

    @Test
    fun restrictedMemberGetsTheAlertInsteadOfTheEditor() {
        val activity = startSdk()
        // A restricted member sees an alert with the restriction text and period in place of the
        // editor.
        member().addProperty("restricted", true)
        NNGLink.writeFeed(activity)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(message.startsWith("현재 활동제한 상태입니다.") && message.endsWith("2026-12-01 ~ 2026-12-31"))
        // Reset because the server's member record is shared with the other tests.
        member().addProperty("restricted", false)
    }

    @Test
    fun headerFollowsTheListWithinItsHeight() {
        val popup = home()
        popup.header.layout(0, 0, 100, 100)
        popup.header.translationY = -80f
        val listener = QuickHeaderScrollListener(popup.header)
        listener.onScrolled(popup.list, 0, 50)
        // The header height of 100 limits the offset: -80 minus a 50 px scroll would be -130,
        // which is clamped to -100.
        assertEquals(-100f, popup.header.translationY)
        listener.onScrolled(popup.list, 0, -150)
        // Scrolling back 150 gives -100 + 150 = 50, which is clamped to 0, so the header is fully
        // shown.
        assertEquals(0f, popup.header.translationY)
    }
}
