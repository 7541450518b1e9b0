// Stand-in for Toasty (es.dmoral.toasty, GrenderG/Toasty), not served: plain system toasts.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

/** Each call returns a system Toast with the message; the caller shows it. No icon is drawn. */
object Toasty {

    /**
     * Error and success toasts look alike here, while the library colours them red and green.
     */
    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun normal(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, message, duration)
}
