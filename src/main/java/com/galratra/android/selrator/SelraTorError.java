package com.galratra.android.selrator;

import com.welnolor.wiselymobile.R;

/**
 * Each entry pairs a numeric id and a fixed English description with localization keys and
 * fallback string resources for the dialog message and title.
 */
public enum SelraTorError
{

	/**
	 * OK uses id 0, specific failures use 101 to 108, and 999 is the catch-all. A new entry should
	 * take an id that no other entry uses.
	 */
	OK(
			0,
			"ok",
			"AND_offline_punch_msg_available",
			R.string.offline_punch_msg_available,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title),
	/**
	 * No offline punch meta data has been downloaded for the user.
	 */
	MISSING_META_DATA_FOR_USER(
			101,
			"no meta data for user",
			"AND_offline_punch_msg_login_to_sync",
			R.string.offline_punch_msg_login_to_sync,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title),
	/**
	 * The offline punch meta data has expired.
	 */
	EXPIRED_META_DATA_FOR_USER(
			102,
			"meta data is expired",
			"AND_offline_punch_msg_expired_meta_data",
			R.string.offline_punch_msg_expired_meta_data,
			"AND_offline_punch_msg_expired_meta_data_title",
			R.string.offline_punch_msg_expired_meta_data_title),
	/**
	 *  Offline punch meta data already exists for a different user.
	 */
	LAST_USER_HAS_NOT_SYNCED_ALL_PUNCHES(
			103,
			"already existing meta data for a different user",
			"AND_offline_punch_msg_multiple_users",
			R.string.offline_punch_msg_multiple_users,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title),

	/**
	 *  The device is rooted.
	 */
	ROOTED_DEVICE(
			104,
			"device is rooted",
			"AND_offline_punch_msg_rooted",
			R.string.offline_punch_msg_rooted,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title),
	/**
	 *  The device is not set to set time and date automatically.
	 */
	AUTO_TIME_REQUIRED(
			105,
			"auto time is not enabled",
			"AND_offline_punch_msg_auto_time",
			R.string.offline_punch_msg_auto_time,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title),

	/**
	 *  There are offline punches that still need to be synced.
	 */
	PUNCHES_NEED_SYNC(
			106,
			"punches need sync",
			"AND_offline_punch_needs_sync",
			R.string.offline_punch_needs_sync,
			"AND_offline_punch_needs_sync_title",
			R.string.offline_punch_needs_sync_title),
	/**
	 *  The user id is not saved between logins, so the user is ambiguous.
	 */
	AMBIGUOUS_USER_ID(
			107,
			"ambiguous user id: must toggle save user id on to access offline punch",
			"AND_offline_punch_msg_not_available",
			R.string.offline_punch_msg_not_available,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title),

	/**
	 * The user tried to punch within the frequency limit.
	 */
	PUNCH_FREQUENCY_EXCEEDED(
			108,
			"punch frequency exceeded",
			"AND_offline_punch_wait_period_in_effect",
			R.string.offline_punch_wait_period_in_effect,
			"AND_offline_punch_wait_period_in_effect_title",
			R.string.offline_punch_wait_period_in_effect_title),

	/**
	 * Generic catch-all when offline punch is unavailable.
	 */
	GENERIC_UNAVAILABLE(
			999,
			"offline punch unavailable",
			"AND_offline_punch_msg_not_available",
			R.string.offline_punch_msg_not_available,
			"AND_offline_punch_message_dialog_title",
			R.string.offline_punch_message_dialog_title);

	private final int id;
	/**
	 * msg is a fixed English string. The localized text comes from msgLocalizationKey, with
	 * defaultMsgId as the resource paired with that key.
	 */
	private final String msg;
	private final String msgLocalizationKey;
	private final int defaultMsgId;
	/**
	 * Most entries share the same title key. Only the expired-data, needs-sync and wait-period
	 * entries use their own titles.
	 */
	private final String titleLocalizationKey;
	private final int defaultTitleId;

	SelraTorError(
			int id,
			String msg,
			String msgLocalizationKey,
			int defaultMsgId,
			String titleLocalizationKey,
			int defaultTitleId)
	{
		this.id = id;
		this.msg = msg;
		this.msgLocalizationKey = msgLocalizationKey;
		this.defaultMsgId = defaultMsgId;
		this.titleLocalizationKey = titleLocalizationKey;
		this.defaultTitleId = defaultTitleId;
	}

	public int getDefaultMsgId()
	{
		return defaultMsgId;
	}

	public int getDefaultTitleId()
	{
		return defaultTitleId;
	}

	public String getMsg()
	{
		return msg;
	}

	public String getTitleLocalizationKey()
	{
		return titleLocalizationKey;
	}

	public String getMsgLocalizationKey()
	{
		return msgLocalizationKey;
	}

	/**
	 * AMBIGUOUS_USER_ID and GENERIC_UNAVAILABLE share the same message and title keys. In
	 * localized text, only the id tells them apart.
	 */
	public int getId()
	{
		return id;
	}
}
