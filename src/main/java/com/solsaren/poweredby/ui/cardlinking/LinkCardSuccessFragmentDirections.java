package com.solsaren.poweredby.ui.cardlinking;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solsaren.poweredby.R;

/**
 * Navigation actions leaving the link card success screen.
 */
public class LinkCardSuccessFragmentDirections {
  private LinkCardSuccessFragmentDirections() {
  }

  /** Back to the link card screen for another card; the action carries no arguments. */
  @NonNull
  public static NavDirections actionLinkCardSuccessToCardLinkFragment() {
    return new ActionOnlyNavDirections(R.id.actionLinkCardSuccessToCardLinkFragment);
  }
}
