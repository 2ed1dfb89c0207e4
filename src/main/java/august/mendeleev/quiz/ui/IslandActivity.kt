/*
 * Shows the island screen for one quiz category: the category number from the launching intent
 * picks a layout, and the game rows in that layout get lock icons and click actions based on the
 * chapter flags read through a CompositeHandler. One second after creation, on alternate
 * creations, a price tip appears above a randomly chosen locked normal or hard icon and is removed
 * five seconds later. Once enough launches have been counted, a rate prompt is pinned to the top
 * of the screen. The companion functions take the activity as a parameter and read its catParam to
 * work out prices, game launch parameters and the unlock dialog, and to remove the rate prompt or
 * start a report mail. Views of the layout are looked up through findCachedView, which keeps them
 * in an id-keyed cache.
 */
package august.mendeleev.quiz.ui

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.core.text.parseAsHtml
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.custom.IslandToolbar
import app.billing.DispatchingListener
import app.billing.StateViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.quiz.callbacks.BaseQuizActivity
import app.quiz.callbacks.CapturedTaskRunner
import app.quiz.callbacks.DismissAction
import app.quiz.callbacks.GameRestoreLaunchAction
import app.quiz.callbacks.HardLevelAction
import app.quiz.callbacks.HardLevelClickAction
import app.quiz.callbacks.IslandHardButtonAction
import app.quiz.callbacks.IslandHardLevelTask
import app.quiz.callbacks.IslandNormalButtonAction
import app.quiz.callbacks.IslandNormalLevelTask
import app.quiz.callbacks.IslandSearchButtonAction
import app.quiz.callbacks.IslandSubscribeTask
import app.quiz.callbacks.IslandTestLaunchTask
import app.quiz.callbacks.NormalLevelAction
import app.quiz.callbacks.NormalLevelClickAction
import app.quiz.callbacks.OpenSearchAction
import app.quiz.callbacks.PurchaseAction
import app.quiz.callbacks.RateMarketBinder
import app.quiz.callbacks.RateMailBinder
import app.quiz.callbacks.SubscribeCheckAction
import app.quiz.callbacks.SubscribeCheckAction2
import app.quiz.callbacks.YesNoEasyLaunchAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.transition.TransitionManager
import elements.GameCatalog
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.game.model.GameModel
import app.provider.Singletons
import app.ui.CompositeHandler
import utils.ActivityWindowUtils
import callbacks.ClickListenerAdapter

class IslandActivity : BaseQuizActivity() {

