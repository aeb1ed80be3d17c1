/*
 * Holds the values that applyTo copies onto an event as custom dimensions 1 to 5. Each setter
 * here, and setSessionTag, calls onUpdate after storing, so the owner can react to every change.
 */
package com.galratra.android.analytics

import com.google.android.gms.analytics.HitBuilders.EventBuilder

class EventAttributes(private val onUpdate: () -> Unit) {
	/**
	 * Only setSessionTag can write this, and it then calls onUpdate itself.
	 */
	var profileId: String? = null
		private set

	var companyId: String? = null
		set(value) { field = value; onUpdate() }

	var userRole: String? = null
		set(value) { field = value; onUpdate() }

	/**
	 * Write-once: only the first value set while still ExperienceNotSet is kept. For example,
	 * Classic followed by Mevo stays Classic, yet onUpdate fires both times.
	 */
	var experience: ExperienceType = ExperienceType.ExperienceNotSet
		set(value) { field = if (field == ExperienceType.ExperienceNotSet) {value} else {field}; onUpdate() }

	var appVersion: String? = null
		set(value) { field = value; onUpdate() }

	/** The session tag: custom dimension 1, the crash key MobileSessionID. */
	fun setSessionTag(sessionTag: String?) { profileId = sessionTag; onUpdate() }

	/** The app's install id: custom dimension 3, the crash key MobileInstallID. */
	fun setAppId(appId: String?) { userRole = appId }

	/**
	 * Null values leave their dimension unset. Experience is never null, so dimension 4 is always
	 * sent, as "notSet" until assigned.
	 */
	fun applyTo(event: EventBuilder) {
		profileId?.let { event.setCustomDimension(1, it) }
		companyId?.let { event.setCustomDimension(2, it) }
		userRole?.let { event.setCustomDimension(3, it) }
		experience.let { event.setCustomDimension(4, it.toString()) }
		appVersion?.let { event.setCustomDimension(5, it) }
	}
}
