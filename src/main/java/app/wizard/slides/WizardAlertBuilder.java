/*
 * Builds an alert view from an AlertView model on the modal slide layout. It fills in the title,
 * an HTML body, a primary button or close icon, and an optional localized cancel button. Taps go
 * to one AlertActionListener. The listener is read at click time, so setListener may be called
 * before or after createView. A missing title or button title falls back to a localized default.
 */
package app.wizard.slides;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.GalraTraApplication;
import com.galratra.android.models.wizard.targets.AlertView;

import app.util2.AppUtilsKt;
import localization.LocalizationManager;

public class WizardAlertBuilder {

    /**
     * May be null, in which case every tap in the alert does nothing.
     */
    private AlertActionListener listener;

    /**
     * cancel comes from the cancel button; close comes from both the primary button and the close
     * icon.
     */
    public interface AlertActionListener {

        void cancel();

        void close();
    }

    /**
     * Creates an alert view.
     */
    public View createView(Context context, AlertView alertView) {


        LayoutInflater inflater = LayoutInflater.from(context);
        View returnView = inflater.inflate(R.layout.wizard_modal_slide, null);


        TextView title = (TextView) returnView.findViewById(dosh.core.R.id.title);
        TextView body = (TextView) returnView.findViewById(R.id.text_body);
        Button button = (Button) returnView.findViewById(com.welnolor.mobilechat.R.id.button);
        Button cancelButton = (Button) returnView.findViewById(R.id.cancelButton);
        View closeButton = returnView.findViewById(R.id.close_icon);

        if (AppUtilsKt.isNotEmpty(alertView.getTitle())) {
            title.setText(alertView.getTitle());
        }

        // Any RuntimeException while fetching or parsing the body is caught, and the body keeps
        // its layout text.
        try {
            String bodyText = alertView.getBody().getText(returnView.getContext());
            // API 24 and later use the overload with flags: compact mode, plus a single line break
            // after list items. Earlier versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                body.setText(Html.fromHtml(bodyText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_MODE_COMPACT));
            } else {
                body.setText(Html.fromHtml(bodyText));
            }
        } catch (RuntimeException e) {
        }

        if (AppUtilsKt.isNotEmpty(alertView.getButtonTitle())) {
            button.setVisibility(View.VISIBLE);
            button.setText(alertView.getButtonTitle());
            // Clearing the transformation method drops any all-caps styling, so the title shows
            // exactly as given.
            button.setTransformationMethod(null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.close();
                    }
                }
            });
        }
        else
        {
            // Without a button title, the close icon replaces the button. The hidden button still
            // gets the localized "Reset" text further down.
            button.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }

        LocalizationManager localizationManager = GalraTraApplication.getAppComponent().getLocalizationManager();
        // Cancel is shown only when the model asks for it and the layout actually contains a
        // cancelButton.
        if (alertView.isShowCancel() && cancelButton != null) {
            cancelButton.setText(localizationManager.getLocalizedString("AND_cancel", "Cancel"));
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }

        // This is the inverse of the earlier title check, so exactly one of the two paths sets the
        // title.
        if (!AppUtilsKt.isNotEmpty(alertView.getTitle())) {
            title.setText(localizationManager.getLocalizedString("AND_LandingPage_DisableFingerPrint_AlertTitle", "Are you sure?"));
        }
        if (!AppUtilsKt.isNotEmpty(alertView.getButtonTitle())) {
            button.setText(localizationManager.getLocalizedString("WZD_LandingSlide_Reset", "Reset"));
        }

        // The close icon always gets this listener, whether or not it is visible.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.close();
                }
            }
        });

        return returnView;
    }

    public void setListener(AlertActionListener listener) {
        this.listener = listener;
    }
}
