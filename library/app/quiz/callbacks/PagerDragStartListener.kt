// ViewPager2.beginFakeDrag() (FakeDrag.beginFakeDrag) as R8 had inlined it into
// PagerDragStartListener.onAnimationStart through the pager's private fields. Moved here verbatim;
// the app calls viewPager.beginFakeDrag(). Not built.
package app.quiz.callbacks

import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

// the inlined body
        val pseudoDrag = viewPager.y

        // A drag already in progress is left alone.
        if (pseudoDrag.b.f == ViewPager2.SCROLL_STATE_DRAGGING) {
            return
        }
        // Offsets restart at zero so the update listener's deltas begin from this drag.
        pseudoDrag.g = 0
        pseudoDrag.f = 0f
        // Start fake drag
        pseudoDrag.h = SystemClock.uptimeMillis()

        // The tracker is made once and then reused, cleared on later runs; the fling cap comes
        // from the pager's context.
        if (pseudoDrag.d == null) {
            pseudoDrag.d = VelocityTracker.obtain()
            pseudoDrag.e = ViewConfiguration.get(pseudoDrag.a.context).scaledMaximumFlingVelocity
        } else {
            pseudoDrag.d?.clear()
        }

        val frameDragger = pseudoDrag.b
        frameDragger.e = 4
        frameDragger.g(true)

        if (!pseudoDrag.b.e()) {
            pseudoDrag.c.q0()
        }

        // The down event at the drag start time anchors the tracker; later move events share this
        // down time.
        val obtain = MotionEvent.obtain(
            pseudoDrag.h,
            pseudoDrag.h,
            MotionEvent.ACTION_DOWN,
            0f,
            0f,
            0
        )
        pseudoDrag.d?.addMovement(obtain)
        obtain.recycle()
