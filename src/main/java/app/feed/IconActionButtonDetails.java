package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds an IconActionButton response: __typename, title, icon and action. icon is the only field
 * the constructor stores without passing it through x4.h_2.b. It is also the only one that equals,
 * hashCode and marshaller test for null.
 */
public class IconActionButtonDetails {
    /**
     * These caches are derived from the final fields, so they are transient. They are volatile so
     * that a thread reading hashCodeComputed as true also reads the cachedHashCode written before
     * it.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;
    static final v4.l_2[] RESPONSE_FIELDS;
    final Action action;
    final Icon2 icon;
    public static final List<String> POSSIBLE_TYPES;
    final String title;
    final String typename;

    /**
     * Holds the action object, which is its __typename plus the URLAction fragment. The
     * constructor passes both through x4.h_2.b.
     */
    public static class Action {
        static final v4.l_2[] RESPONSE_FIELDS;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private final ActionFragments fragments;
        final String typename;

        /**
         * Reads __typename first, then hands the same reader to the fragment mapper for the
         * URLAction spread. Both reads index Action.RESPONSE_FIELDS, so the order of that array
         * must stay fixed.
         */
        public static final class ActionMapper implements v4.m_2<Action> {
            final ActionFragments.ActionFragmentsMapper fragmentsMapper = new ActionFragments.ActionFragmentsMapper();

            @Override
            public Action a(v4.o_2 responseReader) {
                v4.l_2[] fields = Action.RESPONSE_FIELDS;
                String typename = responseReader.b(fields[0]);
                return new Action(typename, responseReader.e(fields[1], new v4.o_2.a_2<ActionFragments>() {
                    public ActionFragments a(String conditionalType, v4.o_2 reader) {
                        return ActionMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        static {
            // The second field is the conditional fragment spread on URLAction.
            RESPONSE_FIELDS = new v4.l_2[]{v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
                    v4.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))};
        }

        public Action(String __typename, ActionFragments fragments) {
            this.typename = x4.h_2.b(__typename, "__typename == null");
            this.fragments = x4.h_2.b(fragments, "fragments == null");
        }

        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Action) {
                Action action = (Action) obj;
                if (!this.typename.equals(action.typename) || !this.fragments.equals(action.fragments)) {
                    result = false;
                }
                return result;
            }
            return false;
        }

        public ActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * Computed on the first call and then cached. cachedHashCode is written before the flag is
         * set, so a reader that sees the flag also sees the value. Two threads may both compute
         * it, but that only repeats the same result because the inputs are final.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public v4.n_2 marshaller() {
            return new v4.n_2() {
                @Override
                public void a(v4.p_2 writer) {
                    writer.d(Action.RESPONSE_FIELDS[0], Action.this.typename);
                    // The fragment writes into the same writer, so its fields sit beside
                    // __typename instead of under a field of their own.
                    Action.this.fragments.marshaller().a(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Action{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public static class ActionFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final UrlActionDetails urlActionDetails;

            public static final class ActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public ActionFragments map(v4.o_2 reader, String typename) {
                    UrlActionDetails urlActionDetails = this.urlActionDetailsMapper.a(reader);
                    return new ActionFragments(x4.h_2.b(urlActionDetails, "urlActionDetails == null"));
                }
            }

            public ActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = x4.h_2.b(urlActionDetails, "urlActionDetails == null");
            }

            public v4.n_2 marshaller() {
                return new v4.n_2() {
                    @Override
                    public void a(v4.p_2 writer) {
                        if (ActionFragments.this.urlActionDetails != null) {
                            ActionFragments.this.urlActionDetails.marshaller().a(writer);
                        }
                    }
                };
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof ActionFragments) {
                    return this.urlActionDetails.equals(((ActionFragments) obj).urlActionDetails);
                }
                return false;
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // Example: if urlActionDetails.hashCode() is 0, this yields 1000003, so a zero
                    // inner hash never gives a zero result.
                    this.cachedHashCode = this.urlActionDetails.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }
                return this.cachedToString;
            }
        }
    }

    public static final class IconActionButtonDetailsMapper implements v4.m_2<IconActionButtonDetails> {
        final Action.ActionMapper actionMapper = new Action.ActionMapper();
        final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

        @Override
        public IconActionButtonDetails a(v4.o_2 responseReader) {
            v4.l_2[] fields = IconActionButtonDetails.RESPONSE_FIELDS;
            // Arguments are passed in the order __typename, title, icon, action. This matches
            // RESPONSE_FIELDS indexes 0 to 3 and the constructor's parameter order. Icon and
            // action are read as nested objects through their own mappers.
            return new IconActionButtonDetails(responseReader.b(fields[0]), responseReader.b(fields[1]), responseReader.c(fields[2], new v4.o_2.d_2<Icon2>() {
                public Icon2 a(v4.o_2 reader) {
                    return IconActionButtonDetailsMapper.this.iconMapper.a(reader);
                }
            }), responseReader.c(fields[3], new v4.o_2.d_2<Action>() {
                public Action a(v4.o_2 reader) {
                    return IconActionButtonDetailsMapper.this.actionMapper.a(reader);
                }
            }));
        }
    }

    /**
     * Mirrors Action: it holds __typename plus a single conditional fragment, here spread on Image
     * and mapped to ImageDetails.
     */
    public static class Icon2 {
        static final v4.l_2[] RESPONSE_FIELDS;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private final IconFragments fragments;
        final String typename;

        public static final class IconMapper implements v4.m_2<Icon2> {
            final IconFragments.IconFragmentsMapper fragmentsMapper = new IconFragments.IconFragmentsMapper();

