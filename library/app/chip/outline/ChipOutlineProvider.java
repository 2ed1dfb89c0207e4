/*
 * Supplies a view outline for a Chip by letting the object in the chip's field p fill it, and
 * gives a fully transparent outline when that field is null.
 */
package app.chip.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.a_2 drawable = this.chip.p;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Zero alpha leaves an outline whose shadow is fully transparent.
            outline.setAlpha(0.0F);
        }

    }
}
