/*
 * Resolves this module's layouts to their binding classes and answers the reverse lookups.
 * getDataBinder turns an R.layout id into a small local constant through layoutIds, reads the root
 * view's tag, and builds the binding class whose exact tag string matches. getLayoutId goes the
 * other way, from tag string to R.layout id, through LayoutTags. convertBrIdToString turns a
 * numeric binding variable id into its name through BrIds. All three tables are static, filled
 * once in static initializers and only read afterwards, and collectDependencies lists three
 * further mappers beside this one.
 */
package com.galratra.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AttestationMessageContentBinding;
import app.databinding.BarcodeImageBinding;
import app.databinding.BarcodeImageOnlyBinding;
import app.databinding.BarcodeReaderBinding;
import app.databinding.DialogSelraTorGuidedBinding;
import app.databinding.DialogSelraTorNoGuidesBinding;
import app.databinding.FragmentOfflineTransferBinding;
import app.databinding.LogAreaBinding;
import app.databinding.NotificationCenterBindingImpl;
import app.databinding.NotificationItemSwipeBinding;
import app.databinding.NotificationNavToolbarBinding;
import app.databinding.OfflineTransferBindingImpl;
import app.databinding.OfflineTransferFragmentBindingImpl;
import app.databinding.PdfViewerBindingImpl;
import app.databinding.PunchButtonLayoutBindingImpl;
import app.databinding.PunchDetailBinding;
import app.databinding.PunchLocationWarningBindingImpl;
import app.databinding.PunchMessagesBinding;
import app.databinding.PunchSummaryBinding;
import app.databinding.QrScannerFragmentBinding;
import app.databinding.QrScanBinding;
import app.databinding.RadioItemBinding;
import app.databinding.TransferItemBinding;
import app.databinding.TransferProgressBinding;

