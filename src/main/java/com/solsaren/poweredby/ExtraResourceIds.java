package com.solsaren.poweredby;

/**
 * Resource id constant.
 */
public final class ExtraResourceIds {
    /**
     * This is a compile-time constant that callers inline, and it is larger than every value in
     * ResourceIds.
     */
    public static final int resourceId=2131427338;
}
