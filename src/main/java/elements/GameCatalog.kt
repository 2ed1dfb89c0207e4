package elements

import app.game.model.DifficultModel
import app.game.model.GameModel
import app.game.model.GamePrice

/**
 * The four games. A difficulty id is also the size of a round: the grid side in search in table,
 * the number of cards or questions in yes/no and test, the sequence length in restore order.
 * The infinity level is -3 in every game. Normal and hard are bought with coins, at the same price
 * on every island.
 */
object GameCatalog {
    /** Coins per right answer in the infinity level. */
    private const val INFINITY_REWARD = 5

    // The member names are those the island screen and most callers use; each notes its game.

    /** Search in the table. */
    @JvmField
    val atomName = game("searchInTable", 3, 4, 5)

    /** Yes or no cards. */
    @JvmField
    val electronNegativity = game("yesNo", 15, 20, 25)

    /** The test: four answers per question. */
    @JvmField
    val atomRadioactivity = game("testing", 15, 20, 25)

    /** Restore the order of elements. */
    @JvmField
    val elementEnergyLevels = game("restoreOrder", 3, 4, 5)

    private val all = listOf(atomName, electronNegativity, atomRadioactivity, elementEnergyLevels)

    /** The game whose id this is; an unknown id throws IllegalArgumentException. */
    fun valueOf(id: String): GameModel =
        all.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown game id: $id")

    private fun game(id: String, easy: Int, normal: Int, hard: Int) = GameModel(
        id, easy, DifficultModel(normal, GamePrice(300)), DifficultModel(hard, GamePrice(600)), INFINITY_REWARD
    )
}
