package elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The element categories and their colours. Every list is indexed by element number - 1 (127
 * elements, 119-127 beyond the known table).
 */
public final class ElementColors {
    public static final ElementColors INSTANCE = new ElementColors();
    /** One ARGB colour per element, rebuilt from the current Theme (Theme.switcher.apply). */
    public static List<Integer> colors;

    /**
     * The category letters, in the order of the labels read_cat1..read_cat11: A alkali metal,
     * B alkaline earth metal, C transition metal, D post-transition metal, E metalloid, G other
     * nonmetal, H halogen, I noble gas, J lanthanide, K actinide, L unknown properties.
     */
    public static final String CATEGORY_LETTERS = "ABCDEGHIJKL";

    /** One category letter per element, a row per period. */
    public static final List<String> categories = letters(
            "GI"
            + "ABEGGGHI"
            + "ABDEGGHI"
            + "AB" + "CCCCCCCCCC" + "DEEGHI"
            + "AB" + "CCCCCCCCCC" + "DDEEHI"
            + "AB" + "JJJJJJJJJJJJJJJ" + "CCCCCCCCC" + "DDDEHI"
            + "AB" + "KKKKKKKKKKKKKKK" + "CCCCCCCCC" + "DDDDHI"
            + "AB" + "LLLLLLL");

    /** The category of each element as the number N of its label read_catN (1..11). */
    public static final List<Integer> categoryNumbers = numbers(categories);

    /** Technetium, promethium and every element from polonium (84) on have no stable isotope. */
    public boolean isRadioactive(int index) {
        int number = index + 1;
        return number == 43 || number == 61 || number >= 84;
    }

    private static List<String> letters(String row) {
        List<String> list = new ArrayList<>();
        for (char letter : row.toCharArray()) {
            list.add(String.valueOf(letter));
        }
        return Collections.unmodifiableList(list);
    }

    private static List<Integer> numbers(List<String> letters) {
        List<Integer> list = new ArrayList<>();
        for (String letter : letters) {
            list.add(CATEGORY_LETTERS.indexOf(letter) + 1);
        }
        return Collections.unmodifiableList(list);
    }
}
