/*
 * Names the app experience for analytics. toString returns the lowercase exp string, which
 * EventAttributes sends as dimension 4.
 */
package com.galratra.android.analytics

import app.util2.ClockStyle

enum class ExperienceType(val exp: String) {
	ExperienceNotSet("notSet"),
	ExperienceClassic("classic"),
	ExperienceMevo("mevo"),
	ExperienceUnknown("unknown");

	override fun toString(): String = exp

	companion object {
		/**
		 * Any ClockStyle besides CLASSIC and MEVO maps to ExperienceUnknown, never
		 * ExperienceNotSet.
		 */
		fun fromUx(ux: ClockStyle): ExperienceType {
			return when (ux) {
				ClockStyle.CLASSIC -> ExperienceClassic
				ClockStyle.MEVO -> ExperienceMevo
				else -> ExperienceUnknown
			}
		}
	}
}
