/*
 * Turns one GraphQL feed-section object from a response into immutable Java values, and writes
 * those values back out through the Apollo response API. ContentSectionMapper looks at the
 * object's __typename and hands the reader to the StandardSection, TimedSection or GenericSection
 * Mapper. Each of those reads its static fields table entry by entry and passes nested objects to
 * the Mapper of a layout, fallback, button, content, analytics, pill, title icon or title action
 * type. Those nested types either keep only __typename or wrap a named fragment in a Fragments
 * holder, whose Mapper reads the fragment's details. Each value's marshaller() writes the same
 * entries in the same order, so reading and writing stay in step only while they index one shared
 * fields array. The value classes compute hashCode and toString on first use and cache them in
 * volatile fields.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Content feed section fragment with its standard, timed and generic variants and their parts.
 */
public interface ContentSection {
  /**
   * The one operation every section variant offers. Code that only knows it has a ContentSection,
   * as returned by ContentSectionMapper, can still write the object back out without checking
   * which of the three concrete classes it holds.
   */
  ResponseFieldMarshaller marshaller();

  /**
   * Section built when __typename is ContentFeedSectionStandard. It holds the thirteen fields it
   * shares with TimedSection and GenericSection at indices 0 to 12, plus pill, titleIconBase64 and
   * titleAction at 13 to 15. Its nested objects use the Link family of types.
   */
  public static class StandardSection implements ContentSection {
    /**
     * Positions in this array are the contract between Mapper.map and marshaller(): both refer to
     * entries only as fields[n], so inserting or reordering an entry means renumbering every such
     * use in this class. The fourth argument of each factory is the optional flag. __typename, id,
     * content and the four booleans are marked required, and the constructor enforces non-null for
     * the three reference fields among them.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forObject("layout", "layout", null, true, Collections.emptyList()), ResponseField.forObject("fallbackLayout", "fallbackLayout", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forObject("button", "button", null, true, Collections.emptyList()), ResponseField.forBoolean("canFallbackToInterface", "canFallbackToInterface", null, false, Collections.emptyList()), ResponseField.forBoolean("includeSeparator", "includeSeparator", null, false, Collections.emptyList()), ResponseField.forObject("content", "content", null, false, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forBoolean("shouldAutoScroll", "shouldAutoScroll", null, false, Collections.emptyList()), ResponseField.forBoolean("showsExpiredItems", "showsExpiredItems", null, false, Collections.emptyList()), ResponseField.forObject("pill", "pill", null, true, Collections.emptyList()), ResponseField.forObject("titleIconBase64", "titleIconBase64", null, true, Collections.emptyList()), ResponseField.forObject("titleAction", "titleAction", null, true, Collections.emptyList())};

    /**
     * Concrete type name from the response. The marshaller writes it back first, and equals
     * compares it, so two sections with different type names never compare equal.
     */
    final String __typename;

    /**
     * Value of the ID custom scalar. Mapper.map casts whatever readCustomType returns to String,
     * so any other class fails there with a ClassCastException before the constructor runs.
     */
    final String id;

    /**
     * Optional. LayoutLink.Mapper makes it a BasicLayoutLink or an OtherLayoutLink, depending on
     * the layout object's own type name.
     */
    final LayoutLink layout;

    /**
     * Optional. Unlike layout, its fragment details are required once the object is present,
     * because FallbackLink.Fragments rejects null details.
     */
    final FallbackLink fallbackLayout;

    final String title;

    final String description;

    final ButtonLink button;

    final boolean canFallbackToInterface;

    final boolean includeSeparator;

    /**
     * Required, and never null after construction, so the marshaller, equals and hashCode use it
     * without a null test.
     */
    final ContentLink content;

    /**
     * Optional list, stored exactly as passed in. Null and an empty list are kept apart: equals
     * treats them as different, and hashCode folds in 0 for null but 1 for an empty list, which is
     * the value the List contract gives an empty list.
     */
    final List<AnalyticLink> analytics;

    final boolean shouldAutoScroll;

    final boolean showsExpiredItems;

    /**
     * Pill, titleIconBase64 and titleAction exist only on this section variant. TimedSection and
     * GenericSection neither read nor write them.
     */
    final Pill pill;

    final TitleIcon titleIconBase64;

    final TitleAction titleAction;

    /**
     * Filled on the first toString call. transient keeps it out of Java serialization, and
     * volatile makes a string built on one thread visible in full to other threads.
     */
    private transient volatile String cachedToString;

    /**
     * Meaningful only once hashCodeComputed is true; until then it holds the default 0.
     */
    private transient volatile int cachedHashCode;

    /**
     * Kept apart from cachedHashCode so that a section whose hash really is 0 is still computed
     * only once, instead of on every call.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename, id and content are checked here. Every other reference may be null, and the
     * marshaller, equals and hashCode each test those fields before use. A null in a checked
     * argument throws a NullPointerException carrying the named message, so the caller never
     * receives a section that lacks a required field.
     */
    public StandardSection(String __typename, String id,
        LayoutLink layout, FallbackLink fallbackLayout,
        String title, String description, ButtonLink button,
        boolean canFallbackToInterface, boolean includeSeparator, ContentLink content,
        List<AnalyticLink> analytics, boolean shouldAutoScroll,
        boolean showsExpiredItems, Pill pill, TitleIcon titleIconBase64,
        TitleAction titleAction) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.layout = layout;
      this.fallbackLayout = fallbackLayout;
      this.title = title;
      this.description = description;
      this.button = button;
      this.canFallbackToInterface = canFallbackToInterface;
      this.includeSeparator = includeSeparator;
      this.content = Utils.checkNotNull(content, "content == null");
      this.analytics = analytics;
      this.shouldAutoScroll = shouldAutoScroll;
      this.showsExpiredItems = showsExpiredItems;
      this.pill = pill;
      this.titleIconBase64 = titleIconBase64;
      this.titleAction = titleAction;
    }

    public String id() {
      return this.id;
    }

    public LayoutLink layout() {
      return this.layout;
    }

    public FallbackLink fallbackLayout() {
      return this.fallbackLayout;
    }

    public String title() {
      return this.title;
    }

    public String description() {
      return this.description;
    }

    public ButtonLink button() {
      return this.button;
    }

    public boolean canFallbackToInterface() {
      return this.canFallbackToInterface;
    }

    public boolean includeSeparator() {
      return this.includeSeparator;
    }

    public ContentLink content() {
      return this.content;
    }

    public List<AnalyticLink> analytics() {
      return this.analytics;
    }

    public boolean shouldAutoScroll() {
      return this.shouldAutoScroll;
    }

    public boolean showsExpiredItems() {
      return this.showsExpiredItems;
    }

    public Pill pill() {
      return this.pill;
    }

    public TitleIcon titleIconBase64() {
      return this.titleIconBase64;
    }

