/*
 * A StringType subtype that declares no members of its own.
 */
package com.galratra.android.selrator.model;

public final class ObjectType extends StringType {
}
