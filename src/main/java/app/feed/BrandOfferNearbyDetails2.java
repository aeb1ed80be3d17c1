package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Typed model of a BrandOfferNearby: a typename, an id of the CustomType.ID scalar, and a nested
 * cash back object.
 */
public class BrandOfferNearbyDetails2 {
    static final v4.l_2[] $responseFields;
    final CashBack cashBack;
    final String id;
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("BrandOfferNearby"));
    /**
     * Transient caches: after deserialization they reset and are rebuilt on first use. They are
     * not part of equals.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    private transient volatile String $toString;
    final String typename;

    /**
     * The cash back object: its typename plus the cash back fragment read from the same object.
     */
    public static class CashBack {
        static final v4.l_2[] $responseFields;
        private final CashBackFragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        public static final class CashBackMapper implements v4.m_2<CashBack> {
            final CashBackFragments.CashBackFragmentsMapper fragmentsMapper;

            public CashBackMapper() {
                this.fragmentsMapper = new CashBackFragments.CashBackFragmentsMapper();
            }

            @Override
            public CashBack a(v4.o_2 reader) {
                // Index 0 gives the typename and index 1 drives the fragment read.
                return new CashBack(reader.b(CashBack.$responseFields[0]), reader.e(CashBack.$responseFields[1], new v4.o_2.a_2<CashBackFragments>() {
                    @Override
                    public CashBackFragments a(String conditionalType, v4.o_2 reader) {
                        return CashBackMapper.this.fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                }));
            }
        }

        public static class CashBackFragments {
            final CashBackRepresentableDetails2 cashBackRepresentableDetails;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public static final class CashBackFragmentsMapper {
                final CashBackRepresentableDetails2.Mapper cashBackRepresentableDetailsMapper = new CashBackRepresentableDetails2.Mapper();

                // The fragment is read from the same object as the enclosing cash back.
                public CashBackFragments mapFragments(v4.o_2 reader, String conditionalType) {
                    return new CashBackFragments(x4.h_2.b(this.cashBackRepresentableDetailsMapper.a(reader), "cashBackRepresentableDetails == null"));
                }
            }

            public CashBackFragments(CashBackRepresentableDetails2 cashBackRepresentableDetails) {
                this.cashBackRepresentableDetails = x4.h_2.b(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
            }

            public v4.n_2 marshaller() {
                return new v4.n_2() {
                    @Override
                    public void a(v4.p_2 writer) {
                        if (CashBackFragments.this.cashBackRepresentableDetails != null) {
                            CashBackFragments.this.cashBackRepresentableDetails.marshaller().a(writer);
                        }
                    }
                };
            }

            public CashBackRepresentableDetails2 getCashBackRepresentableDetails() {
                return this.cashBackRepresentableDetails;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{cashBackRepresentableDetails=");
                    stringBuilder.append(this.cashBackRepresentableDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    this.$hashCode = this.cashBackRepresentableDetails.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CashBackFragments) {
                    return this.cashBackRepresentableDetails.equals(((CashBackFragments) o).cashBackRepresentableDetails);
                }
                return false;
            }
        }

        static {
            v4.l_2[] responseFieldArr = new v4.l_2[2];
            responseFieldArr[0] = v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList());
            // Three type names share one fragment mapper: CashBackPercentage, CashBackMoney and
            // CashBackRange. mapFragments ignores conditionalType, so all three are read the same
            // way.
            responseFieldArr[1] = v4.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"CashBackPercentage", "CashBackMoney", "CashBackRange"}));
            $responseFields = responseFieldArr;
        }

        public CashBack(String typename, CashBackFragments fragments) {
            this.typename = x4.h_2.b(typename, "__typename == null");
            this.fragments = x4.h_2.b(fragments, "fragments == null");
        }

        public v4.n_2 marshaller() {
            return new v4.n_2() {
                @Override
                public void a(v4.p_2 writer) {
                    writer.d(CashBack.$responseFields[0], CashBack.this.typename);
                    // The typename goes first, then the fragment's fields into this same writer.
                    CashBack.this.fragments.marshaller().a(writer);
                }
            };
        }

        public CashBackFragments getFragments() {
            return this.fragments;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("CashBack{__typename=");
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
                // Same scheme as the parent: ((typename hash ^ 1000003) * 1000003) ^ fragments
                // hash, with int overflow wrapping.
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
            if (o instanceof CashBack) {
                CashBack that = (CashBack) o;
                if (this.typename.equals(that.typename)) {
                    return this.fragments.equals(that.fragments);
                }
                return false;
            }
            return false;
        }
    }

    public static final class BrandOfferNearbyDetailsMapper implements v4.m_2<BrandOfferNearbyDetails2> {
        final CashBack.CashBackMapper cashBackMapper;

        public BrandOfferNearbyDetailsMapper() {
            this.cashBackMapper = new CashBack.CashBackMapper();
        }

        @Override
        public BrandOfferNearbyDetails2 a(v4.o_2 reader) {
            // The id is read by casting $responseFields[1] to v4.l_2.c_2 and casting the result to
            // String. Index 1 must hold a v4.l_2.c_2, or the read throws ClassCastException.
            return new BrandOfferNearbyDetails2(reader.b(BrandOfferNearbyDetails2.$responseFields[0]), (String) reader.g((v4.l_2.c_2) BrandOfferNearbyDetails2.$responseFields[1]), reader.c(BrandOfferNearbyDetails2.$responseFields[2], new v4.o_2.d_2<CashBack>() {
                @Override
                public CashBack a(v4.o_2 reader) {
                    return BrandOfferNearbyDetailsMapper.this.cashBackMapper.a(reader);
                }
            }));
        }
    }

    static {
        // The mapper and the marshaller share this order: 0 typename, 1 id, 2 cashBack. The id is
        // the only entry that carries a custom scalar type.
        $responseFields = new v4.l_2[]{v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()), v4.l_2.e("id", "id", null, false, dosh.schema.model.authed.type.CustomType.ID, Collections.emptyList()), v4.l_2.k("cashBack", "cashBack", null, false, Collections.emptyList())};
    }

    public BrandOfferNearbyDetails2(String typename, String id, CashBack cashBack) {
        this.typename = x4.h_2.b(typename, "__typename == null");
        this.id = x4.h_2.b(id, "id == null");
        this.cashBack = x4.h_2.b(cashBack, "cashBack == null");
    }

    public v4.n_2 marshaller() {
        return new v4.n_2() {
            @Override
            public void a(v4.p_2 writer) {
                writer.d(BrandOfferNearbyDetails2.$responseFields[0], BrandOfferNearbyDetails2.this.typename);
                // Uses the same cast as the mapper, so both sides depend on index 1 staying the id
                // entry.
                writer.g((v4.l_2.c_2) BrandOfferNearbyDetails2.$responseFields[1], BrandOfferNearbyDetails2.this.id);
                writer.f(BrandOfferNearbyDetails2.$responseFields[2], BrandOfferNearbyDetails2.this.cashBack.marshaller());
            }
        };
    }

    public String getId() {
        return this.id;
    }

    public CashBack getCashBack() {
        return this.cashBack;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("BrandOfferNearbyDetails{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", id=");
            stringBuilder.append(this.id);
            stringBuilder.append(", cashBack=");
            stringBuilder.append(this.cashBack);
            stringBuilder.append("}");
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }

    @Override
    public int hashCode() {
        // $hashCode is stored before the volatile flag is set, so a thread that sees the flag as
        // true reads the finished value. A race only recomputes it.
        if (!this.$hashCodeMemoized) {
            // The id is folded in second: (((typename hash ^ 1000003) * 1000003) ^ id hash) *
            // 1000003 ^ cashBack hash, all in wrapping int arithmetic.
            this.$hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.cashBack.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BrandOfferNearbyDetails2)) {
            return false;
        }
        BrandOfferNearbyDetails2 that = (BrandOfferNearbyDetails2) o;
        // Returns false as soon as typename or id differ, without comparing cashBack.
        if (!this.typename.equals(that.typename) || !this.id.equals(that.id)) {
            return false;
        }
        return this.cashBack.equals(that.cashBack);
    }
}