    public TitleAction titleAction() {
      return this.titleAction;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Returns a new callback bound to this section; nothing is written until its marshal method
      // runs. Each write uses the fields entry at the same index that Mapper.map reads, and the
      // writes run in index order.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // The cast is required because writeCustom takes a CustomTypeField. It holds because
          // fields[1] was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          // An absent optional object passes null instead of a marshaller. The writer is then told
          // the field has no value, rather than being handed a callback that would dereference
          // null.
          writer.writeObject(fields[2], layout != null ? layout.marshaller() : null);
          writer.writeObject(fields[3], fallbackLayout != null ? fallbackLayout.marshaller() : null);
          writer.writeString(fields[4], title);
          writer.writeString(fields[5], description);
          writer.writeObject(fields[6], button != null ? button.marshaller() : null);
          // The booleans are primitives, so they are always written. False is a real value here,
          // not a missing one.
          writer.writeBoolean(fields[7], canFallbackToInterface);
          writer.writeBoolean(fields[8], includeSeparator);
          // No null test is needed, because the constructor already guarantees content.
          writer.writeObject(fields[9], content.marshaller());
          // The ListWriter is given the list and writes each element through that element's own
          // marshaller, in list order. Elements are cast to AnalyticLink because the callback's
          // List parameter is raw.
          writer.writeList(fields[10], analytics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AnalyticLink) item).marshaller());
              }
            }
          });
          writer.writeBoolean(fields[11], shouldAutoScroll);
          writer.writeBoolean(fields[12], showsExpiredItems);
          // The last three writes are the StandardSection-only fields at indices 13 to 15. Each
          // uses the same null-for-absent handling as layout.
          writer.writeObject(fields[13], pill != null ? pill.marshaller() : null);
          writer.writeObject(fields[14], titleIconBase64 != null ? titleIconBase64.marshaller() : null);
          writer.writeObject(fields[15], titleAction != null ? titleAction.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      // Identity shortcut: comparing a section with itself returns at once instead of walking
      // every nested object.
      if (o == this) {
        return true;
      }
      // Only another StandardSection can be equal. A TimedSection or GenericSection carrying the
      // same shared values still compares false. Null fails the instanceof test, so equals(null)
      // returns false.
      if (o instanceof StandardSection) {
        StandardSection that = (StandardSection) o;
        // Compares all sixteen fields. Required fields are dereferenced directly. Optional ones
        // use a null-aware test in which two nulls count as equal. The && chain stops at the first
        // mismatch.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.layout == null ? that.layout == null : this.layout.equals(that.layout))
         && (this.fallbackLayout == null ? that.fallbackLayout == null : this.fallbackLayout.equals(that.fallbackLayout))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.description == null ? that.description == null : this.description.equals(that.description))
         && (this.button == null ? that.button == null : this.button.equals(that.button))
         && this.canFallbackToInterface == that.canFallbackToInterface
         && this.includeSeparator == that.includeSeparator
         && this.content.equals(that.content)
         && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
         && this.shouldAutoScroll == that.shouldAutoScroll
         && this.showsExpiredItems == that.showsExpiredItems
         && (this.pill == null ? that.pill == null : this.pill.equals(that.pill))
         && (this.titleIconBase64 == null ? that.titleIconBase64 == null : this.titleIconBase64.equals(that.titleIconBase64))
         && (this.titleAction == null ? that.titleAction == null : this.titleAction.equals(that.titleAction));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then served from cachedHashCode. Starting at 1, each field is folded in
      // by multiplying h by 1000003 and XOR-ing in that field's hash, in the same order as the
      // fields array. Int overflow wraps, as Java int arithmetic does. The first step takes h from
      // 1 to 1000003, while 1000003 * 1000003 on its own would already wrap to -721379959.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // A null optional field contributes 0. A section with no layout can therefore hash like
        // one whose layout hash happens to be 0; equals still tells the two apart.
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (fallbackLayout == null) ? 0 : fallbackLayout.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (button == null) ? 0 : button.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping a flag changes the
        // result.
        h ^= Boolean.valueOf(canFallbackToInterface).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(includeSeparator).hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= (analytics == null) ? 0 : analytics.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(shouldAutoScroll).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(showsExpiredItems).hashCode();
        h *= 1000003;
        h ^= (pill == null) ? 0 : pill.hashCode();
        h *= 1000003;
        h ^= (titleIconBase64 == null) ? 0 : titleIconBase64.hashCode();
        h *= 1000003;
        h ^= (titleAction == null) ? 0 : titleAction.hashCode();
        // The value is stored before the flag. Both fields are volatile, so any thread that reads
        // hashCodeComputed as true also sees the finished cachedHashCode; storing them in the
        // other order could let a thread return the default 0. Two threads may still compute at
        // the same time, but they read the same final fields and so store the same number.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on the first call from the current toString of every field, nested values included,
      // and reused afterwards. If two threads race, each may build its own copy, but the copies
      // are equal.
      if (cachedToString == null) {
        // The output starts with the label AsContentFeedSectionStandard rather than the Java class
        // name, so log searches must use that label.
        cachedToString = "AsContentFeedSectionStandard{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "layout=" + layout + ", "
          + "fallbackLayout=" + fallbackLayout + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "button=" + button + ", "
          + "canFallbackToInterface=" + canFallbackToInterface + ", "
          + "includeSeparator=" + includeSeparator + ", "
          + "content=" + content + ", "
          + "analytics=" + analytics + ", "
          + "shouldAutoScroll=" + shouldAutoScroll + ", "
          + "showsExpiredItems=" + showsExpiredItems + ", "
          + "pill=" + pill + ", "
          + "titleIconBase64=" + titleIconBase64 + ", "
          + "titleAction=" + titleAction
          + "}";
      }
      return cachedToString;
    }

    /**
     * Maps one standard-section object. The nested mappers are created once per Mapper instance
     * and reused on every map call, so a single Mapper can read many sections in turn.
     */
    public static final class Mapper implements ResponseFieldMapper<StandardSection> {
      final LayoutLink.Mapper layoutMapper = new LayoutLink.Mapper();

      final FallbackLink.Mapper fallbackMapper = new FallbackLink.Mapper();

      final ButtonLink.Mapper buttonMapper = new ButtonLink.Mapper();

      final ContentLink.Mapper contentMapper = new ContentLink.Mapper();

      final AnalyticLink.Mapper analyticsMapper = new AnalyticLink.Mapper();

      final Pill.Mapper pillMapper = new Pill.Mapper();

      final TitleIcon.Mapper titleIconMapper = new TitleIcon.Mapper();

      final TitleAction.Mapper titleActionMapper = new TitleAction.Mapper();

      @Override
      public StandardSection map(ResponseReader reader) {
        // Reads follow the order of the fields array, the same order marshaller() writes in, which
        // keeps a read-then-write round trip symmetric.
        final String __typename = reader.readString(fields[0]);
        // readCustomType goes through the CustomTypeField cast for the same reason writeCustom
        // does in the marshaller. The returned Object is then cast to String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        // readObject hands the nested reader to LayoutLink.Mapper. Because fields[2] is optional,
        // layout can come back null, and the constructor accepts that.
        final LayoutLink layout = reader.readObject(fields[2], new ResponseReader.ObjectReader<LayoutLink>() {
          @Override
          public LayoutLink read(ResponseReader reader) {
            return layoutMapper.map(reader);
          }
        });
        final FallbackLink fallbackLayout = reader.readObject(fields[3], new ResponseReader.ObjectReader<FallbackLink>() {
          @Override
          public FallbackLink read(ResponseReader reader) {
            return fallbackMapper.map(reader);
          }
        });
        final String title = reader.readString(fields[4]);
        final String description = reader.readString(fields[5]);
        final ButtonLink button = reader.readObject(fields[6], new ResponseReader.ObjectReader<ButtonLink>() {
          @Override
          public ButtonLink read(ResponseReader reader) {
            return buttonMapper.map(reader);
          }
        });
        final boolean canFallbackToInterface = reader.readBoolean(fields[7]);
        final boolean includeSeparator = reader.readBoolean(fields[8]);
        // content is required. If readObject yields null here, the constructor throws instead of
        // building a section without content.
        final ContentLink content = reader.readObject(fields[9], new ResponseReader.ObjectReader<ContentLink>() {
          @Override
          public ContentLink read(ResponseReader reader) {
            return contentMapper.map(reader);
          }
        });
        // For each list element the reader supplies a ListItemReader. The inner ObjectReader
        // passes it to the shared analyticsMapper, so elements are mapped one at a time and kept
        // in response order.
        final List<AnalyticLink> analytics = reader.readList(fields[10], new ResponseReader.ListReader<AnalyticLink>() {
          @Override
          public AnalyticLink read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AnalyticLink>() {
              @Override
              public AnalyticLink read(ResponseReader reader) {
                return analyticsMapper.map(reader);
              }
            });
          }
        });
        final boolean shouldAutoScroll = reader.readBoolean(fields[11]);
        final boolean showsExpiredItems = reader.readBoolean(fields[12]);
        final Pill pill = reader.readObject(fields[13], new ResponseReader.ObjectReader<Pill>() {
          @Override
          public Pill read(ResponseReader reader) {
            return pillMapper.map(reader);
          }
        });
        final TitleIcon titleIconBase64 = reader.readObject(fields[14], new ResponseReader.ObjectReader<TitleIcon>() {
          @Override
          public TitleIcon read(ResponseReader reader) {
            return titleIconMapper.map(reader);
          }
        });
        final TitleAction titleAction = reader.readObject(fields[15], new ResponseReader.ObjectReader<TitleAction>() {
          @Override
          public TitleAction read(ResponseReader reader) {
            return titleActionMapper.map(reader);
          }
        });
        // The argument order follows the constructor's parameter list, which here also matches the
        // fields array. The compiler checks only types, so swapping two adjacent booleans would
        // still compile and would mix up the flags.
        return new StandardSection(__typename, id, layout, fallbackLayout, title, description, button, canFallbackToInterface, includeSeparator, content, analytics, shouldAutoScroll, showsExpiredItems, pill, titleIconBase64, titleAction);
      }
    }
  }

  /**
   * Section built when __typename is ContentFeedSectionTimed. It has the same first thirteen
   * fields as StandardSection, but uses the Ref family of nested types. In place of pill,
   * titleIconBase64 and titleAction it adds a required expiration.
   */
  public static class TimedSection implements ContentSection {
    /**
     * Index 13 is expiration. It uses the same custom-type entry form as id at index 1, but with
     * CustomScalarType.DATETIME.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forObject("layout", "layout", null, true, Collections.emptyList()), ResponseField.forObject("fallbackLayout", "fallbackLayout", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forObject("button", "button", null, true, Collections.emptyList()), ResponseField.forBoolean("canFallbackToInterface", "canFallbackToInterface", null, false, Collections.emptyList()), ResponseField.forBoolean("includeSeparator", "includeSeparator", null, false, Collections.emptyList()), ResponseField.forObject("content", "content", null, false, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forBoolean("shouldAutoScroll", "shouldAutoScroll", null, false, Collections.emptyList()), ResponseField.forBoolean("showsExpiredItems", "showsExpiredItems", null, false, Collections.emptyList()), ResponseField.forCustomType("expiration", "expiration", null, false, CustomScalarType.DATETIME, Collections.emptyList())};

    final String __typename;

    final String id;

    /**
     * LayoutRef.Mapper chooses BasicLayoutRef or OtherLayoutRef for this field, the same way
     * LayoutLink.Mapper chooses for StandardSection.
     */
    final LayoutRef layout;

    final FallbackRef fallbackLayout;

    final String title;

    final String description;

    final ButtonRef button;

    final boolean canFallbackToInterface;

    final boolean includeSeparator;

    /**
     * Required; ContentRef.Fragments.Mapper also insists on non-null content details, so a timed
     * section always has them.
     */
    final ContentRef content;

    final List<AnalyticRef> analytics;

    final boolean shouldAutoScroll;

    final boolean showsExpiredItems;

    /**
     * Held as the String that the DATETIME custom scalar yields. No date parsing happens here, so
     * equals compares two expirations as plain strings.
     */
    final String expiration;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Four references are required: __typename, id, content and expiration. They are checked in
     * that order, so when several are null, the first failing one names the exception.
     */
    public TimedSection(String __typename, String id,
        LayoutRef layout, FallbackRef fallbackLayout, String title,
        String description, ButtonRef button,
        boolean canFallbackToInterface, boolean includeSeparator, ContentRef content,
        List<AnalyticRef> analytics, boolean shouldAutoScroll,
        boolean showsExpiredItems, String expiration) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.layout = layout;
      this.fallbackLayout = fallbackLayout;
      this.title = title;
      this.description = description;
      this.button = button;
      this.canFallbackToInterface = canFallbackToInterface;
      this.includeSeparator = includeSeparator;
      this.content = Utils.checkNotNull(content, "content == null");
      this.analytics = analytics;
      this.shouldAutoScroll = shouldAutoScroll;
      this.showsExpiredItems = showsExpiredItems;
      this.expiration = Utils.checkNotNull(expiration, "expiration == null");
    }

    public String id() {
      return this.id;
    }

    public LayoutRef layout() {
      return this.layout;
    }

    public FallbackRef fallbackLayout() {
      return this.fallbackLayout;
    }

    public String title() {
      return this.title;
    }

    public String description() {
      return this.description;
    }

    public ButtonRef button() {
      return this.button;
    }

    public boolean canFallbackToInterface() {
      return this.canFallbackToInterface;
    }

    public boolean includeSeparator() {
      return this.includeSeparator;
    }

    public ContentRef content() {
      return this.content;
    }

    public List<AnalyticRef> analytics() {
      return this.analytics;
    }

    public boolean shouldAutoScroll() {
      return this.shouldAutoScroll;
    }

    public boolean showsExpiredItems() {
      return this.showsExpiredItems;
    }

    public String expiration() {
      return this.expiration;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Mirrors Mapper.map entry for entry over indices 0 to 13. The only write not shared with
      // the other sections is the final custom-scalar expiration.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeObject(fields[2], layout != null ? layout.marshaller() : null);
          writer.writeObject(fields[3], fallbackLayout != null ? fallbackLayout.marshaller() : null);
          writer.writeString(fields[4], title);
          writer.writeString(fields[5], description);
          writer.writeObject(fields[6], button != null ? button.marshaller() : null);
          writer.writeBoolean(fields[7], canFallbackToInterface);
          writer.writeBoolean(fields[8], includeSeparator);
          writer.writeObject(fields[9], content.marshaller());
          // Same per-element delegation as in StandardSection, here with AnalyticRef elements
          // written in list order.
          writer.writeList(fields[10], analytics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AnalyticRef) item).marshaller());
              }
            }
          });
          writer.writeBoolean(fields[11], shouldAutoScroll);
          writer.writeBoolean(fields[12], showsExpiredItems);
          // fields[13] was created with forCustomType, which is what makes this cast hold.
          // expiration is never null here because the constructor checked it.
          writer.writeCustom((ResponseField.CustomTypeField) fields[13], expiration);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // A TimedSection equals only another TimedSection. A StandardSection with identical shared
      // fields, having no expiration, is never equal to it.
      if (o instanceof TimedSection) {
        TimedSection that = (TimedSection) o;
        // Fourteen comparisons: the shared thirteen, then expiration, compared directly because it
        // is required.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.layout == null ? that.layout == null : this.layout.equals(that.layout))
         && (this.fallbackLayout == null ? that.fallbackLayout == null : this.fallbackLayout.equals(that.fallbackLayout))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.description == null ? that.description == null : this.description.equals(that.description))
         && (this.button == null ? that.button == null : this.button.equals(that.button))
         && this.canFallbackToInterface == that.canFallbackToInterface
         && this.includeSeparator == that.includeSeparator
         && this.content.equals(that.content)
         && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
         && this.shouldAutoScroll == that.shouldAutoScroll
         && this.showsExpiredItems == that.showsExpiredItems
         && this.expiration.equals(that.expiration);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-then-XOR scheme as StandardSection, over fourteen fields in table
      // order. Each round multiplies before mixing in the next field, so moving a step changes
      // almost every hash value while equality stays the same.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (fallbackLayout == null) ? 0 : fallbackLayout.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (button == null) ? 0 : button.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(canFallbackToInterface).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(includeSeparator).hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= (analytics == null) ? 0 : analytics.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(shouldAutoScroll).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(showsExpiredItems).hashCode();
        h *= 1000003;
        // expiration enters last and without a null test, matching its required status.
        h ^= expiration.hashCode();
        cachedHashCode = h;
        // The flag is set after the value, for the same visibility reason as in
        // StandardSection.hashCode.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Appears in logs under the label AsContentFeedSectionTimed.
        cachedToString = "AsContentFeedSectionTimed{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "layout=" + layout + ", "
          + "fallbackLayout=" + fallbackLayout + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "button=" + button + ", "
          + "canFallbackToInterface=" + canFallbackToInterface + ", "
          + "includeSeparator=" + includeSeparator + ", "
          + "content=" + content + ", "
          + "analytics=" + analytics + ", "
          + "shouldAutoScroll=" + shouldAutoScroll + ", "
          + "showsExpiredItems=" + showsExpiredItems + ", "
          + "expiration=" + expiration
          + "}";
      }
      return cachedToString;
    }

    /**
     * Maps one timed-section object. The five nested mappers live as long as this Mapper and are
     * shared by all of its map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<TimedSection> {
      final LayoutRef.Mapper layoutMapper = new LayoutRef.Mapper();

      final FallbackRef.Mapper fallbackMapper = new FallbackRef.Mapper();

      final ButtonRef.Mapper buttonMapper = new ButtonRef.Mapper();

      final ContentRef.Mapper contentMapper = new ContentRef.Mapper();

      final AnalyticRef.Mapper analyticsMapper = new AnalyticRef.Mapper();

      @Override
      public TimedSection map(ResponseReader reader) {
        // The reads of indices 0 to 12 match StandardSection.Mapper step for step, except that
        // nested objects go to the Ref mappers.
        final String __typename = reader.readString(fields[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final LayoutRef layout = reader.readObject(fields[2], new ResponseReader.ObjectReader<LayoutRef>() {
          @Override
          public LayoutRef read(ResponseReader reader) {
            return layoutMapper.map(reader);
          }
        });
        final FallbackRef fallbackLayout = reader.readObject(fields[3], new ResponseReader.ObjectReader<FallbackRef>() {
          @Override
          public FallbackRef read(ResponseReader reader) {
            return fallbackMapper.map(reader);
          }
        });
        final String title = reader.readString(fields[4]);
        final String description = reader.readString(fields[5]);
        final ButtonRef button = reader.readObject(fields[6], new ResponseReader.ObjectReader<ButtonRef>() {
          @Override
          public ButtonRef read(ResponseReader reader) {
            return buttonMapper.map(reader);
          }
        });
        final boolean canFallbackToInterface = reader.readBoolean(fields[7]);
        final boolean includeSeparator = reader.readBoolean(fields[8]);
        // Required content: a null result makes the constructor throw rather than return a
        // section.
        final ContentRef content = reader.readObject(fields[9], new ResponseReader.ObjectReader<ContentRef>() {
          @Override
          public ContentRef read(ResponseReader reader) {
            return contentMapper.map(reader);
          }
        });
        final List<AnalyticRef> analytics = reader.readList(fields[10], new ResponseReader.ListReader<AnalyticRef>() {
          @Override
          public AnalyticRef read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AnalyticRef>() {
              @Override
              public AnalyticRef read(ResponseReader reader) {
                return analyticsMapper.map(reader);
              }
            });
          }
        });
        final boolean shouldAutoScroll = reader.readBoolean(fields[11]);
        final boolean showsExpiredItems = reader.readBoolean(fields[12]);
        // Last read. A missing expiration yields null, which the constructor then rejects, so a
        // timed section cannot exist without one.
        final String expiration = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[13]);
        // expiration is the fourteenth constructor argument. The order must follow the parameter
        // list, not just the types.
        return new TimedSection(__typename, id, layout, fallbackLayout, title, description, button, canFallbackToInterface, includeSeparator, content, analytics, shouldAutoScroll, showsExpiredItems, expiration);
      }
    }
  }

  /**
   * Section that ContentSectionMapper falls back to for any __typename other than
   * ContentFeedSectionStandard and ContentFeedSectionTimed, including type names it has never
   * seen. It keeps only the thirteen shared fields and uses the Item family of nested types, so
   * any extra keys of an unrecognised type are not read.
   */
  public static class GenericSection implements ContentSection {
    /**
     * The same thirteen entries, in the same order, as indices 0 to 12 of the other two section
     * tables. Because the table has nothing more, writing a generic section back out emits exactly
     * what was read.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forObject("layout", "layout", null, true, Collections.emptyList()), ResponseField.forObject("fallbackLayout", "fallbackLayout", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forObject("button", "button", null, true, Collections.emptyList()), ResponseField.forBoolean("canFallbackToInterface", "canFallbackToInterface", null, false, Collections.emptyList()), ResponseField.forBoolean("includeSeparator", "includeSeparator", null, false, Collections.emptyList()), ResponseField.forObject("content", "content", null, false, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forBoolean("shouldAutoScroll", "shouldAutoScroll", null, false, Collections.emptyList()), ResponseField.forBoolean("showsExpiredItems", "showsExpiredItems", null, false, Collections.emptyList())};

    final String __typename;

    final String id;

    final LayoutItem layout;

    final FallbackItem fallbackLayout;

    final String title;

    final String description;

    final ButtonItem button;

    final boolean canFallbackToInterface;

    final boolean includeSeparator;

    /**
     * Required, as in the other sections. ContentItem.Mapper always reads its fragment details and
     * rejects null ones.
     */
    final ContentItem content;

    final List<AnalyticItem> analytics;

    final boolean shouldAutoScroll;

    final boolean showsExpiredItems;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The required references are __typename, id and content. The remaining ten parameters may be
     * null or are primitives.
     */
    public GenericSection(String __typename, String id,
        LayoutItem layout, FallbackItem fallbackLayout,
        String title, String description, ButtonItem button,
        boolean canFallbackToInterface, boolean includeSeparator, ContentItem content,
        List<AnalyticItem> analytics, boolean shouldAutoScroll,
        boolean showsExpiredItems) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.layout = layout;
      this.fallbackLayout = fallbackLayout;
      this.title = title;
      this.description = description;
      this.button = button;
      this.canFallbackToInterface = canFallbackToInterface;
      this.includeSeparator = includeSeparator;
      this.content = Utils.checkNotNull(content, "content == null");
      this.analytics = analytics;
      this.shouldAutoScroll = shouldAutoScroll;
      this.showsExpiredItems = showsExpiredItems;
    }

    public String id() {
      return this.id;
    }

    public LayoutItem layout() {
      return this.layout;
    }

    public FallbackItem fallbackLayout() {
      return this.fallbackLayout;
    }

    public String title() {
      return this.title;
    }

    public String description() {
      return this.description;
    }

    public ButtonItem button() {
      return this.button;
    }

    public boolean canFallbackToInterface() {
      return this.canFallbackToInterface;
    }

    public boolean includeSeparator() {
      return this.includeSeparator;
    }

    public ContentItem content() {
      return this.content;
    }

    public List<AnalyticItem> analytics() {
      return this.analytics;
    }

    public boolean shouldAutoScroll() {
      return this.shouldAutoScroll;
    }

    public boolean showsExpiredItems() {
      return this.showsExpiredItems;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes indices 0 to 12 in order and ends after showsExpiredItems, with no variant-specific
      // fields to append.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
          writer.writeObject(fields[2], layout != null ? layout.marshaller() : null);
          writer.writeObject(fields[3], fallbackLayout != null ? fallbackLayout.marshaller() : null);
          writer.writeString(fields[4], title);
          writer.writeString(fields[5], description);
          writer.writeObject(fields[6], button != null ? button.marshaller() : null);
          writer.writeBoolean(fields[7], canFallbackToInterface);
          writer.writeBoolean(fields[8], includeSeparator);
          writer.writeObject(fields[9], content.marshaller());
          writer.writeList(fields[10], analytics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each AnalyticItem writes itself, and list order is preserved.
                listItemWriter.writeObject(((AnalyticItem) item).marshaller());
              }
            }
          });
          writer.writeBoolean(fields[11], shouldAutoScroll);
          writer.writeBoolean(fields[12], showsExpiredItems);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only GenericSection instances compare equal. Because __typename is part of the comparison,
      // two generic sections mapped from different unknown types with otherwise identical fields
      // are not equal.
      if (o instanceof GenericSection) {
        GenericSection that = (GenericSection) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.layout == null ? that.layout == null : this.layout.equals(that.layout))
         && (this.fallbackLayout == null ? that.fallbackLayout == null : this.fallbackLayout.equals(that.fallbackLayout))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.description == null ? that.description == null : this.description.equals(that.description))
         && (this.button == null ? that.button == null : this.button.equals(that.button))
         && this.canFallbackToInterface == that.canFallbackToInterface
         && this.includeSeparator == that.includeSeparator
         && this.content.equals(that.content)
         && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
         && this.shouldAutoScroll == that.shouldAutoScroll
         && this.showsExpiredItems == that.showsExpiredItems;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Thirteen multiply-and-XOR rounds over the shared fields, in table order. The two flags at
      // 7 and 8 contribute 1231 when true and 1237 when false, so sections that differ only in a
      // flag hash differently.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (fallbackLayout == null) ? 0 : fallbackLayout.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (button == null) ? 0 : button.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(canFallbackToInterface).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(includeSeparator).hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= (analytics == null) ? 0 : analytics.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(shouldAutoScroll).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(showsExpiredItems).hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label AsContentFeedSection, with no variant suffix.
        cachedToString = "AsContentFeedSection{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "layout=" + layout + ", "
          + "fallbackLayout=" + fallbackLayout + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "button=" + button + ", "
          + "canFallbackToInterface=" + canFallbackToInterface + ", "
          + "includeSeparator=" + includeSeparator + ", "
          + "content=" + content + ", "
          + "analytics=" + analytics + ", "
          + "shouldAutoScroll=" + shouldAutoScroll + ", "
          + "showsExpiredItems=" + showsExpiredItems
          + "}";
      }
      return cachedToString;
    }

    /**
     * Maps a section of any type other than the two named variants, reading only the shared
     * fields. If the response lacks __typename, id or content, the constructor throws.
     */
    public static final class Mapper implements ResponseFieldMapper<GenericSection> {
      final LayoutItem.Mapper layoutMapper = new LayoutItem.Mapper();

      final FallbackItem.Mapper fallbackMapper = new FallbackItem.Mapper();

      final ButtonItem.Mapper buttonMapper = new ButtonItem.Mapper();

      final ContentItem.Mapper contentMapper = new ContentItem.Mapper();

      final AnalyticItem.Mapper analyticsMapper = new AnalyticItem.Mapper();

      @Override
      public GenericSection map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        // Layout goes through LayoutItem.Mapper, which falls back to OtherLayoutItem for any
        // layout type it does not recognise as basic.
        final LayoutItem layout = reader.readObject(fields[2], new ResponseReader.ObjectReader<LayoutItem>() {
          @Override
          public LayoutItem read(ResponseReader reader) {
            return layoutMapper.map(reader);
          }
        });
        final FallbackItem fallbackLayout = reader.readObject(fields[3], new ResponseReader.ObjectReader<FallbackItem>() {
          @Override
          public FallbackItem read(ResponseReader reader) {
            return fallbackMapper.map(reader);
          }
        });
        final String title = reader.readString(fields[4]);
        final String description = reader.readString(fields[5]);
        final ButtonItem button = reader.readObject(fields[6], new ResponseReader.ObjectReader<ButtonItem>() {
          @Override
          public ButtonItem read(ResponseReader reader) {
            return buttonMapper.map(reader);
          }
        });
        final boolean canFallbackToInterface = reader.readBoolean(fields[7]);
        final boolean includeSeparator = reader.readBoolean(fields[8]);
        // content must be present, and ContentItem.Fragments.Mapper in turn requires its details.
        final ContentItem content = reader.readObject(fields[9], new ResponseReader.ObjectReader<ContentItem>() {
          @Override
          public ContentItem read(ResponseReader reader) {
            return contentMapper.map(reader);
          }
        });
        // Same two-level list read as in the other section mappers, producing AnalyticItem
        // elements in response order.
        final List<AnalyticItem> analytics = reader.readList(fields[10], new ResponseReader.ListReader<AnalyticItem>() {
          @Override
          public AnalyticItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AnalyticItem>() {
              @Override
              public AnalyticItem read(ResponseReader reader) {
                return analyticsMapper.map(reader);
              }
            });
          }
        });
        final boolean shouldAutoScroll = reader.readBoolean(fields[11]);
        final boolean showsExpiredItems = reader.readBoolean(fields[12]);
        // Builds the section from exactly the thirteen values read; no defaults are filled in for
        // missing optional fields.
        return new GenericSection(__typename, id, layout, fallbackLayout, title, description, button, canFallbackToInterface, includeSeparator, content, analytics, shouldAutoScroll, showsExpiredItems);
      }
    }
  }

  /**
   * Title-icon object of StandardSection: its __typename plus a Base64Image fragment held in
   * Fragments. Both are required, so an instance always carries image details.
   */
  public static class TitleIcon {
    /**
     * Entry 1 reuses the __typename key as a fragment marker. readConditional on it gives the
     * callback the object's type name and a reader on this same object, so the fragment's fields
     * are read beside __typename rather than from a nested key.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Base64Image"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required. Mapper passes the Fragments produced by readConditional, so a
     * null there fails here.
     */
    public TitleIcon(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its own keys on the same writer. The
     * fragment fields therefore sit beside __typename in one object instead of under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleIcon) {
        TitleIcon that = (TitleIcon) o;
        // Compares the type name and the fragment holder. Both are non-null after construction, so
        // no null tests are needed.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds: h becomes (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash in wrapping int
      // arithmetic, and is then cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label TitleIconBase64.
        cachedToString = "TitleIconBase64{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads __typename first, then the fragment through the fields[1] marker. The Fragments mapper
     * is created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<TitleIcon> {
      final TitleIcon.Fragments.Mapper fragmentsMapper = new TitleIcon.Fragments.Mapper();

      @Override
      public TitleIcon map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The typename passed to the callback is the object's own. Fragments.Mapper receives it
        // but does not branch on it.
        final TitleIcon.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<TitleIcon.Fragments>() {
          @Override
          public TitleIcon.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new TitleIcon(__typename, fragments);
      }
    }

    /**
     * Holder for the Base64Image fragment's details, which the constructor requires.
     */
    public static class Fragments {
      final Base64ImageDetails base64ImageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(Base64ImageDetails base64ImageDetails) {
        this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
      }

      public Base64ImageDetails getBase64ImageDetails() {
        return this.base64ImageDetails;
      }

      /**
       * Delegates to the details' marshaller on the writer it was given, so the fragment adds its
       * keys to the enclosing object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (base64ImageDetails != null) {
              base64ImageDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof TitleIcon.Fragments) {
          TitleIcon.Fragments that = (TitleIcon.Fragments) o;
          // Compares directly, since the constructor rejected null details.
          return this.base64ImageDetails.equals(that.base64ImageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Single round: the cached value is 1000003 ^ base64ImageDetails.hashCode(). A details
        // hash of 5, for example, gives 1000006.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= base64ImageDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "base64ImageDetails=" + base64ImageDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the Base64Image details, whatever type name it is given. A null result becomes
       * a NullPointerException carrying the message passed to checkNotNull.
       */
      public static final class Mapper {
        final Base64ImageDetails.Base64ImageMapper base64ImageDetailsFieldMapper = new Base64ImageDetails.Base64ImageMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(base64ImageDetailsFieldMapper.map(reader), "base64ImageDetails == null"));
        }
      }
    }
  }

  /**
   * Title-action object of StandardSection: __typename plus a required URLAction fragment held in
   * Fragments, written back as one flat object.
   */
  public static class TitleAction {
    /**
     * As in TitleIcon, entry 1 is a fragment marker on the __typename key, here with URLAction as
     * its type condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Rejects a null type name or fragment holder, so every TitleAction carries URLAction details.
     */
    public TitleAction(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name first, then the fragment's own keys on the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleAction) {
        TitleAction that = (TitleAction) o;
        // Both parts are required, so the comparison needs no null handling.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same two-round hash as TitleIcon: (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as TitleAction followed by the nested Fragments text.
        cachedToString = "TitleAction{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the type name, then resolves the URLAction fragment through fields[1] using the same
     * reader.
     */
    public static final class Mapper implements ResponseFieldMapper<TitleAction> {
      final TitleAction.Fragments.Mapper fragmentsMapper = new TitleAction.Fragments.Mapper();

      @Override
      public TitleAction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final TitleAction.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<TitleAction.Fragments>() {
          @Override
          public TitleAction.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new TitleAction(__typename, fragments);
      }
    }

    /**
     * Holds UrlActionDetails, which may not be null.
     */
    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails getUrlActionDetails() {
        return this.urlActionDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the URLAction keys into the enclosing object.
            if (urlActionDetails != null) {
              urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof TitleAction.Fragments) {
          TitleAction.Fragments that = (TitleAction.Fragments) o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // The result is 1000003 ^ urlActionDetails.hashCode(), computed once.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "urlActionDetails=" + urlActionDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Ignores the type name it receives and always maps UrlActionDetails. It throws a
       * NullPointerException with the given message if that mapper yields null.
       */
      public static final class Mapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(urlActionDetailsFieldMapper.map(reader), "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * Pill object of StandardSection, carrying a required ContentFeedSectionPill fragment next to
   * its type name.
   */
  public static class Pill {
    /**
     * The fragment marker at index 1 names ContentFeedSectionPill as the fragment's type
     * condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionPill"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required, so a Pill always has pill details.
     */
    public Pill(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The type name is written first, and the pill details then write their keys into the same
     * object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Pill) {
        Pill that = (Pill) o;
        // Equal when both the type name and the fragment holder are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds, as in the other fragment wrappers: (1000003 ^ typenameHash) * 1000003 ^
      // fragmentsHash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Pill.
        cachedToString = "Pill{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the type name, then the ContentFeedSectionPill fragment through the fields[1] marker.
     */
    public static final class Mapper implements ResponseFieldMapper<Pill> {
      final Pill.Fragments.Mapper fragmentsMapper = new Pill.Fragments.Mapper();

      @Override
      public Pill map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Pill.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Pill.Fragments>() {
          @Override
          public Pill.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new Pill(__typename, fragments);
      }
    }

    /**
     * Holder for the pill details. toString labels them contentFeedSectionPillDetails, so log text
     * does not use the field name pillDetails.
     */
    public static class Fragments {
      final ContentFeedSectionPillDetails pillDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionPillDetails pillDetails) {
        // Rejects null details, with a message naming contentFeedSectionPillDetails.
        this.pillDetails = Utils.checkNotNull(pillDetails, "contentFeedSectionPillDetails == null");
      }

      public ContentFeedSectionPillDetails getPillDetails() {
        return this.pillDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (pillDetails != null) {
              pillDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Pill.Fragments) {
          Pill.Fragments that = (Pill.Fragments) o;
          return this.pillDetails.equals(that.pillDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // A single XOR round after the first multiply: 1000003 ^ pillDetails.hashCode().
          h ^= pillDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionPillDetails=" + pillDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the pill details, ignoring the type name argument, and throws a
       * NullPointerException if the result is null.
       */
      public static final class Mapper {
        final ContentFeedSectionPillDetails.ContentFeedSectionPillDetailsMapper contentFeedSectionPillDetailsFieldMapper = new ContentFeedSectionPillDetails.ContentFeedSectionPillDetailsMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionPillDetailsFieldMapper.map(reader), "contentFeedSectionPillDetails == null"));
        }
      }
    }
  }

  /**
   * Layout of a StandardSection whose type is not ContentFeedSectionLayoutBasic. It keeps only the
   * type name, so any other keys of that layout are neither read nor written back.
   */
  public static class OtherLayoutLink implements LayoutLink {
    /**
     * A single entry: the required __typename.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The type name is the whole state and must not be null.
     */
    public OtherLayoutLink(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes only __typename.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OtherLayoutLink) {
        OtherLayoutLink that = (OtherLayoutLink) o;
        // Equal exactly when the type names are equal.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // One round: the hash is 1000003 ^ __typename.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as AsContentFeedSectionLayout1.
        cachedToString = "AsContentFeedSectionLayout1{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads only __typename from whatever layout object the reader is positioned on.
     */
    public static final class Mapper implements ResponseFieldMapper<OtherLayoutLink> {
      @Override
      public OtherLayoutLink map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        return new OtherLayoutLink(__typename);
      }
    }
  }

  /**
   * Counterpart of OtherLayoutLink for TimedSection layouts: it holds the type name only.
   */
  public static class OtherLayoutRef implements LayoutRef {
    /**
     * A single required __typename entry.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public OtherLayoutRef(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    /**
     * Writes only the type name; nothing else from the layout object survives a round trip.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OtherLayoutRef) {
        OtherLayoutRef that = (OtherLayoutRef) o;
        // Equality rests on the type name alone.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // One round: 1000003 ^ __typename.hashCode(), cached after the first call.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as AsContentFeedSectionLayout2.
        cachedToString = "AsContentFeedSectionLayout2{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads only the type name.
     */
    public static final class Mapper implements ResponseFieldMapper<OtherLayoutRef> {
      @Override
      public OtherLayoutRef map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        return new OtherLayoutRef(__typename);
      }
    }
  }

  /**
   * Layout type of TimedSection. Its Mapper yields either BasicLayoutRef or OtherLayoutRef, and
   * marshaller() is the behaviour both share.
   */
  public static interface LayoutRef extends Layout {
    ResponseFieldMarshaller marshaller();

    /**
     * Decides the concrete layout class. The ContentFeedSectionLayoutBasic inline fragment is
     * tried first, and only a null result falls through to OtherLayoutRef, so every layout type
     * maps to one of the two.
     */
    final class Mapper implements ResponseFieldMapper<LayoutRef> {
      final BasicLayoutRef.Mapper basicLayoutFieldMapper = new BasicLayoutRef.Mapper();

      final OtherLayoutRef.Mapper otherLayoutFieldMapper = new OtherLayoutRef.Mapper();

      @Override
      public LayoutRef map(ResponseReader reader) {
        // The inline-fragment field is built fresh on every call. Its type list decides whether
        // the callback runs, and the code treats a null result as meaning the layout is not basic.
        final BasicLayoutRef basicLayout = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic")), new ResponseReader.ConditionalTypeReader<BasicLayoutRef>() {
          @Override
          public BasicLayoutRef read(String typename, ResponseReader reader) {
            return basicLayoutFieldMapper.map(reader);
          }
        });
        // A basic layout is returned as soon as it matches, so the Other mapper does not also read
        // the same object.
        if (basicLayout != null) {
          return basicLayout;
        }
        // Fallback for every other layout type; only __typename is read.
        return otherLayoutFieldMapper.map(reader);
      }
    }
  }

  /**
   * Basic layout of a TimedSection: type name plus a Fragments holder whose details are present
   * only for types the fragment applies to.
   */
  public static class BasicLayoutRef implements LayoutRef {
    /**
     * Entry 1 is the fragment marker that readConditional uses to pass the type name into
     * Fragments.Mapper.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * fragments itself is required, even though the details inside it may be null.
     */
    public BasicLayoutRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Type name first, then whatever the fragment holder writes, which is nothing when its
          // details are null.
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BasicLayoutRef) {
        BasicLayoutRef that = (BasicLayoutRef) o;
        // Compares the type name and the holder; the holder's equals handles its own null details.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragments.hashCode(), with the holder's hash computed
      // by its own cached method.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as AsContentFeedSectionLayoutBasic2.
        cachedToString = "AsContentFeedSectionLayoutBasic2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds a BasicLayoutRef from a layout object already known to be basic.
     */
    public static final class Mapper implements ResponseFieldMapper<BasicLayoutRef> {
      final BasicLayoutRef.Fragments.Mapper fragmentsMapper = new BasicLayoutRef.Fragments.Mapper();

      @Override
      public BasicLayoutRef map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readConditional calls back with the object's type name, which Fragments.Mapper checks
        // against POSSIBLE_TYPES.
        final BasicLayoutRef.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<BasicLayoutRef.Fragments>() {
          @Override
          public BasicLayoutRef.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        // The constructor succeeds even when the details are absent, because only the holder is
        // required.
        return new BasicLayoutRef(__typename, fragments);
      }
    }

    /**
     * Unlike the Fallback fragments, these details may be null. The mapper leaves them null when
     * the type name is not in ContentFeedSectionLayoutBasic.POSSIBLE_TYPES, and equals, hashCode
     * and the marshaller all allow for that. A null adds 0, so the hash of an empty fragment is
     * 1000003.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = layoutBasicDetails;
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BasicLayoutRef.Fragments) {
          BasicLayoutRef.Fragments that = (BasicLayoutRef.Fragments) o;
          return (this.layoutBasicDetails == null) ? (that.layoutBasicDetails == null) : this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (layoutBasicDetails == null) ? 0 : layoutBasicDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionLayoutBasicDetails=" + layoutBasicDetails
            + "}";
        }
        return cachedToString;
      }

      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.Mapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.Mapper();

        /**
         * __typename here is the name that readConditional supplied, that is, the layout object's
         * own type.
         */
        public Fragments map(ResponseReader reader, String __typename) {
          // Only read the details when the concrete type is one the fragment applies to
          ContentFeedSectionLayoutBasic layoutBasicDetails = ContentFeedSectionLayoutBasic.POSSIBLE_TYPES.contains(__typename) ? contentFeedSectionLayoutBasicDetailsFieldMapper.map(reader) : null;
          return new Fragments(layoutBasicDetails);
        }
      }
    }
  }

  /**
   * Marker interface with no methods, shared by the three layout families and UnknownLayout.
   * Holding only a Layout gives no way to marshal the value.
   */
  public static interface Layout {}

  /**
   * Layout type of StandardSection. Its Mapper yields BasicLayoutLink or OtherLayoutLink.
   */
  public static interface LayoutLink extends Layout {
    ResponseFieldMarshaller marshaller();

    /**
     * Same two-step choice as LayoutRef.Mapper: the basic inline fragment first, OtherLayoutLink
     * otherwise.
     */
    final class Mapper implements ResponseFieldMapper<LayoutLink> {
      final BasicLayoutLink.Mapper basicLayoutFieldMapper = new BasicLayoutLink.Mapper();

      final OtherLayoutLink.Mapper otherLayoutFieldMapper = new OtherLayoutLink.Mapper();

      @Override
      public LayoutLink map(ResponseReader reader) {
        // The callback runs only for a ContentFeedSectionLayoutBasic type; for anything else the
        // result is treated as no match.
        final BasicLayoutLink basicLayout = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic")), new ResponseReader.ConditionalTypeReader<BasicLayoutLink>() {
          @Override
          public BasicLayoutLink read(String typename, ResponseReader reader) {
            return basicLayoutFieldMapper.map(reader);
          }
        });
        // A match is returned at once, so the fallback below never reads the object as well.
        if (basicLayout != null) {
          return basicLayout;
        }
        // Any non-basic layout keeps only its type name.
        return otherLayoutFieldMapper.map(reader);
      }
    }
  }

  /**
   * Basic layout of a StandardSection: type name plus a Fragments holder whose details may be
   * absent.
   */
  public static class BasicLayoutLink implements LayoutLink {
    /**
     * Entry 1 is the fragment marker whose type condition is ContentFeedSectionLayoutBasic.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The holder is required, while the details inside it are not.
     */
    public BasicLayoutLink(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the type name, then lets the holder add the basic-layout keys when it has them.
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BasicLayoutLink) {
        BasicLayoutLink that = (BasicLayoutLink) o;
        // Equality covers the type name and the holder, whose own equals is null-aware.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds: (1000003 ^ typenameHash) * 1000003 ^ fragments.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as AsContentFeedSectionLayoutBasic1.
        cachedToString = "AsContentFeedSectionLayoutBasic1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds a BasicLayoutLink once LayoutLink.Mapper has matched the basic type.
     */
    public static final class Mapper implements ResponseFieldMapper<BasicLayoutLink> {
      final BasicLayoutLink.Fragments.Mapper fragmentsMapper = new BasicLayoutLink.Fragments.Mapper();

      @Override
      public BasicLayoutLink map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The callback receives the layout's type name, and Fragments.Mapper uses it to decide
        // whether to read details.
        final BasicLayoutLink.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<BasicLayoutLink.Fragments>() {
          @Override
          public BasicLayoutLink.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new BasicLayoutLink(__typename, fragments);
      }
    }

    /**
     * Same nullable contract as BasicLayoutRef.Fragments: the constructor accepts null details.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = layoutBasicDetails;
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes nothing when the details are null, so the layout marshals as its type name
            // alone.
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BasicLayoutLink.Fragments) {
          BasicLayoutLink.Fragments that = (BasicLayoutLink.Fragments) o;
          // Null-aware: two holders without details are equal.
          return (this.layoutBasicDetails == null) ? (that.layoutBasicDetails == null) : this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (layoutBasicDetails == null) ? 0 : layoutBasicDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionLayoutBasicDetails=" + layoutBasicDetails
            + "}";
        }
        return cachedToString;
      }

      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.Mapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.Mapper();

        /**
         * __typename is the layout's own type, as passed by readConditional in
         * BasicLayoutLink.Mapper.
         */
        public Fragments map(ResponseReader reader, String __typename) {
          // Only read the details when the concrete type is one the fragment applies to
          ContentFeedSectionLayoutBasic layoutBasicDetails = ContentFeedSectionLayoutBasic.POSSIBLE_TYPES.contains(__typename) ? contentFeedSectionLayoutBasicDetailsFieldMapper.map(reader) : null;
          return new Fragments(layoutBasicDetails);
        }
      }
    }
  }

  /**
   * Non-basic layout of a GenericSection. It keeps only the type name.
   */
  public static class OtherLayoutItem implements LayoutItem {
    /**
     * A single required __typename entry.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public OtherLayoutItem(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    /**
     * Writes only __typename.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OtherLayoutItem) {
        OtherLayoutItem that = (OtherLayoutItem) o;
        // Equal when the type names match.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // One round: 1000003 ^ __typename.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as AsContentFeedSectionLayout3.
        cachedToString = "AsContentFeedSectionLayout3{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads only the type name from the layout object.
     */
    public static final class Mapper implements ResponseFieldMapper<OtherLayoutItem> {
      @Override
      public OtherLayoutItem map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        return new OtherLayoutItem(__typename);
      }
    }
  }

  /**
   * Layout type of GenericSection. Its Mapper yields BasicLayoutItem or OtherLayoutItem.
   */
  public static interface LayoutItem extends Layout {
    ResponseFieldMarshaller marshaller();

    /**
     * Same order as the other layout mappers: the basic inline fragment first, the type-name-only
     * fallback otherwise.
     */
    final class Mapper implements ResponseFieldMapper<LayoutItem> {
      final BasicLayoutItem.Mapper basicLayoutFieldMapper = new BasicLayoutItem.Mapper();

      final OtherLayoutItem.Mapper otherLayoutFieldMapper = new OtherLayoutItem.Mapper();

      @Override
      public LayoutItem map(ResponseReader reader) {
        // A null result from this conditional read means the layout is not basic.
        final BasicLayoutItem basicLayout = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic")), new ResponseReader.ConditionalTypeReader<BasicLayoutItem>() {
          @Override
          public BasicLayoutItem read(String typename, ResponseReader reader) {
            return basicLayoutFieldMapper.map(reader);
          }
        });
        // Return on a match, so the object is mapped only once.
        if (basicLayout != null) {
          return basicLayout;
        }
        // Every non-basic layout type ends here.
        return otherLayoutFieldMapper.map(reader);
      }
    }
  }

  /**
   * Basic layout of a GenericSection. Unlike BasicLayoutLink and BasicLayoutRef it offers no
   * getFragments accessor, so its details are reachable only through marshalling, equals, hashCode
   * and toString.
   */
  public static class BasicLayoutItem implements LayoutItem {
    /**
     * Fragment marker at index 1 with ContentFeedSectionLayoutBasic as its type condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The holder is required; its details may be null.
     */
    public BasicLayoutItem(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Type name first, then the holder's keys, if any.
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BasicLayoutItem) {
        BasicLayoutItem that = (BasicLayoutItem) o;
        // Compares the type name and the null-aware holder.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds: (1000003 ^ typenameHash) * 1000003 ^ fragments.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged as AsContentFeedSectionLayoutBasic3.
        cachedToString = "AsContentFeedSectionLayoutBasic3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds a BasicLayoutItem after LayoutItem.Mapper matched the basic type.
     */
    public static final class Mapper implements ResponseFieldMapper<BasicLayoutItem> {
      final BasicLayoutItem.Fragments.Mapper fragmentsMapper = new BasicLayoutItem.Fragments.Mapper();

      @Override
      public BasicLayoutItem map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Passes the layout's type name through to Fragments.Mapper.
        final BasicLayoutItem.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<BasicLayoutItem.Fragments>() {
          @Override
          public BasicLayoutItem.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new BasicLayoutItem(__typename, fragments);
      }
    }

    /**
     * Nullable details, as in the other basic-layout holders; this holder also has no getter.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = layoutBasicDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Absent details write nothing.
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BasicLayoutItem.Fragments) {
          BasicLayoutItem.Fragments that = (BasicLayoutItem.Fragments) o;
          // Two holders without details compare equal.
          return (this.layoutBasicDetails == null) ? (that.layoutBasicDetails == null) : this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= (layoutBasicDetails == null) ? 0 : layoutBasicDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionLayoutBasicDetails=" + layoutBasicDetails
            + "}";
        }
        return cachedToString;
      }

      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.Mapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.Mapper();

        /**
         * __typename is the layout's own type, as supplied by readConditional in
         * BasicLayoutItem.Mapper.
         */
        public Fragments map(ResponseReader reader, String __typename) {
          // Only read the details when the concrete type is one the fragment applies to
          ContentFeedSectionLayoutBasic layoutBasicDetails = ContentFeedSectionLayoutBasic.POSSIBLE_TYPES.contains(__typename) ? contentFeedSectionLayoutBasicDetailsFieldMapper.map(reader) : null;
          return new Fragments(layoutBasicDetails);
        }
      }
    }
  }

  /**
   * Layout type without fragment data; equals and hashCode throw once they reach the missing part.
   */
  public static class UnknownLayout implements Layout {
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UnknownLayout) {
        UnknownLayout that = (UnknownLayout) o;
        if (this.__typename.equals(that.__typename)) {
          throw null;
        }
        return false;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        __typename.hashCode();
        throw null;
      }
      return cachedHashCode;
    }

    /**
     * The cached text always reports fragments as null.
     */
    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsContentFeedSectionLayoutBasic{__typename=" + __typename + ", fragments=" + null + "}";
      }
      return cachedToString;
    }

    /**
     * Always returns null.
     */
    public Fragments getFragments() {
      return null;
    }

    public static class Fragments {}
  }

  /**
   * Content object of StandardSection: type name plus a required ContentFeedSectionContent
   * fragment.
   */
  public static class ContentLink {
    /**
     * Fragment marker at index 1 with ContentFeedSectionContent as its type condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required, so a present content object always carries details.
     */
    public ContentLink(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name, then the content details' keys into the same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentLink) {
        ContentLink that = (ContentLink) o;
        // No null tests are needed, because both parts are required.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragments.hashCode(), cached after the first call.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Content1.
        cachedToString = "Content1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the type name, then the content fragment through fields[1].
     */
    public static final class Mapper implements ResponseFieldMapper<ContentLink> {
      final ContentLink.Fragments.Mapper fragmentsMapper = new ContentLink.Fragments.Mapper();

      @Override
      public ContentLink map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final ContentLink.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ContentLink.Fragments>() {
          @Override
          public ContentLink.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ContentLink(__typename, fragments);
      }
    }

    /**
     * Holder for the ContentFeedSectionContent details, which must not be null.
     */
    public static class Fragments {
      final ContentFeedSectionContent contentSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionContent contentSectionContentDetails) {
        // Rejects null, with a message naming contentFeedSectionContentDetails.
        this.contentSectionContentDetails = Utils.checkNotNull(contentSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentSectionContentDetails() {
        return this.contentSectionContentDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (contentSectionContentDetails != null) {
              // Delegates on the same writer, so the content keys land beside __typename.
              contentSectionContentDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentLink.Fragments) {
          ContentLink.Fragments that = (ContentLink.Fragments) o;
          // Compares the details directly, since they are required.
          return this.contentSectionContentDetails.equals(that.contentSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // 1000003 ^ details hash; a details hash of 1 would give 1000002.
          h ^= contentSectionContentDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionContentDetails=" + contentSectionContentDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Maps ContentFeedSectionContent details for any type name and fails with a
       * NullPointerException if they come back null, so a section's content always carries
       * details.
       */
      public static final class Mapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionContentDetailsFieldMapper.map(reader), "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }

  /**
   * Content object of TimedSection; same shape and rules as ContentLink.
   */
  public static class ContentRef {
    /**
     * Fragment marker at index 1 for ContentFeedSectionContent.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both the type name and the holder are required.
     */
    public ContentRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the fragment's keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentRef) {
        ContentRef that = (ContentRef) o;
        // Equal when both parts are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-round hash, as in ContentLink.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Content2.
        cachedToString = "Content2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the content of a timed section.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentRef> {
      final ContentRef.Fragments.Mapper fragmentsMapper = new ContentRef.Fragments.Mapper();

      @Override
      public ContentRef map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The callback receives the object's type name, which the holder's mapper does not
        // consult.
        final ContentRef.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ContentRef.Fragments>() {
          @Override
          public ContentRef.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ContentRef(__typename, fragments);
      }
    }

    /**
     * Holder for required content details.
     */
    public static class Fragments {
      final ContentFeedSectionContent contentSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * A null here throws a NullPointerException naming contentFeedSectionContentDetails.
       */
      public Fragments(ContentFeedSectionContent contentSectionContentDetails) {
        this.contentSectionContentDetails = Utils.checkNotNull(contentSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentSectionContentDetails() {
        return this.contentSectionContentDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (contentSectionContentDetails != null) {
              // Writes the details' keys into the enclosing content object.
              contentSectionContentDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentRef.Fragments) {
          ContentRef.Fragments that = (ContentRef.Fragments) o;
          // Direct comparison of the required details.
          return this.contentSectionContentDetails.equals(that.contentSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Single XOR round: 1000003 ^ details hash.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentSectionContentDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionContentDetails=" + contentSectionContentDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always reads the content details and rejects a null result.
       */
      public static final class Mapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionContentDetailsFieldMapper.map(reader), "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }

  /**
   * Content object of GenericSection; same shape and rules as ContentLink.
   */
  public static class ContentItem {
    /**
     * Fragment marker at index 1 for ContentFeedSectionContent.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public ContentItem(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the fragment's keys on one writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentItem) {
        ContentItem that = (ContentItem) o;
        // Both parts are non-null, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash, cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Content3.
        cachedToString = "Content3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the content of a generic section.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentItem> {
      final ContentItem.Fragments.Mapper fragmentsMapper = new ContentItem.Fragments.Mapper();

      @Override
      public ContentItem map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Hands the type name to the holder's mapper, which maps the details regardless of it.
        final ContentItem.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ContentItem.Fragments>() {
          @Override
          public ContentItem.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ContentItem(__typename, fragments);
      }
    }

    /**
     * Holder for required content details.
     */
    public static class Fragments {
      final ContentFeedSectionContent contentSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionContent contentSectionContentDetails) {
        // A null argument throws at once.
        this.contentSectionContentDetails = Utils.checkNotNull(contentSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentSectionContentDetails() {
        return this.contentSectionContentDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (contentSectionContentDetails != null) {
              // Delegates to the details' marshaller on the same writer.
              contentSectionContentDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentItem.Fragments) {
          ContentItem.Fragments that = (ContentItem.Fragments) o;
          // Direct comparison of the required details.
          return this.contentSectionContentDetails.equals(that.contentSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Computed once: 1000003 ^ details hash.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= contentSectionContentDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionContentDetails=" + contentSectionContentDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the details and rejects a null result.
       */
      public static final class Mapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionContentDetailsFieldMapper.map(reader), "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }

  /**
   * Fallback layout of StandardSection. It shares the ContentFeedSectionLayoutBasic fragment with
   * BasicLayoutLink, but here the fragment details are required, so a present fallback always
   * carries them.
   */
  public static class FallbackLink {
    /**
     * Fragment marker at index 1 with ContentFeedSectionLayoutBasic as its type condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public FallbackLink(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name, then the basic-layout keys into the same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FallbackLink) {
        FallbackLink that = (FallbackLink) o;
        // Both parts are required, so neither needs a null test.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash, cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label FallbackLayout1.
        cachedToString = "FallbackLayout1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the fallback layout of a standard section.
     */
    public static final class Mapper implements ResponseFieldMapper<FallbackLink> {
      final FallbackLink.Fragments.Mapper fragmentsMapper = new FallbackLink.Fragments.Mapper();

      @Override
      public FallbackLink map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Passes the object's type name to Fragments.Mapper, which does not check it.
        final FallbackLink.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<FallbackLink.Fragments>() {
          @Override
          public FallbackLink.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new FallbackLink(__typename, fragments);
      }
    }

    /**
     * Holder for required basic-layout details.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Null details throw here.
       */
      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = Utils.checkNotNull(layoutBasicDetails, "contentFeedSectionLayoutBasicDetails == null");
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof FallbackLink.Fragments) {
          FallbackLink.Fragments that = (FallbackLink.Fragments) o;
          // Direct comparison; the details cannot be null.
          return this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ layoutBasicDetails.hashCode().
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= layoutBasicDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionLayoutBasicDetails=" + layoutBasicDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Unlike the basic-layout fragment mappers, it does not check POSSIBLE_TYPES. It always maps
       * the details and throws if the result is null.
       */
      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.Mapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.Mapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionLayoutBasicDetailsFieldMapper.map(reader), "contentFeedSectionLayoutBasicDetails == null"));
        }
      }
    }
  }

  /**
   * Fallback layout of TimedSection, with the same required-details rule as FallbackLink.
   */
  public static class FallbackRef {
    /**
     * Fragment marker at index 1 for ContentFeedSectionLayoutBasic.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public FallbackRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the details' keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FallbackRef) {
        FallbackRef that = (FallbackRef) o;
        // Equal when both parts are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-round hash, as in FallbackLink.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label FallbackLayout2.
        cachedToString = "FallbackLayout2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the fallback layout of a timed section.
     */
    public static final class Mapper implements ResponseFieldMapper<FallbackRef> {
      final FallbackRef.Fragments.Mapper fragmentsMapper = new FallbackRef.Fragments.Mapper();

      @Override
      public FallbackRef map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The type name reaches Fragments.Mapper but does not change what it reads.
        final FallbackRef.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<FallbackRef.Fragments>() {
          @Override
          public FallbackRef.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new FallbackRef(__typename, fragments);
      }
    }

    /**
     * Holder for required basic-layout details.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Null details throw with the contentFeedSectionLayoutBasicDetails message.
       */
      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = Utils.checkNotNull(layoutBasicDetails, "contentFeedSectionLayoutBasicDetails == null");
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof FallbackRef.Fragments) {
          FallbackRef.Fragments that = (FallbackRef.Fragments) o;
          // Direct comparison of the required details.
          return this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ details hash, computed once.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= layoutBasicDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionLayoutBasicDetails=" + layoutBasicDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Reads the details for any type name and rejects null.
       */
      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.Mapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.Mapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionLayoutBasicDetailsFieldMapper.map(reader), "contentFeedSectionLayoutBasicDetails == null"));
        }
      }
    }
  }

  /**
   * Fallback layout of GenericSection, with the same required-details rule as FallbackLink.
   */
  public static class FallbackItem {
    /**
     * Fragment marker at index 1 for ContentFeedSectionLayoutBasic.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public FallbackItem(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the details' keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FallbackItem) {
        FallbackItem that = (FallbackItem) o;
        // Both parts are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label FallbackLayout3.
        cachedToString = "FallbackLayout3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the fallback layout of a generic section.
     */
    public static final class Mapper implements ResponseFieldMapper<FallbackItem> {
      final FallbackItem.Fragments.Mapper fragmentsMapper = new FallbackItem.Fragments.Mapper();

      @Override
      public FallbackItem map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Resolves the fragment through the fields[1] marker with the same reader.
        final FallbackItem.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<FallbackItem.Fragments>() {
          @Override
          public FallbackItem.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new FallbackItem(__typename, fragments);
      }
    }

    /**
     * Holder for required basic-layout details.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * A null argument throws at once.
       */
      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = Utils.checkNotNull(layoutBasicDetails, "contentFeedSectionLayoutBasicDetails == null");
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof FallbackItem.Fragments) {
          FallbackItem.Fragments that = (FallbackItem.Fragments) o;
          // Direct comparison of the required details.
          return this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ details hash.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= layoutBasicDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "contentFeedSectionLayoutBasicDetails=" + layoutBasicDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always reads the details, unlike the POSSIBLE_TYPES check in the basic-layout holders, and
       * rejects a null result.
       */
      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.Mapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.Mapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(contentFeedSectionLayoutBasicDetailsFieldMapper.map(reader), "contentFeedSectionLayoutBasicDetails == null"));
        }
      }
    }
  }

  /**
   * Button object of StandardSection with a required URLActionButton fragment.
   */
  public static class ButtonLink {
    /**
     * Fragment marker at index 1 with URLActionButton as its type condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required, so a present button always carries button details.
     */
    public ButtonLink(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the button keys on the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ButtonLink) {
        ButtonLink that = (ButtonLink) o;
        // Both parts are non-null, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash, cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Button1.
        cachedToString = "Button1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the button of a standard section.
     */
    public static final class Mapper implements ResponseFieldMapper<ButtonLink> {
      final ButtonLink.Fragments.Mapper fragmentsMapper = new ButtonLink.Fragments.Mapper();

      @Override
      public ButtonLink map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The callback gets the button object's type name, which the holder's mapper ignores.
        final ButtonLink.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ButtonLink.Fragments>() {
          @Override
          public ButtonLink.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ButtonLink(__typename, fragments);
      }
    }

    /**
     * Holder for required URLActionButton details.
     */
    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Null details throw here.
       */
      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (urlActionButtonDetails != null) {
              // Writes the button keys into the enclosing object.
              urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ButtonLink.Fragments) {
          ButtonLink.Fragments that = (ButtonLink.Fragments) o;
          // Direct comparison of the required details.
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ urlActionButtonDetails.hashCode().
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the button details and rejects a null result.
       */
      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(urlActionButtonDetailsFieldMapper.map(reader), "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * Button object of TimedSection; same shape and rules as ButtonLink.
   */
  public static class ButtonRef {
    /**
     * Fragment marker at index 1 for URLActionButton.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public ButtonRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the button keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ButtonRef) {
        ButtonRef that = (ButtonRef) o;
        // Equal when both parts are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-round hash, as in ButtonLink.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Button2.
        cachedToString = "Button2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the button of a timed section.
     */
    public static final class Mapper implements ResponseFieldMapper<ButtonRef> {
      final ButtonRef.Fragments.Mapper fragmentsMapper = new ButtonRef.Fragments.Mapper();

      @Override
      public ButtonRef map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Passes the type name through; the holder's mapper reads the details regardless.
        final ButtonRef.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ButtonRef.Fragments>() {
          @Override
          public ButtonRef.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ButtonRef(__typename, fragments);
      }
    }

    /**
     * Holder for required button details.
     */
    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * A null argument throws with the urlActionButtonDetails message.
       */
      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (urlActionButtonDetails != null) {
              // Delegates on the same writer.
              urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ButtonRef.Fragments) {
          ButtonRef.Fragments that = (ButtonRef.Fragments) o;
          // Direct comparison of the required details.
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ details hash, computed once.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the button details and rejects a null result.
       */
      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(urlActionButtonDetailsFieldMapper.map(reader), "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * Button object of GenericSection; same shape and rules as ButtonLink.
   */
  public static class ButtonItem {
    /**
     * Fragment marker at index 1 for URLActionButton.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public ButtonItem(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the button keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ButtonItem) {
        ButtonItem that = (ButtonItem) o;
        // Both parts are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Button3.
        cachedToString = "Button3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Builds the button of a generic section.
     */
    public static final class Mapper implements ResponseFieldMapper<ButtonItem> {
      final ButtonItem.Fragments.Mapper fragmentsMapper = new ButtonItem.Fragments.Mapper();

      @Override
      public ButtonItem map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The fragment is read from the same object through the fields[1] marker.
        final ButtonItem.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ButtonItem.Fragments>() {
          @Override
          public ButtonItem.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ButtonItem(__typename, fragments);
      }
    }

    /**
     * Holder for required button details.
     */
    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Null details throw here.
       */
      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (urlActionButtonDetails != null) {
              // Writes the button keys into the enclosing object.
              urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ButtonItem.Fragments) {
          ButtonItem.Fragments that = (ButtonItem.Fragments) o;
          // Direct comparison of the required details.
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ details hash.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "urlActionButtonDetails=" + urlActionButtonDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the button details and rejects a null result.
       */
      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(urlActionButtonDetailsFieldMapper.map(reader), "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * One element of StandardSection's analytics list: type name plus a required AnalyticProperty
   * fragment.
   */
  public static class AnalyticLink {
    /**
     * Fragment marker at index 1 with AnalyticProperty as its type condition.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required, so every list element carries property details.
     */
    public AnalyticLink(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name, then the property keys, into the list element's own object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AnalyticLink) {
        AnalyticLink that = (AnalyticLink) o;
        // Both parts are compared directly. List equality in the section then compares elements
        // pairwise, in order.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash. The section folds the list's own hash,
      // built from these element hashes, into its result.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Analytic1.
        cachedToString = "Analytic1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Called once per list element by StandardSection.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<AnalyticLink> {
      final AnalyticLink.Fragments.Mapper fragmentsMapper = new AnalyticLink.Fragments.Mapper();

      @Override
      public AnalyticLink map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The element's type name is handed to the holder's mapper, which does not branch on it.
        final AnalyticLink.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AnalyticLink.Fragments>() {
          @Override
          public AnalyticLink.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new AnalyticLink(__typename, fragments);
      }
    }

    /**
     * Holder for required AnalyticProperty details.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * A null argument throws with the analyticPropertyDetails message.
       */
      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (analyticPropertyDetails != null) {
              // Delegates to the property's marshaller on the element's writer.
              analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AnalyticLink.Fragments) {
          AnalyticLink.Fragments that = (AnalyticLink.Fragments) o;
          // Direct comparison of the required details.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ analyticPropertyDetails.hashCode().
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the property details and rejects a null result, so a bad element fails the
       * whole section.
       */
      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(analyticPropertyDetailsFieldMapper.map(reader), "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Analytics list element of TimedSection; same shape and rules as AnalyticLink.
   */
  public static class AnalyticRef {
    /**
     * Fragment marker at index 1 for AnalyticProperty.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public AnalyticRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the property keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AnalyticRef) {
        AnalyticRef that = (AnalyticRef) o;
        // Equal when both parts are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-round hash, as in AnalyticLink.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Analytic2.
        cachedToString = "Analytic2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Called once per element by TimedSection.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<AnalyticRef> {
      final AnalyticRef.Fragments.Mapper fragmentsMapper = new AnalyticRef.Fragments.Mapper();

      @Override
      public AnalyticRef map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Reads the fragment from the element object itself.
        final AnalyticRef.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AnalyticRef.Fragments>() {
          @Override
          public AnalyticRef.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new AnalyticRef(__typename, fragments);
      }
    }

    /**
     * Holder for required property details.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Null details throw here.
       */
      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (analyticPropertyDetails != null) {
              // Writes the property keys into the element object.
              analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AnalyticRef.Fragments) {
          AnalyticRef.Fragments that = (AnalyticRef.Fragments) o;
          // Direct comparison of the required details.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ details hash, cached.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the details and rejects null.
       */
      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(analyticPropertyDetailsFieldMapper.map(reader), "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Analytics list element of GenericSection; same shape and rules as AnalyticLink.
   */
  public static class AnalyticItem {
    /**
     * Fragment marker at index 1 for AnalyticProperty.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required.
     */
    public AnalyticItem(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the property keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AnalyticItem) {
        AnalyticItem that = (AnalyticItem) o;
        // Both parts are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Logged under the label Analytic3.
        cachedToString = "Analytic3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Called once per element by GenericSection.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<AnalyticItem> {
      final AnalyticItem.Fragments.Mapper fragmentsMapper = new AnalyticItem.Fragments.Mapper();

      @Override
      public AnalyticItem map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Passes the element's type name through to the holder's mapper.
        final AnalyticItem.Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<AnalyticItem.Fragments>() {
          @Override
          public AnalyticItem.Fragments read(String typename, ResponseReader reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new AnalyticItem(__typename, fragments);
      }
    }

    /**
     * Holder for required property details.
     */
    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * A null argument throws at once.
       */
      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (analyticPropertyDetails != null) {
              // Delegates on the element's writer.
              analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AnalyticItem.Fragments) {
          AnalyticItem.Fragments that = (AnalyticItem.Fragments) o;
          // Direct comparison of the required details.
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // 1000003 ^ details hash.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return cachedToString;
      }

      /**
       * Always maps the property details and rejects a null result.
       */
      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public Fragments map(ResponseReader reader, String __typename) {
          return new Fragments(Utils.checkNotNull(analyticPropertyDetailsFieldMapper.map(reader), "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Entry point for mapping one section. It tries the standard variant, then the timed one, and
   * otherwise builds a GenericSection. The three sub-mappers are created once and reused across
   * calls.
   */
  final class ContentSectionMapper implements ResponseFieldMapper<ContentSection> {
    final StandardSection.Mapper standardSectionFieldMapper = new StandardSection.Mapper();

    final TimedSection.Mapper timedSectionFieldMapper = new TimedSection.Mapper();

    final GenericSection.Mapper genericSectionFieldMapper = new GenericSection.Mapper();

    @Override
    public ContentSection map(ResponseReader reader) {
      // readConditional with an inline fragment runs the callback only for the listed type, and
      // the code reads a null result as meaning this is not the standard variant.
      final StandardSection standardSection = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionStandard")), new ResponseReader.ConditionalTypeReader<StandardSection>() {
        @Override
        public StandardSection read(String typename, ResponseReader reader) {
          return standardSectionFieldMapper.map(reader);
        }
      });
      // Returns at the first match, so the same object is not also mapped as another variant.
      if (standardSection != null) {
        return standardSection;
      }
      // Tried only after the standard check has failed. The two type lists name different types,
      // so at most one of the two checks can match.
      final TimedSection timedSection = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedSectionTimed")), new ResponseReader.ConditionalTypeReader<TimedSection>() {
        @Override
        public TimedSection read(String typename, ResponseReader reader) {
          return timedSectionFieldMapper.map(reader);
        }
      });
      // A timed match is returned at once, skipping the generic fallback.
      if (timedSection != null) {
        return timedSection;
      }
      // Any other type name, including ones this code does not know, ends here. A response missing
      // __typename, id or content then fails inside GenericSection's constructor.
      return genericSectionFieldMapper.map(reader);
    }
  }
}
