package com.galratra.android.selrator.viewmodel

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.ViewModel
import com.galratra.android.selrator.model.AnswerOptions
import com.galratra.android.selrator.model.Question

/**
 * Prepares one Question for binding. The HTML question text is turned into Spanned once, at
 * construction. The ViewModel also keeps the user's answer and note, which both start empty.
 */
class QuestionViewModel(questionItem: Question) : ViewModel() {

    /**
     * API 24 and later use compact mode; older versions use the single-argument call.
     */
    val questionText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(questionItem.questionText, Html.FROM_HTML_MODE_COMPACT)
    } else {
        // Legacy support for API levels <24 (lower versions of Android)
        @Suppress("DEPRECATION")
        Html.fromHtml(questionItem.questionText)
    }

    val answerOptions: List<AnswerOptions> = questionItem.answerOptions.orEmpty()
    /**
     * A null requiredIndicator counts as required.
     */
    val isRequired = questionItem.requiredIndicator ?: true
    var answer = ""
    var note = ""
}
