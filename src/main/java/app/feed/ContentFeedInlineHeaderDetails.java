/*
 * Models one GraphQL response object, an inline feed header, and converts it to and from the
 * Apollo reader and writer form. Each mapper reads fields from a ResponseReader in the order of
 * its class's FIELDS array and builds a value object with final fields. Each value object's
 * marshaller writes the same fields back to a ResponseWriter in the same order. The header holds a
 * list of items behind one interface; the item mapper picks the concrete variant by trying search
 * bar, segment bar and filter bar in turn, and reads anything else as sticky. Segments, show-by
 * options, options and selected options repeat the same pattern, and every value type caches its
 * toString and hashCode in volatile fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.CustomScalarType;
import dosh.schema.model.authed.type.Cardinality;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class ContentFeedInlineHeaderDetails {

  /**
   * Index 0 is the non-null __typename and index 1 is the sticky list, which the true flag marks
   * as nullable. Both the mapper and the marshaller index into this array, so reordering its
   * entries changes what each of them reads and writes.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("sticky", "sticky", null, true, Collections.emptyList())
  };

  /**
   * Holds one concrete type name. SearchBarFragmentsMapper does a similar contains check against
   * its details class's list before it reads any details.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedInlineHeader"));

  /**
   * The constructor rejects a null here, so equals and hashCode call methods on typename with no
   * null guard.
   */
  final String typename;

  final List<ContentFeedInlineHeaderItem> sticky;

  /**
   * Null until the first toString call. It is transient, so it stays out of any serialized form,
   * and volatile, so a string that one thread builds is visible to the others.
   */
  private transient volatile String $toString;

  /**
   * Paired with the flag below, because a computed hash may itself be 0 and so cannot mark "not
   * yet computed".
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ContentFeedInlineHeaderDetails(String typename, List<ContentFeedInlineHeaderItem> sticky) {
    // checkNotNull throws a NullPointerException with the given message. A mapper that reads a
    // null __typename therefore fails at construction time rather than later, in equals or
    // hashCode.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // sticky is stored as given, with no Utils.b call and no copy, so it may be null. equals,
    // hashCode and toString all allow for a null sticky.
    this.sticky = sticky;
  }

  /**
   * Returns the stored reference itself, which may be null. It is the same list the caller passed
   * to the constructor.
   */
  public List<ContentFeedInlineHeaderItem> getSticky() {
    return this.sticky;
  }

  /**
   * Each call returns a new anonymous marshaller. That marshaller reads the fields only when
   * marshal runs, and writes typename first, then sticky, in FIELDS order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // sticky is passed on as is, null included. The callback casts the raw list back to the
        // item type and hands each element to that element's own marshaller, so the concrete
        // variant decides which fields follow.
        writer.writeList(FIELDS[1], sticky, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ContentFeedInlineHeaderItem $item : (List<ContentFeedInlineHeaderItem>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built lazily. Two threads may race and each build the string, but the results are equal
    // because the fields are final, so it does not matter which write lands last.
    if ($toString == null) {
      $toString = "ContentFeedInlineHeaderDetails{"
        + "__typename=" + typename + ", "
        + "sticky=" + sticky
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedInlineHeaderDetails) {
      ContentFeedInlineHeaderDetails that = (ContentFeedInlineHeaderDetails) o;
      // List.equals compares elements in order, so two headers that hold the same items in a
      // different order are not equal.
      return this.typename.equals(that.typename)
       && ((this.sticky == null) ? (that.sticky == null) : this.sticky.equals(that.sticky));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // The hash starts at 1 and, for each field, multiplies by 1000003 and then XORs in that
      // field's hash. With typename "A" (hash 65), the first step gives 1000003 ^ 65 = 999938. The
      // next multiply wraps in int arithmetic, and a null sticky then XORs in 0.
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (sticky == null) ? 0 : sticky.hashCode();
      // The hash is stored before the flag is set, so a thread that sees the flag as true also
      // reads the finished value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class ContentFeedInlineHeaderDetailsMapper implements ResponseFieldMapper<ContentFeedInlineHeaderDetails> {
    /**
     * One item mapper is built per header mapper and reused for every element and every call.
     */
    final ContentFeedInlineHeaderItem.ContentFeedInlineHeaderItemMapper itemMapper = new ContentFeedInlineHeaderItem.ContentFeedInlineHeaderItemMapper();

    @Override
    public ContentFeedInlineHeaderDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // readList calls this ListReader once per element. Each element is read as a nested object
      // and handed to the item mapper, which chooses its variant. A null list result reaches the
      // constructor unchecked.
      final List<ContentFeedInlineHeaderItem> sticky = reader.readList(FIELDS[1], new ResponseReader.ListReader<ContentFeedInlineHeaderItem>() {
        @Override
        public ContentFeedInlineHeaderItem read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedInlineHeaderItem>() {
            @Override
            public ContentFeedInlineHeaderItem read(ResponseReader reader) {
              return itemMapper.map(reader);
            }
          });
        }
      });
      // The typename null check happens inside this constructor, after both fields have already
      // been read.
      return new ContentFeedInlineHeaderDetails(typename, sticky);
    }
  }

  /**
   * The variants share only marshaller(), so telling them apart takes an instanceof check on the
   * concrete class, which is also how each variant's equals works.
   */
  public interface ContentFeedInlineHeaderItem {
    ResponseFieldMarshaller marshaller();

    // Tries each inline fragment type in turn; anything else is read as the sticky variant.
    final class ContentFeedInlineHeaderItemMapper implements ResponseFieldMapper<ContentFeedInlineHeaderItem> {
      /**
       * All four variant mappers are created once per item mapper and reused on every map call.
       */
      final AsContentFeedItemSearchBar.AsContentFeedItemSearchBarMapper searchBarMapper = new AsContentFeedItemSearchBar.AsContentFeedItemSearchBarMapper();

      final AsContentFeedInlineHeaderSegmentBar.AsContentFeedInlineHeaderSegmentBarMapper segmentBarMapper = new AsContentFeedInlineHeaderSegmentBar.AsContentFeedInlineHeaderSegmentBarMapper();

      final AsContentFeedInlineHeaderFilterBar.AsContentFeedInlineHeaderFilterBarMapper filterBarMapper = new AsContentFeedInlineHeaderFilterBar.AsContentFeedInlineHeaderFilterBarMapper();

      final AsContentFeedInlineHeaderSticky.AsContentFeedInlineHeaderStickyMapper stickyMapper = new AsContentFeedInlineHeaderSticky.AsContentFeedInlineHeaderStickyMapper();

      @Override
      public ContentFeedInlineHeaderItem map(ResponseReader reader) {
        // The inline fragment field names a single type. A null result here means the item is not
        // a search bar, and control moves on to the next check.
        AsContentFeedItemSearchBar asContentFeedItemSearchBar = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSearchBar")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemSearchBar>() {
          @Override
          public AsContentFeedItemSearchBar read(String conditionalType, ResponseReader reader) {
            return searchBarMapper.map(reader);
          }
        });
        // The checks run in a fixed order. For example, an item whose __typename is
        // "ContentFeedInlineHeaderFilterBar" fails the first two checks and matches the third, so
        // the filter bar mapper goes on to read title and the option lists.
        if (asContentFeedItemSearchBar != null) {
          return asContentFeedItemSearchBar;
        }
        AsContentFeedInlineHeaderSegmentBar asContentFeedInlineHeaderSegmentBar = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedInlineHeaderSegmentBar")), new ResponseReader.ConditionalTypeReader<AsContentFeedInlineHeaderSegmentBar>() {
          @Override
          public AsContentFeedInlineHeaderSegmentBar read(String conditionalType, ResponseReader reader) {
            return segmentBarMapper.map(reader);
          }
        });
        if (asContentFeedInlineHeaderSegmentBar != null) {
          return asContentFeedInlineHeaderSegmentBar;
        }
        AsContentFeedInlineHeaderFilterBar asContentFeedInlineHeaderFilterBar = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedInlineHeaderFilterBar")), new ResponseReader.ConditionalTypeReader<AsContentFeedInlineHeaderFilterBar>() {
          @Override
          public AsContentFeedInlineHeaderFilterBar read(String conditionalType, ResponseReader reader) {
            return filterBarMapper.map(reader);
          }
        });
        if (asContentFeedInlineHeaderFilterBar != null) {
          return asContentFeedInlineHeaderFilterBar;
        }
        // This fallback checks no type. Any other __typename, including one this code does not
        // know, becomes a sticky item that keeps only its typename, so a new variant needs its own
        // check placed before this line.
        return stickyMapper.map(reader);
      }
    }
  }

  public static class AsContentFeedItemSearchBar implements ContentFeedInlineHeaderItem {
    /**
     * The second entry is a fragment field keyed on __typename. The mapper passes it to
     * readConditional, which hands the concrete type name on to the fragments mapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSearchBar"))
    };

    final String typename;

    /**
     * Required: the constructor rejects a null fragments object, even though the details inside it
     * may be null.
     */
    private final SearchBarFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsContentFeedItemSearchBar(String typename, SearchBarFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SearchBarFragments getFragments() {
      return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragments write their own fields through the same writer, right after typename, so
          // they appear as fields of this object.
          AsContentFeedItemSearchBar.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsContentFeedItemSearchBar{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemSearchBar) {
        AsContentFeedItemSearchBar that = (AsContentFeedItemSearchBar) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsContentFeedItemSearchBarMapper implements ResponseFieldMapper<AsContentFeedItemSearchBar> {
      final SearchBarFragments.SearchBarFragmentsMapper fragmentsMapper = new SearchBarFragments.SearchBarFragmentsMapper();

      @Override
      public AsContentFeedItemSearchBar map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The concrete type name reaches the fragments mapper as conditionalType. If
        // readConditional yields null, the constructor's check on fragments throws.
        SearchBarFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SearchBarFragments>() {
          @Override
          public SearchBarFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AsContentFeedItemSearchBar(typename, fragments);
      }
    }

    /**
     * Unlike OptionFragments and SelectedOptionFragments, this wrapper allows its details to be
     * null.
     */
    public static class SearchBarFragments {
      final ContentFeedItemSearchBarDetails details;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Stored with no null check. It is null whenever the mapper decided the fragment did not
       * apply.
       */
      public SearchBarFragments(ContentFeedItemSearchBarDetails details) {
        this.details = details;
      }

      public ContentFeedItemSearchBarDetails getDetails() {
        return this.details;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // When details is null, nothing is written beyond the typename that the enclosing
            // object already wrote.
            final ContentFeedItemSearchBarDetails $contentFeedItemSearchBarDetails = details;
            if ($contentFeedItemSearchBarDetails != null) {
              $contentFeedItemSearchBarDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "contentFeedItemSearchBarDetails=" + details
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SearchBarFragments) {
          SearchBarFragments that = (SearchBarFragments) o;
          // Two wrappers that both hold null details are equal.
          return ((this.details == null) ? (that.details == null) : this.details.equals(that.details));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A null details contributes 0, so a wrapper with no details hashes to 1 * 1000003 ^ 0 =
          // 1000003.
          h ^= (details == null) ? 0 : details.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * This class does not implement ResponseFieldMapper, because its map method needs the extra
       * conditionalType argument.
       */
      public static final class SearchBarFragmentsMapper {
        final ContentFeedItemSearchBarDetails.ContentFeedItemSearchBarDetailsMapper detailsMapper = new ContentFeedItemSearchBarDetails.ContentFeedItemSearchBarDetailsMapper();

        // The details are only read when the concrete type is one the fragment applies to.
        public SearchBarFragments map(ResponseReader reader, String conditionalType) {
          ContentFeedItemSearchBarDetails contentFeedItemSearchBarDetails = null;
          // For a type that is not listed, details stays null but a wrapper is still returned, so
          // the non-null check on fragments in AsContentFeedItemSearchBar passes.
          if (ContentFeedItemSearchBarDetails.POSSIBLE_TYPES.contains(conditionalType)) {
            contentFeedItemSearchBarDetails = detailsMapper.map(reader);
          }
          return new SearchBarFragments(contentFeedItemSearchBarDetails);
        }
      }
    }
  }

  /**
   * segments goes through Utils.b like typename, and equals and hashCode use it without a null
   * guard.
   */
  public static class AsContentFeedInlineHeaderSegmentBar implements ContentFeedInlineHeaderItem {
    /**
     * The segments list carries the false flag, so it is non-null; the constructor enforces this.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("segments", "segments", null, false, Collections.emptyList())
    };

    final String typename;

    final List<Segment2> segments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsContentFeedInlineHeaderSegmentBar(String typename, List<Segment2> segments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // An empty list is accepted; only null is rejected, with the message "segments == null".
      this.segments = Utils.checkNotNull(segments, "segments == null");
    }

    public List<Segment2> getSegments() {
      return this.segments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each segment writes its own __typename, id and title through its marshaller, in list
          // order.
          writer.writeList(FIELDS[1], segments, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Segment2 $item : (List<Segment2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsContentFeedInlineHeaderSegmentBar{"
          + "__typename=" + typename + ", "
          + "segments=" + segments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedInlineHeaderSegmentBar) {
        AsContentFeedInlineHeaderSegmentBar that = (AsContentFeedInlineHeaderSegmentBar) o;
        // Segments are compared element by element in order, so reordering them changes equality.
        return this.typename.equals(that.typename)
         && this.segments.equals(that.segments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // An empty segment list adds List.hashCode() of 1 here, not 0.
        h ^= this.segments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsContentFeedInlineHeaderSegmentBarMapper implements ResponseFieldMapper<AsContentFeedInlineHeaderSegmentBar> {
      /**
       * A single segment mapper is reused for every element in the list.
       */
      final Segment2.SegmentMapper segmentMapper = new Segment2.SegmentMapper();

      @Override
      public AsContentFeedInlineHeaderSegmentBar map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // If readList returns null, the constructor throws with the message "segments == null".
        final List<Segment2> segments = reader.readList(FIELDS[1], new ResponseReader.ListReader<Segment2>() {
          @Override
          public Segment2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Segment2>() {
              @Override
              public Segment2 read(ResponseReader reader) {
                return segmentMapper.map(reader);
              }
            });
          }
        });
        return new AsContentFeedInlineHeaderSegmentBar(typename, segments);
      }
    }
  }

  /**
   * Title and show-by options are required here, while selected options may be absent.
   */
  public static class AsContentFeedInlineHeaderFilterBar implements ContentFeedInlineHeaderItem {
    /**
     * Indices 0 to 3 are shared by map and marshal, so each list is read and written at the same
     * position.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList()),
        ResponseField.forList("showByOptions", "showByOptions", null, false, Collections.emptyList()),
        ResponseField.forList("selectedOptions", "selectedOptions", null, true, Collections.emptyList())
    };

    final String typename;

    final String title;

    final List<ShowByOption> showByOptions;

    final List<SelectedOption> selectedOptions;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsContentFeedInlineHeaderFilterBar(String typename, String title,
        List<ShowByOption> showByOptions, List<SelectedOption> selectedOptions) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.showByOptions = Utils.checkNotNull(showByOptions, "showByOptions == null");
      // Stored with no check, so it may be null. equals, hashCode and toString all guard for that
      // case.
      this.selectedOptions = selectedOptions;
    }

    public String getTitle() {
      return this.title;
    }

    public List<ShowByOption> getShowByOptions() {
      return this.showByOptions;
    }

    public List<SelectedOption> getSelectedOptions() {
      return this.selectedOptions;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], title);
          // Show-by options are written before selected options, following FIELDS order, and each
          // element uses its own marshaller.
          writer.writeList(FIELDS[2], showByOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ShowByOption $item : (List<ShowByOption>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // A null selectedOptions is handed to writeList as is.
          writer.writeList(FIELDS[3], selectedOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SelectedOption $item : (List<SelectedOption>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsContentFeedInlineHeaderFilterBar{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "showByOptions=" + showByOptions + ", "
          + "selectedOptions=" + selectedOptions
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedInlineHeaderFilterBar) {
        AsContentFeedInlineHeaderFilterBar that = (AsContentFeedInlineHeaderFilterBar) o;
        return this.typename.equals(that.typename)
         && this.title.equals(that.title)
         && this.showByOptions.equals(that.showByOptions)
         && ((this.selectedOptions == null) ? (that.selectedOptions == null) : this.selectedOptions.equals(that.selectedOptions));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.showByOptions.hashCode();
        h *= 1000003;
        // A null list adds 0 and an empty list adds 1, since List.hashCode() of an empty list is
        // 1, so the two cases also hash differently.
        h ^= (selectedOptions == null) ? 0 : selectedOptions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsContentFeedInlineHeaderFilterBarMapper implements ResponseFieldMapper<AsContentFeedInlineHeaderFilterBar> {
      /**
       * Both option mappers are built once and reused for every element and every call.
       */
      final ShowByOption.ShowByOptionMapper showByOptionMapper = new ShowByOption.ShowByOptionMapper();

      final SelectedOption.SelectedOptionMapper selectedOptionMapper = new SelectedOption.SelectedOptionMapper();

      @Override
      public AsContentFeedInlineHeaderFilterBar map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // A null title is not rejected here; the constructor rejects it, with the message "title
        // == null".
        final String title = reader.readString(FIELDS[1]);
        final List<ShowByOption> showByOptions = reader.readList(FIELDS[2], new ResponseReader.ListReader<ShowByOption>() {
          @Override
          public ShowByOption read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ShowByOption>() {
              @Override
              public ShowByOption read(ResponseReader reader) {
                return showByOptionMapper.map(reader);
              }
            });
          }
        });
        // May come back null. It is passed on unchecked because this field is optional.
        final List<SelectedOption> selectedOptions = reader.readList(FIELDS[3], new ResponseReader.ListReader<SelectedOption>() {
          @Override
          public SelectedOption read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SelectedOption>() {
              @Override
              public SelectedOption read(ResponseReader reader) {
                return selectedOptionMapper.map(reader);
              }
            });
          }
        });
        // The constructor checks typename, then title, then showByOptions, so the first null among
        // them decides which message is thrown.
        return new AsContentFeedInlineHeaderFilterBar(typename, title, showByOptions, selectedOptions);
      }
    }
  }

  /**
   * The fallback variant: it carries only __typename, whatever that name is.
   */
  public static class AsContentFeedInlineHeaderSticky implements ContentFeedInlineHeaderItem {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsContentFeedInlineHeaderSticky(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes typename alone, so any other fields the response held for this item are not
          // carried back out.
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsContentFeedInlineHeaderSticky{"
          + "__typename=" + typename
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedInlineHeaderSticky) {
        AsContentFeedInlineHeaderSticky that = (AsContentFeedInlineHeaderSticky) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With typename "A" (hash 65), the memoized hash is 1000003 ^ 65 = 999938.
        h ^= this.typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AsContentFeedInlineHeaderStickyMapper implements ResponseFieldMapper<AsContentFeedInlineHeaderSticky> {
      @Override
      public AsContentFeedInlineHeaderSticky map(ResponseReader reader) {
        // Only __typename is read; no other field of the item is touched.
        final String typename = reader.readString(FIELDS[0]);
        return new AsContentFeedInlineHeaderSticky(typename);
      }
    }
  }

  public static class Segment2 {
    /**
     * The id entry is declared as the custom scalar ID, which is why both read and write go
     * through the CustomTypeField cast.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Segment2(String typename, String id, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // An id that is null after the custom-type read fails here.
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = Utils.checkNotNull(title, "title == null");
    }

    public String getId() {
      return this.id;
    }

    public String getTitle() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // id goes through the ResponseField.CustomTypeField cast and writer.g instead of writer.d, matching its
          // CustomScalarType.ID declaration in FIELDS.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Segment{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Segment2) {
        Segment2 that = (Segment2) o;
        // All three fields must match. Each one is non-null by construction, so no null guard is
        // needed.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SegmentMapper implements ResponseFieldMapper<Segment2> {
      @Override
      public Segment2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readCustomType returns Object. A value that is not a String throws ClassCastException at
        // this cast, before the constructor runs.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        return new Segment2(typename, id, title);
      }
    }
  }

  public static class ShowByOption {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList()),
        ResponseField.forString("type", "type", null, false, Collections.emptyList()),
        ResponseField.forList("options", "options", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    final Cardinality type;

    final List<Option> options;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ShowByOption(String typename, String id, String title, Cardinality type,
        List<Option> options) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = Utils.checkNotNull(title, "title == null");
      // This also catches the null the mapper passes when the type string was null.
      this.type = Utils.checkNotNull(type, "type == null");
      this.options = Utils.checkNotNull(options, "options == null");
    }

    public String getId() {
      return this.id;
    }

    public String getTitle() {
      return this.title;
    }

    public Cardinality getType() {
      return this.type;
    }

    public List<Option> getOptions() {
      return this.options;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
          // rawValue() supplies the string form that the mapper later turns back into Cardinality
          // with safeValueOf.
          writer.writeString(FIELDS[3], type.rawValue());
          writer.writeList(FIELDS[4], options, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Option $item : (List<Option>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ShowByOption{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "type=" + type + ", "
          + "options=" + options
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShowByOption) {
        ShowByOption that = (ShowByOption) o;
        // Options are compared element by element, in order.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.title.equals(that.title)
         && this.type.equals(that.type)
         && this.options.equals(that.options);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.options.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ShowByOptionMapper implements ResponseFieldMapper<ShowByOption> {
      /**
       * A single option mapper is reused for every element of options.
       */
      final Option.OptionMapper optionMapper = new Option.OptionMapper();

      @Override
      public ShowByOption map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        // Read as a raw string here; it is converted to Cardinality only when the object is built
        // below.
        final String type = reader.readString(FIELDS[3]);
        final List<Option> options = reader.readList(FIELDS[4], new ResponseReader.ListReader<Option>() {
          @Override
          public Option read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Option>() {
              @Override
              public Option read(ResponseReader reader) {
                return optionMapper.map(reader);
              }
            });
          }
        });
        // A null type string is passed on as null instead of being given to safeValueOf. The
        // constructor's Utils.b call then sees the null.
        return new ShowByOption(typename, id, title, type != null ? Cardinality.safeValueOf(type) : null, options);
      }
    }
  }

  /**
   * fragments and its details both go through Utils.b, so equals and hashCode use them with no null
   * guards.
   */
  public static class Option {
    /**
     * One fragment type name is listed. Unlike the search bar, the fragments mapper here reads
     * details without checking it.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFilterBarSelectorOption"))
    };

    final String typename;

    private final OptionFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Option(String typename, OptionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public OptionFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written straight after typename, through the same writer.
          Option.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Option{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Option) {
        Option that = (Option) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class OptionMapper implements ResponseFieldMapper<Option> {
      final OptionFragments.OptionFragmentsMapper fragmentsMapper = new OptionFragments.OptionFragmentsMapper();

      @Override
      public Option map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // A null result from readConditional makes the constructor throw with the message
        // "fragments == null".
        OptionFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<OptionFragments>() {
          @Override
          public OptionFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Option(typename, fragments);
      }
    }

    public static class OptionFragments {
      final FilterBarSelectorOption details;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public OptionFragments(FilterBarSelectorOption details) {
        // Required, unlike SearchBarFragments.details. A null is rejected with this message.
        this.details = Utils.checkNotNull(details, "contentFeedItemFilterBarSelectorOptionDetails == null");
      }

      public FilterBarSelectorOption getDetails() {
        return this.details;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final FilterBarSelectorOption $contentFeedItemFilterBarSelectorOptionDetails = details;
            // details comes only from a constructor that passes it through Utils.b.
            if ($contentFeedItemFilterBarSelectorOptionDetails != null) {
              $contentFeedItemFilterBarSelectorOptionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "contentFeedItemFilterBarSelectorOptionDetails=" + details
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof OptionFragments) {
          OptionFragments that = (OptionFragments) o;
          return this.details.equals(that.details);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // The hash is 1000003 ^ details.hashCode(), with no null case.
          h ^= this.details.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class OptionFragmentsMapper {
        final FilterBarSelectorOption.FilterBarSelectorOptionMapper detailsMapper = new FilterBarSelectorOption.FilterBarSelectorOptionMapper();

        /**
         * conditionalType is not consulted. The details are always read, whatever the concrete
         * type is.
         */
        public OptionFragments map(ResponseReader reader, String conditionalType) {
          final FilterBarSelectorOption contentFeedItemFilterBarSelectorOptionDetails = detailsMapper.map(reader);
          // A null from the details mapper throws here, with the same message the constructor
          // uses.
          Utils.checkNotNull(contentFeedItemFilterBarSelectorOptionDetails, "contentFeedItemFilterBarSelectorOptionDetails == null");
          return new OptionFragments(contentFeedItemFilterBarSelectorOptionDetails);
        }
      }
    }
  }

  /**
   * Same shape as Option, but a separate class. An Option never equals a SelectedOption holding
   * the same data, because each equals checks instanceof against its own class.
   */
  public static class SelectedOption {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFilterBarSelectorOption"))
    };

    final String typename;

    private final SelectedOptionFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SelectedOption(String typename, SelectedOptionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A null fragments object is rejected, so equals and hashCode use it with no guard.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SelectedOptionFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields follow typename, written through the same writer.
          SelectedOption.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SelectedOption{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SelectedOption) {
        SelectedOption that = (SelectedOption) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SelectedOptionMapper implements ResponseFieldMapper<SelectedOption> {
      final SelectedOptionFragments.SelectedOptionFragmentsMapper fragmentsMapper = new SelectedOptionFragments.SelectedOptionFragmentsMapper();

      @Override
      public SelectedOption map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // A null result from readConditional leads to the constructor's "fragments == null"
        // failure.
        SelectedOptionFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SelectedOptionFragments>() {
          @Override
          public SelectedOptionFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new SelectedOption(typename, fragments);
      }
    }

    public static class SelectedOptionFragments {
      final FilterBarSelectorOption details;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public SelectedOptionFragments(FilterBarSelectorOption details) {
        // Required: a null is rejected with the same message that the mapper's own check uses.
        this.details = Utils.checkNotNull(details, "contentFeedItemFilterBarSelectorOptionDetails == null");
      }

      public FilterBarSelectorOption getDetails() {
        return this.details;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final FilterBarSelectorOption $contentFeedItemFilterBarSelectorOptionDetails = details;
            if ($contentFeedItemFilterBarSelectorOptionDetails != null) {
              $contentFeedItemFilterBarSelectorOptionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "contentFeedItemFilterBarSelectorOptionDetails=" + details
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SelectedOptionFragments) {
          SelectedOptionFragments that = (SelectedOptionFragments) o;
          // No null guard is needed, because the constructor never stores a null details.
          return this.details.equals(that.details);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // The hash is 1000003 ^ details.hashCode(), the same formula OptionFragments uses.
          h ^= this.details.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class SelectedOptionFragmentsMapper {
        final FilterBarSelectorOption.FilterBarSelectorOptionMapper detailsMapper = new FilterBarSelectorOption.FilterBarSelectorOptionMapper();

        /**
         * conditionalType is not used. The details are read unconditionally, as in
         * OptionFragmentsMapper.
         */
        public SelectedOptionFragments map(ResponseReader reader, String conditionalType) {
          final FilterBarSelectorOption contentFeedItemFilterBarSelectorOptionDetails = detailsMapper.map(reader);
          // A null details throws before the constructor is reached, with the same message.
          Utils.checkNotNull(contentFeedItemFilterBarSelectorOptionDetails, "contentFeedItemFilterBarSelectorOptionDetails == null");
          return new SelectedOptionFragments(contentFeedItemFilterBarSelectorOptionDetails);
        }
      }
    }
  }
}
