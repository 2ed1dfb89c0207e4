/*
 * Builds a list of yes/no quiz cards about chemical elements. buildQuestions sets the shared
 * maxIndex and clears usedIndices. For each card it then draws a 0-based element index that is
 * unique within the quiz and decides, with 60% odds, whether the shown claim is true. It picks
 * either the same element or a different one, and that element's property text is shown as the
 * claim. The game category selects which property is tested. randomIndex and rangeSize read
 * maxIndex, so buildQuestions must set it before any draw.
 */
package app.quiz.elements;

import android.content.Context;

import august.mendeleev.quiz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.game.model.YesNoCardModel;

import app.provider.Singletons;

import elements.ElementColors;
import elements.ElementLists;

import kotlin.random.Random;

public final class QuizBuilder {
   /**
    * Indices drawn in the current quiz, shared by both draw ranges; cleared at the start of each
    * build and whenever the current range is used up.
    */
   public static final ArrayList<Integer> usedIndices = new ArrayList<>();
   /**
    * Upper cap for the normal draw range; 80 applies only until buildQuestions sets it from
    * maxValue.
    */
   public static int maxIndex = 80;
   public static final QuizBuilder INSTANCE;

   public final List<YesNoCardModel> buildQuestions(Context ctx, int questionCount, int gameCategory, int maxValue) {
      maxIndex = maxValue;
      usedIndices.clear();
      ArrayList<YesNoCardModel> questions = new ArrayList<>();
      // These resource arrays and the lists below are all indexed by the same 0-based element
      // index.
      String[] symbols = ctx.getResources().getStringArray(R.array.element_symbol);
      String[] elements = ctx.getResources().getStringArray(R.array.element_name);
      // The card's line shows the element's category: the observer draws line_ccat<number>.
      List<Integer> elementColors = ElementColors.categoryNumbers;
      List<String> bottomText = ElementLists.masses;
      List<String> elementCategories = ElementColors.categories;
      List<String> elementValences = ElementLists.valences;

      for (int i = 0; i < questionCount; i++) {
         QuizBuilder builder = INSTANCE;
         int elementIndex = builder.nextUniqueIndex(false);
         // nextInt(100) returns 0 to 99, so 60 of the 100 values make a true card.
         boolean isYesAnswer = Random.Default.nextInt(100) < 60;
         // For a true card this is elementIndex itself; for a false one it is another index from
         // the normal range.
         int differentIndex = builder.differentIndex(elementIndex, isYesAnswer);
         String symbol;
         String tittle;
         String bottomT;
         int color;
         String description;
         YesNoCardModel item;
         switch (gameCategory) {
            // Shows the element's symbol, mass text and number, and asks about the name at
            // differentIndex.
            case 0:
               symbol = symbols[elementIndex];
               tittle = bottomText.get(elementIndex);
               bottomT = builder.formatNumber(elementIndex);
               color = elementColors.get(elementIndex);
               description = elements[differentIndex];
               item = builder.createItem(symbol, tittle, bottomT, color, description, differentIndex, isYesAnswer);
               break;
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            // Categories 1, 2, 3, 7, 8 and any unknown value abort the whole build with a checked
            // Exception thrown through sneakyThrow; no partial list is returned.
            default:
               throw sneakyThrow(new Exception("Unknown GameCategory: " + gameCategory));
            // Shows the element's symbol, name and number, and asks about the mass text at
            // differentIndex.
            case 4:
               String valence = symbols[elementIndex];
               String sTittle = elements[elementIndex];
               String sBottomT = builder.formatNumber(elementIndex);
               int sColor = elementColors.get(elementIndex);
               // Elements can share a mass text, so a false card draws until the mass differs.
               while (!isYesAnswer && bottomText.get(differentIndex).equals(bottomText.get(elementIndex))) {
                  differentIndex = builder.differentIndex(elementIndex, false);
               }
               String question = bottomText.get(differentIndex);
               item = builder.createItem(valence, sTittle, sBottomT, sColor, question, differentIndex, isYesAnswer);
               break;
            // Shows the element's symbol, name and number, and asks about the category at
            // differentIndex as localized text.
            case 5:
               String symbolCategory = symbols[elementIndex];
               String title = elements[elementIndex];
               String eBottomT = builder.formatNumber(elementIndex);
               int eColor = elementColors.get(elementIndex);
               // Many elements share a category, so a false card draws until the category differs.
               while (!isYesAnswer && elementCategories.get(differentIndex).equals(elementCategories.get(elementIndex))) {
                  differentIndex = builder.differentIndex(elementIndex, false);
               }
               String findingCategorySymbol = elementCategories.get(differentIndex);
               int res;
               // For a one-character string, hashCode is the character's code, so 65 is "A"; the
               // equals checks reject other strings with the same hash. A to E map to read_cat1 to
               // read_cat5 and G to L to read_cat6 to read_cat11; for example "G" gives 71 and
               // read_cat6.
               switch(findingCategorySymbol.hashCode()) {
                  case 65:
                     if (findingCategorySymbol.equals("A")) {
                        res = R.string.read_cat1;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 66:
                     if (findingCategorySymbol.equals("B")) {
                        res = R.string.read_cat2;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 67:
                     if (findingCategorySymbol.equals("C")) {
                        res = R.string.read_cat3;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 68:
                     if (findingCategorySymbol.equals("D")) {
                        res = R.string.read_cat4;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 69:
                     if (findingCategorySymbol.equals("E")) {
                        res = R.string.read_cat5;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  // "F" (70) and any unlisted hash reach the default branch and throw.
                  case 70:
                  default:
                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 71:
                     if (findingCategorySymbol.equals("G")) {
                        res = R.string.read_cat6;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 72:
                     if (findingCategorySymbol.equals("H")) {
                        res = R.string.read_cat7;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 73:
                     if (findingCategorySymbol.equals("I")) {
                        res = R.string.read_cat8;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 74:
                     if (findingCategorySymbol.equals("J")) {
                        res = R.string.read_cat9;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 75:
                     if (findingCategorySymbol.equals("K")) {
                        res = R.string.read_cat10;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
                  case 76:
                     if (findingCategorySymbol.equals("L")) {
                        res = R.string.read_cat11;
                        break;
                     }

                     throw new IllegalStateException("Unknown Category: " + findingCategorySymbol);
               }

               String stringResource = ctx.getString(res);
               item = builder.createItem(symbolCategory, title, eBottomT, eColor, stringResource, differentIndex, isYesAnswer);
               break;
            // Shows the element's symbol, name and number, and asks about the valence text.
            case 6:
               String elementSymbol = symbols[elementIndex];
               String elementName = elements[elementIndex];
               String elementId = builder.formatNumber(elementIndex);
               color = elementColors.get(elementIndex);
               String stringRes;
               if (!isYesAnswer) {
                  int diffIndex;
                  String selectedValence;
                  do {
                     diffIndex = builder.differentIndex(elementIndex, false);
                     selectedValence = elementValences.get(diffIndex);
                  } while(Objects.equals(selectedValence, elementValences.get(elementIndex)));

                  differentIndex = diffIndex;
                  stringRes = selectedValence;
               } else {
                  stringRes = elementValences.get(elementIndex);
               }

               // A null valence, on a true or a false card, is shown as the no_valence text.
               if (stringRes == null) {
                  stringRes = ctx.getString(R.string.no_valence);
               }

               item = builder.createItem(elementSymbol, elementName, elementId, color, stringRes, differentIndex, isYesAnswer);
               break;
            // Uses its own index from the wide range, at least 110, in place of elementIndex; both
            // indices still go into usedIndices. A true card names the element's real stability
            // and a false card names the opposite.
            case 9:
               int questionInd = builder.nextUniqueIndex(true);
               boolean isRadioactive = ElementColors.INSTANCE.isRadioactive(questionInd);
               int textRes;
               if (isYesAnswer) {
                  textRes = isRadioactive ? R.string.radioactive : R.string.stable;
               } else {
                  textRes = isRadioactive ? R.string.stable : R.string.radioactive;
               }

               String text = ctx.getString(textRes);
               String questionSymbol = symbols[questionInd];
               String questionName = elements[questionInd];
               String elementTittle = builder.formatNumber(questionInd);
               int elementColor = elementColors.get(questionInd);

               // A false card passes -4 in place of an element index, which createItem turns into
               // -3.
               item = builder.createItem(questionSymbol, questionName, elementTittle, elementColor, text, isYesAnswer ? questionInd : -4, isYesAnswer);
         }

         questions.add(item);
      }

      return questions;
   }

   /**
    * Draws until the index is not in usedIndices, then records it. The fullness check uses the
    * current mode's range, while the list may hold indices from both modes.
    */
   public final int nextUniqueIndex(boolean useMaxIndex) {
      ArrayList<Integer> used;
      int index;
      // A quiz longer than the user's range would draw forever: once the range is used up, it
      // starts over, as in QuestionPicker.
      if (usedIndices.size() >= rangeSize(useMaxIndex)) {
         usedIndices.clear();
      }
      do {
         index = randomIndex(useMaxIndex);
         used = usedIndices;
      } while (used.contains(index));

      used.add(index);
      return index;
   }

   /**
    * With useMaxIndex, the range is at least 110; otherwise it is min(elementCount, maxIndex).
    * Example: 118 elements and maxIndex 80 give range 80 and start min(55, userElementsMin - 1).
    */
   public final int randomIndex(boolean useMaxIndex) {
      int range;
      if (useMaxIndex) {
         range = Math.max(110, Singletons.getRepository().getUserElementsMax());
      } else {
         range = Math.min(Singletons.getRepository().getUserElementsMax(), maxIndex);
      }

      // start is at most range - 25, so nextInt(start, range) always gets a non-empty range and
      // returns start to range - 1. Example: userElementsMin 30 and range 80 give start 29 and
      // indices 29 to 79, shown as 30 to 80.
      int start = Math.min(range - 25, Singletons.getRepository().getUserElementsMin() - 1);
      return Random.Default.nextInt(start, range);
   }

   /**
    * Passes index + 1 to the model, which turns 0-based indices into element numbers and -4 into
    * -3.
    */
   public final YesNoCardModel createItem(String bodyText, String bottomText, String tittle, int color, String headText, int index, boolean correct) {
      return new YesNoCardModel(bodyText, bottomText, tittle, color, headText, index + 1, correct);
   }

   /**
    * How many indices randomIndex(useMaxIndex) can draw.
    */
   private int rangeSize(boolean useMaxIndex) {
      // Must match randomIndex's formula: if it counted more indices than randomIndex can draw,
      // nextUniqueIndex would keep redrawing once all of them were used. Example: range 80 and
      // userElementsMin 30 give 80 - 29 = 51.
      int max = Singletons.getRepository().getUserElementsMax();
      int range = useMaxIndex ? Math.max(110, max) : Math.min(max, maxIndex);
      return range - Math.min(range - 25, Singletons.getRepository().getUserElementsMin() - 1);
   }

   /**
    * Always redraws from the normal range, even for the wide-range category, and does not record
    * its result in usedIndices, so a false claim may reuse any element.
    */
   public final int differentIndex(int index, boolean correct) {
      if (correct) {
         return index;
      } else {
         int randomIndex;
         do {
            randomIndex = this.randomIndex(false);
         } while(randomIndex == index);

         return randomIndex;
      }
   }

   /**
    * Example: index 0 gives "1".
    */
   public final String formatNumber(int index) {
      return String.valueOf(index + 1);
   }

   // throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so no throws clause is needed; the
      // cast is erased and the original exception is thrown as it is. The declared return value is
      // never produced, which lets callers write throw.
      throw (T) thrown;
   }

   static {
      // Created when the class loads, so buildQuestions can route its calls through INSTANCE.
      INSTANCE = new QuizBuilder();
   }
}