            @Override
            public Icon2 a(v4.o_2 responseReader) {
                v4.l_2[] fields = Icon2.RESPONSE_FIELDS;
                String typename = responseReader.b(fields[0]);
                return new Icon2(typename, responseReader.e(fields[1], new v4.o_2.a_2<IconFragments>() {
                    public IconFragments a(String conditionalType, v4.o_2 reader) {
                        return IconMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        static {
            // The second field is the conditional fragment spread on Image.
            RESPONSE_FIELDS = new v4.l_2[]{v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
                    v4.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"Image"}))};
        }

        public Icon2(String typename, IconFragments iconFragments) {
            this.typename = x4.h_2.b(typename, "__typename == null");
            this.fragments = x4.h_2.b(iconFragments, "fragments == null");
        }

        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Icon2) {
                Icon2 icon2 = (Icon2) obj;
                if (!this.typename.equals(icon2.typename) || !this.fragments.equals(icon2.fragments)) {
                    result = false;
                }
                return result;
            }
            return false;
        }

        public IconFragments getFragments() {
            return this.fragments;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public v4.n_2 marshaller() {
            return new v4.n_2() {
                @Override
                public void a(v4.p_2 writer) {
                    writer.d(Icon2.RESPONSE_FIELDS[0], Icon2.this.typename);
                    Icon2.this.fragments.marshaller().a(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Icon{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public static class IconFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final ImageDetails imageDetails;

            public static final class IconFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                public IconFragments map(v4.o_2 reader, String typename) {
                    ImageDetails imageDetails = this.imageDetailsMapper.a(reader);
                    return new IconFragments(x4.h_2.b(imageDetails, "imageDetails == null"));
                }
            }

            public IconFragments(ImageDetails imageDetails) {
                this.imageDetails = x4.h_2.b(imageDetails, "imageDetails == null");
            }

            public v4.n_2 marshaller() {
                return new v4.n_2() {
                    @Override
                    public void a(v4.p_2 writer) {
                        if (IconFragments.this.imageDetails != null) {
                            IconFragments.this.imageDetails.marshaller().a(writer);
                        }
                    }
                };
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof IconFragments) {
                    return this.imageDetails.equals(((IconFragments) obj).imageDetails);
                }
                return false;
            }

            public ImageDetails getImageDetails() {
                return this.imageDetails;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    this.cachedHashCode = this.imageDetails.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.cachedToString;
            }
        }
    }

    static {
        // The mapper reads this array by index and the marshaller writes by index, so the entries
        // must stay in this order: __typename, title, icon, action.
        RESPONSE_FIELDS = new v4.l_2[]{v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
                v4.l_2.l("title", "title", null, false, Collections.emptyList()),
                v4.l_2.k("icon", "icon", null, true, Collections.emptyList()),
                v4.l_2.k("action", "action", null, false, Collections.emptyList())};
        // Wrapped as unmodifiable so callers can't change the shared static list.
        POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"IconActionButton"}));
    }

    /**
     * icon is stored as given and may be null. The other three arguments go through x4.h_2.b with
     * a message naming the field.
     */
    public IconActionButtonDetails(String typename, String title, Icon2 icon, Action action) {
        this.typename = x4.h_2.b(typename, "__typename == null");
        this.title = x4.h_2.b(title, "title == null");
        this.icon = icon;
        this.action = x4.h_2.b(action, "action == null");
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof IconActionButtonDetails) {
            IconActionButtonDetails iconActionButtonDetails = (IconActionButtonDetails) obj;
            if (this.typename.equals(iconActionButtonDetails.typename) && this.title.equals(iconActionButtonDetails.title)) {
                Icon2 icon2 = this.icon;
                Icon2 otherIcon = iconActionButtonDetails.icon;
                // Two null icons count as equal. A null on only one side makes the objects
                // unequal.
                if (icon2 != null ? !icon2.equals(otherIcon) : otherIcon != null) {
                    result = false;
                }
                if (!result || !this.action.equals(iconActionButtonDetails.action)) {
                    result = false;
                }
                return result;
            }
            return false;
        }
        return false;
    }

    public Action getAction() {
        return this.action;
    }

    public Icon2 getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Each field is folded in as (hash ^ field) * 1000003, in the order typename, title,
            // icon, action. A null icon contributes 0. The fold uses the same fields as equals, so
            // equal objects get equal hashes.
            int hash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003;
            Icon2 icon2 = this.icon;
            this.cachedHashCode = ((hash ^ (icon2 == null ? 0 : icon2.hashCode())) * 1000003) ^ this.action.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    public v4.n_2 marshaller() {
        return new v4.n_2() {
            @Override
            public void a(v4.p_2 writer) {
                v4.l_2[] fields = IconActionButtonDetails.RESPONSE_FIELDS;
                writer.d(fields[0], IconActionButtonDetails.this.typename);
                writer.d(fields[1], IconActionButtonDetails.this.title);
                v4.l_2 iconField = fields[2];
                Icon2 icon2 = IconActionButtonDetails.this.icon;
                // A null icon is handed to the writer as a null marshaller instead of skipping the
                // call.
                writer.f(iconField, icon2 != null ? icon2.marshaller() : null);
                writer.f(fields[3], IconActionButtonDetails.this.action.marshaller());
            }
        };
    }

    /**
     * Built once, on the first call. The icon and action parts come from their own cached
     * toString.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "IconActionButtonDetails{__typename=" + this.typename + ", title=" + this.title + ", icon=" + this.icon + ", action=" + this.action + "}";
        }
        return this.cachedToString;
    }
}