    /**
     * Maps view ids to views found in the content view. findCachedView fills it and nothing clears
     * it, which works because the layout is set only once, in onCreate.
     */
    val viewCache = mutableMapOf<Int, View>()
    @JvmField
    var catParam: Int = DEFAULT_LEVEL
    /**
     * Rate prompt added in onCreate, kept here so removeRateView can take it out of the parent. It
     * stays null when the prompt is not shown.
     */
    var rateView: View? = null

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires registration before the activity reaches
     * STARTED.
     */
    @JvmField
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        DispatchingListener(
            this,
            1
        ))


    /**
     * Created on first access and stored in this activity's ViewModelStore, so the same instance
     * survives configuration changes. It uses the activity's default factory.
     */
    private val viewModel: ViewModelLazy<StateViewModel> =
        ViewModelLazy(StateViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    /**
     * Every isEnabled check and the loading observer go through this accessor, and the first call
     * creates the view model.
     */
    fun getViewModel(): StateViewModel {
        return viewModel.value
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window setup and hiding the system bars run before the layout is chosen, so they also
        // run when onCreate ends early through finish.
        ActivityWindowUtils.setupWindow(this)
        ActivityWindowUtils.hideSystemBars(this)

        // A missing extra falls back to DEFAULT_LEVEL, which opens the name island.
        catParam = intent.getIntExtra("catParamId", DEFAULT_LEVEL)

        // Categories 0 to 5, 7 and 10 always get a layout, while 6, 8, 9 and 11 need the view
        // model to be enabled. For example, catParam 8 with isEnabled false finishes the activity
        // without setting any content view.
        val layoutId = when (catParam) {
            0 -> R.layout.activity_island_name
            1 -> R.layout.activity_island_symbol
            2 -> R.layout.activity_island_number
            3 -> R.layout.activity_island_period
            4 -> R.layout.activity_island_mass
            5 -> R.layout.activity_island_category
            7 -> R.layout.activity_island_oxid_states
            10 -> R.layout.activity_island_solubility

            // The remaining islands open only when the view model is enabled
            else -> {
                // Without it the screen closes before setContentView. A category listed in neither
                // when ends the same way.
                if (!getViewModel().isEnabled()) return finish()
                when (catParam) {
                    6 -> R.layout.activity_island_valence
                    11 -> R.layout.activity_island_restore_order
                    8 -> R.layout.activity_island_el_negativity
                    9 -> R.layout.activity_island_radioactivity
                    else -> return finish()
                }
            }
        }

        // Every findCachedView call below depends on this content view being set first.
        setContentView(layoutId)

        // The back button sits inside the custom toolbar, so it is found through the toolbar
        // rather than through the cache.
        val toolbar = findCachedView(R.id.islandToolbar) as IslandToolbar
        (toolbar.findViewById<View>(R.id.backBtn) as AppCompatImageButton)
            .setOnClickListener(ClickListenerAdapter {
                finish()
            })

        // One handler instance is shared by the level buttons, the price tip and the loading
        // observer, so all three read chapter flags through the same object.
        val pref = CompositeHandler(this)

        // Runs synchronously, before the tip coroutine below resumes after its one-second delay.
        setupLevelButtons(pref)

        //Show price tip
        lifecycleScope.launch(Dispatchers.Main) {
            // The coroutine belongs to lifecycleScope, so if the activity is destroyed within this
            // second, the tip is never shown.
            delay(1000)

            // The stored flag is inverted on every pass, so the tip shows on alternate creations
            // of this screen. The default true shows the tip and stores false; the next pass skips
            // the tip and stores true.
            val showOnce = pref.prefs.getBoolean("showTip", true)
            pref.prefs.edit {
                putBoolean("showTip", !showOnce)
            }

            if (showOnce) {

                // The two lists are index-aligned: position i of hardList holds the hard icon of
                // the same game as position i of normalList. Views missing from the layout appear
                // as null.
                val hardList = arrayListOf(
                    findCachedView(R.id.searchHardBtn) as AppCompatImageView?,
                    findCachedView(R.id.yesNoHardBtn) as AppCompatImageView?,
                    findCachedView(R.id.testHardBtn) as AppCompatImageView?,
                    findCachedView(R.id.restoreHardBtn) as AppCompatImageView?
                )

                val normalList = arrayListOf(
                    findCachedView(R.id.searchNormalBtn) as AppCompatImageView?,
                    findCachedView(R.id.yesNoNormalBtn) as AppCompatImageView?,
                    findCachedView(R.id.testNormalBtn) as AppCompatImageView?,
                    findCachedView(R.id.restoreNormalBtn) as AppCompatImageView?
                )

                // Candidates for the tip, each an icon paired with the string resource that names
                // its level.
                val pairList = mutableListOf<Pair<ImageView, Int>>()

                // A game whose normal icon is absent from this layout adds no candidate.
                for ((index, element) in normalList.withIndex()) {
                    if (element != null) {

                        // Drawn separately for each game. Values 0 to 54 give true, so about 55%
                        // of games with a flagged normal level also have their hard level checked.
                        val showOnlyNormal =
                            Random.nextInt(100) < 55

                        // getGameInfo turns the icon id into the game id and level, which are
                        // passed along with catParam. A false flag puts the normal icon straight
                        // into the candidates.
                        val normalStat = pref.getChapterFlag(catParam, getGameInfo(element.id))

                        if (!normalStat) pairList.add(Pair(element, R.string.level_normal))
                        else if (showOnlyNormal) {
                            // Reached only when the normal flag is set and the draw gave true; a
                            // hard level whose flag is false then becomes a candidate. Example:
                            // normal flagged and a draw of 30 adds the hard icon, while a draw of
                            // 70 adds nothing for that game.
                            val hardStat =
                                pref.getChapterFlag(catParam, getGameInfo(hardList[index]!!.id))
                            if (!hardStat) pairList.add(Pair(hardList[index]!!, R.string.level_hard))
                        }
                    }
                }

                // When every checked level is already flagged, the list is empty and no tip is
                // shown on this pass.
                if (pairList.isNotEmpty()) {
                    // Every candidate is equally likely; with three candidates, each has a
                    // one-in-three chance.
                    val randomIndex = Random.nextInt(pairList.size)
                    val selectedIcon = pairList[randomIndex]

                    val view = selectedIcon.first
                    val vId = view.id

                    val strParam = selectedIcon.second

                    // gameId is the string resource for the game title. price is the cost for this
                    // category from GameCatalog, or 3000 for the infinity icons. An id not listed
                    // gives (-1, -1).
                    val (gameId, price) = when (vId) {
                        R.id.searchHardBtn -> Pair(
                            R.string.search_in_table_title,
                            GameCatalog.atomName.hardDiff.price.forCategory(catParam)
                        )
                        R.id.searchInfinityBtn -> Pair(R.string.search_in_table_title, 3000)
                        R.id.searchNormalBtn -> Pair(
                            R.string.search_in_table_title,
                            GameCatalog.atomName.middleDiff.price.forCategory(catParam)
                        )
                        R.id.yesNoHardBtn -> Pair(
                            R.string.yes_no_game,
                            GameCatalog.electronNegativity.hardDiff.price.forCategory(catParam)
                        )
                        R.id.yesNoInfinityBtn -> Pair(R.string.yes_no_game, 3000)
                        R.id.yesNoNormalBtn -> Pair(
                            R.string.yes_no_game,
                            GameCatalog.electronNegativity.middleDiff.price.forCategory(catParam)
                        )
                        R.id.testHardBtn -> Pair(
                            R.string.game_test_title,
                            GameCatalog.atomRadioactivity.hardDiff.price.forCategory(catParam)
                        )
                        R.id.testInfinityBtn -> Pair(R.string.game_test_title, 3000)
                        R.id.testNormalBtn -> Pair(
                            R.string.game_test_title,
                            GameCatalog.atomRadioactivity.middleDiff.price.forCategory(catParam)
                        )
                        R.id.restoreHardBtn -> Pair(
                            R.string.chapter_restore_order,
                            GameCatalog.elementEnergyLevels.hardDiff.price.forCategory(catParam)
                        )
                        R.id.restoreInfinityBtn -> Pair(R.string.chapter_restore_order, 3000)
                        R.id.restoreNormalBtn -> Pair(
                            R.string.chapter_restore_order,
                            GameCatalog.elementEnergyLevels.middleDiff.price.forCategory(catParam)
                        )
                        else -> Pair(-1, -1)
                    }


                    // Inflated with the parent so it gets the parent's layout params, but not
                    // attached (false), so it can be added and constrained by hand below.
                    val toast = layoutInflater.inflate(
                        R.layout.layout_price_tip,
                        findCachedView(R.id.islandParent) as ConstraintLayout,
                        false
                    )

                    // The level label picks the colour: red for level_hard and orange for the
                    // normal label. These are the same colours showUnlockDialog uses.
                    val textColor = when (strParam) {
                        R.string.difficult_popup_infinity -> "#238aaf"
                        R.string.level_hard -> "#F63E1E"
                        else -> "#EC9A29"
                    }

                    // ConstraintSet addresses views by id, so the inflated tip needs a fresh
                    // unique id before it can be connected.
                    toast.id = View.generateViewId()

                    // Starts invisible so the delayed transition below animates it into the
                    // VISIBLE state set in the ConstraintSet.
                    toast.visibility = View.INVISIBLE
                    toast.findViewById<TextView>(R.id.gameName).setText(gameId)
                    toast.findViewById<TextView>(R.id.gameDiff).setText(strParam)

                    // The price is parsed as HTML so that the trailing letter takes the level
                    // colour while the number keeps the default text colour.
                    toast.findViewById<TextView>(R.id.price).text =
                        "$price<font color='$textColor'>A</font>".parseAsHtml()

                    toast.findViewById<TextView>(R.id.gameDiff).setTextColor(Color.parseColor(
                        textColor
                    ))

                    (findCachedView(R.id.islandParent) as ConstraintLayout).addView(toast)

                    // Cloning copies the current constraints of every child, so applyTo changes
                    // only the tip's entries and leaves the rest of the layout as it was.
                    val constraint = ConstraintSet()
                    constraint.clone(findCachedView(R.id.islandParent) as ConstraintLayout)
                    // Connecting both START and END to the icon centres the tip horizontally over
                    // it.
                    constraint.connect(toast.id, ConstraintSet.START, view.id, ConstraintSet.START)
                    constraint.connect(toast.id, ConstraintSet.END, view.id, ConstraintSet.END)
                    // 34 dp converted with the system display density, for example 68 px at
                    // density 2.0. It becomes the gap between the tip's bottom edge and the icon's
                    // top edge.
                    val height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        34f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    constraint.connect(toast.id, ConstraintSet.BOTTOM, view.id, ConstraintSet.TOP, height)
                    // The same 8 dp value is used as elevation, so the tip is drawn above the
                    // island views.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        Resources.getSystem().displayMetrics
                    )
                    constraint.setElevation(toast.id, margin)
                    constraint.setVisibility(toast.id, View.VISIBLE)

                    // Must run before applyTo so the transition captures the layout before and
                    // after the change and animates between the two.
                    TransitionManager.beginDelayedTransition(findCachedView(R.id.islandParent) as ConstraintLayout, null)
                    constraint.applyTo(findCachedView(R.id.islandParent) as ConstraintLayout)

                    // A second coroutine removes the tip after five seconds, animated the same
                    // way. If the activity is destroyed first, lifecycleScope cancels this
                    // coroutine.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(timeMillis = 5000)
                        TransitionManager.beginDelayedTransition(findCachedView(R.id.islandParent) as ConstraintLayout, null)
                        (findCachedView(R.id.islandParent) as ConstraintLayout).removeView(toast)
                    }
                }

            }
        }

        // observe(this, ...) ties delivery to this activity's lifecycle: updates arrive only while
        // it is at least STARTED, and the observer is removed on destroy.
        getViewModel()
            .loading.observe(
                this,
                CapturedTaskRunner(
                    this,
                    pref
                )
            )

        //Show Rate dialog
        val repository = Singletons.getRepository()
        val shares = repository.prefs
        // The prompt needs a counter above 4, that is, five or more counted launches, and only
        // while "rateViewIsShowed" is false. This method reads both keys and writes neither.
        val rateCounter = shares.getInt("launchNumForRate", 0)
        if (rateCounter > 4 && !shares.getBoolean("rateViewIsShowed", false)) {
            // Inflated without attaching so it can be given an id and constrained, in the same way
            // as the price tip.
            val rate = layoutInflater.inflate(R.layout.view_rate_game2, (findCachedView(R.id.islandParent) as ConstraintLayout), false)
            rate.id = View.generateViewId()

            (findCachedView(R.id.islandParent) as ConstraintLayout).addView(rate)

            // The yes button gets RateMarketBinder and the no button gets RateMailBinder; each
            // receives the prompt view and this activity.
            rate.findViewById<Button>(R.id.rateYes).setOnClickListener(ClickListenerAdapter(RateMarketBinder(rate, this)))

            rate.findViewById<Button>(R.id.rateNo).setOnClickListener(ClickListenerAdapter(RateMailBinder(rate, this)))
            val constraint = ConstraintSet()
            constraint.clone((findCachedView(R.id.islandParent) as ConstraintLayout))
            // Pinned to the parent's top-start corner; only the start and top edges are
            // constrained.
            constraint.connect(rate.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraint.connect(rate.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            )
            // 8 dp of elevation keeps the prompt above the island content.
            constraint.setElevation(rate.id, margin)

            constraint.applyTo((findCachedView(R.id.islandParent) as ConstraintLayout))

            // Saved so removeRateView can find the prompt later.
            rateView = rate


        }

    }

    /**
     * Stops the palm animation while the screen is paused, and onResume starts it again. A
     * drawable that is not Animatable is left alone.
     */
    override fun onPause() {
        (findCachedView(R.id.palm1) as AppCompatImageView?)?.drawable.let {
            if (it is Animatable) it.stop()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // refreshBalance runs on every resume, so a balance changed on another screen is shown on
        // return.
        val toolbar = (findCachedView(R.id.islandToolbar) as IslandToolbar?)
        toolbar?.refreshBalance()

        (findCachedView(R.id.palm1) as AppCompatImageView?)?.drawable.let {
            if (it is Animatable) it.start()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can be lost to dialogs and other windows, and each time it returns, the system
        // bars are hidden again.
        if (hasFocus) ActivityWindowUtils.hideSystemBars(this)
    }

    // Looks a view up once and keeps it in the cache
    fun findCachedView(id: Int): View? {
        // A missing id returns null through the non-local return before getOrPut stores anything.
        // Absent views are therefore looked up again on every call instead of being cached as
        // null.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * Each of the four game sections runs only when its easy button exists in the current layout.
     * It then expects that game's normal, hard and infinity buttons to be present too, since they
     * are cast without a null check.
     */
    fun setupLevelButtons(pref: CompositeHandler) {

        //Search in table

            (findCachedView(R.id.searchEasyBtn) as AppCompatImageView?)?.let {
                it.setOnClickListener(ClickListenerAdapter(
                    OpenSearchAction(
                        this
                    )
                ))

                // element is true when the normal level of this game is locked for catParam,
                // meaning its chapter flag is absent. The holder object itself goes to the click
                // actions, and the same normalDiff holder is given to both the normal and the hard
                // action.
                val normalDiff = Ref.BooleanRef()
                normalDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.atomName.id,
                        GameCatalog.atomName.middleDiff.level
                    )
                // In this row the hard lock depends only on its own flag, so the hard level can
                // show unlocked while the normal one is locked.
                val hardDiff = Ref.BooleanRef()
                hardDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.atomName.id,
                        GameCatalog.atomName.hardDiff.level
                    )

                // Lock codes passed to setLockedIcon: 0 for normal, 1 for hard, 2 for infinity.
                if (normalDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.searchNormalBtn) as AppCompatImageView,
                        0
                    )

                if (hardDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.searchHardBtn) as AppCompatImageView,
                        1
                    )

                // The infinity icon is locked whenever the view model is not enabled, regardless
                // of chapter flags.
                if (!getViewModel().isEnabled())
                    setLockedIcon(
                        findCachedView(R.id.searchInfinityBtn) as AppCompatImageView,
                        2
                    )

                (findCachedView(R.id.searchNormalBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    IslandNormalButtonAction(
                        normalDiff,
                        this,
                        pref
                    )
                ))

                (findCachedView(R.id.searchHardBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    IslandHardButtonAction(
                        hardDiff,
                        this,
                        normalDiff,
                        pref
                    )
                ))

                (findCachedView(R.id.searchInfinityBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    IslandSearchButtonAction(
                        this
                    )
                ))
            }



        //Yes or no

            (findCachedView(R.id.yesNoEasyBtn) as AppCompatImageView?)?.let {

                // The easy level has no lock and gets its launch action directly.
                it.setOnClickListener(ClickListenerAdapter(
                    YesNoEasyLaunchAction(
                        this
                    )
                ))

                // Same locking rule as the search row: normal and hard each read only their own
                // flag.
                val normalDiff = Ref.BooleanRef()
                normalDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.electronNegativity.id,
                        GameCatalog.electronNegativity.middleDiff.level
                    )
                val hardDiff = Ref.BooleanRef()
                hardDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.electronNegativity.id,
                        GameCatalog.electronNegativity.hardDiff.level
                    )

                if (normalDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.yesNoNormalBtn) as AppCompatImageView,
                        0
                    )

                if (hardDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.yesNoHardBtn) as AppCompatImageView,
                        1
                    )

                if (!getViewModel().isEnabled())
                    setLockedIcon(
                        findCachedView(R.id.yesNoInfinityBtn) as AppCompatImageView,
                        2
                    )


                (findCachedView(R.id.yesNoNormalBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    NormalLevelClickAction(
                        normalDiff,
                        this,
                        pref
                    )
                ))

                (findCachedView(R.id.yesNoHardBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    HardLevelClickAction(
                        hardDiff,
                        this,
                        normalDiff,
                        pref
                    )
                ))

                (findCachedView(R.id.yesNoInfinityBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    SubscribeCheckAction(this)
                ))
            }



        //Test

            (findCachedView(R.id.testEasyBtn) as AppCompatImageView?)?.let {

                it.setOnClickListener(ClickListenerAdapter(
                    IslandTestLaunchTask(
                        this
                    )
                ))

                val normalDiff = Ref.BooleanRef()
                normalDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.atomRadioactivity.id,
                        GameCatalog.atomRadioactivity.middleDiff.level
                    )
                // Unlike the search and yes-no rows, hard here also counts as locked while normal
                // is locked. For example, a missing normal flag with the hard flag present still
                // gives hardDiff true.
                val hardDiff = Ref.BooleanRef()
                hardDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.atomRadioactivity.id,
                        GameCatalog.atomRadioactivity.hardDiff.level
                    )
                            || normalDiff.element

                if (normalDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.testNormalBtn) as AppCompatImageView,
                        0
                    )

                if (hardDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.testHardBtn) as AppCompatImageView,
                        1
                    )

                if (!getViewModel().isEnabled())
                    setLockedIcon(
                        findCachedView(R.id.testInfinityBtn) as AppCompatImageView,
                        2
                    )

                (findCachedView(R.id.testNormalBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    IslandNormalLevelTask(
                        normalDiff,
                        this,
                        pref
                    )
                ))

                (findCachedView(R.id.testHardBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    IslandHardLevelTask(
                        hardDiff,
                        this,
                        normalDiff,
                        pref
                    )
                ))

                (findCachedView(R.id.testInfinityBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    IslandSubscribeTask(this)
                ))

            }

        //Restore order
            (findCachedView(R.id.restoreEasyBtn) as AppCompatImageView?)?.let {

                it.setOnClickListener(ClickListenerAdapter(
                    GameRestoreLaunchAction(
                        this
                    )
                ))

                val normalDiff = Ref.BooleanRef()
                normalDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.elementEnergyLevels.id,
                        GameCatalog.elementEnergyLevels.middleDiff.level
                    )
                val hardDiff = Ref.BooleanRef()
                // Same chained lock as the test row: hard stays locked until both flags exist.
                hardDiff.element =
                    !pref.hasChapterFlag(
                        catParam,
                        GameCatalog.elementEnergyLevels.id,
                        GameCatalog.elementEnergyLevels.hardDiff.level
                    )
                            || normalDiff.element

                if (normalDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.restoreNormalBtn) as AppCompatImageView,
                        0
                    )

                if (hardDiff.element)
                    setLockedIcon(
                        findCachedView(R.id.restoreHardBtn) as AppCompatImageView,
                        1
                    )

                if (!getViewModel().isEnabled())
                    setLockedIcon(
                        findCachedView(R.id.restoreInfinityBtn) as AppCompatImageView,
                        2
                    )

                (findCachedView(R.id.restoreNormalBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    NormalLevelAction(normalDiff, this, pref)
                ))

                (findCachedView(R.id.restoreHardBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    HardLevelAction(hardDiff, this, normalDiff, pref)
                ))

                (findCachedView(R.id.restoreInfinityBtn) as AppCompatImageView).setOnClickListener(ClickListenerAdapter(
                    SubscribeCheckAction2(this)
                ))

            }
    }

    /**
     * Sets a lock image and a coloured background according to the code: 0 for normal, 1 for hard,
     * 2 for infinity. Any other code leaves the view unchanged, whereas setDifficultyIcon throws.
     */
    fun setLockedIcon(view: ImageView, lockedDifficult: Int) {
        when (lockedDifficult) {
            0 -> {
                view.setImageResource(R.drawable.ic_game_lock_middle)
                view.setBackgroundResource(R.drawable.circle_cat99_middle)
            }
            1 -> {
                view.setImageResource(R.drawable.ic_game_lock_hard)
                view.setBackgroundResource(R.drawable.circle_cat99_hard)
            }
            2 -> {
                view.setImageResource(R.drawable.ic_game_lock_infinity)
                view.setBackgroundResource(R.drawable.circle_cat99_infinity)
            }
        }
    }


    companion object {
        /**
         * Category used when the intent carries no "catParamId" extra.
         */
        const val DEFAULT_LEVEL = 0

        @JvmStatic
        fun setDifficultyIcon(activity: IslandActivity, icon: ImageView, drawable: Int, flag: Int) {
            icon.setImageResource(drawable)
            when (flag) {
                0 -> icon.setBackgroundResource(R.drawable.circle_cat5)
                1 -> icon.setBackgroundResource(R.drawable.circle_cat3)
                2 -> icon.setBackgroundResource(R.drawable.circle_cat1)
                else -> throw IllegalStateException(
                    "IslandActivity. Unknown lockedDifficult: $flag"
                )
            }
        }




        @JvmStatic
        fun getPrice(activity: IslandActivity, difficult: Int, price: Int): Int {

            return when (activity.catParam) {
                10 -> when (difficult) {
                    0 -> 6
                    1 -> 10
                    2 -> 14
                    else -> 0
                }
                else -> price
            }
        }

        @JvmStatic
        fun buildGameParams(
            activity: IslandActivity,
            difficult: Int,
            part: Int
                            ): Array<Pair<String, Int>?> = arrayOf(
            Pair("GAME_CATEGORY", activity.catParam),
            Pair("GAME_DIFFICULT", if (activity.catParam != 10) part
            else when (difficult) {
                0 -> 6
                1 -> 8
                2 -> 10
                else -> 16
            }
            ),
            Pair("GDI", part)
        )


        @JvmStatic
        fun showUnlockDialog(
            activity: IslandActivity, game: GameModel, price: Int,
            purchased: Boolean, listener: (Int) -> Unit
                            ) {
            //View
            val diff = activity.layoutInflater.inflate(
                R.layout.dialog_buy_difficult,
                null, false
                                                      )

            val (realPrice, diffColor) = when (price) {
                R.string.difficult_popup_infinity -> Pair(
                    3000,
                    "#238aaf"
                                                         )
                R.string.level_hard -> Pair(
                    game.hardDiff.price.forCategory(activity.catParam), "#F63E1E"
                                           )
                else -> Pair(
                    game.middleDiff.price.forCategory(activity.catParam), "#EC9A29"
                            )
            }

            // The level colour is applied to the level name, the pName text and the letter after
            // the price.
            val color = Color.parseColor(diffColor)
            diff.findViewById<TextView>(R.id.diffName).setTextColor(color)
            diff.findViewById<TextView>(R.id.pName).setTextColor(color)
            // The balance is read once when the dialog opens, and this one value drives both the
            // displayed balance and the isUnderPrice check below.
            val repo = Singletons.getRepository()
            diff.findViewById<TextView>(R.id.balance).text =
                "${repo.balance}<font color='#EC9A29'>A</font>".parseAsHtml()
            diff.findViewById<TextView>(R.id.price).text =
                "${realPrice}<font color='${diffColor}'>A</font>".parseAsHtml()
            diff.findViewById<TextView>(R.id.diffName).setText(price)
            // Picks the title and picture for the four known games. Any other id throws before the
            // dialog is built or shown.
            val gameName = when (game.id) {
                GameCatalog.atomName.id -> Pair(
                    R.string.search_in_table_title,
                    R.drawable.ic_game_name_table
                                               )
                GameCatalog.electronNegativity.id -> Pair(
                    R.string.yes_no_game,
                    R.drawable.ic_game_name_yes_no
                                                         )
                GameCatalog.atomRadioactivity.id -> Pair(
                    R.string.game_test_title,
                    R.drawable.ic_game_name_test
                                                        )
                GameCatalog.elementEnergyLevels.id -> Pair(
                    R.string.chapter_restore_order,
                    R.drawable.ic_game_name_restore_order
                                                          )
                else -> throw Exception("unlockDialog: Unknown game.id: ${game.id}")
            }
            diff.findViewById<TextView>(R.id.gameName).setText(gameName.first)
            diff.findViewById<ImageView>(R.id.gameImage).setImageResource(gameName.second)


            // An 8 dp corner radius and zero start/end insets are set on the builder's background
            // before show(). show() returns the dialog, which the quit button dismisses.
            val dialog = MaterialAlertDialogBuilder(activity, R.style.MaterialDialog).apply {
                setView(diff)
                (background as MaterialShapeDrawable).setCornerSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f,
                        Resources.getSystem().displayMetrics
                                             )
                        )
                setBackgroundInsetStart(0)
                setBackgroundInsetEnd(0)
            }.show().also { dialog ->
                //Cancel btn
                diff.findViewById<Button>(R.id.quitBtn).setOnClickListener(
                    ClickListenerAdapter(
                        DismissAction(dialog)
                    )
                )
            }


            // Strictly less, so a balance equal to the price counts as affordable. For example, a
            // balance of 2999 against the infinity price of 3000 gives true.
            val isUnderPrice = repo.balance < realPrice

            //Buy btn
            if (purchased || isUnderPrice) {
                // Only the button's look changes; it still gets its click listener. PurchaseAction
                // receives purchased and isUnderPrice together with the price, dialog, listener
                // and the title/picture pair.
                diff.findViewById<Button>(R.id.buyBtn)
                    .setBackgroundResource(R.drawable.buy_diff_button_background_deactive)
            }
            diff.findViewById<Button>(R.id.buyBtn).setOnClickListener(
                ClickListenerAdapter(
                    PurchaseAction(
                        purchased,
                        activity,
                        isUnderPrice,
                        realPrice,
                        dialog,
                        listener,
                        gameName
                    )
                )
            )

        }


        @JvmStatic
        fun removeRateView(activity: IslandActivity) {
            // Does nothing when onCreate never added a prompt. Otherwise the removal is animated
            // with a delayed transition on the parent.
            if (activity.rateView != null) {
                TransitionManager.beginDelayedTransition(
                    activity.findCachedView(R.id.islandParent) as ConstraintLayout,
                    null
                                   )
                (activity.findCachedView(R.id.islandParent) as ConstraintLayout).removeView(
                    activity.rateView
                                                                                           )
            }
        }


        @JvmStatic
        fun sendReport(activity: IslandActivity) {
            // The body lists the app name with the default locale, then the version, device,
            // Android release and SDK level. It ends with a prompt line for the user's own text.
            var emailBody =
                "App name: ${activity.getString(R.string.app_name)} - ${Locale.getDefault()}"
            emailBody += "\n"
            emailBody += "App version: 0.3.4"
            emailBody += "\n"
            emailBody += "Device: ${Build.DEVICE} ${Build.MODEL}"
            emailBody += "\n"
            emailBody += "Android: ${Build.VERSION.RELEASE} (SDK:${Build.VERSION.SDK_INT}) "
            emailBody += "\n"
            emailBody += "Your message: "

            val strTo = arrayOf("developer@mail.example", "tester@mail.example")
            // An ACTION_SEND intent carries the recipients, subject and body. The type set below
            // is the mail MIME type, so resolution looks for apps registered for it.
            val emailIntent = Intent(android.content.Intent.ACTION_SEND)
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, strTo)
            emailIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT,
                "Periodic Table GAME - Report"
                                )
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            emailIntent.type = "message/rfc822"

            // If nothing can handle the send intent, only a toast is shown. Otherwise the package of
            // the app that handles a mailto SENDTO intent, if any, is set on the share intent so it
            // resolves to that app. Without such an app, or when the system's chooser ("android")
            // answers for several, the package stays unset.
            if (emailIntent.resolveActivity(activity.packageManager) != null) {
                // This intent is only resolved, never started; it serves only to find the package
                // of the default mail app.
                val defaultEmail = Intent(
                    android.content.Intent.ACTION_SENDTO,
                    Uri.parse("mailto:developer@mail.example")
                                         )
                val emailClient = defaultEmail.resolveActivity(activity.packageManager)
                emailClient?.packageName?.takeIf { it != "android" }?.let {
                    emailIntent.setPackage(it)
                }
                activity.startActivity(emailIntent)
            } else Toast.makeText(activity, R.string.app_mail_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps an icon id to its game id and level, as used by the price tip's chapter-flag lookups.
     * The infinity icons get level -3, and an id not listed gives the fallback pair with level -1.
     */
    fun getGameInfo(id: Int): Pair<String, Int> = when (id) {
        R.id.searchNormalBtn -> Pair(GameCatalog.atomName.id, GameCatalog.atomName.middleDiff.level)
        R.id.searchHardBtn -> Pair(
            GameCatalog.atomName.id,
            GameCatalog.atomName.hardDiff.level
                                  )
        R.id.searchInfinityBtn -> Pair(GameCatalog.atomName.id, -3)


        R.id.yesNoNormalBtn -> Pair(
            GameCatalog.electronNegativity.id,
            GameCatalog.electronNegativity.middleDiff.level
                                   )
        R.id.yesNoHardBtn -> Pair(
            GameCatalog.electronNegativity.id,
            GameCatalog.electronNegativity.hardDiff.level
                                 )
        R.id.yesNoInfinityBtn -> Pair(GameCatalog.electronNegativity.id, -3)


        R.id.testNormalBtn -> Pair(
            GameCatalog.atomRadioactivity.id,
            GameCatalog.atomRadioactivity.middleDiff.level
                                  )
        R.id.testHardBtn -> Pair(
            GameCatalog.atomRadioactivity.id,
            GameCatalog.atomRadioactivity.hardDiff.level
                                )
        R.id.testInfinityBtn -> Pair(GameCatalog.atomRadioactivity.id, -3)


        R.id.restoreNormalBtn -> Pair(
            GameCatalog.elementEnergyLevels.id,
            GameCatalog.elementEnergyLevels.middleDiff.level
                                     )
        R.id.restoreHardBtn -> Pair(
            GameCatalog.elementEnergyLevels.id,
            GameCatalog.elementEnergyLevels.hardDiff.level
                                   )
        R.id.restoreInfinityBtn -> Pair(GameCatalog.elementEnergyLevels.id, -3)


        else -> Pair("", -1)
    }


}
