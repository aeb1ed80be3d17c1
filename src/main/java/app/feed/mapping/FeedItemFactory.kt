/*
 * Turns nullable feed item data into SectionContentItem display models, one builder per item kind.
 * The FeedItemFactory interface gives every kind a default method that forwards to FeedItemMapper
 * and passes itself along, so an implementer can override one kind and keep the rest.
 * FeedItemMapper.convert is the entry point for a mixed list: it picks the branch by the item's
 * runtime subtype, unwraps that subtype's fragment, and calls back through the factory for the
 * public kinds, so overrides take effect there. Every builder returns null for null input. The
 * DeepLinkManager is threaded through to the url action and button mappers.
 */
package app.feed.mapping

import app.feed.ContentFeedItemAccountSummary
import app.feed.ContentFeedItemActivation
import app.feed.ContentFeedItemActivationCardDetails
import app.feed.ContentFeedItemBonusDetails
import app.feed.ContentFeedItemBrandInfo
import app.feed.ContentFeedItemCalloutDetails
import app.feed.ContentFeedItemCard
import app.feed.ContentFeedItemCardTypeInfo
import app.feed.ContentFeedItemEducationCard
import app.feed.ContentFeedItemFeatured
import app.feed.ContentFeedItemHTMLText
import app.feed.ContentFeedItemHeroOfferDetails
import app.feed.ContentFeedItemHeroProductOfferActivationDetails
import app.feed.ContentFeedItemIconLargeDetails
import app.feed.ContentFeedItemIconTitleDetails
import app.feed.ContentFeedItemImageCardDetails
import app.feed.ContentFeedItemImageCardFullWidth
import app.feed.ContentFeedItemInlineOfferDetails
import app.feed.ContentFeedItemMapDetails
import app.feed.ContentFeedItemOfferShare
import app.feed.ContentFeedItemProductOfferActivation
import app.feed.ContentFeedItemSearchBarDetails
import app.feed.ContentFeedItemSlideToRevealDetails
import app.feed.ContentFeedItemSmallLogoDetails
import app.feed.ContentFeedItemTimeBasedOfferCard
import app.feed.ContentFeedItemVenues
import app.feed.ContentFeedItemWelcomeOfferDetails
import app.feed.ContentFeedSectionContent
import app.feed.FeedItemFeaturedShort
import app.mapping.ActionButtonMapper
import app.mapping.AspectRatioMapper
import app.mapping.Base64ImageMapper
import app.mapping.ButtonImpressionPayloadMapper
import app.mapping.CardTypeMapper
import app.mapping.CashBackAmplifiedMapper
import app.mapping.CashBackMapper
import app.mapping.ColorMapper
import app.mapping.IconActionButtonMapper
import app.mapping.ImageMapper
import app.mapping.OfferItemActivationDetailsMapper
import app.mapping.OfferMoreInfoMapper
import app.mapping.TextMapper
import app.mapping.UrlActionMapper
import app.mapper.VenueMapper
import app.offers.mapper.OfferRepresentableMapper
import app.offers.mapper.OfferRuleMapper
import app.time.timestamp.JodaTimestampParser
import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkManager

/**
 * Each default method only forwards to FeedItemMapper with this as the factory. Overriding a
 * method here changes both direct calls and the matching branch of convert, because convert calls
 * back through the factory for these kinds.
 */
