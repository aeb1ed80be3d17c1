package wizard

/**
 * Which wizard the sign-in screen shows: the registration (user setup) wizard, the login wizard,
 * the login wizard of the sign-in SDK (OLP), or the terms and conditions.
 */
enum class WizardType {
    RegistrationWizard,
    WizardLogin,
    OLPWizard,
    TermsAndConditionsWizard
}
