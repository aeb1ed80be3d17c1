/*
 * Gives the offers SDK its string resource ids under fixed names. Unlike LayoutIds, each field
 * here has exactly the name of its R.string entry, whether upper, camel or snake case. The values
 * are copied once at class initialization, and the private constructor blocks instances.
 */
package com.solsaren.poweredby;

/**
 * The string resources the offers SDK reads under this holder's names.
 */
public final class StringIds {
    /**
     * No instances; only the static ids are used.
     */
    private StringIds() {
    }

    /**
     * Upper-case names such as CITY_STATE are kept exactly as the resource names.
     */
    public static final int CITY_STATE = R.string.CITY_STATE;
    public static final int PINNING_DISABLED_MESSAGE = R.string.PINNING_DISABLED_MESSAGE;
    public static final int POWERED_CAE_WIDGET_TRY_AGAIN = R.string.POWERED_CAE_WIDGET_TRY_AGAIN;
    public static final int SANDBOX_TOKEN_ALERT_MESSAGE = R.string.SANDBOX_TOKEN_ALERT_MESSAGE;
    public static final int SEARCH_TERM_IN_LOCATION = R.string.SEARCH_TERM_IN_LOCATION;
    public static final int brand_name = R.string.brand_name;
    public static final int cashBackDisplay = R.string.cashBackDisplay;
    public static final int defaultAccountName = R.string.defaultAccountName;
    public static final int defaultMapTitle = R.string.defaultMapTitle;
    public static final int dialPhoneAlertMessage = R.string.dialPhoneAlertMessage;
    public static final int dialPhoneAlertTitle = R.string.dialPhoneAlertTitle;
    /**
     * doshOk here, dosh_ok further down and ok are three distinct R.string entries. Swapping one
     * for another picks up a different resource even if the texts look alike.
     */
    public static final int doshOk = R.string.doshOk;
    public static final int dosh_all_done_for_now = R.string.dosh_all_done_for_now;
    public static final int dosh_default_feed_title = R.string.dosh_default_feed_title;
    public static final int dosh_my_cards = R.string.dosh_my_cards;
    public static final int dosh_next = R.string.dosh_next;
    public static final int dosh_ok = R.string.dosh_ok;
    public static final int footerText = R.string.footerText;
    public static final int locationFieldHint = R.string.locationFieldHint;
    public static final int locationFieldHintWithUserLocation = R.string.locationFieldHintWithUserLocation;
    public static final int mainActivityTitle = R.string.mainActivityTitle;
    public static final int nextButtonTitle = R.string.nextButtonTitle;
    public static final int offer_clo_invalid_url = R.string.offer_clo_invalid_url;
    public static final int ok = R.string.ok;
    public static final int powered_by_message = R.string.powered_by_message;
    /**
     * The longest names are copied unchanged. A shortened field name would no longer match what
     * the SDK reads.
     */
    public static final int poweredby_common_descriptive_range_dynamic_cash_back_detail = R.string.poweredby_common_descriptive_range_dynamic_cash_back_detail;
    public static final int poweredby_common_descriptive_variable_dynamic_cash_back_detail_fallback_label = R.string.poweredby_common_descriptive_variable_dynamic_cash_back_detail_fallback_label;
    public static final int referEarnPayout = R.string.referEarnPayout;
    public static final int searchingLocationsSubtitle = R.string.searchingLocationsSubtitle;
    public static final int searchingLocationsTitle = R.string.searchingLocationsTitle;
    public static final int settings_and_info = R.string.settings_and_info;
}
