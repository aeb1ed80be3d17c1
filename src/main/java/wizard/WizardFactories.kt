/*
 * Builds WizardFlow objects from JSON wizard definitions bundled in the app's assets, and builds
 * the Gson that parses them. createGson registers runtime type adapters, so the JSON can name
 * which component, slide and target subclass each object is. createWizardFactory hands out a
 * private factory. For each WizardType, that factory picks a meta file, loads it through
 * WizardFlow.WizardLoader and, for the registration and OLP types only, attaches target handlers
 * and a condition. A Gson built by createGson gives the loader those subtype adapters.
 */
package wizard

import android.content.Context
import android.content.SharedPreferences
import app.util2.AppLog
import app.util2.PreferenceHelper
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.exception.WizardInitializationException
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.galratra.android.models.wizard.BaseComponent
import com.galratra.android.models.wizard.Slide
import com.galratra.android.models.wizard.Target
import com.galratra.android.models.wizard.components.ButtonComponent
import com.galratra.android.models.wizard.components.CellComponent
import com.galratra.android.models.wizard.components.CheckboxComponent
import com.galratra.android.models.wizard.components.GenericComponent
import com.galratra.android.models.wizard.components.ImageComponent
import com.galratra.android.models.wizard.components.MultipleChoice
import com.galratra.android.models.wizard.components.PickerComponent
import com.galratra.android.models.wizard.components.SimpleMarkupComponent
import com.galratra.android.models.wizard.components.TextComponent
import com.galratra.android.models.wizard.components.TextInputComponent
import com.galratra.android.models.wizard.slides.ButtonSlide
import com.galratra.android.models.wizard.slides.CordovaSlide
import com.galratra.android.models.wizard.slides.LandingSlide
import com.galratra.android.models.wizard.slides.MiniAppSlide
import com.galratra.android.models.wizard.slides.ModalSlide
import com.galratra.android.models.wizard.slides.SideBySideButtonSlide
import com.galratra.android.models.wizard.slides.TableSlide
import com.galratra.android.models.wizard.slides.TermsAndConditionsSlide
import com.galratra.android.models.wizard.targets.ActionPlugin
import com.galratra.android.models.wizard.targets.AlertView
import com.galratra.android.models.wizard.targets.FederatedLoginPage
import com.galratra.android.models.wizard.targets.PrivacyPage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import handlers.ExitTargetHandler
import handlers.NavigationTargetHandler
import handlers.UserSetupCondition
import wizard.WizardFlow.WizardLoader

/**
 * Uses the same tag string as WizardFlow.kt, so log lines from both files share one tag.
 */
private const val TAG = "WizardFlow"

/**
 * createWizardFactory and createGson are instance members, so callers need an instance. The
 * builders live in the companion.
 */
class WizardFactories {

    /**
     * Private companion members stay reachable from the enclosing class and from the nested
     * WizardFactoryImpl, which calls them through the WizardBuilders name.
     */
    companion object WizardBuilders {
        /**
         * Errors from loading the meta file surface as WizardInitializationException, which
         * propagates to createWizard's caller.
         */
        @Throws(WizardInitializationException::class)
        private fun createLoginWizard(
            context: Context,
            actionListener: WizardFlow.WizardActionListener,
            analytics: AnalyticsManager,
            preferences: SharedPreferences,
            wizardGson: Gson
        ): WizardFlow {
            // Reads wizardMetaLogin.json, the same file the WizardLogin branch loads without any
            // handlers.
            val wizard = WizardFlow.WizardLoader.loadWizard(
                context,
                preferences,
                "wizardMetaLogin.json",
                wizardGson
            )

            // apply registers handlers and the condition on the new flow, then returns that flow.
            // executeTarget later calls the handlers in this insertion order.
            return WizardFlow(wizard, actionListener, analytics).apply {
                addTargetHandler(NavigationTargetHandler())
                addTargetHandler(ExitTargetHandler())
                // This is the only condition on the flow and it is always met, so checkConditions
                // on a login flow always returns true.
                addCondition { true }
            }
        }

        /**
         * Builds the registration flow from wizardUserSetup.json, with two target handlers and a
         * condition that depends on how the user last logged in.
         */
        @Throws(WizardInitializationException::class)
        private fun createUserSetupWizard(
            context: Context,
            actionListener: WizardFlow.WizardActionListener,
            analytics: AnalyticsManager,
            preferences: SharedPreferences,
            wizardGson: Gson
        ): WizardFlow {

            val wizard = WizardFlow.WizardLoader.loadWizard(
                context,
                preferences,
                "wizardUserSetup.json",
                wizardGson
            )

            return WizardFlow(wizard, actionListener, analytics).apply {
                addTargetHandler(NavigationTargetHandler())
                // Registered as a target handler, so every target passed to executeTarget reaches
                // it after NavigationTargetHandler.
                addTargetHandler(UserSetupCondition())
                // The lambda reads preferences each time checkConditions runs, not once at build
                // time, so later login changes are seen.
                addCondition {
                    // Met only for NONE or DIRECT. For example, a last login of FEDERATED gives
                    // false, and since this is the sole condition, checkConditions returns false.
                    when (PreferenceHelper.getLastLoginUserType(preferences)) {
                        PreferenceHelper.LoginType.NONE, PreferenceHelper.LoginType.DIRECT -> true
                        PreferenceHelper.LoginType.FEDERATED, PreferenceHelper.LoginType.RESET -> false
                    }
                }
            }
        }

        /**
         * RuntimeTypeAdapterFactory.of uses a "type" field in the JSON, and registerSubtype(Class)
         * labels each subtype by its simple class name. So "type": "TextComponent" yields a
         * TextComponent. An unregistered label throws JsonParseException while reading.
         */
        private fun componentTypeAdapter(): RuntimeTypeAdapterFactory<BaseComponent<*>> {
            return RuntimeTypeAdapterFactory.of(BaseComponent::class.java)
                .registerSubtype(MultipleChoice::class.java)
                .registerSubtype(TextInputComponent::class.java)
                .registerSubtype(TextComponent::class.java)
                .registerSubtype(ButtonComponent::class.java)
                .registerSubtype(PickerComponent::class.java)
                .registerSubtype(CellComponent::class.java)
                .registerSubtype(SimpleMarkupComponent::class.java)
                .registerSubtype(CheckboxComponent::class.java)
                .registerSubtype(ImageComponent::class.java)
                .registerSubtype(GenericComponent::class.java)
        }

        /**
         * Same labelling scheme for slides; eight slide subtypes are accepted.
         */
        private fun slideTypeAdapter(): RuntimeTypeAdapterFactory<Slide> {
            return RuntimeTypeAdapterFactory.of(Slide::class.java)
                .registerSubtype(CordovaSlide::class.java)
                .registerSubtype(ButtonSlide::class.java)
                .registerSubtype(SideBySideButtonSlide::class.java)
                .registerSubtype(TableSlide::class.java)
                .registerSubtype(LandingSlide::class.java)
                .registerSubtype(MiniAppSlide::class.java)
                .registerSubtype(ModalSlide::class.java)
                .registerSubtype(TermsAndConditionsSlide::class.java)

        }

        /**
         * Same labelling scheme for targets; four target subtypes are accepted.
         */
        private fun targetTypeAdapter(): RuntimeTypeAdapterFactory<Target> {
            return RuntimeTypeAdapterFactory.of(Target::class.java)
                .registerSubtype(AlertView::class.java)
                .registerSubtype(ActionPlugin::class.java)
                .registerSubtype(PrivacyPage::class.java)
                .registerSubtype(FederatedLoginPage::class.java)
        }

    }

