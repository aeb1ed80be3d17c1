/*
 * Requests one further page of a content feed section over GraphQL through the Apollo client
 * runtime, and turns the JSON reply into value objects whose fields are all final. A caller builds
 * the query from a section id, a session, a context, a page cursor, a page size and a web flag.
 * These become the Variables that are sent with QUERY_DOCUMENT, and their names also fill the
 * arguments in each ResponseField table. On a reply, parse hands the stream to Apollo, which runs
 * DataMapper, then ContentFeedSectionMapper, then ContentMapper, and ContentMapper passes the
 * content object through Fragments to the shared ContentFeedSectionContent mapper. Each value
 * class can also write its fields back through a marshaller in the same order, and it caches its
 * toString and hashCode after first use.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import dosh.schema.model.authed.type.CustomScalarType;
import dosh.schema.model.authed.type.LocationSearchInput;
import app.feed.ContentFeedSectionContent;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

/**
 * The Apollo Query for one next-page fetch. Data2 is both the raw data type and the wrapped result
 * type, so no conversion step sits between parsing and the caller. One instance carries one fixed
 * set of variables, so fetching another page needs a new instance built with the new cursor.
 */
public final class ContentFeedSectionNextPageQuery implements Query<ContentFeedSectionNextPageQuery.Data2, ContentFeedSectionNextPageQuery.Data2, ContentFeedSectionNextPageQuery.Variables> {
  /**
   * Delegates the whole read to SimpleOperationResponseParser, passing this operation so the
   * parser can call responseFieldMapper and variables. The given adapters decide how custom
   * scalars such as the section id are turned into Java values. Any IOException from reading the
   * source reaches the caller unchanged.
   */
  @Override public Response<ContentFeedSectionNextPageQuery.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Convenience form for callers that register no custom scalar adapters. It uses
   * ScalarTypeAdapters.DEFAULT, so the ID scalar is read by the library's default handling.
   */
  @Override public Response<ContentFeedSectionNextPageQuery.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Opaque identifier returned by operationId(). The runtime can send it in place of the full
   * document, so it must stay paired with the QUERY_DOCUMENT text below.
   */
  public static final String OPERATION_ID = "897ae06d47158508a9f9f8b79c03643328aff1bedf53ec88aa9f18db8ef706d2";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetContentFeedSectionNextPage($id: ID!, $session: String!, $context: ContentFeedContextInput!, $after: String!, $first: Int!, $isWeb: Boolean!) {\n"
      + "  contentFeedSection(id: $id, session: $session, context: $context) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    content(after: $after, first: $first) {\n"
      + "      __typename\n"
      + "      ... contentFeedSectionContentDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedSectionContentDetails on ContentFeedSectionContent {\n"
      + "  __typename\n"
      + "  pagination {\n"
      + "    __typename\n"
      + "    ... cursorPaginationDetails\n"
      + "  }\n"
      + "  items {\n"
      + "    __typename\n"
      + "    ... on ContentFeedItemAccountSummary {\n"
      + "      ... contentFeedItemAccountSummaryDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemActivation {\n"
      + "      ... contentFeedItemActivationDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemActivationCard {\n"
      + "      ... contentFeedItemActivationCardDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemBlank {\n"
      + "      ... contentFeedItemBlankDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemBrandInfo {\n"
      + "      ... contentFeedItemBrandInfoDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemCard {\n"
      + "      ... contentFeedItemCardDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemCardTypeInfo {\n"
      + "      ... contentFeedItemCardTypeInfo\n"
      + "    }\n"
      + "    ... on ContentFeedItemEducationCard {\n"
      + "      ... contentFeedItemEducationCard\n"
      + "    }\n"
      + "    ... on ContentFeedItemFeatured {\n"
      + "      ... contentFeedItemFeatured\n"
      + "    }\n"
      + "    ... on ContentFeedItemHTMLText {\n"
      + "      ... contentFeedItemHTMLText\n"
      + "    }\n"
      + "    ... on ContentFeedItemIconLarge {\n"
      + "      ... contentFeedItemIconLargeDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemIconTitle {\n"
      + "      ... contentFeedItemIconTitleDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemImageCard {\n"
      + "      ... contentFeedItemImageCardDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemImageCardFullWidth {\n"
      + "      ... contentFeedItemImageCardFullWidthDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemMap {\n"
      + "      ... contentFeedItemMapDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemOfferShare {\n"
      + "      ... contentFeedItemOfferShare\n"
      + "    }\n"
      + "    ... on ContentFeedItemSearchBar {\n"
      + "      ... contentFeedItemSearchBarDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemSettingsRow {\n"
      + "      ... contentFeedItemSettingsRowDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemSlideToReveal {\n"
      + "      ... contentFeedItemSlideToRevealDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemSmallLogo {\n"
      + "      ... contentFeedItemSmallLogoDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemTimeBasedOfferCard {\n"
      + "      ... contentFeedItemTimeBasedOfferCardDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemBonus {\n"
      + "      ... contentFeedItemBonusDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemFeaturedShort {\n"
      + "      ...contentFeedItemFeaturedShort\n"
      + "    }\n"
      + "    ... on ContentFeedItemVenues {\n"
      + "      ... contentFeedItemVenues\n"
      + "    }\n"
      + "    ... on ContentFeedItemWelcomeOffer {\n"
      + "      ... contentFeedItemWelcomeOfferDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemCallout {\n"
      + "      ... contentFeedItemCalloutDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemHeroOffer {\n"
      + "      ... contentFeedItemHeroOfferDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemInlineOffer {\n"
      + "      ... contentFeedItemInlineOfferDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemProductOfferActivation {\n"
      + "      ... contentFeedItemProductOfferActivationDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemHeroProductOfferActivation {\n"
      + "      ... contentFeedItemHeroProductOfferActivationDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment cursorPaginationDetails on CursorPageInfo {\n"
      + "  __typename\n"
      + "  endCursor\n"
      + "  hasNextPage\n"
      + "}\n"
      + "fragment contentFeedItemAccountSummaryDetails on ContentFeedItemAccountSummary {\n"
      + "  __typename\n"
      + "  id\n"
      + "  nullableSubtitle: subtitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  lifetimeReward {\n"
      + "    __typename\n"
      + "    title\n"
      + "    money {\n"
      + "      __typename\n"
      + "      ... moneyDetails\n"
      + "    }\n"
      + "  }\n"
      + "  currentYearReward {\n"
      + "    __typename\n"
      + "    title\n"
      + "    money {\n"
      + "      __typename\n"
      + "      ... moneyDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment urlActionDetails on URLAction {\n"
      + "  __typename\n"
      + "  analytic {\n"
      + "    __typename\n"
      + "    name\n"
      + "    properties {\n"
      + "      __typename\n"
      + "      ... analyticPropertyDetails\n"
      + "    }\n"
      + "  }\n"
      + "  url\n"
      + "}\n"
      + "fragment analyticPropertyDetails on AnalyticProperty {\n"
      + "  __typename\n"
      + "  key\n"
      + "  value\n"
      + "}\n"
      + "fragment moneyDetails on Money {\n"
      + "  __typename\n"
      + "  currency\n"
      + "  amount\n"
      + "  scaleFactor\n"
      + "  display\n"
      + "  formattingLocale\n"
      + "}\n"
      + "fragment contentFeedItemActivationDetails on ContentFeedItemActivation {\n"
      + "  __typename\n"
      + "  id\n"
      + "  activationDetails {\n"
      + "    __typename\n"
      + "    ... offerItemActivationDetails\n"
      + "  }\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  title\n"
      + "  description: descriptor\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  expiration\n"
      + "  textItems\n"
      + "}\n"
      + "fragment offerItemActivationDetails on OfferItemActivationDetail {\n"
      + "  __typename\n"
      + "  activated\n"
      + "  activationContext\n"
      + "  activationId\n"
      + "  before {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  analyticEvent {\n"
      + "    __typename\n"
      + "    ... analyticEventDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment cashBackRepresentableDetails on CashBackRepresentable {\n"
      + "  __typename\n"
      + "  ... cashBackFixedDetails\n"
      + "  ... cashBackRangeDetails\n"
      + "}\n"
      + "fragment cashBackFixedDetails on CashBackFixed {\n"
      + "  __typename\n"
      + "  ... on CashBackPercentage {\n"
      + "    ... cashBackPercentageDetails\n"
      + "  }\n"
      + "  ... on CashBackMoney {\n"
      + "    ... cashBackMoneyDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment cashBackRangeDetails on CashBackRange {\n"
      + "  __typename\n"
      + "  min {\n"
      + "    __typename\n"
      + "    ... cashBackFixedDetails\n"
      + "  }\n"
      + "  max {\n"
      + "    __typename\n"
      + "    ... cashBackFixedDetails\n"
      + "  }\n"
      + "  display\n"
      + "  label\n"
      + "}\n"
      + "fragment cashBackPercentageDetails on CashBackPercentage {\n"
      + "  __typename\n"
      + "  basisPoints\n"
      + "  display\n"
      + "  label\n"
      + "  modifier {\n"
      + "    __typename\n"
      + "    ... cashBackModifierDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment cashBackModifierDetails on CashBackModifier {\n"
      + "  __typename\n"
      + "  ... on CashBackAmplifiedTimeRange {\n"
      + "    cashBack {\n"
      + "      __typename\n"
      + "      ... cashBackFixedWithoutModifierDetails\n"
      + "    }\n"
      + "    start\n"
      + "    end\n"
      + "  }\n"
      + "  ... on CashBackAmplifiedCountdown {\n"
      + "    cashBack {\n"
      + "      __typename\n"
      + "      ... cashBackFixedWithoutModifierDetails\n"
      + "    }\n"
      + "    end\n"
      + "  }\n"
      + "  ... on CashBackAmplified {\n"
      + "    cashBack {\n"
      + "      __typename\n"
      + "      ... cashBackFixedWithoutModifierDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment cashBackFixedWithoutModifierDetails on CashBackFixed {\n"
      + "  __typename\n"
      + "  ... on CashBackPercentage {\n"
      + "    basisPoints\n"
      + "    display\n"
      + "    label\n"
      + "  }\n"
      + "  ... on CashBackMoney {\n"
      + "    amount {\n"
      + "      __typename\n"
      + "      ... moneyDetails\n"
      + "    }\n"
      + "    label\n"
      + "    display\n"
      + "  }\n"
      + "}\n"
      + "fragment cashBackMoneyDetails on CashBackMoney {\n"
      + "  __typename\n"
      + "  amount {\n"
      + "    __typename\n"
      + "    ... moneyDetails\n"
      + "  }\n"
      + "  display\n"
      + "  label\n"
      + "  modifier {\n"
      + "    __typename\n"
      + "    ... cashBackModifierDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment analyticEventDetails on AnalyticEvent {\n"
      + "  __typename\n"
      + "  name\n"
      + "  properties {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment imageDetails on Image {\n"
      + "  __typename\n"
      + "  url\n"
      + "  scalingMode\n"
      + "}\n"
      + "fragment contentFeedItemActivationCardDetails on ContentFeedItemActivationCard {\n"
      + "  __typename\n"
      + "  id\n"
      + "  activationDetails {\n"
      + "    __typename\n"
      + "    ... offerItemActivationDetails\n"
      + "  }\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  title\n"
      + "  description: descriptor\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  expiration\n"
      + "}\n"
      + "fragment contentFeedItemBlankDetails on ContentFeedItemBlank {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemBrandInfoDetails on ContentFeedItemBrandInfo {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  title\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  buttonImpressionPayload {\n"
      + "    __typename\n"
      + "    ... buttonImpressionPayloadDetails\n"
      + "  }\n"
      + "  numberOfOffers\n"
      + "  hasInstantOffer\n"
      + "  additionalInfo\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  favorited\n"
      + "  displayPreference\n"
      + "}\n"
      + "fragment buttonImpressionPayloadDetails on ButtonImpressionPayload {\n"
      + "  __typename\n"
      + "  offerId\n"
      + "  url\n"
      + "  rank\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemCardDetails on ContentFeedItemCard {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  title\n"
      + "  subtitle\n"
      + "  tertiaryTitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  isInstantOffer\n"
      + "  descriptor {\n"
      + "    __typename\n"
      + "    ... on FeedItemPill {\n"
      + "      ... feedItemPillDetails\n"
      + "    }\n"
      + "    ... on ContentFeedItemCardStringDescriptor {\n"
      + "      text\n"
      + "    }\n"
      + "  }\n"
      + "  cardImage {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  buttonImpressionPayload {\n"
      + "    __typename\n"
      + "    ... buttonImpressionPayloadDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment feedItemPillDetails on FeedItemPill {\n"
      + "  __typename\n"
      + "  text\n"
      + "  style\n"
      + "}\n"
      + "fragment contentFeedItemCardTypeInfo on ContentFeedItemCardTypeInfo {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  nullableTitle: title\n"
      + "  supportedCardTypes {\n"
      + "    __typename\n"
      + "    ... cardTypeDetails\n"
      + "  }\n"
      + "  allPossibleCardTypes {\n"
      + "    __typename\n"
      + "    ... cardTypeDetails\n"
      + "  }\n"
      + "  action {\n"
      + "    __typename\n"
      + "    ... urlActionButtonDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment cardTypeDetails on CardType {\n"
      + "  __typename\n"
      + "  name\n"
      + "  icon {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment urlActionButtonDetails on URLActionButton {\n"
      + "  __typename\n"
      + "  title\n"
      + "  action {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemEducationCard on ContentFeedItemEducationCard {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  dismissable\n"
      + "  nullableTitle: title\n"
      + "  requiredDescription: description\n"
      + "  button {\n"
      + "    __typename\n"
      + "    ... urlActionButtonDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemFeatured on ContentFeedItemFeatured {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  nullableTitle: title\n"
      + "  nullableSubtitle: subtitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  nullableIcon: icon {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  background {\n"
      + "    __typename\n"
      + "    ... contentFeedItemFeaturedBackground\n"
      + "  }\n"
      + "  details {\n"
      + "    __typename\n"
      + "    ... contentFeedItemFeaturedDetails\n"
      + "  }\n"
      + "  pill {\n"
      + "    __typename\n"
      + "    ... contentFeedItemOverlayPillDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemFeaturedBackground on ContentFeedItemFeaturedBackground {\n"
      + "  __typename\n"
      + "  ... on Image {\n"
      + "    ...imageDetails\n"
      + "  }\n"
      + "  ... on FeaturedContentVideo {\n"
      + "    playlist\n"
      + "    thumbnail {\n"
      + "      __typename\n"
      + "      ...imageDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemFeaturedDetails on ContentFeedItemFeaturedDetails {\n"
      + "  __typename\n"
      + "  ... on ContentFeedItemFeaturedCallout {\n"
      + "    button {\n"
      + "      __typename\n"
      + "      ...urlActionButtonDetails\n"
      + "    }\n"
      + "    subtitle\n"
      + "  }\n"
      + "  ... on ContentFeedItemFeaturedCashBack {\n"
      + "    activationDetails {\n"
      + "      __typename\n"
      + "      ... offerItemActivationDetails\n"
      + "    }\n"
      + "    cashBack {\n"
      + "      __typename\n"
      + "      ...cashBackRepresentableDetails\n"
      + "    }\n"
      + "    cashBackPreface\n"
      + "    expiration\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemOverlayPillDetails on ContentFeedItemOverlayPill {\n"
      + "  __typename\n"
      + "  icon {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  title\n"
      + "}\n"
      + "fragment contentFeedItemHTMLText on ContentFeedItemHTMLText {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  html\n"
      + "}\n"
      + "fragment contentFeedItemIconLargeDetails on ContentFeedItemIconLarge {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  nullableTitle: title\n"
      + "  nullableSubtitle: subtitle\n"
      + "  icon {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemIconTitleDetails on ContentFeedItemIconTitle {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  title\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  icon {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemImageCardDetails on ContentFeedItemImageCard {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  cardImage {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  cardText {\n"
      + "    __typename\n"
      + "    text\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemImageCardFullWidthDetails on ContentFeedItemImageCardFullWidth {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  cardImage {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  aspectRatio {\n"
      + "    __typename\n"
      + "    height\n"
      + "    width\n"
      + "  }\n"
      + "  variations @include(if: $isWeb) {\n"
      + "    __typename\n"
      + "    desktop {\n"
      + "      __typename\n"
      + "      ... fullWidthAssetDetails\n"
      + "    }\n"
      + "    tablet {\n"
      + "      __typename\n"
      + "      ... fullWidthAssetDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment fullWidthAssetDetails on ContentFeedItemImageCardFullWidthAsset {\n"
      + "  __typename\n"
      + "  cardImage {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  aspectRatio {\n"
      + "    __typename\n"
      + "    height\n"
      + "    width\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemMapDetails on ContentFeedItemMap {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  venues {\n"
      + "    __typename\n"
      + "    items {\n"
      + "      __typename\n"
      + "      ... venueMapDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment venueMapDetails on Venue {\n"
      + "  __typename\n"
      + "  id\n"
      + "  brand {\n"
      + "    __typename\n"
      + "    ... coreBrandDetails\n"
      + "  }\n"
      + "  distance {\n"
      + "    __typename\n"
      + "    ... distanceDetails\n"
      + "  }\n"
      + "  location {\n"
      + "    __typename\n"
      + "    geoPoint {\n"
      + "      __typename\n"
      + "      lat\n"
      + "      lng\n"
      + "    }\n"
      + "  }\n"
      + "  offer {\n"
      + "    __typename\n"
      + "    ... brandOfferNearbyDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment coreBrandDetails on Brand {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment distanceDetails on Distance {\n"
      + "  __typename\n"
      + "  formatted\n"
      + "}\n"
      + "fragment brandOfferNearbyDetails on BrandOfferNearby {\n"
      + "  __typename\n"
      + "  id\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemOfferShare on ContentFeedItemOfferShare {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  shareText\n"
      + "  buttonTitle\n"
      + "  offerLogo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  offerId\n"
      + "  offerName\n"
      + "}\n"
      + "fragment contentFeedItemSearchBarDetails on ContentFeedItemSearchBar {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  feedPlaceholder\n"
      + "  feedValueTitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemSettingsRowDetails on ContentFeedItemSettingsRow {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  title\n"
      + "  nullableSubtitle: subtitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemSlideToRevealDetails on ContentFeedItemSlideToReveal {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  preface\n"
      + "  title\n"
      + "  backgroundColor\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackFixedDetails\n"
      + "  }\n"
      + "  activated\n"
      + "}\n"
      + "fragment contentFeedItemSmallLogoDetails on ContentFeedItemSmallLogo {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  title\n"
      + "  nullableSubtitle: subtitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemTimeBasedOfferCardDetails on ContentFeedItemTimeBasedOfferCard {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  title\n"
      + "  formattedSubtitle {\n"
      + "    __typename\n"
      + "    plainText\n"
      + "    htmlText\n"
      + "    markdownText\n"
      + "  }\n"
      + "  tertiaryTitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  isInstantOffer\n"
      + "  cardImage {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackFixedDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemBonusDetails on ContentFeedItemBonus {\n"
      + "  __typename\n"
      + "  id\n"
      + "  bonus {\n"
      + "    __typename\n"
      + "    ... on ContentFeedItemBonusShare {\n"
      + "      metadata {\n"
      + "        __typename\n"
      + "        ... contentFeedItemBonusMetadataDetails\n"
      + "      }\n"
      + "    }\n"
      + "    ... on ContentFeedItemBonusTransact {\n"
      + "      metadata {\n"
      + "        __typename\n"
      + "        ... contentFeedItemBonusMetadataDetails\n"
      + "      }\n"
      + "    }\n"
      + "    ... on ContentFeedItemBonusStart {\n"
      + "      metadata {\n"
      + "        __typename\n"
      + "        ... contentFeedItemBonusMetadataDetails\n"
      + "      }\n"
      + "      metadataAfterActivation {\n"
      + "        __typename\n"
      + "        ... contentFeedItemBonusMetadataDetails\n"
      + "      }\n"
      + "      nextBonusMetadataAfterActivation {\n"
      + "        __typename\n"
      + "        ... contentFeedItemBonusMetadataDetails\n"
      + "      }\n"
      + "    }\n"
      + "    ... on ContentFeedItemBonusReward {\n"
      + "      metadata {\n"
      + "        __typename\n"
      + "        ... contentFeedItemBonusMetadataDetails\n"
      + "      }\n"
      + "      cashBack {\n"
      + "        __typename\n"
      + "        ... cashBackMoneyDetails\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemBonusMetadataDetails on ContentFeedItemBonusMetadata {\n"
      + "  __typename\n"
      + "  state\n"
      + "  title\n"
      + "  subtitle\n"
      + "  alert {\n"
      + "    __typename\n"
      + "    title\n"
      + "    body {\n"
      + "      __typename\n"
      + "      plainText\n"
      + "      htmlText\n"
      + "      markdownText\n"
      + "    }\n"
      + "    actionButton {\n"
      + "      __typename\n"
      + "      ... urlActionButtonDetails\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemFeaturedShort on ContentFeedItemFeaturedShort {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ...analyticPropertyDetails\n"
      + "  }\n"
      + "  nullableTitle: title\n"
      + "  nullableSubtitle: subtitle\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "  nullableIcon: icon {\n"
      + "    __typename\n"
      + "    ...imageDetails\n"
      + "  }\n"
      + "  background {\n"
      + "    __typename\n"
      + "    ...contentFeedItemFeaturedBackground\n"
      + "  }\n"
      + "  details {\n"
      + "    __typename\n"
      + "    ...contentFeedItemFeaturedDetails\n"
      + "  }\n"
      + "  iconActionButton {\n"
      + "    __typename\n"
      + "    ... iconActionButtonDetails\n"
      + "  }\n"
      + "  pill {\n"
      + "    __typename\n"
      + "    ... contentFeedItemOverlayPillDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment iconActionButtonDetails on IconActionButton {\n"
      + "  __typename\n"
      + "  title\n"
      + "  icon {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  action {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemVenues on ContentFeedItemVenues {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  items: venues {\n"
      + "    __typename\n"
      + "    ... venueDetails\n"
      + "  }\n"
      + "  loadMoreTitle\n"
      + "  showSupportedCardTypes\n"
      + "  showVenuesOnMap {\n"
      + "    __typename\n"
      + "    title\n"
      + "    mapPinItemName\n"
      + "  }\n"
      + "  offerId\n"
      + "  offerName\n"
      + "}\n"
      + "fragment venueDetails on Venue {\n"
      + "  __typename\n"
      + "  id\n"
      + "  location {\n"
      + "    __typename\n"
      + "    address {\n"
      + "      __typename\n"
      + "      displayableAddress\n"
      + "    }\n"
      + "    geoPoint {\n"
      + "      __typename\n"
      + "      lat\n"
      + "      lng\n"
      + "    }\n"
      + "  }\n"
      + "  phone {\n"
      + "    __typename\n"
      + "    ... phoneDetails\n"
      + "  }\n"
      + "  hours {\n"
      + "    __typename\n"
      + "    ... hoursOfOperationDetails\n"
      + "  }\n"
      + "  offer {\n"
      + "    __typename\n"
      + "    ... brandOfferNearbyDetails\n"
      + "  }\n"
      + "  supportedCardTypes {\n"
      + "    __typename\n"
      + "    ... cardTypeDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment phoneDetails on Phone {\n"
      + "  __typename\n"
      + "  countryCode\n"
      + "  phoneNumber\n"
      + "  displayablePhoneNumber\n"
      + "}\n"
      + "fragment hoursOfOperationDetails on DailyHours {\n"
      + "  __typename\n"
      + "  dayOfTheWeek\n"
      + "  displayableDayOfTheWeek\n"
      + "  hours\n"
      + "}\n"
      + "fragment contentFeedItemWelcomeOfferDetails on ContentFeedItemWelcomeOffer {\n"
      + "  __typename\n"
      + "  id\n"
      + "  offers {\n"
      + "    __typename\n"
      + "    id\n"
      + "    title\n"
      + "    analytics {\n"
      + "      __typename\n"
      + "      ... analyticPropertyDetails\n"
      + "    }\n"
      + "    logo {\n"
      + "      __typename\n"
      + "      ... imageDetails\n"
      + "    }\n"
      + "    cashBack {\n"
      + "      __typename\n"
      + "      ... cashBackPercentageDetails\n"
      + "    }\n"
      + "    urlAction {\n"
      + "      __typename\n"
      + "      ...urlActionDetails\n"
      + "    }\n"
      + "  }\n"
      + "  button {\n"
      + "    __typename\n"
      + "    ... urlActionButtonDetails\n"
      + "  }\n"
      + "  subtext {\n"
      + "    __typename\n"
      + "    ... formattedTextDetails\n"
      + "  }\n"
      + "  selectedOfferBrandId\n"
      + "}\n"
      + "fragment formattedTextDetails on FormattedString {\n"
      + "  __typename\n"
      + "  plainText\n"
      + "  htmlText\n"
      + "  markdownText\n"
      + "}\n"
      + "fragment contentFeedItemCalloutDetails on ContentFeedItemCallout {\n"
      + "  __typename\n"
      + "  id\n"
      + "  dynamicBackgroundColor: backgroundColor {\n"
      + "    __typename\n"
      + "    ... dynamicColorDetails\n"
      + "  }\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  body {\n"
      + "    __typename\n"
      + "    ... formattedTextDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ... urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment dynamicColorDetails on DynamicColor {\n"
      + "  __typename\n"
      + "  ... on HexColorType {\n"
      + "    hexColor\n"
      + "    alpha\n"
      + "  }\n"
      + "  ... on ThemeColorType {\n"
      + "    themeColor\n"
      + "    alpha\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemHeroOfferDetails on ContentFeedItemHeroOffer {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  nullableTitle: title\n"
      + "  description\n"
      + "  tertiaryTitle\n"
      + "  titleIconBase64 {\n"
      + "    __typename\n"
      + "    ... base64ImageDetails\n"
      + "  }\n"
      + "  actionButton {\n"
      + "    __typename\n"
      + "    ... iconActionButtonDetails\n"
      + "  }\n"
      + "  nullableOffer: offer {\n"
      + "    __typename\n"
      + "    ... offerRepresentableDetails\n"
      + "  }\n"
      + "  offerRules {\n"
      + "    __typename\n"
      + "    activatable\n"
      + "    description\n"
      + "    icon {\n"
      + "      __typename\n"
      + "      ...base64ImageDetails\n"
      + "    }\n"
      + "    title\n"
      + "  }\n"
      + "}\n"
      + "fragment base64ImageDetails on Base64Image {\n"
      + "  __typename\n"
      + "  base64\n"
      + "  scaleFactor\n"
      + "  tintColor {\n"
      + "    __typename\n"
      + "    ... dynamicColorDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment offerRepresentableDetails on OfferRepresentable {\n"
      + "  __typename\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  metadata {\n"
      + "    __typename\n"
      + "    ... on OfferRepresentableButtonOfferMetadata {\n"
      + "      ... offerRepresentableButtonOfferMetadataDetails\n"
      + "    }\n"
      + "  }\n"
      + "  expiration\n"
      + "  activationDetails {\n"
      + "    __typename\n"
      + "    ... offerItemActivationDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment offerRepresentableButtonOfferMetadataDetails on OfferRepresentableButtonOfferMetadata {\n"
      + "  __typename\n"
      + "  buttonImpressionPayload {\n"
      + "    __typename\n"
      + "    ... buttonImpressionPayloadDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemInlineOfferDetails on ContentFeedItemInlineOffer {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  title\n"
      + "  description\n"
      + "  moreInfo {\n"
      + "    __typename\n"
      + "    ... offerMoreInfoDetails\n"
      + "  }\n"
      + "  actionButton {\n"
      + "    __typename\n"
      + "    ... iconActionButtonDetails\n"
      + "  }\n"
      + "  offer {\n"
      + "    __typename\n"
      + "    ... offerRepresentableDetails\n"
      + "  }\n"
      + "  instant\n"
      + "}\n"
      + "fragment offerMoreInfoDetails on OfferMoreInfo {\n"
      + "  __typename\n"
      + "  title\n"
      + "  html\n"
      + "  analyticEvent {\n"
      + "    __typename\n"
      + "    ... analyticEventDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemProductOfferActivationDetails on ContentFeedItemProductOfferActivation {\n"
      + "  __typename\n"
      + "  id\n"
      + "  activationDetails {\n"
      + "    __typename\n"
      + "    ... offerItemActivationDetails\n"
      + "  }\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ... imageDetails\n"
      + "  }\n"
      + "  title\n"
      + "  subtitle\n"
      + "  cashBack {\n"
      + "    __typename\n"
      + "    ... cashBackRepresentableDetails\n"
      + "  }\n"
      + "  urlAction {\n"
      + "    __typename\n"
      + "    ...urlActionDetails\n"
      + "  }\n"
      + "}\n"
      + "fragment contentFeedItemHeroProductOfferActivationDetails on ContentFeedItemHeroProductOfferActivation {\n"
      + "  __typename\n"
      + "  id\n"
      + "  analytics {\n"
      + "    __typename\n"
      + "    ... analyticPropertyDetails\n"
      + "  }\n"
      + "  description\n"
      + "}");

  /**
   * A single constant whose name matches the operation name written in QUERY_DOCUMENT. name()
   * returns this one instance on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetContentFeedSectionNextPage";
    }
  };

  /**
   * Set once in the constructor and never replaced, so the query and its variables stay fixed for
   * the life of the instance.
   */
  private final Variables variables;

  /**
   * Only the four reference arguments can be null, so only they are checked. first and isWeb are
   * primitives and are accepted as they are, including zero or a negative first. For example,
   * passing a cursor taken from the last page's endCursor, first 20 and isWeb false asks for the
   * next 20 items without image-card variations.
   */
  public ContentFeedSectionNextPageQuery(String id, String session,
      LocationSearchInput context, String after, int first, boolean isWeb) {
    // Each check fails fast with its message before any Variables object exists, so the Variables
    // constructor can rely on non-null references. The marshaller's call to context.marshaller()
    // in particular depends on this.
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(session, "session == null");
    Utils.checkNotNull(context, "context == null");
    Utils.checkNotNull(after, "after == null");
    // Creating Variables last means a query is never left half built: either every check passed or
    // the constructor threw.
    variables = new Variables(id, session, context, after, first, isWeb);
  }

  /**
   * Returns the fixed OPERATION_ID, the same for every instance whatever its variables.
   */
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Returns the shared minified document; the variables travel separately through variables().
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data and wrapped result are both Data2, so the parsed object is handed back unchanged.
   */
  @Override
  public Data2 wrapData(Data2 data) {
    return data;
  }

  /**
   * Returns the same Variables instance on every call; its valueMap view cannot be modified by
   * callers.
   */
  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper on each call, which in turn creates its own chain of child mappers, so no
   * mapper is shared between parses.
   */
  @Override
  public ResponseFieldMapper<Data2> responseFieldMapper() {
    return new Data2.DataMapper();
  }

  /**
   * Returns the shared OPERATION_NAME constant.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the six values that are sent with the request. They are kept twice: once in typed
   * fields, which the marshaller writes, and once in valueMap, which the runtime uses to resolve
   * the variable references inside the ResponseField argument maps.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap so that iteration follows insertion order: id, session, context, after,
     * first, isWeb. This is the same order the marshaller writes. It is filled only in the
     * constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The typed fields below keep the constructor arguments as given; the marshaller reads these
     * fields rather than valueMap.
     */
    private final String id;

    private final String session;

    /**
     * The context input object. Its own marshaller supplies the nested fields when the variables
     * are written.
     */
    private final LocationSearchInput context;

    /**
     * Page cursor, sent as a plain string and named as the after argument of content in
     * ContentFeedSection.RESPONSE_FIELDS.
     */
    private final String after;

    /**
     * Page size, sent as the first argument of content. It is not range-checked anywhere in this
     * class.
     */
    private final int first;

    private final boolean isWeb;

    /**
     * Package-private and unchecked. It relies on the query constructor having rejected null
     * references before it is called.
     */
    Variables(String id, String session, LocationSearchInput context,
        String after, int first, boolean isWeb) {
      this.id = id;
      this.session = session;
      this.context = context;
      this.after = after;
      this.first = first;
      this.isWeb = isWeb;
      // The map keys match the $-names in QUERY_DOCUMENT and the variableName entries in the
      // RESPONSE_FIELDS tables. Renaming one without the others would leave an argument
      // unresolved.
      valueMap.put("id", id);
      valueMap.put("session", session);
      valueMap.put("context", context);
      valueMap.put("after", after);
      // first and isWeb are autoboxed to Integer and Boolean here, because the map holds Objects.
      valueMap.put("first", first);
      valueMap.put("isWeb", isWeb);
    }

    /**
     * Wraps the map in a read-only view on each call. Callers see the values but cannot add,
     * remove or replace entries.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order as valueMap. Each call returns a new marshaller that
     * closes over this instance's fields.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is written through the custom ID scalar, so whichever adapter is registered for
          // that type decides its wire form. session and after are written as plain strings.
          writer.writeCustom("id", CustomScalarType.ID, id);
          writer.writeString("session", session);
          // context is written as a nested object by its own marshaller; the non-null check in the
          // query constructor is what makes this call safe to make.
          writer.writeObject("context", context.marshaller());
          writer.writeString("after", after);
          // first and isWeb are written as plain values with no conversion.
          writer.writeInt("first", first);
          writer.writeBoolean("isWeb", isWeb);
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds only the contentFeedSection field, which may be null.
   */
  public static class Data2 implements Operation.Data {
    /**
     * The argument maps name variables instead of holding values, so the reader looks up id,
     * session and context in valueMap at parse time. The true flag marks the field optional: a
     * reply with a null section maps to a Data2 holding null rather than failing. The empty list
     * means no condition skips this field.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forObject("contentFeedSection", "contentFeedSection", new UnmodifiableMapBuilder(3)
        .put("id", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "id")
        .build())
        .put("session", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "session")
        .build())
        .put("context", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "context")
        .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns no section; every method below handles that case.
     */
    final ContentFeedSection contentFeedSection;

    /**
     * Lazily filled caches. The fields are volatile so a value one thread writes is seen by
     * others. If two threads race, both compute the same value, because the object never changes
     * after construction.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * Needed because 0 is a valid hash. Without the flag, a hash that really is 0 would be
     * recomputed on every call.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Accepts null, unlike the nested classes, matching the optional flag in RESPONSE_FIELDS.
     */
    public Data2(ContentFeedSection contentFeedSection) {
      this.contentFeedSection = contentFeedSection;
    }

    public ContentFeedSection getContentFeedSection() {
      return contentFeedSection;
    }

    /**
     * Writes the single field back. A missing section is written as null instead of calling a
     * marshaller on it.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(RESPONSE_FIELDS[0], contentFeedSection != null ? contentFeedSection.marshaller() : null);
        }
      };
    }

    /**
     * Built on first call and then reused. The text is labelled Data, which differs from the class
     * name.
     */
    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "contentFeedSection=" + contentFeedSection
          + "}";
      }
      return toStringCache;
    }

