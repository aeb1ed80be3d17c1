/*
 * Shows a CordovaSlide by loading its base URL plus page URI into the fragment's web view, then
 * returns that web view's View instead of inflating a layout.
 */
package app.wizard.slides;

import android.view.View;

import com.galratra.android.models.wizard.Slide;
import com.galratra.android.models.wizard.slides.CordovaSlide;
import com.galratra.android.ui.WizardFragment;

import org.apache.cordova.CordovaWebViewImpl;

import wizard.WizardFlow;

public class CordovaSlideBuilder extends SlideBuilder {

    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {
        CordovaWebViewImpl cordovaWebView = wizardFragment.getAdpWebView();


        // The cast throws ClassCastException for any slide that is not a CordovaSlide.
        CordovaSlide cordovaSlide = (CordovaSlide) slide;

        // Plain concatenation adds no separator between the two parts.
        wizardFragment.openUrl(cordovaSlide.getBaseURL() + cordovaSlide.getPageURI());

        return cordovaWebView.getView();
    }
}
