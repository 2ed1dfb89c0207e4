/*
 * Checks rules that the static element data keeps. Every element in one category has the same
 * theme colour, and solubility cells give the formula for their cation row and anion column. Each
 * archipelago has a name, an animated cloud drawable and two island images of real size.
 * GameCatalog.valueOf maps each game's id back to that same object.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import java.util.HashMap;
import java.util.Map;

import app.game.model.ArchipelagoData;
import app.quiz.elements.ElementGroups;
import app.quiz.elements.ThemeList;
import elements.ElementColors;
import elements.GameCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the element data itself rests on. */
@RunWith(RobolectricTestRunner.class)
public class ElementDataTest {

    @Test
    public void themeColoursFollowTheElementCategories() {
        // This only starts the application, which fills ElementColors.colors before the loop reads
        // it.
        ApplicationProvider.getApplicationContext();
        Map<Integer, Integer> colourOf = new HashMap<>();
        for (int i = 0; i < 127; i++) {
            // putIfAbsent returns the colour already stored for the category, or null for its
            // first element; for example, carbon (index 5, letter G, number 6) must match
            // hydrogen's colour.
            Integer first = colourOf.putIfAbsent(ElementColors.categoryNumbers.get(i), ElementColors.colors.get(i));
            if (first != null) assertEquals("element " + (i + 1), first, ElementColors.colors.get(i));
        }
        // This counts categories, not colours: all eleven letters must occur among the 127
        // elements.
        assertEquals(11, colourOf.size());
    }

    @Test
    public void solubilityCellsNameTheCationWithTheAnion() {
        assertEquals("HCl", ElementGroups.INSTANCE.nameOf(2));
        // A cell's index is row * 14 + column, with a row per cation and a column per anion, so
        // row 6, column 8 is barium with nitrate.
        assertEquals("Ba(NO₃)₂", ElementGroups.INSTANCE.nameOf(6 * 14 + 8));
        assertEquals("BaSO₄", ElementGroups.INSTANCE.nameOf(6 * 14 + 7));
        assertEquals("Al₂(SO₄)₃", ElementGroups.INSTANCE.nameOf(10 * 14 + 7));
        assertEquals("(NH₄)₃PO₄", ElementGroups.INSTANCE.nameOf(5 * 14 + 10));
        assertEquals("CH₃COOAg", ElementGroups.INSTANCE.nameOf(18 * 14 + 12));
        assertEquals(3, ElementGroups.solubilityGroups[6 * 14 + 7]);
        // Row 18 is silver (see the acetate cell), so column 2 is its chloride, which falls in the
        // same group as barium sulfate.
        assertEquals(3, ElementGroups.solubilityGroups[18 * 14 + 2]);
        assertEquals(321, ElementGroups.solubilityGroups.length - 1);
    }

    @Test
    public void archipelagoArtIsWhatTheIslandListDrawsFrom() {
        Context ctx = ApplicationProvider.getApplicationContext();
        assertEquals(3, ThemeList.themes.size());
        for (ArchipelagoData a : ThemeList.themes) {
            assertTrue(ctx.getString(a.name).length() > 0);
            assertTrue(ctx.getDrawable(a.clouds) instanceof Animatable);
            for (int island : new int[]{a.islandsFree, a.islandsPro}) {
                Drawable image = ctx.getDrawable(island);
                assertTrue(image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0);
            }
        }
    }

    @Test
    public void gameEndFindsEachGameByTheIdItCarries() {
        assertSame(GameCatalog.electronNegativity, GameCatalog.INSTANCE.valueOf(GameCatalog.electronNegativity.id));
        assertSame(GameCatalog.elementEnergyLevels, GameCatalog.INSTANCE.valueOf(GameCatalog.elementEnergyLevels.id));
        assertThrows(IllegalArgumentException.class, () -> GameCatalog.INSTANCE.valueOf("none"));
    }
}
