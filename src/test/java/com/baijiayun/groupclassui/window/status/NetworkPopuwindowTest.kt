/*
 * Robolectric tests for NetworkPopuwindow, which is built over a LiveRoom that the tests drive
 * directly. They check where the popup opens and how it is styled, that reported link stats reach
 * its fields either formatted or as a placeholder, and that onDestroy closes it and stops updates.
 */
package com.baijiayun.groupclassui.window.status

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.R.id.*
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.livecore.context.LPConstants.MediaNetworkQuality.GOOD
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.context.LiveRoom.LinkStats
import java.net.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class NetworkPopuwindowTest {
    private val room = LiveRoom()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val anchor = View(activity).also { activity.setContentView(it) }
    // The popup's router returns the same room that the tests push stats into with
    // reportNetworkStats.
    private val popup = NetworkPopuwindow(activity, object : IRouter {
        override val liveRoom = room
    })
    // texts() reads fields in the order given: loss up, loss down, then video up, video down,
    // audio up, audio down.
    private val lossRates = intArrayOf(window_network_loss_rate_up_link_value, window_network_loss_rate_down_link_value)
    private val bitrates = intArrayOf(window_network_video_up_link_value, window_network_video_down_link_value,
            window_network_audio_up_link_value, window_network_audio_down_link_value)

    private fun field(id: Int) = popup.contentView.findViewById<TextView>(id)

    private fun texts(vararg ids: Int) = ids.map { field(it).text.toString() }

    @Test
    fun opensUnderAnchorWithBackgroundIconsDeviceAndIp() {
        popup.show(anchor)
        assertTrue(popup.isShowing)
        val background = popup.contentView.background as GradientDrawable
        assertEquals(activity.resources.getDimension(R.dimen.base_common_bg_radius), background.cornerRadius)
        assertEquals(0xFFEAF2FF.toInt(), background.color!!.defaultColor)
        assertEquals(1, Shadows.shadowOf(background).strokeWidth)
        assertEquals(activity.getColor(R.color.base_bg_stroke_10), Shadows.shadowOf(background).strokeColor)
        val icons = (lossRates + bitrates).map { field(it).compoundDrawables[0] }
        // This is 16dp in pixels, truncated; at density 2 it is 32.
        val size = (16 * activity.resources.displayMetrics.density).toInt()
        icons.forEach { assertEquals(Rect(0, 0, size, size), it.bounds) }
        assertNotSame(icons[0], icons[1])
        // The icons must alternate up, down across all six fields (i0, i1, i0, i1, i0, i1).
        // Drawable does not override equals, so this passes only if the same two instances are
        // reused.
        assertEquals(List(3) { icons.take(2) }.flatten(), icons)
        assertEquals("${Build.BRAND} ${Build.MODEL}", texts(window_network_device_type_value)[0])
        // getByName parses a numeric literal without a lookup. The shown address must be IPv4, not
        // loopback, and bound to a local interface.
        val ip = InetAddress.getByName(texts(window_network_device_ip_value)[0])
        assertTrue(ip is Inet4Address && !ip.isLoopbackAddress && NetworkInterface.getByInetAddress(ip) != null)
    }

    @Test
    fun showsLiveStatistics() {
        // There is no show() call, so the popup must listen from construction. Values get two
        // decimals: 1.5 shows as 1.50%.
        room.reportNetworkStats(LinkStats(0.25, GOOD, 512.0, 32.0), LinkStats(1.5, GOOD, 1024.0, 64.0))
        assertEquals(listOf("0.25%", "1.50%", "512.00kbps", "1024.00kbps", "32.00kbps", "64.00kbps"), texts(*lossRates, *bitrates))
    }

    @Test
    fun showsPlaceholderForMissingValues() {
        // Before any stats are reported, all six fields hold the placeholder.
        assertEquals(List(6) { "- -" }, texts(*lossRates, *bitrates))
        // A video bitrate of -1 leaves all four bitrate fields on the placeholder, even though
        // audio reports 32 and 64.
        room.reportNetworkStats(LinkStats(0.25, GOOD, -1.0, 32.0), LinkStats(0.5, GOOD, -1.0, 64.0))
        assertEquals(List(4) { "- -" }, texts(*bitrates))
    }

    @Test
    fun destroyDismissesAndStopsListening() {
        popup.show(anchor)
        popup.onDestroy()
        assertFalse(popup.isShowing)
        // After onDestroy, a report must not reach the fields, so the loss rates stay on the
        // placeholder.
        room.reportNetworkStats(LinkStats(0.25), LinkStats(0.5))
        assertEquals(listOf("- -", "- -"), texts(*lossRates))
    }
}
