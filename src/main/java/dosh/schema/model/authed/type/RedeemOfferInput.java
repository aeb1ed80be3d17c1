/*
 * Holds the input for redeeming an offer: a required ButtonKind, an optional name, and a required
 * offer id and token. build() rejects null for the three required values. marshaller() always
 * writes those three, and writes name only when its setter was called. Equality and a
 * once-computed hash cover all four fields.
 */
package dosh.schema.model.authed.type;

import java.io.IOException;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

public final class RedeemOfferInput implements InputType {
  /**
   * Typed as ButtonKind and marshalled through rawValue(), so $UNKNOWN would be sent as the text
   * "$UNKNOWN".
   */
  private final ButtonKind network;

  private final Input<String> name;

  private final String offerId;

  private final String offerToken;

  private transient volatile int hashCache;

  private transient volatile boolean hashCacheSet;

  /**
   * Only Builder.build() calls this, after its null checks, and name starts as Input.absent(), so
   * equals and hashCode can dereference every field without guards.
   */
  RedeemOfferInput(ButtonKind network, Input<String> name, String offerId, String offerToken) {
    this.network = network;
    this.name = name;
    this.offerId = offerId;
    this.offerToken = offerToken;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("network", network.rawValue());
        // name is the one optional field. Without a name(...) call it stays absent and is not
        // written at all.
        if (name.defined) {
          writer.writeString("name", name.value != null ? name.value : null);
        }
        // offerId and offerToken go out as plain strings, unlike the ID custom scalar that
        // ShowByOption and LocationSearchInput use.
        writer.writeString("offerId", offerId);
        writer.writeString("offerToken", offerToken);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RedeemOfferInput) {
      RedeemOfferInput that = (RedeemOfferInput) o;
      return this.network.equals(that.network)
          && this.name.equals(that.name)
          && this.offerId.equals(that.offerId)
          && this.offerToken.equals(that.offerToken);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same lazy multiply-and-XOR scheme as the other inputs, over network, name, offerId and
    // offerToken in that order.
    if (!hashCacheSet) {
      int h = 1;
      h *= 1000003;
      h ^= network.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= offerId.hashCode();
      h *= 1000003;
      h ^= offerToken.hashCode();
      hashCache = h;
      hashCacheSet = true;
    }
    return hashCache;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ButtonKind network;

    /**
     * Starts absent, unlike the other builder fields, which start null and must be set before
     * build().
     */
    private Input<String> name = Input.absent();

    private String offerId;

    private String offerToken;

    Builder() {
    }

    public Builder network(ButtonKind network) {
      this.network = network;
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder offerId(String offerId) {
      this.offerId = offerId;
      return this;
    }

    public Builder offerToken(String offerToken) {
      this.offerToken = offerToken;
      return this;
    }

    /**
     * A required field that was never set fails here rather than at marshal time: omitting
     * offerToken, for example, throws with the message "offerToken == null".
     */
    public RedeemOfferInput build() {
      Utils.checkNotNull(network, "network == null");
      Utils.checkNotNull(offerId, "offerId == null");
      Utils.checkNotNull(offerToken, "offerToken == null");
      return new RedeemOfferInput(network, name, offerId, offerToken);
    }
  }
}
