package dosh.schema.model.authed.type;

/**
 * Input object for redeeming an offer. network, offerId and offerToken are required, and name is
 * optional.
 */
public final class RedeemOfferInput implements v4.InputType {
  private final ButtonKind network;

  private final v4.Input<String> name;

  private final String offerId;

  private final String offerToken;

  private transient volatile int hashCache;

  private transient volatile boolean hashCacheSet;

  RedeemOfferInput(ButtonKind network, v4.Input<String> name, String offerId, String offerToken) {
    this.network = network;
    this.name = name;
    this.offerId = offerId;
    this.offerToken = offerToken;
  }

  @Override
  public v4.InputFieldMarshaller marshaller() {
    return new v4.InputFieldMarshaller() {
      @Override
      public void marshal(v4.InputFieldWriter writer) {
        writer.writeString("network", network.rawValue());
        // An absent name is left out entirely, while a defined name that holds null is written as
        // an explicit null.
        if (name.defined) {
          writer.writeString("name", name.value != null ? name.value : null);
        }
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
      // No null checks are needed because build() rejects null for the required fields, and name
      // starts as absent rather than null.
      return this.network.equals(that.network)
          && this.name.equals(that.name)
          && this.offerId.equals(that.offerId)
          && this.offerToken.equals(that.offerToken);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are final, so the hash is computed once. Two racing threads may both compute it,
    // but they get the same value.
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

    private v4.Input<String> name = v4.Input.absent();

    private String offerId;

    private String offerToken;

    Builder() {
    }

    public Builder network(ButtonKind network) {
      this.network = network;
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

    public RedeemOfferInput build() {
      // A required field that was never set fails here rather than when the request is sent.
      x4.Utils.checkNotNull(network, "network == null");
      x4.Utils.checkNotNull(offerId, "offerId == null");
      x4.Utils.checkNotNull(offerToken, "offerToken == null");
      return new RedeemOfferInput(network, name, offerId, offerToken);
    }
  }
}
