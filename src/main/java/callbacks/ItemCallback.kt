package callbacks

/**
 * The action of one ItemBottomSheet.ListItem. No code in the app invokes it yet, so it has no
 * member of its own.
 */
interface ItemCallback
