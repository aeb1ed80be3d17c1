/*
 * Maps a GraphQL response object for an educational alert card into an immutable value and writes
 * it back out through Apollo's reader and writer API. The outer mapper reads four fields in
 * RESPONSE_FIELDS order and hands the image and body objects to nested mappers. Each nested mapper
 * reads a typename, then a conditional fragment that wraps a details object. Marshalling runs the
 * same path in reverse: each level writes its typename and then passes the writer to the next
 * level's marshaller. Every level caches its toString and hashCode in volatile fields on first
 * use, over fields that are all final.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Only typename is required; image, subtitle and body may each be null, and equals, hashCode,
 * toString and the marshaller all handle those nulls.
 */
public class EducationalAlertCardDetails {

    /**
     * Field descriptors in read and write order: index 0 is the non-null __typename, 1 the
     * optional image object, 2 the optional subtitle string and 3 the optional body object. The
     * mapper and marshaller address these by index, so reordering this array changes which value
     * goes to which field.
     */
    static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("image", "image", null, true, Collections.emptyList()), ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList()), ResponseField.forObject("body", "body", null, true, Collections.emptyList())};
    /**
     * Lists the single GraphQL type name this fragment applies to; nothing in this class reads it.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[]{"EducationalAlertCard"}));
   /**
    * Holds the rendered string after the first toString call; transient, so it is not serialized
    * with the data.
    */
   private transient volatile String toString;
    private transient volatile int cachedHashCode;
    /**
     * Written after cachedHashCode; because both are volatile, a thread that reads true here also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeMemoized;
    final Body body;
    final Image2 image;
    final String subtitle;
    final String typename;

    /**
     * One mapper instance holds its nested image and body mappers, so repeated map calls reuse
     * them.
     */
    public static final class EducationalAlertCardDetailsMapper implements ResponseFieldMapper<EducationalAlertCardDetails> {
        final Image2.ImageMapper imageDetailsFieldMapper = new Image2.ImageMapper();
        final Body.BodyMapper bodyDetailsFieldMapper = new Body.BodyMapper();

        @Override
        public EducationalAlertCardDetails map(ResponseReader responseReader) {
            // Reads descriptors 0 to 3 and passes the values to the constructor in that order; a
            // null image or body from the reader is stored as null, which the constructor allows.
            return new EducationalAlertCardDetails(responseReader.readString(EducationalAlertCardDetails.RESPONSE_FIELDS[0]), responseReader.readObject(EducationalAlertCardDetails.RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Image2>() {
                @Override
                public Image2 read(ResponseReader responseReader) {
                    return EducationalAlertCardDetailsMapper.this.imageDetailsFieldMapper.map(responseReader);
                }
            }), responseReader.readString(EducationalAlertCardDetails.RESPONSE_FIELDS[2]), responseReader.readObject(EducationalAlertCardDetails.RESPONSE_FIELDS[3], new ResponseReader.ObjectReader<Body>() {
                @Override
                public Body read(ResponseReader responseReader) {
                    return EducationalAlertCardDetailsMapper.this.bodyDetailsFieldMapper.map(responseReader);
                }
            }));
        }
    }

    public static class Body {
        /**
         * Index 1 is a fragment descriptor, not a separate response key: it tells readConditional
         * to apply the fragment for type FormattedString, and it reuses the __typename name.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"FormattedString"}))};
      private transient volatile String toStringCache;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeMemoized;
        /**
         * Never null, because the constructor rejects a null fragments object.
         */
        private final BodyFragments fragments;
        final String typename;

        public static final class BodyMapper implements ResponseFieldMapper<Body> {
            final BodyFragments.BodyFragmentsMapper bodyFragmentsFieldMapper = new BodyFragments.BodyFragmentsMapper();

            @Override
            public Body map(ResponseReader responseReader) {
                // Reads the typename first, then readConditional passes the conditional type name
                // to the fragments mapper; a null result from either makes the constructor throw.
                return new Body(responseReader.readString(Body.RESPONSE_FIELDS[0]), responseReader.readConditional(Body.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<BodyFragments>() {
                    @Override
                    public BodyFragments read(String conditionalType, ResponseReader responseReader) {
                        return BodyMapper.this.bodyFragmentsFieldMapper.map(responseReader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Wraps the one fragment a body carries; equality and hash depend only on
         * formattedTextDetails.
         */
        public static class BodyFragments {

            final FormattedTextDetails formattedTextDetails;
           private transient volatile String toString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeMemoized;

            public static final class BodyFragmentsMapper {
                final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsFieldMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

                /**
                 * Maps the details with the same reader and fails with the message
                 * "formattedTextDetails == null" if the nested mapper returns null.
                 */
                public BodyFragments map(ResponseReader responseReader, String conditionalType) {
                    return new BodyFragments(Utils.checkNotNull(this.formattedTextDetailsFieldMapper.map(responseReader), "formattedTextDetails == null"));
                }
            }

            /**
             * Rejects null so that equals and hashCode can dereference formattedTextDetails
             * without further checks.
             */
            public BodyFragments(FormattedTextDetails formattedTextDetails) {
                this.formattedTextDetails = Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
            }

            public FormattedTextDetails formattedTextDetails() {
                return this.formattedTextDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        // The constructor makes this field non-null, so the details marshaller
                        // writes into the same writer as Body's __typename, next to it rather than
                        // as a nested object.
                        if (BodyFragments.this.formattedTextDetails != null) {
                            BodyFragments.this.formattedTextDetails.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                // Built on the first call, then returned unchanged on later calls.
                if (this.toString == null) {
                    this.toString = "Fragments{formattedTextDetails=" + this.formattedTextDetails + "}";
                }
                return this.toString;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof BodyFragments)) {
                    return false;
                }
                return this.formattedTextDetails.equals(((BodyFragments) obj).formattedTextDetails);
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeMemoized) {
                    // Example: with a details hash of 3, 1000003 ^ 3 gives 1000000, since 1000003
                    // ends in binary 11.
                    this.cachedHashCode = 1000003 ^ this.formattedTextDetails.hashCode();
                    this.hashCodeMemoized = true;
                }
                return this.cachedHashCode;
            }
        }

        /**
         * Both arguments are required; Utils.checkNotNull throws with the given message when
         * either is null.
         */
        public Body(String typename, BodyFragments bodyFragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(bodyFragments, "fragments == null");
        }

        public BodyFragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the fragment write its fields into the same writer,
         * in the same order BodyMapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Body.RESPONSE_FIELDS[0], Body.this.typename);
                    Body.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Body{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            boolean isEqual = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Body)) {
                return false;
            }
            Body body = (Body) obj;
            // Both typename and fragments are non-null by construction, so equals can be called on
            // them directly.
            if (!this.typename.equals(body.typename) || !this.fragments.equals(body.fragments)) {
                isEqual = false;
            }
            return isEqual;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Same pattern as the outer hash: with typename hash h and fragments hash f, the
                // result is ((h ^ 1000003) * 1000003) ^ f, and the multiply wraps on int overflow.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Has the same structure as Body, but its fragment wraps an ImageDetails; the outer class
     * stores it in the image field.
     */
    public static class Image2 {
        /**
         * Fragment descriptor for type Image, read through readConditional just as Body reads
         * FormattedString.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Image"}))};
       private transient volatile String toStringCache;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeMemoized;
        private final ImageFragments fragments;
        final String typename;

        public static final class ImageMapper implements ResponseFieldMapper<Image2> {
            final ImageFragments.ImageFragmentsMapper imageFragmentsFieldMapper = new ImageFragments.ImageFragmentsMapper();

            @Override
            public Image2 map(ResponseReader responseReader) {
                // Reads the typename, then the conditional image fragment; either one coming back
                // null makes the Image2 constructor throw.
                return new Image2(responseReader.readString(Image2.RESPONSE_FIELDS[0]), responseReader.readConditional(Image2.RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ImageFragments>() {
                    @Override
                    public ImageFragments read(String conditionalType, ResponseReader responseReader) {
                        return ImageMapper.this.imageFragmentsFieldMapper.map(responseReader, conditionalType);
                    }
                }));
            }
        }

        public static class ImageFragments {
            private transient volatile String toString;
            final ImageDetails imageDetails;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeMemoized;

            public static final class ImageFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

                /**
                 * Fails with "imageDetails == null" when the nested ImageDetails mapper returns
                 * null, before the constructor runs its own check.
                 */
                public ImageFragments map(ResponseReader responseReader, String conditionalType) {
                    return new ImageFragments(Utils.checkNotNull(this.imageDetailsFieldMapper.map(responseReader), "imageDetails == null"));
                }
            }

            public ImageFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            public ImageDetails imageDetails() {
                return this.imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        if (ImageFragments.this.imageDetails != null) {
                            ImageFragments.this.imageDetails.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.toString == null) {
                    this.toString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.toString;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof ImageFragments)) {
                    return false;
                }
                // imageDetails is never null here, so equality is delegated straight to
                // ImageDetails.equals.
                return this.imageDetails.equals(((ImageFragments) obj).imageDetails);
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeMemoized) {
                    // Same single-field hash as the body fragment, applied to imageDetails.
                    this.cachedHashCode = 1000003 ^ this.imageDetails.hashCode();
                    this.hashCodeMemoized = true;
                }
                return this.cachedHashCode;
            }
        }

        public Image2(String typename, ImageFragments imageFragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(imageFragments, "fragments == null");
        }

        public ImageFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Image2.RESPONSE_FIELDS[0], Image2.this.typename);
                    Image2.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Uses the label Image, not Image2, in the output.
                this.toStringCache = "Image{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            boolean isEqual = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Image2)) {
                return false;
            }
            Image2 image2 = (Image2) obj;
            if (!this.typename.equals(image2.typename) || !this.fragments.equals(image2.fragments)) {
                isEqual = false;
            }
            return isEqual;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Only typename is checked; image, subtitle and body are stored as given, including null.
     */
    public EducationalAlertCardDetails(String typename, Image2 image, String subtitle, Body body) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.image = image;
        this.subtitle = subtitle;
        this.body = body;
    }

    public Image2 image() {
        return this.image;
    }

    public String subtitle() {
        return this.subtitle;
    }

    public Body body() {
        return this.body;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                responseWriter.writeString(EducationalAlertCardDetails.RESPONSE_FIELDS[0], EducationalAlertCardDetails.this.typename);
                ResponseFieldMarshaller marshaller = null;
                // Passes a null marshaller for a null image rather than skipping the call, so each
                // of the four descriptors is written in order.
                responseWriter.writeObject(EducationalAlertCardDetails.RESPONSE_FIELDS[1], EducationalAlertCardDetails.this.image != null ? EducationalAlertCardDetails.this.image.marshaller() : null);
                responseWriter.writeString(EducationalAlertCardDetails.RESPONSE_FIELDS[2], EducationalAlertCardDetails.this.subtitle);
                ResponseField bodyField = EducationalAlertCardDetails.RESPONSE_FIELDS[3];
                if (EducationalAlertCardDetails.this.body != null) {
                    marshaller = EducationalAlertCardDetails.this.body.marshaller();
                }
                // As with the image, body always goes through writeObject, with a null marshaller
                // when body is null.
                responseWriter.writeObject(bodyField, marshaller);
            }
        };
    }

    @Override
    public String toString() {
        // Built lazily with a StringBuilder; null fields appear as the text "null", because
        // StringBuilder.append prints null that way.
        if (this.toString == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("EducationalAlertCardDetails{__typename=");
            sb.append(this.typename);
            sb.append(", image=");
            sb.append(this.image);
            sb.append(", subtitle=");
            sb.append(this.subtitle);
            sb.append(", body=");
            sb.append(this.body);
            sb.append("}");
            this.toString = sb.toString();
        }
        return this.toString;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EducationalAlertCardDetails)) {
            return false;
        }
        EducationalAlertCardDetails educationalAlertCardDetails = (EducationalAlertCardDetails) obj;
        if (!this.typename.equals(educationalAlertCardDetails.typename)) {
            return false;
        }
        if (this.image == null ? educationalAlertCardDetails.image != null : !this.image.equals(educationalAlertCardDetails.image)) {
            return false;
        }
        if (this.subtitle == null ? educationalAlertCardDetails.subtitle != null : !this.subtitle.equals(educationalAlertCardDetails.subtitle)) {
            return false;
        }
        // A null body matches only a null body; a non-null body delegates to Body.equals, whose
        // instanceof check returns false for a null argument.
        if (this.body != null) {
            if (this.body.equals(educationalAlertCardDetails.body)) {
                return isEqual;
            }
        } else if (educationalAlertCardDetails.body == null) {
            return isEqual;
        }
        isEqual = false;
        return isEqual;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // Folds the fields in the order typename, image, subtitle, body: each step multiplies
            // by 1000003 and XORs in the next field's hash, and a null field contributes 0.
            // Example: an instance with only typename set, of hash h, gives ((h ^ 1000003) *
            // 1000003) * 1000003 * 1000003, with int overflow wrapping.
            int hashCode = ((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.image == null ? 0 : this.image.hashCode())) * 1000003) ^ (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 1000003) ^ (this.body == null ? 0 : this.body.hashCode());
            this.cachedHashCode = hashCode;
            this.hashCodeMemoized = true;
        }
        return this.cachedHashCode;
    }
}
