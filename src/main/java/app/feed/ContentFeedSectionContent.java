/*
 * Models one page of a content feed section as it is read from and written back to an Apollo
 * GraphQL response: a required __typename, an optional pagination cursor object and a required
 * list of items of many kinds. ContentFeedSectionContentMapper reads the three fields in FIELDS
 * order, hands the pagination object to Pagination2Mapper and each list element to
 * ContentFeedItemMapper. ContentFeedItemMapper tests the element's __typename against thirty
 * inline-fragment conditions, one after another, and returns the first As* wrapper built, or the
 * bare AsContentFeedItem when none matches. Each As* wrapper pairs its __typename with a Fragments
 * holder around one fragment object; its marshaller writes __typename and then lets that fragment
 * write its own fields into the same writer. Every class keeps final fields, rejects null for
 * required values, and defines equals and hashCode over all of its fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * fragment contentFeedSectionContentDetails on ContentFeedSectionContent: a page of a section's
 * items and the cursor of the next page. Each item is read as the class its __typename names.
 */
public class ContentFeedSectionContent {
  /**
   * Field descriptors that the marshaller and the mapper both address by position: FIELDS[0] is
   * __typename, FIELDS[1] pagination and FIELDS[2] items, so reordering the array without changing
   * those indexes would pair values with the wrong response names. The fourth argument of each
   * factory is the optional flag, and only pagination is marked optional, which matches the
   * constructor accepting null for pagination alone.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pagination", "pagination", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The one GraphQL type name this fragment applies to, held in an unmodifiable list so no caller
   * can add to the shared static value.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedSectionContent"));

  /**
   * Required; the constructor rejects null, which is why equals and hashCode can call methods on
   * it without a null check.
   */
  final String __typename;
  /**
   * May be null when the response carries no pagination object; equals, hashCode and the
   * marshaller each handle that case on their own.
   */
  final Pagination2 pagination;
  /**
   * Required list of items in response order; it may be empty but not null. List equality is
   * order-sensitive, so the same items in a different order make two pages unequal.
   */
  final List<ContentFeedItem> items;

  /**
   * Keeps the references as given. Utils.checkNotNull throws a NullPointerException carrying the
   * quoted message when __typename or items is null, while pagination goes through unchecked
   * because the response may omit it.
   */
  public ContentFeedSectionContent(String __typename, Pagination2 pagination, List<ContentFeedItem> items) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.pagination = pagination;
    this.items = Utils.checkNotNull(items, "items == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public Pagination2 pagination() {
    return this.pagination;
  }

  /**
   * Same value as pagination(); both accessor spellings return the field itself, and either one
   * may return null.
   */
  public Pagination2 getPagination() {
    return this.pagination;
  }

  public List<ContentFeedItem> items() {
    return this.items;
  }

  /**
   * Same list as items(); callers get the stored reference, so changes made through it would also
   * show in equals, hashCode and marshalling.
   */
  public List<ContentFeedItem> getItems() {
    return this.items;
  }

  /**
   * Returns a marshaller that reads the fields when marshal runs, not when it is created. Writes
   * follow FIELDS order; pagination is written as an absent object when null, and each item writes
   * through its own marshaller, so the concrete As* class of every element decides which fields
   * reach the output.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], __typename);
        // Passing null tells the writer the pagination object is absent; the conditional is
        // required because calling marshaller() on a null pagination would throw.
        writer.writeObject(FIELDS[1], pagination != null ? pagination.marshaller() : null);
        // The ListWriter callback receives the same items list and an item writer; elements are
        // written in list order, one object per element.
        writer.writeList(FIELDS[2], items, new ResponseWriter.ListWriter<ContentFeedItem>() {
          @Override
          public void write(List<ContentFeedItem> list, ResponseWriter.ListItemWriter listItemWriter) {
            for (ContentFeedItem item : list) {
              // Each element must be non-null, since its marshaller() is called directly; the
              // element's own class chooses whether only __typename or __typename plus fragment
              // fields are written.
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Concatenation calls toString on pagination and on the list, so nested wrappers and their
    // fragments print recursively; a null pagination prints as the word null.
    return "ContentFeedSectionContent{__typename=" + __typename + ", pagination=" + pagination + ", items=" + items + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips comparing the item list against itself.
    if (o == this) {
      return true;
    }
    // instanceof is also false for null, so equals(null) returns false without a separate check.
    if (o instanceof ContentFeedSectionContent) {
      ContentFeedSectionContent that = (ContentFeedSectionContent) o;
      // __typename and items can never be null after construction, so only pagination needs the
      // null-aware form; two pages that both lack pagination and have equal type names and equal
      // item lists compare equal.
      return this.__typename.equals(that.__typename)
          && ((this.pagination == null) ? (that.pagination == null) : this.pagination.equals(that.pagination))
          && this.items.equals(that.items);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields into h in the same order that equals compares them: multiply by 1000003,
    // then XOR the field's hash, with int overflow wrapping silently. The first multiply turns h
    // from 1 into 1000003 before __typename is mixed in. A null pagination contributes 0 and an
    // empty items list contributes 1 under the List hashCode contract, keeping the result
    // consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (pagination == null) ? 0 : pagination.hashCode();
    h *= 1000003;
    h ^= items.hashCode();
    return h;
  }

  /**
   * Builds a ContentFeedSectionContent from a reader positioned on the section content object. Its
   * two child mappers are created once per mapper instance and reused for the pagination object
   * and for every item that this mapper reads.
   */
  public static final class ContentFeedSectionContentMapper implements ResponseFieldMapper<ContentFeedSectionContent> {
    final Pagination2.Pagination2Mapper pagination2Mapper = new Pagination2.Pagination2Mapper();
    final ContentFeedItem.ContentFeedItemMapper contentFeedItemMapper = new ContentFeedItem.ContentFeedItemMapper();

