/*
 * Defines a GraphQL mutation for the Apollo client that sends an item id and an isWeb flag to
 * actOnContentFeedItemBonus and reads back that field's __typename, id and a content section.
 * Callers build the operation with the constructor, which stores both values in a Variables
 * object. The client then sends QUERY_DOCUMENT together with the variables that Variables writes
 * through its marshaller. Responses go through parse, which hands the JSON to the mapper chain
 * DataMapper, ActOnBonusMapper, ContentMapper and FragmentsMapper, ending in the
 * ContentFeedSectionContent mapper. The marshallers follow the same path in reverse to write a
 * result back out. Every value class caches its toString and hashCode, and this works because all
 * fields they read are final.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dosh.schema.model.authed.type.CustomScalarType;
import app.feed.ContentFeedSectionContent;

/**
 * GraphQL mutation: ActOnContentFeedItemBonus
 * 
 * <h3>Query document:</h3>
 * 
 * <pre>
 * mutation ActOnContentFeedItemBonus($id: ID!, $isWeb: Boolean!) {
 *   actOnContentFeedItemBonus(id: $id) {
 *     __typename
 *     id
 *     content {
 *       __typename
 *       ... contentFeedSectionContentDetails
 *     }
 *   }
 * }
 * fragment contentFeedSectionContentDetails on ContentFeedSectionContent {
 *   __typename
 *   pagination {
 *     __typename
 *     ... cursorPaginationDetails
 *   }
 *   items {
 *     __typename
 *     ... on ContentFeedItemAccountSummary {
 *       ... contentFeedItemAccountSummaryDetails
 *     }
 *     ... on ContentFeedItemActivation {
 *       ... contentFeedItemActivationDetails
 *     }
 *     ... on ContentFeedItemActivationCard {
 *       ... contentFeedItemActivationCardDetails
 *     }
 *     ... on ContentFeedItemBlank {
 *       ... contentFeedItemBlankDetails
 *     }
 *     ... on ContentFeedItemBrandInfo {
 *       ... contentFeedItemBrandInfoDetails
 *     }
 *     ... on ContentFeedItemCard {
 *       ... contentFeedItemCardDetails
 *     }
 *     ... on ContentFeedItemCardTypeInfo {
 *       ... contentFeedItemCardTypeInfo
 *     }
 *     ... on ContentFeedItemEducationCard {
 *       ... contentFeedItemEducationCard
 *     }
 *     ... on ContentFeedItemFeatured {
 *       ... contentFeedItemFeatured
 *     }
 *     ... on ContentFeedItemHTMLText {
 *       ... contentFeedItemHTMLText
 *     }
 *     ... on ContentFeedItemIconLarge {
 *       ... contentFeedItemIconLargeDetails
 *     }
 *     ... on ContentFeedItemIconTitle {
 *       ... contentFeedItemIconTitleDetails
 *     }
 *     ... on ContentFeedItemImageCard {
 *       ... contentFeedItemImageCardDetails
 *     }
 *     ... on ContentFeedItemImageCardFullWidth {
 *       ... contentFeedItemImageCardFullWidthDetails
 *     }
 *     ... on ContentFeedItemMap {
 *       ... contentFeedItemMapDetails
 *     }
 *     ... on ContentFeedItemOfferShare {
 *       ... contentFeedItemOfferShare
 *     }
 *     ... on ContentFeedItemSearchBar {
 *       ... contentFeedItemSearchBarDetails
 *     }
 *     ... on ContentFeedItemSettingsRow {
 *       ... contentFeedItemSettingsRowDetails
 *     }
 *     ... on ContentFeedItemSlideToReveal {
 *       ... contentFeedItemSlideToRevealDetails
 *     }
 *     ... on ContentFeedItemSmallLogo {
 *       ... contentFeedItemSmallLogoDetails
 *     }
 *     ... on ContentFeedItemTimeBasedOfferCard {
 *       ... contentFeedItemTimeBasedOfferCardDetails
 *     }
 *     ... on ContentFeedItemBonus {
 *       ... contentFeedItemBonusDetails
 *     }
 *     ... on ContentFeedItemFeaturedShort {
 *       ...contentFeedItemFeaturedShort
 *     }
 *     ... on ContentFeedItemVenues {
 *       ... contentFeedItemVenues
 *     }
 *     ... on ContentFeedItemWelcomeOffer {
 *       ... contentFeedItemWelcomeOfferDetails
 *     }
 *     ... on ContentFeedItemCallout {
 *       ... contentFeedItemCalloutDetails
 *     }
 *     ... on ContentFeedItemHeroOffer {
 *       ... contentFeedItemHeroOfferDetails
 *     }
 *     ... on ContentFeedItemInlineOffer {
 *       ... contentFeedItemInlineOfferDetails
 *     }
 *     ... on ContentFeedItemProductOfferActivation {
 *       ... contentFeedItemProductOfferActivationDetails
 *     }
 *     ... on ContentFeedItemHeroProductOfferActivation {
 *       ... contentFeedItemHeroProductOfferActivationDetails
 *     }
 *   }
 * }
 * fragment cursorPaginationDetails on CursorPageInfo {
 *   __typename
 *   endCursor
 *   hasNextPage
 * }
 * fragment contentFeedItemAccountSummaryDetails on ContentFeedItemAccountSummary {
 *   __typename
 *   id
 *   nullableSubtitle: subtitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   lifetimeReward {
 *     __typename
 *     title
 *     money {
 *       __typename
 *       ... moneyDetails
 *     }
 *   }
 *   currentYearReward {
 *     __typename
 *     title
 *     money {
 *       __typename
 *       ... moneyDetails
 *     }
 *   }
 * }
 * fragment urlActionDetails on URLAction {
 *   __typename
 *   analytic {
 *     __typename
 *     name
 *     properties {
 *       __typename
 *       ... analyticPropertyDetails
 *     }
 *   }
 *   url
 * }
 * fragment analyticPropertyDetails on AnalyticProperty {
 *   __typename
 *   key
 *   value
 * }
 * fragment moneyDetails on Money {
 *   __typename
 *   currency
 *   amount
 *   scaleFactor
 *   display
 *   formattingLocale
 * }
 * fragment contentFeedItemActivationDetails on ContentFeedItemActivation {
 *   __typename
 *   id
 *   activationDetails {
 *     __typename
 *     ... offerItemActivationDetails
 *   }
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   logo {
 *     __typename
 *     ... imageDetails
 *   }
 *   title
 *   description: descriptor
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   expiration
 *   textItems
 * }
 * fragment offerItemActivationDetails on OfferItemActivationDetail {
 *   __typename
 *   activated
 *   activationContext
 *   activationId
 *   before {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   analyticEvent {
 *     __typename
 *     ... analyticEventDetails
 *   }
 * }
 * fragment cashBackRepresentableDetails on CashBackRepresentable {
 *   __typename
 *   ... cashBackFixedDetails
 *   ... cashBackRangeDetails
 * }
 * fragment cashBackFixedDetails on CashBackFixed {
 *   __typename
 *   ... on CashBackPercentage {
 *     ... cashBackPercentageDetails
 *   }
 *   ... on CashBackMoney {
 *     ... cashBackMoneyDetails
 *   }
 * }
 * fragment cashBackRangeDetails on CashBackRange {
 *   __typename
 *   min {
 *     __typename
 *     ... cashBackFixedDetails
 *   }
 *   max {
 *     __typename
 *     ... cashBackFixedDetails
 *   }
 *   display
 *   label
 * }
 * fragment cashBackPercentageDetails on CashBackPercentage {
 *   __typename
 *   basisPoints
 *   display
 *   label
 *   modifier {
 *     __typename
 *     ... cashBackModifierDetails
 *   }
 * }
 * fragment cashBackModifierDetails on CashBackModifier {
 *   __typename
 *   ... on CashBackAmplifiedTimeRange {
 *     cashBack {
 *       __typename
 *       ... cashBackFixedWithoutModifierDetails
 *     }
 *     start
 *     end
 *   }
 *   ... on CashBackAmplifiedCountdown {
 *     cashBack {
 *       __typename
 *       ... cashBackFixedWithoutModifierDetails
 *     }
 *     end
 *   }
 *   ... on CashBackAmplified {
 *     cashBack {
 *       __typename
 *       ... cashBackFixedWithoutModifierDetails
 *     }
 *   }
 * }
 * fragment cashBackFixedWithoutModifierDetails on CashBackFixed {
 *   __typename
 *   ... on CashBackPercentage {
 *     basisPoints
 *     display
 *     label
 *   }
 *   ... on CashBackMoney {
 *     amount {
 *       __typename
 *       ... moneyDetails
 *     }
 *     label
 *     display
 *   }
 * }
 * fragment cashBackMoneyDetails on CashBackMoney {
 *   __typename
 *   amount {
 *     __typename
 *     ... moneyDetails
 *   }
 *   display
 *   label
 *   modifier {
 *     __typename
 *     ... cashBackModifierDetails
 *   }
 * }
 * fragment analyticEventDetails on AnalyticEvent {
 *   __typename
 *   name
 *   properties {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 * }
 * fragment imageDetails on Image {
 *   __typename
 *   url
 *   scalingMode
 * }
 * fragment contentFeedItemActivationCardDetails on ContentFeedItemActivationCard {
 *   __typename
 *   id
 *   activationDetails {
 *     __typename
 *     ... offerItemActivationDetails
 *   }
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   logo {
 *     __typename
 *     ... imageDetails
 *   }
 *   title
 *   description: descriptor
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   expiration
 * }
 * fragment contentFeedItemBlankDetails on ContentFeedItemBlank {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 * }
 * fragment contentFeedItemBrandInfoDetails on ContentFeedItemBrandInfo {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   logo {
 *     __typename
 *     ... imageDetails
 *   }
 *   title
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   buttonImpressionPayload {
 *     __typename
 *     ... buttonImpressionPayloadDetails
 *   }
 *   numberOfOffers
 *   hasInstantOffer
 *   additionalInfo
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   favorited
 *   displayPreference
 * }
 * fragment buttonImpressionPayloadDetails on ButtonImpressionPayload {
 *   __typename
 *   offerId
 *   url
 *   rank
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 * }
 * fragment contentFeedItemCardDetails on ContentFeedItemCard {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   title
 *   subtitle
 *   tertiaryTitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   isInstantOffer
 *   descriptor {
 *     __typename
 *     ... on FeedItemPill {
 *       ... feedItemPillDetails
 *     }
 *     ... on ContentFeedItemCardStringDescriptor {
 *       text
 *     }
 *   }
 *   cardImage {
 *     __typename
 *     ... imageDetails
 *   }
 *   buttonImpressionPayload {
 *     __typename
 *     ... buttonImpressionPayloadDetails
 *   }
 * }
 * fragment feedItemPillDetails on FeedItemPill {
 *   __typename
 *   text
 *   style
 * }
 * fragment contentFeedItemCardTypeInfo on ContentFeedItemCardTypeInfo {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   nullableTitle: title
 *   supportedCardTypes {
 *     __typename
 *     ... cardTypeDetails
 *   }
 *   allPossibleCardTypes {
 *     __typename
 *     ... cardTypeDetails
 *   }
 *   action {
 *     __typename
 *     ... urlActionButtonDetails
 *   }
 * }
 * fragment cardTypeDetails on CardType {
 *   __typename
 *   name
 *   icon {
 *     __typename
 *     ... imageDetails
 *   }
 * }
 * fragment urlActionButtonDetails on URLActionButton {
 *   __typename
 *   title
 *   action {
 *     __typename
 *     ...urlActionDetails
 *   }
 * }
 * fragment contentFeedItemEducationCard on ContentFeedItemEducationCard {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   dismissable
 *   nullableTitle: title
 *   requiredDescription: description
 *   button {
 *     __typename
 *     ... urlActionButtonDetails
 *   }
 * }
 * fragment contentFeedItemFeatured on ContentFeedItemFeatured {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   nullableTitle: title
 *   nullableSubtitle: subtitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   nullableIcon: icon {
 *     __typename
 *     ... imageDetails
 *   }
 *   background {
 *     __typename
 *     ... contentFeedItemFeaturedBackground
 *   }
 *   details {
 *     __typename
 *     ... contentFeedItemFeaturedDetails
 *   }
 *   pill {
 *     __typename
 *     ... contentFeedItemOverlayPillDetails
 *   }
 * }
 * fragment contentFeedItemFeaturedBackground on ContentFeedItemFeaturedBackground {
 *   __typename
 *   ... on Image {
 *     ...imageDetails
 *   }
 *   ... on FeaturedContentVideo {
 *     playlist
 *     thumbnail {
 *       __typename
 *       ...imageDetails
 *     }
 *   }
 * }
 * fragment contentFeedItemFeaturedDetails on ContentFeedItemFeaturedDetails {
 *   __typename
 *   ... on ContentFeedItemFeaturedCallout {
 *     button {
 *       __typename
 *       ...urlActionButtonDetails
 *     }
 *     subtitle
 *   }
 *   ... on ContentFeedItemFeaturedCashBack {
 *     activationDetails {
 *       __typename
 *       ... offerItemActivationDetails
 *     }
 *     cashBack {
 *       __typename
 *       ...cashBackRepresentableDetails
 *     }
 *     cashBackPreface
 *     expiration
 *   }
 * }
 * fragment contentFeedItemOverlayPillDetails on ContentFeedItemOverlayPill {
 *   __typename
 *   icon {
 *     __typename
 *     ... imageDetails
 *   }
 *   title
 * }
 * fragment contentFeedItemHTMLText on ContentFeedItemHTMLText {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   html
 * }
 * fragment contentFeedItemIconLargeDetails on ContentFeedItemIconLarge {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   nullableTitle: title
 *   nullableSubtitle: subtitle
 *   icon {
 *     __typename
 *     ... imageDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 * }
 * fragment contentFeedItemIconTitleDetails on ContentFeedItemIconTitle {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   title
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   icon {
 *     __typename
 *     ... imageDetails
 *   }
 * }
 * fragment contentFeedItemImageCardDetails on ContentFeedItemImageCard {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   cardImage {
 *     __typename
 *     ... imageDetails
 *   }
 *   cardText {
 *     __typename
 *     text
 *   }
 * }
 * fragment contentFeedItemImageCardFullWidthDetails on ContentFeedItemImageCardFullWidth {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   cardImage {
 *     __typename
 *     ... imageDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   aspectRatio {
 *     __typename
 *     height
 *     width
 *   }
 *   variations @include(if: $isWeb) {
 *     __typename
 *     desktop {
 *       __typename
 *       ... fullWidthAssetDetails
 *     }
 *     tablet {
 *       __typename
 *       ... fullWidthAssetDetails
 *     }
 *   }
 * }
 * fragment fullWidthAssetDetails on ContentFeedItemImageCardFullWidthAsset {
 *   __typename
 *   cardImage {
 *     __typename
 *     ... imageDetails
 *   }
 *   aspectRatio {
 *     __typename
 *     height
 *     width
 *   }
 * }
 * fragment contentFeedItemMapDetails on ContentFeedItemMap {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   venues {
 *     __typename
 *     items {
 *       __typename
 *       ... venueMapDetails
 *     }
 *   }
 * }
 * fragment venueMapDetails on Venue {
 *   __typename
 *   id
 *   brand {
 *     __typename
 *     ... coreBrandDetails
 *   }
 *   distance {
 *     __typename
 *     ... distanceDetails
 *   }
 *   location {
 *     __typename
 *     geoPoint {
 *       __typename
 *       lat
 *       lng
 *     }
 *   }
 *   offer {
 *     __typename
 *     ... brandOfferNearbyDetails
 *   }
 * }
 * fragment coreBrandDetails on Brand {
 *   __typename
 *   id
 *   name
 *   logo {
 *     __typename
 *     ... imageDetails
 *   }
 * }
 * fragment distanceDetails on Distance {
 *   __typename
 *   formatted
 * }
 * fragment brandOfferNearbyDetails on BrandOfferNearby {
 *   __typename
 *   id
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 * }
 * fragment contentFeedItemOfferShare on ContentFeedItemOfferShare {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   shareText
 *   buttonTitle
 *   offerLogo {
 *     __typename
 *     ... imageDetails
 *   }
 *   offerId
 *   offerName
 * }
 * fragment contentFeedItemSearchBarDetails on ContentFeedItemSearchBar {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   feedPlaceholder
 *   feedValueTitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 * }
 * fragment contentFeedItemSettingsRowDetails on ContentFeedItemSettingsRow {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   title
 *   nullableSubtitle: subtitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 * }
 * fragment contentFeedItemSlideToRevealDetails on ContentFeedItemSlideToReveal {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   preface
 *   title
 *   backgroundColor
 *   logo {
 *     __typename
 *     ... imageDetails
 *   }
 *   cashBack {
 *     __typename
 *     ... cashBackFixedDetails
 *   }
 *   activated
 * }
 * fragment contentFeedItemSmallLogoDetails on ContentFeedItemSmallLogo {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   title
 *   nullableSubtitle: subtitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   logo {
 *     __typename
 *     ... imageDetails
 *   }
 * }
 * fragment contentFeedItemTimeBasedOfferCardDetails on ContentFeedItemTimeBasedOfferCard {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   title
 *   formattedSubtitle {
 *     __typename
 *     plainText
 *     htmlText
 *     markdownText
 *   }
 *   tertiaryTitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   isInstantOffer
 *   cardImage {
 *     __typename
 *     ... imageDetails
 *   }
 *   cashBack {
 *     __typename
 *     ... cashBackFixedDetails
 *   }
 * }
 * fragment contentFeedItemBonusDetails on ContentFeedItemBonus {
 *   __typename
 *   id
 *   bonus {
 *     __typename
 *     ... on ContentFeedItemBonusShare {
 *       metadata {
 *         __typename
 *         ... contentFeedItemBonusMetadataDetails
 *       }
 *     }
 *     ... on ContentFeedItemBonusTransact {
 *       metadata {
 *         __typename
 *         ... contentFeedItemBonusMetadataDetails
 *       }
 *     }
 *     ... on ContentFeedItemBonusStart {
 *       metadata {
 *         __typename
 *         ... contentFeedItemBonusMetadataDetails
 *       }
 *       metadataAfterActivation {
 *         __typename
 *         ... contentFeedItemBonusMetadataDetails
 *       }
 *       nextBonusMetadataAfterActivation {
 *         __typename
 *         ... contentFeedItemBonusMetadataDetails
 *       }
 *     }
 *     ... on ContentFeedItemBonusReward {
 *       metadata {
 *         __typename
 *         ... contentFeedItemBonusMetadataDetails
 *       }
 *       cashBack {
 *         __typename
 *         ... cashBackMoneyDetails
 *       }
 *     }
 *   }
 * }
 * fragment contentFeedItemBonusMetadataDetails on ContentFeedItemBonusMetadata {
 *   __typename
 *   state
 *   title
 *   subtitle
 *   alert {
 *     __typename
 *     title
 *     body {
 *       __typename
 *       plainText
 *       htmlText
 *       markdownText
 *     }
 *     actionButton {
 *       __typename
 *       ... urlActionButtonDetails
 *     }
 *   }
 * }
 * fragment contentFeedItemFeaturedShort on ContentFeedItemFeaturedShort {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ...analyticPropertyDetails
 *   }
 *   nullableTitle: title
 *   nullableSubtitle: subtitle
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 *   nullableIcon: icon {
 *     __typename
 *     ...imageDetails
 *   }
 *   background {
 *     __typename
 *     ...contentFeedItemFeaturedBackground
 *   }
 *   details {
 *     __typename
 *     ...contentFeedItemFeaturedDetails
 *   }
 *   iconActionButton {
 *     __typename
 *     ... iconActionButtonDetails
 *   }
 *   pill {
 *     __typename
 *     ... contentFeedItemOverlayPillDetails
 *   }
 * }
 * fragment iconActionButtonDetails on IconActionButton {
 *   __typename
 *   title
 *   icon {
 *     __typename
 *     ... imageDetails
 *   }
 *   action {
 *     __typename
 *     ...urlActionDetails
 *   }
 * }
 * fragment contentFeedItemVenues on ContentFeedItemVenues {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   items: venues {
 *     __typename
 *     ... venueDetails
 *   }
 *   loadMoreTitle
 *   showSupportedCardTypes
 *   showVenuesOnMap {
 *     __typename
 *     title
 *     mapPinItemName
 *   }
 *   offerId
 *   offerName
 * }
 * fragment venueDetails on Venue {
 *   __typename
 *   id
 *   location {
 *     __typename
 *     address {
 *       __typename
 *       displayableAddress
 *     }
 *     geoPoint {
 *       __typename
 *       lat
 *       lng
 *     }
 *   }
 *   phone {
 *     __typename
 *     ... phoneDetails
 *   }
 *   hours {
 *     __typename
 *     ... hoursOfOperationDetails
 *   }
 *   offer {
 *     __typename
 *     ... brandOfferNearbyDetails
 *   }
 *   supportedCardTypes {
 *     __typename
 *     ... cardTypeDetails
 *   }
 * }
 * fragment phoneDetails on Phone {
 *   __typename
 *   countryCode
 *   phoneNumber
 *   displayablePhoneNumber
 * }
 * fragment hoursOfOperationDetails on DailyHours {
 *   __typename
 *   dayOfTheWeek
 *   displayableDayOfTheWeek
 *   hours
 * }
 * fragment contentFeedItemWelcomeOfferDetails on ContentFeedItemWelcomeOffer {
 *   __typename
 *   id
 *   offers {
 *     __typename
 *     id
 *     title
 *     analytics {
 *       __typename
 *       ... analyticPropertyDetails
 *     }
 *     logo {
 *       __typename
 *       ... imageDetails
 *     }
 *     cashBack {
 *       __typename
 *       ... cashBackPercentageDetails
 *     }
 *     urlAction {
 *       __typename
 *       ...urlActionDetails
 *     }
 *   }
 *   button {
 *     __typename
 *     ... urlActionButtonDetails
 *   }
 *   subtext {
 *     __typename
 *     ... formattedTextDetails
 *   }
 *   selectedOfferBrandId
 * }
 * fragment formattedTextDetails on FormattedString {
 *   __typename
 *   plainText
 *   htmlText
 *   markdownText
 * }
 * fragment contentFeedItemCalloutDetails on ContentFeedItemCallout {
 *   __typename
 *   id
 *   dynamicBackgroundColor: backgroundColor {
 *     __typename
 *     ... dynamicColorDetails
 *   }
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   body {
 *     __typename
 *     ... formattedTextDetails
 *   }
 *   urlAction {
 *     __typename
 *     ... urlActionDetails
 *   }
 * }
 * fragment dynamicColorDetails on DynamicColor {
 *   __typename
 *   ... on HexColorType {
 *     hexColor
 *     alpha
 *   }
 *   ... on ThemeColorType {
 *     themeColor
 *     alpha
 *   }
 * }
 * fragment contentFeedItemHeroOfferDetails on ContentFeedItemHeroOffer {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   nullableTitle: title
 *   description
 *   tertiaryTitle
 *   titleIconBase64 {
 *     __typename
 *     ... base64ImageDetails
 *   }
 *   actionButton {
 *     __typename
 *     ... iconActionButtonDetails
 *   }
 *   nullableOffer: offer {
 *     __typename
 *     ... offerRepresentableDetails
 *   }
 *   offerRules {
 *     __typename
 *     activatable
 *     description
 *     icon {
 *       __typename
 *       ...base64ImageDetails
 *     }
 *     title
 *   }
 * }
 * fragment base64ImageDetails on Base64Image {
 *   __typename
 *   base64
 *   scaleFactor
 *   tintColor {
 *     __typename
 *     ... dynamicColorDetails
 *   }
 * }
 * fragment offerRepresentableDetails on OfferRepresentable {
 *   __typename
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   metadata {
 *     __typename
 *     ... on OfferRepresentableButtonOfferMetadata {
 *       ... offerRepresentableButtonOfferMetadataDetails
 *     }
 *   }
 *   expiration
 *   activationDetails {
 *     __typename
 *     ... offerItemActivationDetails
 *   }
 * }
 * fragment offerRepresentableButtonOfferMetadataDetails on OfferRepresentableButtonOfferMetadata {
 *   __typename
 *   buttonImpressionPayload {
 *     __typename
 *     ... buttonImpressionPayloadDetails
 *   }
 * }
 * fragment contentFeedItemInlineOfferDetails on ContentFeedItemInlineOffer {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   title
 *   description
 *   moreInfo {
 *     __typename
 *     ... offerMoreInfoDetails
 *   }
 *   actionButton {
 *     __typename
 *     ... iconActionButtonDetails
 *   }
 *   offer {
 *     __typename
 *     ... offerRepresentableDetails
 *   }
 *   instant
 * }
 * fragment offerMoreInfoDetails on OfferMoreInfo {
 *   __typename
 *   title
 *   html
 *   analyticEvent {
 *     __typename
 *     ... analyticEventDetails
 *   }
 * }
 * fragment contentFeedItemProductOfferActivationDetails on ContentFeedItemProductOfferActivation {
 *   __typename
 *   id
 *   activationDetails {
 *     __typename
 *     ... offerItemActivationDetails
 *   }
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   image {
 *     __typename
 *     ... imageDetails
 *   }
 *   title
 *   subtitle
 *   cashBack {
 *     __typename
 *     ... cashBackRepresentableDetails
 *   }
 *   urlAction {
 *     __typename
 *     ...urlActionDetails
 *   }
 * }
 * fragment contentFeedItemHeroProductOfferActivationDetails on ContentFeedItemHeroProductOfferActivation {
 *   __typename
 *   id
 *   analytics {
 *     __typename
 *     ... analyticPropertyDetails
 *   }
 *   description
 * }
 * </pre>
 */
