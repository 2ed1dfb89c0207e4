/*
 * Holds a fixed list of three archipelago themes in a fixed order. Each theme is an
 * ArchipelagoData built from a string resource, an integer, and drawable and mipmap resource ids.
 */
package app.quiz.elements;

import java.util.List;

import august.mendeleev.quiz.R;

import app.game.model.ArchipelagoData;

import java.util.Arrays;

public final class ThemeList {
    public static final List<ArchipelagoData> themes;

    static {
        // Arrays.asList returns a fixed-size list backed by the array, so add and remove throw
        // while set still works.
        themes = Arrays.asList(new ArchipelagoData[]{new ArchipelagoData(
            R.string.archipelago_periodic_table, -5879753, R.drawable.ic_title_back_left1, R.drawable.ic_title_back_right1,
            R.drawable.ic_clouds_anim, R.mipmap.ic_maps1, R.mipmap.archipelago_pt_locked, R.mipmap.archipelago_pt),
            new ArchipelagoData(R.string.archipelago_element_properties, -6506426, R.drawable.ic_title_back_left,
                R.drawable.ic_title_back_right, R.drawable.ic_clouds_prop_anim, R.mipmap.ic_maps2,
                R.mipmap.archipelago_properties, R.mipmap.archipelago_properties_unlocked), new ArchipelagoData(R.string.solubility_table,
            -8817962, R.drawable.ic_title_back_left3, R.drawable.ic_title_back_right3, R.drawable.ic_clouds_anim, R.mipmap.ic_maps1,
            R.mipmap.archipelago_solubility, R.mipmap.archipelago_solubility)});
    }

}
