/*
 * Decides when to show the Google Play in-app review prompt and reports each outcome to analytics.
 * One next-prompt date is kept in SharedPreferences, written by the companion's static helpers
 * (migration, reset and init) and read by the instance. promptEligibleUsers checks that date,
 * waits, and requests a review flow. It then hands the resulting task to the companion's handlers,
 * which launch the flow on the activity and send Complete or Error events.
 */
package com.galratra.android.rating

import android.app.Activity
import android.content.SharedPreferences
import com.galratra.android.analytics.AnalyticsManager
import localization.LocalizationManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import app.util2.AppLog
import java.util.Calendar
import kotlinx.coroutines.delay
import org.apache.commons.lang3.time.DateUtils

class RatingSolicitationManager(
    private val activity: Activity?,
    private val localizationManager: LocalizationManager,
    private val analyticsManager: AnalyticsManager,
    private val sharedPreferences: SharedPreferences
) {
    companion object {
        private val TAG = "RatingSolicitationManager"
        private val FEEDBACK_ROUTE = "adpapp://employee/core/settings/settings.read?target=mobile-settings&" +
            "ServeResourceAction.route=mobile-settings&" +
            "componentRoute='feedback'"
        /**
         * Days added to today whenever a new next-prompt date is written, and also the window that
         * checkAndResetPrompt compares against.
         */
        private val PROMPT_INTERVAL_DAYS = 5
        /**
         * Unlike the other constants this one is public and const, so it can be read outside the
         * class; promptEligibleUsers treats its delay argument as seconds.
         */
        const val PROMPT_DELAY_SECONDS = 60
        private val TIMEOUT_SECONDS = 1800
        /**
         * The stored value is the next prompt date in epoch milliseconds; 0 is treated as no date
         * stored.
         */
        private val NEXT_PROMPT_DATE_KEY = "next_prompt_for_review_date"

        /**
         * Builds at or below 1124 first have their legacy rating keys removed. Every build then
         * gets a fresh date five days out, so any pending date is discarded.
         */
        fun migrate(sharedPreferences: SharedPreferences, currentBuild: Int) {
            if (currentBuild <= 1124) {
                clearLegacyPreferences(sharedPreferences)
            }
            initNextPromptDate(sharedPreferences)
        }

        private fun clearLegacyPreferences(sharedPreferences: SharedPreferences) {
            sharedPreferences.edit().remove("user_reviewed_version")
                .remove("user_left_feedback_version")
                .remove("user_experienced_crash")
                .remove("rest_call_above_max")
                .remove("android_rate_remind_interval")
                .remove("android_rate_event_times")
                .remove("android_rate_install_date")
                .remove("android_rate_is_agree_show_dialog")
                .apply()
        }

        /**
         * Rewrites the date when it is earlier than now plus five days, and a missing value (0) is
         * always rewritten. Because setNextPromptDate truncates to midnight, a date written five
         * days ahead is already earlier than this bound. For example, a date written Monday 10:00
         * is Saturday 00:00, which is before Saturday 10:00. So only a date lying further ahead
         * survives.
         */
        fun checkAndResetPrompt(sharedPreferences: SharedPreferences) {
            val nextPromptForReviewDate = sharedPreferences.getLong(NEXT_PROMPT_DATE_KEY, 0L)
            val nextPromptDate = Calendar.getInstance()
            nextPromptDate.timeInMillis = nextPromptForReviewDate
            // Compared against today moved forward by the prompt interval
            val resetBeforeDate = Calendar.getInstance()
            resetBeforeDate.add(Calendar.DATE, PROMPT_INTERVAL_DAYS)
            if (nextPromptDate.before(resetBeforeDate)) {
                initNextPromptDate(sharedPreferences)
            }
        }

        /**
         * Stores midnight at the start of the day that is daysUntilNextPrompt days from now, so
         * the time of day of the write does not matter. apply() writes asynchronously.
         */
        private fun setNextPromptDate(daysUntilNextPrompt: Int, sharedPreferences: SharedPreferences) {
            var calNextPrompt = Calendar.getInstance()
            calNextPrompt.add(Calendar.DATE, daysUntilNextPrompt)
            calNextPrompt = DateUtils.truncate(calNextPrompt, Calendar.DATE)
            sharedPreferences.edit().putLong(NEXT_PROMPT_DATE_KEY, calNextPrompt.timeInMillis).apply()
        }

        fun initNextPromptDate(sharedPreferences: SharedPreferences) {
            setNextPromptDate(PROMPT_INTERVAL_DAYS, sharedPreferences)
        }

        /**
         * Callback for requestReviewFlow. activity!! holds because promptEligibleUsers only makes
         * the request after checking the activity, and the property is a val. The complete
         * listener reports only successes, so each failure is reported once, by the failure
         * listener.
         */
        private fun handleReviewRequest(reviewManager: ReviewManager, ratingSolicitationManager: RatingSolicitationManager, task: Task<ReviewInfo>) {
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                AppLog.logger.debug(
                    TAG,
                    "promptEligibleUsers(), have request review flow"
                )

                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(ratingSolicitationManager.activity!!, reviewInfo)
                flow.addOnCompleteListener {
                    if (it.isSuccessful) {
                        onReviewFlowComplete(ratingSolicitationManager, it)
                    }
                }
                flow.addOnFailureListener {
                    onReviewFlowFailure(ratingSolicitationManager, it)
                }

            } else {
                // There was some problem, continue regardless of the result.
                AppLog.logger.debug(
                    TAG,
                    "Obtaining the review flow manager was not successful, not showing in-app review"
                )

                // The request itself failed, so no flow is launched. The date that
                // promptEligibleUsers already reset stays as written.
                ratingSolicitationManager.analyticsManager.sendSimpleEvent(
                    "ReviewRequest",
                    "SolicitationRequested",
                    "Error, no Flow",
                    0L
                )
            }
        }

        private fun onReviewFlowComplete(ratingSolicitationManager: RatingSolicitationManager, it: Task<Void>) {
            AppLog.logger.debug(TAG, "In app review complete")

            ratingSolicitationManager.analyticsManager.sendSimpleEvent(
                "ReviewRequest",
                "SolicitationRequested",
                "Complete",
                0L
            )
        }

        private fun onReviewFlowFailure(ratingSolicitationManager: RatingSolicitationManager, e: Exception) {
            AppLog.logger.debugWithObject(TAG, "Failure showing in app review", e)

            ratingSolicitationManager.analyticsManager.sendSimpleEvent(
                "ReviewRequest",
                "SolicitationRequested",
                "Error",
                0L
            )
        }
    }

    /**
     * Only fills the date when none is stored, so creating a new manager keeps an existing
     * schedule.
     */
    init {
        AppLog.logger.debug(TAG, "init()")

        // ensure that we have an initial value for the next prompt date
        if (sharedPreferences.getLong(NEXT_PROMPT_DATE_KEY, 0L) == 0L) {
            initNextPromptDate(sharedPreferences)
        }
    }

    /**
     * Check to see if the user is eligible to be prompted
     */
    suspend fun promptEligibleUsers(delay: Int) {
        // The delay argument is in seconds and is multiplied by a Long literal before suspending,
        // so large values don't overflow Int arithmetic.
        AppLog.logger.debug(TAG, "promptEligibleUsers(), with delay: $delay")
        // Eligibility needs the stored midnight to be in the past and to fall on a Thursday or
        // Friday. Each reset sets today plus five days, so only resets made on a Saturday or
        // Sunday give an eligible date (Saturday gives the next Thursday). Any other date leads to
        // the Ineligible branch.
        val nowCal = Calendar.getInstance()
        val nextPromptDateCal: Calendar = Calendar.getInstance()
        nextPromptDateCal.timeInMillis = sharedPreferences.getLong(NEXT_PROMPT_DATE_KEY, 0L)

        // Check to see if we are eligible to be prompted
        // We only allow ourselves to be prompted when:
        // 1. The (previously calculated) next prompt date has come
        // 2. The next prompt date falls on a Thursday (DAY_OF_WEEK = 5) or Friday (DAY_OF_WEEK = 6)
        if (nextPromptDateCal.before(nowCal) && (nextPromptDateCal[Calendar.DAY_OF_WEEK] == 6 || nextPromptDateCal[Calendar.DAY_OF_WEEK] == 5)) {
            // User is eligible
            AppLog.logger.debug(TAG, "promptEligibleUsers(), user is eligible")

            // Wait the given number of seconds before prompting
            delay(delay * 1000L)

            // This check comes after the delay because the activity may have finished while
            // waiting. A null or finishing activity ends the call with no request, no event and no
            // date reset, so the same date stays eligible next time.
            if (activity != null && !activity.isFinishing) {
                val reviewManager = ReviewManagerFactory.create(activity.applicationContext)
                // requestReviewFlow is asynchronous. The date reset and the Eligible event below
                // run before handleReviewRequest sees the result, so a failed request still moves
                // the next prompt five days out.
                val manager = reviewManager.requestReviewFlow()
                manager.addOnCompleteListener {
                    handleReviewRequest(reviewManager, this, it)
                }

                // Reset the prompt date
                initNextPromptDate(sharedPreferences)

                // Analytics
                analyticsManager.sendSimpleEvent(
                    "ReviewRequest",
                    "Eligible",
                    "User Eligible",
                    0L
                )
            }
        } else {
            // Analytics
            analyticsManager.sendSimpleEvent(
                "ReviewRequest",
                "Ineligible",
                "User Ineligible",
                0L
            )
        }
    }
}