public final class ActOnContentFeedItemBonusMutation implements Mutation<ActOnContentFeedItemBonusMutation.Data2, ActOnContentFeedItemBonusMutation.Data2, ActOnContentFeedItemBonusMutation.Variables> {
  /**
   * Parses a complete response body from the buffered source. SimpleOperationResponseParser reads
   * the JSON using this operation's responseFieldMapper and the given scalar adapters, and returns
   * the data along with any errors as a Response. The adapters passed here are the ones
   * readCustomType and writeCustom later use for the id field, so a caller that registers its own
   * ID adapter must use this overload. IOException from the source reaches the caller unchanged.
   */
  @Override public Response<ActOnContentFeedItemBonusMutation.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Convenience overload that delegates to the two-argument parse with the library's default
   * scalar adapters. Callers get the same result as the other overload when they have no adapters
   * of their own registered for the ID scalar.
   */
  @Override public Response<ActOnContentFeedItemBonusMutation.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation ActOnContentFeedItemBonus($id: ID!, $isWeb: Boolean!) {\n"
        + "  actOnContentFeedItemBonus(id: $id) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    content {\n"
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
        + "}"
  );

  /**
   * Single shared name object returned by name(). Creating it as a static anonymous class means
   * every instance of the mutation reports the same name without allocating one per call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // This value equals the operation name declared in QUERY_DOCUMENT. If the mutation is
      // renamed in the document, change this string as well so the two keep matching.
      return "ActOnContentFeedItemBonus";
    }
  };

  /**
   * Set once in the constructor and returned by variables(). The same object therefore supplies
   * both the marshalled request variables and valueMap() for the life of this operation.
   */
  private final Variables variables;

