package com.solsaren.poweredby;

/**
 * The style resources the offers SDK reads under this holder's names.
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int dialogTheme = R.style.dialogTheme;
    public static final int fullScreenDialog = R.style.fullScreenDialog;
    public static final int mainActivityTheme = R.style.mainActivityTheme;
    public static final int oldTheme = R.style.oldTheme;
    public static final int poweredByChecklistTheme = R.style.poweredByChecklistTheme;
}
