/*
 * Builds a handler for the main looper whose messages are asynchronous where possible, and keeps
 * it in a dispatcher that stays null if construction throws.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandler {

    private val mainThreadDispatcher: HandlerDispatcher? = runCatching {
        HandlerContext(Looper.getMainLooper().createHandler(), null, false)
    }.getOrNull()

    @JvmStatic
    fun Looper.createHandler(): Handler {
        // API 28 and up call the static createAsync by reflection; older levels try the hidden
        // (Looper, Callback, boolean) constructor with async true and fall back to a plain Handler
        // when it is absent.
        if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method(null, this) as Handler
        } else {
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                return ctor.newInstance(this, null, true) as Handler
            } catch (e: NoSuchMethodException) {
                return Handler(this)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
