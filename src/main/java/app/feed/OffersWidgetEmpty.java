package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import v4.ResponseFieldMarshaller;
import v4.ResponseField;
import v4.ResponseFieldMapper;
import v4.ResponseReader;
import v4.ResponseWriter;
import x4.Utils;

/**
 * Immutable form of one OffersWidgetEmpty response object. Every field is final and set once in
 * the constructor, which is what lets toString and hashCode cache their results.
 */
public class OffersWidgetEmpty {

  /**
   * Order is a contract: the marshaller and the Mapper both address these entries by index, from 0
   * for typename to 4 for session. Inserting or reordering an entry must be mirrored in both
   * places.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.l("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.l("title", "title", null, false, Collections.emptyList()),
      ResponseField.l("description", "description", null, false, Collections.emptyList()),
      ResponseField.k("button", "button", null, false, Collections.emptyList()),
      ResponseField.l("session", "session", null, false, Collections.emptyList())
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
   * Each argument is routed through Utils.b with a message naming its field. equals and hashCode
   * call methods on every field without a null check, so they rely on none being null.
   */
  public OffersWidgetEmpty(String typename, String title, String description,
      OffersWidgetEmpty.OffersWidgetButton button, String session) {
    this.typename = Utils.b(typename, "__typename == null");
    this.title = Utils.b(title, "title == null");
    this.description = Utils.b(description, "description == null");
    this.button = Utils.b(button, "button == null");
    this.session = Utils.b(session, "session == null");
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
      public void a(ResponseWriter writer) {
        writer.d($responseFields[0], typename);
        writer.d($responseFields[1], title);
        writer.d($responseFields[2], description);
        // The button is written through its own marshaller under entry 3, not as a flat value.
        writer.f($responseFields[3], button.marshaller());
        writer.d($responseFields[4], session);
      }
    };
  }

  @Override
  public String toString() {
    // Built on first call and then reused. Two threads racing here may each build the string, but
    // the fields are final, so both produce the same text.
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
    // All five fields must match, checked in the same order they are hashed.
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
    // Computed only once, so the result stays correct only while every field's hashCode is fixed
    // after construction.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in the next field's hash, wrapping on int
      // overflow. Reordering the steps changes the value.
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
      // The hash is stored before the volatile flag is set. A thread that sees the flag as true
      // therefore also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<OffersWidgetEmpty> {
    final OffersWidgetEmpty.OffersWidgetButton.Mapper buttonFieldMapper = new OffersWidgetEmpty.OffersWidgetButton.Mapper();

    @Override
    public OffersWidgetEmpty a(ResponseReader reader) {
      // Reads follow the same entry order the marshaller writes.
      final String typename = reader.b($responseFields[0]);
      final String title = reader.b($responseFields[1]);
      final String description = reader.b($responseFields[2]);
      // The nested button object is read by an ObjectReader that delegates to buttonFieldMapper,
      // which is created once per Mapper.
      final OffersWidgetEmpty.OffersWidgetButton button = reader.c($responseFields[3], new ResponseReader.ObjectReader<OffersWidgetEmpty.OffersWidgetButton>() {
        @Override
        public OffersWidgetEmpty.OffersWidgetButton a(ResponseReader reader) {
          return buttonFieldMapper.a(reader);
        }
      });
      final String session = reader.b($responseFields[4]);
      return new OffersWidgetEmpty(typename, title, description, button, session);
    }
  }

  /**
   * Wrapper for the widget button: its typename plus a Fragments object. Entry 1 of its field
   * table lists "URLActionButton".
   */
  public static class OffersWidgetButton {
    static final ResponseField[] $responseFields = {
        ResponseField.l("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.g("__typename", "__typename", Arrays.asList("URLActionButton"))
    };

    final String typename;

    private final OffersWidgetEmpty.OffersWidgetButton.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OffersWidgetButton(String typename, OffersWidgetEmpty.OffersWidgetButton.Fragments fragments) {
      this.typename = Utils.b(typename, "__typename == null");
      this.fragments = Utils.b(fragments, "fragments == null");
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
        public void a(ResponseWriter writer) {
          writer.d($responseFields[0], typename);
          // Fragment fields go straight into the same writer after typename and are not nested
          // under a key.
          fragments.marshaller().a(writer);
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
      final UrlActionButtonDetails urlActionButtonDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The details object is required here, and equals and hashCode dereference it directly.
       */
      public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
        this.urlActionButtonDetails = Utils.b(urlActionButtonDetails, "urlActionButtonDetails == null");
      }

      public UrlActionButtonDetails urlActionButtonDetails() {
        return this.urlActionButtonDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void a(ResponseWriter writer) {
            final UrlActionButtonDetails $urlActionButtonDetails = urlActionButtonDetails;
            if ($urlActionButtonDetails != null) {
              $urlActionButtonDetails.marshaller().a(writer);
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
        final UrlActionButtonDetails.Mapper urlActionButtonDetailsFieldMapper = new UrlActionButtonDetails.Mapper();

        /**
         * ImageDetails-style type checking is not done here. UrlActionButtonDetails is mapped
         * every time, and the result passes through Utils.b with its field name.
         */
        public OffersWidgetEmpty.OffersWidgetButton.Fragments a(ResponseReader reader, String conditionalType) {
          UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsFieldMapper.a(reader);
          return new OffersWidgetEmpty.OffersWidgetButton.Fragments(Utils.b(urlActionButtonDetails, "urlActionButtonDetails == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<OffersWidgetEmpty.OffersWidgetButton> {
      final OffersWidgetEmpty.OffersWidgetButton.Fragments.Mapper fragmentsFieldMapper = new OffersWidgetEmpty.OffersWidgetButton.Fragments.Mapper();

      @Override
      public OffersWidgetEmpty.OffersWidgetButton a(ResponseReader reader) {
        final String typename = reader.b($responseFields[0]);
        // The fragment reader hands the typename from the response to the Fragments Mapper as
        // conditionalType.
        final OffersWidgetEmpty.OffersWidgetButton.Fragments fragments = reader.e($responseFields[1], new ResponseReader.ConditionalTypeReader<OffersWidgetEmpty.OffersWidgetButton.Fragments>() {
          @Override
          public OffersWidgetEmpty.OffersWidgetButton.Fragments a(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.a(reader, conditionalType);
          }
        });
        return new OffersWidgetEmpty.OffersWidgetButton(typename, fragments);
      }
    }
  }
}
