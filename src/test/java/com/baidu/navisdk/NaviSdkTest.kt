/*
 * Checks pieces of the navigation SDK layer under Robolectric: how BNModuleBaseService subscribes
 * to MessageCenter, the play-state round trip from TTSPlayerControl to TtsManager,
 * TTSModel.Builder's insert type, and DigitalAppearanceInfo equality. Services register in
 * onCreate and receive only the message ids they ask for.
 */
package com.baidu.navisdk

import android.os.Message
import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.comapi.digital.DigitalAppearanceInfo
import com.baidu.navisdk.comapi.tts.TTSModel
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.comapi.tts.TtsManager
import com.baidu.navisdk.pageframe.logic.PageLogic
import com.baidu.navisdk.vi.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// MessageCenter and TtsManager are static: each test uses its own message ids / speech ids,
// so handlers left by other tests do not matter.
@RunWith(RobolectricTestRunner::class)
class NaviSdkTest {

    /**
     * A minimal service that reports its ids and listener style and records the what of every
     * message delivered to it.
     */
    class PageService(private val ids: IntArray?, private val compat: Boolean) : BNModuleBaseService<PageLogic>() {
        val got = mutableListOf<Int>()
        /**
         * The ids the service asks for in onCreate; both null and empty are tried below.
         */
        override fun getRequiredIds() = ids
        override fun isUseCompatListener() = compat
        override fun handleRouteGuideMsg(msg: Message) { got += msg.what }
    }

    /**
     * Sends a message carrying only what through the static MessageCenter to every registered
     * listener.
     */
    private fun post(what: Int) = MessageCenter.dispatchMessage(Message.obtain().apply { this.what = what })

    @Test
    fun servicesGetOnlyMatchingEngineMessages() {
        // One service uses the compat listener and one does not, so both registration paths are
        // covered.
        val compat = PageService(intArrayOf(101, 102), true).apply { onCreate() }
        val tagged = PageService(intArrayOf(201), false).apply { onCreate() }
        // No service asks for 999, so it must reach neither.
        listOf(102, 201, 999).forEach(::post)
        assertEquals(listOf(102), compat.got)
        assertEquals(listOf(201), tagged.got)
    }

    @Test
    fun noIdsRegistersNothing() {
        listOf(null, intArrayOf()).forEach { ids ->
            val s = PageService(ids, true).apply { onCreate() }
            post(301)
            assertNull(s.listener)
            assertEquals(emptyList<Int>(), s.got)
        }
    }

    @Test
    fun playerStartAndEndReachListenerAndDropItem() {
        val mgr = TtsManager.getInstance()
        // Registered before play so the player's start and end reach the manager.
        mgr.registerPlayStateListener()
        val events = mutableListOf<String>()
        mgr.setPlayListener(object : TtsManager.TtsPlayListener {
            override fun onPlayStart(playItem: TtsManager.TtsPlayItem) {
                // Records whether s1 is still pending when start fires; it is expected to be.
                events += "start:${playItem.speechId}:${mgr.pendingItems.containsKey("s1")}"
            }
            override fun onPlayEnd(playItem: TtsManager.TtsPlayItem) { events += "end:${playItem.speechId}" }
        })
        // The item's speechId s1 is what ties the play call below to it.
        mgr.addPlayItem(TtsManager.TtsPlayItem("1", null, 0, "s1"))
        TTSPlayerControl.play(TTSModel.Builder("hello").setSpeechId("s1").build())
        assertEquals(listOf("start:s1:true", "end:s1"), events)
        // After end the item is gone from pendingItems.
        assertEquals(false, mgr.pendingItems.containsKey("s1"))
    }

    @Test
    fun builderInsertTypeFollowsInterruptFlag() {
        // Each build starts at insert type 5, so a 5 in the result shows nothing overrode it.
        fun b() = TTSModel.Builder("hi").setInsertType(5)
        // setActionMode with true sets 2 and setActionModeAndText sets 0, both replacing the
        // earlier 5.
        assertEquals(2, b().setActionMode("1", "t", true).build().insertType)
        assertEquals(0, b().setActionModeAndText("1", "t").build().insertType)
        assertEquals(5, b().build().insertType)
    }

    @Test
    fun appearanceInfoEqualityCoversFields() {
        // Only the size and name arguments vary; every other field is null.
        fun info(size: Int, name: String?) = DigitalAppearanceInfo(null, null, size, null, null, name, null)
        // Pins the hash for this one field combination.
        assertEquals(923521, info(1, null).hashCode())
        assertEquals(info(1, "a"), info(1, "a"))
        assertNotEquals(info(1, "a"), info(1, "b"))
        assertNotEquals(info(1, null), info(2, null))
    }
}
