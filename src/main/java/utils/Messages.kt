package utils

import android.content.Context
import android.widget.Toast

/** Shows a toast, long when [long] is true. */
fun showToast(context: Context, text: String, long: Boolean) {
    Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/** The same toast for callers that name it Messages.showMessage. */
object Messages {
    fun showMessage(context: Context, text: String, long: Boolean) = showToast(context, text, long)
}
