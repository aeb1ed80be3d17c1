package com.solsaren.poweredby.ui.cardlinking;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the link card success screen: a single required, non-null
 * LinkCardSuccessData under the key "linkCardSuccessData".
 */
@SuppressWarnings("unused")
public class LinkCardSuccessFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private LinkCardSuccessFragmentArgs() {
  }

  /**
   * Reads the arguments back from a Bundle. An absent key or a null value throws
   * IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  public static LinkCardSuccessFragmentArgs fromBundle(Bundle bundle) {
    LinkCardSuccessFragmentArgs __result = new LinkCardSuccessFragmentArgs();
    bundle.setClassLoader(LinkCardSuccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("linkCardSuccessData")) {
      LinkCardSuccessData linkCardSuccessData = (LinkCardSuccessData) bundle.getParcelable("linkCardSuccessData");
      if (linkCardSuccessData == null) {
        throw new IllegalArgumentException("Argument \"linkCardSuccessData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("linkCardSuccessData", linkCardSuccessData);
    } else {
      throw new IllegalArgumentException("Required argument \"linkCardSuccessData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public LinkCardSuccessData getLinkCardSuccessData() {
    return (LinkCardSuccessData) arguments.get("linkCardSuccessData");
  }
}
