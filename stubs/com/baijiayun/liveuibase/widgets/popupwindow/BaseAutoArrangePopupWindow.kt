// Stand-in for the UI-base library's popup base: plain placement under the anchor.
package com.baijiayun.liveuibase.widgets.popupwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

abstract class BaseAutoArrangePopupWindow(val context: Context) : PopupWindow(context) {
    var directionMode = 0

    fun createView(view: View, focusable: Boolean) {
        contentView = view
        width = WRAP_CONTENT
        height = WRAP_CONTENT
        isFocusable = focusable
    }

    fun showWithViewOfDirection(anchor: View, direction: Int) = showAsDropDown(anchor)

    abstract fun show(anchor: View)

    open fun onDestroy() = dismiss()
}
