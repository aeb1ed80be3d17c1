/*
 * Gives the offers SDK its layout resource ids under fixed names. Each public static final int
 * copies one R.layout id when the class initializes, so inflating LayoutIds.x inflates the same
 * file as the R.layout field it copies. The class holds no other state and can't be instantiated.
 * Field names come in both camelCase and snake_case forms, and one layout is reachable under two
 * names.
 */
package com.solsaren.poweredby;

/**
 * The layout resources the offers SDK reads under this holder's names.
 */
public final class LayoutIds {
    /**
     * Private so no instance can be made; the static fields are all the class offers.
     */
    private LayoutIds() {
    }

    /**
     * camelCase fields are the layout file name without underscores, e.g. accountSummary copies
     * R.layout.account_summary. Renaming a layout file removes the matching R field, so this file
     * fails at compile time instead of handing out a stale id.
     */
    public static final int accountSummary = R.layout.account_summary;
    public static final int activationCard = R.layout.activation_card;
    public static final int activityDoshPush = R.layout.activity_dosh_push;
    public static final int activityPoweredByChecklist = R.layout.activity_powered_by_checklist;
    public static final int activityPoweredByMain = R.layout.activity_powered_by_main;
    public static final int alertModal = R.layout.alert_modal;
    public static final int bonusCard = R.layout.bonus_card;
    public static final int bonusHolder = R.layout.bonus_holder;
    public static final int brandMapView = R.layout.brand_map_view;
    public static final int brandMarker = R.layout.brand_marker;
    public static final int brandOffersCellItem = R.layout.brand_offers_cell_item;
    /**
     * snake_case fields keep the file name exactly. Both naming styles live in this holder, so a
     * caller must use the precise field name the SDK reads.
     */
    public static final int brand_details_supported_cards = R.layout.brand_details_supported_cards;
    public static final int cardSheetMenuDialog = R.layout.card_sheet_menu_dialog;
    public static final int checkItem = R.layout.check_item;
    /**
     * clusterMarker and cluster_marker on the next line both copy R.layout.cluster_marker. Either
     * name inflates the same file, and editing that layout changes what both return.
     */
    public static final int clusterMarker = R.layout.cluster_marker;
    /**
     * A second name for the id on the previous line; removing one name leaves the other working.
     */
    public static final int cluster_marker = R.layout.cluster_marker;
    public static final int contentFeedFragment = R.layout.content_feed_fragment;
    public static final int contentFeedHeaderBanner = R.layout.content_feed_header_banner;
    public static final int contentFeedHeaderLogo = R.layout.content_feed_header_logo;
    public static final int currentLocationMarker = R.layout.current_location_marker;
    public static final int deleteCardSheetMenu = R.layout.delete_card_sheet_menu;
    public static final int errorModalContent = R.layout.error_modal_content;
    public static final int featuredItems = R.layout.featured_items;
    public static final int feedFilterDividerLayout = R.layout.feed_filter_divider_layout;
    public static final int feedFilterGroupLayout = R.layout.feed_filter_group_layout;
    /**
     * Another snake_case field that matches its file name as it stands.
     */
    public static final int filter_header = R.layout.filter_header;
    public static final int filter_modal_content_layout = R.layout.filter_modal_content_layout;
    public static final int fragmentPoweredByFeed = R.layout.fragment_powered_by_feed;
    public static final int fragment_child_feed = R.layout.fragment_child_feed;
    public static final int fragment_settings = R.layout.fragment_settings;
    public static final int fragment_step_image = R.layout.fragment_step_image;
    public static final int fullScreenSpinnerDialog = R.layout.full_screen_spinner_dialog;
    public static final int hero_rule_item = R.layout.hero_rule_item;
    public static final int item_settings = R.layout.item_settings;
    public static final int layoutCategoryLoading = R.layout.layout_category_loading;
    public static final int layoutFeed = R.layout.layout_feed;
    /**
     * layoutHeaderLogoDefault and layoutHeaderLogoStatic are two separate layout files. Nothing in
     * this holder chooses between them.
     */
    public static final int layoutHeaderLogoDefault = R.layout.layout_header_logo_default;
    public static final int layoutHeaderLogoStatic = R.layout.layout_header_logo_static;
    public static final int layoutNewOnDoshCard = R.layout.layout_new_on_dosh_card;
    public static final int layoutNewOnDoshOffers = R.layout.layout_new_on_dosh_offers;
    public static final int layoutOfferCategoryCard = R.layout.layout_offer_category_card;
    public static final int layoutOfferRestrictionsModal = R.layout.layout_offer_restrictions_modal;
    public static final int layoutParticipatingLocations = R.layout.layout_participating_locations;
    public static final int linkCardSuccessContent = R.layout.link_card_success_content;
    /**
     * logoHeaderDiagonal and logoHeaderRectangle are two separate layouts. Any choice between them
     * happens in the code that reads these fields.
     */
    public static final int logoHeaderDiagonal = R.layout.logo_header_diagonal;
    public static final int logoHeaderRectangle = R.layout.logo_header_rectangle;
    public static final int map_item_view = R.layout.map_item_view;
    public static final int navBarIconItem = R.layout.nav_bar_icon_item;
    public static final int navBarSubtitle = R.layout.nav_bar_subtitle;
    public static final int navBarTextItem = R.layout.nav_bar_text_item;
    public static final int offerInterstitial = R.layout.offer_interstitial;
    public static final int offerSelectionLayout = R.layout.offer_selection_layout;
    public static final int offer_share_item_view = R.layout.offer_share_item_view;
    public static final int offersMapMarker = R.layout.offers_map_marker;
    public static final int offersWidgetCardItem = R.layout.offers_widget_card_item;
    public static final int offersWidgetListItem = R.layout.offers_widget_list_item;
    public static final int poweredByCards = R.layout.powered_by_cards;
    public static final int programEducationFragment = R.layout.program_education_fragment;
    public static final int programEducationItem = R.layout.program_education_item;
    public static final int recentHeader = R.layout.recent_header;
    /**
     * refer keeps its one-word file name unchanged.
     */
    public static final int refer = R.layout.refer;
    public static final int ruleItemLayout = R.layout.rule_item_layout;
    public static final int searchingLocationsItem = R.layout.searching_locations_item;
    public static final int shareButton = R.layout.share_button;
    public static final int sliderLayout = R.layout.slider_layout;
    public static final int succeedTransaction = R.layout.succeed_transaction;
    public static final int table = R.layout.table;
    public static final int toastLayout = R.layout.toast_layout;
    public static final int transactionInfo = R.layout.transaction_info;
    /**
     * The two hero viewholder fields keep their long snake_case file names in full.
     */
    public static final int viewholder_layout_hero_offer = R.layout.viewholder_layout_hero_offer;
    public static final int viewholder_layout_hero_product_offer_activation = R.layout.viewholder_layout_hero_product_offer_activation;
    /**
     * The last field. Any new layout the SDK reads needs a field here under the name it looks up.
     */
    public static final int welcomeOfferLogoItem = R.layout.welcome_offer_logo_item;
}
