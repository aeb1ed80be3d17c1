package app.flutter

/**
 * The beta setting for the native dashboard (pref "flutter_beta_config", by name): AUTO follows
 * the server's springboard, ENABLED always shows it, DISABLE never does.
 */
enum class NativeDashboardConfig {
    AUTO,
    ENABLED,
    DISABLE
}
