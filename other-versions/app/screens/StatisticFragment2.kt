// From another version of the app, kept out of the build: the second statistics page's observer
// as it stood in StatisticFragment2.onViewCreated. It reads a stats object (quizTimes, betAnswer,
// firstAttempts, timeRecords, ...) that this version never builds; this version draws the page
// through DispatchingListener's default branch instead.
        getStatisticViewModel().statsData.observe(viewLifecycleOwner) { data ->
            logStat("fetch", data)
            // Быстрый ответ
            val ind = data.quizTimes.indexOfFirst { it.time == data.betAnswer?.time }
            // The arguments are evaluated before bindTimeView runs, so a null betAnswer ends the
            // whole observer before anything is bound. ind is the position in quizTimes of the
            // first time equal to the bet answer's time, or -1 if there is none.
            bindTimeView(
                findCachedView(R.id.fastAnswer) as AppCompatTextView,
                data.betAnswer?.time,
                arrowIconFor(data.betAnswer ?: return@observe, data.prevBet, data.prevBetTime)
            )
            // Остальные
            data.quizTimes.take(2).forEachIndexed { index, time ->
                val attemptContainer =
                    findCachedView(if (index == 0) R.id.firstAttempt else R.id.secondAttempt)
                // take(2) limits this loop to index 0, shown in firstAttempt, and index 1, shown
                // in secondAttempt; a missing container turns these safe calls into no-ops.
                attemptContainer?.isVisible = true
                attemptContainer?.findViewById<TextView>(R.id.attemptItem)?.text =
                    formatRoundTitle(data.timeRecords, time.number, time.quizMode)
                val textView = attemptContainer?.findViewById<AppCompatTextView>(R.id.userItem)
                // A missing userItem skips only this entry via return@forEachIndexed, and the loop
                // goes on.
                bindTimeView(
                    textView ?: return@forEachIndexed,
                    time.time,
                    arrowIconFor(time, ind, ind)
                )
            }

            // The empty-attempt title and list are hidden only when betTimes has entries;
            // otherwise they stay as the layout left them.
            if (data.betTimes.isNotEmpty()) {
                findCachedView(R.id.emptyAttemptTitle)?.isVisible = false
                findCachedView(R.id.emptyAttemptList)?.isVisible = false
            }

            // Index 0 is read with [], so firstAttempts must hold at least one element, though
            // that element may be null; entries 1 and 2 use getOrNull and are skipped when absent.
            data.firstAttempts[0]?.let {
                findCachedView(R.id.attemptOne)?.isVisible = true
                findCachedView(R.id.attemptOneTitle)?.isVisible = false
                (findCachedView(R.id.attemptItemOne) as AppCompatTextView).text =
                    formatRoundTitle(data.timeRecords, it.number, it.quizMode)
                bindTimeView(
                    (findCachedView(R.id.userTimeOne) as AppCompatTextView),
                    it.time,
                    0
                )
            }
            data.firstAttempts.getOrNull(1)?.let {
                findCachedView(R.id.attemptTwo)?.isVisible = true
                findCachedView(R.id.attemptTwoTitle)?.isVisible = false
                (findCachedView(R.id.attemptItemTwo) as AppCompatTextView).text =
                    formatRoundTitle(data.timeRecords, it.number, it.quizMode)
                bindTimeView(
                    (findCachedView(R.id.userTimeTwo) as AppCompatTextView),
                    it.time,
                    0
                )
            }
            data.firstAttempts.getOrNull(2)?.let {
                findCachedView(R.id.attemptThree)?.isVisible = true
                findCachedView(R.id.attemptThreeTitle)?.isVisible = false
                (findCachedView(R.id.attemptItemThree) as AppCompatTextView).text =
                    formatRoundTitle(data.timeRecords, it.number, it.quizMode)
                bindTimeView(
                    (findCachedView(R.id.userTimeThree) as AppCompatTextView),
                    it.time,
                    0
                )
            }

            // Everything below, the reward part, runs only when betTime is set.
            if (data.betTime == null) return@observe
            when (data.state) {
                StatsViewModel.REWARD_COMBO -> {
                    // betAnswer is non-null here because the observer returns early otherwise.
                    // Three quiz times with a 4200 ms bet answer give 10 × 3 = 30; a time of 5000
                    // or more gives 0.
                    val reward =
                        if (data.betAnswer?.time!! < 5000) 10 * data.quizTimes.size else 0
                    showComboView(data.quizTimes.size, reward)
                }
                StatsViewModel.REWARD_FAST -> {
                    // The UI work runs on Main in the view's lifecycle scope, while the reward is
                    // computed on IO in the fragment's lifecycleScope, which is a different scope.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val reward = lifecycleScope.async(Dispatchers.IO) {
                            Singletons.repository.calculateReward(
                                100, true, 0, data.ratio
                            )
                        }
                        // The parent is passed only so the layout params resolve; attachToRoot is
                        // false, and the sign is added to statFragment2 further down.
                        val textSign = layoutInflater.inflate(
                            R.layout.include_reward_text,
                            view as ViewGroup,
                            false
                        )
                        val rewardTv = textSign.findViewById<TextView>(R.id.reward)
                        val spanned = HtmlCompat.fromHtml(
                            "+${reward.await()}<font color='#EC9A29'>A</font>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        rewardTv.text = spanned
                        textSign.id = View.generateViewId()
                        // The sign is added while still INVISIBLE and then handed to checkRecord.
                        textSign.visibility = View.INVISIBLE
                        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(
                            textSign
                        )
                        checkRecord(textSign)
                        // Awaiting the same Deferred again returns the value it already produced,
                        // without recomputing it.
                        val wallet = reward.await()
                        // The font tag leaves only the text "A", so "+40A" yields "40A" after
                        // substringAfter and 40 after dropLast. With a whole-number reward of 40,
                        // animationRate is 40 / 40 = 1, and the loop below shows +0A to +40A in 41
                        // steps, 50 ms apart.
                        val animationWallet =
                            rewardTv.text.toString().substringAfter("+").dropLast(1).toInt()
                        val animationRate = (wallet.toDouble() / animationWallet).toInt()
                        val rate = if (animationRate < 0) -1 else animationRate
                        repeat(animationWallet + 1) {
                            rewardTv.text = (if (rate < 0) "-" else "+") + "$it" + "A"
                            delay(50L)
                        }
                        // Balance is added only after the count finishes; if the view's scope is
                        // cancelled during delay, this line is not reached.
                        Singletons.repository.balance += reward.await()
                    }

                }
                // This branch differs from the previous one in the false flag passed to
                // calculateReward, in plain text instead of HTML and in having no count animation.
                StatsViewModel.REWARD_SAME_RECORDS -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val reward = lifecycleScope.async(Dispatchers.IO) {
                            Singletons.repository.calculateReward(
                                100, false, 0, data.ratio
                            )
                        }
                        val textSign = layoutInflater.inflate(
                            R.layout.include_reward_text,
                            view as ViewGroup,
                            false
                        )
                        val rewardTv = textSign.findViewById<TextView>(R.id.reward)
                        rewardTv.text = "+${reward.await()}A"
                        textSign.id = View.generateViewId()
                        textSign.visibility = View.INVISIBLE
                        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(
                            textSign
                        )
                        checkRecord(textSign)
                        Singletons.repository.balance += reward.await()
                    }
                }
                else -> {
                    // Any other state derives the reward from betTime, betRound and ratio instead
                    // of the fixed 100 and 0.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val reward = lifecycleScope.async(Dispatchers.IO) {
                            Singletons.repository.calculateReward(
                                data.betTime, true, data.betRound, data.ratio
                            )
                        }
                        val textSign = layoutInflater.inflate(
                            R.layout.include_reward_text,
                            view as ViewGroup,
                            false
                        )
                        val rewardTv = textSign.findViewById<TextView>(R.id.reward)
                        rewardTv.text = "+${reward.await()}A"
                        textSign.id = View.generateViewId()
                        textSign.visibility = View.INVISIBLE
                        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(
                            textSign
                        )
                        checkRecord(textSign)
                        // Balance grows only after the sign has been added and checkRecord has
                        // run.
                        Singletons.repository.balance += reward.await()
                    }
                }
            }
        }
