/*
 * Checks that the element numbers drawn by the search questions, the unique-index picker and the
 * yes/no cards stay inside the range set through TestQuestionsTest.range. It also checks how that
 * range behaves when it is used up or when a level's upper bound cuts into it. The picker keeps
 * its used indices in a static set that outlives each call, so the tests clear it before counting
 * draws.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.List;

import app.game.model.BaseTestModel;
import app.game.model.GameTestAnswerData;
import app.game.model.YesNoCardModel;
import app.quiz.elements.QuestionGenerator;
import app.quiz.elements.QuestionPicker;
import app.quiz.elements.QuizBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings slider's element range (userElementsMin..userElementsMax) bounds every game's draws. */
@RunWith(RobolectricTestRunner.class)
public class ElementRangeTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();

    /**
     * Bounds are inclusive at both ends, and the failure message names the number and the range.
     */
    private static void assertIn(int min, int max, int number) {
        assertTrue(number + " outside " + min + ".." + max, number >= min && number <= max);
    }

    @Test
    public void testSearchAndYesNoDrawOnlyFromTheUsersRange() {
        TestQuestionsTest.range(40, 70);
        for (BaseTestModel q : QuestionGenerator.INSTANCE.buildQuestions(ctx, 30, 0, 127)) {
            for (GameTestAnswerData a : TestQuestionsTest.answers(q)) assertIn(40, 70, a.elementNumber);
        }
        // buildQuestions above may have left indices in the shared set, so clearing it makes these
        // 25 draws start from the whole range.
        QuestionPicker.usedIndices.clear();
        for (int i = 0; i < 25; i++) assertIn(40, 70, QuestionPicker.nextUniqueIndex(127));
        List<String> symbols = Arrays.asList(ctx.getResources().getStringArray(R.array.element_symbol));
        for (YesNoCardModel card : QuizBuilder.INSTANCE.buildQuestions(ctx, 20, 0, 127)) {
            // The card shows a symbol: its 0-based position in the symbol array plus 1 gives the
            // element number. An unknown symbol gives -1 + 1 = 0, which fails the check.
            assertIn(40, 70, symbols.indexOf(card.centerText) + 1);
            assertIn(40, 70, card.findingValueElementNumber);
        }
    }

    @Test
    public void searchDrawsStartOverOnceTheRangeIsUsedUp() {
        TestQuestionsTest.range(40, 70);
        QuestionPicker.usedIndices.clear();
        // 40..70 holds 31 elements, so 31 draws use up every one.
        for (int i = 0; i < 31; i++) assertIn(40, 70, QuestionPicker.nextUniqueIndex(127));
        // all 31 drawn: the next draw may give any of them again
        assertTrue(QuestionPicker.usedIndices.isEmpty());
    }

    @Test(timeout = 20000)
    public void yesNoRoundLongerThanTheRangeStillBuilds() {
        TestQuestionsTest.range(1, 26);
        // 1..26 holds 26 elements, fewer than the 30 cards asked for. The timeout fails the test
        // if building keeps waiting for an unused element.
        assertEquals(30, QuizBuilder.INSTANCE.buildQuestions(ctx, 30, 9, 127).size());
    }

    @Test
    public void theLevelsUpperBoundCapsTheRangeKeepingTwentyFiveElements() {
        TestQuestionsTest.range(70, 127);
        // easy draws below 80: the lower bound gives way to keep 25 elements (56..80)
        for (BaseTestModel q : QuestionGenerator.INSTANCE.buildQuestions(ctx, 30, 2, 80)) {
            // Without the cap, 70..80 would hold only 11 elements, and 80 - 25 + 1 = 56 gives the
            // new lower bound.
            for (GameTestAnswerData a : TestQuestionsTest.answers(q)) assertIn(56, 80, a.elementNumber);
        }
        QuestionPicker.usedIndices.clear();
        for (int i = 0; i < 25; i++) assertIn(56, 80, QuestionPicker.nextUniqueIndex(80));
    }
}
