package elements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Per-element electronegativity, indexed by element number - 1 (127 elements). */
public final class ElementDescriptions {
    public static final ElementDescriptions INSTANCE = new ElementDescriptions();

    /** Pauling electronegativity; null where none is known (He, Ne, Ar and from Rf on). */
    public static final List<String> negativities = Collections.unmodifiableList(Arrays.asList(
            "2.20", null, // 1 H - 2 He
            "0.98", "1.57", "2.04", "2.55", "3.04", "3.44", "3.98", null, // 3 Li - 10 Ne
            "0.93", "1.31", "1.61", "1.90", "2.19", "2.58", "3.16", null, // 11 Na - 18 Ar
            "0.82", "1.00", "1.36", "1.54", "1.63", "1.66", "1.55", "1.83", "1.88", // 19 K - 27 Co
            "1.91", "1.90", "1.65", "1.81", "2.01", "2.18", "2.55", "2.96", "3.00", // 28 Ni - 36 Kr
            "0.82", "0.95", "1.22", "1.33", "1.60", "2.16", "1.90", "2.20", "2.28", // 37 Rb - 45 Rh
            "2.20", "1.93", "1.69", "1.78", "1.96", "2.05", "2.10", "2.66", "2.60", // 46 Pd - 54 Xe
            "0.79", "0.89", "1.10", "1.12", "1.13", "1.14", "1.13", "1.17", // 55 Cs - 62 Sm
            "1.20", "1.20", "1.20", "1.22", "1.23", "1.24", "1.25", "1.10", // 63 Eu - 70 Yb
            "1.27", "1.30", "1.50", "2.36", "1.90", "2.20", "2.20", "2.28", // 71 Lu - 78 Pt
            "2.54", "2.00", "1.62", "2.33", "2.02", "2.00", "2.20", "2.20", // 79 Au - 86 Rn
            "0.70", "0.90", "1.10", "1.30", "1.50", "1.38", "1.36", "1.28", // 87 Fr - 94 Pu
            "1.30", "1.30", "1.30", "1.30", "1.30", "1.30", "1.30", "1.30", // 95 Am - 102 No
            "1.30", null, null, null, null, null, null, null, // 103 Lr - 110 Ds
            null, null, null, null, null, null, null, null, // 111 Rg - 118 Og
            null, null, null, null, null, null, null, null, null // 119 Uue - 127 Ubs
    ));
}
