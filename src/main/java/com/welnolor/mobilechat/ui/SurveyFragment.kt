/*
 * Builds a bottom-sheet survey for the end of a chat. It turns the questions from the chat
 * configuration into star-rating or yes/no rows and keeps one string answer per question. When the
 * view is created, the fragment picks the closing or the regular configuration, chooses the
 * chatbot or live-chat survey, fills the question container and sets listeners that write into the
 * survey's answers list by question index. Submitting hands a copy of the answers and the comment
 * text to the shared ChatViewModel, shows SubmitFragment, and after 2500 ms closes the sheet
 * through dismissSurveyAndEndChat. The cross and "no thank you" buttons reach the same method
 * without submitting, and both paths ask the view model to close the chat.
 */
package com.welnolor.mobilechat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.databinding.ChatSurveyQuestionBinding
import com.welnolor.mobilechat.databinding.FragmentSurveyBinding
import com.welnolor.mobilechat.models.ChatConfig
import com.welnolor.mobilechat.models.Survey
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Timer
import java.util.TimerTask

/**
 * Bottom sheet that hosts the end-of-chat survey; it must be shown from inside a parent fragment
 * because its view model is taken from that parent.
 */
class SurveyFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; chatConfigSurvey does nothing while it is
     * null.
     */
    private var binding: FragmentSurveyBinding? = null
    /**
     * Scoped to the parent fragment, so this sheet reads and writes the same ChatViewModel
     * instance as the chat screen; requireParentFragment throws if the sheet has no parent
     * fragment.
     */
    val chatViewModel: ChatViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Read before the confirmation sheet is shown; while it stays null, a new SubmitFragment is
     * created on each successful submit.
     */
    private var submitFragment: SubmitFragment? = null
    /**
     * Chooses the submit rule. When true, every question needs an answer and a gap shakes the
     * questions. When false, one answered question or a non-empty comment is enough. It starts
     * false.
     */
    private var invalidateIncompleteSurvey = false

    /**
     * Builds the whole survey UI from the given config; a null binding, config, survey or question
     * list leaves the sheet unfilled with no listeners attached.
     */
    private fun chatConfigSurvey(chatConfig: ChatConfig?) {
        val binding = this.binding
        if (binding != null) {
            chatConfig?.let {
                // A null isChatBot counts as live chat, since only an exact true selects the
                // chatbot survey.
                val survey = if (chatViewModel.isChatBot == true) {
                    it.chatbotSurvey
                } else {
                    it.livechatSurvey
                }

                // The answers list is replaced with an empty one and then filled with one "-1" per
                // question in the loop below, so answer index i always belongs to question i and
                // each listener can write by index.
                survey?.questions?.let { surveyQuestions ->
                    survey.answers = arrayListOf()
                    // The counter starts at zero characters and is hidden, but the text watcher
                    // below still keeps it up to date.
                    binding!!.characterCounter.visibility = View.GONE
                    binding!!.characterCounter.text = resources.getString(R.string.character_count, 0)
                    // The branches are checked in order, and the answers list is read at tap time,
                    // so it reflects every star and yes/no choice made so far.
                    binding!!.submitSurvey.setOnClickListener {
                        survey.answers?.let { answers ->
                            if (invalidateIncompleteSurvey && !answers.contains("-1")) {
                                // A snapshot copy is sent, so later taps cannot change what was
                                // submitted.
                                val surveyAnswers = answers.toList()
                                // disable the button once the survey is submitted
                                binding!!.submitSurvey.isEnabled = false
                                chatViewModel.submitSurvey(
                                    surveyAnswers,
                                    binding!!.additionalCommentsEditText.text.toString()
                                )

                                // Shows the confirmation sheet as a child of this fragment under
                                // the tag "submit_fragment".
                                if (submitFragment == null) {
                                    val fragment = SubmitFragment.newInstance()
                                    fragment.show(
                                        childFragmentManager,
                                        "submit_fragment"
                                    )
                                }

                                // The timer fires on its own thread after 2500 ms and posts the
                                // work to the UI thread. isAdded is checked because the sheet may
                                // already be closed or the activity gone by then, in which case
                                // nothing happens.
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        activity?.runOnUiThread {
                                            if (isAdded) dismissSurveyAndEndChat(true)
                                        }
                                    }
                                }, 2500)
                            } else if (invalidateIncompleteSurvey && answers.contains("-1")) {
                                // When every question must be answered and one is still "-1", the
                                // question container shakes and nothing is sent, so the user can
                                // keep answering.
                                val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
                                binding!!.chatQuestions.startAnimation(shake)
                            } else if ((!invalidateIncompleteSurvey && answers.any { answer -> answer != "-1" }) ||
                                (binding!!.additionalCommentsEditText.text.toString().isNotEmpty())
                            ) {
                                // Lenient submit. For answers ["-1", "4"] and an empty comment,
                                // the list is sent as is, with the "-1" kept. A non-empty comment
                                // alone also reaches this branch even if every answer is "-1".
                                // With all answers at "-1" and no comment, no branch matches and
                                // the tap does nothing.
                                val surveyAnswers = answers.toList()
                                binding!!.submitSurvey.isEnabled = false
                                chatViewModel.submitSurvey(
                                    surveyAnswers,
                                    binding!!.additionalCommentsEditText.text.toString()
                                )

                                if (submitFragment == null) {
                                    val fragment = SubmitFragment.newInstance()
                                    fragment.show(
                                        childFragmentManager,
                                        "submit_fragment"
                                    )
                                }

                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        activity?.runOnUiThread {
                                            if (isAdded) dismissSurveyAndEndChat(true)
                                        }
                                    }
                                }, 2500)
                            }
                        }
                    }

                    // Closing with the cross reports the survey as ignored, not submitted.
                    binding!!.circleCrossButton.setOnClickListener {
                        dismissSurveyAndEndChat(false)
                    }

                    // Recounts on every edit; typing "Great" formats the character_count string
                    // with 5.
                    binding!!.additionalCommentsEditText.addTextChangedListener(object :
                        TextWatcher {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            s?.let {
                                binding!!.characterCounter.text =
                                    resources.getString(R.string.character_count, it.length)
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }

                    })
                    // Declining also ends the chat, reported as ignored.
                    binding!!.surveyNoThankYou.setOnClickListener {
                        dismissSurveyAndEndChat(false)
                    }
                    binding!!.surveyNoThankYou.text =
                        chatViewModel.translate(
                            "CHAT_NO_THANK_YOU",
                            "NO THANK YOU"
                        )
                    binding!!.submitSurvey.text =
                        chatViewModel.translate("GLB_submit", "Submit")
                    // Dropping the transformation method removes any all-caps styling from the
                    // button, so the label appears exactly as translated.
                    binding!!.submitSurvey.transformationMethod = null
                    // The name appears only in the fallback text passed to translate.
                    val name = chatViewModel.fetchDisplayName()
                    binding!!.provideFeedback.text =
                        chatViewModel.translate(
                            "CHAT_SURVEY_GREETINGS_NO_NAME",
                            "Hey $name! Before you go..."
                        )
                    binding!!.additionalComments.text =
                        chatViewModel.translate(
                            "CHAT_SURVEY_COMMENT_PROMPT",
                            "You can tell me more here:"
                        )

                    // Clearing first means a repeated call does not stack duplicate rows.
                    binding!!.chatQuestions.removeAllViews()
                    // Each row's listeners capture this loop index, which is how a tap finds its
                    // slot in the answers list.
                    for (index in surveyQuestions.indices) {
                        // The answer -1 means the user has not responded to that question
                        survey.answers?.add("-1")
                        val question = surveyQuestions[index]

                        // Any type containing "5rating" gets the star layout and every other type
                        // gets yes/no; a null questionType throws here.
                        if (question.questionType!!.contains("5rating")) {
                            val questionView = ChatSurveyQuestionBinding.inflate(
                                LayoutInflater.from(context),
                                binding!!.chatQuestions,
                                true
                            )
                            // The first label is split on spaces and stacked one word per line.
                            // "Very dissatisfied" gives two words, so button 1 shows "
                            // Very\ndissatisfied". Words past the third are dropped, and the
                            // leading spaces push the text right.
                            val ratingList = chatViewModel.translate(
                                "CHAT_SURVEY_RATING_1",
                                "Very dissatisfied"
                            ).split(" ")
                            // A translation with no spaces, including an empty one, gives a
                            // one-element list and lands in the size-1 case.
                            when (ratingList.size) {
                                1 -> {
                                    questionView.ratingButton1!!.text =
                                        "      ${ratingList[0]}"
                                }

                                2 -> {
                                    questionView.ratingButton1!!.text =
                                        "      ${ratingList[0]}\n${ratingList[1]}"
                                }

                                else -> {
                                    questionView.ratingButton1!!.text =
                                        "      ${ratingList[0]}\n${ratingList[1]}\n${ratingList[2]}"
                                }
                            }

                            // The middle labels are used as one line without splitting; the
                            // default for rating 4 carries two leading spaces.
                            val ratingList2 = chatViewModel.translate(
                                "CHAT_SURVEY_RATING_2", "Dissatisfied"
                            )
                            questionView.ratingButton2!!.text = ratingList2

                            val ratingList3 =
                                chatViewModel.translate("CHAT_SURVEY_RATING_3", "Neutral")
                            questionView.ratingButton3!!.text = ratingList3

                            val ratingList4 =
                                chatViewModel.translate("CHAT_SURVEY_RATING_4", "  Satisfied")
                            questionView.ratingButton4!!.text = ratingList4

                            val ratingList5 = chatViewModel.translate(
                                "CHAT_SURVEY_RATING_5", "Very satisfied"
                            )
                                .split(" ")
                            // Same word stacking as button 1, but the padding follows the first
                            // word: "Very satisfied" becomes "Very     \nsatisfied".
                            when (ratingList5.size) {
                                1 -> {
                                    questionView.ratingButton5!!.text = ratingList5[0]
                                }

                                2 -> {
                                    questionView.ratingButton5!!.text =
                                        "${ratingList5[0]}     \n${
                                            ratingList5[1]
                                        }"
                                }

                                else -> {
                                    questionView.ratingButton5!!.text =
                                        "${ratingList5[0]}     \n${
                                            ratingList5[1]
                                        }\n${ratingList5[2]}"
                                }
                            }
                            // Each inflated row holds both layouts, so the unused one must be
                            // hidden; here the stars and side labels show and the yes/no buttons
                            // go away.
                            questionView.star1!!.visibility = View.VISIBLE
                            questionView.star2!!.visibility = View.VISIBLE
                            questionView.star3!!.visibility = View.VISIBLE
                            questionView.star4!!.visibility = View.VISIBLE
                            questionView.star5!!.visibility = View.VISIBLE
                            questionView.leftRightRateLabel!!.visibility = View.VISIBLE
                            questionView.questionYesButton!!.visibility = View.GONE
                            questionView.questionNoButton!!.visibility = View.GONE
                            questionView.oneuxChatDesign!!.setBackgroundColor(
                                resources.getColor(
                                    R.color.very_light_gray
                                )
                            )
                            questionView.surveyQuestion!!.setBackgroundColor(
                                resources.getColor(
                                    R.color.white
                                )
                            )

                            // The order matters: onRatingStarClicked compares each position with
                            // the tapped star's 0-based index to pick the selected style.
                            val starButtons = arrayOf(
                                questionView.star1,
                                questionView.star2,
                                questionView.star3,
                                questionView.star4,
                                questionView.star5
                            )

                            questionView.surveyQuestion!!.text = question.question
                            // The rating label stays empty until a star is tapped.
                            questionView.rateLabel!!.text = ""

                            starButtons.forEach {
                                it.setOnClickListener { view ->
                                    onRatingStarClicked(questionView, starButtons, survey, index, view)
                                }
                            }
                        } else {
                            // Yes/no row: the same row layout is inflated into the container, and
                            // the star parts are hidden below.
                            val questionView = ChatSurveyQuestionBinding.inflate(
                                LayoutInflater.from(context),
                                binding!!.chatQuestions,
                                true
                            )

                            // Both button labels come from translate with English fallbacks and,
                            // like the submit button, keep their own case.
                            questionView.questionYesButton.text = chatViewModel.translate(
                                "CHAT_SURVEY_ANSWER_YES",
                                "Yes"
                            )
                            questionView.questionNoButton.text =
                                chatViewModel.translate(
                                    "CHAT_SURVEY_ANSWER_NO",
                                    "No"
                                )
                            questionView.questionYesButton.transformationMethod = null
                            questionView.questionNoButton.transformationMethod = null
                            questionView.surveyQuestion.text = question.question
                            questionView.star1!!.visibility = View.GONE
                            questionView.star2!!.visibility = View.GONE
                            questionView.star3!!.visibility = View.GONE
                            questionView.star4!!.visibility = View.GONE
                            questionView.star5!!.visibility = View.GONE
                            questionView.rateLabel!!.visibility = View.GONE
                            questionView.leftRightRateLabel!!.visibility = View.GONE
                            questionView.questionYesButton!!.visibility = View.VISIBLE
                            questionView.questionNoButton!!.visibility = View.VISIBLE
                            // Each tap restyles both buttons, so only the latest choice looks
                            // selected and its answer overwrites the previous one at this
                            // question's slot.
                            questionView.questionYesButton.setOnClickListener {
                                questionView.questionYesButton.setTextColor(resources.getColor(R.color.white))
                                questionView.questionYesButton.setBackgroundResource(R.drawable.yes_no_button_selected)
                                questionView.questionNoButton.setTextColor(
                                    resources.getColor(
                                        R.color.suvey_blue
                                    )
                                )
                                questionView.questionNoButton.setBackgroundResource(R.drawable.yes_no_button)
                                survey.answers?.set(index, "yes")
                            }
                            questionView.questionNoButton.setOnClickListener {
                                questionView.questionNoButton.setTextColor(resources.getColor(R.color.white))
                                questionView.questionNoButton.setBackgroundResource(R.drawable.yes_no_button_selected)
                                questionView.questionYesButton.setTextColor(
                                    resources.getColor(
                                        R.color.suvey_blue
                                    )
                                )
                                questionView.questionYesButton.setBackgroundResource(R.drawable.yes_no_button)
                                survey.answers?.set(index, "no")
                            }
                        }
                    }
                }
            }
        }
    }

    // Highlights the tapped star, shows its label and stores the rating as the answer
    private fun onRatingStarClicked(
        questionView: ChatSurveyQuestionBinding,
        starButtons: Array<Button>,
        survey: Survey,
        index: Int,
        view: View
    ) {

        // Maps the tapped view to a 0-based position; a view other than the five stars gives -1.
        val starIndex = when (view.id) {
            R.id.star1 -> 0
            R.id.star2 -> 1
            R.id.star3 -> 2
            R.id.star4 -> 3
            R.id.star5 -> 4
            else -> -1
        }
        // The label is chosen from the same id; tapping star3 gives the translation of
        // "CHAT_GoodStar", with "Good" as the fallback.
        val label = when (view.id) {
            R.id.star1 -> chatViewModel.translate("CHAT_PoorStar", "Poor")
            R.id.star2 -> chatViewModel.translate("CHAT_FairStar", "Fair")
            R.id.star3 -> chatViewModel.translate("CHAT_GoodStar", "Good")
            R.id.star4 -> chatViewModel.translate("CHAT_VeryGoodStar", "Very Good")
            R.id.star5 -> chatViewModel.translate("CHAT_ExcellentStar", "Excellent")
            else -> ""
        }

        // Only the rating button of the selected star stays visible
        when (view.id) {
            // INVISIBLE rather than GONE keeps the space of the hidden rating buttons, so the row
            // does not shift between taps.
            R.id.star1 -> {
                questionView.ratingButton1!!.visibility = View.VISIBLE
                questionView.ratingButton2!!.visibility = View.INVISIBLE
                questionView.ratingButton3!!.visibility = View.INVISIBLE
                questionView.ratingButton4!!.visibility = View.INVISIBLE
                questionView.ratingButton5!!.visibility = View.INVISIBLE
            }

            R.id.star2 -> {
                questionView.ratingButton1!!.visibility = View.INVISIBLE
                questionView.ratingButton2!!.visibility = View.VISIBLE
                questionView.ratingButton3!!.visibility = View.INVISIBLE
                questionView.ratingButton4!!.visibility = View.INVISIBLE
                questionView.ratingButton5!!.visibility = View.INVISIBLE
            }

            R.id.star3 -> {
                questionView.ratingButton1!!.visibility = View.INVISIBLE
                questionView.ratingButton2!!.visibility = View.INVISIBLE
                questionView.ratingButton3!!.visibility = View.VISIBLE
                questionView.ratingButton4!!.visibility = View.INVISIBLE
                questionView.ratingButton5!!.visibility = View.INVISIBLE
            }

            R.id.star4 -> {
                questionView.ratingButton1!!.visibility = View.INVISIBLE
                questionView.ratingButton2!!.visibility = View.INVISIBLE
                questionView.ratingButton3!!.visibility = View.INVISIBLE
                questionView.ratingButton4!!.visibility = View.VISIBLE
                questionView.ratingButton5!!.visibility = View.INVISIBLE
            }

            R.id.star5 -> {
                questionView.ratingButton1!!.visibility = View.INVISIBLE
                questionView.ratingButton2!!.visibility = View.INVISIBLE
                questionView.ratingButton3!!.visibility = View.INVISIBLE
                questionView.ratingButton4!!.visibility = View.INVISIBLE
                questionView.ratingButton5!!.visibility = View.VISIBLE
            }
        }

        questionView.rateLabel!!.text = label
        // Every star is restyled on each tap, which clears the previous selection.
        for (i in starButtons.indices) {
            val button = starButtons[i]
            if (i == starIndex) {
                button.background =
                    ResourcesCompat.getDrawable(
                        requireContext().resources,
                        R.drawable.oneux_button_selected,
                        null
                    )
                button.setTextColor(resources.getColor(R.color.white))
            } else {
                button.background =
                    ResourcesCompat.getDrawable(
                        requireContext().resources,
                        R.drawable.oneux_button_unselected,
                        null
                    )
                button.setTextColor(resources.getColor(R.color.suvey_blue))
            }
        }
        // Stores the 1-based rating as text: tapping star4 gives starIndex 3 and writes "4".
        survey.answers?.set(index, "${starIndex + 1}")
    }

    /**
     * Shared exit path for submit (true) and decline (false); each call reports to the view model
     * before the sheet is dismissed.
     */
    internal fun dismissSurveyAndEndChat(surveySubmitted: Boolean) {
        // Marked completed however the survey ended.
        chatViewModel.surveyCompleted = true
        if (surveySubmitted) {
            chatViewModel.surveySubmitted()
        } else {
            chatViewModel.surveyIgnored()
        }
        // mark the chat as ended so the chat screen closes
        chatViewModel.chatEndedCalled = true
        // Passes the flag set just above, so the value here is always true.
        chatViewModel.chatEndingShouldClose(chatViewModel.chatEndedCalled)
        // Allowing state loss avoids the exception a plain dismiss throws if the delayed timer
        // fires after the host has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Returns a new sheet with an empty argument bundle; no arguments are read back.
         */
        fun newInstance(): BottomSheetDialogFragment {
            val args = Bundle()
            val fragment = SurveyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Applies the DialogAnimation style to the window's enter and exit animations.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully rather than at
        // its peek height.
        dialog.getBehavior().setState(3)
        // uses the screen height
        dialog.getBehavior().setPeekHeight(resources.displayMetrics.heightPixels)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the dialog adds the returned root itself.
        binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding is null, so a later chatConfigSurvey call does nothing.
        binding = null
    }

    /**
     * Reports the survey as started before building it, each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chatViewModel.surveyStarted()
        // The closing config, when present, takes priority over the regular one.
        if (chatViewModel.closingChatConfig != null) {
            chatConfigSurvey(chatViewModel.closingChatConfig)
        } else {
            chatConfigSurvey(chatViewModel.chatConfig)
        }
    }
}
