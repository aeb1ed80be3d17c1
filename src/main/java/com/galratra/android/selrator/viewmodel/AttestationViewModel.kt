/*
 * Builds the question views for an attestation's sections, records which answer the user picks and
 * any comment they type, and then checks the recorded answers to produce an AttestationResult.
 * setAttestation supplies the sections. renderQuestions clears the shared state and inflates each
 * question, using renderAnswerOptions for its radio buttons. After that, the shared
 * checkedListener (through onAnswerChecked) and each CommentTextWatcher keep the AnswerTag entries
 * in answerTags current, and buildResult reads them. Those entries live in the companion object,
 * so every instance and every watcher reads and writes the same map.
 */
package com.galratra.android.selrator.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModel
import app.databinding.AnswerOptionLineBinding
import app.databinding.AttestationMessageBinding
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.model.AnswerComment
import com.galratra.android.selrator.model.AnswerOptions
import com.galratra.android.selrator.model.Attestation
import com.galratra.android.selrator.model.AttestationResult
import com.galratra.android.selrator.model.Section
import com.galratra.android.selrator.ui.AttestationFragment
import localization.LocalizationManager

class AttestationViewModel(
    private val localizationManager: LocalizationManager
) : ViewModel() {

    private var attestation: Attestation? = null

    var sections: List<Section>? = null
        private set

    val submitLabel = localizationManager
        .getLocalizedStringById("AND_offline_transfer_submit", R.string.submit_transfer)

    private val commentHint: String = localizationManager
        .getLocalizedStringById("AND_quickClockCommentLabel", R.string.attestation_comment_hint)

    private val requiredMessage: String = localizationManager
        .getLocalizedStringById("AND_quickClockRequiredQuestion", R.string.attestation_select_one)

    /**
     * A single listener instance is attached to every question's radio group, and onAnswerChecked
     * works out which question is meant from the tapped button's tag.
     */
    private val checkedListener = RadioGroup.OnCheckedChangeListener { group, id -> onAnswerChecked(group, id) }

    fun buildResult(sectionId: String): AttestationResult {
        return AttestationResult(false, sectionId).apply {
            // `all` stops at the first tag whose block returns false. Example: required questions
            // A and B, where A is answered and B is not. A's option goes into details, then B
            // fails, which clears details and sets isSuccess false.
            answerTags.all { tag ->
                AppLog.debug(AttestationFragment.TAG, "Selected Answers: key-value \n(${tag.key} - ${tag.value}")

                // Only required questions can fail validation; answers to optional questions are
                // still recorded by the step below.
                if (requiredQuestionIds.contains(tag.key)) {
                    val questionNeedsMoreInfo =
                        tag.value.selectedAnswerOption?.commentOptionCode == REQUIRED_CODE
                    if (questionNeedsMoreInfo) {
                        val hasComment = !tag.value.selectedAnswerOption?.comment?.textValue.isNullOrBlank()
                        if (!hasComment) {
                            details.clear()
                            isSuccess = false
                            return@all false
                        }
                    }

                    val needsToSelectAnswer = !tag.value.isActivatedAnswer
                    if (needsToSelectAnswer) {
                        details.clear()
                        isSuccess = false
                        return@all false
                    }
                }
                // isSuccess is set true only here, so if no tag has an activated answer it is
                // never set to true in this method.
                tag.value.selectedAnswerOption?.takeIf { tag.value.isActivatedAnswer }?.let {
                    isSuccess = true
                    details[tag.key] = it
                }
                true
            }
        }
    }

    private fun onAnswerChecked(group: RadioGroup, id: Int) {
        with(group.findViewById<RadioButton>(id)) {
            // The button's tag is the AnswerTag that renderAnswerOptions attached to it, tying the
            // button to its question and option.
            val answerTag: AnswerTag? = tag as AnswerTag
            if (answerTag?.selectedAnswerOption?.comment == null) {
                answerTag?.selectedAnswerOption?.comment = AnswerComment()
            }
            answerTag?.isActivatedAnswer = true

            group.parent.let {
                with((it as ViewGroup).findViewById<EditText>(R.id.commentOptionEditText)) {
                    if (answerTag?.selectedAnswerOption?.commentOptionCode == REQUIRED_CODE) {
                        visibility = View.VISIBLE
                        // Copies any text typed before this option was picked, because the watcher
                        // only writes to whichever tag answerTags held when the text changed.
                        answerTag?.selectedAnswerOption?.comment?.textValue = text?.toString()
                    } else {
                        visibility = View.GONE
                        // Options that do not require a comment carry no comment at all.
                        answerTag?.selectedAnswerOption?.comment = null
                    }

                    tag = answerTag
                    // Replaces the placeholder entry left by renderAnswerOptions with the picked
                    // option, now marked as activated.
                    answerTag?.questionID?.let { questionID ->
                        answerTags[questionID] = answerTag!!
                    }
                }
            }
            (group.parent as ViewGroup).invalidate()
        }
    }

    fun renderQuestions(inflater: LayoutInflater, container: ViewGroup) {
        // An earlier attestation's questions and answers are not this one's.
        answerTags.clear()
        requiredQuestionIds.clear()
        with(container.findViewById(R.id.messagesView) as LinearLayout) {
            sections?.forEach { section ->
                section.questions?.forEach { question ->
                    val questionViewModel = QuestionViewModel(question)
                        .apply {
                            note = commentHint
                            answer = requiredMessage
                        }

                    val binding = AttestationMessageBinding.inflate(inflater, container, false).apply {
                        viewModel = questionViewModel
                        // Data-binding setters such as this one and setAttestationListener are
                        // generated from the layout.
                        setOnCheckedChangeListener(checkedListener)

                        // A question without a required indicator counts as required
                        if (question.requiredIndicator ?: true) {
                            question.questionID?.let {
                                requiredQuestionIds.add(it)
                            }
                        }

                        viewModel?.answerOptions?.let { options ->
                            question.questionID?.let { questionID ->
                                val answersRadioGroup = this.container.findViewById<ViewGroup>(
                                    R.id.answersRadioGroup
                                )
                                renderAnswerOptions(
                                    inflater,
                                    answersRadioGroup,
                                    options,
                                    questionID
                                )
                            }
                        }

                        setAttestationListener(
                            CommentTextWatcher(question.questionID.orEmpty())
                        )
                    }

                    addView(binding.root)
                }
            }
        }
    }

    /**
     * Adds one radio button per option to the given group, tagging each button with its question
     * and option.
     */
    fun renderAnswerOptions(
        inflater: LayoutInflater,
        container: ViewGroup,
        answerOptions: List<AnswerOptions>,
        questionID: String
    ) {
        answerOptions.forEachIndexed { index, answerOption ->
            AnswerOptionLineBinding.inflate(inflater, container, false).apply {
                this.answerOption.text = answerOption.answerValue
                // Ids run 0 to n-1 inside each group, and onAnswerChecked looks ids up only within
                // that group.
                this.answerOption.id = index
                this.answerOption.tag = AnswerTag(questionID, answerOption)
                // Each option overwrites the entry, so after rendering the map holds the last
                // option's tag with isActivatedAnswer false. A required question therefore fails
                // buildResult until the user checks an answer.
                answerTags[questionID] = (this.answerOption.tag as AnswerTag)

                container.addView(root)
                executePendingBindings()
                container.invalidate()
            }
        }
    }

    /**
     * equals and hashCode use only questionID and the option; the two activation flags are left
     * out.
     */
    class AnswerTag(val questionID: String?, val selectedAnswerOption: AnswerOptions?) {
        var isActivatedAnswer = false
        var isActivated = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != AnswerTag::class.java) return false

            other as AnswerTag

            if (questionID != other.questionID) return false
            if (selectedAnswerOption != other.selectedAnswerOption) return false

            return true
        }

        override fun hashCode(): Int {
            var result = questionID?.hashCode() ?: 0
            result = 31 * result + (selectedAnswerOption?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AnswerTag(questionID=$questionID, selectedAnswerOption=$selectedAnswerOption, isActivatedAnswer=$isActivatedAnswer, isActivated=$isActivated)"
        }
    }

    class CommentTextWatcher(private val questionId: String) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Writes the full current text into the comment of the tag stored for this question. The
         * key is the question ID, or an empty string when the ID was null.
         */
        override fun afterTextChanged(editable: Editable?) {
            answerTags[questionId]?.let { item: AnswerTag ->
                if (item.selectedAnswerOption?.comment == null) {
                    item.selectedAnswerOption?.comment = AnswerComment()
                }
                item.selectedAnswerOption?.comment?.textValue = editable.toString()
                if (REQUIRED_CODE == item.selectedAnswerOption?.commentOptionCode) {
                    // isActivated is tracked only for options whose comment is required;
                    // buildResult checks the comment text itself rather than this flag.
                    item.isActivated = editable.toString().isNotEmpty()
                }
            }
        }
    }

    fun setAttestation(attestation: Attestation?) {
        // A null attestation becomes an empty section list, so renderQuestions then adds no views.
        sections = attestation?.sections ?: mutableListOf()
        this.attestation = attestation
    }

    companion object {
        /**
         * Shared by every instance and by the static CommentTextWatcher; renderQuestions clears
         * them for each attestation.
         */
        val answerTags = HashMap<String, AnswerTag>()
        private val requiredQuestionIds = HashSet<String>()
        /**
         * Compared against an option's commentOptionCode to decide whether the comment field is
         * shown and must be filled in.
         */
        val REQUIRED_CODE = "required"
        private val NONE_CODE = "none"
    }
}
