package elements;

import java.util.List;

/** The colours of the element categories, rebuilt from the current Theme. */
public final class ElementColors {
    public static final ElementColors instance = new ElementColors();
    public static List<Integer> colors;
}
