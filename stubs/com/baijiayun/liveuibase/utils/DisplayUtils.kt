// Stand-in for the UI-base library's DisplayUtils.
package com.baijiayun.liveuibase.utils

import android.content.Context

object DisplayUtils {
    fun dip2px(context: Context, dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
