/*
 * Models a content-feed section as a sealed class with three data-class variants that share the
 * same abstract fields, so a `when` over a `Section` can cover every case. The base class works
 * out display decisions from those fields: orientation from the layout or the fallback layout,
 * whether a video header is needed, whether a title is shown, and whether the section holds a map.
 * Timed adds an expiration time. Timed and Default also give default values to pill, title icon
 * and title action.
 */
package dosh.core.model

import dosh.core.SectionContentItem
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Content
import dosh.core.model.feed.ContentFeedSectionLayoutDirection
import dosh.core.model.feed.ContentFeedSectionPill
import dosh.core.model.feed.Layout
import org.joda.time.DateTime

/**
 * @param id identifies the section
 * @param includeSeparator if this section should include a separation line or not
 * @param canFallbackToInterface Whether this section allows a fallback interface.
 */
sealed class Section {

  abstract val id: String
  abstract val title: String?
  abstract val description: String?
  abstract val actionButton: ActionButton?
  abstract val canFallbackToInterface: Boolean
  abstract val layout: Layout?
  abstract val fallbackLayout: Layout.ContentFeedSectionLayoutBasicDetails?
  abstract val content: Content
  abstract val analytics: List<Analytic>?
  abstract val shouldAutoScroll: Boolean
  abstract val includeSeparator: Boolean
  abstract val pill: ContentFeedSectionPill?
  abstract val showsExpiredItems: Boolean
  abstract val titleIconBase64: Base64Image?
  abstract val titleAction: UrlAction?

  // Uses the fallback layout's direction only when the layout has no basic details.
  fun isVertical(): Boolean {
    // The property is abstract, so Kotlin cannot smart-cast it, and it is cast explicitly. Each
    // read goes through the subclass getter.
    return if (this.layout is Layout.ContentFeedSectionLayoutBasicDetails) {
      (this.layout as Layout.ContentFeedSectionLayoutBasicDetails).direction == ContentFeedSectionLayoutDirection.VERTICAL
    } else {
      // A null layout, or a layout of another type, falls through to here. A null fallbackLayout
      // gives false, because null never equals VERTICAL.
      this.fallbackLayout?.direction == ContentFeedSectionLayoutDirection.VERTICAL
    }
  }

  /**
   * True only when the id is exactly "newWaysToEarn" and isVertical() holds. A horizontal section
   * with that id gets false.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  val requiresVideoHeader: Boolean
    get() = this.id == "newWaysToEarn" && this.isVertical()

  fun hasTitle(): Boolean {
    // A null or empty title gives false. A map section also gives false even when its title is not
    // empty, for example "Nearby".
    return (title?.isNotEmpty() ?: false) && !this.isMap()
  }

  fun isMap(): Boolean {
    // Only the first item is checked. Null items or an empty list give false.
    return content.items?.firstOrNull() is SectionContentItem.ContentFeedItemMap
  }

  /**
   * Every field is required here; none has a default.
   */
  data class Standard(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val actionButton: ActionButton?,
    override val canFallbackToInterface: Boolean,
    override val layout: Layout?,
    override val fallbackLayout: Layout.ContentFeedSectionLayoutBasicDetails?,
    override val content: Content,
    override val analytics: List<Analytic>?,
    override val shouldAutoScroll: Boolean,
    override val includeSeparator: Boolean,
    override val pill: ContentFeedSectionPill?,
    override val showsExpiredItems: Boolean,
    override val titleIconBase64: Base64Image?,
    override val titleAction: UrlAction?
  ) : Section()

  /**
   * showsExpiredItems has no default but follows the defaulted pill. To omit pill, callers must
   * pass the later arguments by name.
   */
  data class Timed(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val actionButton: ActionButton?,
    override val canFallbackToInterface: Boolean,
    override val layout: Layout?,
    override val fallbackLayout: Layout.ContentFeedSectionLayoutBasicDetails?,
    override val content: Content,
    override val analytics: List<Analytic>?,
    override val shouldAutoScroll: Boolean,
    override val includeSeparator: Boolean,
    val expiration: DateTime,
    override val pill: ContentFeedSectionPill? = null,
    override val showsExpiredItems: Boolean,
    override val titleIconBase64: Base64Image? = null,
    override val titleAction: UrlAction? = null
  ) : Section()

  /**
   * Same fields and defaults as Timed, without an expiration.
   */
  data class Default(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val actionButton: ActionButton?,
    override val canFallbackToInterface: Boolean,
    override val layout: Layout?,
    override val fallbackLayout: Layout.ContentFeedSectionLayoutBasicDetails?,
    override val content: Content,
    override val analytics: List<Analytic>?,
    override val shouldAutoScroll: Boolean,
    override val includeSeparator: Boolean,
    override val pill: ContentFeedSectionPill? = null,
    override val showsExpiredItems: Boolean,
    override val titleIconBase64: Base64Image? = null,
    override val titleAction: UrlAction? = null
  ) : Section()
}
