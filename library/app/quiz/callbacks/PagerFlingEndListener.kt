// ViewPager2.endFakeDrag() (FakeDrag.endFakeDrag, ScrollEventAdapter.notifyEndFakeDrag) as R8 had
// inlined it into PagerFlingEndListener.onAnimationEnd through the pager's private fields. Moved here
// verbatim; the app calls viewPager.endFakeDrag(). Not built.
package app.quiz.callbacks


// the inlined body
        val pseudoDrag = viewPager.y
        val frameDragger = pseudoDrag.b
        // Nothing to finish unless frameDragger.m is still true.
        if (!frameDragger.m) {
            return
        }
        if (frameDragger.f == ViewPager2.SCROLL_STATE_DRAGGING && !frameDragger.m) {
            return
        }
        // The flag is cleared first, so a second end call returns early.
        frameDragger.m = false
        frameDragger.h()
        val posInfo = frameDragger.g
        // When posInfo.c is 0 the state goes straight to idle, after a page change if targetPos
        // differs; otherwise it goes to settling.
        if (posInfo.c == 0) {
            val targetPos = posInfo.a
            if (targetPos != frameDragger.h) {
                frameDragger.c(targetPos)
            }
            frameDragger.d(ViewPager2.SCROLL_STATE_IDLE)
            frameDragger.f()
        } else {
            frameDragger.d(ViewPager2.SCROLL_STATE_SETTLING)
        }

        // Finish the drag
        val d = pseudoDrag.d
        // Velocity in pixels per second, capped at the stored maximum fling velocity.
        d.computeCurrentVelocity(1000, pseudoDrag.e)
        val xVel = d.xVelocity.toInt()
        val yVel = d.yVelocity.toInt()
        // If no fling starts, snap by the computed distance, skipping a zero move.
        if (!pseudoDrag.c.H(xVel, yVel)) {
            val lastFakeDragBy = pseudoDrag.a
            val vh = lastFakeDragBy.v.c(lastFakeDragBy.r)
            if (vh != null) {
                val snapDistance = lastFakeDragBy.v.b(lastFakeDragBy.r, vh)
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    lastFakeDragBy.u.k0(snapDistance[0], snapDistance[1], false)
                }
            }
        }