/*
 * Lists the schema's custom scalar types. Each constant gives the GraphQL type name and the Java
 * class its values map to. ShowByOption and LocationSearchInput pass ID when writing identifier
 * fields.
 */
package dosh.schema.model.authed.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomScalarType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  DATE {
    @Override
    public String typeName() {
      return "Date";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  DATETIME {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  /**
   * JSON is the one constant mapped to Object rather than String, so its values are not limited to
   * strings.
   */
  JSON {
    @Override
    public String typeName() {
      return "JSON";
    }

    @Override
    public Class javaType() {
      return Object.class;
    }
  },
  HTMLRICHTEXT {
    @Override
    public String typeName() {
      return "HTMLRichText";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  HEXCOLOR {
    @Override
    public String typeName() {
      return "HexColor";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  };

  /**
   * Abstract here so that every constant must supply its own type name and Java class.
   */
  @Override
  public abstract String typeName();

  @Override
  public abstract Class javaType();
}