    /**
     * Each call returns a new factory; nothing is cached between calls.
     */
    fun createWizardFactory(
        context: Context,
        analytics: AnalyticsManager,
        sharedPreferences: SharedPreferences,
        wizardGson: Gson
    ): WizardFlow.WizardFactory {
        AppLog.debug(TAG, "ADPWebView.Factory provided")
        return WizardFactoryImpl(context, analytics, sharedPreferences, wizardGson)
    }

    /**
     * Keeps the Context, preferences and Gson for as long as the factory lives and reuses them on
     * every createWizard call.
     */
    private class WizardFactoryImpl(
        private val context: Context,
        private val analytics: AnalyticsManager,
        private val preferences: SharedPreferences,
        private val wizardGson: Gson
    ): WizardFlow.WizardFactory{
        @Throws(WizardInitializationException::class)
        override fun createWizard(
            wizardType: WizardType,
            wizardActionListener: WizardFlow.WizardActionListener
        ): WizardFlow {

            // The when is used as an expression, so the non-returning branches yield the flow as
            // the function's result.
            return when (wizardType) {
                WizardType.RegistrationWizard -> {
                    // The early return gives the same result as letting the when yield the value.
                    return WizardBuilders.createUserSetupWizard(
                        context,
                        wizardActionListener,
                        analytics,
                        preferences,
                        wizardGson
                    )
                }
                // Loads the same meta file as OLPWizard but attaches no handlers or conditions. On
                // this flow executeTarget finds targets yet runs nothing, and checkConditions
                // returns false.
                WizardType.WizardLogin -> {
                    val wizard = WizardLoader.loadWizard(
                        context,
                        preferences,
                        "wizardMetaLogin.json",
                        wizardGson
                    )
                    WizardFlow(wizard, wizardActionListener, analytics)
                }
                // Reuses createLoginWizard, so this type gets the navigation and exit handlers and
                // the always-true condition.
                WizardType.OLPWizard -> {
                    return WizardBuilders.createLoginWizard(
                        context,
                        wizardActionListener,
                        analytics,
                        preferences,
                        wizardGson
                    )
                }
                // Loads termsAndConditionsMeta.json into a bare flow with no handlers or
                // conditions.
                WizardType.TermsAndConditionsWizard -> {
                    val wizard = WizardLoader.loadWizard(
                        context,
                        preferences,
                        "termsAndConditionsMeta.json",
                        wizardGson
                    )
                    WizardFlow(wizard, wizardActionListener, analytics)
                }
            }
        }

    }

    fun createGson(): Gson {
        // The three factories handle separate base types. Each one resolves the concrete class for
        // fields declared as its base type, including objects nested inside the other types.
        return GsonBuilder()
            .registerTypeAdapterFactory(WizardBuilders.componentTypeAdapter())
            .registerTypeAdapterFactory(WizardBuilders.slideTypeAdapter())
            .registerTypeAdapterFactory(WizardBuilders.targetTypeAdapter())
            .create()
    }
}
