package com.galratra.android.models.wizard.targets;

import com.galratra.android.models.wizard.FlexText;
import com.galratra.android.models.wizard.Target;

/**
 * A modal alert shown over the wizard (built by WizardAlertBuilder): title, body, a button title
 * and an optional cancel button.
 */
public class AlertView extends Target {
    private String title;
    private FlexText body;
    private String buttonTitle;
    private boolean showCancel;

    public AlertView() {
        super("AlertView");
    }

    public String getTitle() {
        return title;
    }

    public FlexText getBody() {
        return body;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public boolean isShowCancel() {
        return showCancel;
    }
}
