package elements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Per-element display facts, indexed by element number - 1 (127 elements). */
public final class ElementLists {
    public static final ElementLists INSTANCE = new ElementLists();

    /**
     * Standard atomic weights; in brackets the mass number of the longest-lived isotope of an
     * element without a standard weight; "?" for the elements beyond the known table.
     */
    public static final List<String> masses = list(
            "1.008", "4.0026", // 1 H - 2 He
            "6.94", "9.0122", "10.81", "12.011", "14.007", "15.999", "18.998", "20.180", // 3 Li - 10 Ne
            "22.990", "24.305", "26.982", "28.085", "30.974", "32.06", "35.45", "39.948", // 11 Na - 18 Ar
            "39.098", "40.078", "44.956", "47.867", "50.942", "51.996", "54.938", "55.845", "58.933", // 19 K - 27 Co
            "58.693", "63.546", "65.38", "69.723", "72.630", "74.922", "78.971", "79.904", "83.798", // 28 Ni - 36 Kr
            "85.468", "87.62", "88.906", "91.224", "92.906", "95.95", "[98]", "101.07", "102.91", // 37 Rb - 45 Rh
            "106.42", "107.87", "112.41", "114.82", "118.71", "121.76", "127.60", "126.90", "131.29", // 46 Pd - 54 Xe
            "132.91", "137.33", "138.91", "140.12", "140.91", "144.24", "[145]", "150.36", // 55 Cs - 62 Sm
            "151.96", "157.25", "158.93", "162.50", "164.93", "167.26", "168.93", "173.05", // 63 Eu - 70 Yb
            "174.97", "178.49", "180.95", "183.84", "186.21", "190.23", "192.22", "195.08", // 71 Lu - 78 Pt
            "196.97", "200.59", "204.38", "207.2", "208.98", "[209]", "[210]", "[222]", // 79 Au - 86 Rn
            "[223]", "[226]", "[227]", "232.04", "231.04", "238.03", "[237]", "[244]", // 87 Fr - 94 Pu
            "[243]", "[247]", "[247]", "[251]", "[252]", "[257]", "[258]", "[259]", // 95 Am - 102 No
            "[266]", "[267]", "[268]", "[269]", "[270]", "[269]", "[278]", "[281]", // 103 Lr - 110 Ds
            "[282]", "[285]", "[286]", "[289]", "[290]", "[293]", "[294]", "[294]", // 111 Rg - 118 Og
            "?", "?", "?", "?", "?", "?", "?", "?", "?" // 119 Uue - 127 Ubs
    );

    /**
     * Period and group in the short form: Roman group number, "+" for the main (A) subgroup and
     * "=" for the secondary (B) one, shown as element_group_a / element_group_b.
     */
    public static final List<String> groups = list(
            "1, I+", "1, VIII+", // 1 H - 2 He
            "2, I+", "2, II+", "2, III+", "2, IV+", "2, V+", "2, VI+", "2, VII+", "2, VIII+", // 3 Li - 10 Ne
            "3, I+", "3, II+", "3, III+", "3, IV+", "3, V+", "3, VI+", "3, VII+", "3, VIII+", // 11 Na - 18 Ar
            "4, I+", "4, II+", "4, III=", "4, IV=", "4, V=", "4, VI=", "4, VII=", "4, VIII=", "4, VIII=", // 19 K - 27 Co
            "4, VIII=", "4, I=", "4, II=", "4, III+", "4, IV+", "4, V+", "4, VI+", "4, VII+", "4, VIII+", // 28 Ni - 36 Kr
            "5, I+", "5, II+", "5, III=", "5, IV=", "5, V=", "5, VI=", "5, VII=", "5, VIII=", "5, VIII=", // 37 Rb - 45 Rh
            "5, VIII=", "5, I=", "5, II=", "5, III+", "5, IV+", "5, V+", "5, VI+", "5, VII+", "5, VIII+", // 46 Pd - 54 Xe
            "6, I+", "6, II+", "6, III=", "6, III=", "6, III=", "6, III=", "6, III=", "6, III=", // 55 Cs - 62 Sm
            "6, III=", "6, III=", "6, III=", "6, III=", "6, III=", "6, III=", "6, III=", "6, III=", // 63 Eu - 70 Yb
            "6, III=", "6, IV=", "6, V=", "6, VI=", "6, VII=", "6, VIII=", "6, VIII=", "6, VIII=", // 71 Lu - 78 Pt
            "6, I=", "6, II=", "6, III+", "6, IV+", "6, V+", "6, VI+", "6, VII+", "6, VIII+", // 79 Au - 86 Rn
            "7, I+", "7, II+", "7, III=", "7, III=", "7, III=", "7, III=", "7, III=", "7, III=", // 87 Fr - 94 Pu
            "7, III=", "7, III=", "7, III=", "7, III=", "7, III=", "7, III=", "7, III=", "7, III=", // 95 Am - 102 No
            "7, III=", "7, IV=", "7, V=", "7, VI=", "7, VII=", "7, VIII=", "7, VIII=", "7, VIII=", // 103 Lr - 110 Ds
            "7, I=", "7, II=", "7, III+", "7, IV+", "7, V+", "7, VI+", "7, VII+", "7, VIII+", // 111 Rg - 118 Og
            "8, I+", "8, II+", "8, III=", "8, III=", "8, III=", "8, III=", "8, III=", "8, III=", "8, III=" // 119 Uue - 127 Ubs
    );

    /** Valences, comma-separated; null where the element has no known valence. */
    public static final List<String> valences = list(
            "1", null, // 1 H - 2 He
            "1", "2", "3", "2,4", "1,2,3,4", "2", "1", null, // 3 Li - 10 Ne
            "1", "2", "3", "4", "3,5", "2,4,6", "1,3,5,7", null, // 11 Na - 18 Ar
            "1", "2", "3", "2,3,4", "2,3,4,5", "2,3,6", "2,3,4,6,7", "2,3", "2,3", // 19 K - 27 Co
            "2,3", "1,2", "2", "3", "2,4", "3,5", "2,4,6", "1,3,5,7", "2", // 28 Ni - 36 Kr
            "1", "2", "3", "4", "3,5", "2,3,4,5,6", "4,6,7", "2,3,4,6,8", "3,4", // 37 Rb - 45 Rh
            "2,4", "1", "2", "1,3", "2,4", "3,5", "2,4,6", "1,3,5,7", "2,4,6,8", // 46 Pd - 54 Xe
            "1", "2", "3", "3,4", "3,4", "3", "3", "2,3", // 55 Cs - 62 Sm
            "2,3", "3", "3,4", "3", "3", "3", "2,3", "2,3", // 63 Eu - 70 Yb
            "3", "4", "5", "2,3,4,5,6", "4,6,7", "4,6,8", "3,4", "2,4", // 71 Lu - 78 Pt
            "1,3", "1,2", "1,3", "2,4", "3,5", "2,4,6", "1,5", "2", // 79 Au - 86 Rn
            "1", "2", "3", "4", "4,5", "3,4,5,6", "3,4,5,6,7", "3,4,5,6", // 87 Fr - 94 Pu
            "3,4,5,6", "3,4", "3,4", "3", "3", "2,3", "2,3", "2,3", // 95 Am - 102 No
            "3", "4", "5", "6", "7", "8", null, null, // 103 Lr - 110 Ds
            null, null, null, null, null, null, null, null, // 111 Rg - 118 Og
            null, null, null, null, null, null, null, null, null // 119 Uue - 127 Ubs
    );

    private static List<String> list(String... values) {
        return Collections.unmodifiableList(Arrays.asList(values));
    }
}
