package sheet;

/**
 * The view ids of the bottom sheet dialog the offers SDK's sheet modals look up: the sheet and
 * coordinator of Material's BottomSheetDialog, and the SDK's own top-left container.
 */
public final class SheetViewIds {
    private SheetViewIds() {
    }

    public static final int bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
    public static final int coordinator = com.google.android.material.R.id.coordinator;
    public static final int top_left_container = com.solsaren.poweredby.R.id.top_left_container;
}
