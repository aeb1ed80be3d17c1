package app.feed;

import dosh.schema.model.authed.type.CustomType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Content feed section fragment with its standard, timed and generic variants and their parts.
 */
public interface ContentSection {
  /**
   * Each variant returns a new writer object on every call. It writes the section's own final
   * fields.
   */
  v4.n_2 marshaller();

  /**
   * The variant returned when the first type-name check in ContentSectionMapper matches. It is the
   * only variant carrying pill, title icon and title action, and it uses the Link part classes.
   */
  public static class StandardSection implements ContentSection {
    /**
     * The marshaller and the Mapper both address these entries by index. Reordering or inserting
     * an entry shifts every later field in both places, and the two must keep matching.
     */
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()), v4.l_2.k("layout", "layout", null, true, Collections.emptyList()), v4.l_2.k("fallbackLayout", "fallbackLayout", null, true, Collections.emptyList()), v4.l_2.l("title", "title", null, true, Collections.emptyList()), v4.l_2.l("description", "description", null, true, Collections.emptyList()), v4.l_2.k("button", "button", null, true, Collections.emptyList()), v4.l_2.d("canFallbackToInterface", "canFallbackToInterface", null, false, Collections.emptyList()), v4.l_2.d("includeSeparator", "includeSeparator", null, false, Collections.emptyList()), v4.l_2.k("content", "content", null, false, Collections.emptyList()), v4.l_2.j("analytics", "analytics", null, true, Collections.emptyList()), v4.l_2.d("shouldAutoScroll", "shouldAutoScroll", null, false, Collections.emptyList()), v4.l_2.d("showsExpiredItems", "showsExpiredItems", null, false, Collections.emptyList()), v4.l_2.k("pill", "pill", null, true, Collections.emptyList()), v4.l_2.k("titleIconBase64", "titleIconBase64", null, true, Collections.emptyList()), v4.l_2.k("titleAction", "titleAction", null, true, Collections.emptyList())};

    final String __typename;

    final String id;

    final LayoutLink layout;

    final FallbackLink fallbackLayout;

    final String title;

    final String description;

    final ButtonLink button;

    final boolean canFallbackToInterface;

    final boolean includeSeparator;

    final ContentLink content;

    final List<AnalyticLink> analytics;

    final boolean shouldAutoScroll;

    final boolean showsExpiredItems;

    final Pill pill;

    final TitleIcon titleIconBase64;

    final TitleAction titleAction;

    /**
     * These caches are filled on first use and rely on every field being final, so the first
     * string and hash computed stay valid for the life of the object.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public StandardSection(String __typename, String id,
        LayoutLink layout, FallbackLink fallbackLayout,
        String title, String description, ButtonLink button,
        boolean canFallbackToInterface, boolean includeSeparator, ContentLink content,
        List<AnalyticLink> analytics, boolean shouldAutoScroll,
        boolean showsExpiredItems, Pill pill, TitleIcon titleIconBase64,
        TitleAction titleAction) {
      // __typename, id and content each go through the same check with a message naming the field.
      // Equals and hashCode later dereference these three without null tests, so they must be
      // present.
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.id = x4.h_2.b(id, "id == null");
      // Every other reference field may be null. Equals, hashCode and the marshaller test each one
      // for null before using it.
      this.layout = layout;
      this.fallbackLayout = fallbackLayout;
      this.title = title;
      this.description = description;
      this.button = button;
      this.canFallbackToInterface = canFallbackToInterface;
      this.includeSeparator = includeSeparator;
      this.content = x4.h_2.b(content, "content == null");
      // The list is stored as passed, without a copy in this constructor. Changing it after
      // construction changes equals but leaves the cached hash code and string out of date.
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
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          // Writes follow the fields array index for index. Absent optional parts are passed as
          // null rather than skipped.
          writer.d(fields[0], __typename);
          writer.g((v4.l_2.c_2) fields[1], id);
          writer.f(fields[2], layout != null ? layout.marshaller() : null);
          writer.f(fields[3], fallbackLayout != null ? fallbackLayout.marshaller() : null);
          writer.d(fields[4], title);
          writer.d(fields[5], description);
          writer.f(fields[6], button != null ? button.marshaller() : null);
          writer.c(fields[7], canFallbackToInterface);
          writer.c(fields[8], includeSeparator);
          // Content is the only object part written without a null test. This relies on the
          // constructor's check of content.
          writer.f(fields[9], content.marshaller());
          writer.b(fields[10], analytics, new v4.p_2.b_2() {
            @Override
            public void a(List items, v4.p_2.a_2 listItemWriter) {
              // The list is raw here and each item is cast to AnalyticLink. An element of another
              // type fails with ClassCastException while writing, and a null element fails with
              // NullPointerException.
              for (Object item : items) {
                listItemWriter.d(((AnalyticLink) item).marshaller());
              }
            }
          });
          writer.c(fields[11], shouldAutoScroll);
          writer.c(fields[12], showsExpiredItems);
          writer.f(fields[13], pill != null ? pill.marshaller() : null);
          writer.f(fields[14], titleIconBase64 != null ? titleIconBase64.marshaller() : null);
          writer.f(fields[15], titleAction != null ? titleAction.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StandardSection) {
        StandardSection that = (StandardSection) o;
        // Required fields are compared directly. The rest use a null-safe comparison in which two
        // nulls count as equal. The other object must be a StandardSection: a TimedSection or
        // GenericSection holding the same values is never equal.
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
      // Each field is folded in as h = (h * 1000003) ^ fieldHash, and int overflow wraps without
      // error. A null part adds 0 and a boolean adds Boolean.hashCode, which is 1231 for true and
      // 1237 for false. The order of the steps matters: swapping two fields gives a different hash
      // for the same values, so keep it in step with equals.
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
        h ^= (pill == null) ? 0 : pill.hashCode();
        h *= 1000003;
        h ^= (titleIconBase64 == null) ? 0 : titleIconBase64.hashCode();
        h *= 1000003;
        h ^= (titleAction == null) ? 0 : titleAction.hashCode();
        // The hash is stored before the flag is set. Both are volatile, so a thread that sees the
        // flag true also sees the stored hash. Reversing these two lines would let another thread
        // return the default 0. Two threads may both compute the hash at once; that does no harm
        // because the fields are final and both get the same result.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // The string is built once and reused. Two threads racing here build the same string, so the
      // later write does no harm.
      if (cachedToString == null) {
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
     * Reads the fields in array order and builds a StandardSection. It keeps one sub-mapper per
     * part and reuses them on every call.
     */
    public static final class Mapper implements v4.m_2<StandardSection> {
      final LayoutLink.Mapper layoutMapper = new LayoutLink.Mapper();

      final FallbackLink.Mapper fallbackMapper = new FallbackLink.Mapper();

      final ButtonLink.Mapper buttonMapper = new ButtonLink.Mapper();

      final ContentLink.Mapper contentMapper = new ContentLink.Mapper();

      final AnalyticLink.Mapper analyticsMapper = new AnalyticLink.Mapper();

      final Pill.Mapper pillMapper = new Pill.Mapper();

      final TitleIcon.Mapper titleIconMapper = new TitleIcon.Mapper();

      final TitleAction.Mapper titleActionMapper = new TitleAction.Mapper();

      @Override
      public StandardSection a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        // The id comes back through the custom-type read and is cast to String. The cast fails if
        // a value of another type is returned.
        final String id = (String) reader.g((v4.l_2.c_2) fields[1]);
        final LayoutLink layout = reader.c(fields[2], new v4.o_2.d_2<LayoutLink>() {
          @Override
          public LayoutLink a(v4.o_2 reader) {
            return layoutMapper.a(reader);
          }
        });
        final FallbackLink fallbackLayout = reader.c(fields[3], new v4.o_2.d_2<FallbackLink>() {
          @Override
          public FallbackLink a(v4.o_2 reader) {
            return fallbackMapper.a(reader);
          }
        });
        final String title = reader.b(fields[4]);
        final String description = reader.b(fields[5]);
        final ButtonLink button = reader.c(fields[6], new v4.o_2.d_2<ButtonLink>() {
          @Override
          public ButtonLink a(v4.o_2 reader) {
            return buttonMapper.a(reader);
          }
        });
        final boolean canFallbackToInterface = reader.f(fields[7]);
        final boolean includeSeparator = reader.f(fields[8]);
        final ContentLink content = reader.c(fields[9], new v4.o_2.d_2<ContentLink>() {
          @Override
          public ContentLink a(v4.o_2 reader) {
            return contentMapper.a(reader);
          }
        });
        final List<AnalyticLink> analytics = reader.d(fields[10], new v4.o_2.c_2<AnalyticLink>() {
          @Override
          public AnalyticLink a(v4.o_2.b_2 listItemReader) {
            return listItemReader.c(new v4.o_2.d_2<AnalyticLink>() {
              @Override
              public AnalyticLink a(v4.o_2 reader) {
                return analyticsMapper.a(reader);
              }
            });
          }
        });
        final boolean shouldAutoScroll = reader.f(fields[11]);
        final boolean showsExpiredItems = reader.f(fields[12]);
        final Pill pill = reader.c(fields[13], new v4.o_2.d_2<Pill>() {
          @Override
          public Pill a(v4.o_2 reader) {
            return pillMapper.a(reader);
          }
        });
        final TitleIcon titleIconBase64 = reader.c(fields[14], new v4.o_2.d_2<TitleIcon>() {
          @Override
          public TitleIcon a(v4.o_2 reader) {
            return titleIconMapper.a(reader);
          }
        });
        final TitleAction titleAction = reader.c(fields[15], new v4.o_2.d_2<TitleAction>() {
          @Override
          public TitleAction a(v4.o_2 reader) {
            return titleActionMapper.a(reader);
          }
        });
        // Arguments must follow the constructor's parameter order. The compiler would not catch a
        // swap of the adjacent booleans canFallbackToInterface and includeSeparator, of
        // shouldAutoScroll and showsExpiredItems, or of the adjacent title and description
        // strings.
        return new StandardSection(__typename, id, layout, fallbackLayout, title, description, button, canFallbackToInterface, includeSeparator, content, analytics, shouldAutoScroll, showsExpiredItems, pill, titleIconBase64, titleAction);
      }
    }
  }

  /**
   * The variant returned when the second type-name check matches. It has the same fields as
   * StandardSection up to showsExpiredItems, then a required expiration in place of pill, title
   * icon and title action. It uses the Ref part classes.
   */
  public static class TimedSection implements ContentSection {
    /**
     * Index 13 is expiration. It uses the same custom-type entry form as id at index 1, but with
     * CustomType.DATETIME.
     */
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()), v4.l_2.k("layout", "layout", null, true, Collections.emptyList()), v4.l_2.k("fallbackLayout", "fallbackLayout", null, true, Collections.emptyList()), v4.l_2.l("title", "title", null, true, Collections.emptyList()), v4.l_2.l("description", "description", null, true, Collections.emptyList()), v4.l_2.k("button", "button", null, true, Collections.emptyList()), v4.l_2.d("canFallbackToInterface", "canFallbackToInterface", null, false, Collections.emptyList()), v4.l_2.d("includeSeparator", "includeSeparator", null, false, Collections.emptyList()), v4.l_2.k("content", "content", null, false, Collections.emptyList()), v4.l_2.j("analytics", "analytics", null, true, Collections.emptyList()), v4.l_2.d("shouldAutoScroll", "shouldAutoScroll", null, false, Collections.emptyList()), v4.l_2.d("showsExpiredItems", "showsExpiredItems", null, false, Collections.emptyList()), v4.l_2.e("expiration", "expiration", null, false, CustomType.DATETIME, Collections.emptyList())};

    final String __typename;

    final String id;

    final LayoutRef layout;

    final FallbackRef fallbackLayout;

    final String title;

    final String description;

    final ButtonRef button;

    final boolean canFallbackToInterface;

    final boolean includeSeparator;

    final ContentRef content;

    final List<AnalyticRef> analytics;

    final boolean shouldAutoScroll;

    final boolean showsExpiredItems;

    /**
     * Kept as the String the mapper reads. Nothing in this class parses it as a date or time.
     */
    final String expiration;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public TimedSection(String __typename, String id,
        LayoutRef layout, FallbackRef fallbackLayout, String title,
        String description, ButtonRef button,
        boolean canFallbackToInterface, boolean includeSeparator, ContentRef content,
        List<AnalyticRef> analytics, boolean shouldAutoScroll,
        boolean showsExpiredItems, String expiration) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.id = x4.h_2.b(id, "id == null");
      this.layout = layout;
      this.fallbackLayout = fallbackLayout;
      this.title = title;
      this.description = description;
      this.button = button;
      this.canFallbackToInterface = canFallbackToInterface;
      this.includeSeparator = includeSeparator;
      this.content = x4.h_2.b(content, "content == null");
      this.analytics = analytics;
      this.shouldAutoScroll = shouldAutoScroll;
      this.showsExpiredItems = showsExpiredItems;
      // Expiration is checked like id and is compared and hashed without null tests, so it must be
      // present.
      this.expiration = x4.h_2.b(expiration, "expiration == null");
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
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          writer.g((v4.l_2.c_2) fields[1], id);
          writer.f(fields[2], layout != null ? layout.marshaller() : null);
          writer.f(fields[3], fallbackLayout != null ? fallbackLayout.marshaller() : null);
          writer.d(fields[4], title);
          writer.d(fields[5], description);
          writer.f(fields[6], button != null ? button.marshaller() : null);
          writer.c(fields[7], canFallbackToInterface);
          writer.c(fields[8], includeSeparator);
          writer.f(fields[9], content.marshaller());
          writer.b(fields[10], analytics, new v4.p_2.b_2() {
            @Override
            public void a(List items, v4.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.d(((AnalyticRef) item).marshaller());
              }
            }
          });
          writer.c(fields[11], shouldAutoScroll);
          writer.c(fields[12], showsExpiredItems);
          // Written through the same custom-type call as id, matching how the mapper reads index
          // 13 as a String.
          writer.g((v4.l_2.c_2) fields[13], expiration);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TimedSection) {
        TimedSection that = (TimedSection) o;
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
        h ^= expiration.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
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

    public static final class Mapper implements v4.m_2<TimedSection> {
      final LayoutRef.Mapper layoutMapper = new LayoutRef.Mapper();

      final FallbackRef.Mapper fallbackMapper = new FallbackRef.Mapper();

      final ButtonRef.Mapper buttonMapper = new ButtonRef.Mapper();

      final ContentRef.Mapper contentMapper = new ContentRef.Mapper();

      final AnalyticRef.Mapper analyticsMapper = new AnalyticRef.Mapper();

      @Override
      public TimedSection a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final String id = (String) reader.g((v4.l_2.c_2) fields[1]);
        final LayoutRef layout = reader.c(fields[2], new v4.o_2.d_2<LayoutRef>() {
          @Override
          public LayoutRef a(v4.o_2 reader) {
            return layoutMapper.a(reader);
          }
        });
        final FallbackRef fallbackLayout = reader.c(fields[3], new v4.o_2.d_2<FallbackRef>() {
          @Override
          public FallbackRef a(v4.o_2 reader) {
            return fallbackMapper.a(reader);
          }
        });
        final String title = reader.b(fields[4]);
        final String description = reader.b(fields[5]);
        final ButtonRef button = reader.c(fields[6], new v4.o_2.d_2<ButtonRef>() {
          @Override
          public ButtonRef a(v4.o_2 reader) {
            return buttonMapper.a(reader);
          }
        });
        final boolean canFallbackToInterface = reader.f(fields[7]);
        final boolean includeSeparator = reader.f(fields[8]);
        final ContentRef content = reader.c(fields[9], new v4.o_2.d_2<ContentRef>() {
          @Override
          public ContentRef a(v4.o_2 reader) {
            return contentMapper.a(reader);
          }
        });
        final List<AnalyticRef> analytics = reader.d(fields[10], new v4.o_2.c_2<AnalyticRef>() {
          @Override
          public AnalyticRef a(v4.o_2.b_2 listItemReader) {
            return listItemReader.c(new v4.o_2.d_2<AnalyticRef>() {
              @Override
              public AnalyticRef a(v4.o_2 reader) {
                return analyticsMapper.a(reader);
              }
            });
          }
        });
        final boolean shouldAutoScroll = reader.f(fields[11]);
        final boolean showsExpiredItems = reader.f(fields[12]);
        final String expiration = (String) reader.g((v4.l_2.c_2) fields[13]);
        // The same caution applies here: the compiler cannot tell apart the adjacent booleans or
        // the adjacent title and description strings if their positions are swapped.
        return new TimedSection(__typename, id, layout, fallbackLayout, title, description, button, canFallbackToInterface, includeSeparator, content, analytics, shouldAutoScroll, showsExpiredItems, expiration);
      }
    }
  }

  /**
   * The fallback variant, returned for any type name that matched neither the standard nor the
   * timed check. It carries only the shared fields and uses the Item part classes.
   */
  public static class GenericSection implements ContentSection {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()), v4.l_2.k("layout", "layout", null, true, Collections.emptyList()), v4.l_2.k("fallbackLayout", "fallbackLayout", null, true, Collections.emptyList()), v4.l_2.l("title", "title", null, true, Collections.emptyList()), v4.l_2.l("description", "description", null, true, Collections.emptyList()), v4.l_2.k("button", "button", null, true, Collections.emptyList()), v4.l_2.d("canFallbackToInterface", "canFallbackToInterface", null, false, Collections.emptyList()), v4.l_2.d("includeSeparator", "includeSeparator", null, false, Collections.emptyList()), v4.l_2.k("content", "content", null, false, Collections.emptyList()), v4.l_2.j("analytics", "analytics", null, true, Collections.emptyList()), v4.l_2.d("shouldAutoScroll", "shouldAutoScroll", null, false, Collections.emptyList()), v4.l_2.d("showsExpiredItems", "showsExpiredItems", null, false, Collections.emptyList())};

    final String __typename;

    final String id;

    final LayoutItem layout;

    final FallbackItem fallbackLayout;

    final String title;

    final String description;

    final ButtonItem button;

    final boolean canFallbackToInterface;

    final boolean includeSeparator;

    final ContentItem content;

    final List<AnalyticItem> analytics;

    final boolean shouldAutoScroll;

    final boolean showsExpiredItems;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GenericSection(String __typename, String id,
        LayoutItem layout, FallbackItem fallbackLayout,
        String title, String description, ButtonItem button,
        boolean canFallbackToInterface, boolean includeSeparator, ContentItem content,
        List<AnalyticItem> analytics, boolean shouldAutoScroll,
        boolean showsExpiredItems) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.id = x4.h_2.b(id, "id == null");
      this.layout = layout;
      this.fallbackLayout = fallbackLayout;
      this.title = title;
      this.description = description;
      this.button = button;
      this.canFallbackToInterface = canFallbackToInterface;
      this.includeSeparator = includeSeparator;
      this.content = x4.h_2.b(content, "content == null");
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
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          writer.g((v4.l_2.c_2) fields[1], id);
          writer.f(fields[2], layout != null ? layout.marshaller() : null);
          writer.f(fields[3], fallbackLayout != null ? fallbackLayout.marshaller() : null);
          writer.d(fields[4], title);
          writer.d(fields[5], description);
          writer.f(fields[6], button != null ? button.marshaller() : null);
          writer.c(fields[7], canFallbackToInterface);
          writer.c(fields[8], includeSeparator);
          writer.f(fields[9], content.marshaller());
          writer.b(fields[10], analytics, new v4.p_2.b_2() {
            @Override
            public void a(List items, v4.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.d(((AnalyticItem) item).marshaller());
              }
            }
          });
          writer.c(fields[11], shouldAutoScroll);
          writer.c(fields[12], showsExpiredItems);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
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

    public static final class Mapper implements v4.m_2<GenericSection> {
      final LayoutItem.Mapper layoutMapper = new LayoutItem.Mapper();

      final FallbackItem.Mapper fallbackMapper = new FallbackItem.Mapper();

      final ButtonItem.Mapper buttonMapper = new ButtonItem.Mapper();

      final ContentItem.Mapper contentMapper = new ContentItem.Mapper();

      final AnalyticItem.Mapper analyticsMapper = new AnalyticItem.Mapper();

      @Override
      public GenericSection a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final String id = (String) reader.g((v4.l_2.c_2) fields[1]);
        final LayoutItem layout = reader.c(fields[2], new v4.o_2.d_2<LayoutItem>() {
          @Override
          public LayoutItem a(v4.o_2 reader) {
            return layoutMapper.a(reader);
          }
        });
        final FallbackItem fallbackLayout = reader.c(fields[3], new v4.o_2.d_2<FallbackItem>() {
          @Override
          public FallbackItem a(v4.o_2 reader) {
            return fallbackMapper.a(reader);
          }
        });
        final String title = reader.b(fields[4]);
        final String description = reader.b(fields[5]);
        final ButtonItem button = reader.c(fields[6], new v4.o_2.d_2<ButtonItem>() {
          @Override
          public ButtonItem a(v4.o_2 reader) {
            return buttonMapper.a(reader);
          }
        });
        final boolean canFallbackToInterface = reader.f(fields[7]);
        final boolean includeSeparator = reader.f(fields[8]);
        final ContentItem content = reader.c(fields[9], new v4.o_2.d_2<ContentItem>() {
          @Override
          public ContentItem a(v4.o_2 reader) {
            return contentMapper.a(reader);
          }
        });
        final List<AnalyticItem> analytics = reader.d(fields[10], new v4.o_2.c_2<AnalyticItem>() {
          @Override
          public AnalyticItem a(v4.o_2.b_2 listItemReader) {
            return listItemReader.c(new v4.o_2.d_2<AnalyticItem>() {
              @Override
              public AnalyticItem a(v4.o_2 reader) {
                return analyticsMapper.a(reader);
              }
            });
          }
        });
        final boolean shouldAutoScroll = reader.f(fields[11]);
        final boolean showsExpiredItems = reader.f(fields[12]);
        // The same argument-order caution as the other two variants applies to the adjacent
        // booleans and strings.
        return new GenericSection(__typename, id, layout, fallbackLayout, title, description, button, canFallbackToInterface, includeSeparator, content, analytics, shouldAutoScroll, showsExpiredItems);
      }
    }
  }

  /**
   * The title icon part, present only on StandardSection. Its fields entry names Base64Image as
   * the type the fragment applies to.
   */
  public static class TitleIcon {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("Base64Image"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public TitleIcon(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          // The fragment's fields are written into the same writer right after __typename, not as
          // a separate nested value.
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "TitleIconBase64{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<TitleIcon> {
      final TitleIcon.Fragments.Mapper fragmentsMapper = new TitleIcon.Fragments.Mapper();

      @Override
      public TitleIcon a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final TitleIcon.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<TitleIcon.Fragments>() {
          @Override
          public TitleIcon.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new TitleIcon(__typename, fragments);
      }
    }

    public static class Fragments {
      final Base64ImageDetails base64ImageDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(Base64ImageDetails base64ImageDetails) {
        this.base64ImageDetails = x4.h_2.b(base64ImageDetails, "base64ImageDetails == null");
      }

      public Base64ImageDetails getBase64ImageDetails() {
        return this.base64ImageDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (base64ImageDetails != null) {
              base64ImageDetails.marshaller().a(writer);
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
          // Compared without a null test, so the image details must be set.
          return this.base64ImageDetails.equals(that.base64ImageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final Base64ImageDetails.Base64ImageMapper base64ImageDetailsFieldMapper = new Base64ImageDetails.Base64ImageMapper();

        /**
         * The typename argument is not consulted; the image details are always read.
         */
        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(base64ImageDetailsFieldMapper.a(reader), "base64ImageDetails == null"));
        }
      }
    }
  }

  /**
   * The title action part, present only on StandardSection. Its fields entry names URLAction as
   * the type the fragment applies to.
   */
  public static class TitleAction {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("URLAction"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public TitleAction(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "TitleAction{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<TitleAction> {
      final TitleAction.Fragments.Mapper fragmentsMapper = new TitleAction.Fragments.Mapper();

      @Override
      public TitleAction a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final TitleAction.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<TitleAction.Fragments>() {
          @Override
          public TitleAction.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new TitleAction(__typename, fragments);
      }
    }

    public static class Fragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = x4.h_2.b(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails getUrlActionDetails() {
        return this.urlActionDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (urlActionDetails != null) {
              urlActionDetails.marshaller().a(writer);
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

      public static final class Mapper {
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          // The typename argument is not consulted; the action details are always read.
          return new Fragments(x4.h_2.b(urlActionDetailsFieldMapper.a(reader), "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * The pill part, present only on StandardSection. Its fields entry names ContentFeedSectionPill
   * as the type the fragment applies to.
   */
  public static class Pill {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionPill"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Pill(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Pill{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<Pill> {
      final Pill.Fragments.Mapper fragmentsMapper = new Pill.Fragments.Mapper();

      @Override
      public Pill a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final Pill.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<Pill.Fragments>() {
          @Override
          public Pill.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new Pill(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionPillDetails pillDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionPillDetails pillDetails) {
        // The check message and toString use the name contentFeedSectionPillDetails, while the
        // field and getter use pillDetails.
        this.pillDetails = x4.h_2.b(pillDetails, "contentFeedSectionPillDetails == null");
      }

      public ContentFeedSectionPillDetails getPillDetails() {
        return this.pillDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (pillDetails != null) {
              pillDetails.marshaller().a(writer);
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

      public static final class Mapper {
        final ContentFeedSectionPillDetails.ContentFeedSectionPillDetailsMapper contentFeedSectionPillDetailsFieldMapper = new ContentFeedSectionPillDetails.ContentFeedSectionPillDetailsMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(contentFeedSectionPillDetailsFieldMapper.a(reader), "contentFeedSectionPillDetails == null"));
        }
      }
    }
  }

  /**
   * The StandardSection layout used when the basic check does not match. It holds and writes only
   * __typename.
   */
  public static class OtherLayoutLink implements LayoutLink {
    /**
     * Only __typename is listed, because this part carries no fragment.
     */
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public OtherLayoutLink(String __typename) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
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
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With one field the hash is (1 * 1000003) ^ __typename.hashCode(). For a type name of "A"
      // (hashCode 65) that is 1000003 ^ 65 = 999938.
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
        cachedToString = "AsContentFeedSectionLayout1{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<OtherLayoutLink> {
      @Override
      public OtherLayoutLink a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        return new OtherLayoutLink(__typename);
      }
    }
  }

  /**
   * The TimedSection layout used when the basic check does not match. It holds and writes only
   * __typename.
   */
  public static class OtherLayoutRef implements LayoutRef {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public OtherLayoutRef(String __typename) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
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
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "AsContentFeedSectionLayout2{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<OtherLayoutRef> {
      @Override
      public OtherLayoutRef a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        return new OtherLayoutRef(__typename);
      }
    }
  }

  /**
   * The layout part type for TimedSection. Its Mapper yields either BasicLayoutRef or
   * OtherLayoutRef.
   */
  public static interface LayoutRef extends Layout {
    v4.n_2 marshaller();

    final class Mapper implements v4.m_2<LayoutRef> {
      final BasicLayoutRef.Mapper basicLayoutFieldMapper = new BasicLayoutRef.Mapper();

      final OtherLayoutRef.Mapper otherLayoutFieldMapper = new OtherLayoutRef.Mapper();

      @Override
      public LayoutRef a(v4.o_2 reader) {
        // The basic mapper is tried first. Only when that read returns null does the method fall
        // through to OtherLayoutRef, which reads just __typename. The method never returns null,
        // because OtherLayoutRef.Mapper always constructs an object.
        final BasicLayoutRef basicLayout = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic")), new v4.o_2.a_2<BasicLayoutRef>() {
          @Override
          public BasicLayoutRef a(String typename, v4.o_2 reader) {
            return basicLayoutFieldMapper.a(reader);
          }
        });
        if (basicLayout != null) {
          return basicLayout;
        }
        return otherLayoutFieldMapper.a(reader);
      }
    }
  }

  /**
   * The TimedSection layout for the basic type. Its fragment may hold null details.
   */
  public static class BasicLayoutRef implements LayoutRef {
    /**
     * Entry 1 names the type the fragment applies to. The mapper reads the fragment through this
     * entry at index 1.
     */
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public BasicLayoutRef(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "AsContentFeedSectionLayoutBasic2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<BasicLayoutRef> {
      final BasicLayoutRef.Fragments.Mapper fragmentsMapper = new BasicLayoutRef.Fragments.Mapper();

      @Override
      public BasicLayoutRef a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final BasicLayoutRef.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<BasicLayoutRef.Fragments>() {
          @Override
          public BasicLayoutRef.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new BasicLayoutRef(__typename, fragments);
      }
    }

    /**
     * Unlike the Fallback fragments, these details may be null. The mapper leaves them null when
     * the type name is not in ContentFeedSectionLayoutBasic.possibleTypes, and equals, hashCode
     * and the marshaller all allow for that. A null adds 0, so the hash of an empty fragment is
     * 1000003.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        // No check here, so a null argument is accepted.
        this.layoutBasicDetails = layoutBasicDetails;
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().a(writer);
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
        final ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          // Only read the details when the concrete type is one the fragment applies to
          ContentFeedSectionLayoutBasic layoutBasicDetails = ContentFeedSectionLayoutBasic.possibleTypes.contains(__typename) ? contentFeedSectionLayoutBasicDetailsFieldMapper.a(reader) : null;
          return new Fragments(layoutBasicDetails);
        }
      }
    }
  }

  /**
   * A marker shared by the three layout families and UnknownLayout. It declares no methods, so
   * code holding only a Layout must cast it to reach marshaller.
   */
  public static interface Layout {}

  /**
   * The layout part type for StandardSection. Its Mapper yields either BasicLayoutLink or
   * OtherLayoutLink.
   */
  public static interface LayoutLink extends Layout {
    v4.n_2 marshaller();

    final class Mapper implements v4.m_2<LayoutLink> {
      final BasicLayoutLink.Mapper basicLayoutFieldMapper = new BasicLayoutLink.Mapper();

      final OtherLayoutLink.Mapper otherLayoutFieldMapper = new OtherLayoutLink.Mapper();

      @Override
      public LayoutLink a(v4.o_2 reader) {
        // The basic layout is tried first, and OtherLayoutLink is the fallback. The method never
        // returns null, because OtherLayoutLink.Mapper always constructs an object.
        final BasicLayoutLink basicLayout = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic")), new v4.o_2.a_2<BasicLayoutLink>() {
          @Override
          public BasicLayoutLink a(String typename, v4.o_2 reader) {
            return basicLayoutFieldMapper.a(reader);
          }
        });
        if (basicLayout != null) {
          return basicLayout;
        }
        return otherLayoutFieldMapper.a(reader);
      }
    }
  }

  /**
   * The StandardSection layout for the basic type. Its fragment may hold null details.
   */
  public static class BasicLayoutLink implements LayoutLink {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public BasicLayoutLink(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "AsContentFeedSectionLayoutBasic1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<BasicLayoutLink> {
      final BasicLayoutLink.Fragments.Mapper fragmentsMapper = new BasicLayoutLink.Fragments.Mapper();

      @Override
      public BasicLayoutLink a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final BasicLayoutLink.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<BasicLayoutLink.Fragments>() {
          @Override
          public BasicLayoutLink.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new BasicLayoutLink(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        // No check here, so a null argument is accepted, as in the other Basic layout fragments.
        this.layoutBasicDetails = layoutBasicDetails;
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().a(writer);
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
        final ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          // Only read the details when the concrete type is one the fragment applies to
          ContentFeedSectionLayoutBasic layoutBasicDetails = ContentFeedSectionLayoutBasic.possibleTypes.contains(__typename) ? contentFeedSectionLayoutBasicDetailsFieldMapper.a(reader) : null;
          return new Fragments(layoutBasicDetails);
        }
      }
    }
  }

  /**
   * The GenericSection layout used when the basic check does not match. It holds and writes only
   * __typename.
   */
  public static class OtherLayoutItem implements LayoutItem {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList())};

    final String __typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public OtherLayoutItem(String __typename) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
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
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "AsContentFeedSectionLayout3{"
          + "__typename=" + __typename
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<OtherLayoutItem> {
      @Override
      public OtherLayoutItem a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        return new OtherLayoutItem(__typename);
      }
    }
  }

  /**
   * The layout part type for GenericSection. Its Mapper yields either BasicLayoutItem or
   * OtherLayoutItem.
   */
  public static interface LayoutItem extends Layout {
    v4.n_2 marshaller();

    final class Mapper implements v4.m_2<LayoutItem> {
      final BasicLayoutItem.Mapper basicLayoutFieldMapper = new BasicLayoutItem.Mapper();

      final OtherLayoutItem.Mapper otherLayoutFieldMapper = new OtherLayoutItem.Mapper();

      @Override
      public LayoutItem a(v4.o_2 reader) {
        // The basic layout is tried first, and OtherLayoutItem is the fallback. The method never
        // returns null, because OtherLayoutItem.Mapper always constructs an object.
        final BasicLayoutItem basicLayout = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic")), new v4.o_2.a_2<BasicLayoutItem>() {
          @Override
          public BasicLayoutItem a(String typename, v4.o_2 reader) {
            return basicLayoutFieldMapper.a(reader);
          }
        });
        if (basicLayout != null) {
          return basicLayout;
        }
        return otherLayoutFieldMapper.a(reader);
      }
    }
  }

  /**
   * The GenericSection layout for the basic type. Its fragment may hold null details.
   */
  public static class BasicLayoutItem implements LayoutItem {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public BasicLayoutItem(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    @Override
    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "AsContentFeedSectionLayoutBasic3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<BasicLayoutItem> {
      final BasicLayoutItem.Fragments.Mapper fragmentsMapper = new BasicLayoutItem.Fragments.Mapper();

      @Override
      public BasicLayoutItem a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final BasicLayoutItem.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<BasicLayoutItem.Fragments>() {
          @Override
          public BasicLayoutItem.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new BasicLayoutItem(__typename, fragments);
      }
    }

    /**
     * Unlike the Link and Ref versions, neither this fragment nor BasicLayoutItem has an accessor
     * for the details. They are reached only through marshalling, equals, hashCode and toString.
     */
    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        // No check here, so a null argument is accepted.
        this.layoutBasicDetails = layoutBasicDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().a(writer);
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
        final ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          // Only read the details when the concrete type is one the fragment applies to
          ContentFeedSectionLayoutBasic layoutBasicDetails = ContentFeedSectionLayoutBasic.possibleTypes.contains(__typename) ? contentFeedSectionLayoutBasicDetailsFieldMapper.a(reader) : null;
          return new Fragments(layoutBasicDetails);
        }
      }
    }
  }

  /**
   * Layout type without fragment data; equals and hashCode throw once they reach the missing part.
   */
  public static class UnknownLayout implements Layout {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsContentFeedSectionLayoutBasic{__typename=" + __typename + ", fragments=" + null + "}";
      }
      return cachedToString;
    }

    public Fragments getFragments() {
      return null;
    }

    public static class Fragments {}
  }

  /**
   * The required content part of StandardSection. Its fragment details are compared and hashed
   * without null tests.
   */
  public static class ContentLink {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ContentLink(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Content1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<ContentLink> {
      final ContentLink.Fragments.Mapper fragmentsMapper = new ContentLink.Fragments.Mapper();

      @Override
      public ContentLink a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ContentLink.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<ContentLink.Fragments>() {
          @Override
          public ContentLink.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ContentLink(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionContent contentSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionContent contentSectionContentDetails) {
        this.contentSectionContentDetails = x4.h_2.b(contentSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentSectionContentDetails() {
        return this.contentSectionContentDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (contentSectionContentDetails != null) {
              contentSectionContentDetails.marshaller().a(writer);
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
          return this.contentSectionContentDetails.equals(that.contentSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          // The typename argument is not consulted; the content details are always read.
          return new Fragments(x4.h_2.b(contentFeedSectionContentDetailsFieldMapper.a(reader), "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }

  /**
   * The required content part of TimedSection. It has the same rules as ContentLink.
   */
  public static class ContentRef {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ContentRef(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Content2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<ContentRef> {
      final ContentRef.Fragments.Mapper fragmentsMapper = new ContentRef.Fragments.Mapper();

      @Override
      public ContentRef a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ContentRef.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<ContentRef.Fragments>() {
          @Override
          public ContentRef.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ContentRef(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionContent contentSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionContent contentSectionContentDetails) {
        this.contentSectionContentDetails = x4.h_2.b(contentSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentSectionContentDetails() {
        return this.contentSectionContentDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (contentSectionContentDetails != null) {
              contentSectionContentDetails.marshaller().a(writer);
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
          return this.contentSectionContentDetails.equals(that.contentSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(contentFeedSectionContentDetailsFieldMapper.a(reader), "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }

  /**
   * The required content part of GenericSection. It has the same rules as ContentLink.
   */
  public static class ContentItem {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionContent"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ContentItem(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Content3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<ContentItem> {
      final ContentItem.Fragments.Mapper fragmentsMapper = new ContentItem.Fragments.Mapper();

      @Override
      public ContentItem a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ContentItem.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<ContentItem.Fragments>() {
          @Override
          public ContentItem.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ContentItem(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionContent contentSectionContentDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionContent contentSectionContentDetails) {
        this.contentSectionContentDetails = x4.h_2.b(contentSectionContentDetails, "contentFeedSectionContentDetails == null");
      }

      public ContentFeedSectionContent getContentSectionContentDetails() {
        return this.contentSectionContentDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (contentSectionContentDetails != null) {
              contentSectionContentDetails.marshaller().a(writer);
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
          return this.contentSectionContentDetails.equals(that.contentSectionContentDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final ContentFeedSectionContent.ContentFeedSectionContentMapper contentFeedSectionContentDetailsFieldMapper = new ContentFeedSectionContent.ContentFeedSectionContentMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(contentFeedSectionContentDetailsFieldMapper.a(reader), "contentFeedSectionContentDetails == null"));
        }
      }
    }
  }

  /**
   * The fallback layout part of StandardSection. Unlike BasicLayoutLink, its fragment requires the
   * layout details, and its mapper reads them without checking possibleTypes.
   */
  public static class FallbackLink {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FallbackLink(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "FallbackLayout1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<FallbackLink> {
      final FallbackLink.Fragments.Mapper fragmentsMapper = new FallbackLink.Fragments.Mapper();

      @Override
      public FallbackLink a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final FallbackLink.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<FallbackLink.Fragments>() {
          @Override
          public FallbackLink.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new FallbackLink(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = x4.h_2.b(layoutBasicDetails, "contentFeedSectionLayoutBasicDetails == null");
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().a(writer);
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
          // Compared without a null test, so the details must be set. This differs from the Basic
          // layout fragments, which allow null.
          return this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          // The typename argument is not consulted here. The details are always read, whereas the
          // Basic layout fragment mappers check possibleTypes first.
          return new Fragments(x4.h_2.b(contentFeedSectionLayoutBasicDetailsFieldMapper.a(reader), "contentFeedSectionLayoutBasicDetails == null"));
        }
      }
    }
  }

  /**
   * The fallback layout part of TimedSection. Its fragment requires the details, as in
   * FallbackLink.
   */
  public static class FallbackRef {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FallbackRef(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "FallbackLayout2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<FallbackRef> {
      final FallbackRef.Fragments.Mapper fragmentsMapper = new FallbackRef.Fragments.Mapper();

      @Override
      public FallbackRef a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final FallbackRef.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<FallbackRef.Fragments>() {
          @Override
          public FallbackRef.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new FallbackRef(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = x4.h_2.b(layoutBasicDetails, "contentFeedSectionLayoutBasicDetails == null");
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().a(writer);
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
          return this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(contentFeedSectionLayoutBasicDetailsFieldMapper.a(reader), "contentFeedSectionLayoutBasicDetails == null"));
        }
      }
    }
  }

  /**
   * The fallback layout part of GenericSection. Its fragment requires the details, as in
   * FallbackLink.
   */
  public static class FallbackItem {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("ContentFeedSectionLayoutBasic"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FallbackItem(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "FallbackLayout3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<FallbackItem> {
      final FallbackItem.Fragments.Mapper fragmentsMapper = new FallbackItem.Fragments.Mapper();

      @Override
      public FallbackItem a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final FallbackItem.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<FallbackItem.Fragments>() {
          @Override
          public FallbackItem.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new FallbackItem(__typename, fragments);
      }
    }

    public static class Fragments {
      final ContentFeedSectionLayoutBasic layoutBasicDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ContentFeedSectionLayoutBasic layoutBasicDetails) {
        this.layoutBasicDetails = x4.h_2.b(layoutBasicDetails, "contentFeedSectionLayoutBasicDetails == null");
      }

      public ContentFeedSectionLayoutBasic getLayoutBasicDetails() {
        return this.layoutBasicDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (layoutBasicDetails != null) {
              layoutBasicDetails.marshaller().a(writer);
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
          return this.layoutBasicDetails.equals(that.layoutBasicDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper contentFeedSectionLayoutBasicDetailsFieldMapper = new ContentFeedSectionLayoutBasic.ContentFeedSectionLayoutBasicMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(contentFeedSectionLayoutBasicDetailsFieldMapper.a(reader), "contentFeedSectionLayoutBasicDetails == null"));
        }
      }
    }
  }

  /**
   * The optional button part of StandardSection. Its fragment details are compared and hashed
   * without null tests.
   */
  public static class ButtonLink {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("URLActionButton"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ButtonLink(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Button1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<ButtonLink> {
      final ButtonLink.Fragments.Mapper fragmentsMapper = new ButtonLink.Fragments.Mapper();

      @Override
      public ButtonLink a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ButtonLink.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<ButtonLink.Fragments>() {
          @Override
          public ButtonLink.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ButtonLink(__typename, fragments);
      }
    }

    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = x4.h_2.b(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (urlActionButtonDetails != null) {
              urlActionButtonDetails.marshaller().a(writer);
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
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(urlActionButtonDetailsFieldMapper.a(reader), "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * The optional button part of TimedSection. It has the same rules as ButtonLink.
   */
  public static class ButtonRef {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("URLActionButton"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ButtonRef(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Button2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<ButtonRef> {
      final ButtonRef.Fragments.Mapper fragmentsMapper = new ButtonRef.Fragments.Mapper();

      @Override
      public ButtonRef a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ButtonRef.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<ButtonRef.Fragments>() {
          @Override
          public ButtonRef.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ButtonRef(__typename, fragments);
      }
    }

    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = x4.h_2.b(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (urlActionButtonDetails != null) {
              urlActionButtonDetails.marshaller().a(writer);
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
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(urlActionButtonDetailsFieldMapper.a(reader), "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * The optional button part of GenericSection. It has the same rules as ButtonLink.
   */
  public static class ButtonItem {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("URLActionButton"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ButtonItem(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Button3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<ButtonItem> {
      final ButtonItem.Fragments.Mapper fragmentsMapper = new ButtonItem.Fragments.Mapper();

      @Override
      public ButtonItem a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ButtonItem.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<ButtonItem.Fragments>() {
          @Override
          public ButtonItem.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new ButtonItem(__typename, fragments);
      }
    }

    public static class Fragments {
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = x4.h_2.b(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails getUrlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (urlActionButtonDetails != null) {
              urlActionButtonDetails.marshaller().a(writer);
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
          return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(urlActionButtonDetailsFieldMapper.a(reader), "urlActionButtonDetails == null"));
        }
      }
    }
  }

  /**
   * One element of StandardSection's analytics list. The marshaller there casts every list item to
   * this type.
   */
  public static class AnalyticLink {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AnalyticLink(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Analytic1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<AnalyticLink> {
      final AnalyticLink.Fragments.Mapper fragmentsMapper = new AnalyticLink.Fragments.Mapper();

      @Override
      public AnalyticLink a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final AnalyticLink.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<AnalyticLink.Fragments>() {
          @Override
          public AnalyticLink.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new AnalyticLink(__typename, fragments);
      }
    }

    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (analyticPropertyDetails != null) {
              analyticPropertyDetails.marshaller().a(writer);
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
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final AnalyticProperty.AnalyticPropertyMapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.AnalyticPropertyMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(analyticPropertyDetailsFieldMapper.a(reader), "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * One element of TimedSection's analytics list. The marshaller there casts every list item to
   * this type.
   */
  public static class AnalyticRef {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AnalyticRef(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Analytic2{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<AnalyticRef> {
      final AnalyticRef.Fragments.Mapper fragmentsMapper = new AnalyticRef.Fragments.Mapper();

      @Override
      public AnalyticRef a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final AnalyticRef.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<AnalyticRef.Fragments>() {
          @Override
          public AnalyticRef.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new AnalyticRef(__typename, fragments);
      }
    }

    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (analyticPropertyDetails != null) {
              analyticPropertyDetails.marshaller().a(writer);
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
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final AnalyticProperty.AnalyticPropertyMapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.AnalyticPropertyMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(analyticPropertyDetailsFieldMapper.a(reader), "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * One element of GenericSection's analytics list. The marshaller there casts every list item to
   * this type.
   */
  public static class AnalyticItem {
    static final v4.l_2[] fields = {v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

    final String __typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AnalyticItem(String __typename, Fragments fragments) {
      this.__typename = x4.h_2.b(__typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(fields[0], __typename);
          fragments.marshaller().a(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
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
        cachedToString = "Analytic3{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements v4.m_2<AnalyticItem> {
      final AnalyticItem.Fragments.Mapper fragmentsMapper = new AnalyticItem.Fragments.Mapper();

      @Override
      public AnalyticItem a(v4.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final AnalyticItem.Fragments fragments = reader.e(fields[1], new v4.o_2.a_2<AnalyticItem.Fragments>() {
          @Override
          public AnalyticItem.Fragments a(String typename, v4.o_2 reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new AnalyticItem(__typename, fragments);
      }
    }

    public static class Fragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            if (analyticPropertyDetails != null) {
              analyticPropertyDetails.marshaller().a(writer);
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
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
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

      public static final class Mapper {
        final AnalyticProperty.AnalyticPropertyMapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.AnalyticPropertyMapper();

        public Fragments map(v4.o_2 reader, String __typename) {
          return new Fragments(x4.h_2.b(analyticPropertyDetailsFieldMapper.a(reader), "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Picks the section variant by type name. The standard check runs first, then the timed check,
   * and anything else is read as GenericSection. A section type with extra fields of its own is
   * read as generic, without those fields, until a check for it is added here. As a class declared
   * in an interface it is implicitly public and static.
   */
  final class ContentSectionMapper implements v4.m_2<ContentSection> {
    final StandardSection.Mapper standardSectionFieldMapper = new StandardSection.Mapper();

    final TimedSection.Mapper timedSectionFieldMapper = new TimedSection.Mapper();

    final GenericSection.Mapper genericSectionFieldMapper = new GenericSection.Mapper();

    @Override
    public ContentSection a(v4.o_2 reader) {
      final StandardSection standardSection = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("ContentFeedSectionStandard")), new v4.o_2.a_2<StandardSection>() {
        @Override
        public StandardSection a(String typename, v4.o_2 reader) {
          return standardSectionFieldMapper.a(reader);
        }
      });
      // A non-null result ends the search; only a null result sends the reader on to the timed
      // check.
      if (standardSection != null) {
        return standardSection;
      }
      final TimedSection timedSection = reader.e(v4.l_2.h("__typename", "__typename", Arrays.asList("ContentFeedSectionTimed")), new v4.o_2.a_2<TimedSection>() {
        @Override
        public TimedSection a(String typename, v4.o_2 reader) {
          return timedSectionFieldMapper.a(reader);
        }
      });
      if (timedSection != null) {
        return timedSection;
      }
      // This path never returns null, because GenericSection.Mapper always constructs a section.
      return genericSectionFieldMapper.a(reader);
    }
  }
}
