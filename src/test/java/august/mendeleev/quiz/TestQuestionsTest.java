/*
 * Checks the test game's questions from QuestionGenerator against the element tables and string
 * resources. `range` writes the user's element bounds into preferences before questions are built.
 * `expected` gives, for each question type and zero-based element index, the text an answer must
 * show. `oxidation` formats a comma-separated list of states. The tests cover the right answer and
 * the distinct choices for each type, answer equality, the solubility question's fixed labels, and
 * the oxidation formatting sampled from two element ranges.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.game.model.BaseTestModel;
import app.game.model.GameTestAnswerData;
import app.provider.Singletons;
import app.quiz.elements.ElementGroups;
import app.quiz.elements.QuestionGenerator;
import elements.ElementColors;
import elements.ElementDescriptions;
import elements.ElementLists;
import elements.OxidationStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The test game's questions, built by QuestionGenerator from the element data. */
@RunWith(RobolectricTestRunner.class)
public class TestQuestionsTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();

    static void range(int min, int max) {
        // commit() writes synchronously, so the bounds are in place before the next buildQuestions
        // call.
        Singletons.getRepository().prefs.edit().putInt("userElementsMin", min).putInt("userElementsMax", max).commit();
    }

    static List<GameTestAnswerData> answers(BaseTestModel q) {
        List<GameTestAnswerData> list = new ArrayList<>();
        // Answers are listed in slot order, so rightAnswerNum k is at index k - 1.
        list.add(q.answer1);
        list.add(q.answer2);
        list.add(q.answer3);
        list.add(q.answer4);
        return list;
    }

    /** The text an answer for element index i must show in a question of this type. */
    private String expected(int type, int i) {
        // The index is zero-based here, while element numbers start at 1.
        String[] names = ctx.getResources().getStringArray(R.array.element_name);
        switch (type) {
            case 0: return names[i];
            // The atomic number is the index plus one.
            case 2: return String.valueOf(i + 1);
            // The group text has "+" swapped for "A" and "=" for "B", for example "2+" becomes
            // "2A".
            case 3: return ElementLists.groups.get(i).replace("+", "A").replace("=", "B");
            // The category label is looked up by resource name, so category 3 reads read_cat3.
            case 5: return label(ctx, ElementColors.categoryNumbers.get(i));
            case 6: String v = ElementLists.valences.get(i);
                // A missing valence shows a placeholder string, and the commas become "; ".
                return v == null ? ctx.getString(R.string.no_valence) : v.replace(",", "; ");
            case 7: return oxidation(OxidationStates.states.get(i));
            // Among the types tested, only type 8 reaches this branch. A missing value shows its
            // placeholder string.
            default: String en = ElementDescriptions.negativities.get(i);
                return en == null ? ctx.getString(R.string.no_en_negativity) : en;
        }
    }

    static String label(Context ctx, int category) {
        return ctx.getString(ctx.getResources().getIdentifier("read_cat" + category, "string", ctx.getPackageName()));
    }

    /** Parts 1-5 negative, later ones positive, "-" skipped, "0" unsigned, "-" when none. */
    private static String oxidation(String states) {
        List<String> out = new ArrayList<>();
        String[] parts = states.split(",");
        for (int k = 0; k < parts.length; k++) {
            if (parts[k].equals("-")) continue;
            // Index decides the sign. For example, "-,-,-,2,1,1,2,-" skips the dashes and gives
            // "-2; -1; +1; +2", because positions 3 and 4 are below 5 and positions 5 and 6 are
            // not.
            out.add(parts[k].equals("0") ? "0" : (k < 5 ? "-" : "+") + parts[k]);
        }
        // An element with no listed states shows a single dash.
        return out.isEmpty() ? "-" : String.join("; ", out);
    }

    @Test
    public void rightAnswerIsAmongTheChoicesAndMatchesTheElementForEveryType() {
        // Opens the full range so every element can be asked.
        range(1, 127);
        String[] symbols = ctx.getResources().getStringArray(R.array.element_symbol);
        for (int type : new int[]{0, 2, 3, 5, 6, 7, 8}) {
            // Thirty questions of each type are drawn from all 127 elements.
            List<BaseTestModel> questions = QuestionGenerator.INSTANCE.buildQuestions(ctx, 30, type, 127);
            assertEquals("type " + type, 30, questions.size());
            for (BaseTestModel q : questions) {
                List<GameTestAnswerData> answers = answers(q);
                int index = q.elementNumber - 1;
                GameTestAnswerData right = answers.get(q.rightAnswerNum - 1);
                // Every type tested here asks with the element's symbol.
                assertEquals(symbols[index], q.question);
                assertEquals(q.elementNumber, right.elementNumber);
                assertEquals("type " + type, expected(type, index), right.text);
                for (GameTestAnswerData a : answers) {
                    // every choice shows its own element's fact, and only one reads right
                    assertEquals("type " + type, expected(type, a.elementNumber - 1), a.text);
                    // Only the right slot carries the right text.
                    if (a != right) assertNotEquals(right.text, a.text);
                }
                // elements sharing a value text still give four different choices
                assertEquals("type " + type, 4, answers.stream().map(a -> a.text).distinct().count());
            }
        }
    }

    @Test
    public void answersAreEqualOnlyWithTheSameTextAndElement() {
        GameTestAnswerData oxygen = new GameTestAnswerData("VI", 8);
        // Answers with the same text and element are equal and share a hash code. Changing either
        // field breaks the equality.
        assertEquals(oxygen, new GameTestAnswerData("VI", 8));
        assertEquals(oxygen.hashCode(), new GameTestAnswerData("VI", 8).hashCode());
        assertNotEquals(oxygen, new GameTestAnswerData("16", 8));
        assertNotEquals(oxygen, new GameTestAnswerData("VI", 16));
    }

    @Test
    public void solubilityQuestionAsksACompoundAndItsTableValueIsRight() {
        // The four solubility labels always fill the four slots in this order.
        String[] labels = {ctx.getString(R.string.rastvor_group1), ctx.getString(R.string.rastvor_group2),
                ctx.getString(R.string.rastvor_group3), ctx.getString(R.string.rastvor_group4)};
        for (BaseTestModel q : QuestionGenerator.INSTANCE.buildQuestions(ctx, 30, 10, 127)) {
            // The solubility table is indexed by element number directly, without the -1.
            int value = ElementGroups.solubilityGroups[q.elementNumber];
            assertEquals(ElementGroups.INSTANCE.nameOf(q.elementNumber), q.question);
            // The right slot number is the table value itself, from 1 to 4.
            assertEquals(value, q.rightAnswerNum);
            List<GameTestAnswerData> answers = answers(q);
            for (int k = 0; k < 4; k++) {
                assertEquals(labels[k], answers.get(k).text);
                // The right slot holds the element number, and every other slot holds its negated
                // slot number, so slot index 2 holds -3.
                assertEquals(k == value - 1 ? q.elementNumber : -(k + 1), answers.get(k).elementNumber);
            }
        }
    }

    @Test
    public void oxidationStatesReadNegativeThenPositiveWithZeroUnsigned() {
        Map<Integer, String> shown = new HashMap<>();
        // Two separate ranges let both light and heavy elements appear. The map keeps the last
        // text seen for each element.
        range(1, 26);
        collect(shown);
        range(102, 127);
        collect(shown);
        assertEquals("-2; -1; +1; +2", shown.get(8));
        assertEquals("-3; -2; -1; +1; +2; +3; +4; +5", shown.get(7));
        assertEquals("-1", shown.get(9));
        assertEquals("0", shown.get(10));
        assertEquals("+2; +3; +6", shown.get(26));
        assertEquals("+8", shown.get(108));
        assertEquals("-", shown.get(118));
    }

    private void collect(Map<Integer, String> shown) {
        for (BaseTestModel q : QuestionGenerator.INSTANCE.buildQuestions(ctx, 120, 7, 127)) {
            // Every choice, not only the right one, records its element's text, so wrong choices
            // add coverage.
            for (GameTestAnswerData a : answers(q)) shown.put(a.elementNumber, a.text);
        }
    }
}
