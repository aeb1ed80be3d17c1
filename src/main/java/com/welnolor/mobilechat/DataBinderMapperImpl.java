/*
 * Turns Android layout resource ids, view tag strings and binding property ids into the matching
 * binding objects and names for this app's 24 bound layouts. A binding request passes through two
 * number spaces: the R.layout id is first translated to a small local ordinal by
 * INTERNAL_LAYOUT_ID_LOOKUP, and that ordinal picks the switch case which checks the root view's
 * tag and builds the binding. getLayoutId runs the other way, from a tag string back to the
 * R.layout id, through InnerLayoutIdLookup. convertBrIdToString resolves property ids through
 * InnerBrLookup, and both nested holders fill their static maps on first use. The layout name, its
 * tag string and its binding class must agree across the two tables and the switch.
 */
package com.welnolor.mobilechat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.welnolor.mobilechat.databinding.ButtonSelectRowBindingImpl;
import com.welnolor.mobilechat.databinding.ButtonSelectlistRowBindingImpl;
import com.welnolor.mobilechat.databinding.ChatSurveyQuestionBindingImpl;
import com.welnolor.mobilechat.databinding.ChatmessagelayoutBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowActivityBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowButtonselectBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowContactBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowDatetimePickerBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowDeeplinkBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowImageBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowPickerselectBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowResponseMessageBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowSelectionboxListBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowSelectionboxRowBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowSelectionlistBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowTableBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowTypingBindingImpl;
import com.welnolor.mobilechat.databinding.ChatrowUserMessageBindingImpl;
import com.welnolor.mobilechat.databinding.FragmentAdpchatBindingImpl;
import com.welnolor.mobilechat.databinding.FragmentSubmitBindingImpl;
import com.welnolor.mobilechat.databinding.FragmentSurveyBindingImpl;
import com.welnolor.mobilechat.databinding.GreetingBindingImpl;
import com.welnolor.mobilechat.databinding.IncludeSubjectPromptBindingImpl;
import com.welnolor.mobilechat.databinding.SubjectRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the DataBinderMapper lookups for this package's layouts only, and names one other mapper
 * as a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ordinals start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder treats any result that is not above 0 as "layout not in this table".
   */
  private static final int LAYOUT_BUTTONSELECTROW = 1;

  private static final int LAYOUT_BUTTONSELECTLISTROW = 2;

  private static final int LAYOUT_CHATSURVEYQUESTION = 3;

  private static final int LAYOUT_CHATMESSAGELAYOUT = 4;

  private static final int LAYOUT_CHATROWACTIVITY = 5;

  private static final int LAYOUT_CHATROWBUTTONSELECT = 6;

  private static final int LAYOUT_CHATROWCONTACT = 7;

  private static final int LAYOUT_CHATROWDATETIMEPICKER = 8;

  private static final int LAYOUT_CHATROWDEEPLINK = 9;

  private static final int LAYOUT_CHATROWIMAGE = 10;

  private static final int LAYOUT_CHATROWPICKERSELECT = 11;

  private static final int LAYOUT_CHATROWRESPONSEMESSAGE = 12;

  private static final int LAYOUT_CHATROWSELECTIONBOXLIST = 13;

  private static final int LAYOUT_CHATROWSELECTIONBOXROW = 14;

  private static final int LAYOUT_CHATROWSELECTIONLIST = 15;

  private static final int LAYOUT_CHATROWTABLE = 16;

  private static final int LAYOUT_CHATROWTYPING = 17;

  private static final int LAYOUT_CHATROWUSERMESSAGE = 18;

  private static final int LAYOUT_FRAGMENTADPCHAT = 19;

  private static final int LAYOUT_FRAGMENTSUBMIT = 20;

  private static final int LAYOUT_FRAGMENTSURVEY = 21;

  private static final int LAYOUT_GREETING = 22;

  private static final int LAYOUT_INCLUDESUBJECTPROMPT = 23;

  private static final int LAYOUT_SUBJECTROW = 24;

  /**
   * Keys are R.layout ids, which are sparse and assigned at build time; values are the ordinals 1
   * to 24 above, so the initial capacity of 24 matches the 24 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each layout added here also needs a switch case in the single-view getDataBinder and a tag
    // entry in InnerLayoutIdLookup; without the case, a found ordinal falls out of the switch and
    // the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.button_select_row, LAYOUT_BUTTONSELECTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.button_selectlist_row, LAYOUT_BUTTONSELECTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chat_survey_question, LAYOUT_CHATSURVEYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatmessagelayout, LAYOUT_CHATMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_activity, LAYOUT_CHATROWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_buttonselect, LAYOUT_CHATROWBUTTONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_contact, LAYOUT_CHATROWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_datetime_picker, LAYOUT_CHATROWDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_deeplink, LAYOUT_CHATROWDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_image, LAYOUT_CHATROWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_pickerselect, LAYOUT_CHATROWPICKERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_response_message, LAYOUT_CHATROWRESPONSEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_selectionbox_list, LAYOUT_CHATROWSELECTIONBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_selectionbox_row, LAYOUT_CHATROWSELECTIONBOXROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_selectionlist, LAYOUT_CHATROWSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_table, LAYOUT_CHATROWTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_typing, LAYOUT_CHATROWTYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.chatrow_user_message, LAYOUT_CHATROWUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.fragment_adpchat, LAYOUT_FRAGMENTADPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.fragment_submit, LAYOUT_FRAGMENTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.greeting, LAYOUT_GREETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.include_subject_prompt, LAYOUT_INCLUDESUBJECTPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnolor.mobilechat.R.layout.subject_row, LAYOUT_SUBJECTROW);
  }

  /**
   * Supplies the base adapters mapper from the data binding library as the only dependency, so
   * lookups for layouts and ids outside this package can be delegated to it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list's capacity of 1 matches the single mapper added to it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout id to its binding in three steps: id to ordinal, ordinal to case, then a tag
   * check. For example, R.layout.chatrow_image maps to ordinal 10, which selects
   * LAYOUT_CHATROWIMAGE; if the view's tag equals "layout/chatrow_image_0", a
   * ChatrowImageBindingImpl is built around the view. A layoutId missing from the table gives
   * ordinal 0 and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A missing key yields 0 here rather than an exception, and that 0 is why no ordinal uses it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this mapper, so views from
      // other layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails at once with a RuntimeException instead of
      // reaching the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUTTONSELECTROW: {
          // The literal sits on the left of equals so any tag object can be compared. The tag must
          // match the same string stored for this layout in InnerLayoutIdLookup, so a view built
          // from a different layout is rejected here.
          if("layout/button_select_row_0".equals(tag)) {
            return new ButtonSelectRowBindingImpl(bindingComponent, view);
          }
          // A wrong tag throws rather than returning null, and the message includes the tag that
          // was found, which tells a wrong layout apart from an unknown one. Every case below
          // follows the same check-then-throw pattern.
          throw new IllegalArgumentException("The tag for button_select_row is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSELECTLISTROW: {
          if("layout/button_selectlist_row_0".equals(tag)) {
            return new ButtonSelectlistRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_selectlist_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATSURVEYQUESTION: {
          if("layout/chat_survey_question_0".equals(tag)) {
            return new ChatSurveyQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_survey_question is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMESSAGELAYOUT: {
          if("layout/chatmessagelayout_0".equals(tag)) {
            return new ChatmessagelayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatmessagelayout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWACTIVITY: {
          if("layout/chatrow_activity_0".equals(tag)) {
            return new ChatrowActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWBUTTONSELECT: {
          if("layout/chatrow_buttonselect_0".equals(tag)) {
            return new ChatrowButtonselectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_buttonselect is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWCONTACT: {
          if("layout/chatrow_contact_0".equals(tag)) {
            return new ChatrowContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWDATETIMEPICKER: {
          if("layout/chatrow_datetime_picker_0".equals(tag)) {
            return new ChatrowDatetimePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_datetime_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWDEEPLINK: {
          if("layout/chatrow_deeplink_0".equals(tag)) {
            return new ChatrowDeeplinkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWIMAGE: {
          if("layout/chatrow_image_0".equals(tag)) {
            return new ChatrowImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWPICKERSELECT: {
          if("layout/chatrow_pickerselect_0".equals(tag)) {
            return new ChatrowPickerselectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_pickerselect is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWRESPONSEMESSAGE: {
          if("layout/chatrow_response_message_0".equals(tag)) {
            return new ChatrowResponseMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_response_message is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWSELECTIONBOXLIST: {
          if("layout/chatrow_selectionbox_list_0".equals(tag)) {
            return new ChatrowSelectionboxListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_selectionbox_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWSELECTIONBOXROW: {
          if("layout/chatrow_selectionbox_row_0".equals(tag)) {
            return new ChatrowSelectionboxRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_selectionbox_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWSELECTIONLIST: {
          if("layout/chatrow_selectionlist_0".equals(tag)) {
            return new ChatrowSelectionlistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_selectionlist is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWTABLE: {
          if("layout/chatrow_table_0".equals(tag)) {
            return new ChatrowTableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_table is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWTYPING: {
          if("layout/chatrow_typing_0".equals(tag)) {
            return new ChatrowTypingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_typing is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROWUSERMESSAGE: {
          if("layout/chatrow_user_message_0".equals(tag)) {
            return new ChatrowUserMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chatrow_user_message is invalid. Received: " + tag);
        }
        // Fragment layouts share the same path as the row layouts: the tag is checked, then the
        // binding is built around the given root view.
        case  LAYOUT_FRAGMENTADPCHAT: {
          if("layout/fragment_adpchat_0".equals(tag)) {
            return new FragmentAdpchatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adpchat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBMIT: {
          if("layout/fragment_submit_0".equals(tag)) {
            return new FragmentSubmitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEY: {
          if("layout/fragment_survey_0".equals(tag)) {
            return new FragmentSurveyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_GREETING: {
          if("layout/greeting_0".equals(tag)) {
            return new GreetingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for greeting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUBJECTPROMPT: {
          if("layout/include_subject_prompt_0".equals(tag)) {
            return new IncludeSubjectPromptBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_subject_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTROW: {
          if("layout/subject_row_0".equals(tag)) {
            return new SubjectRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns a binding or throws; null means this mapper has no binding for the id.
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id, for example "layout/greeting_0" to
   * R.layout.greeting; both a null tag and an unknown tag give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The HashMap would accept a null key, but the early return gives null the same 0 result
    // without a lookup.
    if (tag == null) {
      return 0;
    }
    // The lookup returns a boxed Integer that is null for unknown tags, so it is checked before
    // unboxing to avoid a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles requests for a layout bound across several root views. No layout in this table has a
   * case here, so after the argument and tag checks every path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, an ordinal of 0 means the layout is not in the table, and then
    // no tag is read.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a numeric BR property id into its property name; an id with no entry gives null, since
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Referencing InnerBrLookup here is its first use, which triggers its static initializer, so
    // the 38-entry table is built only when a name is first needed.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the id-to-name table for binding properties in a nested class, so it is filled on first
   * use by the JVM's class initialization rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 38 matches the number of entries put in the block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // BR._all is included alongside the named properties, so it also resolves to a name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.addToContactsClickListener, "addToContactsClickListener");
      sKeys.put(BR.alertColor, "alertColor");
      sKeys.put(BR.alertDrawable, "alertDrawable");
      sKeys.put(BR.alertLabelText, "alertLabelText");
      sKeys.put(BR.avatarData, "avatarData");
      sKeys.put(BR.chatConfig, "chatConfig");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.contactCardViewData, "contactCardViewData");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.emailClickListener, "emailClickListener");
      sKeys.put(BR.formattedResponse, "formattedResponse");
      sKeys.put(BR.fragment, "fragment");
      // Names are stored exactly as the BR fields are spelled, underscores included, so
      // greeting_text stays "greeting_text".
      sKeys.put(BR.greeting_text, "greeting_text");
      sKeys.put(BR.index, "index");
      sKeys.put(BR.intro_text, "intro_text");
      sKeys.put(BR.isSelectionBox, "isSelectionBox");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.link, "link");
      sKeys.put(BR.linkMovementMethod, "linkMovementMethod");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.optionsArray, "optionsArray");
      sKeys.put(BR.phoneClickListener, "phoneClickListener");
      sKeys.put(BR.pickerLabel, "pickerLabel");
      sKeys.put(BR.processedState, "processedState");
      sKeys.put(BR.selectionBoxSecondaryText, "selectionBoxSecondaryText");
      sKeys.put(BR.selectionBoxTitle, "selectionBoxTitle");
      sKeys.put(BR.selectionListJson, "selectionListJson");
      sKeys.put(BR.selectionListLayoutType, "selectionListLayoutType");
      sKeys.put(BR.selectionListTitle, "selectionListTitle");
      sKeys.put(BR.showAvatar, "showAvatar");
      sKeys.put(BR.showInitials, "showInitials");
      sKeys.put(BR.show_intro_text, "show_intro_text");
      sKeys.put(BR.submitLabel, "submitLabel");
      sKeys.put(BR.tableTitle, "tableTitle");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.userInitials, "userInitials");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by root tag string. It holds the same 24 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP and, like InnerBrLookup, is filled on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 24 matches the 24 tag entries below, one per layout in the ordinal table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key must equal, character for character, the string its layout's case in
      // getDataBinder compares the tag against; if the two drift apart, a tag can resolve to an id
      // here yet fail that check.
      sKeys.put("layout/button_select_row_0", com.welnolor.mobilechat.R.layout.button_select_row);
      sKeys.put("layout/button_selectlist_row_0", com.welnolor.mobilechat.R.layout.button_selectlist_row);
      sKeys.put("layout/chat_survey_question_0", com.welnolor.mobilechat.R.layout.chat_survey_question);
      sKeys.put("layout/chatmessagelayout_0", com.welnolor.mobilechat.R.layout.chatmessagelayout);
      sKeys.put("layout/chatrow_activity_0", com.welnolor.mobilechat.R.layout.chatrow_activity);
      sKeys.put("layout/chatrow_buttonselect_0", com.welnolor.mobilechat.R.layout.chatrow_buttonselect);
      sKeys.put("layout/chatrow_contact_0", com.welnolor.mobilechat.R.layout.chatrow_contact);
      sKeys.put("layout/chatrow_datetime_picker_0", com.welnolor.mobilechat.R.layout.chatrow_datetime_picker);
      sKeys.put("layout/chatrow_deeplink_0", com.welnolor.mobilechat.R.layout.chatrow_deeplink);
      sKeys.put("layout/chatrow_image_0", com.welnolor.mobilechat.R.layout.chatrow_image);
      sKeys.put("layout/chatrow_pickerselect_0", com.welnolor.mobilechat.R.layout.chatrow_pickerselect);
      sKeys.put("layout/chatrow_response_message_0", com.welnolor.mobilechat.R.layout.chatrow_response_message);
      sKeys.put("layout/chatrow_selectionbox_list_0", com.welnolor.mobilechat.R.layout.chatrow_selectionbox_list);
      sKeys.put("layout/chatrow_selectionbox_row_0", com.welnolor.mobilechat.R.layout.chatrow_selectionbox_row);
      sKeys.put("layout/chatrow_selectionlist_0", com.welnolor.mobilechat.R.layout.chatrow_selectionlist);
      sKeys.put("layout/chatrow_table_0", com.welnolor.mobilechat.R.layout.chatrow_table);
      sKeys.put("layout/chatrow_typing_0", com.welnolor.mobilechat.R.layout.chatrow_typing);
      sKeys.put("layout/chatrow_user_message_0", com.welnolor.mobilechat.R.layout.chatrow_user_message);
      sKeys.put("layout/fragment_adpchat_0", com.welnolor.mobilechat.R.layout.fragment_adpchat);
      sKeys.put("layout/fragment_submit_0", com.welnolor.mobilechat.R.layout.fragment_submit);
      sKeys.put("layout/fragment_survey_0", com.welnolor.mobilechat.R.layout.fragment_survey);
      sKeys.put("layout/greeting_0", com.welnolor.mobilechat.R.layout.greeting);
      sKeys.put("layout/include_subject_prompt_0", com.welnolor.mobilechat.R.layout.include_subject_prompt);
      sKeys.put("layout/subject_row_0", com.welnolor.mobilechat.R.layout.subject_row);
    }
  }
}
