package app.quiz.elements

/**
 * The solubility table: 23 cations by 14 anions. Cell (group) = cation * 14 + anion; cell 0 is
 * H+ with OH-, water, which is never asked. Values: 1 soluble, 2 slightly soluble, 3 insoluble,
 * 4 decomposes in water or does not exist (labels rastvor_group1..4).
 */
object ElementGroups {

    private class Ion(val formula: String, val charge: Int, val polyatomic: Boolean = false)

    private val cations = listOf(
        Ion("H", 1), Ion("Li", 1), Ion("Na", 1), Ion("K", 1), Ion("Cs", 1), Ion("NH₄", 1, true),
        Ion("Ba", 2), Ion("Ca", 2), Ion("Mg", 2), Ion("Sr", 2), Ion("Al", 3), Ion("Cr", 3),
        Ion("Fe", 2), Ion("Fe", 3), Ion("Ni", 2), Ion("Co", 2), Ion("Mn", 2), Ion("Zn", 2),
        Ion("Ag", 1), Ion("Hg", 2), Ion("Pb", 2), Ion("Sn", 2), Ion("Cu", 2)
    )

    private val anions = listOf(
        Ion("OH", 1, true), Ion("F", 1), Ion("Cl", 1), Ion("Br", 1), Ion("I", 1), Ion("S", 2),
        Ion("SO₃", 2, true), Ion("SO₄", 2, true), Ion("NO₃", 1, true), Ion("NO₂", 1, true),
        Ion("PO₄", 3, true), Ion("CO₃", 2, true), Ion("CH₃COO", 1, true), Ion("SiO₃", 2, true)
    )

    /** Acetates are written anion first, as CH₃COONa. */
    private const val ACETATE = 12

    @JvmField
    val solubilityGroups: IntArray = intArrayOf(
        // OH F  Cl Br I  S  SO3 SO4 NO3 NO2 PO4 CO3 CH3COO SiO3
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, // H+
        1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, // Li+
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // Na+
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // K+
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // Cs+
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, // NH4+
        1, 2, 1, 1, 1, 1, 3, 3, 1, 1, 3, 3, 1, 3, // Ba2+
        2, 3, 1, 1, 1, 2, 3, 2, 1, 1, 3, 3, 1, 3, // Ca2+
        3, 3, 1, 1, 1, 4, 2, 1, 1, 1, 3, 2, 1, 3, // Mg2+
        2, 3, 1, 1, 1, 1, 3, 3, 1, 1, 3, 3, 1, 3, // Sr2+
        3, 2, 1, 1, 1, 4, 4, 1, 1, 4, 3, 4, 2, 3, // Al3+
        3, 3, 1, 1, 1, 4, 4, 1, 1, 4, 3, 4, 1, 3, // Cr3+
        3, 2, 1, 1, 1, 3, 3, 1, 1, 4, 3, 3, 1, 3, // Fe2+
        3, 2, 1, 1, 4, 4, 4, 1, 1, 4, 3, 4, 4, 3, // Fe3+
        3, 1, 1, 1, 1, 3, 3, 1, 1, 1, 3, 3, 1, 3, // Ni2+
        3, 1, 1, 1, 1, 3, 3, 1, 1, 1, 3, 3, 1, 3, // Co2+
        3, 2, 1, 1, 1, 3, 3, 1, 1, 1, 3, 3, 1, 3, // Mn2+
        3, 2, 1, 1, 1, 3, 2, 1, 1, 1, 3, 3, 1, 3, // Zn2+
        4, 1, 3, 3, 3, 3, 3, 2, 1, 2, 3, 3, 2, 3, // Ag+
        4, 4, 1, 2, 3, 3, 4, 4, 1, 4, 3, 4, 1, 4, // Hg2+
        3, 2, 2, 2, 3, 3, 3, 3, 1, 1, 3, 3, 1, 3, // Pb2+
        3, 1, 1, 1, 2, 3, 4, 1, 4, 4, 3, 4, 4, 4, // Sn2+
        3, 3, 1, 1, 4, 3, 4, 1, 1, 1, 3, 4, 1, 3  // Cu2+
    )

    /** The formula of the compound in a cell, for example Ba(NO₃)₂ or CH₃COOAg. */
    fun nameOf(group: Int): String {
        val cation = cations[group / anions.size]
        val anion = anions[group % anions.size]
        var lcm = cation.charge * anion.charge
        if (cation.charge == anion.charge) lcm = cation.charge
        val cationPart = part(cation, lcm / cation.charge)
        val anionPart = part(anion, lcm / anion.charge)
        return if (group % anions.size == ACETATE) anionPart + cationPart else cationPart + anionPart
    }

    /** The same as nameOf, for ElementGroups[group]. */
    operator fun get(group: Int): String = nameOf(group)

    private fun part(ion: Ion, count: Int): String = when {
        count == 1 -> ion.formula
        ion.polyatomic -> "(" + ion.formula + ")" + subscript(count)
        else -> ion.formula + subscript(count)
    }

    private fun subscript(count: Int): String = ('₀' + count).toString()
}