import com.welnolor.wiselymobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 23 and only drive the switch in getDataBinder; none may be 0,
   * because layoutIds.get returns 0 for a layout id it does not hold, and that 0 is how layouts
   * outside this table are told apart.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONCENTER = 1;

  private static final int LAYOUT_ACTIVITYPDFLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYQRVIEWER = 3;

  private static final int LAYOUT_ANSWEROPTIONLINELAYOUT = 4;

  private static final int LAYOUT_ATTESTATIONMESSAGELAYOUT = 5;

  private static final int LAYOUT_DIALOGOFFLINEPUNCHC = 6;

  private static final int LAYOUT_FRAGMENTATTESTATION = 7;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONCENTER = 8;

  private static final int LAYOUT_FRAGMENTOFFLINETRANSFER = 9;

  private static final int LAYOUT_FRAGMENTOFFLINETRANSFERCODESELECTION = 10;

  private static final int LAYOUT_FRAGMENTOFFLINETRANSFERQRSCAN = 11;

  private static final int LAYOUT_FRAGMENTPDFLAYOUT = 12;

  private static final int LAYOUT_FRAGMENTQRSCAN = 13;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 14;

  private static final int LAYOUT_OFFLINETRANSFERCODESELECTIONITEM = 15;

  private static final int LAYOUT_OFFLINETRANSFERPDF = 16;

  private static final int LAYOUT_OFFLINETRANSFERRECENTTRANSFERSITEM = 17;

  private static final int LAYOUT_OFFLINETRANSFERSELECTIONITEM = 18;

  private static final int LAYOUT_PUNCHBUTTONLAYOUT = 19;

  private static final int LAYOUT_PUNCHCIRCLE = 20;

  private static final int LAYOUT_PUNCHHISTORY = 21;

  private static final int LAYOUT_PUNCHLOCATIONWARNING = 22;

  private static final int LAYOUT_QRCODEVIEWER = 23;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity 23 equals the entry
   * count and each layout appears once. Adding a layout takes a new constant, a put here, a case
   * in getDataBinder and its tag in LayoutTags.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    layoutIds.put(R.layout.activity_notification_center, LAYOUT_ACTIVITYNOTIFICATIONCENTER);
    layoutIds.put(R.layout.activity_pdflayout, LAYOUT_ACTIVITYPDFLAYOUT);
    layoutIds.put(R.layout.activity_qr_viewer, LAYOUT_ACTIVITYQRVIEWER);
    layoutIds.put(R.layout.answeroptionlinelayout, LAYOUT_ANSWEROPTIONLINELAYOUT);
    layoutIds.put(R.layout.attestationmessagelayout, LAYOUT_ATTESTATIONMESSAGELAYOUT);
    layoutIds.put(R.layout.dialog_offline_punch_c, LAYOUT_DIALOGOFFLINEPUNCHC);
    layoutIds.put(R.layout.fragment_attestation, LAYOUT_FRAGMENTATTESTATION);
    layoutIds.put(R.layout.fragment_notification_center, LAYOUT_FRAGMENTNOTIFICATIONCENTER);
    layoutIds.put(R.layout.fragment_offline_transfer, LAYOUT_FRAGMENTOFFLINETRANSFER);
    layoutIds.put(R.layout.fragment_offline_transfer_code_selection, LAYOUT_FRAGMENTOFFLINETRANSFERCODESELECTION);
    layoutIds.put(R.layout.fragment_offline_transfer_qrscan, LAYOUT_FRAGMENTOFFLINETRANSFERQRSCAN);
    layoutIds.put(R.layout.fragment_pdflayout, LAYOUT_FRAGMENTPDFLAYOUT);
    layoutIds.put(R.layout.fragment_qrscan, LAYOUT_FRAGMENTQRSCAN);
    layoutIds.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    layoutIds.put(R.layout.offline_transfer_code_selection_item, LAYOUT_OFFLINETRANSFERCODESELECTIONITEM);
    layoutIds.put(R.layout.offline_transfer_pdf, LAYOUT_OFFLINETRANSFERPDF);
    layoutIds.put(R.layout.offline_transfer_recent_transfers_item, LAYOUT_OFFLINETRANSFERRECENTTRANSFERSITEM);
    layoutIds.put(R.layout.offline_transfer_selection_item, LAYOUT_OFFLINETRANSFERSELECTIONITEM);
    layoutIds.put(R.layout.punch_button_layout, LAYOUT_PUNCHBUTTONLAYOUT);
    layoutIds.put(R.layout.punch_circle, LAYOUT_PUNCHCIRCLE);
    layoutIds.put(R.layout.punch_history, LAYOUT_PUNCHHISTORY);
    layoutIds.put(R.layout.punch_location_warning, LAYOUT_PUNCHLOCATIONWARNING);
    layoutIds.put(R.layout.qr_code_viewer, LAYOUT_QRCODEVIEWER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below; they sit in the list in the order they are
    // added, and each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnolor.mobilechat.DataBinderMapperImpl());
    result.add(new com.welnolor.mobileocr.DataBinderMapperImpl());
    return result;
  }

  /**
   * The view's tag must be the layout's tag string, such as layout/punch_circle_0; the tag, not
   * the layout id alone, decides which binding class is built, which is how one layout with two
   * tag variants gets two classes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when the key is absent. Example: R.layout.punch_circle gives 20,
    // while an id not put in layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only ids held in layoutIds get past this check; everything else skips the tag checks and
    // ends at the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is a hard error before any case is tried, raised as a RuntimeException
      // rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals against one exact tag string and otherwise throws
      // IllegalArgumentException naming the received tag, so a layout found in layoutIds never
      // reaches the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTIFICATIONCENTER: {
          // A tag holds the resource folder, the layout name and a _0 suffix; the match is exact
          // and case-sensitive, so any other string fails here.
          if("layout/activity_notification_center_0".equals(tag)) {
            return new NotificationNavToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFLAYOUT: {
          if("layout/activity_pdflayout_0".equals(tag)) {
            return new PdfViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdflayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRVIEWER: {
          if("layout/activity_qr_viewer_0".equals(tag)) {
            return new QrScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWEROPTIONLINELAYOUT: {
          if("layout/answeroptionlinelayout_0".equals(tag)) {
            return new RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for answeroptionlinelayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTESTATIONMESSAGELAYOUT: {
          if("layout/attestationmessagelayout_0".equals(tag)) {
            return new AttestationMessageContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attestationmessagelayout is invalid. Received: " + tag);
        }
        // The only layout with two variants: the layout-land tag builds
        // DialogSelraTorGuidedBinding and the plain layout tag builds
        // DialogSelraTorNoGuidesBinding, both under the same layout id, so the choice rests only
        // on the tag string the view carries; the layout-land tag is tried first.
        case  LAYOUT_DIALOGOFFLINEPUNCHC: {
          if("layout-land/dialog_offline_punch_c_0".equals(tag)) {
            return new DialogSelraTorGuidedBinding(component, view);
          }
          if("layout/dialog_offline_punch_c_0".equals(tag)) {
            return new DialogSelraTorNoGuidesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offline_punch_c is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTESTATION: {
          if("layout/fragment_attestation_0".equals(tag)) {
            return new PunchMessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attestation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONCENTER: {
          if("layout/fragment_notification_center_0".equals(tag)) {
            return new NotificationCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINETRANSFER: {
          if("layout/fragment_offline_transfer_0".equals(tag)) {
            return new FragmentOfflineTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINETRANSFERCODESELECTION: {
          if("layout/fragment_offline_transfer_code_selection_0".equals(tag)) {
            return new TransferProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_transfer_code_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINETRANSFERQRSCAN: {
          if("layout/fragment_offline_transfer_qrscan_0".equals(tag)) {
            return new BarcodeReaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_transfer_qrscan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFLAYOUT: {
          if("layout/fragment_pdflayout_0".equals(tag)) {
            return new BarcodeImageOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdflayout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRSCAN: {
          if("layout/fragment_qrscan_0".equals(tag)) {
            return new QrScannerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qrscan is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          if("layout/list_item_notification_0".equals(tag)) {
            return new NotificationItemSwipeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINETRANSFERCODESELECTIONITEM: {
          if("layout/offline_transfer_code_selection_item_0".equals(tag)) {
            return new OfflineTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_transfer_code_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINETRANSFERPDF: {
          if("layout/offline_transfer_pdf_0".equals(tag)) {
            return new PunchDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_transfer_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINETRANSFERRECENTTRANSFERSITEM: {
          if("layout/offline_transfer_recent_transfers_item_0".equals(tag)) {
            return new TransferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_transfer_recent_transfers_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINETRANSFERSELECTIONITEM: {
          if("layout/offline_transfer_selection_item_0".equals(tag)) {
            return new OfflineTransferFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_transfer_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PUNCHBUTTONLAYOUT: {
          if("layout/punch_button_layout_0".equals(tag)) {
            return new PunchButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for punch_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PUNCHCIRCLE: {
          if("layout/punch_circle_0".equals(tag)) {
            return new PunchSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for punch_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_PUNCHHISTORY: {
          if("layout/punch_history_0".equals(tag)) {
            return new LogAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for punch_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PUNCHLOCATIONWARNING: {
          if("layout/punch_location_warning_0".equals(tag)) {
            return new PunchLocationWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for punch_location_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_QRCODEVIEWER: {
          if("layout/qr_code_viewer_0".equals(tag)) {
            return new BarcodeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_code_viewer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds; no exception is thrown for them.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string to its R.layout id, returning 0
   * for a null or unknown tag, the same miss value layoutIds gives.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null on a miss, which is turned into 0 instead of being unboxed. Example:
    // layout/punch_circle_0 gives R.layout.punch_circle, and both dialog_offline_punch_c tags give
    // R.layout.dialog_offline_punch_c.
    Integer tmpVal = LayoutTags.layoutTagMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding built from several root views; only views[0] is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: a layout not in layoutIds yields 0 and skips the
    // tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag on a known layout throws, and every other
      // outcome reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name for a binding variable id from BrIds, or null when the id has no entry, since
   * SparseArray.get returns null for an absent key. Example: 31 gives pdfViewModel, 58 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs only when brIdNames is first read, so the name table is
   * built on the first convertBrIdToString call, not when the mapper class loads.
   */
  private static class BrIds {
    /**
     * Ids are dense from 0 to 57, matching the capacity of 58; 0 is the _all entry and 1 to 57
     * follow the character-code order of the names.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(58);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "addToContactsClickListener");
      brIdNames.put(2, "alertColor");
      brIdNames.put(3, "alertDrawable");
      brIdNames.put(4, "alertLabelText");
      brIdNames.put(5, "avatarData");
      brIdNames.put(6, "chatConfig");
      brIdNames.put(7, "clickBottomDrawer");
      brIdNames.put(8, "clickListener");
      brIdNames.put(9, "clockViewModel");
      brIdNames.put(10, "contactCardViewData");
      brIdNames.put(11, "deleteAllClickListener");
      brIdNames.put(12, "description");
      brIdNames.put(13, "emailClickListener");
      brIdNames.put(14, "formattedResponse");
      brIdNames.put(15, "fragment");
      brIdNames.put(16, "greeting_text");
      brIdNames.put(17, "hasDelete");
      brIdNames.put(18, "haveItemsToDelete");
      brIdNames.put(19, "haveUnreadItems");
      brIdNames.put(20, "index");
      brIdNames.put(21, "intro_text");
      brIdNames.put(22, "isSelectionBox");
      brIdNames.put(23, "itemRead");
      brIdNames.put(24, "label");
      brIdNames.put(25, "link");
      brIdNames.put(26, "linkMovementMethod");
      brIdNames.put(27, "localTextWatcher");
      brIdNames.put(28, "markAllReadClickListener");
      brIdNames.put(29, "message");
      brIdNames.put(30, "optionsArray");
      brIdNames.put(31, "pdfViewModel");
      brIdNames.put(32, "phoneClickListener");
      brIdNames.put(33, "pickerLabel");
      brIdNames.put(34, "processedState");
      brIdNames.put(35, "qrCodeClickListener");
      brIdNames.put(36, "radioGroupCheckedChangeListener");
      brIdNames.put(37, "recentValue");
      brIdNames.put(38, "selectionBoxSecondaryText");
      brIdNames.put(39, "selectionBoxTitle");
      brIdNames.put(40, "selectionListJson");
      brIdNames.put(41, "selectionListLayoutType");
      brIdNames.put(42, "selectionListTitle");
      brIdNames.put(43, "showAvatar");
      brIdNames.put(44, "showClear");
      brIdNames.put(45, "showInitials");
      brIdNames.put(46, "showRecents");
      brIdNames.put(47, "show_intro_text");
      brIdNames.put(48, "showingWarning");
      brIdNames.put(49, "submitLabel");
      brIdNames.put(50, "submitOnClickListener");
      brIdNames.put(51, "submitTransferClickListener");
      brIdNames.put(52, "tableTitle");
      brIdNames.put(53, "title");
      brIdNames.put(54, "transfer");
      brIdNames.put(55, "typeCodeHasHomeValue");
      brIdNames.put(56, "userInitials");
      brIdNames.put(57, "viewModel");
    }
  }

  /**
   * Holder class loaded on the first getLayoutId call; its 24 entries exceed the 23 layouts
   * because dialog_offline_punch_c is reached by both a layout-land tag and a plain layout tag.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(24);

    static {
      layoutTagMap.put("layout/activity_notification_center_0", R.layout.activity_notification_center);
      layoutTagMap.put("layout/activity_pdflayout_0", R.layout.activity_pdflayout);
      layoutTagMap.put("layout/activity_qr_viewer_0", R.layout.activity_qr_viewer);
      layoutTagMap.put("layout/answeroptionlinelayout_0", R.layout.answeroptionlinelayout);
      layoutTagMap.put("layout/attestationmessagelayout_0", R.layout.attestationmessagelayout);
      // Both dialog variants map to one layout id; getDataBinder then tells them apart by the tag
      // string alone.
      layoutTagMap.put("layout-land/dialog_offline_punch_c_0", R.layout.dialog_offline_punch_c);
      layoutTagMap.put("layout/dialog_offline_punch_c_0", R.layout.dialog_offline_punch_c);
      layoutTagMap.put("layout/fragment_attestation_0", R.layout.fragment_attestation);
      layoutTagMap.put("layout/fragment_notification_center_0", R.layout.fragment_notification_center);
      layoutTagMap.put("layout/fragment_offline_transfer_0", R.layout.fragment_offline_transfer);
      layoutTagMap.put("layout/fragment_offline_transfer_code_selection_0", R.layout.fragment_offline_transfer_code_selection);
      layoutTagMap.put("layout/fragment_offline_transfer_qrscan_0", R.layout.fragment_offline_transfer_qrscan);
      layoutTagMap.put("layout/fragment_pdflayout_0", R.layout.fragment_pdflayout);
      layoutTagMap.put("layout/fragment_qrscan_0", R.layout.fragment_qrscan);
      layoutTagMap.put("layout/list_item_notification_0", R.layout.list_item_notification);
      layoutTagMap.put("layout/offline_transfer_code_selection_item_0", R.layout.offline_transfer_code_selection_item);
      layoutTagMap.put("layout/offline_transfer_pdf_0", R.layout.offline_transfer_pdf);
      layoutTagMap.put("layout/offline_transfer_recent_transfers_item_0", R.layout.offline_transfer_recent_transfers_item);
      layoutTagMap.put("layout/offline_transfer_selection_item_0", R.layout.offline_transfer_selection_item);
      layoutTagMap.put("layout/punch_button_layout_0", R.layout.punch_button_layout);
      layoutTagMap.put("layout/punch_circle_0", R.layout.punch_circle);
      layoutTagMap.put("layout/punch_history_0", R.layout.punch_history);
      layoutTagMap.put("layout/punch_location_warning_0", R.layout.punch_location_warning);
      layoutTagMap.put("layout/qr_code_viewer_0", R.layout.qr_code_viewer);
    }
  }
}
