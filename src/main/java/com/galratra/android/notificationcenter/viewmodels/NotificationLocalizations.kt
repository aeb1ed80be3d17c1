/*
 * Gathers the notification center's label strings, each looked up once at construction from the
 * LocalizationManager by key together with an Android string resource id.
 */
package com.galratra.android.notificationcenter.viewmodels

import com.welnolor.wiselymobile.R
import localization.LocalizationManager

/**
 * NotificationItemViewModel reads newItem, from and the minute, hour and day labels, and these
 * values stay fixed once the object is built.
 */
class NotificationLocalizations(lm : LocalizationManager) {
    val notificationCenter = lm.getLocalizedStringById("AND_notificationCenter", R.string.notificationCenter)
    val minuteSingular = lm.getLocalizedStringById("TODAY_min", R.string.min)
    val minutesPlural = lm.getLocalizedStringById("TODAY_minPlus", R.string.minPlus)
    val daySingular = lm.getLocalizedStringById("TODAY_day", R.string.day)
    val daysPlural = lm.getLocalizedStringById("TODAY_days+", R.string.dayPlus)
    private val monthSingular = lm.getLocalizedStringById("TODAY_months", R.string.month)
    private val monthsPlural = lm.getLocalizedStringById("TODAY_monthsPlus", R.string.monthsPlus)
    val hourSingular = lm.getLocalizedStringById("TODAY_hour", R.string.hour)
    val hoursPlural = lm.getLocalizedStringById("TODAY_hoursPlus", R.string.hoursPlus)
    private val noNotifications = lm.getLocalizedStringById("AND_widgetNoNotifications", R.string.widgetNoNotifications)
    val newItem = lm.getLocalizedStringById("TB_new_item", R.string.tb_new_item)
    val from = lm.getLocalizedStringById("TB_from", R.string.tb_from)
}
