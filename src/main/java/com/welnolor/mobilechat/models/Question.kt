/*
 * Pairs a question's text with its type, both nullable strings.
 */
package com.welnolor.mobilechat.models

data class Question(val question: String?, val questionType: String?)
