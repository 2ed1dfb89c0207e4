/*
 * Checks the yes/no cards QuizBuilder makes against the element data. Each card's element is found
 * by the index of its centerText in the symbol array. A card claiming yes must show that element's
 * true value for its category, and one claiming no must show something else. numberText must be
 * the 1-based element number. Card equality must work with a null centerText, and each card's line
 * number must name an existing drawable.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.game.model.YesNoCardModel;
import app.quiz.elements.QuizBuilder;
import elements.ElementColors;
import elements.ElementLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The yes/no game's cards, built by QuizBuilder from the element data. */
@RunWith(RobolectricTestRunner.class)
public class YesNoCardsTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();

    /** The true statement of a card of this category about element index i. */
    private String fact(int category, int i) {
        // Categories 0, 4, 5 and 6 give name, mass, category label and valence; any other
        // category, 9 in the tests, gives the radioactive or stable string.
        switch (category) {
            case 0: return ctx.getResources().getStringArray(R.array.element_name)[i];
            case 4: return ElementLists.masses.get(i);
            case 5: return TestQuestionsTest.label(ctx, ElementColors.categoryNumbers.get(i));
            case 6: String v = ElementLists.valences.get(i);
                // An element without a valence is stated with the no_valence string.
                return v == null ? ctx.getString(R.string.no_valence) : v;
            default: return ctx.getString(ElementColors.INSTANCE.isRadioactive(i) ? R.string.radioactive : R.string.stable);
        }
    }

    @Test
    public void everyCardIsRightOrWrongAsItClaims() {
        TestQuestionsTest.range(1, 127);
        List<String> symbols = Arrays.asList(ctx.getResources().getStringArray(R.array.element_symbol));
        for (int category : new int[]{0, 4, 5, 6, 9}) {
            List<YesNoCardModel> cards = QuizBuilder.INSTANCE.buildQuestions(ctx, 20, category, 127);
            // Asking for 20 cards must yield exactly 20.
            assertEquals(20, cards.size());
            for (YesNoCardModel card : cards) {
                int index = symbols.indexOf(card.centerText);
                // The message names the category and card so a failing card can be found.
                String claim = "category " + category + ", " + card;
                if (card.isYesAnswer) {
                    assertEquals(claim, fact(category, index), card.findingValue);
                } else {
                    assertNotEquals(claim, fact(category, index), card.findingValue);
                }
                // Element index 0 carries the number text "1".
                assertEquals(String.valueOf(index + 1), card.numberText);
            }
        }
    }

    @Test
    public void aCardWithoutCenterTextCanBeKeptInASet() {
        YesNoCardModel card = new YesNoCardModel(null, "Hydrogen", "1", 1, "1.008", 1, true);
        // The set lookup uses a second, equal card, so equals and hashCode must both handle a null
        // centerText.
        assertTrue(new HashSet<>(Arrays.asList(card)).contains(new YesNoCardModel(null, "Hydrogen", "1", 1, "1.008", 1, true)));
    }

    @Test
    public void cardLineNamesTheCategoryDrawableOfItsElement() {
        TestQuestionsTest.range(1, 127);
        List<String> symbols = Arrays.asList(ctx.getResources().getStringArray(R.array.element_symbol));
        for (YesNoCardModel card : QuizBuilder.INSTANCE.buildQuestions(ctx, 20, 0, 127)) {
            int index = symbols.indexOf(card.centerText);
            // lineNumber must be the element's category number.
            assertEquals(ElementColors.categoryNumbers.get(index).intValue(), card.lineNumber);
            int line = ctx.getResources().getIdentifier("line_ccat" + card.lineNumber, "drawable", ctx.getPackageName());
            assertNotEquals(0, line);
        }
    }
}
