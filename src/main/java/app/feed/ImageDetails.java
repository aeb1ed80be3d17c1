package app.feed;

import dosh.schema.model.authed.type.ImageFit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageDetails  {
  /**
   * Entries are used by position: the marshaller and the mapper both index this array, so
   * reordering it changes which value each index reads or writes.
   */
  static final v4.l_2[] FIELDS = new v4.l_2[] {
    v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
    v4.l_2.l("url", "url", null, false, Collections.emptyList()),
    v4.l_2.l("scalingMode", "scalingMode", null, false, Collections.emptyList())
  };
  
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList(
    "Image"
  ));

  final String typename;

  final String url;

  final ImageFit scalingMode;

  /**
   * All three caches are lazy. The fields are final, so a cached value stays valid for the life of
   * the instance.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;
  
  public ImageDetails(
      final String typename,
            final String url,
            final ImageFit scalingMode) {
    this.typename = x4.h_2.b(typename, "__typename == null");
    this.url = x4.h_2.b(url, "url == null");
    this.scalingMode = x4.h_2.b(scalingMode, "scalingMode == null");
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageDetails) {
      ImageDetails that = (ImageDetails) o;
      return this.typename.equals(that.typename)
       && this.url.equals(that.url)
       && this.scalingMode.equals(that.scalingMode);
    }
    return false;
  }

  public int hashCode() {
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= url.hashCode();
      h *= 1000003;
      h ^= scalingMode.hashCode();
      // The value is written before the flag, and both are volatile, so a thread that sees the
      // flag set also sees the hash. Two threads racing on the first call just compute the same
      // number. A hash of 0 is still cached because the flag is separate.
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public String toString() {
    if (cachedToString == null) {
      cachedToString = "ImageDetails{"
        + "__typename=" + typename + ", "
        + "url=" + url + ", "
        + "scalingMode=" + scalingMode
      + "}";
    }
    return cachedToString;
  }

  public v4.n_2 marshaller() {
    return new v4.n_2() {
      public void a(v4.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.d(FIELDS[1], url);
        // The enum is written as its raw value, which is the string form the mapper hands to
        // safeValueOf.
        writer.d(FIELDS[2], scalingMode.rawValue());
      }
    };
  }

  public dosh.schema.model.authed.type.ImageFit getScalingMode() {
    return scalingMode;
  }

  public String getUrl() {
    return url;
  }

  public static final class ImageDetailsMapper implements v4.m_2<ImageDetails> {
    
    
    public ImageDetails a(v4.o_2 reader) {
      final String typename = reader.b(FIELDS[0]);
      final String url = reader.b(FIELDS[1]);
      final String n_scalingMode = reader.b(FIELDS[2]);
      // A missing scalingMode stays null and goes straight to the constructor's check rather than
      // into safeValueOf.
      final ImageFit scalingMode = n_scalingMode != null ? ImageFit.safeValueOf(n_scalingMode) : null;
      return new ImageDetails(typename, url, scalingMode);
    }
  }
}
