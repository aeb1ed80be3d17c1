/*
 * Defines one GraphQL query that fetches a content feed screen together with the top-level
 * offersLocked flag, and turns the server's JSON reply into immutable value objects. A caller
 * builds the query from its variables. The client reads QUERY_DOCUMENT, OPERATION_ID and the
 * marshalled Variables from it, then passes the reply bytes to parse, which drives Data.Mapper.
 * Data.Mapper reads offersLocked and the contentFeedScreen object, ContentFeedScreen.Mapper reads
 * its __typename and conditional fragment, and Fragments.Mapper hands the fragment to
 * ContentFeedScreenData's own mapper. Each value class builds its string form and hash code lazily
 * and caches them, which relies on every field being final.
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
import dosh.schema.model.authed.type.TargetIdType;
import app.feed.ContentFeedScreenData;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Input;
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
 * The first two type arguments are both Data, so the raw result and the wrapped result share one
 * type and wrapData needs no conversion. The third argument ties the query to its nested Variables
 * class.
 */
public final class GetContentFeedScreenQuery implements Query<GetContentFeedScreenQuery.Data, GetContentFeedScreenQuery.Data, GetContentFeedScreenQuery.Variables> {
  /**
   * Hands the reply, this operation and the scalar adapters to SimpleOperationResponseParser,
   * which reads the JSON and builds the result through responseFieldMapper(). The adapters decide
   * how custom scalar values in the reply become Java values. An IOException from reading the
   * source is not caught here and reaches the caller.
   */
  @Override public Response<GetContentFeedScreenQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so callers that rely on their own adapters for custom scalars
   * must call the two-argument form instead.
   */
  @Override public Response<GetContentFeedScreenQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetContentFeedScreen($id: ID!, $idType: ContentFeedScreenIdType!, $session: String, $context: ContentFeedContextInput!, $isWeb: Boolean!) {\n" +
          "  offersLocked\n" +
          "  contentFeedScreen(id: $id, idType: $idType, session: $session, context: $context) {\n" +
          "    __typename\n" +
          "    ...contentFeedScreenDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedScreenDetails on ContentFeedScreen {\n" +
          "  __typename\n" +
          "  header {\n" +
          "    __typename\n" +
          "    title\n" +
          "    ... on ContentFeedScreenHeaderBasic {\n" +
          "      title\n" +
          "    }\n" +
          "    ... on ContentFeedScreenHeaderBanner {\n" +
          "      image {\n" +
          "        __typename\n" +
          "        ...imageDetails\n" +
          "      }\n" +
          "      title\n" +
          "      detail\n" +
          "    }\n" +
          "    ... on ContentFeedScreenHeaderLogo {\n" +
          "      hero {\n" +
          "        __typename\n" +
          "        ...imageDetails\n" +
          "      }\n" +
          "      logo {\n" +
          "        __typename\n" +
          "        ...imageDetails\n" +
          "      }\n" +
          "      title\n" +
          "      subtitle\n" +
          "      favoritedBrand {\n" +
          "        __typename\n" +
          "        brandId\n" +
          "        brandName\n" +
          "        favorited\n" +
          "      }\n" +
          "    }\n" +
          "    ... on ContentFeedScreenHeaderTitleView {\n" +
          "      rightItem {\n" +
          "        __typename\n" +
          "        ... on NavBarItemIcon {\n" +
          "          accessibilityTitle\n" +
          "          action {\n" +
          "            __typename\n" +
          "            ...urlActionDetails\n" +
          "          }\n" +
          "          badge\n" +
          "          icon {\n" +
          "            __typename\n" +
          "            ...base64ImageDetails\n" +
          "          }\n" +
          "        }\n" +
          "        ... on NavBarItemText {\n" +
          "          action {\n" +
          "            __typename\n" +
          "            ...urlActionDetails\n" +
          "          }\n" +
          "          badge\n" +
          "          title\n" +
          "        }\n" +
          "      }\n" +
          "      title\n" +
          "      titleView {\n" +
          "        __typename\n" +
          "        ... on NavBarTitleViewTitle {\n" +
          "          useProgramNameForTitle\n" +
          "          dynamicTitle\n" +
          "        }\n" +
          "        ... on NavBarTitleViewSubtitle {\n" +
          "          title\n" +
          "          useProgramNameForSubtitle\n" +
          "          dynamicSubtitle\n" +
          "          subtitleRightIcon {\n" +
          "            __typename\n" +
          "            ...base64ImageDetails\n" +
          "          }\n" +
          "          subtitleAction {\n" +
          "            __typename\n" +
          "            ...urlActionDetails\n" +
          "          }\n" +
          "        }\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "  feed {\n" +
          "    __typename\n" +
          "    id\n" +
          "    session\n" +
          "    context {\n" +
          "      __typename\n" +
          "      ...contentFeedContextDetails\n" +
          "    }\n" +
          "    inlineHeader {\n" +
          "      __typename\n" +
          "      ... contentFeedInlineHeaderDetails\n" +
          "    }\n" +
          "    sectionsResponse {\n" +
          "      __typename\n" +
          "      ... contentFeedSectionsResponseDetails\n" +
          "    }\n" +
          "    floatingActionCard {\n" +
          "      __typename\n" +
          "      ...actionCardDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedContextDetails on ContentFeedContext {\n" +
          "  __typename\n" +
          "  searchText\n" +
          "  searchCoordinate {\n" +
          "    __typename\n" +
          "    lat\n" +
          "    lng\n" +
          "  }\n" +
          "  searchLocationName\n" +
          "  segmentId\n" +
          "  showByOptions {\n" +
          "    __typename\n" +
          "    id\n" +
          "    options\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedInlineHeaderDetails on ContentFeedInlineHeader {\n" +
          "  __typename\n" +
          "  sticky {\n" +
          "    __typename\n" +
          "    ... on ContentFeedItemSearchBar {\n" +
          "      ... contentFeedItemSearchBarDetails\n" +
          "    }\n" +
          "    ... on ContentFeedInlineHeaderSegmentBar {\n" +
          "      segments {\n" +
          "        __typename\n" +
          "        id\n" +
          "        title\n" +
          "      }\n" +
          "    }\n" +
          "    ... on ContentFeedInlineHeaderFilterBar {\n" +
          "      title\n" +
          "      showByOptions {\n" +
          "        __typename\n" +
          "        id\n" +
          "        title\n" +
          "        type\n" +
          "        options {\n" +
          "          __typename\n" +
          "          ... contentFeedItemFilterBarSelectorOptionDetails\n" +
          "        }\n" +
          "      }\n" +
          "      selectedOptions {\n" +
          "        __typename\n" +
          "        ... contentFeedItemFilterBarSelectorOptionDetails\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemSearchBarDetails on ContentFeedItemSearchBar {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  feedPlaceholder\n" +
          "  feedValueTitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment analyticPropertyDetails on AnalyticProperty {\n" +
          "  __typename\n" +
          "  key\n" +
          "  value\n" +
          "}\n" +
          "fragment urlActionDetails on URLAction {\n" +
          "  __typename\n" +
          "  analytic {\n" +
          "    __typename\n" +
          "    name\n" +
          "    properties {\n" +
          "      __typename\n" +
          "      ... analyticPropertyDetails\n" +
          "    }\n" +
          "  }\n" +
          "  url\n" +
          "}\n" +
          "fragment contentFeedItemFilterBarSelectorOptionDetails on ContentFeedItemFilterBarSelectorOption {\n" +
          "  __typename\n" +
          "  id\n" +
          "  selectorId\n" +
          "  title\n" +
          "  isSelected\n" +
          "}\n" +
          "fragment contentFeedSectionsResponseDetails on ContentFeedSectionsResponse {\n" +
          "  __typename\n" +
          "  ... on ContentFeedSections {\n" +
          "    ... contentFeedSectionsDetails\n" +
          "  }\n" +
          "  ... on ContentFeedSectionsEmpty {\n" +
          "    title\n" +
          "    description\n" +
          "    button {\n" +
          "      __typename\n" +
          "      ... urlActionButtonDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedSectionsDetails on ContentFeedSections {\n" +
          "  __typename\n" +
          "  pagination {\n" +
          "    __typename\n" +
          "    ... cursorPaginationDetails\n" +
          "  }\n" +
          "  sections {\n" +
          "    __typename\n" +
          "    ... contentFeedSectionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment cursorPaginationDetails on CursorPageInfo {\n" +
          "  __typename\n" +
          "  endCursor\n" +
          "  hasNextPage\n" +
          "}\n" +
          "fragment contentFeedSectionDetails on ContentFeedSection {\n" +
          "  __typename\n" +
          "  id\n" +
          "  layout {\n" +
          "    __typename\n" +
          "    ... on ContentFeedSectionLayoutBasic {\n" +
          "      ... contentFeedSectionLayoutBasicDetails\n" +
          "    }\n" +
          "  }\n" +
          "  fallbackLayout {\n" +
          "    __typename\n" +
          "    ... contentFeedSectionLayoutBasicDetails\n" +
          "  }\n" +
          "  title\n" +
          "  description\n" +
          "  button {\n" +
          "    __typename\n" +
          "    ... urlActionButtonDetails\n" +
          "  }\n" +
          "  canFallbackToInterface\n" +
          "  includeSeparator\n" +
          "  content {\n" +
          "    __typename\n" +
          "    ... contentFeedSectionContentDetails\n" +
          "  }\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  shouldAutoScroll\n" +
          "  showsExpiredItems\n" +
          "  ... on ContentFeedSectionStandard {\n" +
          "    id\n" +
          "    pill {\n" +
          "      __typename\n" +
          "      ... contentFeedSectionPillDetails\n" +
          "    }\n" +
          "    titleIconBase64 {\n" +
          "      __typename\n" +
          "      ... base64ImageDetails\n" +
          "    }\n" +
          "    titleAction {\n" +
          "      __typename\n" +
          "      ... urlActionDetails\n" +
          "    }\n" +
          "  }\n" +
          "  ... on ContentFeedSectionTimed {\n" +
          "    expiration\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedSectionLayoutBasicDetails on ContentFeedSectionLayoutBasic {\n" +
          "  __typename\n" +
          "  direction\n" +
          "}\n" +
          "fragment urlActionButtonDetails on URLActionButton {\n" +
          "  __typename\n" +
          "  title\n" +
          "  action {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedSectionContentDetails on ContentFeedSectionContent {\n" +
          "  __typename\n" +
          "  pagination {\n" +
          "    __typename\n" +
          "    ... cursorPaginationDetails\n" +
          "  }\n" +
          "  items {\n" +
          "    __typename\n" +
          "    ... on ContentFeedItemAccountSummary {\n" +
          "      ... contentFeedItemAccountSummaryDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemActivation {\n" +
          "      ... contentFeedItemActivationDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemActivationCard {\n" +
          "      ... contentFeedItemActivationCardDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemBlank {\n" +
          "      ... contentFeedItemBlankDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemBrandInfo {\n" +
          "      ... contentFeedItemBrandInfoDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemCard {\n" +
          "      ... contentFeedItemCardDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemCardTypeInfo {\n" +
          "      ... contentFeedItemCardTypeInfo\n" +
          "    }\n" +
          "    ... on ContentFeedItemEducationCard {\n" +
          "      ... contentFeedItemEducationCard\n" +
          "    }\n" +
          "    ... on ContentFeedItemFeatured {\n" +
          "      ... contentFeedItemFeatured\n" +
          "    }\n" +
          "    ... on ContentFeedItemHTMLText {\n" +
          "      ... contentFeedItemHTMLText\n" +
          "    }\n" +
          "    ... on ContentFeedItemIconLarge {\n" +
          "      ... contentFeedItemIconLargeDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemIconTitle {\n" +
          "      ... contentFeedItemIconTitleDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemImageCard {\n" +
          "      ... contentFeedItemImageCardDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemImageCardFullWidth {\n" +
          "      ... contentFeedItemImageCardFullWidthDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemMap {\n" +
          "      ... contentFeedItemMapDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemOfferShare {\n" +
          "      ... contentFeedItemOfferShare\n" +
          "    }\n" +
          "    ... on ContentFeedItemSearchBar {\n" +
          "      ... contentFeedItemSearchBarDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemSettingsRow {\n" +
          "      ... contentFeedItemSettingsRowDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemSlideToReveal {\n" +
          "      ... contentFeedItemSlideToRevealDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemSmallLogo {\n" +
          "      ... contentFeedItemSmallLogoDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemTimeBasedOfferCard {\n" +
          "      ... contentFeedItemTimeBasedOfferCardDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemBonus {\n" +
          "      ... contentFeedItemBonusDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemFeaturedShort {\n" +
          "      ...contentFeedItemFeaturedShort\n" +
          "    }\n" +
          "    ... on ContentFeedItemVenues {\n" +
          "      ... contentFeedItemVenues\n" +
          "    }\n" +
          "    ... on ContentFeedItemWelcomeOffer {\n" +
          "      ... contentFeedItemWelcomeOfferDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemCallout {\n" +
          "      ... contentFeedItemCalloutDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemHeroOffer {\n" +
          "      ... contentFeedItemHeroOfferDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemInlineOffer {\n" +
          "      ... contentFeedItemInlineOfferDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemProductOfferActivation {\n" +
          "      ... contentFeedItemProductOfferActivationDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemHeroProductOfferActivation {\n" +
          "      ... contentFeedItemHeroProductOfferActivationDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemAccountSummaryDetails on ContentFeedItemAccountSummary {\n" +
          "  __typename\n" +
          "  id\n" +
          "  nullableSubtitle: subtitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  lifetimeReward {\n" +
          "    __typename\n" +
          "    title\n" +
          "    money {\n" +
          "      __typename\n" +
          "      ... moneyDetails\n" +
          "    }\n" +
          "  }\n" +
          "  currentYearReward {\n" +
          "    __typename\n" +
          "    title\n" +
          "    money {\n" +
          "      __typename\n" +
          "      ... moneyDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment moneyDetails on Money {\n" +
          "  __typename\n" +
          "  currency\n" +
          "  amount\n" +
          "  scaleFactor\n" +
          "  display\n" +
          "  formattingLocale\n" +
          "}\n" +
          "fragment contentFeedItemActivationDetails on ContentFeedItemActivation {\n" +
          "  __typename\n" +
          "  id\n" +
          "  activationDetails {\n" +
          "    __typename\n" +
          "    ... offerItemActivationDetails\n" +
          "  }\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  logo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  title\n" +
          "  description: descriptor\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  expiration\n" +
          "  textItems\n" +
          "}\n" +
          "fragment offerItemActivationDetails on OfferItemActivationDetail {\n" +
          "  __typename\n" +
          "  activated\n" +
          "  activationContext\n" +
          "  activationId\n" +
          "  before {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  analyticEvent {\n" +
          "    __typename\n" +
          "    ... analyticEventDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment cashBackRepresentableDetails on CashBackRepresentable {\n" +
          "  __typename\n" +
          "  ... cashBackFixedDetails\n" +
          "  ... cashBackRangeDetails\n" +
          "}\n" +
          "fragment cashBackFixedDetails on CashBackFixed {\n" +
          "  __typename\n" +
          "  ... on CashBackPercentage {\n" +
          "    ... cashBackPercentageDetails\n" +
          "  }\n" +
          "  ... on CashBackMoney {\n" +
          "    ... cashBackMoneyDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment cashBackRangeDetails on CashBackRange {\n" +
          "  __typename\n" +
          "  min {\n" +
          "    __typename\n" +
          "    ... cashBackFixedDetails\n" +
          "  }\n" +
          "  max {\n" +
          "    __typename\n" +
          "    ... cashBackFixedDetails\n" +
          "  }\n" +
          "  display\n" +
          "  label\n" +
          "}\n" +
          "fragment cashBackPercentageDetails on CashBackPercentage {\n" +
          "  __typename\n" +
          "  basisPoints\n" +
          "  display\n" +
          "  label\n" +
          "  modifier {\n" +
          "    __typename\n" +
          "    ... cashBackModifierDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment cashBackModifierDetails on CashBackModifier {\n" +
          "  __typename\n" +
          "  ... on CashBackAmplifiedTimeRange {\n" +
          "    cashBack {\n" +
          "      __typename\n" +
          "      ... cashBackFixedWithoutModifierDetails\n" +
          "    }\n" +
          "    start\n" +
          "    end\n" +
          "  }\n" +
          "  ... on CashBackAmplifiedCountdown {\n" +
          "    cashBack {\n" +
          "      __typename\n" +
          "      ... cashBackFixedWithoutModifierDetails\n" +
          "    }\n" +
          "    end\n" +
          "  }\n" +
          "  ... on CashBackAmplified {\n" +
          "    cashBack {\n" +
          "      __typename\n" +
          "      ... cashBackFixedWithoutModifierDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment cashBackFixedWithoutModifierDetails on CashBackFixed {\n" +
          "  __typename\n" +
          "  ... on CashBackPercentage {\n" +
          "    basisPoints\n" +
          "    display\n" +
          "    label\n" +
          "  }\n" +
          "  ... on CashBackMoney {\n" +
          "    amount {\n" +
          "      __typename\n" +
          "      ... moneyDetails\n" +
          "    }\n" +
          "    label\n" +
          "    display\n" +
          "  }\n" +
          "}\n" +
          "fragment cashBackMoneyDetails on CashBackMoney {\n" +
          "  __typename\n" +
          "  amount {\n" +
          "    __typename\n" +
          "    ... moneyDetails\n" +
          "  }\n" +
          "  display\n" +
          "  label\n" +
          "  modifier {\n" +
          "    __typename\n" +
          "    ... cashBackModifierDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment analyticEventDetails on AnalyticEvent {\n" +
          "  __typename\n" +
          "  name\n" +
          "  properties {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment imageDetails on Image {\n" +
          "  __typename\n" +
          "  url\n" +
          "  scalingMode\n" +
          "}\n" +
          "fragment contentFeedItemActivationCardDetails on ContentFeedItemActivationCard {\n" +
          "  __typename\n" +
          "  id\n" +
          "  activationDetails {\n" +
          "    __typename\n" +
          "    ... offerItemActivationDetails\n" +
          "  }\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  logo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  title\n" +
          "  description: descriptor\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  expiration\n" +
          "}\n" +
          "fragment contentFeedItemBlankDetails on ContentFeedItemBlank {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemBrandInfoDetails on ContentFeedItemBrandInfo {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  logo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  title\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  buttonImpressionPayload {\n" +
          "    __typename\n" +
          "    ... buttonImpressionPayloadDetails\n" +
          "  }\n" +
          "  numberOfOffers\n" +
          "  hasInstantOffer\n" +
          "  additionalInfo\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  favorited\n" +
          "  displayPreference\n" +
          "}\n" +
          "fragment buttonImpressionPayloadDetails on ButtonImpressionPayload {\n" +
          "  __typename\n" +
          "  offerId\n" +
          "  url\n" +
          "  rank\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemCardDetails on ContentFeedItemCard {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  title\n" +
          "  subtitle\n" +
          "  tertiaryTitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  isInstantOffer\n" +
          "  descriptor {\n" +
          "    __typename\n" +
          "    ... on FeedItemPill {\n" +
          "      ... feedItemPillDetails\n" +
          "    }\n" +
          "    ... on ContentFeedItemCardStringDescriptor {\n" +
          "      text\n" +
          "    }\n" +
          "  }\n" +
          "  cardImage {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  buttonImpressionPayload {\n" +
          "    __typename\n" +
          "    ... buttonImpressionPayloadDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment feedItemPillDetails on FeedItemPill {\n" +
          "  __typename\n" +
          "  text\n" +
          "  style\n" +
          "}\n" +
          "fragment contentFeedItemCardTypeInfo on ContentFeedItemCardTypeInfo {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  nullableTitle: title\n" +
          "  supportedCardTypes {\n" +
          "    __typename\n" +
          "    ... cardTypeDetails\n" +
          "  }\n" +
          "  allPossibleCardTypes {\n" +
          "    __typename\n" +
          "    ... cardTypeDetails\n" +
          "  }\n" +
          "  action {\n" +
          "    __typename\n" +
          "    ... urlActionButtonDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment cardTypeDetails on CardType {\n" +
          "  __typename\n" +
          "  name\n" +
          "  icon {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemEducationCard on ContentFeedItemEducationCard {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  dismissable\n" +
          "  nullableTitle: title\n" +
          "  requiredDescription: description\n" +
          "  button {\n" +
          "    __typename\n" +
          "    ... urlActionButtonDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemFeatured on ContentFeedItemFeatured {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  nullableTitle: title\n" +
          "  nullableSubtitle: subtitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  nullableIcon: icon {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  background {\n" +
          "    __typename\n" +
          "    ... contentFeedItemFeaturedBackground\n" +
          "  }\n" +
          "  details {\n" +
          "    __typename\n" +
          "    ... contentFeedItemFeaturedDetails\n" +
          "  }\n" +
          "  pill {\n" +
          "    __typename\n" +
          "    ... contentFeedItemOverlayPillDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemFeaturedBackground on ContentFeedItemFeaturedBackground {\n" +
          "  __typename\n" +
          "  ... on Image {\n" +
          "    ...imageDetails\n" +
          "  }\n" +
          "  ... on FeaturedContentVideo {\n" +
          "    playlist\n" +
          "    thumbnail {\n" +
          "      __typename\n" +
          "      ...imageDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemFeaturedDetails on ContentFeedItemFeaturedDetails {\n" +
          "  __typename\n" +
          "  ... on ContentFeedItemFeaturedCallout {\n" +
          "    button {\n" +
          "      __typename\n" +
          "      ...urlActionButtonDetails\n" +
          "    }\n" +
          "    subtitle\n" +
          "  }\n" +
          "  ... on ContentFeedItemFeaturedCashBack {\n" +
          "    activationDetails {\n" +
          "      __typename\n" +
          "      ... offerItemActivationDetails\n" +
          "    }\n" +
          "    cashBack {\n" +
          "      __typename\n" +
          "      ...cashBackRepresentableDetails\n" +
          "    }\n" +
          "    cashBackPreface\n" +
          "    expiration\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemOverlayPillDetails on ContentFeedItemOverlayPill {\n" +
          "  __typename\n" +
          "  icon {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  title\n" +
          "}\n" +
          "fragment contentFeedItemHTMLText on ContentFeedItemHTMLText {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  html\n" +
          "}\n" +
          "fragment contentFeedItemIconLargeDetails on ContentFeedItemIconLarge {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  nullableTitle: title\n" +
          "  nullableSubtitle: subtitle\n" +
          "  icon {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemIconTitleDetails on ContentFeedItemIconTitle {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  title\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  icon {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemImageCardDetails on ContentFeedItemImageCard {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  cardImage {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  cardText {\n" +
          "    __typename\n" +
          "    text\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemImageCardFullWidthDetails on ContentFeedItemImageCardFullWidth {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  cardImage {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  aspectRatio {\n" +
          "    __typename\n" +
          "    height\n" +
          "    width\n" +
          "  }\n" +
          "  variations @include(if: $isWeb) {\n" +
          "    __typename\n" +
          "    desktop {\n" +
          "      __typename\n" +
          "      ... fullWidthAssetDetails\n" +
          "    }\n" +
          "    tablet {\n" +
          "      __typename\n" +
          "      ... fullWidthAssetDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment fullWidthAssetDetails on ContentFeedItemImageCardFullWidthAsset {\n" +
          "  __typename\n" +
          "  cardImage {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  aspectRatio {\n" +
          "    __typename\n" +
          "    height\n" +
          "    width\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemMapDetails on ContentFeedItemMap {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  venues {\n" +
          "    __typename\n" +
          "    items {\n" +
          "      __typename\n" +
          "      ... venueMapDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment venueMapDetails on Venue {\n" +
          "  __typename\n" +
          "  id\n" +
          "  brand {\n" +
          "    __typename\n" +
          "    ... coreBrandDetails\n" +
          "  }\n" +
          "  distance {\n" +
          "    __typename\n" +
          "    ... distanceDetails\n" +
          "  }\n" +
          "  location {\n" +
          "    __typename\n" +
          "    geoPoint {\n" +
          "      __typename\n" +
          "      lat\n" +
          "      lng\n" +
          "    }\n" +
          "  }\n" +
          "  offer {\n" +
          "    __typename\n" +
          "    ... brandOfferNearbyDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment coreBrandDetails on Brand {\n" +
          "  __typename\n" +
          "  id\n" +
          "  name\n" +
          "  logo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment distanceDetails on Distance {\n" +
          "  __typename\n" +
          "  formatted\n" +
          "}\n" +
          "fragment brandOfferNearbyDetails on BrandOfferNearby {\n" +
          "  __typename\n" +
          "  id\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemOfferShare on ContentFeedItemOfferShare {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  shareText\n" +
          "  buttonTitle\n" +
          "  offerLogo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  offerId\n" +
          "  offerName\n" +
          "}\n" +
          "fragment contentFeedItemSettingsRowDetails on ContentFeedItemSettingsRow {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  title\n" +
          "  nullableSubtitle: subtitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemSlideToRevealDetails on ContentFeedItemSlideToReveal {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  preface\n" +
          "  title\n" +
          "  backgroundColor\n" +
          "  logo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackFixedDetails\n" +
          "  }\n" +
          "  activated\n" +
          "}\n" +
          "fragment contentFeedItemSmallLogoDetails on ContentFeedItemSmallLogo {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  title\n" +
          "  nullableSubtitle: subtitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  logo {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemTimeBasedOfferCardDetails on ContentFeedItemTimeBasedOfferCard {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  title\n" +
          "  formattedSubtitle {\n" +
          "    __typename\n" +
          "    plainText\n" +
          "    htmlText\n" +
          "    markdownText\n" +
          "  }\n" +
          "  tertiaryTitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  isInstantOffer\n" +
          "  cardImage {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackFixedDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemBonusDetails on ContentFeedItemBonus {\n" +
          "  __typename\n" +
          "  id\n" +
          "  bonus {\n" +
          "    __typename\n" +
          "    ... on ContentFeedItemBonusShare {\n" +
          "      metadata {\n" +
          "        __typename\n" +
          "        ... contentFeedItemBonusMetadataDetails\n" +
          "      }\n" +
          "    }\n" +
          "    ... on ContentFeedItemBonusTransact {\n" +
          "      metadata {\n" +
          "        __typename\n" +
          "        ... contentFeedItemBonusMetadataDetails\n" +
          "      }\n" +
          "    }\n" +
          "    ... on ContentFeedItemBonusStart {\n" +
          "      metadata {\n" +
          "        __typename\n" +
          "        ... contentFeedItemBonusMetadataDetails\n" +
          "      }\n" +
          "      metadataAfterActivation {\n" +
          "        __typename\n" +
          "        ... contentFeedItemBonusMetadataDetails\n" +
          "      }\n" +
          "      nextBonusMetadataAfterActivation {\n" +
          "        __typename\n" +
          "        ... contentFeedItemBonusMetadataDetails\n" +
          "      }\n" +
          "    }\n" +
          "    ... on ContentFeedItemBonusReward {\n" +
          "      metadata {\n" +
          "        __typename\n" +
          "        ... contentFeedItemBonusMetadataDetails\n" +
          "      }\n" +
          "      cashBack {\n" +
          "        __typename\n" +
          "        ... cashBackMoneyDetails\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemBonusMetadataDetails on ContentFeedItemBonusMetadata {\n" +
          "  __typename\n" +
          "  state\n" +
          "  title\n" +
          "  subtitle\n" +
          "  alert {\n" +
          "    __typename\n" +
          "    title\n" +
          "    body {\n" +
          "      __typename\n" +
          "      plainText\n" +
          "      htmlText\n" +
          "      markdownText\n" +
          "    }\n" +
          "    actionButton {\n" +
          "      __typename\n" +
          "      ... urlActionButtonDetails\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemFeaturedShort on ContentFeedItemFeaturedShort {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ...analyticPropertyDetails\n" +
          "  }\n" +
          "  nullableTitle: title\n" +
          "  nullableSubtitle: subtitle\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "  nullableIcon: icon {\n" +
          "    __typename\n" +
          "    ...imageDetails\n" +
          "  }\n" +
          "  background {\n" +
          "    __typename\n" +
          "    ...contentFeedItemFeaturedBackground\n" +
          "  }\n" +
          "  details {\n" +
          "    __typename\n" +
          "    ...contentFeedItemFeaturedDetails\n" +
          "  }\n" +
          "  iconActionButton {\n" +
          "    __typename\n" +
          "    ... iconActionButtonDetails\n" +
          "  }\n" +
          "  pill {\n" +
          "    __typename\n" +
          "    ... contentFeedItemOverlayPillDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment iconActionButtonDetails on IconActionButton {\n" +
          "  __typename\n" +
          "  title\n" +
          "  icon {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  action {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemVenues on ContentFeedItemVenues {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  items: venues {\n" +
          "    __typename\n" +
          "    ... venueDetails\n" +
          "  }\n" +
          "  loadMoreTitle\n" +
          "  showSupportedCardTypes\n" +
          "  showVenuesOnMap {\n" +
          "    __typename\n" +
          "    title\n" +
          "    mapPinItemName\n" +
          "  }\n" +
          "  offerId\n" +
          "  offerName\n" +
          "}\n" +
          "fragment venueDetails on Venue {\n" +
          "  __typename\n" +
          "  id\n" +
          "  location {\n" +
          "    __typename\n" +
          "    address {\n" +
          "      __typename\n" +
          "      displayableAddress\n" +
          "    }\n" +
          "    geoPoint {\n" +
          "      __typename\n" +
          "      lat\n" +
          "      lng\n" +
          "    }\n" +
          "  }\n" +
          "  phone {\n" +
          "    __typename\n" +
          "    ... phoneDetails\n" +
          "  }\n" +
          "  hours {\n" +
          "    __typename\n" +
          "    ... hoursOfOperationDetails\n" +
          "  }\n" +
          "  offer {\n" +
          "    __typename\n" +
          "    ... brandOfferNearbyDetails\n" +
          "  }\n" +
          "  supportedCardTypes {\n" +
          "    __typename\n" +
          "    ... cardTypeDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment phoneDetails on Phone {\n" +
          "  __typename\n" +
          "  countryCode\n" +
          "  phoneNumber\n" +
          "  displayablePhoneNumber\n" +
          "}\n" +
          "fragment hoursOfOperationDetails on DailyHours {\n" +
          "  __typename\n" +
          "  dayOfTheWeek\n" +
          "  displayableDayOfTheWeek\n" +
          "  hours\n" +
          "}\n" +
          "fragment contentFeedItemWelcomeOfferDetails on ContentFeedItemWelcomeOffer {\n" +
          "  __typename\n" +
          "  id\n" +
          "  offers {\n" +
          "    __typename\n" +
          "    id\n" +
          "    title\n" +
          "    analytics {\n" +
          "      __typename\n" +
          "      ... analyticPropertyDetails\n" +
          "    }\n" +
          "    logo {\n" +
          "      __typename\n" +
          "      ... imageDetails\n" +
          "    }\n" +
          "    cashBack {\n" +
          "      __typename\n" +
          "      ... cashBackPercentageDetails\n" +
          "    }\n" +
          "    urlAction {\n" +
          "      __typename\n" +
          "      ...urlActionDetails\n" +
          "    }\n" +
          "  }\n" +
          "  button {\n" +
          "    __typename\n" +
          "    ... urlActionButtonDetails\n" +
          "  }\n" +
          "  subtext {\n" +
          "    __typename\n" +
          "    ... formattedTextDetails\n" +
          "  }\n" +
          "  selectedOfferBrandId\n" +
          "}\n" +
          "fragment formattedTextDetails on FormattedString {\n" +
          "  __typename\n" +
          "  plainText\n" +
          "  htmlText\n" +
          "  markdownText\n" +
          "}\n" +
          "fragment contentFeedItemCalloutDetails on ContentFeedItemCallout {\n" +
          "  __typename\n" +
          "  id\n" +
          "  dynamicBackgroundColor: backgroundColor {\n" +
          "    __typename\n" +
          "    ... dynamicColorDetails\n" +
          "  }\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  body {\n" +
          "    __typename\n" +
          "    ... formattedTextDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ... urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment dynamicColorDetails on DynamicColor {\n" +
          "  __typename\n" +
          "  ... on HexColorType {\n" +
          "    hexColor\n" +
          "    alpha\n" +
          "  }\n" +
          "  ... on ThemeColorType {\n" +
          "    themeColor\n" +
          "    alpha\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemHeroOfferDetails on ContentFeedItemHeroOffer {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  nullableTitle: title\n" +
          "  description\n" +
          "  tertiaryTitle\n" +
          "  titleIconBase64 {\n" +
          "    __typename\n" +
          "    ... base64ImageDetails\n" +
          "  }\n" +
          "  actionButton {\n" +
          "    __typename\n" +
          "    ... iconActionButtonDetails\n" +
          "  }\n" +
          "  nullableOffer: offer {\n" +
          "    __typename\n" +
          "    ... offerRepresentableDetails\n" +
          "  }\n" +
          "  offerRules {\n" +
          "    __typename\n" +
          "    activatable\n" +
          "    description\n" +
          "    icon {\n" +
          "      __typename\n" +
          "      ...base64ImageDetails\n" +
          "    }\n" +
          "    title\n" +
          "  }\n" +
          "}\n" +
          "fragment base64ImageDetails on Base64Image {\n" +
          "  __typename\n" +
          "  base64\n" +
          "  scaleFactor\n" +
          "  tintColor {\n" +
          "    __typename\n" +
          "    ... dynamicColorDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment offerRepresentableDetails on OfferRepresentable {\n" +
          "  __typename\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  metadata {\n" +
          "    __typename\n" +
          "    ... on OfferRepresentableButtonOfferMetadata {\n" +
          "      ... offerRepresentableButtonOfferMetadataDetails\n" +
          "    }\n" +
          "  }\n" +
          "  expiration\n" +
          "  activationDetails {\n" +
          "    __typename\n" +
          "    ... offerItemActivationDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment offerRepresentableButtonOfferMetadataDetails on OfferRepresentableButtonOfferMetadata {\n" +
          "  __typename\n" +
          "  buttonImpressionPayload {\n" +
          "    __typename\n" +
          "    ... buttonImpressionPayloadDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemInlineOfferDetails on ContentFeedItemInlineOffer {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  title\n" +
          "  description\n" +
          "  moreInfo {\n" +
          "    __typename\n" +
          "    ... offerMoreInfoDetails\n" +
          "  }\n" +
          "  actionButton {\n" +
          "    __typename\n" +
          "    ... iconActionButtonDetails\n" +
          "  }\n" +
          "  offer {\n" +
          "    __typename\n" +
          "    ... offerRepresentableDetails\n" +
          "  }\n" +
          "  instant\n" +
          "}\n" +
          "fragment offerMoreInfoDetails on OfferMoreInfo {\n" +
          "  __typename\n" +
          "  title\n" +
          "  html\n" +
          "  analyticEvent {\n" +
          "    __typename\n" +
          "    ... analyticEventDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemProductOfferActivationDetails on ContentFeedItemProductOfferActivation {\n" +
          "  __typename\n" +
          "  id\n" +
          "  activationDetails {\n" +
          "    __typename\n" +
          "    ... offerItemActivationDetails\n" +
          "  }\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  image {\n" +
          "    __typename\n" +
          "    ... imageDetails\n" +
          "  }\n" +
          "  title\n" +
          "  subtitle\n" +
          "  cashBack {\n" +
          "    __typename\n" +
          "    ... cashBackRepresentableDetails\n" +
          "  }\n" +
          "  urlAction {\n" +
          "    __typename\n" +
          "    ...urlActionDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment contentFeedItemHeroProductOfferActivationDetails on ContentFeedItemHeroProductOfferActivation {\n" +
          "  __typename\n" +
          "  id\n" +
          "  analytics {\n" +
          "    __typename\n" +
          "    ... analyticPropertyDetails\n" +
          "  }\n" +
          "  description\n" +
          "}\n" +
          "fragment contentFeedSectionPillDetails on ContentFeedSectionPill {\n" +
          "  __typename\n" +
          "  text\n" +
          "  textColor {\n" +
          "    __typename\n" +
          "    ... dynamicColorDetails\n" +
          "  }\n" +
          "  backgroundColor {\n" +
          "    __typename\n" +
          "    ... dynamicColorDetails\n" +
          "  }\n" +
          "}\n" +
          "fragment actionCardDetails on ActionCard {\n" +
          "  __typename\n" +
          "  title\n" +
          "  titleIconBase64 {\n" +
          "    __typename\n" +
          "    ...base64ImageDetails\n" +
          "  }\n" +
          "  body {\n" +
          "    __typename\n" +
          "    ...formattedTextDetails\n" +
          "  }\n" +
          "  secondaryAction {\n" +
          "    __typename\n" +
          "    ...urlActionButtonDetails\n" +
          "  }\n" +
          "  primaryAction {\n" +
          "    __typename\n" +
          "    ...urlActionButtonDetails\n" +
          "  }\n" +
          "}"
  );

  /**
   * Returned unchanged by operationId(). Nothing in this class derives it from QUERY_DOCUMENT, so
   * editing the query text does not change this value.
   */
  public static final String OPERATION_ID = "a79efcfb42e90d8aec45d3932a7dbe4941325836762612614e38754ef3295b5a";

  /**
   * One shared instance is returned by name() for every query object. Its name matches the
   * operation name written after the word query at the start of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetContentFeedScreen";
    }
  };

  /**
   * Built once in the constructor and returned as the same instance by variables(), so a query
   * object's inputs cannot change after construction.
   */
  private final GetContentFeedScreenQuery.Variables variables;

  /**
   * Rules for callers: id, idType, session and context must not be null, and isWeb is a primitive
   * so it always has a value. session is an Input wrapper, so "no session" is expressed with an
   * undefined Input rather than with null. Every check runs before Variables is built, so a bad
   * argument fails here instead of later while the request is marshalled.
   */
  public GetContentFeedScreenQuery(String id,
      TargetIdType idType, Input<String> session,
      LocationSearchInput context, boolean isWeb) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(idType, "idType == null");
    // The Input object itself is required even when it carries no session value. A null reference
    // here throws at once, naming the argument in the message.
    Utils.checkNotNull(session, "session == null");
    Utils.checkNotNull(context, "context == null");
    // The Variables constructor has package access, so outside code obtains a Variables only
    // through this constructor.
    variables = new Variables(id, idType, session, context, isWeb);
  }

  @Override
  public String queryDocument() {
    // Always the same minified string, computed when the class was initialised.
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    // A constant, so every instance of this query reports the same identifier.
    return OPERATION_ID;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh Data.Mapper is created on each call. Its nested mappers are created in field
    // initialisers, so mappers from different calls share no state.
    return new Data.Mapper();
  }

  @Override
  public GetContentFeedScreenQuery.Variables variables() {
    // Returns the instance built in the constructor, not a copy.
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    // No conversion is needed because the raw data type and the wrapped type are the same Data
    // class.
    return data;
  }

  @Override
  public OperationName name() {
    // The shared constant, so every query instance reports the same name.
    return OPERATION_NAME;
  }

  /**
   * Holds the five query inputs in two forms: a map for valueMap() and plain fields that the
   * marshaller writes. Both forms are filled from the same constructor arguments. When a variable
   * is added or removed, the map entries and the marshal method have to change together, or the
   * two views will disagree.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps insertion order, so valueMap() lists entries as id, idType, session
     * when defined, context, then isWeb. Being transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    private final String id;

    private final TargetIdType idType;

    /**
     * The Input carries a defined flag separate from its value. Both the constructor and the
     * marshaller check that flag before using the session.
     */
    private final Input<String> session;

    private final LocationSearchInput context;

    /**
     * A primitive, so it is always present in both the map and the marshalled output, unlike
     * session.
     */
    private final boolean isWeb;

    /**
     * Stores the raw values and then fills the map. It checks nothing itself and relies on the
     * outer constructor having rejected null arguments.
     */
    Variables(String id, TargetIdType idType,
        Input<String> session, LocationSearchInput context,
        boolean isWeb) {
      this.id = id;
      this.idType = idType;
      this.session = session;
      this.context = context;
      this.isWeb = isWeb;

      // The map holds the Java objects themselves, such as the idType enum and the context input
      // object, not their wire forms. Conversion to wire values happens only in the marshaller.
      this.variableValues.put("id", id);
      this.variableValues.put("idType", idType);
      // session is only sent when it was explicitly set
      if (session.defined) {
        // A defined Input whose value is null still adds a "session" key holding null. That
        // differs from an undefined Input, which leaves the key out entirely.
        this.variableValues.put("session", session.value);
      }
      this.variableValues.put("context", context);
      // The primitive is boxed to a Boolean when stored, so valueMap() holds Boolean.TRUE or
      // Boolean.FALSE for this key.
      this.variableValues.put("isWeb", isWeb);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and any attempt to change it throws
      // UnsupportedOperationException. The view tracks the backing map, but that map is filled
      // only in the constructor, so its entries are fixed from then on.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller is returned on each call. It reads the final fields rather than the map,
      // so the values written and the values in valueMap() come from the same constructor
      // arguments by separate paths.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom ID scalar rather than through writeString, so the scalar adapter
          // for that type decides its wire form.
          writer.writeCustom("id", CustomScalarType.ID, id);
          // The enum is sent as its raw schema string from rawValue(), not as the Java constant's
          // name.
          writer.writeString("idType", idType.rawValue());
          // Repeats the constructor's defined check, so the marshalled output and valueMap() agree
          // on whether session is present. A defined Input holding null still reaches writeString.
          if (session.defined) {
            writer.writeString("session", session.value);
          }
          // The context input object is written as a nested object by its own marshaller. This
          // line assumes context is non-null, which the outer constructor enforces.
          writer.writeObject("context", context.marshaller());
          writer.writeBoolean("isWeb", isWeb);
        }
      };
    }
  }

  /**
   * The root result of the query. Both fields are marked optional in RESPONSE_FIELDS and neither
   * is checked in the constructor, so either can be null. Every field is final, which is what lets
   * toString and hashCode cache their results safely.
   */
  public static class Data implements Operation.Data {
    /**
     * The Mapper and the marshaller both reach these entries by index, 0 for offersLocked and 1
     * for contentFeedScreen, so their order must not change. Each contentFeedScreen argument maps
     * to a small map of kind "Variable" plus the variable name rather than a literal value. isWeb
     * is not listed because it is not an argument of that field. The builder capacities, 4 and 2,
     * equal the number of entries put into each map.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forBoolean("offersLocked", "offersLocked", null, true, Collections.emptyList()),
        ResponseField.forObject("contentFeedScreen", "contentFeedScreen",
            new UnmodifiableMapBuilder<String, Object>(4).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).put("idType", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "idType").build()).put("session", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "session").build()).put("context", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "context").build()).build(), true, Collections.emptyList())
    };

    /**
     * A boxed Boolean, so a null in the reply stays null here rather than becoming false.
     */
    final Boolean offersLocked;

    /**
     * Null when the reply holds no screen object. Otherwise it carries the typename and the
     * fragment data.
     */
    final ContentFeedScreen contentFeedScreen;

    /**
     * Built on the first toString call and never cleared, because the fields it reads are final.
     * Two threads may both build it at once, which is harmless since they produce equal strings.
     * Being transient, it is not serialized and is rebuilt after deserialization.
     */
    private transient volatile String cachedToString;

    /**
     * Holds the hash once computed. A separate flag marks validity because zero is a possible real
     * hash and cannot serve as "not yet computed".
     */
    private transient volatile int cachedHashCode;

    /**
     * Volatile, so a thread that sees true also sees the cachedHashCode written before it. Being
     * transient, it reads false after deserialization and the hash is recomputed.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Accepts null for both arguments, unlike ContentFeedScreen, whose constructor rejects nulls.
     */
    public Data(Boolean offersLocked, ContentFeedScreen contentFeedScreen) {
      this.offersLocked = offersLocked;
      this.contentFeedScreen = contentFeedScreen;
    }

    public Boolean getOffersLocked() {
      return this.offersLocked;
    }

    public ContentFeedScreen getContentFeedScreen() {
      return this.contentFeedScreen;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same field indices as the Mapper, so writing and reading agree on names and
          // types. A null offersLocked is passed straight through to the writer.
          writer.writeBoolean(RESPONSE_FIELDS[0], offersLocked);
          // When there is no screen, null is written in place of a nested marshaller, so the field
          // is written as null rather than skipped.
          writer.writeObject(RESPONSE_FIELDS[1], contentFeedScreen != null ? contentFeedScreen.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed on first use only. The nested contentFeedScreen text comes from that object's own
      // cached toString.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "offersLocked=" + offersLocked + ", "
            + "contentFeedScreen=" + contentFeedScreen
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        final Data that = (Data) o;
        // Compares each field with null awareness. Two Data objects are equal when each pair of
        // fields is equal or both are null, so two instances with all fields null are equal.
        return ((this.offersLocked == null) ? (that.offersLocked == null) : this.offersLocked.equals(that.offersLocked))
            && ((this.contentFeedScreen == null) ? (that.contentFeedScreen == null) : this.contentFeedScreen.equals(that.contentFeedScreen));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing in its hash, with null
      // counting as 0. Int overflow wraps silently. With both fields null: 1 times 1000003 gives
      // 1000003; XOR 0 leaves it; times 1000003 gives 1000006000009, which wraps to -721379959;
      // XOR 0 leaves -721379959.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (offersLocked == null) ? 0 : offersLocked.hashCode();
        h *= 1000003;
        h ^= (contentFeedScreen == null) ? 0 : contentFeedScreen.hashCode();
        // The hash is stored before the volatile flag is set. A reader that sees the flag as true
        // is therefore sure to see the stored hash, and two threads racing here compute the same
        // value.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Turns one reply object into Data. The nested screen mapper is created once per Data.Mapper
     * and reused for every object this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ContentFeedScreen.Mapper screenMapper = new ContentFeedScreen.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads through the same RESPONSE_FIELDS entry that the marshaller writes. A null value
        // stays null.
        final Boolean offersLocked = reader.readBoolean(RESPONSE_FIELDS[0]);
        // The callback receives a reader positioned on the contentFeedScreen object and passes it
        // to the shared screenMapper. Data then stores whatever readObject returns.
        final ContentFeedScreen contentFeedScreen = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<ContentFeedScreen>() {
          @Override
          public ContentFeedScreen read(ResponseReader reader) {
            return screenMapper.map(reader);
          }
        });
        // The two values are combined only after both reads finish, so Data is never seen half
        // built.
        return new Data(offersLocked, contentFeedScreen);
      }
    }
  }

  /**
   * Wraps the screen object's reported __typename and the fragment that carries all of its other
   * fields. The constructor rejects null for either part, so equals and hashCode use them without
   * null checks.
   */
  public static class ContentFeedScreen {
    /**
     * Entry 0 reads __typename as a required string. Entry 1 is the fragment field, whose type
     * condition list names ContentFeedScreen. Both entries use the name __typename because the
     * fragment is selected by the object's type name rather than by a field of its own.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedScreen"))
    };

    /**
     * Holds the type name the server reported. The marshaller writes it first, before the fragment
     * fields.
     */
    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Requiring both values means a reply missing __typename, or a fragment read that yields null,
     * fails when the object is built rather than later on use.
     */
    public ContentFeedScreen(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragments' marshaller write into the same writer. The
     * fragment's fields therefore land in the same object rather than in a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // A new fragments marshaller is created here on each call and used at once.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built once. The fragments text comes from the Fragments object's own cached toString.
      if (cachedToString == null) {
        cachedToString = "ContentFeedScreen{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedScreen) {
        final ContentFeedScreen that = (ContentFeedScreen) o;
        // Both fields are non-null by the constructor's checks, so they are compared directly,
        // with no null branches.
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        // As in Data, the hash is stored before the volatile flag, so a thread that sees the flag
        // set also sees the stored value.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the screen object. One Fragments.Mapper is created per screen mapper and reused for
     * each object it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedScreen> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public ContentFeedScreen map(ResponseReader reader) {
        // __typename is a required field, so a missing value leads to a null that the constructor
        // rejects.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The callback receives the conditional type, taken from the object's __typename, together
        // with a reader on the same object. readFragments ignores that type and always parses the
        // details fragment. Whatever readConditional returns, null included, goes to the
        // constructor, which throws on null.
        final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        // Both values are checked in the constructor, so a reply lacking either ends parsing here
        // with an exception.
        return new ContentFeedScreen(typename, fragments);
      }
    }

    /**
     * Holds the fields that come from the contentFeedScreenDetails fragment, kept apart from the
     * selection's own __typename. Its only field is required, so every Fragments instance carries
     * parsed details.
     */
    public static class Fragments {
      final ContentFeedScreenData contentFeedScreenDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedScreenData contentFeedScreenDetails) {
        // Rejects null at construction, which lets equals and hashCode use the field without null
        // checks.
        this.contentFeedScreenDetails = Utils.checkNotNull(contentFeedScreenDetails, "contentFeedScreenDetails == null");
      }

      public ContentFeedScreenData getContentFeedScreenDetails() {
        return contentFeedScreenDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's fields are written straight into the enclosing object's writer,
            // without a nested object of their own, matching how the fragment spread appears in
            // the query.
            final ContentFeedScreenData $contentFeedScreenDetails = contentFeedScreenDetails;
            if ($contentFeedScreenDetails != null) {
              $contentFeedScreenDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        // Computed once and cached. The details text comes from ContentFeedScreenData's toString.
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "contentFeedScreenDetails=" + contentFeedScreenDetails
              + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          final Fragments that = (Fragments) o;
          // Equality rests entirely on ContentFeedScreenData.equals, and the field is known to be
          // non-null.
          return this.contentFeedScreenDetails.equals(that.contentFeedScreenDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Only one part is hashed: 1 times 1000003, then XOR the details hash. For a details hash
        // of 5, 1000003 XOR 5 gives 1000006, since the low bits 011 XOR 101 give 110.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentFeedScreenDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Holds one ContentFeedScreenData mapper for the lifetime of this mapper, reused for every
       * fragment read.
       */
      public static final class Mapper {
        final ContentFeedScreenData.ContentFeedScreenDataMapper contentFeedScreenDetailsMapper = new ContentFeedScreenData.ContentFeedScreenDataMapper();

        /**
         * Reads the fragment from the reader already positioned on the screen object, so the
         * fragment's fields are taken from that same object. conditionalType is not consulted, so
         * the details mapper runs whatever type name arrives.
         */
        public Fragments readFragments(ResponseReader reader, String conditionalType) {
          ContentFeedScreenData contentFeedScreenDetails = contentFeedScreenDetailsMapper.map(reader);
          // The null check here throws before the Fragments constructor runs its own check, so a
          // null result from the details mapper stops parsing at this point.
          return new Fragments(Utils.checkNotNull(contentFeedScreenDetails, "contentFeedScreenDetails == null"));
        }
      }
    }
  }
}