interface FeedItemFactory {
  /**
   * Takes no DeepLinkManager because the venues builder maps no url action.
   */
  fun venues(data: ContentFeedItemVenues?): SectionContentItem.ContentFeedItemVenues? =
    FeedItemMapper.venues(this, data)
  /**
   * Builds an activation row with an optional expiration timestamp and text items. The delegate is
   * FeedItemMapper.activation.
   */
  fun activation(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemActivation?,
  ): SectionContentItem.ContentFeedItemActivation? =
    FeedItemMapper.activation(this, deepLinkManager, data)
  fun iconLarge(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemIconLargeDetails?,
  ): SectionContentItem.ContentFeedItemIconLarge? =
    FeedItemMapper.iconLarge(this, deepLinkManager, data)
  fun welcomeOffer(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemWelcomeOfferDetails?,
  ): SectionContentItem.ContentFeedItemWelcomeOffer? =
    FeedItemMapper.welcomeOffer(this, deepLinkManager, data)
  fun smallLogo(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemSmallLogoDetails?,
  ): SectionContentItem.ContentFeedItemSmallLogo? =
    FeedItemMapper.smallLogo(this, deepLinkManager, data)
  fun bonus(deepLinkManager: DeepLinkManager, data: ContentFeedItemBonusDetails?): SectionContentItem.ContentFeedItemBonus? =
    FeedItemMapper.bonus(this, deepLinkManager, data)
  fun offerShare(data: ContentFeedItemOfferShare?): SectionContentItem.ContentFeedItemOfferShare? =
    FeedItemMapper.offerShare(this, data)
  /**
   * Both this card and slideToRevealCard use CashBackAmplifiedMapper, while most other kinds use
   * CashBackMapper.
   */
  fun timeBasedOfferCard(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemTimeBasedOfferCard?,
  ): SectionContentItem.ContentFeedItemTimeBasedOfferCard? =
    FeedItemMapper.timeBasedOfferCard(this, deepLinkManager, data)
  fun imageCardFullWidth(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemImageCardFullWidth?,
  ): SectionContentItem.ContentFeedItemImageCardFullWidth? =
    FeedItemMapper.imageCardFullWidth(this, deepLinkManager, data)
  /**
   * Unlike most kinds, the map item gets no DeepLinkManager, and its venue list is never null in
   * the result.
   */
  fun map(data: ContentFeedItemMapDetails?): SectionContentItem.ContentFeedItemMap? =
    FeedItemMapper.map(this, data)
  /**
   * Produces the DEFAULT display size and never sets an action button.
   */
  fun featured(deepLinkManager: DeepLinkManager, data: ContentFeedItemFeatured?): SectionContentItem.ContentFeedItemFeatured? =
    FeedItemMapper.featured(this, deepLinkManager, data)
  fun htmlText(data: ContentFeedItemHTMLText?): SectionContentItem.ContentFeedItemHTMLText? =
    FeedItemMapper.htmlText(this, data)
  fun imageCard(deepLinkManager: DeepLinkManager, data: ContentFeedItemImageCardDetails?): SectionContentItem.ContentFeedItemImageCard? =
    FeedItemMapper.imageCard(this, deepLinkManager, data)
  /**
   * Returns the same ContentFeedItemFeatured type as featured, but with display size SHORT and an
   * icon action button. Callers can't tell the two sources apart by type alone.
   */
  fun shortFeatured(deepLinkManager: DeepLinkManager, data: FeedItemFeaturedShort?): SectionContentItem.ContentFeedItemFeatured? =
    FeedItemMapper.shortFeatured(this, deepLinkManager, data)
  fun search(deepLinkManager: DeepLinkManager, data: ContentFeedItemSearchBarDetails?): SectionContentItem.ContentFeedItemSearch? =
    FeedItemMapper.search(this, deepLinkManager, data)
  fun iconTitle(deepLinkManager: DeepLinkManager, data: ContentFeedItemIconTitleDetails?): SectionContentItem.ContentFeedItemIconTitle? =
    FeedItemMapper.iconTitle(this, deepLinkManager, data)
  fun activationCard(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemActivationCardDetails?,
  ): SectionContentItem.ContentFeedItemActivationCard? =
    FeedItemMapper.activationCard(this, deepLinkManager, data)
  fun card(deepLinkManager: DeepLinkManager, data: ContentFeedItemCard?): SectionContentItem.ContentFeedItemCard? =
    FeedItemMapper.card(this, deepLinkManager, data)
  fun brandInfo(deepLinkManager: DeepLinkManager, data: ContentFeedItemBrandInfo?): SectionContentItem.ContentFeedItemBrandInfo? =
    FeedItemMapper.brandInfo(this, deepLinkManager, data)
  fun slideToRevealCard(
    deepLinkManager: DeepLinkManager,
    data: ContentFeedItemSlideToRevealDetails?,
  ): SectionContentItem.ContentFeedItemSlideToRevealCard? =
    FeedItemMapper.slideToRevealCard(this, deepLinkManager, data)
  /**
   * Dispatches one item of unknown kind. Kinds with no public method here (account summary,
   * callout, hero offer, card type info, inline offer, education card, product offer activation,
   * hero product offer activation) go straight to private mapper functions, so implementers can't
   * override them.
   */
  fun convert(deepLinkManager: DeepLinkManager, data: ContentFeedSectionContent.ContentFeedItem): SectionContentItem? =
    FeedItemMapper.convert(this, deepLinkManager, data)

