package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.test.core.app.ApplicationProvider;

import java.util.HashMap;
import java.util.Map;

import app.quiz.elements.ElementGroups;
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
        ApplicationProvider.getApplicationContext();
        Map<Integer, Integer> colourOf = new HashMap<>();
        for (int i = 0; i < 127; i++) {
            Integer first = colourOf.putIfAbsent(ElementColors.categoryNumbers.get(i), ElementColors.colors.get(i));
            if (first != null) assertEquals("element " + (i + 1), first, ElementColors.colors.get(i));
        }
        assertEquals(11, colourOf.size());
    }

    @Test
    public void solubilityCellsNameTheCationWithTheAnion() {
        assertEquals("HCl", ElementGroups.INSTANCE.nameOf(2));
        assertEquals("Ba(NO₃)₂", ElementGroups.INSTANCE.nameOf(6 * 14 + 8));
        assertEquals("BaSO₄", ElementGroups.INSTANCE.nameOf(6 * 14 + 7));
        assertEquals("Al₂(SO₄)₃", ElementGroups.INSTANCE.nameOf(10 * 14 + 7));
        assertEquals("(NH₄)₃PO₄", ElementGroups.INSTANCE.nameOf(5 * 14 + 10));
        assertEquals("CH₃COOAg", ElementGroups.INSTANCE.nameOf(18 * 14 + 12));
        assertEquals(3, ElementGroups.solubilityGroups[6 * 14 + 7]);
        assertEquals(3, ElementGroups.solubilityGroups[18 * 14 + 2]);
        assertEquals(321, ElementGroups.solubilityGroups.length - 1);
    }

    @Test
    public void gameEndFindsEachGameByTheIdItCarries() {
        assertSame(GameCatalog.yesNo, GameCatalog.INSTANCE.valueOf(GameCatalog.yesNo.id));
        assertSame(GameCatalog.restoreOrder, GameCatalog.INSTANCE.valueOf(GameCatalog.restoreOrder.id));
        assertThrows(IllegalArgumentException.class, () -> GameCatalog.INSTANCE.valueOf("none"));
    }
}