    /**
     * Null-safe comparison of the one field. Two roots that both lack a section are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data2) {
        Data2 that = (Data2) o;
        return ((this.contentFeedSection == null) ? (that.contentFeedSection == null) : this.contentFeedSection.equals(that.contentFeedSection));
      }
      return false;
    }

    /**
     * Uses the same multiply-then-xor pattern as the nested classes. For a null section the result
     * is 1 * 1000003 ^ 0 = 1000003.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (contentFeedSection == null) ? 0 : contentFeedSection.hashCode();
        // The cache is written before the flag. Because both are volatile, a thread that sees
        // hashCodeComputed true also sees the finished hashCodeCache.
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Entry point of the parse chain that responseFieldMapper hands to the runtime.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data2> {
      /**
       * Created once per DataMapper and reused for the section it reads.
       */
      final ContentFeedSection.ContentFeedSectionMapper contentFeedSectionFieldMapper = new ContentFeedSection.ContentFeedSectionMapper();

      @Override
      public Data2 map(ResponseReader reader) {
        // The runtime calls the ObjectReader only when the field holds an object. A null field
        // yields null here, which the Data2 constructor accepts.
        final ContentFeedSection contentFeedSection = reader.readObject(Data2.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ContentFeedSection>() {
          @Override
          public ContentFeedSection read(ResponseReader reader) {
            return contentFeedSectionFieldMapper.map(reader);
          }
        });
        return new Data2(contentFeedSection);
      }
    }
  }

  /**
   * The section object, with its type name, its id and one page of content. All three are
   * required, so a reply lacking any of them fails mapping.
   */
  public static class ContentFeedSection {
    /**
     * Index order here is the contract for the mapper and marshaller below: 0 is __typename, 1 is
     * the id read through the custom ID scalar, and 2 is content. The after and first arguments of
     * content are resolved from valueMap by name. Both __typename and id are marked non-optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forObject("content", "content", new UnmodifiableMapBuilder(2)
        .put("after", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "after")
        .build())
        .put("first", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "first")
        .build())
        .build(), false, Collections.emptyList())
    };

    final String __typename;

    final String id;

    /**
     * One page of the section's content, as selected by the after and first variables.
     */
    final Content2 content;

    /**
     * Same lazy-cache scheme as Data2; this object also never changes after construction.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Every argument is checked, so a reply missing __typename, id or content makes the mapper
     * throw instead of building a partial section.
     */
    public ContentFeedSection(String __typename, String id,
        Content2 content) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.content = Utils.checkNotNull(content, "content == null");
    }

    /**
     * Only content has a getter. __typename and id are read through package access.
     */
    public Content2 getContent() {
      return this.content;
    }

    /**
     * Writes the three fields in the same index order the mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField. The table entry at
          // index 1 is built by forCustomType, which gives that type.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
          // content is guaranteed non-null by the constructor, so its marshaller is called
          // directly.
          writer.writeObject(RESPONSE_FIELDS[2], content.marshaller());
        }
      };
    }

    /**
     * Built once and cached; it includes the nested content's own cached text.
     */
    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "ContentFeedSection{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "content=" + content
          + "}";
      }
      return toStringCache;
    }

    /**
     * No null checks are needed here because the constructor rejects null for every field.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedSection) {
        ContentFeedSection that = (ContentFeedSection) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.content.equals(that.content);
      }
      return false;
    }

    /**
     * Mixes the three field hashes in order, with int overflow wrapping silently. The steps are h
     * = 1, then h = 1000003 xor the type-name hash, then that value times 1000003 xor the id hash,
     * and so on for content.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Reads one section. It holds its own content mapper, which it reuses for each section it
     * maps.
     */
    public static final class ContentFeedSectionMapper implements ResponseFieldMapper<ContentFeedSection> {
      final Content2.ContentMapper contentFieldMapper = new Content2.ContentMapper();

      @Override
      public ContentFeedSection map(ResponseReader reader) {
        // The reads follow the RESPONSE_FIELDS indexes. The id is read through the custom ID
        // scalar adapter chosen at parse time.
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        // Content is read through the nested mapper. A null content here then reaches the
        // constructor, which throws.
        final Content2 content = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<Content2>() {
          @Override
          public Content2 read(ResponseReader reader) {
            return contentFieldMapper.map(reader);
          }
        });
        return new ContentFeedSection(__typename, id, content);
      }
    }
  }

  /**
   * The content object of a section. It keeps its type name, plus the fragment data that holds
   * pagination and items.
   */
  public static class Content2 {
    /**
     * Entry 0 is the type name. Entry 1 is not a real reply key: it is a fragment marker that
     * applies the contentFeedSectionContentDetails fragment when the object's type is
     * ContentFeedSectionContent, reading the fragment's fields from the same JSON object.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))
    };

    final String __typename;

    /**
     * Wrapper for the fragment data; never null after construction.
     */
    final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both fields are required; mapping throws if either is absent.
     */
    public Content2(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then lets the fragment write its own fields into the same writer.
     * The fragment's fields therefore land beside __typename in one object, not in a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Built once and cached; labelled Content rather than with the class name.
     */
    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Content{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    /**
     * Compares the type name and the fragment wrapper. Both are non-null by construction.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Content2) {
        Content2 that = (Content2) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same two-step mixing as ContentFeedSection, over __typename and fragments.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Reads one content object. The fragment mapper is created once and reused for each object it
     * reads.
     */
    public static final class ContentMapper implements ResponseFieldMapper<Content2> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Content2 map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // readConditional passes the object's type name to the callback as conditionalType.
        // FragmentsMapper then reads the fragment fields from the same reader.
        final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Content2(__typename, fragments);
      }
    }

    /**
     * Groups the fragment data for a content object. Here it is only the shared
     * ContentFeedSectionContent value, which holds pagination and the list of feed items.
     */
    public static class Fragments {
      final ContentFeedSectionContent contentFeedSectionContentDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      /**
       * Requires the fragment value, so a content object is never built without pagination and
       * items.
       */
      public Fragments(ContentFeedSectionContent contentFeedSectionContentDetails) {
        this.contentFeedSectionContentDetails = Utils.checkNotNull(contentFeedSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentFeedSectionContentDetails() {
        return this.contentFeedSectionContentDetails;
      }

      /**
       * Delegates to the fragment's own marshaller, writing into the caller's writer so its fields
       * sit beside the enclosing __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field into a local before the check and the call, so both act on the same
            // reference.
            final ContentFeedSectionContent $contentFeedSectionContentDetails = contentFeedSectionContentDetails;
            if ($contentFeedSectionContentDetails != null) {
              $contentFeedSectionContentDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      /**
       * Built once and cached.
       */
      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "contentFeedSectionContentDetails=" + contentFeedSectionContentDetails
            + "}";
        }
        return toStringCache;
      }

      /**
       * Equality rests on the fragment value's own equals, since it is the only field.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.contentFeedSectionContentDetails.equals(that.contentFeedSectionContentDetails);
        }
        return false;
      }

      /**
       * One mixing step over the fragment value's hash.
       */
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedSectionContentDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      /**
       * Builds Fragments from the same reader that Content2 is using, with one reused
       * ContentFeedSectionContent mapper.
       */
      public static final class FragmentsMapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        /**
         * conditionalType is not consulted. The ContentFeedSectionContent mapper reads its fields
         * whatever type name came back.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          ContentFeedSectionContent contentFeedSectionContentDetails = contentFeedSectionContentDetailsFieldMapper.map(reader);
          // A null result from the fragment mapper fails here with a clear message, before the
          // Fragments constructor repeats the same check.
          return new Fragments(Utils.checkNotNull(contentFeedSectionContentDetails, "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }
}
