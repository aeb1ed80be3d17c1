/*
 * Enumerates cache kinds, each fixing two flags: whether it is session-scoped and whether it is
 * unencrypted. UNENCRYPTED and GLOBAL_UNENCRYPTED have identical flags, so only the constant
 * itself tells them apart.
 */
package app.cache;

public enum CacheType {
    UNENCRYPTED(false, true), ENCRYPTED(false, false), SESSION_UNENCRYPTED(true, true), SESSION_ENCRYPTED(true, false),
    GLOBAL_UNENCRYPTED(false, true);

    private final boolean session;

    private final boolean unencrypted;

    CacheType(boolean isSessionType, boolean isUnencryptedType) {
        session = isSessionType;
        unencrypted = isUnencryptedType;
    }

    public final boolean getSession() {
        return session;
    }

    public final boolean getUnencrypted() {
        return unencrypted;
    }
}