    @Override
    public ContentFeedSectionContent map(ResponseReader reader) {
      // Uses the same descriptors as the marshaller, so the response names read here match the
      // ones written there.
      final String __typename = reader.readString(FIELDS[0]);
      // readObject calls the nested reader only when a pagination object is present and returns
      // null otherwise, and the constructor accepts that null.
      final Pagination2 pagination = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Pagination2>() {
        @Override
        public Pagination2 read(ResponseReader reader) {
          return pagination2Mapper.map(reader);
        }
      });
      // Each list element is read as an object and passed to ContentFeedItemMapper, which picks
      // its concrete As* class; the resulting list keeps response order.
      final List<ContentFeedItem> items = reader.readList(FIELDS[2], new ResponseReader.ListReader<ContentFeedItem>() {
        @Override
        public ContentFeedItem read(ResponseReader.ListItemReader listItemReader) {
          // The inner readObject positions a reader on the single element, so
          // ContentFeedItemMapper sees that element's own __typename and fields.
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItem>() {
            @Override
            public ContentFeedItem read(ResponseReader reader) {
              return contentFeedItemMapper.map(reader);
            }
          });
        }
      });
      // The constructor's checks make a response without __typename or without items fail here
      // with a NullPointerException instead of yielding a partly filled object.
      return new ContentFeedSectionContent(__typename, pagination, items);
    }
  }

  /**
   * The page cursor of the section, through the cursorPaginationDetails fragment.
   */
  public static class Pagination2 {
    /**
     * FIELDS[0] reads __typename as a plain string; FIELDS[1] is a fragment spread under the same
     * response name with CursorPageInfo as its only type condition, so the cursor fields come from
     * this very object rather than from a nested one.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("CursorPageInfo"))
    };

    /**
     * Required; kept beside the fragment so the wrapper can report its own type name and write it
     * back out.
     */
    final String __typename;
    /**
     * Required holder for the cursor fragment; the constructor never lets it be null.
     */
    final Fragments fragments;

    public Pagination2(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragment write its fields into the same writer, so the
     * output is one flat object and never contains a separate fragments entry.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // The printed label is Pagination, not the class name Pagination2.
      return "Pagination{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Pagination2) {
        Pagination2 that = (Pagination2) o;
        // Both fields are non-null by construction, so plain equals calls are enough; a different
        // concrete class fails the instanceof test above.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The step-by-step scheme of the outer hashCode written as one expression: * binds tighter
      // than ^, so this evaluates ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, the same
      // as folding two fields with h starting at 1.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holds the named fragments spread into the pagination object, here only
     * cursorPaginationDetails; keeping them in their own object lets a wrapper's fragments be
     * compared, hashed and written as one unit.
     */
    public static class Fragments {
      final CursorPaginationDetails cursorPaginationDetails;

      public Fragments(CursorPaginationDetails cursorPaginationDetails) {
        // The fragment is required; a Fragments object can't exist without it.
        this.cursorPaginationDetails = Utils.checkNotNull(cursorPaginationDetails, "cursorPaginationDetails == null");
      }

      public CursorPaginationDetails cursorPaginationDetails() {
        return this.cursorPaginationDetails;
      }

      public CursorPaginationDetails getCursorPaginationDetails() {
        return this.cursorPaginationDetails;
      }

      /**
       * Adds nothing itself: the fragment writes its own fields directly into the writer handed to
       * the pagination object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            cursorPaginationDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{cursorPaginationDetails=" + cursorPaginationDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        // Identity first, then a type check against this nested Fragments class and a comparison
        // of the one fragment; a Fragments nested in another class never matches, because
        // instanceof names this class.
        return o == this || (o instanceof Fragments && this.cursorPaginationDetails.equals(((Fragments) o).cursorPaginationDetails));
      }

      @Override
      public int hashCode() {
        // The one-field case of the fold: starting from 1, multiplying by 1000003 gives 1000003,
        // then the fragment hash is XOR-ed in; a fragment hash of 1 gives 1000002.
        return 1000003 ^ cursorPaginationDetails.hashCode();
      }
    }

    /**
     * Reads the type name and then the CursorPageInfo fragment from the same pagination object.
     */
    public static final class Pagination2Mapper implements ResponseFieldMapper<Pagination2> {
      /**
       * Created once per Pagination2Mapper and reused for every pagination object that this mapper
       * reads.
       */
      final CursorPaginationDetails.CursorPaginationDetailsMapper cursorPaginationDetailsMapper = new CursorPaginationDetails.CursorPaginationDetailsMapper();

      @Override
      public Pagination2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional runs the reader when the object satisfies the fragment's type condition;
        // the conditionalType argument is ignored because only one fragment can be built here.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            // The cursor mapper reads from the reader it is given, so the cursor fields come from
            // this pagination object itself.
            return new Fragments(cursorPaginationDetailsMapper.map(reader));
          }
        });
        // The constructor requires fragments, so if readConditional yields null for an object
        // outside the CursorPageInfo condition, building the Pagination2 throws.
        return new Pagination2(__typename, fragments);
      }
    }
  }

  /**
   * One item of a section. The concrete class follows the item's __typename; a type this client
   * does not know is read as AsContentFeedItem, with its __typename only.
   */
  public interface ContentFeedItem {
    /**
     * The only member that every item class shares; code that needs an item's data must cast to
     * the concrete As* class that the mapper chose.
     */
    ResponseFieldMarshaller marshaller();

    /**
     * Maps one item object to one of thirty typed wrappers by testing inline-fragment conditions
     * in a fixed order and returning the first non-null result, with AsContentFeedItem as the
     * catch-all. Each condition names one type and no name appears twice, so at most one test can
     * match; the order only decides how many tests run before the match, never which class is
     * chosen.
     */
    final class ContentFeedItemMapper implements ResponseFieldMapper<ContentFeedItem> {
      /**
       * One mapper per concrete item class, each created with this dispatcher and reused for every
       * item it maps; the fields are final and never replaced.
       */
      final AsContentFeedItemAccountSummary.AsContentFeedItemAccountSummaryMapper asContentFeedItemAccountSummaryMapper = new AsContentFeedItemAccountSummary.AsContentFeedItemAccountSummaryMapper();
      final AsContentFeedItemActivation.AsContentFeedItemActivationMapper asContentFeedItemActivationMapper = new AsContentFeedItemActivation.AsContentFeedItemActivationMapper();
      final AsContentFeedItemActivationCard.AsContentFeedItemActivationCardMapper asContentFeedItemActivationCardMapper = new AsContentFeedItemActivationCard.AsContentFeedItemActivationCardMapper();
      final AsContentFeedItemBlank.AsContentFeedItemBlankMapper asContentFeedItemBlankMapper = new AsContentFeedItemBlank.AsContentFeedItemBlankMapper();
      final AsContentFeedItemBrandInfo.AsContentFeedItemBrandInfoMapper asContentFeedItemBrandInfoMapper = new AsContentFeedItemBrandInfo.AsContentFeedItemBrandInfoMapper();
      final AsContentFeedItemCard.AsContentFeedItemCardMapper asContentFeedItemCardMapper = new AsContentFeedItemCard.AsContentFeedItemCardMapper();
      final AsContentFeedItemCardTypeInfo.AsContentFeedItemCardTypeInfoMapper asContentFeedItemCardTypeInfoMapper = new AsContentFeedItemCardTypeInfo.AsContentFeedItemCardTypeInfoMapper();
      final AsContentFeedItemFeatured.AsContentFeedItemFeaturedMapper asContentFeedItemFeaturedMapper = new AsContentFeedItemFeatured.AsContentFeedItemFeaturedMapper();
      final AsContentFeedItemHtmlText.AsContentFeedItemHtmlTextMapper asContentFeedItemHtmlTextMapper = new AsContentFeedItemHtmlText.AsContentFeedItemHtmlTextMapper();
      final AsContentFeedItemEducationCard.AsContentFeedItemEducationCardMapper asContentFeedItemEducationCardMapper = new AsContentFeedItemEducationCard.AsContentFeedItemEducationCardMapper();
      final AsContentFeedItemIconLarge.AsContentFeedItemIconLargeMapper asContentFeedItemIconLargeMapper = new AsContentFeedItemIconLarge.AsContentFeedItemIconLargeMapper();
      final AsContentFeedItemIconTitle.AsContentFeedItemIconTitleMapper asContentFeedItemIconTitleMapper = new AsContentFeedItemIconTitle.AsContentFeedItemIconTitleMapper();
      final AsContentFeedItemImageCard.AsContentFeedItemImageCardMapper asContentFeedItemImageCardMapper = new AsContentFeedItemImageCard.AsContentFeedItemImageCardMapper();
      final AsContentFeedItemImageCardFullWidth.AsContentFeedItemImageCardFullWidthMapper asContentFeedItemImageCardFullWidthMapper = new AsContentFeedItemImageCardFullWidth.AsContentFeedItemImageCardFullWidthMapper();
      final AsContentFeedItemMap.AsContentFeedItemMapMapper asContentFeedItemMapMapper = new AsContentFeedItemMap.AsContentFeedItemMapMapper();
      final AsContentFeedItemOfferShare.AsContentFeedItemOfferShareMapper asContentFeedItemOfferShareMapper = new AsContentFeedItemOfferShare.AsContentFeedItemOfferShareMapper();
      final AsContentFeedItemSearchBar.AsContentFeedItemSearchBarMapper asContentFeedItemSearchBarMapper = new AsContentFeedItemSearchBar.AsContentFeedItemSearchBarMapper();
      final AsContentFeedItemSettingsRow.AsContentFeedItemSettingsRowMapper asContentFeedItemSettingsRowMapper = new AsContentFeedItemSettingsRow.AsContentFeedItemSettingsRowMapper();
      final AsContentFeedItemSlideToReveal.AsContentFeedItemSlideToRevealMapper asContentFeedItemSlideToRevealMapper = new AsContentFeedItemSlideToReveal.AsContentFeedItemSlideToRevealMapper();
      final AsContentFeedItemSmallLogo.AsContentFeedItemSmallLogoMapper asContentFeedItemSmallLogoMapper = new AsContentFeedItemSmallLogo.AsContentFeedItemSmallLogoMapper();
      final AsContentFeedItemTimeBasedOfferCard.AsContentFeedItemTimeBasedOfferCardMapper asContentFeedItemTimeBasedOfferCardMapper = new AsContentFeedItemTimeBasedOfferCard.AsContentFeedItemTimeBasedOfferCardMapper();
      final AsContentFeedItemBonus.AsContentFeedItemBonusMapper asContentFeedItemBonusMapper = new AsContentFeedItemBonus.AsContentFeedItemBonusMapper();
      final AsContentFeedItemFeaturedShort.AsContentFeedItemFeaturedShortMapper asContentFeedItemFeaturedShortMapper = new AsContentFeedItemFeaturedShort.AsContentFeedItemFeaturedShortMapper();
      final AsContentFeedItemVenues.AsContentFeedItemVenuesMapper asContentFeedItemVenuesMapper = new AsContentFeedItemVenues.AsContentFeedItemVenuesMapper();
      final AsContentFeedItemWelcomeOffer.AsContentFeedItemWelcomeOfferMapper asContentFeedItemWelcomeOfferMapper = new AsContentFeedItemWelcomeOffer.AsContentFeedItemWelcomeOfferMapper();
      final AsContentFeedItemCallout.AsContentFeedItemCalloutMapper asContentFeedItemCalloutMapper = new AsContentFeedItemCallout.AsContentFeedItemCalloutMapper();
      final AsContentFeedItemHeroOffer.AsContentFeedItemHeroOfferMapper asContentFeedItemHeroOfferMapper = new AsContentFeedItemHeroOffer.AsContentFeedItemHeroOfferMapper();
      final AsContentFeedItemInlineOffer.AsContentFeedItemInlineOfferMapper asContentFeedItemInlineOfferMapper = new AsContentFeedItemInlineOffer.AsContentFeedItemInlineOfferMapper();
      final AsContentFeedItemProductOfferActivation.AsContentFeedItemProductOfferActivationMapper asContentFeedItemProductOfferActivationMapper = new AsContentFeedItemProductOfferActivation.AsContentFeedItemProductOfferActivationMapper();
      final AsContentFeedItemHeroProductOfferActivation.AsContentFeedItemHeroProductOfferActivationMapper asContentFeedItemHeroProductOfferActivationMapper = new AsContentFeedItemHeroProductOfferActivation.AsContentFeedItemHeroProductOfferActivationMapper();
      /**
       * Catch-all mapper, used only after every typed test has returned null.
       */
      final AsContentFeedItem.AsContentFeedItemMapper asContentFeedItemMapper = new AsContentFeedItem.AsContentFeedItemMapper();

      @Override
      public ContentFeedItem map(ResponseReader reader) {
        // Builds a fresh inline-fragment descriptor keyed on __typename with a single type
        // condition. readConditional runs the reader only when the item's __typename equals that
        // name and returns null otherwise. An item whose __typename is ContentFeedItemCard fails
        // the first five tests and matches the sixth.
        final AsContentFeedItemAccountSummary asContentFeedItemAccountSummary = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemAccountSummary")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemAccountSummary>() {
          @Override
          public AsContentFeedItemAccountSummary read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemAccountSummaryMapper.map(reader);
          }
        });
        // Return on the first match so that no later test runs for this item.
        if (asContentFeedItemAccountSummary != null) {
          return asContentFeedItemAccountSummary;
        }
        // ContentFeedItemActivation and ContentFeedItemActivationCard are different names and
        // matching compares the whole string, so an ActivationCard item does not stop here and is
        // caught by the next test.
        final AsContentFeedItemActivation asContentFeedItemActivation = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemActivation")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemActivation>() {
          @Override
          public AsContentFeedItemActivation read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemActivationMapper.map(reader);
          }
        });
        if (asContentFeedItemActivation != null) {
          return asContentFeedItemActivation;
        }
        final AsContentFeedItemActivationCard asContentFeedItemActivationCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemActivationCard")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemActivationCard>() {
          @Override
          public AsContentFeedItemActivationCard read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemActivationCardMapper.map(reader);
          }
        });
        if (asContentFeedItemActivationCard != null) {
          return asContentFeedItemActivationCard;
        }
        // Blank items get their own wrapper and fragment like every other kind; they do not fall
        // through to AsContentFeedItem.
        final AsContentFeedItemBlank asContentFeedItemBlank = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemBlank")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemBlank>() {
          @Override
          public AsContentFeedItemBlank read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBlankMapper.map(reader);
          }
        });
        if (asContentFeedItemBlank != null) {
          return asContentFeedItemBlank;
        }
        final AsContentFeedItemBrandInfo asContentFeedItemBrandInfo = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemBrandInfo")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemBrandInfo>() {
          @Override
          public AsContentFeedItemBrandInfo read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBrandInfoMapper.map(reader);
          }
        });
        if (asContentFeedItemBrandInfo != null) {
          return asContentFeedItemBrandInfo;
        }
        // Plain ContentFeedItemCard matches only this exact name; ActivationCard, EducationCard,
        // ImageCard and TimeBasedOfferCard each have their own test.
        final AsContentFeedItemCard asContentFeedItemCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemCard")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemCard>() {
          @Override
          public AsContentFeedItemCard read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemCardMapper.map(reader);
          }
        });
        if (asContentFeedItemCard != null) {
          return asContentFeedItemCard;
        }
        final AsContentFeedItemCardTypeInfo asContentFeedItemCardTypeInfo = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemCardTypeInfo")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemCardTypeInfo>() {
          @Override
          public AsContentFeedItemCardTypeInfo read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemCardTypeInfoMapper.map(reader);
          }
        });
        if (asContentFeedItemCardTypeInfo != null) {
          return asContentFeedItemCardTypeInfo;
        }
        // ContentFeedItemFeatured matches only the exact name, so a ContentFeedItemFeaturedShort
        // item fails here and is caught much later in the chain.
        final AsContentFeedItemFeatured asContentFeedItemFeatured = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeatured")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemFeatured>() {
          @Override
          public AsContentFeedItemFeatured read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemFeaturedMapper.map(reader);
          }
        });
        if (asContentFeedItemFeatured != null) {
          return asContentFeedItemFeatured;
        }
        // The condition spells the type ContentFeedItemHTMLText in capitals while the wrapper
        // class is named AsContentFeedItemHtmlText. Matching uses the string, so an item whose
        // __typename is ContentFeedItemHtmlText would fail this test and end up as a bare
        // AsContentFeedItem.
        final AsContentFeedItemHtmlText asContentFeedItemHtmlText = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemHTMLText")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemHtmlText>() {
          @Override
          public AsContentFeedItemHtmlText read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemHtmlTextMapper.map(reader);
          }
        });
        if (asContentFeedItemHtmlText != null) {
          return asContentFeedItemHtmlText;
        }
        final AsContentFeedItemEducationCard asContentFeedItemEducationCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemEducationCard")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemEducationCard>() {
          @Override
          public AsContentFeedItemEducationCard read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemEducationCardMapper.map(reader);
          }
        });
        if (asContentFeedItemEducationCard != null) {
          return asContentFeedItemEducationCard;
        }
        final AsContentFeedItemIconLarge asContentFeedItemIconLarge = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemIconLarge")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemIconLarge>() {
          @Override
          public AsContentFeedItemIconLarge read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemIconLargeMapper.map(reader);
          }
        });
        if (asContentFeedItemIconLarge != null) {
          return asContentFeedItemIconLarge;
        }
        final AsContentFeedItemIconTitle asContentFeedItemIconTitle = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemIconTitle")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemIconTitle>() {
          @Override
          public AsContentFeedItemIconTitle read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemIconTitleMapper.map(reader);
          }
        });
        if (asContentFeedItemIconTitle != null) {
          return asContentFeedItemIconTitle;
        }
        // ContentFeedItemImageCard matches only the exact name; ContentFeedItemImageCardFullWidth
        // is tested separately just below.
        final AsContentFeedItemImageCard asContentFeedItemImageCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemImageCard")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemImageCard>() {
          @Override
          public AsContentFeedItemImageCard read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemImageCardMapper.map(reader);
          }
        });
        if (asContentFeedItemImageCard != null) {
          return asContentFeedItemImageCard;
        }
        final AsContentFeedItemImageCardFullWidth asContentFeedItemImageCardFullWidth = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemImageCardFullWidth")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemImageCardFullWidth>() {
          @Override
          public AsContentFeedItemImageCardFullWidth read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemImageCardFullWidthMapper.map(reader);
          }
        });
        if (asContentFeedItemImageCardFullWidth != null) {
          return asContentFeedItemImageCardFullWidth;
        }
        // The Map test matches the type name ContentFeedItemMap; the wrapper it returns holds a
        // ContentFeedItemMapDetails fragment.
        final AsContentFeedItemMap asContentFeedItemMap = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemMap")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemMap>() {
          @Override
          public AsContentFeedItemMap read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemMapMapper.map(reader);
          }
        });
        if (asContentFeedItemMap != null) {
          return asContentFeedItemMap;
        }
        final AsContentFeedItemOfferShare asContentFeedItemOfferShare = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemOfferShare")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemOfferShare>() {
          @Override
          public AsContentFeedItemOfferShare read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemOfferShareMapper.map(reader);
          }
        });
        if (asContentFeedItemOfferShare != null) {
          return asContentFeedItemOfferShare;
        }
        final AsContentFeedItemSearchBar asContentFeedItemSearchBar = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSearchBar")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemSearchBar>() {
          @Override
          public AsContentFeedItemSearchBar read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemSearchBarMapper.map(reader);
          }
        });
        if (asContentFeedItemSearchBar != null) {
          return asContentFeedItemSearchBar;
        }
        final AsContentFeedItemSettingsRow asContentFeedItemSettingsRow = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSettingsRow")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemSettingsRow>() {
          @Override
          public AsContentFeedItemSettingsRow read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemSettingsRowMapper.map(reader);
          }
        });
        if (asContentFeedItemSettingsRow != null) {
          return asContentFeedItemSettingsRow;
        }
        final AsContentFeedItemSlideToReveal asContentFeedItemSlideToReveal = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSlideToReveal")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemSlideToReveal>() {
          @Override
          public AsContentFeedItemSlideToReveal read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemSlideToRevealMapper.map(reader);
          }
        });
        if (asContentFeedItemSlideToReveal != null) {
          return asContentFeedItemSlideToReveal;
        }
        final AsContentFeedItemSmallLogo asContentFeedItemSmallLogo = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSmallLogo")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemSmallLogo>() {
          @Override
          public AsContentFeedItemSmallLogo read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemSmallLogoMapper.map(reader);
          }
        });
        if (asContentFeedItemSmallLogo != null) {
          return asContentFeedItemSmallLogo;
        }
        // Matches ContentFeedItemTimeBasedOfferCard only; none of the other card names is a match
        // for it.
        final AsContentFeedItemTimeBasedOfferCard asContentFeedItemTimeBasedOfferCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemTimeBasedOfferCard")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemTimeBasedOfferCard>() {
          @Override
          public AsContentFeedItemTimeBasedOfferCard read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemTimeBasedOfferCardMapper.map(reader);
          }
        });
        if (asContentFeedItemTimeBasedOfferCard != null) {
          return asContentFeedItemTimeBasedOfferCard;
        }
        final AsContentFeedItemBonus asContentFeedItemBonus = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemBonus")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemBonus>() {
          @Override
          public AsContentFeedItemBonus read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemBonusMapper.map(reader);
          }
        });
        if (asContentFeedItemBonus != null) {
          return asContentFeedItemBonus;
        }
        // The FeaturedShort test comes well after the Featured test; because matching is by exact
        // name, their relative order has no effect on which wrapper an item gets.
        final AsContentFeedItemFeaturedShort asContentFeedItemFeaturedShort = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeaturedShort")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemFeaturedShort>() {
          @Override
          public AsContentFeedItemFeaturedShort read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemFeaturedShortMapper.map(reader);
          }
        });
        if (asContentFeedItemFeaturedShort != null) {
          return asContentFeedItemFeaturedShort;
        }
        final AsContentFeedItemVenues asContentFeedItemVenues = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemVenues")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemVenues>() {
          @Override
          public AsContentFeedItemVenues read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemVenuesMapper.map(reader);
          }
        });
        if (asContentFeedItemVenues != null) {
          return asContentFeedItemVenues;
        }
        final AsContentFeedItemWelcomeOffer asContentFeedItemWelcomeOffer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemWelcomeOffer")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemWelcomeOffer>() {
          @Override
          public AsContentFeedItemWelcomeOffer read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemWelcomeOfferMapper.map(reader);
          }
        });
        if (asContentFeedItemWelcomeOffer != null) {
          return asContentFeedItemWelcomeOffer;
        }
        final AsContentFeedItemCallout asContentFeedItemCallout = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemCallout")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemCallout>() {
          @Override
          public AsContentFeedItemCallout read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemCalloutMapper.map(reader);
          }
        });
        if (asContentFeedItemCallout != null) {
          return asContentFeedItemCallout;
        }
        // ContentFeedItemHeroOffer and ContentFeedItemInlineOffer are tested one after the other;
        // each type name matches only its own test.
        final AsContentFeedItemHeroOffer asContentFeedItemHeroOffer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemHeroOffer")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemHeroOffer>() {
          @Override
          public AsContentFeedItemHeroOffer read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemHeroOfferMapper.map(reader);
          }
        });
        if (asContentFeedItemHeroOffer != null) {
          return asContentFeedItemHeroOffer;
        }
        final AsContentFeedItemInlineOffer asContentFeedItemInlineOffer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemInlineOffer")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemInlineOffer>() {
          @Override
          public AsContentFeedItemInlineOffer read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemInlineOfferMapper.map(reader);
          }
        });
        if (asContentFeedItemInlineOffer != null) {
          return asContentFeedItemInlineOffer;
        }
        // ContentFeedItemProductOfferActivation is tested before the Hero variant; since the names
        // differ as whole strings, neither test catches the other's items.
        final AsContentFeedItemProductOfferActivation asContentFeedItemProductOfferActivation = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemProductOfferActivation")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemProductOfferActivation>() {
          @Override
          public AsContentFeedItemProductOfferActivation read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemProductOfferActivationMapper.map(reader);
          }
        });
        if (asContentFeedItemProductOfferActivation != null) {
          return asContentFeedItemProductOfferActivation;
        }
        // Last typed test; an item that reaches it and fails it has matched none of the thirty
        // listed names.
        final AsContentFeedItemHeroProductOfferActivation asContentFeedItemHeroProductOfferActivation = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemHeroProductOfferActivation")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemHeroProductOfferActivation>() {
          @Override
          public AsContentFeedItemHeroProductOfferActivation read(String conditionalType, ResponseReader reader) {
            return asContentFeedItemHeroProductOfferActivationMapper.map(reader);
          }
        });
        if (asContentFeedItemHeroProductOfferActivation != null) {
          return asContentFeedItemHeroProductOfferActivation;
        }
        // Reached for any __typename outside the thirty listed names, after thirty failed tests.
        // Such an item keeps only its type name and marshals back out with no other fields.
        return asContentFeedItemMapper.map(reader);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemAccountSummary, chosen by the first test in
   * ContentFeedItemMapper. Its data lives in the ContentFeedItemAccountSummary fragment held by
   * Fragments, while this class keeps only the type name beside it.
   */
  public static class AsContentFeedItemAccountSummary implements ContentFeedItem {
    /**
     * FIELDS[0] is the plain __typename string; FIELDS[1] is a fragment spread under the same
     * response name with the single condition ContentFeedItemAccountSummary, so the fragment's
     * fields are read from and written to this same object.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemAccountSummary"))
    };

    final String __typename;
    final Fragments fragments;

    /**
     * Both arguments are required; checkNotNull throws a NullPointerException whose message names
     * the missing one.
     */
    public AsContentFeedItemAccountSummary(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first and then the fragment's fields into the same writer. The written
     * __typename is the value that ContentFeedItemMapper's tests compare, so dropping it would
     * leave the object impossible to classify when read again.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemAccountSummary{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    /**
     * Compares type name and fragments; an object of another As* class is never equal, even with
     * matching content, because instanceof checks this concrete class.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemAccountSummary) {
        AsContentFeedItemAccountSummary that = (AsContentFeedItemAccountSummary) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same two-field scheme as Pagination2.hashCode: ((1000003 ^ typenameHash) * 1000003) ^
     * fragmentsHash, consistent with the two fields that equals compares.
     */
    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holds the single fragment spread on this item; the field is final and required, so fragment
     * accessors never return null.
     */
    public static class Fragments {
      final ContentFeedItemAccountSummary contentFeedItemAccountSummary;

      public Fragments(ContentFeedItemAccountSummary contentFeedItemAccountSummary) {
        this.contentFeedItemAccountSummary = Utils.checkNotNull(contentFeedItemAccountSummary, "contentFeedItemAccountSummary == null");
      }

      public ContentFeedItemAccountSummary contentFeedItemAccountSummary() {
        return this.contentFeedItemAccountSummary;
      }

      public ContentFeedItemAccountSummary getContentFeedItemAccountSummary() {
        return this.contentFeedItemAccountSummary;
      }

      /**
       * Delegates wholly to the fragment's marshaller, which writes into the same writer as the
       * wrapper's __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemAccountSummary.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemAccountSummary=" + contentFeedItemAccountSummary + "}";
      }

      @Override
      public boolean equals(Object o) {
        // Only another AsContentFeedItemAccountSummary.Fragments can match; the fragment
        // comparison is delegated to the fragment class's own equals.
        return o == this || (o instanceof Fragments && this.contentFeedItemAccountSummary.equals(((Fragments) o).contentFeedItemAccountSummary));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemAccountSummary.hashCode();
      }
    }

    /**
     * Reads an account summary item from a reader that ContentFeedItemMapper has already matched
     * to ContentFeedItemAccountSummary.
     */
    public static final class AsContentFeedItemAccountSummaryMapper implements ResponseFieldMapper<AsContentFeedItemAccountSummary> {
      /**
       * Created once per wrapper mapper, which the dispatcher itself creates once, so a single
       * fragment mapper serves every account summary item in a list.
       */
      final ContentFeedItemAccountSummary.ContentFeedItemAccountSummaryMapper fragmentMapper = new ContentFeedItemAccountSummary.ContentFeedItemAccountSummaryMapper();

      @Override
      public AsContentFeedItemAccountSummary map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The conditionalType argument is not consulted; a match on FIELDS[1] always builds the
        // same Fragments type.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // A null fragments result from the conditional read would make this constructor throw, so
        // a returned wrapper always holds its fragment.
        return new AsContentFeedItemAccountSummary(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemActivation, selected by the second test in the
   * dispatcher; the activation data sits in a ContentFeedItemActivation fragment.
   */
  public static class AsContentFeedItemActivation implements ContentFeedItem {
    /**
     * The fragment condition names ContentFeedItemActivation exactly, the same string that the
     * dispatcher's inline-fragment test matched on.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemActivation"))
    };

    final String __typename;
    final Fragments fragments;

    /**
     * Rejects null for both arguments, so every accessor on this wrapper returns a value.
     */
    public AsContentFeedItemActivation(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the activation fragment writes its own fields into the same writer,
     * yielding one flat object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemActivation{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemActivation) {
        AsContentFeedItemActivation that = (AsContentFeedItemActivation) o;
        // Both fields are required, so equality reduces to two plain equals calls with no null
        // branches.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder whose only field is the ContentFeedItemActivation fragment.
     */
    public static class Fragments {
      final ContentFeedItemActivation contentFeedItemActivation;

      public Fragments(ContentFeedItemActivation contentFeedItemActivation) {
        this.contentFeedItemActivation = Utils.checkNotNull(contentFeedItemActivation, "contentFeedItemActivation == null");
      }

      public ContentFeedItemActivation contentFeedItemActivation() {
        return this.contentFeedItemActivation;
      }

      public ContentFeedItemActivation getContentFeedItemActivation() {
        return this.contentFeedItemActivation;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemActivation.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemActivation=" + contentFeedItemActivation + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemActivation.equals(((Fragments) o).contentFeedItemActivation));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemActivation.hashCode();
      }
    }

    public static final class AsContentFeedItemActivationMapper implements ResponseFieldMapper<AsContentFeedItemActivation> {
      /**
       * This fragment class exposes its mapper under the plain nested name Mapper rather than a
       * name built from the class name; it is created once and reused for every activation item.
       */
      final ContentFeedItemActivation.Mapper fragmentMapper = new ContentFeedItemActivation.Mapper();

      @Override
      public AsContentFeedItemActivation map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Reads the ContentFeedItemActivation spread from the same object that already supplied
        // __typename.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Built only after both reads succeed; the constructor rejects a missing type name or
        // fragment.
        return new AsContentFeedItemActivation(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemActivationCard; its fragment class is
   * ContentFeedItemActivationCardDetails, whose name differs from the type name by the Details
   * suffix.
   */
  public static class AsContentFeedItemActivationCard implements ContentFeedItem {
    /**
     * The condition string ContentFeedItemActivationCard must equal the one used by the dispatcher
     * test that picked this class, or the fragment read would not apply to these items.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemActivationCard"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemActivationCard(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the card details into the same writer; the fragment adds its
     * fields beside the type name, not beneath it.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemActivationCard{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemActivationCard) {
        AsContentFeedItemActivationCard that = (AsContentFeedItemActivationCard) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR over type name and fragments, so equal wrappers hash equally as equals
      // requires.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemActivationCardDetails fragment; the constructor refuses null.
     */
    public static class Fragments {
      final ContentFeedItemActivationCardDetails contentFeedItemActivationCardDetails;

      public Fragments(ContentFeedItemActivationCardDetails contentFeedItemActivationCardDetails) {
        this.contentFeedItemActivationCardDetails = Utils.checkNotNull(contentFeedItemActivationCardDetails, "contentFeedItemActivationCardDetails == null");
      }

      public ContentFeedItemActivationCardDetails contentFeedItemActivationCardDetails() {
        return this.contentFeedItemActivationCardDetails;
      }

      public ContentFeedItemActivationCardDetails getContentFeedItemActivationCardDetails() {
        return this.contentFeedItemActivationCardDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemActivationCardDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemActivationCardDetails=" + contentFeedItemActivationCardDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemActivationCardDetails.equals(((Fragments) o).contentFeedItemActivationCardDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemActivationCardDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemActivationCardMapper implements ResponseFieldMapper<AsContentFeedItemActivationCard> {
      /**
       * Mapper for the Details fragment, held once and reused for each activation card item this
       * wrapper mapper reads.
       */
      final ContentFeedItemActivationCardDetails.ContentFeedItemActivationCardDetailsMapper fragmentMapper = new ContentFeedItemActivationCardDetails.ContentFeedItemActivationCardDetailsMapper();

      @Override
      public AsContentFeedItemActivationCard map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            // The reader passed in is positioned on the item itself, so the details mapper reads
            // the card's fields from the same object.
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        return new AsContentFeedItemActivationCard(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemBlank; even a blank item carries a fragment,
   * ContentFeedItemBlankDetails, whose fields are written and read alongside the type name.
   */
  public static class AsContentFeedItemBlank implements ContentFeedItem {
    /**
     * Fragment condition ContentFeedItemBlank, matching the dispatcher's fourth test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemBlank"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemBlank(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Marshals the type name and then whatever fields the blank details fragment defines, all into
     * one object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemBlank{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemBlank) {
        AsContentFeedItemBlank that = (AsContentFeedItemBlank) o;
        // Equal only to another blank wrapper with the same type name and equal details.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holds the ContentFeedItemBlankDetails fragment for this item.
     */
    public static class Fragments {
      final ContentFeedItemBlankDetails contentFeedItemBlankDetails;

      public Fragments(ContentFeedItemBlankDetails contentFeedItemBlankDetails) {
        this.contentFeedItemBlankDetails = Utils.checkNotNull(contentFeedItemBlankDetails, "contentFeedItemBlankDetails == null");
      }

      public ContentFeedItemBlankDetails contentFeedItemBlankDetails() {
        return this.contentFeedItemBlankDetails;
      }

      public ContentFeedItemBlankDetails getContentFeedItemBlankDetails() {
        return this.contentFeedItemBlankDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemBlankDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemBlankDetails=" + contentFeedItemBlankDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemBlankDetails.equals(((Fragments) o).contentFeedItemBlankDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemBlankDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemBlankMapper implements ResponseFieldMapper<AsContentFeedItemBlank> {
      /**
       * Details mapper created once per wrapper mapper; it is the only thing that reads the blank
       * item's fields beyond __typename.
       */
      final ContentFeedItemBlankDetails.ContentFeedItemBlankDetailsMapper fragmentMapper = new ContentFeedItemBlankDetails.ContentFeedItemBlankDetailsMapper();

      @Override
      public AsContentFeedItemBlank map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Reached only when the details fragment was read; a null fragment would make the
        // constructor throw.
        return new AsContentFeedItemBlank(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemBrandInfo, whose fragment class shares the type's
   * name, ContentFeedItemBrandInfo.
   */
  public static class AsContentFeedItemBrandInfo implements ContentFeedItem {
    /**
     * Single fragment condition ContentFeedItemBrandInfo, read under the __typename response name
     * so the fragment shares this object's fields.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemBrandInfo"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemBrandInfo(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the brand info fragment's fields, both into the writer passed in.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemBrandInfo{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemBrandInfo) {
        AsContentFeedItemBrandInfo that = (AsContentFeedItemBrandInfo) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash folds the type name and then the fragment holder, the same fields in the same order
      // that equals compares.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemBrandInfo fragment; the field is final and required.
     */
    public static class Fragments {
      final ContentFeedItemBrandInfo contentFeedItemBrandInfo;

      public Fragments(ContentFeedItemBrandInfo contentFeedItemBrandInfo) {
        this.contentFeedItemBrandInfo = Utils.checkNotNull(contentFeedItemBrandInfo, "contentFeedItemBrandInfo == null");
      }

      public ContentFeedItemBrandInfo contentFeedItemBrandInfo() {
        return this.contentFeedItemBrandInfo;
      }

      public ContentFeedItemBrandInfo getContentFeedItemBrandInfo() {
        return this.contentFeedItemBrandInfo;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemBrandInfo.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemBrandInfo=" + contentFeedItemBrandInfo + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemBrandInfo.equals(((Fragments) o).contentFeedItemBrandInfo));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemBrandInfo.hashCode();
      }
    }

    public static final class AsContentFeedItemBrandInfoMapper implements ResponseFieldMapper<AsContentFeedItemBrandInfo> {
      /**
       * Fragment mapper created once and reused across all brand info items read through this
       * wrapper mapper.
       */
      final ContentFeedItemBrandInfo.ContentFeedItemBrandInfoMapper fragmentMapper = new ContentFeedItemBrandInfo.ContentFeedItemBrandInfoMapper();

      @Override
      public AsContentFeedItemBrandInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The FIELDS[1] descriptor carries the ContentFeedItemBrandInfo condition, so the
        // conditional read applies to this item's own type.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        return new AsContentFeedItemBrandInfo(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for the exact __typename ContentFeedItemCard, reached at the sixth test; other
   * card-like types have their own wrappers.
   */
  public static class AsContentFeedItemCard implements ContentFeedItem {
    /**
     * Fragment condition ContentFeedItemCard, identical to the string in the dispatcher's sixth
     * test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemCard"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemCard(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the card fragment into the same writer; field order follows
     * FIELDS.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemCard{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof restricts equality to AsContentFeedItemCard, so a card never equals, say, an
      // image card wrapper.
      if (o instanceof AsContentFeedItemCard) {
        AsContentFeedItemCard that = (AsContentFeedItemCard) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemCard fragment.
     */
    public static class Fragments {
      final ContentFeedItemCard contentFeedItemCard;

      public Fragments(ContentFeedItemCard contentFeedItemCard) {
        this.contentFeedItemCard = Utils.checkNotNull(contentFeedItemCard, "contentFeedItemCard == null");
      }

      public ContentFeedItemCard contentFeedItemCard() {
        return this.contentFeedItemCard;
      }

      public ContentFeedItemCard getContentFeedItemCard() {
        return this.contentFeedItemCard;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemCard.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemCard=" + contentFeedItemCard + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemCard.equals(((Fragments) o).contentFeedItemCard));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemCard.hashCode();
      }
    }

    public static final class AsContentFeedItemCardMapper implements ResponseFieldMapper<AsContentFeedItemCard> {
      /**
       * Card fragment mapper, built once per wrapper mapper and reused for every card item.
       */
      final ContentFeedItemCard.ContentFeedItemCardMapper fragmentMapper = new ContentFeedItemCard.ContentFeedItemCardMapper();

      @Override
      public AsContentFeedItemCard map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // The new wrapper holds the card's type name and the fragment just read.
        return new AsContentFeedItemCard(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemCardTypeInfo, holding a ContentFeedItemCardTypeInfo
   * fragment.
   */
  public static class AsContentFeedItemCardTypeInfo implements ContentFeedItem {
    /**
     * Fragment condition ContentFeedItemCardTypeInfo; the dispatcher tests this name only after
     * the plain ContentFeedItemCard test has failed.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemCardTypeInfo"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemCardTypeInfo(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the card type info fragment into one flat object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemCardTypeInfo{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemCardTypeInfo) {
        AsContentFeedItemCardTypeInfo that = (AsContentFeedItemCardTypeInfo) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same hash construction as the sibling wrappers; because each wrapper class compares
      // unequal to every other, equal hashes across classes cause no false equality.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemCardTypeInfo fragment; construction fails on null.
     */
    public static class Fragments {
      final ContentFeedItemCardTypeInfo contentFeedItemCardTypeInfo;

      public Fragments(ContentFeedItemCardTypeInfo contentFeedItemCardTypeInfo) {
        this.contentFeedItemCardTypeInfo = Utils.checkNotNull(contentFeedItemCardTypeInfo, "contentFeedItemCardTypeInfo == null");
      }

      public ContentFeedItemCardTypeInfo contentFeedItemCardTypeInfo() {
        return this.contentFeedItemCardTypeInfo;
      }

      public ContentFeedItemCardTypeInfo getContentFeedItemCardTypeInfo() {
        return this.contentFeedItemCardTypeInfo;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemCardTypeInfo.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemCardTypeInfo=" + contentFeedItemCardTypeInfo + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemCardTypeInfo.equals(((Fragments) o).contentFeedItemCardTypeInfo));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemCardTypeInfo.hashCode();
      }
    }

    public static final class AsContentFeedItemCardTypeInfoMapper implements ResponseFieldMapper<AsContentFeedItemCardTypeInfo> {
      /**
       * The fragment's mapper goes by the nested name Mapper; one instance serves every card type
       * info item.
       */
      final ContentFeedItemCardTypeInfo.Mapper fragmentMapper = new ContentFeedItemCardTypeInfo.Mapper();

      @Override
      public AsContentFeedItemCardTypeInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Conditional read of the card type info spread from the item object itself.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        return new AsContentFeedItemCardTypeInfo(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for the exact __typename ContentFeedItemFeatured; ContentFeedItemFeaturedShort
   * items get their own wrapper instead.
   */
  public static class AsContentFeedItemFeatured implements ContentFeedItem {
    /**
     * Fragment condition ContentFeedItemFeatured, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeatured"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemFeatured(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The fragment writes its fields into the same writer after the type name, so the featured
     * item stays one flat object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemFeatured{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemFeatured) {
        AsContentFeedItemFeatured that = (AsContentFeedItemFeatured) o;
        // Equal when both type name and featured fragment are equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemFeatured fragment.
     */
    public static class Fragments {
      final ContentFeedItemFeatured contentFeedItemFeatured;

      public Fragments(ContentFeedItemFeatured contentFeedItemFeatured) {
        this.contentFeedItemFeatured = Utils.checkNotNull(contentFeedItemFeatured, "contentFeedItemFeatured == null");
      }

      public ContentFeedItemFeatured contentFeedItemFeatured() {
        return this.contentFeedItemFeatured;
      }

      public ContentFeedItemFeatured getContentFeedItemFeatured() {
        return this.contentFeedItemFeatured;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemFeatured.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemFeatured=" + contentFeedItemFeatured + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemFeatured.equals(((Fragments) o).contentFeedItemFeatured));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemFeatured.hashCode();
      }
    }

    public static final class AsContentFeedItemFeaturedMapper implements ResponseFieldMapper<AsContentFeedItemFeatured> {
      /**
       * Featured fragment mapper, created once per wrapper mapper.
       */
      final ContentFeedItemFeatured.ContentFeedItemFeaturedMapper fragmentMapper = new ContentFeedItemFeatured.ContentFeedItemFeaturedMapper();

      @Override
      public AsContentFeedItemFeatured map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Constructed only with a non-null type name and fragment, both checked in the
        // constructor.
        return new AsContentFeedItemFeatured(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemHTMLText; the class name spells Html in mixed case,
   * but the condition and the fragment class both use HTMLText.
   */
  public static class AsContentFeedItemHtmlText implements ContentFeedItem {
    /**
     * The condition ContentFeedItemHTMLText must match the dispatcher's string exactly, capitals
     * included, for this wrapper to be chosen.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemHTMLText"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemHtmlText(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name followed by the HTML text fragment's fields, written into one writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemHtmlText{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemHtmlText) {
        AsContentFeedItemHtmlText that = (AsContentFeedItemHtmlText) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-field multiply-then-XOR hash over type name and fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder whose field contentFeedItemHtmlText has the type ContentFeedItemHTMLText; the field
     * name and the type name differ only in letter case.
     */
    public static class Fragments {
      final ContentFeedItemHTMLText contentFeedItemHtmlText;

      public Fragments(ContentFeedItemHTMLText contentFeedItemHtmlText) {
        this.contentFeedItemHtmlText = Utils.checkNotNull(contentFeedItemHtmlText, "contentFeedItemHtmlText == null");
      }

      public ContentFeedItemHTMLText contentFeedItemHtmlText() {
        return this.contentFeedItemHtmlText;
      }

      public ContentFeedItemHTMLText getContentFeedItemHtmlText() {
        return this.contentFeedItemHtmlText;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemHtmlText.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemHtmlText=" + contentFeedItemHtmlText + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemHtmlText.equals(((Fragments) o).contentFeedItemHtmlText));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemHtmlText.hashCode();
      }
    }

    public static final class AsContentFeedItemHtmlTextMapper implements ResponseFieldMapper<AsContentFeedItemHtmlText> {
      /**
       * The mapper of the ContentFeedItemHTMLText fragment, held once and reused for every HTML
       * text item.
       */
      final ContentFeedItemHTMLText.ContentFeedItemHTMLTextMapper fragmentMapper = new ContentFeedItemHTMLText.ContentFeedItemHTMLTextMapper();

      @Override
      public AsContentFeedItemHtmlText map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // The wrapper built here always carries both type name and fragment.
        return new AsContentFeedItemHtmlText(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemEducationCard, holding a
   * ContentFeedItemEducationCard fragment.
   */
  public static class AsContentFeedItemEducationCard implements ContentFeedItem {
    /**
     * Fragment condition ContentFeedItemEducationCard, matching the dispatcher's tenth test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemEducationCard"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemEducationCard(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the education card fragment add its fields to the same object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemEducationCard{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemEducationCard) {
        AsContentFeedItemEducationCard that = (AsContentFeedItemEducationCard) o;
        // Both fields compared with equals; neither can be null here.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemEducationCard fragment.
     */
    public static class Fragments {
      final ContentFeedItemEducationCard contentFeedItemEducationCard;

      public Fragments(ContentFeedItemEducationCard contentFeedItemEducationCard) {
        this.contentFeedItemEducationCard = Utils.checkNotNull(contentFeedItemEducationCard, "contentFeedItemEducationCard == null");
      }

      public ContentFeedItemEducationCard contentFeedItemEducationCard() {
        return this.contentFeedItemEducationCard;
      }

      public ContentFeedItemEducationCard getContentFeedItemEducationCard() {
        return this.contentFeedItemEducationCard;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemEducationCard.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemEducationCard=" + contentFeedItemEducationCard + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemEducationCard.equals(((Fragments) o).contentFeedItemEducationCard));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemEducationCard.hashCode();
      }
    }

    public static final class AsContentFeedItemEducationCardMapper implements ResponseFieldMapper<AsContentFeedItemEducationCard> {
      /**
       * Education card fragment mapper, created once and reused for each item.
       */
      final ContentFeedItemEducationCard.ContentFeedItemEducationCardMapper fragmentMapper = new ContentFeedItemEducationCard.ContentFeedItemEducationCardMapper();

      @Override
      public AsContentFeedItemEducationCard map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the wrapper built from the type name and fragment just read.
        return new AsContentFeedItemEducationCard(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemIconLarge; its fragment class is
   * ContentFeedItemIconLargeDetails.
   */
  public static class AsContentFeedItemIconLarge implements ContentFeedItem {
    /**
     * Condition ContentFeedItemIconLarge, the same string as in the dispatcher's IconLarge test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemIconLarge"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemIconLarge(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The type name is written first, then the icon fragment's fields into the same writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemIconLarge{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemIconLarge) {
        AsContentFeedItemIconLarge that = (AsContentFeedItemIconLarge) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash consistent with equals, folding type name then fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the icon fragment.
     */
    public static class Fragments {
      /**
       * The field is named contentFeedItemIconLarge but holds a ContentFeedItemIconLargeDetails;
       * its accessors follow the field name.
       */
      final ContentFeedItemIconLargeDetails contentFeedItemIconLarge;

      public Fragments(ContentFeedItemIconLargeDetails contentFeedItemIconLarge) {
        this.contentFeedItemIconLarge = Utils.checkNotNull(contentFeedItemIconLarge, "contentFeedItemIconLarge == null");
      }

      public ContentFeedItemIconLargeDetails contentFeedItemIconLarge() {
        return this.contentFeedItemIconLarge;
      }

      public ContentFeedItemIconLargeDetails getContentFeedItemIconLarge() {
        return this.contentFeedItemIconLarge;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemIconLarge.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemIconLarge=" + contentFeedItemIconLarge + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemIconLarge.equals(((Fragments) o).contentFeedItemIconLarge));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemIconLarge.hashCode();
      }
    }

    public static final class AsContentFeedItemIconLargeMapper implements ResponseFieldMapper<AsContentFeedItemIconLarge> {
      /**
       * Details mapper for the large icon fragment, reused across items.
       */
      final ContentFeedItemIconLargeDetails.ContentFeedItemIconLargeDetailsMapper fragmentMapper = new ContentFeedItemIconLargeDetails.ContentFeedItemIconLargeDetailsMapper();

      @Override
      public AsContentFeedItemIconLarge map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // The constructor's null checks guarantee a complete large icon wrapper.
        return new AsContentFeedItemIconLarge(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemIconTitle, whose fragment class is
   * ContentFeedItemIconTitleDetails.
   */
  public static class AsContentFeedItemIconTitle implements ContentFeedItem {
    /**
     * Condition ContentFeedItemIconTitle, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemIconTitle"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemIconTitle(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and the icon title fragment's fields into one object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemIconTitle{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemIconTitle) {
        AsContentFeedItemIconTitle that = (AsContentFeedItemIconTitle) o;
        // Equal when both type name and icon title fragment are equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    public static class Fragments {
      /**
       * The field keeps the short name contentFeedItemIconTitle while its type carries the Details
       * suffix.
       */
      final ContentFeedItemIconTitleDetails contentFeedItemIconTitle;

      public Fragments(ContentFeedItemIconTitleDetails contentFeedItemIconTitle) {
        this.contentFeedItemIconTitle = Utils.checkNotNull(contentFeedItemIconTitle, "contentFeedItemIconTitle == null");
      }

      public ContentFeedItemIconTitleDetails contentFeedItemIconTitle() {
        return this.contentFeedItemIconTitle;
      }

      public ContentFeedItemIconTitleDetails getContentFeedItemIconTitle() {
        return this.contentFeedItemIconTitle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemIconTitle.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemIconTitle=" + contentFeedItemIconTitle + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemIconTitle.equals(((Fragments) o).contentFeedItemIconTitle));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemIconTitle.hashCode();
      }
    }

    public static final class AsContentFeedItemIconTitleMapper implements ResponseFieldMapper<AsContentFeedItemIconTitle> {
      /**
       * Icon title details mapper, built once per wrapper mapper.
       */
      final ContentFeedItemIconTitleDetails.ContentFeedItemIconTitleDetailsMapper fragmentMapper = new ContentFeedItemIconTitleDetails.ContentFeedItemIconTitleDetailsMapper();

      @Override
      public AsContentFeedItemIconTitle map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Builds the icon title wrapper from the two values just read.
        return new AsContentFeedItemIconTitle(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for the exact __typename ContentFeedItemImageCard, holding a
   * ContentFeedItemImageCardDetails fragment.
   */
  public static class AsContentFeedItemImageCard implements ContentFeedItem {
    /**
     * Condition ContentFeedItemImageCard; the full-width variant has its own distinct condition.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemImageCard"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemImageCard(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the image card details fragment, written into the same writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemImageCard{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemImageCard) {
        AsContentFeedItemImageCard that = (AsContentFeedItemImageCard) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR hash over the two fields compared in equals.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    public static class Fragments {
      /**
       * The field is named contentFeedItemImageCard but its type is
       * ContentFeedItemImageCardDetails.
       */
      final ContentFeedItemImageCardDetails contentFeedItemImageCard;

      public Fragments(ContentFeedItemImageCardDetails contentFeedItemImageCard) {
        this.contentFeedItemImageCard = Utils.checkNotNull(contentFeedItemImageCard, "contentFeedItemImageCard == null");
      }

      public ContentFeedItemImageCardDetails contentFeedItemImageCard() {
        return this.contentFeedItemImageCard;
      }

      public ContentFeedItemImageCardDetails getContentFeedItemImageCard() {
        return this.contentFeedItemImageCard;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemImageCard.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemImageCard=" + contentFeedItemImageCard + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemImageCard.equals(((Fragments) o).contentFeedItemImageCard));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemImageCard.hashCode();
      }
    }

    public static final class AsContentFeedItemImageCardMapper implements ResponseFieldMapper<AsContentFeedItemImageCard> {
      /**
       * Image card details mapper, reused for every image card item.
       */
      final ContentFeedItemImageCardDetails.ContentFeedItemImageCardDetailsMapper fragmentMapper = new ContentFeedItemImageCardDetails.ContentFeedItemImageCardDetailsMapper();

      @Override
      public AsContentFeedItemImageCard map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the image card wrapper; both fields are checked non-null.
        return new AsContentFeedItemImageCard(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemImageCardFullWidth, whose fragment class shares the
   * type name.
   */
  public static class AsContentFeedItemImageCardFullWidth implements ContentFeedItem {
    /**
     * Condition ContentFeedItemImageCardFullWidth, a longer string that the plain ImageCard test
     * never matches.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemImageCardFullWidth"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemImageCardFullWidth(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the full-width fragment's fields into the same object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemImageCardFullWidth{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemImageCardFullWidth) {
        AsContentFeedItemImageCardFullWidth that = (AsContentFeedItemImageCardFullWidth) o;
        // Equality needs both the type name and the full-width fragment to be equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemImageCardFullWidth fragment.
     */
    public static class Fragments {
      final ContentFeedItemImageCardFullWidth contentFeedItemImageCardFullWidth;

      public Fragments(ContentFeedItemImageCardFullWidth contentFeedItemImageCardFullWidth) {
        this.contentFeedItemImageCardFullWidth = Utils.checkNotNull(contentFeedItemImageCardFullWidth, "contentFeedItemImageCardFullWidth == null");
      }

      public ContentFeedItemImageCardFullWidth contentFeedItemImageCardFullWidth() {
        return this.contentFeedItemImageCardFullWidth;
      }

      public ContentFeedItemImageCardFullWidth getContentFeedItemImageCardFullWidth() {
        return this.contentFeedItemImageCardFullWidth;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemImageCardFullWidth.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemImageCardFullWidth=" + contentFeedItemImageCardFullWidth + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemImageCardFullWidth.equals(((Fragments) o).contentFeedItemImageCardFullWidth));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemImageCardFullWidth.hashCode();
      }
    }

    public static final class AsContentFeedItemImageCardFullWidthMapper implements ResponseFieldMapper<AsContentFeedItemImageCardFullWidth> {
      /**
       * Full-width fragment mapper, created once per wrapper mapper.
       */
      final ContentFeedItemImageCardFullWidth.ContentFeedItemImageCardFullWidthMapper fragmentMapper = new ContentFeedItemImageCardFullWidth.ContentFeedItemImageCardFullWidthMapper();

      @Override
      public AsContentFeedItemImageCardFullWidth map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the full-width wrapper built from the two reads.
        return new AsContentFeedItemImageCardFullWidth(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemMap; its fragment class is
   * ContentFeedItemMapDetails.
   */
  public static class AsContentFeedItemMap implements ContentFeedItem {
    /**
     * Condition ContentFeedItemMap, identical to the dispatcher's Map test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemMap"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemMap(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The type name is written first, then the map details fragment's fields.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemMap{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemMap) {
        AsContentFeedItemMap that = (AsContentFeedItemMap) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash consistent with equals over type name and fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    public static class Fragments {
      /**
       * The field is named contentFeedItemMap but holds a ContentFeedItemMapDetails.
       */
      final ContentFeedItemMapDetails contentFeedItemMap;

      public Fragments(ContentFeedItemMapDetails contentFeedItemMap) {
        this.contentFeedItemMap = Utils.checkNotNull(contentFeedItemMap, "contentFeedItemMap == null");
      }

      public ContentFeedItemMapDetails contentFeedItemMap() {
        return this.contentFeedItemMap;
      }

      public ContentFeedItemMapDetails getContentFeedItemMap() {
        return this.contentFeedItemMap;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemMap.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemMap=" + contentFeedItemMap + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemMap.equals(((Fragments) o).contentFeedItemMap));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemMap.hashCode();
      }
    }

    public static final class AsContentFeedItemMapMapper implements ResponseFieldMapper<AsContentFeedItemMap> {
      /**
       * The map details class names its mapper Mapper; one instance is reused for every map item.
       */
      final ContentFeedItemMapDetails.Mapper fragmentMapper = new ContentFeedItemMapDetails.Mapper();

      @Override
      public AsContentFeedItemMap map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the map wrapper; the constructor refuses null for either part.
        return new AsContentFeedItemMap(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemOfferShare, holding a ContentFeedItemOfferShare
   * fragment.
   */
  public static class AsContentFeedItemOfferShare implements ContentFeedItem {
    /**
     * Condition ContentFeedItemOfferShare, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemOfferShare"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemOfferShare(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the offer share fragment into one flat object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemOfferShare{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemOfferShare) {
        AsContentFeedItemOfferShare that = (AsContentFeedItemOfferShare) o;
        // Equal only to another offer share wrapper with equal type name and fragment.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemOfferShare fragment.
     */
    public static class Fragments {
      final ContentFeedItemOfferShare contentFeedItemOfferShare;

      public Fragments(ContentFeedItemOfferShare contentFeedItemOfferShare) {
        this.contentFeedItemOfferShare = Utils.checkNotNull(contentFeedItemOfferShare, "contentFeedItemOfferShare == null");
      }

      public ContentFeedItemOfferShare contentFeedItemOfferShare() {
        return this.contentFeedItemOfferShare;
      }

      public ContentFeedItemOfferShare getContentFeedItemOfferShare() {
        return this.contentFeedItemOfferShare;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemOfferShare.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemOfferShare=" + contentFeedItemOfferShare + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemOfferShare.equals(((Fragments) o).contentFeedItemOfferShare));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemOfferShare.hashCode();
      }
    }

    public static final class AsContentFeedItemOfferShareMapper implements ResponseFieldMapper<AsContentFeedItemOfferShare> {
      /**
       * The offer share fragment exposes its mapper under the plain name Mapper; one instance
       * serves every offer share item.
       */
      final ContentFeedItemOfferShare.Mapper fragmentMapper = new ContentFeedItemOfferShare.Mapper();

      @Override
      public AsContentFeedItemOfferShare map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the offer share wrapper built from the two reads.
        return new AsContentFeedItemOfferShare(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemSearchBar, whose fragment class is
   * ContentFeedItemSearchBarDetails.
   */
  public static class AsContentFeedItemSearchBar implements ContentFeedItem {
    /**
     * Condition ContentFeedItemSearchBar, matching the dispatcher's search bar test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSearchBar"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemSearchBar(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the search bar details fragment, all into the same writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemSearchBar{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemSearchBar) {
        AsContentFeedItemSearchBar that = (AsContentFeedItemSearchBar) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-field hash, consistent with the equality above.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemSearchBarDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemSearchBarDetails contentFeedItemSearchBarDetails;

      public Fragments(ContentFeedItemSearchBarDetails contentFeedItemSearchBarDetails) {
        this.contentFeedItemSearchBarDetails = Utils.checkNotNull(contentFeedItemSearchBarDetails, "contentFeedItemSearchBarDetails == null");
      }

      public ContentFeedItemSearchBarDetails contentFeedItemSearchBarDetails() {
        return this.contentFeedItemSearchBarDetails;
      }

      public ContentFeedItemSearchBarDetails getContentFeedItemSearchBarDetails() {
        return this.contentFeedItemSearchBarDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemSearchBarDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemSearchBarDetails=" + contentFeedItemSearchBarDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemSearchBarDetails.equals(((Fragments) o).contentFeedItemSearchBarDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemSearchBarDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemSearchBarMapper implements ResponseFieldMapper<AsContentFeedItemSearchBar> {
      /**
       * Search bar details mapper, reused across items.
       */
      final ContentFeedItemSearchBarDetails.ContentFeedItemSearchBarDetailsMapper fragmentMapper = new ContentFeedItemSearchBarDetails.ContentFeedItemSearchBarDetailsMapper();

      @Override
      public AsContentFeedItemSearchBar map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Builds the search bar wrapper; both values are required.
        return new AsContentFeedItemSearchBar(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemSettingsRow, holding a
   * ContentFeedItemSettingsRowDetails fragment.
   */
  public static class AsContentFeedItemSettingsRow implements ContentFeedItem {
    /**
     * Condition ContentFeedItemSettingsRow, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSettingsRow"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemSettingsRow(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name, then the settings row fragment's fields into the same object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemSettingsRow{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemSettingsRow) {
        AsContentFeedItemSettingsRow that = (AsContentFeedItemSettingsRow) o;
        // Type name and settings row fragment must both be equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemSettingsRowDetails fragment; never null after construction.
     */
    public static class Fragments {
      final ContentFeedItemSettingsRowDetails contentFeedItemSettingsRowDetails;

      public Fragments(ContentFeedItemSettingsRowDetails contentFeedItemSettingsRowDetails) {
        this.contentFeedItemSettingsRowDetails = Utils.checkNotNull(contentFeedItemSettingsRowDetails, "contentFeedItemSettingsRowDetails == null");
      }

      public ContentFeedItemSettingsRowDetails contentFeedItemSettingsRowDetails() {
        return this.contentFeedItemSettingsRowDetails;
      }

      public ContentFeedItemSettingsRowDetails getContentFeedItemSettingsRowDetails() {
        return this.contentFeedItemSettingsRowDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemSettingsRowDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemSettingsRowDetails=" + contentFeedItemSettingsRowDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemSettingsRowDetails.equals(((Fragments) o).contentFeedItemSettingsRowDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemSettingsRowDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemSettingsRowMapper implements ResponseFieldMapper<AsContentFeedItemSettingsRow> {
      /**
       * Settings row details mapper, created once per wrapper mapper.
       */
      final ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowDetailsMapper fragmentMapper = new ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowDetailsMapper();

      @Override
      public AsContentFeedItemSettingsRow map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the settings row wrapper from the two reads.
        return new AsContentFeedItemSettingsRow(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemSlideToReveal, whose fragment class is
   * ContentFeedItemSlideToRevealDetails.
   */
  public static class AsContentFeedItemSlideToReveal implements ContentFeedItem {
    /**
     * Condition ContentFeedItemSlideToReveal, matching the dispatcher's slide-to-reveal test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSlideToReveal"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemSlideToReveal(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The type name is written first, then the slide-to-reveal fragment's fields.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemSlideToReveal{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemSlideToReveal) {
        AsContentFeedItemSlideToReveal that = (AsContentFeedItemSlideToReveal) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR hash over type name and fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemSlideToRevealDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemSlideToRevealDetails contentFeedItemSlideToRevealDetails;

      public Fragments(ContentFeedItemSlideToRevealDetails contentFeedItemSlideToRevealDetails) {
        this.contentFeedItemSlideToRevealDetails = Utils.checkNotNull(contentFeedItemSlideToRevealDetails, "contentFeedItemSlideToRevealDetails == null");
      }

      public ContentFeedItemSlideToRevealDetails contentFeedItemSlideToRevealDetails() {
        return this.contentFeedItemSlideToRevealDetails;
      }

      public ContentFeedItemSlideToRevealDetails getContentFeedItemSlideToRevealDetails() {
        return this.contentFeedItemSlideToRevealDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemSlideToRevealDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemSlideToRevealDetails=" + contentFeedItemSlideToRevealDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemSlideToRevealDetails.equals(((Fragments) o).contentFeedItemSlideToRevealDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemSlideToRevealDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemSlideToRevealMapper implements ResponseFieldMapper<AsContentFeedItemSlideToReveal> {
      /**
       * Slide-to-reveal details mapper, reused for each item.
       */
      final ContentFeedItemSlideToRevealDetails.ContentFeedItemSlideToRevealDetailsMapper fragmentMapper = new ContentFeedItemSlideToRevealDetails.ContentFeedItemSlideToRevealDetailsMapper();

      @Override
      public AsContentFeedItemSlideToReveal map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the slide-to-reveal wrapper; the constructor checks both parts.
        return new AsContentFeedItemSlideToReveal(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemSmallLogo, holding a
   * ContentFeedItemSmallLogoDetails fragment.
   */
  public static class AsContentFeedItemSmallLogo implements ContentFeedItem {
    /**
     * Condition ContentFeedItemSmallLogo, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemSmallLogo"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemSmallLogo(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the small logo fragment into one object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemSmallLogo{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemSmallLogo) {
        AsContentFeedItemSmallLogo that = (AsContentFeedItemSmallLogo) o;
        // Equal when both type name and small logo fragment are equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    public static class Fragments {
      /**
       * The field is named contentFeedItemSmallLogo but its type is
       * ContentFeedItemSmallLogoDetails.
       */
      final ContentFeedItemSmallLogoDetails contentFeedItemSmallLogo;

      public Fragments(ContentFeedItemSmallLogoDetails contentFeedItemSmallLogo) {
        this.contentFeedItemSmallLogo = Utils.checkNotNull(contentFeedItemSmallLogo, "contentFeedItemSmallLogo == null");
      }

      public ContentFeedItemSmallLogoDetails contentFeedItemSmallLogo() {
        return this.contentFeedItemSmallLogo;
      }

      public ContentFeedItemSmallLogoDetails getContentFeedItemSmallLogo() {
        return this.contentFeedItemSmallLogo;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemSmallLogo.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemSmallLogo=" + contentFeedItemSmallLogo + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemSmallLogo.equals(((Fragments) o).contentFeedItemSmallLogo));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemSmallLogo.hashCode();
      }
    }

    public static final class AsContentFeedItemSmallLogoMapper implements ResponseFieldMapper<AsContentFeedItemSmallLogo> {
      /**
       * Small logo details mapper, built once per wrapper mapper.
       */
      final ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper fragmentMapper = new ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper();

      @Override
      public AsContentFeedItemSmallLogo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the small logo wrapper built from the two values.
        return new AsContentFeedItemSmallLogo(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemTimeBasedOfferCard, holding a
   * ContentFeedItemTimeBasedOfferCard fragment.
   */
  public static class AsContentFeedItemTimeBasedOfferCard implements ContentFeedItem {
    /**
     * Condition ContentFeedItemTimeBasedOfferCard; no other card test matches this full name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemTimeBasedOfferCard"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemTimeBasedOfferCard(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the time-based offer card fragment's fields.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemTimeBasedOfferCard{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemTimeBasedOfferCard) {
        AsContentFeedItemTimeBasedOfferCard that = (AsContentFeedItemTimeBasedOfferCard) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash consistent with equals over the two fields.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemTimeBasedOfferCard fragment.
     */
    public static class Fragments {
      final ContentFeedItemTimeBasedOfferCard contentFeedItemTimeBasedOfferCard;

      public Fragments(ContentFeedItemTimeBasedOfferCard contentFeedItemTimeBasedOfferCard) {
        this.contentFeedItemTimeBasedOfferCard = Utils.checkNotNull(contentFeedItemTimeBasedOfferCard, "contentFeedItemTimeBasedOfferCard == null");
      }

      public ContentFeedItemTimeBasedOfferCard contentFeedItemTimeBasedOfferCard() {
        return this.contentFeedItemTimeBasedOfferCard;
      }

      public ContentFeedItemTimeBasedOfferCard getContentFeedItemTimeBasedOfferCard() {
        return this.contentFeedItemTimeBasedOfferCard;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemTimeBasedOfferCard.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemTimeBasedOfferCard=" + contentFeedItemTimeBasedOfferCard + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemTimeBasedOfferCard.equals(((Fragments) o).contentFeedItemTimeBasedOfferCard));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemTimeBasedOfferCard.hashCode();
      }
    }

    public static final class AsContentFeedItemTimeBasedOfferCardMapper implements ResponseFieldMapper<AsContentFeedItemTimeBasedOfferCard> {
      /**
       * This fragment class names its mapper Mapper; one instance is reused for every time-based
       * offer card.
       */
      final ContentFeedItemTimeBasedOfferCard.Mapper fragmentMapper = new ContentFeedItemTimeBasedOfferCard.Mapper();

      @Override
      public AsContentFeedItemTimeBasedOfferCard map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the wrapper for the time-based offer card.
        return new AsContentFeedItemTimeBasedOfferCard(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemBonus, whose fragment class is
   * ContentFeedItemBonusDetails.
   */
  public static class AsContentFeedItemBonus implements ContentFeedItem {
    /**
     * Condition ContentFeedItemBonus, matching the dispatcher's bonus test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemBonus"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemBonus(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the bonus details fragment into the same writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemBonus{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemBonus) {
        AsContentFeedItemBonus that = (AsContentFeedItemBonus) o;
        // Type name and bonus fragment must both be equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    public static class Fragments {
      /**
       * The field is named contentFeedItemBonus but holds a ContentFeedItemBonusDetails.
       */
      final ContentFeedItemBonusDetails contentFeedItemBonus;

      public Fragments(ContentFeedItemBonusDetails contentFeedItemBonus) {
        this.contentFeedItemBonus = Utils.checkNotNull(contentFeedItemBonus, "contentFeedItemBonus == null");
      }

      public ContentFeedItemBonusDetails contentFeedItemBonus() {
        return this.contentFeedItemBonus;
      }

      public ContentFeedItemBonusDetails getContentFeedItemBonus() {
        return this.contentFeedItemBonus;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemBonus.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemBonus=" + contentFeedItemBonus + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemBonus.equals(((Fragments) o).contentFeedItemBonus));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemBonus.hashCode();
      }
    }

    public static final class AsContentFeedItemBonusMapper implements ResponseFieldMapper<AsContentFeedItemBonus> {
      /**
       * The bonus details class exposes its mapper as Mapper; one instance is reused.
       */
      final ContentFeedItemBonusDetails.Mapper fragmentMapper = new ContentFeedItemBonusDetails.Mapper();

      @Override
      public AsContentFeedItemBonus map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the bonus wrapper built from the two reads.
        return new AsContentFeedItemBonus(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemFeaturedShort; its fragment class is
   * FeedItemFeaturedShort, whose name drops the Content prefix.
   */
  public static class AsContentFeedItemFeaturedShort implements ContentFeedItem {
    /**
     * Condition ContentFeedItemFeaturedShort, the full type name, while the fragment class is
     * named differently.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeaturedShort"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemFeaturedShort(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the FeedItemFeaturedShort fragment's fields into one flat object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemFeaturedShort{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemFeaturedShort) {
        AsContentFeedItemFeaturedShort that = (AsContentFeedItemFeaturedShort) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-field hash over type name and fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    public static class Fragments {
      /**
       * The field is named contentFeedItemFeaturedShort but its type is FeedItemFeaturedShort; the
       * accessors follow the field name.
       */
      final FeedItemFeaturedShort contentFeedItemFeaturedShort;

      public Fragments(FeedItemFeaturedShort contentFeedItemFeaturedShort) {
        this.contentFeedItemFeaturedShort = Utils.checkNotNull(contentFeedItemFeaturedShort, "contentFeedItemFeaturedShort == null");
      }

      public FeedItemFeaturedShort contentFeedItemFeaturedShort() {
        return this.contentFeedItemFeaturedShort;
      }

      public FeedItemFeaturedShort getContentFeedItemFeaturedShort() {
        return this.contentFeedItemFeaturedShort;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemFeaturedShort.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemFeaturedShort=" + contentFeedItemFeaturedShort + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemFeaturedShort.equals(((Fragments) o).contentFeedItemFeaturedShort));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemFeaturedShort.hashCode();
      }
    }

    public static final class AsContentFeedItemFeaturedShortMapper implements ResponseFieldMapper<AsContentFeedItemFeaturedShort> {
      /**
       * Mapper of the FeedItemFeaturedShort fragment, created once per wrapper mapper.
       */
      final FeedItemFeaturedShort.FeedItemFeaturedShortMapper fragmentMapper = new FeedItemFeaturedShort.FeedItemFeaturedShortMapper();

      @Override
      public AsContentFeedItemFeaturedShort map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the featured-short wrapper; both parts are required.
        return new AsContentFeedItemFeaturedShort(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemVenues, holding a ContentFeedItemVenues fragment.
   */
  public static class AsContentFeedItemVenues implements ContentFeedItem {
    /**
     * Condition ContentFeedItemVenues, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemVenues"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemVenues(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The type name is written first, then the venues fragment's fields.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemVenues{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemVenues) {
        AsContentFeedItemVenues that = (AsContentFeedItemVenues) o;
        // Equal when both type name and venues fragment are equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemVenues fragment.
     */
    public static class Fragments {
      final ContentFeedItemVenues contentFeedItemVenues;

      public Fragments(ContentFeedItemVenues contentFeedItemVenues) {
        this.contentFeedItemVenues = Utils.checkNotNull(contentFeedItemVenues, "contentFeedItemVenues == null");
      }

      public ContentFeedItemVenues contentFeedItemVenues() {
        return this.contentFeedItemVenues;
      }

      public ContentFeedItemVenues getContentFeedItemVenues() {
        return this.contentFeedItemVenues;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemVenues.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemVenues=" + contentFeedItemVenues + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemVenues.equals(((Fragments) o).contentFeedItemVenues));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemVenues.hashCode();
      }
    }

    public static final class AsContentFeedItemVenuesMapper implements ResponseFieldMapper<AsContentFeedItemVenues> {
      /**
       * Venues fragment mapper, reused for every venues item.
       */
      final ContentFeedItemVenues.ContentFeedItemVenuesMapper fragmentMapper = new ContentFeedItemVenues.ContentFeedItemVenuesMapper();

      @Override
      public AsContentFeedItemVenues map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the venues wrapper built from the two reads.
        return new AsContentFeedItemVenues(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemWelcomeOffer, whose fragment class is
   * ContentFeedItemWelcomeOfferDetails.
   */
  public static class AsContentFeedItemWelcomeOffer implements ContentFeedItem {
    /**
     * Condition ContentFeedItemWelcomeOffer, matching the dispatcher's welcome offer test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemWelcomeOffer"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemWelcomeOffer(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the welcome offer fragment into the same object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemWelcomeOffer{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemWelcomeOffer) {
        AsContentFeedItemWelcomeOffer that = (AsContentFeedItemWelcomeOffer) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash consistent with equals over type name and fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemWelcomeOfferDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemWelcomeOfferDetails contentFeedItemWelcomeOfferDetails;

      public Fragments(ContentFeedItemWelcomeOfferDetails contentFeedItemWelcomeOfferDetails) {
        this.contentFeedItemWelcomeOfferDetails = Utils.checkNotNull(contentFeedItemWelcomeOfferDetails, "contentFeedItemWelcomeOfferDetails == null");
      }

      public ContentFeedItemWelcomeOfferDetails contentFeedItemWelcomeOfferDetails() {
        return this.contentFeedItemWelcomeOfferDetails;
      }

      public ContentFeedItemWelcomeOfferDetails getContentFeedItemWelcomeOfferDetails() {
        return this.contentFeedItemWelcomeOfferDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemWelcomeOfferDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemWelcomeOfferDetails=" + contentFeedItemWelcomeOfferDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemWelcomeOfferDetails.equals(((Fragments) o).contentFeedItemWelcomeOfferDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemWelcomeOfferDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemWelcomeOfferMapper implements ResponseFieldMapper<AsContentFeedItemWelcomeOffer> {
      /**
       * Welcome offer details mapper, created once per wrapper mapper.
       */
      final ContentFeedItemWelcomeOfferDetails.ContentFeedItemWelcomeOfferDetailsMapper fragmentMapper = new ContentFeedItemWelcomeOfferDetails.ContentFeedItemWelcomeOfferDetailsMapper();

      @Override
      public AsContentFeedItemWelcomeOffer map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the welcome offer wrapper; the constructor rejects null parts.
        return new AsContentFeedItemWelcomeOffer(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemCallout, holding a ContentFeedItemCalloutDetails
   * fragment.
   */
  public static class AsContentFeedItemCallout implements ContentFeedItem {
    /**
     * Condition ContentFeedItemCallout, read under the __typename response name.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemCallout"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemCallout(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the callout fragment's fields in the same writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemCallout{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemCallout) {
        AsContentFeedItemCallout that = (AsContentFeedItemCallout) o;
        // Type name and callout fragment must both be equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemCalloutDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemCalloutDetails contentFeedItemCalloutDetails;

      public Fragments(ContentFeedItemCalloutDetails contentFeedItemCalloutDetails) {
        this.contentFeedItemCalloutDetails = Utils.checkNotNull(contentFeedItemCalloutDetails, "contentFeedItemCalloutDetails == null");
      }

      public ContentFeedItemCalloutDetails contentFeedItemCalloutDetails() {
        return this.contentFeedItemCalloutDetails;
      }

      public ContentFeedItemCalloutDetails getContentFeedItemCalloutDetails() {
        return this.contentFeedItemCalloutDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemCalloutDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemCalloutDetails=" + contentFeedItemCalloutDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemCalloutDetails.equals(((Fragments) o).contentFeedItemCalloutDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemCalloutDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemCalloutMapper implements ResponseFieldMapper<AsContentFeedItemCallout> {
      /**
       * Callout details mapper, reused for each callout item.
       */
      final ContentFeedItemCalloutDetails.ContentFeedItemCalloutDetailsMapper fragmentMapper = new ContentFeedItemCalloutDetails.ContentFeedItemCalloutDetailsMapper();

      @Override
      public AsContentFeedItemCallout map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the callout wrapper built from the two reads.
        return new AsContentFeedItemCallout(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemHeroOffer, holding a
   * ContentFeedItemHeroOfferDetails fragment.
   */
  public static class AsContentFeedItemHeroOffer implements ContentFeedItem {
    /**
     * Condition ContentFeedItemHeroOffer; the HeroProductOfferActivation type is a different
     * string and does not match here.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemHeroOffer"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemHeroOffer(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then the hero offer fragment into one object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemHeroOffer{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemHeroOffer) {
        AsContentFeedItemHeroOffer that = (AsContentFeedItemHeroOffer) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR hash over the two compared fields.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemHeroOfferDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemHeroOfferDetails contentFeedItemHeroOfferDetails;

      public Fragments(ContentFeedItemHeroOfferDetails contentFeedItemHeroOfferDetails) {
        this.contentFeedItemHeroOfferDetails = Utils.checkNotNull(contentFeedItemHeroOfferDetails, "contentFeedItemHeroOfferDetails == null");
      }

      public ContentFeedItemHeroOfferDetails contentFeedItemHeroOfferDetails() {
        return this.contentFeedItemHeroOfferDetails;
      }

      public ContentFeedItemHeroOfferDetails getContentFeedItemHeroOfferDetails() {
        return this.contentFeedItemHeroOfferDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemHeroOfferDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemHeroOfferDetails=" + contentFeedItemHeroOfferDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemHeroOfferDetails.equals(((Fragments) o).contentFeedItemHeroOfferDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemHeroOfferDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemHeroOfferMapper implements ResponseFieldMapper<AsContentFeedItemHeroOffer> {
      /**
       * The details class names its mapper ContentFeedItemHeroOfferMapper, without the Details
       * part; one instance is reused for every hero offer.
       */
      final ContentFeedItemHeroOfferDetails.ContentFeedItemHeroOfferMapper fragmentMapper = new ContentFeedItemHeroOfferDetails.ContentFeedItemHeroOfferMapper();

      @Override
      public AsContentFeedItemHeroOffer map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the hero offer wrapper; both parts are checked.
        return new AsContentFeedItemHeroOffer(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemInlineOffer, whose fragment class is
   * ContentFeedItemInlineOfferDetails.
   */
  public static class AsContentFeedItemInlineOffer implements ContentFeedItem {
    /**
     * Condition ContentFeedItemInlineOffer, matching the test that directly follows the hero offer
     * test in the dispatcher.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemInlineOffer"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemInlineOffer(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the inline offer fragment's fields.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemInlineOffer{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemInlineOffer) {
        AsContentFeedItemInlineOffer that = (AsContentFeedItemInlineOffer) o;
        // Equal when both type name and inline offer fragment are equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemInlineOfferDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemInlineOfferDetails contentFeedItemInlineOfferDetails;

      public Fragments(ContentFeedItemInlineOfferDetails contentFeedItemInlineOfferDetails) {
        this.contentFeedItemInlineOfferDetails = Utils.checkNotNull(contentFeedItemInlineOfferDetails, "contentFeedItemInlineOfferDetails == null");
      }

      public ContentFeedItemInlineOfferDetails contentFeedItemInlineOfferDetails() {
        return this.contentFeedItemInlineOfferDetails;
      }

      public ContentFeedItemInlineOfferDetails getContentFeedItemInlineOfferDetails() {
        return this.contentFeedItemInlineOfferDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemInlineOfferDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemInlineOfferDetails=" + contentFeedItemInlineOfferDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemInlineOfferDetails.equals(((Fragments) o).contentFeedItemInlineOfferDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemInlineOfferDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemInlineOfferMapper implements ResponseFieldMapper<AsContentFeedItemInlineOffer> {
      /**
       * Inline offer details mapper, created once per wrapper mapper.
       */
      final ContentFeedItemInlineOfferDetails.ContentFeedItemInlineOfferDetailsMapper fragmentMapper = new ContentFeedItemInlineOfferDetails.ContentFeedItemInlineOfferDetailsMapper();

      @Override
      public AsContentFeedItemInlineOffer map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the inline offer wrapper built from the two reads.
        return new AsContentFeedItemInlineOffer(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemProductOfferActivation, holding a
   * ContentFeedItemProductOfferActivation fragment.
   */
  public static class AsContentFeedItemProductOfferActivation implements ContentFeedItem {
    /**
     * Condition ContentFeedItemProductOfferActivation; the Hero variant's longer name is a
     * different string and is matched by its own test.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemProductOfferActivation"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemProductOfferActivation(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the product offer activation fragment into one object.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemProductOfferActivation{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemProductOfferActivation) {
        AsContentFeedItemProductOfferActivation that = (AsContentFeedItemProductOfferActivation) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash consistent with equals over type name and fragments.
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemProductOfferActivation fragment.
     */
    public static class Fragments {
      final ContentFeedItemProductOfferActivation contentFeedItemProductOfferActivation;

      public Fragments(ContentFeedItemProductOfferActivation contentFeedItemProductOfferActivation) {
        this.contentFeedItemProductOfferActivation = Utils.checkNotNull(contentFeedItemProductOfferActivation, "contentFeedItemProductOfferActivation == null");
      }

      public ContentFeedItemProductOfferActivation contentFeedItemProductOfferActivation() {
        return this.contentFeedItemProductOfferActivation;
      }

      public ContentFeedItemProductOfferActivation getContentFeedItemProductOfferActivation() {
        return this.contentFeedItemProductOfferActivation;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemProductOfferActivation.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemProductOfferActivation=" + contentFeedItemProductOfferActivation + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemProductOfferActivation.equals(((Fragments) o).contentFeedItemProductOfferActivation));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemProductOfferActivation.hashCode();
      }
    }

    public static final class AsContentFeedItemProductOfferActivationMapper implements ResponseFieldMapper<AsContentFeedItemProductOfferActivation> {
      /**
       * Product offer activation fragment mapper, reused across items.
       */
      final ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper fragmentMapper = new ContentFeedItemProductOfferActivation.ContentFeedItemProductOfferActivationMapper();

      @Override
      public AsContentFeedItemProductOfferActivation map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the product offer activation wrapper; the constructor rejects null parts.
        return new AsContentFeedItemProductOfferActivation(__typename, fragments);
      }
    }
  }

  /**
   * Item variant for __typename ContentFeedItemHeroProductOfferActivation, the last typed test in
   * the dispatcher; its fragment class is ContentFeedItemHeroProductOfferActivationDetails.
   */
  public static class AsContentFeedItemHeroProductOfferActivation implements ContentFeedItem {
    /**
     * Condition ContentFeedItemHeroProductOfferActivation, the same string that the dispatcher's
     * final test uses.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemHeroProductOfferActivation"))
    };

    final String __typename;
    final Fragments fragments;

    public AsContentFeedItemHeroProductOfferActivation(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Type name first, then the hero product offer fragment's fields in the same writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItemHeroProductOfferActivation{__typename=" + __typename + ", fragments=" + fragments + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsContentFeedItemHeroProductOfferActivation) {
        AsContentFeedItemHeroProductOfferActivation that = (AsContentFeedItemHeroProductOfferActivation) o;
        // Type name and fragment must both be equal.
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode();
    }

    /**
     * Holder for the ContentFeedItemHeroProductOfferActivationDetails fragment.
     */
    public static class Fragments {
      final ContentFeedItemHeroProductOfferActivationDetails contentFeedItemHeroProductOfferActivationDetails;

      public Fragments(ContentFeedItemHeroProductOfferActivationDetails contentFeedItemHeroProductOfferActivationDetails) {
        this.contentFeedItemHeroProductOfferActivationDetails = Utils.checkNotNull(contentFeedItemHeroProductOfferActivationDetails, "contentFeedItemHeroProductOfferActivationDetails == null");
      }

      public ContentFeedItemHeroProductOfferActivationDetails contentFeedItemHeroProductOfferActivationDetails() {
        return this.contentFeedItemHeroProductOfferActivationDetails;
      }

      public ContentFeedItemHeroProductOfferActivationDetails getContentFeedItemHeroProductOfferActivationDetails() {
        return this.contentFeedItemHeroProductOfferActivationDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            contentFeedItemHeroProductOfferActivationDetails.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{contentFeedItemHeroProductOfferActivationDetails=" + contentFeedItemHeroProductOfferActivationDetails + "}";
      }

      @Override
      public boolean equals(Object o) {
        return o == this || (o instanceof Fragments && this.contentFeedItemHeroProductOfferActivationDetails.equals(((Fragments) o).contentFeedItemHeroProductOfferActivationDetails));
      }

      @Override
      public int hashCode() {
        return 1000003 ^ contentFeedItemHeroProductOfferActivationDetails.hashCode();
      }
    }

    public static final class AsContentFeedItemHeroProductOfferActivationMapper implements ResponseFieldMapper<AsContentFeedItemHeroProductOfferActivation> {
      /**
       * Details mapper for hero product offer activations, created once per wrapper mapper.
       */
      final ContentFeedItemHeroProductOfferActivationDetails.ContentFeedItemHeroProductOfferActivationDetailsMapper fragmentMapper = new ContentFeedItemHeroProductOfferActivationDetails.ContentFeedItemHeroProductOfferActivationDetailsMapper();

      @Override
      public AsContentFeedItemHeroProductOfferActivation map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return new Fragments(fragmentMapper.map(reader));
          }
        });
        // Returns the hero product offer activation wrapper built from the two reads.
        return new AsContentFeedItemHeroProductOfferActivation(__typename, fragments);
      }
    }
  }

  /**
   * Catch-all item for any __typename that none of the thirty typed tests matched; it has no
   * Fragments holder and keeps only the type name, so the rest of such an item's fields is not
   * read.
   */
  public static class AsContentFeedItem implements ContentFeedItem {
    /**
     * A single descriptor for __typename; with no fragment spread, nothing beyond the type name is
     * read or written.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Only the type name is required; a null value throws a NullPointerException.
     */
    public AsContentFeedItem(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * Writes only __typename, so marshalling an item of an unlisted type gives an object with just
     * its type name.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      return "AsContentFeedItem{__typename=" + __typename + "}";
    }

    @Override
    public boolean equals(Object o) {
      // Equal to another catch-all item with the same type name; it never equals a typed wrapper,
      // because instanceof names this class.
      return o == this || (o instanceof AsContentFeedItem && this.__typename.equals(((AsContentFeedItem) o).__typename));
    }

    @Override
    public int hashCode() {
      // The one-field form of the hash fold: 1000003 XOR the type name's hash, consistent with
      // equals comparing only __typename.
      return 1000003 ^ __typename.hashCode();
    }

    /**
     * Reads the type name and nothing else; the dispatcher calls it only after every typed test
     * has failed.
     */
    public static final class AsContentFeedItemMapper implements ResponseFieldMapper<AsContentFeedItem> {
      @Override
      public AsContentFeedItem map(ResponseReader reader) {
        // A missing __typename makes the constructor throw rather than yield an item without a
        // type.
        return new AsContentFeedItem(reader.readString(FIELDS[0]));
      }
    }
  }
}
