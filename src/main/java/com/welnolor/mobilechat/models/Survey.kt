/*
 * Carries a survey's name, questions, answer list and extra comments, which default to empty.
 */
package com.welnolor.mobilechat.models

data class Survey(val surveyName: String?, val comments: Boolean?, val questions: List<Question>?, var answers: ArrayList<String>?, var additionalComments: String = "")
