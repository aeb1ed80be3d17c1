/*
 * Integer ids for the data-binding variables and bindable properties of the chat layouts. Binding
 * code and calls such as notifyPropertyChanged use these constants to name which variable or
 * property changed.
 */
package com.welnolor.mobilechat;

/**
 * Ids of the chat layouts' binding variables and bindable properties, as DataBinderMapperImpl
 * names them.
 */
public class BR {
  /**
   * Zero means every property at once: a change reported with it makes a binding re-read all its
   * values.
   */
  public static final int _all = 0;

  /**
   * From here on, ids run from 1 in the names' character order, where capitals and underscores
   * sort by their character codes (so show_intro_text follows showInitials). Adding a name
   * renumbers every id after it, so refer to the constants, never to the numbers.
   */
  public static final int addToContactsClickListener = 1;

  public static final int alertColor = 2;

  public static final int alertDrawable = 3;

  public static final int alertLabelText = 4;

  public static final int avatarData = 5;

  public static final int chatConfig = 6;

  public static final int clickListener = 7;

  public static final int contactCardViewData = 8;

  public static final int description = 9;

  public static final int emailClickListener = 10;

  public static final int formattedResponse = 11;

  public static final int fragment = 12;

  public static final int greeting_text = 13;

  public static final int index = 14;

  public static final int intro_text = 15;

  public static final int isSelectionBox = 16;

  public static final int label = 17;

  public static final int link = 18;

  public static final int linkMovementMethod = 19;

  public static final int message = 20;

  public static final int optionsArray = 21;

  public static final int phoneClickListener = 22;

  public static final int pickerLabel = 23;

  public static final int processedState = 24;

  public static final int selectionBoxSecondaryText = 25;

  public static final int selectionBoxTitle = 26;

  public static final int selectionListJson = 27;

  public static final int selectionListLayoutType = 28;

  public static final int selectionListTitle = 29;

  public static final int showAvatar = 30;

  public static final int showInitials = 31;

  public static final int show_intro_text = 32;

  public static final int submitLabel = 33;

  public static final int tableTitle = 34;

  public static final int title = 35;

  public static final int userInitials = 36;

  public static final int viewModel = 37;

}