  /**
   * Stateless holder for the mapping logic. Each builder wraps its work in data?.let, so null
   * input gives null output. Fields reached without ?. are dereferenced directly and must be
   * present on non-null input. Only convert routes calls back through the factory argument.
   */
  object FeedItemMapper {
    // Builds a time-based offer card. The cashback text comes from the amplified time-based
    // modifier. The tertiary title is stored as subtitle, while formattedSubtitle is converted
    // separately from a text node. Analytics are read from the analyticProperty fragment rather
    // than analyticPropertyDetails. The url action is null when the source has none.
    fun timeBasedOfferCard(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemTimeBasedOfferCard?,
    ): SectionContentItem.ContentFeedItemTimeBasedOfferCard? {
      // A null card yields null. A non-null card must carry a cardImage, since its fragments are
      // read without null checks.
      return data?.let {
        SectionContentItem.ContentFeedItemTimeBasedOfferCard(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticProperty()) },
          imageUrl = ImageMapper.toImage(data.cardImage().fragments().imageDetails()),
          title = data.title(),
          cashbackString = CashBackAmplifiedMapper.mapTimeBasedOfferModifier(data.cashBack()),
          formattedSubtitle = TextMapper.fromTextNode(data.formattedSubtitle()),
          subtitle = data.tertiaryTitle(),
          isInstantOffer = data.isInstantOffer,
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
        )
      }
    }

    // Builds the venues list item. Each entry in items is mapped one-to-one through
    // VenueMapper.toVenueDetails, so an empty source list gives an empty list. Null analytics stay
    // null rather than becoming empty. The card-type flag, load-more title and offer name and id
    // are copied unchanged.
    fun venues(factory: FeedItemFactory, data: ContentFeedItemVenues?): SectionContentItem.ContentFeedItemVenues? {
      return data?.let {
        SectionContentItem.ContentFeedItemVenues(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          items =
            data.items.map {
              // Each venue is mapped from its venueDetails fragment. Order and count are kept.
              VenueMapper.toVenueDetails(it.fragments.venueDetails)
            },
          showSupportedCardTypes = data.isShowSupportedCardTypes,
          loadMoreTitle = data.loadMoreTitle,
          offerName = data.offerName,
          offerId = data.offerId,
        )
      }
    }

    // Builds the welcome offer block. The offers are mapped once, and that same list is stored and
    // also searched for the selected brand. The optional button supplies both the title and the
    // action, so both are null when the button is absent. Subtext is converted only if present.
    fun welcomeOffer(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemWelcomeOfferDetails?,
    ): SectionContentItem.ContentFeedItemWelcomeOffer? {
      return data?.let {
        // Read once so the title and action below come from the same button. With no button, the
        // chain short-circuits and both fields become null.
        val urlActionButtonDetails = data.button()?.fragments()?.urlActionButtonDetails()
        // Computed before the constructor because it is used twice. If it were mapped again inside
        // firstOrNull, the stored list and the searched list would be separate instances.
        val welcomeOffers = WelcomeOfferMapper.toWelcomeOffers(deepLinkManager, data.offers())
        SectionContentItem.ContentFeedItemWelcomeOffer(
          id = data.id(),
          welcomeOffers = welcomeOffers,
          buttonTitle = urlActionButtonDetails?.title,
          buttonAction =
            UrlActionMapper.createUrlActionOrNull(
              deepLinkManager,
              urlActionButtonDetails?.action?.fragments?.urlActionDetails,
            ),
          // The offer whose id matches the selected brand id, if any
          selectedOfferBrand = welcomeOffers.firstOrNull { it.id == data.selectedOfferBrandId() },
          subtext = TextMapper.fromNullableText(data.subtext()?.fragments()?.formattedTextDetails()),
        )
      }
    }

    // Maps one item by runtime subtype. Branches that call factory.* honour any override on the
    // passed factory. The account summary, callout, hero offer, card type info, inline offer,
    // education card, product offer activation and hero product offer activation branches call
    // private helpers directly. The hero product offer activation branch passes no
    // DeepLinkManager, since that item has no action. Adding a new subtype needs a branch here, or
    // it falls to else.
    @Suppress("LongMethod", "NestedBlockDepth", "CyclomaticComplexMethod")
    fun convert(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedSectionContent.ContentFeedItem,
    ): SectionContentItem? {
      // Any subtype not listed gives null, the same result as null fragment data, so callers must
      // drop or skip null results.
      return when (data) {
        is ContentFeedSectionContent.AsContentFeedItemBrandInfo ->
          factory.brandInfo(deepLinkManager, data.fragments.contentFeedItemBrandInfo)
        is ContentFeedSectionContent.AsContentFeedItemCard -> factory.card(deepLinkManager, data.fragments.contentFeedItemCard)
        is ContentFeedSectionContent.AsContentFeedItemFeatured ->
          factory.featured(deepLinkManager, data.fragments.contentFeedItemFeatured)
        is ContentFeedSectionContent.AsContentFeedItemIconTitle ->
          factory.iconTitle(deepLinkManager, data.fragments.contentFeedItemIconTitle)
        is ContentFeedSectionContent.AsContentFeedItemMap -> factory.map(data.fragments.contentFeedItemMap)
        is ContentFeedSectionContent.AsContentFeedItemSmallLogo ->
          factory.smallLogo(deepLinkManager, data.fragments.contentFeedItemSmallLogo)
        is ContentFeedSectionContent.AsContentFeedItemIconLarge ->
          factory.iconLarge(deepLinkManager, data.fragments.contentFeedItemIconLarge)
        is ContentFeedSectionContent.AsContentFeedItemHtmlText ->
          factory.htmlText(data.fragments.contentFeedItemHtmlText)
        is ContentFeedSectionContent.AsContentFeedItemOfferShare ->
          factory.offerShare(data.fragments.contentFeedItemOfferShare)
        is ContentFeedSectionContent.AsContentFeedItemVenues -> factory.venues(data.fragments.contentFeedItemVenues)
        is ContentFeedSectionContent.AsContentFeedItemImageCard ->
          factory.imageCard(deepLinkManager, data.fragments.contentFeedItemImageCard)
        is ContentFeedSectionContent.AsContentFeedItemTimeBasedOfferCard ->
          factory.timeBasedOfferCard(deepLinkManager, data.fragments.contentFeedItemTimeBasedOfferCard)
        is ContentFeedSectionContent.AsContentFeedItemBonus ->
          factory.bonus(deepLinkManager, data.fragments.contentFeedItemBonus)
        is ContentFeedSectionContent.AsContentFeedItemImageCardFullWidth ->
          factory.imageCardFullWidth(deepLinkManager, data.fragments.contentFeedItemImageCardFullWidth)
        is ContentFeedSectionContent.AsContentFeedItemSlideToReveal ->
          factory.slideToRevealCard(deepLinkManager, data.fragments.contentFeedItemSlideToRevealDetails)
        is ContentFeedSectionContent.AsContentFeedItemFeaturedShort ->
          factory.shortFeatured(deepLinkManager, data.fragments.contentFeedItemFeaturedShort)
        is ContentFeedSectionContent.AsContentFeedItemWelcomeOffer ->
          factory.welcomeOffer(deepLinkManager, data.fragments.contentFeedItemWelcomeOfferDetails)
        is ContentFeedSectionContent.AsContentFeedItemAccountSummary ->
          accountSummary(factory, deepLinkManager, data.fragments.contentFeedItemAccountSummary)
        is ContentFeedSectionContent.AsContentFeedItemActivation ->
          factory.activation(deepLinkManager, data.fragments.contentFeedItemActivation)
        is ContentFeedSectionContent.AsContentFeedItemCallout ->
          callout(factory, deepLinkManager, data.fragments.contentFeedItemCalloutDetails)
        is ContentFeedSectionContent.AsContentFeedItemActivationCard ->
          factory.activationCard(deepLinkManager, data.fragments.contentFeedItemActivationCardDetails)
        is ContentFeedSectionContent.AsContentFeedItemHeroOffer ->
          heroOffer(factory, deepLinkManager, data.fragments.contentFeedItemHeroOfferDetails)
        is ContentFeedSectionContent.AsContentFeedItemCardTypeInfo ->
          cardTypeInfo(factory, deepLinkManager, data.fragments.contentFeedItemCardTypeInfo)
        is ContentFeedSectionContent.AsContentFeedItemInlineOffer ->
          inlineOffer(factory, deepLinkManager, data.fragments.contentFeedItemInlineOfferDetails)
        is ContentFeedSectionContent.AsContentFeedItemEducationCard ->
          educationCard(factory, deepLinkManager, data.fragments.contentFeedItemEducationCard)
        is ContentFeedSectionContent.AsContentFeedItemProductOfferActivation ->
          productOfferActivation(factory, deepLinkManager, data.fragments.contentFeedItemProductOfferActivation)
        is ContentFeedSectionContent.AsContentFeedItemSearchBar ->
          factory.search(deepLinkManager, data.fragments.contentFeedItemSearchBarDetails)
        is ContentFeedSectionContent.AsContentFeedItemHeroProductOfferActivation ->
          heroProductOfferActivation(
            factory = factory,
            data = data.fragments.contentFeedItemHeroProductOfferActivationDetails,
          )
        else -> null
      }
    }

    // Builds the account summary. Analytics and name are always null for this kind; only subtitle,
    // url action and the two reward figures come from the data. Lifetime and current-year rewards
    // are converted by separate RewardsMapper functions.
    private fun accountSummary(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemAccountSummary?,
    ): SectionContentItem.ContentFeedItemAccountSummary? {
      return data?.let {
        SectionContentItem.ContentFeedItemAccountSummary(
          id = data.id(),
          analytics = null,
          name = null,
          subtitle = data.subtitle(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          lifetimeRewards = RewardsMapper.toLifetimeRewards(data.lifetimeReward()),
          currentYearRewards = RewardsMapper.toCurrentYearRewards(data.currentYearReward()),
        )
      }
    }

    // Builds an activation row. Logo, activation details and cashback are required and read
    // without null checks. The url action and expiration are optional. Unlike activationCard, this
    // kind also copies textItems as given.
    fun activation(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemActivation?,
    ): SectionContentItem.ContentFeedItemActivation? {
      return data?.let {
        SectionContentItem.ContentFeedItemActivation(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          logoUrl = ImageMapper.toImage(data.logo.fragments.imageDetails),
          title = data.title,
          description = data.description,
          activationDetails =
            OfferItemActivationDetailsMapper.toOfferItemActivationDetails(
              data.activationDetails.fragments.offerItemActivationDetails,
            ),
          cashbackString = CashBackMapper.mapDetails(data.cashBack.fragments.cashBackRepresentableDetails),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction?.fragments?.urlActionDetails),
          expiration =
            data.expiration?.let {
              // Created only when an expiration is present, so items without one skip parsing. A
              // new parser is created for each item.
              val timestampParser = JodaTimestampParser()
              timestampParser.parse(it)
            },
          textItems = data.textItems,
        )
      }
    }

    // Mirrors activation field for field except that it has no textItems, and it reads the source
    // through accessor methods. Expiration is parsed only when present.
    fun activationCard(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemActivationCardDetails?,
    ): SectionContentItem.ContentFeedItemActivationCard? {
      return data?.let {
        SectionContentItem.ContentFeedItemActivationCard(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          logoUrl = ImageMapper.toImage(data.logo().fragments().imageDetails()),
          title = data.title(),
          description = data.description(),
          activationDetails =
            OfferItemActivationDetailsMapper.toOfferItemActivationDetails(
              data.activationDetails().fragments().offerItemActivationDetails(),
            ),
          cashbackString = CashBackMapper.mapDetails(data.cashBack().fragments().cashBackRepresentableDetails()),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          expiration =
            data.expiration()?.let {
              // Same per-item parsing as activation. An absent expiration leaves the field null.
              val timestampParser = JodaTimestampParser()
              timestampParser.parse(it)
            },
        )
      }
    }

    // Only the id is copied. The whole bonus payload, including any actions that need the
    // DeepLinkManager, is converted by BonusMapper.
    fun bonus(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemBonusDetails?): SectionContentItem.ContentFeedItemBonus? {
      return data?.let {
        SectionContentItem.ContentFeedItemBonus(
          id = data.id(),
          bonus = BonusMapper.toBonus(deepLinkManager, data.bonus()),
        )
      }
    }

    // Builds a brand row. The source title becomes name and additionalInfo becomes rightText.
    // Offer count and the instant-offer flag are copied. The button impression payload mapper
    // receives null when the payload is absent.
    fun brandInfo(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemBrandInfo?,
    ): SectionContentItem.ContentFeedItemBrandInfo? {
      return data?.let {
        SectionContentItem.ContentFeedItemBrandInfo(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          logoUrl = ImageMapper.toImage(data.logo().fragments().imageDetails()),
          name = data.title(),
          cashbackString = CashBackMapper.mapDetails(data.cashBack().fragments().cashBackRepresentableDetails()),
          offerCount = data.numberOfOffers(),
          hasInstantOffer = data.hasInstantOffer(),
          rightText = data.additionalInfo(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          buttonImpressionPayload =
            ButtonImpressionPayloadMapper.toButtonImpressionPayload(
              data.buttonImpressionPayload()?.fragments()?.buttonImpressionPayloadDetails(),
            ),
          displayPreference = data.displayPreference().name,
          isFavoriteBrand = data.displayPreference().name == "FAVORITE_STATUS",
        )
      }
    }

    // Builds a callout. The background colour and body text are required and converted through
    // ColorMapper and TextMapper. Only the action may be absent, and then it is null.
    private fun callout(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemCalloutDetails?,
    ): SectionContentItem.ContentFeedItemCallout? {
      return data?.let {
        SectionContentItem.ContentFeedItemCallout(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          dynamicBackgroundColor = ColorMapper.toDynamicColor(data.dynamicBackgroundColor.fragments.dynamicColorDetails),
          body = TextMapper.fromText(data.body.fragments.formattedTextDetails),
          action = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction?.fragments?.urlActionDetails),
        )
      }
    }

    // Builds a generic card. The descriptor goes through DescriptorMapper and the image is
    // required. The impression payload mapper receives null when there is no payload.
    fun card(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemCard?): SectionContentItem.ContentFeedItemCard? {
      return data?.let {
        SectionContentItem.ContentFeedItemCard(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.title(),
          subtitle = data.subtitle(),
          tertiaryTitle = data.tertiaryTitle(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          isInstantOffer = data.isInstantOffer,
          descriptor = DescriptorMapper.toDescriptor(data.descriptor()),
          cardImage = ImageMapper.toImage(data.cardImage().fragments().imageDetails()),
          buttonImpressionPayload =
            ButtonImpressionPayloadMapper.toButtonImpressionPayload(
              data.buttonImpressionPayload()?.fragments()?.buttonImpressionPayloadDetails(),
            ),
        )
      }
    }

    // Lists both the supported card types and all possible card types, each converted element by
    // element with the same CardTypeMapper, so order and length match the source. The optional
    // button is passed to ActionButtonMapper, as null when absent.
    private fun cardTypeInfo(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemCardTypeInfo?): SectionContentItem.ContentFeedItemCardTypeInfo? {
      return data?.let {
        SectionContentItem.ContentFeedItemCardTypeInfo(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.nullableTitle(),
          supportedCardTypes = data.supportedCardTypes().map { CardTypeMapper.toCardType(it.fragments().cardTypeDetails()) },
          allPossibleCardTypes = data.allPossibleCardTypes().map { CardTypeMapper.toCardType(it.fragments().cardTypeDetails()) },
          action = ActionButtonMapper.toActionButtonOrNull(deepLinkManager, data.action()?.fragments()?.urlActionButtonDetails()),
        )
      }
    }

    // Builds an inline offer. The offer fragment is required; more info and the icon action button
    // are passed to their mappers as null when missing. isInstant is copied as is.
    private fun inlineOffer(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemInlineOfferDetails?): SectionContentItem.ContentFeedItemInlineOffer? {
      return data?.let {
        SectionContentItem.ContentFeedItemInlineOffer(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          title = data.title,
          description = data.description,
          moreInfo = OfferMoreInfoMapper.toOfferMoreInfo(data.moreInfo?.fragments?.offerMoreInfoDetails),
          actionButton =
            IconActionButtonMapper.toIconActionButton(
              deepLinkManager,
              data.actionButton?.fragments?.iconActionButtonDetails,
            ),
          offer = OfferRepresentableMapper.toOfferRepresentable(data.offer.fragments.offerRepresentableDetails),
          isInstant = data.isInstant,
        )
      }
    }

    // Builds an education card. The description comes from requiredDescription and the title may
    // be null. The dismissable flag is copied from isDismissable, and the button is optional.
    private fun educationCard(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemEducationCard?): SectionContentItem.ContentFeedItemEducationCard? {
      return data?.let {
        SectionContentItem.ContentFeedItemEducationCard(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          title = data.nullableTitle,
          description = data.requiredDescription,
          dismissable = data.isDismissable,
          actionButton = ActionButtonMapper.toActionButtonOrNull(deepLinkManager, data.button?.fragments?.urlActionButtonDetails),
        )
      }
    }

    // Featured builder for the full-size variant. The display size is fixed to DEFAULT and
    // actionButton is always null. Background, details and pill come from different fragment
    // accessors than in shortFeatured, though the same mappers convert them.
    fun featured(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemFeatured?): SectionContentItem.ContentFeedItemFeatured? {
      return data?.let {
        SectionContentItem.ContentFeedItemFeatured(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.nullableTitle(),
          subtitle = data.nullableSubtitle(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          iconUrl = ImageMapper.toImageOrNull(data.nullableIcon()?.fragments()?.imageDetails()),
          background = FeaturedBackgroundMapper.toFeaturedBackground(data.background().fragments().contentFeedItemFeaturedBackground()),
          details = ContentFeedItemFeaturedDetailsMapper.mapFeaturedDetails(deepLinkManager, data.details()?.fragments()?.contentFeedItemFeaturedDetails()),
          displaySize = SectionContentItem.ContentFeedItemFeatured.DisplaySize.DEFAULT,
          actionButton = null,
          pill = ContentFeedItemOverlayPillMapper.mapOrNull(data.pill()?.fragments()?.contentFeedItemOverlayPillDetails()),
        )
      }
    }

    // Short featured variant. It produces the same result type as featured but sets SHORT and maps
    // an icon action button. The title and subtitle are read from title() and subtitle(), not from
    // nullable accessors.
    fun shortFeatured(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: FeedItemFeaturedShort?,
    ): SectionContentItem.ContentFeedItemFeatured? {
      return data?.let {
        SectionContentItem.ContentFeedItemFeatured(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.title(),
          subtitle = data.subtitle(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          iconUrl = ImageMapper.toImageOrNull(data.nullableIcon()?.fragments()?.imageDetails()),
          background = FeaturedBackgroundMapper.toFeaturedBackground(data.background().fragments().featuredBackgroundDetails()),
          details = ContentFeedItemFeaturedDetailsMapper.mapFeaturedDetails(deepLinkManager, data.details()?.fragments()?.featuredDetails()),
          displaySize = SectionContentItem.ContentFeedItemFeatured.DisplaySize.SHORT,
          actionButton =
            IconActionButtonMapper.toIconActionButton(
              deepLinkManager,
              data.iconActionButton()?.fragments()?.iconActionButtonDetails(),
            ),
          pill = ContentFeedItemOverlayPillMapper.mapOrNull(data.pill()?.fragments()?.pillDetails()),
        )
      }
    }

    // Copies the HTML string unchanged, with no parsing or escaping here.
    fun htmlText(factory: FeedItemFactory, data: ContentFeedItemHTMLText?): SectionContentItem.ContentFeedItemHTMLText? {
      return data?.let {
        SectionContentItem.ContentFeedItemHTMLText(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          html = data.html,
        )
      }
    }

    // Builds a hero offer. The title icon comes from base64 image details and is passed as null
    // when absent. The offer is optional. offerRules are converted one by one, and a null list
    // stays null rather than becoming empty.
    private fun heroOffer(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemHeroOfferDetails?): SectionContentItem.ContentFeedItemHeroOffer? {
      return data?.let {
        SectionContentItem.ContentFeedItemHeroOffer(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.nullableTitle(),
          description = data.description(),
          tertiaryTitle = data.tertiaryTitle(),
          image = Base64ImageMapper.toBase64ImageOrNull(data.titleIconBase64()?.fragments()?.base64ImageDetails()),
          actionButton =
            IconActionButtonMapper.toIconActionButton(
              deepLinkManager,
              data.actionButton()?.fragments()?.iconActionButtonDetails(),
            ),
          offer = OfferRepresentableMapper.toOfferRepresentableOrNull(data.nullableOffer()?.fragments()?.offerRepresentableDetails()),
          offerRules = data.offerRules()?.map { offerRule -> OfferRuleMapper.toOfferRule(offerRule) },
        )
      }
    }

    // Carries only the id, analytics and description, which is why convert passes it no
    // DeepLinkManager.
    private fun heroProductOfferActivation(
      factory: FeedItemFactory,
      data: ContentFeedItemHeroProductOfferActivationDetails?,
    ): SectionContentItem.ContentFeedItemHeroProductOfferActivation? {
      return data?.let {
        SectionContentItem.ContentFeedItemHeroProductOfferActivation(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          description = data.description,
        )
      }
    }

    // The icon is required and read without null checks. Only the url action is optional.
    fun iconLarge(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemIconLargeDetails?): SectionContentItem.ContentFeedItemIconLarge? {
      return data?.let {
        SectionContentItem.ContentFeedItemIconLarge(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          title = data.title,
          subtitle = data.subtitle,
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction?.fragments?.urlActionDetails),
          iconUrl = ImageMapper.toImage(data.icon.fragments.imageDetails),
        )
      }
    }

    // Same shape as iconLarge without a subtitle. The source is read through accessor methods.
    fun iconTitle(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemIconTitleDetails?): SectionContentItem.ContentFeedItemIconTitle? {
      return data?.let {
        SectionContentItem.ContentFeedItemIconTitle(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.title(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          iconUrl = ImageMapper.toImage(data.icon().fragments().imageDetails()),
        )
      }
    }

    // Analytics come from the analyticProperty fragment, as in timeBasedOfferCard. The card text
    // is converted by CardTextMapper and the image is required.
    fun imageCard(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemImageCardDetails?): SectionContentItem.ContentFeedItemImageCard? {
      return data?.let {
        SectionContentItem.ContentFeedItemImageCard(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticProperty()) },
          action = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          imageUrl = ImageMapper.toImage(data.cardImage().fragments().imageDetails()),
          cardText = CardTextMapper.toCardText(data.cardText()),
        )
      }
    }

    // Full-width image card. The aspect ratio is converted by AspectRatioMapper and the image is
    // required. The action may be null.
    fun imageCardFullWidth(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemImageCardFullWidth?,
    ): SectionContentItem.ContentFeedItemImageCardFullWidth? {
      return data?.let {
        SectionContentItem.ContentFeedItemImageCardFullWidth(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          action = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          imageUrl = ImageMapper.toImage(data.cardImage().fragments().imageDetails()),
          aspectRatio = AspectRatioMapper.toAspectRatio(data.aspectRatio()),
        )
      }
    }

    // The id comes from itemId rather than id.
    fun map(factory: FeedItemFactory, data: ContentFeedItemMapDetails?): SectionContentItem.ContentFeedItemMap? {
      return data?.let {
        SectionContentItem.ContentFeedItemMap(
          id = data.itemId,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          venues = data.venues?.items?.map {
            VenueMapper.toVenue(it.fragments.venueMapDetails)
          }.orEmpty(),
        )
      }
    }

    // Builds the share item. shareText becomes sharePickerText and buttonTitle becomes buttonText.
    // The logo is optional, while the cashback fragment is required.
    fun offerShare(
      factory: FeedItemFactory,
      data: ContentFeedItemOfferShare?,
    ): SectionContentItem.ContentFeedItemOfferShare? {
      return data?.let {
        SectionContentItem.ContentFeedItemOfferShare(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          cashbackString = CashBackMapper.mapDetails(data.cashBack().fragments().cashBackRepresentableDetails()),
          offerId = data.offerId(),
          offerName = data.offerName(),
          offerLogo = ImageMapper.toImageOrNull(data.offerLogo()?.fragments()?.imageDetails()),
          sharePickerText = data.shareText(),
          buttonText = data.buttonTitle(),
        )
      }
    }

    // Close to activation, but the source image becomes logoUrl and subtitle becomes description.
    // This kind has no expiration and no text items.
    private fun productOfferActivation(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemProductOfferActivation?): SectionContentItem.ContentFeedItemProductOfferActivation? {
      return data?.let {
        SectionContentItem.ContentFeedItemProductOfferActivation(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          logoUrl = ImageMapper.toImage(data.image().fragments().imageDetails()),
          title = data.title(),
          description = data.subtitle(),
          activationDetails =
            OfferItemActivationDetailsMapper.toOfferItemActivationDetails(
              data.activationDetails().fragments().offerItemActivationDetails(),
            ),
          cashbackString = CashBackMapper.mapDetails(data.cashBack().fragments().cashBackRepresentableDetails()),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
        )
      }
    }

    // Builds the search bar. The placeholder and value title are copied unchanged, and the action
    // is optional.
    fun search(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemSearchBarDetails?): SectionContentItem.ContentFeedItemSearch? {
      return data?.let {
        SectionContentItem.ContentFeedItemSearch(
          id = data.id,
          analytics = data.analytics?.map { AnalyticMapper.toAnalytic(it.fragments.analyticPropertyDetails) },
          feedPlaceholder = data.feedPlaceholder,
          feedValueTitle = data.feedValueTitle,
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction?.fragments?.urlActionDetails),
        )
      }
    }

    // Builds a slide-to-reveal card. Unlike callout, the background colour is passed through raw
    // without ColorMapper. Cashback uses the slide-to-reveal modifier, and the activated flag is
    // copied.
    fun slideToRevealCard(
      factory: FeedItemFactory,
      deepLinkManager: DeepLinkManager,
      data: ContentFeedItemSlideToRevealDetails?,
    ): SectionContentItem.ContentFeedItemSlideToRevealCard? {
      return data?.let {
        SectionContentItem.ContentFeedItemSlideToRevealCard(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          logoUrl = ImageMapper.toImage(data.logo().fragments().imageDetails()),
          preface = data.preface(),
          title = data.title(),
          dynamicBackgroundColor = data.backgroundColor(),
          cashbackString = CashBackAmplifiedMapper.mapSlideToRevealModifier(data.cashBack()),
          action = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          activated = data.activated(),
        )
      }
    }

    // Small logo row. The subtitle may be null, while the logo is required and read without null
    // checks.
    fun smallLogo(factory: FeedItemFactory, deepLinkManager: DeepLinkManager, data: ContentFeedItemSmallLogoDetails?): SectionContentItem.ContentFeedItemSmallLogo? {
      return data?.let {
        SectionContentItem.ContentFeedItemSmallLogo(
          id = data.id(),
          analytics = data.analytics()?.map { AnalyticMapper.toAnalytic(it.fragments().analyticPropertyDetails()) },
          title = data.title(),
          subtitle = data.nullableSubtitle(),
          urlAction = UrlActionMapper.createUrlActionOrNull(deepLinkManager, data.urlAction()?.fragments()?.urlActionDetails()),
          logoUrl = ImageMapper.toImage(data.logo().fragments().imageDetails()),
        )
      }
    }
  }
}