  /**
   * isWeb is a primitive, so only id can be null. The isWeb value controls whether the server
   * includes the variations block of full-width image cards in the response.
   */
  public ActOnContentFeedItemBonusMutation(String id, boolean isWeb) {
    // Rejects a null id before Variables is built. Variables itself performs no null check, so
    // this is the only point where a missing id is caught rather than being written into the
    // request.
    Utils.checkNotNull(id, "id == null");
    // Variables has a package-private constructor, so outside this package this line is the only
    // way to obtain a Variables instance for this mutation.
    variables = new Variables(id, isWeb);
  }

  // Mapper for the response data.
  @Override
  public ResponseFieldMapper<Data2> responseFieldMapper() {
    // Returns a fresh DataMapper on each call. Each mapper builds its own nested child mappers in
    // field initializers, so callers that parse several responses get independent mapper trees.
    return new Data2.DataMapper();
  }

  // Query document sent to the server.
  @Override
  public String queryDocument() {
    // Returns the minified static text. Because that text is computed once at class load, repeated
    // calls cost no string building.
    return QUERY_DOCUMENT;
  }

  // Operation id of this query document.
  @Override
  public String operationId() {
    // The id is a fixed literal. Nothing in this class derives it from QUERY_DOCUMENT, so editing
    // the document text leaves this value unchanged.
    return "6afca5c69efb4d4b5cc536c5de0feaf82626c8d809792115060958ebb2e78f51";
  }

