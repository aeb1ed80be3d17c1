/*
 * Models a GraphQL object that holds a type name, one pagination object and a list of sections,
 * and converts it between an Apollo response reader and writer. ContentFeedSectionsDetailsMapper
 * reads the three fields by index from $responseFields. It passes pagination to
 * Pagination2.PaginationMapper and each list element to Section2.SectionMapper. Each of those
 * reads __typename and then maps a fragment from the same nested object. The marshallers walk the
 * same tree outward with the same descriptors, writing fragment fields into their parent's object
 * rather than into new ones. Constructors reject null arguments, and hashCode and toString are
 * computed once and cached in volatile transient fields.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ContentFeedSectionsDetails {
    /**
     * Index 0 is __typename, 1 is pagination and 2 is sections, as set in the static block below.
     * The mapper and the marshaller both depend on this order.
     */
    static final ResponseField[] $responseFields;
    /**
     * The only GraphQL type name accepted for this model, held in a list that cannot be modified.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedSections"));
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    private transient volatile String $toString;
    final Pagination2 pagination;
    /**
     * Stored exactly as the constructor received it. The constructor checks only the list
     * reference, so an empty list is accepted and its elements are not inspected.
     */
    final List<Section2> sections;
    final String typename;

    public static class Section2 {
        /**
         * Two descriptors share the __typename key: one plain string read, and one conditional
         * read that feeds SectionFragments.
         */
        static final ResponseField[] $responseFields;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        /**
         * Never null after construction. It wraps the section details read from the same JSON
         * object as this section.
         */
        private final SectionFragments fragments;
        final String typename;

        public static final class SectionMapper implements ResponseFieldMapper<Section2> {
            final SectionFragments.SectionFragmentsMapper fragmentsMapper;

            public SectionMapper() {
                this.fragmentsMapper = new SectionFragments.SectionFragmentsMapper();
            }

            /**
             * Reads __typename, then uses readConditional over the fragment descriptor, which
             * calls back into fragmentsMapper with a reader. A null result from that path makes
             * the Section2 constructor throw NullPointerException.
             */
            @Override
            public Section2 map(ResponseReader reader) {
                return new Section2(reader.readString(Section2.$responseFields[0]), reader.readConditional(Section2.$responseFields[1], new ResponseReader.ConditionalTypeReader<SectionFragments>() {
                    @Override
                    public SectionFragments read(String conditionalType, ResponseReader reader) {
                        // Both type names listed in the descriptor reach this call, and
                        // mapFragments maps each of them to the same ContentSection model.
                        return SectionMapper.this.fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                }));
            }
        }

        public static class SectionFragments {
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;
            final ContentSection contentFeedSectionDetails;

            public static final class SectionFragmentsMapper {
                /**
                 * Created along with the fragments mapper and reused for every section it maps.
                 */
                final ContentSection.ContentSectionMapper contentFeedSectionDetailsMapper = new ContentSection.ContentSectionMapper();

                // The fragment is read from the same object as the enclosing section.
                public SectionFragments mapFragments(ResponseReader reader, String conditionalType) {
                    // A null ContentSection from the nested mapper becomes a NullPointerException
                    // with this message, rather than a fragment without details.
                    return new SectionFragments(Utils.checkNotNull(this.contentFeedSectionDetailsMapper.map(reader), "contentFeedSectionDetails == null"));
                }
            }

            public SectionFragments(ContentSection contentFeedSectionDetails) {
                this.contentFeedSectionDetails = Utils.checkNotNull(contentFeedSectionDetails, "contentFeedSectionDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (SectionFragments.this.contentFeedSectionDetails != null) {
                            // Writes the section details directly into the enclosing section's
                            // writer, so their fields sit next to __typename instead of in a child
                            // object.
                            SectionFragments.this.contentFeedSectionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public ContentSection getContentFeedSectionDetails() {
                return this.contentFeedSectionDetails;
            }

            @Override
            public String toString() {
                // Built on the first call and reused afterwards. The text embeds the nested
                // details' own toString.
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{contentFeedSectionDetails=");
                    stringBuilder.append(this.contentFeedSectionDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // A single-field hash: the details hash XORed with 1000003. For example, a
                    // details hash of 1 gives 1000002.
                    this.$hashCode = this.contentFeedSectionDetails.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof SectionFragments) {
                    return this.contentFeedSectionDetails.equals(((SectionFragments) o).contentFeedSectionDetails);
                }
                return false;
            }
        }

        static {
            ResponseField[] responseFieldArr = new ResponseField[2];
            responseFieldArr[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // The two listed type names are the type conditions for the section fragment read.
            responseFieldArr[1] = ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ContentFeedSectionStandard", "ContentFeedSectionTimed"}));
            $responseFields = responseFieldArr;
        }

        public Section2(String typename, SectionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the type name first and then the fragment's fields into the same
                    // writer, mirroring how SectionMapper reads them.
                    writer.writeString(Section2.$responseFields[0], Section2.this.typename);
                    Section2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public SectionFragments getFragments() {
            return this.fragments;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Section{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Mixes the type name and the fragments hash. Multiplying by 1000003 can overflow
                // and wraps as int arithmetic, which is harmless for a hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Section2) {
                Section2 that = (Section2) o;
                // A type name mismatch ends the comparison before the fragments are compared.
                if (this.typename.equals(that.typename)) {
                    return this.fragments.equals(that.fragments);
                }
                return false;
            }
            return false;
        }
    }

    public static class Pagination2 {
        /**
         * Uses the same two-descriptor layout as Section2: __typename as a string, then the
         * fragment read on the same key.
         */
        static final ResponseField[] $responseFields;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        /**
         * Never null after construction. It wraps the cursor pagination details read from the
         * pagination object itself.
         */
        private final PaginationFragments fragments;
        final String typename;

        public static final class PaginationMapper implements ResponseFieldMapper<Pagination2> {
            final PaginationFragments.PaginationFragmentsMapper fragmentsMapper;

            public PaginationMapper() {
                this.fragmentsMapper = new PaginationFragments.PaginationFragmentsMapper();
            }

            /**
             * Reads __typename and then the cursor pagination fragment from the same pagination
             * object. A null fragment makes the constructor throw.
             */
            @Override
            public Pagination2 map(ResponseReader reader) {
                return new Pagination2(reader.readString(Pagination2.$responseFields[0]), reader.readConditional(Pagination2.$responseFields[1], new ResponseReader.ConditionalTypeReader<PaginationFragments>() {
                    @Override
                    public PaginationFragments read(String conditionalType, ResponseReader reader) {
                        return PaginationMapper.this.fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                }));
            }
        }

        public static class PaginationFragments {
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;
            final CursorPaginationDetails cursorPaginationDetails;

            public static final class PaginationFragmentsMapper {
                final CursorPaginationDetails.CursorPaginationDetailsMapper cursorPaginationDetailsMapper = new CursorPaginationDetails.CursorPaginationDetailsMapper();

                // The fragment is read from the same object as the enclosing pagination.
                public PaginationFragments mapFragments(ResponseReader reader, String conditionalType) {
                    // Rejects a null CursorPaginationDetails from the nested mapper with a
                    // NullPointerException carrying this message.
                    return new PaginationFragments(Utils.checkNotNull(this.cursorPaginationDetailsMapper.map(reader), "cursorPaginationDetails == null"));
                }
            }

            public PaginationFragments(CursorPaginationDetails cursorPaginationDetails) {
                this.cursorPaginationDetails = Utils.checkNotNull(cursorPaginationDetails, "cursorPaginationDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (PaginationFragments.this.cursorPaginationDetails != null) {
                            // The cursor pagination fields go into the pagination object's own
                            // writer, alongside its __typename.
                            PaginationFragments.this.cursorPaginationDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public CursorPaginationDetails getCursorPaginationDetails() {
                return this.cursorPaginationDetails;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{cursorPaginationDetails=");
                    stringBuilder.append(this.cursorPaginationDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // The details hash XORed with 1000003. For example, a details hash of 0 yields
                    // 1000003.
                    this.$hashCode = this.cursorPaginationDetails.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof PaginationFragments) {
                    return this.cursorPaginationDetails.equals(((PaginationFragments) o).cursorPaginationDetails);
                }
                return false;
            }
        }

        static {
            ResponseField[] responseFieldArr = new ResponseField[2];
            responseFieldArr[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // CursorPageInfo is the only type condition listed for the pagination fragment.
            responseFieldArr[1] = ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"CursorPageInfo"}));
            $responseFields = responseFieldArr;
        }

        public Pagination2(String typename, PaginationFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Pagination2.$responseFields[0], Pagination2.this.typename);
                    // Writes __typename before the fragment's fields, in the same order that
                    // PaginationMapper reads them.
                    Pagination2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public PaginationFragments getFragments() {
            return this.fragments;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Pagination{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines the type name and fragments hashes with the same multiply-and-XOR step
                // used across these models, so the value depends on field order.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Pagination2) {
                Pagination2 that = (Pagination2) o;
                // Fragments are compared only when the type names match.
                if (this.typename.equals(that.typename)) {
                    return this.fragments.equals(that.fragments);
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Holds one pagination mapper and one section mapper. Both are reused for every read made
     * through this instance, including every element of the sections list.
     */
    public static final class ContentFeedSectionsDetailsMapper implements ResponseFieldMapper<ContentFeedSectionsDetails> {
        final Pagination2.PaginationMapper paginationMapper;
        final Section2.SectionMapper sectionMapper;

        public ContentFeedSectionsDetailsMapper() {
            this.paginationMapper = new Pagination2.PaginationMapper();
            this.sectionMapper = new Section2.SectionMapper();
        }

        /**
         * Reads the type name, then pagination as a nested object, then sections as a list. The
         * three results go straight into the constructor, whose null checks reject a missing
         * value.
         */
        @Override
        public ContentFeedSectionsDetails map(ResponseReader reader) {
            return new ContentFeedSectionsDetails(reader.readString(ContentFeedSectionsDetails.$responseFields[0]), reader.readObject(ContentFeedSectionsDetails.$responseFields[1], new ResponseReader.ObjectReader<Pagination2>() {
                @Override
                public Pagination2 read(ResponseReader reader) {
                    return ContentFeedSectionsDetailsMapper.this.paginationMapper.map(reader);
                }
            }), reader.readList(ContentFeedSectionsDetails.$responseFields[2], new ResponseReader.ListReader<Section2>() {
                @Override
                public Section2 read(ResponseReader.ListItemReader listItemReader) {
                    // Each list element is read as an object. The element's reader goes to
                    // sectionMapper, so every element becomes a full Section2 with its own
                    // __typename and fragment.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Section2>() {
                        @Override
                        public Section2 read(ResponseReader reader) {
                            return ContentFeedSectionsDetailsMapper.this.sectionMapper.map(reader);
                        }
                    });
                }
            }));
        }
    }

    static {
        // All three fields are non-optional with no arguments or conditions. Pagination is
        // declared as an object field and sections as a list field.
        ResponseField[] responseFieldArr = new ResponseField[3];
        responseFieldArr[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        responseFieldArr[1] = ResponseField.forObject("pagination", "pagination", null, false, Collections.emptyList());
        responseFieldArr[2] = ResponseField.forList("sections", "sections", null, false, Collections.emptyList());
        $responseFields = responseFieldArr;
    }

    /**
     * Every argument is checked for null. The list's contents are not checked, so an empty
     * sections list passes.
     */
    public ContentFeedSectionsDetails(String typename, Pagination2 pagination, List<Section2> sections) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.pagination = Utils.checkNotNull(pagination, "pagination == null");
        this.sections = Utils.checkNotNull(sections, "sections == null");
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ContentFeedSectionsDetails.$responseFields[0], ContentFeedSectionsDetails.this.typename);
                writer.writeObject(ContentFeedSectionsDetails.$responseFields[1], ContentFeedSectionsDetails.this.pagination.marshaller());
                // Writes the stored list in its iteration order, each element as a nested object
                // produced by that section's marshaller.
                writer.writeList(ContentFeedSectionsDetails.$responseFields[2], ContentFeedSectionsDetails.this.sections, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            // The ListWriter callback receives a raw List, hence the cast. Each
                            // section's marshaller writes its __typename followed by its fragment
                            // fields.
                            listItemWriter.writeObject(((Section2) it.next()).marshaller());
                        }
                    }
                });
            }
        };
    }

    public Pagination2 getPagination() {
        return this.pagination;
    }

    public List<Section2> getSections() {
        // Returns the list reference the constructor received; this getter makes no copy.
        return this.sections;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentFeedSectionsDetails{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", pagination=");
            stringBuilder.append(this.pagination);
            stringBuilder.append(", sections=");
            // Appends the list's own toString, which formats each section with that section's
            // toString.
            stringBuilder.append(this.sections);
            stringBuilder.append("}");
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Chains the type name, pagination and sections hashes. Sections contribute
            // List.hashCode, which is 1 for an empty list, so in that case the last step only
            // flips the low bit of the product.
            this.$hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.pagination.hashCode()) * 1000003) ^ this.sections.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentFeedSectionsDetails) {
            ContentFeedSectionsDetails that = (ContentFeedSectionsDetails) o;
            // Sections are compared last with List.equals, which requires the same size and equal
            // elements in the same order.
            if (this.typename.equals(that.typename) && this.pagination.equals(that.pagination)) {
                return this.sections.equals(that.sections);
            }
            return false;
        }
        return false;
    }
}
