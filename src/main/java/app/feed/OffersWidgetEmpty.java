/*
 * Describes the empty state of an offers widget: a title, a description, a session string and a
 * required button. The button's content comes from a URL action button fragment. The top-level
 * Mapper reads the scalar fields and delegates the nested button object to
 * OffersWidgetButton.Mapper. That mapper in turn fills a Fragments holder with
 * UrlActionButtonDetails read from the same object. Writing reverses this path, with the button
 * written as a child object and its fragment fields merged into that child. Every field is
 * required, and a missing value fails construction with NullPointerException.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class OffersWidgetEmpty {

  /**
   * The array order fixes both read and write order; session, at index 4, is read and written
   * after the button object.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.emptyList()),
      ResponseField.forObject("button", "button", null, false, Collections.emptyList()),
      ResponseField.forString("session", "session", null, false, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays
      .asList("OffersWidgetEmpty"));

  final String typename;

  final String title;

  final String description;

  final OffersWidgetEmpty.OffersWidgetButton button;

  final String session;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every argument is checked in declaration order, so with several nulls the message names the
   * first one, such as "title == null" before "session == null".
   */
  public OffersWidgetEmpty(String typename, String title, String description,
      OffersWidgetEmpty.OffersWidgetButton button, String session) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.description = Utils.checkNotNull(description, "description == null");
    this.button = Utils.checkNotNull(button, "button == null");
    this.session = Utils.checkNotNull(session, "session == null");
  }

  public String title() {
    return this.title;
  }

  public String description() {
    return this.description;
  }

  public OffersWidgetEmpty.OffersWidgetButton button() {
    return this.button;
  }

  public String session() {
    return this.session;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], typename);
        writer.writeString($responseFields[1], title);
        writer.writeString($responseFields[2], description);
        // The button goes out as a nested object through its own marshaller, between description
        // and session.
        writer.writeObject($responseFields[3], button.marshaller());
        writer.writeString($responseFields[4], session);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "OffersWidgetEmptyDetails{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "button=" + button + ", "
          + "session=" + session
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OffersWidgetEmpty) {
      OffersWidgetEmpty that = (OffersWidgetEmpty) o;
      return (this.typename.equals(that.typename))
          && (this.title.equals(that.title))
          && (this.description.equals(that.description))
          && (this.button.equals(that.button))
          && (this.session.equals(that.session));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Five fields are folded in the order typename, title, description, button, session;
      // changing that order changes every hash value while leaving equals unaffected.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= button.hashCode();
      h *= 1000003;
      h ^= session.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<OffersWidgetEmpty> {
    final OffersWidgetEmpty.OffersWidgetButton.Mapper buttonFieldMapper = new OffersWidgetEmpty.OffersWidgetButton.Mapper();

    @Override
    public OffersWidgetEmpty map(ResponseReader reader) {
      final String typename = reader.readString($responseFields[0]);
      final String title = reader.readString($responseFields[1]);
      final String description = reader.readString($responseFields[2]);
      // The nested button object is handled by the shared buttonFieldMapper, created once per
      // Mapper instance.
      final OffersWidgetEmpty.OffersWidgetButton button = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<OffersWidgetEmpty.OffersWidgetButton>() {
        @Override
        public OffersWidgetEmpty.OffersWidgetButton read(ResponseReader reader) {
          return buttonFieldMapper.map(reader);
        }
      });
      final String session = reader.readString($responseFields[4]);
      // The values are passed in the constructor's parameter order, which matches the field reads
      // above.
      return new OffersWidgetEmpty(typename, title, description, button, session);
    }
  }

  /**
   * The widget's button object; all of its content apart from __typename comes from the
   * URLActionButton fragment.
   */
  public static class OffersWidgetButton {
    /**
     * Index 1 is a named fragment on URLActionButton that reuses the __typename key, so the
     * fragment's fields are read from this same object.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
    };

    final String typename;

    private final OffersWidgetEmpty.OffersWidgetButton.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OffersWidgetButton(String typename, OffersWidgetEmpty.OffersWidgetButton.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * The fragments object containing the possible fragments for this type
     */
    public OffersWidgetEmpty.OffersWidgetButton.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Fragment fields are written into this button's writer right after __typename,
          // flattening them into the button object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Button{"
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
      if (o instanceof OffersWidgetEmpty.OffersWidgetButton) {
        OffersWidgetEmpty.OffersWidgetButton that = (OffersWidgetEmpty.OffersWidgetButton) o;
        return (this.typename.equals(that.typename))
            && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The fragments object containing the possible fragments for this type
     */
    public static class Fragments {
      /**
       * Required: both the constructor and the Mapper reject a null value.
       */
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails urlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UrlActionButtonDetails $urlActionButtonDetails = urlActionButtonDetails;
            // The local copy and null check guard the write, although the constructor already
            // requires the value.
            if ($urlActionButtonDetails != null) {
              $urlActionButtonDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "urlActionButtonDetails=" + urlActionButtonDetails
              + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof OffersWidgetEmpty.OffersWidgetButton.Fragments) {
          OffersWidgetEmpty.OffersWidgetButton.Fragments that = (OffersWidgetEmpty.OffersWidgetButton.Fragments) o;
          return (this.urlActionButtonDetails.equals(that.urlActionButtonDetails));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionButtonDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

        public OffersWidgetEmpty.OffersWidgetButton.Fragments map(ResponseReader reader, String conditionalType) {
          // The conditional type is ignored and UrlActionButtonDetails is always mapped. A null
          // result throws NullPointerException with "urlActionButtonDetails == null".
          UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.map(reader);
          return new OffersWidgetEmpty.OffersWidgetButton.Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<OffersWidgetEmpty.OffersWidgetButton> {
      final OffersWidgetEmpty.OffersWidgetButton.Fragments.Mapper fragmentsFieldMapper = new OffersWidgetEmpty.OffersWidgetButton.Fragments.Mapper();

      @Override
      public OffersWidgetEmpty.OffersWidgetButton map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // readConditional calls back with the response typename and the current reader, and the
        // Fragments mapper parses the fragment from that same object.
        final OffersWidgetEmpty.OffersWidgetButton.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<OffersWidgetEmpty.OffersWidgetButton.Fragments>() {
          @Override
          public OffersWidgetEmpty.OffersWidgetButton.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // The fragments result goes into the constructor, which throws NullPointerException if it
        // is null.
        return new OffersWidgetEmpty.OffersWidgetButton(typename, fragments);
      }
    }
  }
}