  /**
   * Returns the instance built in the constructor rather than a copy. Its valueMap() view is
   * read-only.
   */
  @Override
  public Variables variables() {
    return variables;
  }

  // Response data is passed through unchanged.
  @Override
  public Data2 wrapData(Data2 data) {
    // D and T are both Data2 in the Mutation type arguments, so no conversion step exists. The
    // wrapped result is the exact object the mapper produced, which may be null if the response
    // had no data.
    return data;
  }

  /**
   * Always returns the shared OPERATION_NAME constant, never a per-instance object.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the two operation variables in two forms: typed fields for the request marshaller and an
   * ordered map for valueMap(). Both forms are filled in the constructor and never change
   * afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so valueMap() always lists id before isWeb. The field
     * is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The raw id string. The marshaller writes it as the ID custom scalar, so the adapter
     * registered for ID decides its wire form.
     */
    private final String id;

    /**
     * Primitive boolean, so it defaults to false only if a caller passes false. It can never be
     * absent from the written variables.
     */
    private final boolean isWeb;

    /**
     * Fills the typed fields first, then mirrors them into valueMap. isWeb is autoboxed to Boolean
     * when it goes into the map.
     */
    Variables(String id, boolean isWeb) {
      this.id = id;
      this.isWeb = isWeb;
      // Keys must match the variable names declared in QUERY_DOCUMENT, which are $id and $isWeb,
      // without the dollar sign. A mismatched key would leave the server's variable unset.
      valueMap.put("id", id);
      valueMap.put("isWeb", isWeb);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Creates a new marshaller on each call. It captures the final fields id and isWeb, so
      // repeated marshalling always writes the same two values in the same order.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through the ID scalar's adapter rather than as a plain string. The wire form
          // therefore follows the same adapter configuration that parse uses for reading the id
          // back.
          writer.writeCustom("id", CustomScalarType.ID, id);
          // Always written, true or false. The @include(if: $isWeb) directive in the document
          // relies on this value being present because the variable is declared non-null.
          writer.writeBoolean("isWeb", isWeb);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, not a copy. Attempts by callers to modify
      // it throw UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response data. It holds only the actOnContentFeedItemBonus field, which may be
   * null because its RESPONSE_FIELDS entry is marked optional and the constructor does no null
   * check.
   */
  public static class Data2 implements Operation.Data {
    /**
     * The argument map records that the field's id argument is a reference to the operation
     * variable named id, not a literal. The library resolves it against the operation's variables
     * at runtime, for example when it builds cache keys. The true flag marks the field as
     * optional, so a null value is accepted instead of failing the read.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("actOnContentFeedItemBonus", "actOnContentFeedItemBonus",new UnmodifiableMapBuilder<String, Object>(1)
 .put("id", new UnmodifiableMapBuilder<String, Object>(2)
 .put("kind", "Variable")
 .put("variableName", "id")
 .build())
 .build(), true, Collections.emptyList())
    };

    /**
     * Nullable, unlike the fields of ActOnBonus. marshaller, equals and hashCode each branch on
     * null for this reason.
     */
    final ActOnBonus actOnContentFeedItemBonus;

    /**
     * Lazily filled by toString. It is volatile, so a string built on one thread is visible to
     * others. Since the only field is final, rebuilding it concurrently yields an equal string.
     */
    private transient volatile String cachedToString;

    /**
     * Holds the hash once hashCodeCalculated is true. It is written before the flag, so a thread
     * that sees the flag set also sees this value.
     */
    private transient volatile int cachedHashCode;

    /**
     * Guards cachedHashCode. A separate flag is needed because a computed hash can legitimately be
     * zero, which would be indistinguishable from "not computed" if the hash field alone were
     * checked.
     */
    private transient volatile boolean hashCodeCalculated;

    /**
     * Accepts null because the field is optional in the response. The other value classes in this
     * file reject null in their constructors.
     */
    public Data2(ActOnBonus actOnContentFeedItemBonus) {
      this.actOnContentFeedItemBonus = actOnContentFeedItemBonus;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Returns a new marshaller each call. It writes the single field at index 0 of
      // RESPONSE_FIELDS, so that array's order must match what the writer expects.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null field is written as a null object rather than skipped. This mirrors how the
          // optional field can come back null from the server.
          writer.writeObject(RESPONSE_FIELDS[0], actOnContentFeedItemBonus != null ? actOnContentFeedItemBonus.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused afterwards. The label is "Data" rather
      // than the class name, so log output differs from the Java type name.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "actOnContentFeedItemBonus=" + actOnContentFeedItemBonus
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      // Reference check first, so comparing an instance with itself never touches the field.
      if (o == this) {
        return true;
      }
      // Uses instanceof rather than a class comparison. Data2 is not final, so an instance of a
      // subclass holding the same field compares equal from this side.
      if (o instanceof Data2) {
        Data2 that = (Data2) o;
        // Null-safe comparison: two instances whose fields are both null are equal, and a null
        // field never equals a non-null one.
        return (this.actOnContentFeedItemBonus == null) ? (that.actOnContentFeedItemBonus == null) : this.actOnContentFeedItemBonus.equals(that.actOnContentFeedItemBonus);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null field, h starts at 1, becomes 1000003 after the multiply, and stays
      // 1000003 after XOR with 0. That value is cached from then on.
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (actOnContentFeedItemBonus == null) ? 0 : actOnContentFeedItemBonus.hashCode();
        // The value is stored before the flag is set. Since both fields are volatile, a reader
        // that observes the flag as true also observes the stored hash.
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    /**
     * Entry point of the mapper chain returned by responseFieldMapper(). It reads only the root
     * field and passes the nested object to ActOnBonusMapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data2> {
      /**
       * Created once per DataMapper and reused for every map call on it. The nested mapper keeps
       * no per-response state in the shown code.
       */
      final ActOnBonus.ActOnBonusMapper actOnBonusMapper = new ActOnBonus.ActOnBonusMapper();

      @Override
      public Data2 map(ResponseReader reader) {
        // readObject calls the callback only when the field holds a JSON object. A null field
        // yields null here, which Data2 accepts.
        final ActOnBonus actOnContentFeedItemBonus = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ActOnBonus>() {
          @Override
          public ActOnBonus read(ResponseReader reader) {
            return actOnBonusMapper.map(reader);
          }
        });
        // The root is built after the nested object is fully read, so any null-check failure
        // deeper in the chain surfaces before Data2 exists.
        return new Data2(actOnContentFeedItemBonus);
      }
    }
  }

  /**
   * Result of actOnContentFeedItemBonus: a type name, the item id and a required content object.
   * The constructor enforces that all three are non-null.
   */
  public static class ActOnBonus {
    /**
     * The order matters. The marshaller and the mapper address the entries by index: 0 is
     * __typename, 1 is id, and 2 is content. Reordering the array without updating both would read
     * or write the wrong field. All three entries are marked non-optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forObject("content", "content", null, false, Collections.emptyList())
    };

    /**
     * Server-reported GraphQL type name. It is kept so equals and toString reflect the concrete
     * type returned.
     */
    final String typename;

    /**
     * Decoded through the ID scalar adapter by the mapper. It is stored as a String, so the
     * adapter must produce a String.
     */
    final String id;

    /**
     * Required nested object. marshaller, equals and hashCode call it directly without a null
     * branch, relying on the constructor check.
     */
    final Content2 content;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    /**
     * Utils.checkNotNull returns its argument when it is non-null. Otherwise it throws with the
     * given message, so a response missing any of these fields fails here with a message naming
     * the field.
     */
    public ActOnBonus(String typename, String id, Content2 content) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.content = Utils.checkNotNull(content, "content == null");
    }

    /**
     * Builds a new marshaller on each call. It writes the fields in the same index order the
     * mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The type name is written back so that a later read through ContentMapper and the
          // fragment reader sees the same type.
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The cast requires RESPONSE_FIELDS[1] to remain a ResponseField.CustomTypeField, the kind built with
          // CustomScalarType.ID above. The mapper applies the same cast. If the entry is built
          // another way, both casts fail at runtime.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
          // Delegates the nested object to Content2's own marshaller. No null branch is needed
          // because the constructor guarantees content is set.
          writer.writeObject(RESPONSE_FIELDS[2], content.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached. The label is the GraphQL field name rather than the class name
      // ActOnBonus, which helps match log lines to the query document.
      if (cachedToString == null) {
        cachedToString = "ActOnContentFeedItemBonus{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "content=" + content
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActOnBonus) {
        ActOnBonus that = (ActOnBonus) o;
        // Compares all three fields with equals and no null checks, which is valid because the
        // constructor rejects nulls. Content equality in turn goes down to the fragment data.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.content.equals(that.content);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Each field shifts the running value by multiplying by 1000003 and then mixes in the
        // field's hash with XOR. Example: a type name hashing to 7 gives 1000003 XOR 7 = 1000004
        // after the first field. The next multiply overflows and wraps silently in int arithmetic,
        // which is intended and raises no error.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads one actOnContentFeedItemBonus object and passes its content object to the shared
     * ContentMapper.
     */
    public static final class ActOnBonusMapper implements ResponseFieldMapper<ActOnBonus> {
      /**
       * Created once per ActOnBonusMapper and reused for every content object it reads.
       */
      final Content2.ContentMapper contentMapper = new Content2.ContentMapper();

      @Override
      public ActOnBonus map(ResponseReader reader) {
        // Reads use the same indices as the marshaller. Each read returns null if the field is
        // missing, and that null is only caught later by the constructor.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The value passes through the scalar adapter registered for ID in the ScalarTypeAdapters
        // given to parse.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        // The callback hands the nested reader to ContentMapper. A null content value skips the
        // callback and makes the ActOnBonus constructor throw.
        final Content2 content = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<Content2>() {
          @Override
          public Content2 read(ResponseReader reader) {
            return contentMapper.map(reader);
          }
        });
        // Construction is the validation step for this level. A missing __typename, id or content
        // stops the whole parse with an exception rather than producing a partial result.
        return new ActOnBonus(typename, id, content);
      }
    }
  }

