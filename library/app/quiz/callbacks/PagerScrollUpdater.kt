// ViewPager2.fakeDragBy(offset) as R8 had inlined it into PagerScrollUpdater (kind 0) through the
// pager's private fields. Moved here verbatim; the app calls viewPager.fakeDragBy(). Not built.
package app.quiz.callbacks

import android.os.SystemClock
import android.view.MotionEvent

// the inlined body
                val pseudoDrag = viewPager.y
                val frameDragger = pseudoDrag.b
                // Acts only while frameDragger.m is true.
                if (frameDragger.m) {
                    pseudoDrag.f -= velocity
                    // Only the whole-pixel step is scrolled, and g sums the rounded steps so
                    // fractions carry into later frames. E.g. f -3.6 and g -3 give i -1.
                    val i = Math.round(pseudoDrag.f - pseudoDrag.g)
                    pseudoDrag.g += i
                    val uptimeMillis = SystemClock.uptimeMillis()
                    // The step and event position use one axis only, matching the pager
                    // orientation.
                    val horizontal = pseudoDrag.a.orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    val i2 = if (horizontal) i else 0
                    val i3 = if (horizontal) 0 else i
                    val f = if (horizontal) pseudoDrag.f.toFloat() else 0f
                    val f2 = if (horizontal) 0f else pseudoDrag.f.toFloat()
                    pseudoDrag.c.scrollBy(i2, i3)
                    // Each move is fed to the velocity tracker so the end listener can measure a
                    // fling; the event is recycled right after.
                    val obtain = MotionEvent.obtain(
                        pseudoDrag.h, uptimeMillis, MotionEvent.ACTION_MOVE, f, f2, 0
                    )
                    pseudoDrag.d.addMovement(obtain)
                    obtain.recycle()
                }