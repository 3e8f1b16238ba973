/*
 * Shows a popup with live network statistics: upload and download packet loss, video and audio
 * bitrates, and the device's brand, model and IP address. On construction it creates its own
 * StatusBarPresenter, hands it the router and subscribes it. The presenter then pushes values back
 * through the StatusBarContract.View callbacks, and each callback rewrites the matching TextView.
 * A value of -1 is shown as "- -". The class-name, class-time and reset callbacks do nothing here.
 * onDestroy must run so that the presenter is destroyed.
 */
package com.baijiayun.groupclassui.window.status

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.NetworkUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow

import java.util.Locale

class NetworkPopuwindow(context: Context, router: IRouter) : BaseAutoArrangePopupWindow(context), StatusBarContract.View {

    /**
     * The layout is inflated on first access, and every later findViewById lookup goes through
     * this same view tree.
     */
    private val container by lazy { createContainer(context) }

    /**
     * The presenter is created lazily with this popup as its view, so it is built inside initView
     * and torn down in onDestroy.
     */
    private val presenter by lazy { StatusBarPresenter(this, context) }

    init {
        initView(router)
    }

    private fun initView(router: IRouter?) {
        // The router is handed to the presenter before subscribe is called, so it is already in
        // place when subscription starts.
        presenter.router = router
        presenter.subscribe()
        directionMode = 1
        container.background = DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke_10))
                .strokeWidth(1)
                .solidColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color)
                )
                .build()
        // Each icon is scaled to a 16dp square. setCompoundDrawables draws a drawable using the
        // bounds it already has, so without setBounds the icons would not get this size. If create
        // returns null, the calls below set no icon.
        val drawableUpLinkPad = VectorDrawableCompat.create(context.resources, R.drawable.base_ic_uplink_pad, null)
        drawableUpLinkPad?.setBounds(
                0,
                0,
                DisplayUtils.dip2px(context, 16f),
                DisplayUtils.dip2px(context, 16f)
        )
        val drawableDownLinkPad =
                VectorDrawableCompat.create(context.resources, R.drawable.base_ic_downlink_pad, null)
        drawableDownLinkPad?.setBounds(
                0,
                0,
                DisplayUtils.dip2px(context, 16f),
                DisplayUtils.dip2px(context, 16f)
        )

        // One upload drawable and one download drawable are shared between the loss-rate, video
        // and audio rows.
        container.findViewById<TextView>(R.id.window_network_loss_rate_up_link_value)
                .setCompoundDrawables(drawableUpLinkPad, null, null, null)
        container.findViewById<TextView>(R.id.window_network_loss_rate_down_link_value)
                .setCompoundDrawables(drawableDownLinkPad, null, null, null)
        container.findViewById<TextView>(R.id.window_network_video_up_link_value)
                .setCompoundDrawables(drawableUpLinkPad, null, null, null)
        container.findViewById<TextView>(R.id.window_network_video_down_link_value)
                .setCompoundDrawables(drawableDownLinkPad, null, null, null)
        container.findViewById<TextView>(R.id.window_network_audio_up_link_value)
                .setCompoundDrawables(drawableUpLinkPad, null, null, null)
        container.findViewById<TextView>(R.id.window_network_audio_down_link_value)
                .setCompoundDrawables(drawableDownLinkPad, null, null, null)
        // For example, a brand of "Acme" and a model of "X1" display as "Acme X1".
        container.findViewById<TextView>(R.id.window_network_device_type_value)
                .text = "${Build.BRAND} ${Build.MODEL}"
        container.findViewById<TextView>(R.id.window_network_device_ip_value)
                .text = NetworkUtils.getIPAddress(context)
        createView(container, false)
    }

    /**
     * Inflating with a null parent means the root layout parameters in the XML are not applied
     * until createView attaches the view.
     */
    private fun createContainer(context: Context): View = LayoutInflater.from(context).inflate(R.layout.window_network, null)

    override fun onDestroy() {
        super.onDestroy()
        // The parent's teardown runs first, then the presenter is destroyed so it stops delivering
        // updates to this popup.
        presenter.destroy()
    }

    override fun show(anchor: View) {
        showWithViewOfDirection(anchor, -2)
    }

    /**
     * Not used here, because each field is filled in directly by its own callback.
     */
    override fun initViewDataHashMap() {

    }

    override fun showClassName(className: String) {

    }

    override fun showClassTime(classTime: String) {

    }

    /**
     * The network status argument is not used. A loss rate of 1.234 is shown as "1.23%".
     * Locale.CHINA fixes the decimal separator as a dot whatever the device locale.
     */
    override fun showDownLinkLossRate(downLossRate: Double, downLinkNetStatus: LPConstants.MediaNetworkQuality) {
        // -1 means no statistics are available yet
        if (downLossRate == -1.0) {
            container.findViewById<TextView>(R.id.window_network_loss_rate_down_link_value).text = "- -"
        } else {
            container.findViewById<TextView>(R.id.window_network_loss_rate_down_link_value).text =
                    "${String.format(Locale.CHINA,"%.2f", downLossRate)}%"
        }
    }

    /**
     * Uses the same -1 sentinel and two-decimal percent format as the download side.
     */
    override fun showUpLinkLossRate(upLossRate: Double, upLinkNetStatus: LPConstants.MediaNetworkQuality) {
        if (upLossRate == -1.0) {
            container.findViewById<TextView>(R.id.window_network_loss_rate_up_link_value).text = "- -"
        } else {
            container.findViewById<TextView>(R.id.window_network_loss_rate_up_link_value).text =
                    "${String.format(Locale.CHINA,"%.2f", upLossRate)}%"
        }
    }

    /**
     * Only videoBitrate is checked for the -1 sentinel, and when it matches, both rows are
     * blanked. For example, 512.0 and 48.5 display as "512.00kbps" and "48.50kbps".
     */
    override fun showUpLinkBitrate(videoBitrate: Double, audioBitrate: Double) {
        if (videoBitrate == -1.0) {
            container.findViewById<TextView>(R.id.window_network_video_up_link_value).text = "- -"
            container.findViewById<TextView>(R.id.window_network_audio_up_link_value).text = "- -"
        } else {
            container.findViewById<TextView>(R.id.window_network_video_up_link_value).text =
                    "${String.format(Locale.CHINA,"%.2f", videoBitrate)}kbps"
            container.findViewById<TextView>(R.id.window_network_audio_up_link_value).text =
                    "${String.format(Locale.CHINA,"%.2f", audioBitrate)}kbps"
        }
    }

    /**
     * Mirrors the upload method: a -1 video bitrate clears both the video and audio download rows.
     */
    override fun showDownLinkBitrate(videoBitrate: Double, audioBitrate: Double) {
        if (videoBitrate == -1.0) {
            container.findViewById<TextView>(R.id.window_network_video_down_link_value).text = "- -"
            container.findViewById<TextView>(R.id.window_network_audio_down_link_value).text = "- -"
        } else {
            container.findViewById<TextView>(R.id.window_network_video_down_link_value).text =
                    "${String.format(Locale.CHINA,"%.2f", videoBitrate)}kbps"
            container.findViewById<TextView>(R.id.window_network_audio_down_link_value).text =
                    "${String.format(Locale.CHINA,"%.2f", audioBitrate)}kbps"
        }

    }

    /**
     * Nothing is reset here. Each field is only overwritten by the next update.
     */
    override fun showResetStatusBarText() {
    }

    /**
     * The injected presenter is ignored, and the lazily created one stays in use.
     */
    override fun setPresenter(presenter: StatusBarContract.Presenter) {

    }
}