  /**
   * Wraps the content object as a type name plus the data read through the
   * ContentFeedSectionContent fragment. The fragment's fields live directly in the same JSON
   * object as __typename rather than nested under a key.
   */
  public static class Content2 {
    /**
     * Both entries use the response name __typename. The first reads the string itself. The second
     * is the fragment entry, restricted to the type condition ContentFeedSectionContent, and it
     * drives readConditional in the mapper.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))
    };

    /**
     * Kept alongside the fragment data so equals, hashCode and toString account for the concrete
     * server type.
     */
    final String typename;

    /**
     * Private, with no getter in this class. The fragment data is reachable only through
     * marshaller, equals, hashCode and toString.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    /**
     * Both arguments must be non-null. A fragment result that resolves to null therefore fails
     * here with a message naming fragments.
     */
    public Content2(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The type name is written first, then the fragment fields are written into the same
          // writer. The output object is flat, matching the shape the fragment spread produces in
          // the query.
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The fragment marshaller is invoked immediately instead of being passed to writeObject,
          // so the fragment adds no nested level of its own.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached. The label is the field name "Content" rather than the Java class
      // name Content2.
      if (cachedToString == null) {
        cachedToString = "Content{"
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
      if (o instanceof Content2) {
        Content2 that = (Content2) o;
        // Both fields are compared directly because the constructor guarantees neither is null.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Example: with a type name hashing to 3, the first step gives 1000003 XOR 3 = 1000000.
        // The fragments' hash then mixes in after a further wrapping multiply.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the content object: the type name first, then the fragment data from the same reader
     * through readConditional.
     */
    public static final class ContentMapper implements ResponseFieldMapper<Content2> {
      /**
       * Shared across all content objects this ContentMapper reads.
       */
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Content2 map(ResponseReader reader) {
        // The type name is read before the fragment entry so that the library can test it against
        // the fragment's type condition.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // readConditional calls the callback with the object's type name as conditionalType.
        // Whatever it returns is passed to the Content2 constructor, so a null result aborts
        // parsing with a fragments error.
        final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1],  new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            // The type name is forwarded even though FragmentsMapper does not use it. Its map
            // method always reads the ContentFeedSectionContent fields.
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        // A content object only exists once both its type name and its fragment data have been
        // read successfully.
        return new Content2(typename, fragments);
      }
    }

    /**
     * Holds the result of the single fragment spread on content. Only one member exists because
     * the query spreads only contentFeedSectionContentDetails at this level.
     */
    public static class Fragments {
      /**
       * Required. The constructor rejects null, so equals and hashCode call it directly.
       */
      final ContentFeedSectionContent contentFeedSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;

      /**
       * A failed fragment read that returns null is caught here, with a message naming the
       * fragment.
       */
      public Fragments(ContentFeedSectionContent contentFeedSectionContentDetails) {
        this.contentFeedSectionContentDetails = Utils.checkNotNull(contentFeedSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The field is copied to a local before the check, and the local alone decides whether
            // the fragment's own marshaller writes its fields into this writer.
            final ContentFeedSectionContent details = contentFeedSectionContentDetails;
            if (details != null) {
              // The fragment writes its fields into the caller's writer, next to the __typename
              // that Content2 has already written.
              details.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        // Built on first use and reused afterwards. The cached string embeds the fragment's own
        // toString.
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionContentDetails=" + contentFeedSectionContentDetails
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
          Fragments that = (Fragments) o;
          // Equality depends entirely on the fragment data, with no null branch because the
          // constructor has already rejected null.
          return this.contentFeedSectionContentDetails.equals(that.contentFeedSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeCalculated) {
          // Example: a fragment hash of 5 gives 1000003 XOR 5 = 1000006. That value is cached and
          // returned on every later call.
          int h = 1;
          h *= 1000003;
          h ^= contentFeedSectionContentDetails.hashCode();
          cachedHashCode = h;
          hashCodeCalculated = true;
        }
        return cachedHashCode;
      }

      /**
       * This is not a ResponseFieldMapper mapper. Its map method also takes the conditional type name that the
       * fragment entry supplies.
       */
      public static final class FragmentsMapper  {
        /**
         * Created once per FragmentsMapper and reused for each content object.
         */
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        /**
         * conditionalType is accepted but not read. The method maps the fragment from the same
         * reader regardless of the type name passed in.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the fragment's fields from the reader positioned on the content object, so those
          // fields must appear in that object and not under a nested key.
          final ContentFeedSectionContent _contentFeedSectionContentDetails = contentFeedSectionContentDetailsMapper.map(reader);
          // The null check here and the one in the Fragments constructor reject the same case. A
          // null mapping result fails with the same message either way.
          return new Fragments(Utils.checkNotNull(_contentFeedSectionContentDetails, "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }
}
