/*
 * Builds one tappable row of a table-style slide. Each enrich call inflates the cell layout, fills
 * in the icon, title and subtitle, and appends the row to the container with id
 * wizard_cell_layout, so several cells on one slide stack in the order enrich is called. Title and
 * subtitle each have a raw value and an optional token; a non-empty token switches to the
 * localization manager's string. Tapping the row reports the component id and its dest to the
 * wizard host.
 */
package com.galratra.android.models.wizard.components;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.GalraTraApplication;
import com.galratra.android.models.wizard.BaseComponent;
import com.galratra.android.models.wizard.Icon;
import com.galratra.android.models.wizard.Traveler;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

import wizard.WizardFlow;

import localization.LocalizationManager;

public class CellComponent extends BaseComponent<CellComponent> implements Traveler {
    private String dest;	// tapping this cell visits this destination
    private int order;
	private Icon icon;  // icon to display in the cell
    private String title;
    private String titleToken;
    private String subtitle;
    private String subtitleToken;

    /**
     * A non-empty token wins: the manager is initialized and asked for that token, with the raw
     * subtitle as the second argument. Otherwise the raw subtitle is returned, and it may be null.
     */
    public String getSubtitleText() {
        String text;

        if (AppUtilsKt.isNotEmpty(getSubtitleToken())) {
            LocalizationManager localizationManager =
                    GalraTraApplication.getAppComponent().getLocalizationManager();

            localizationManager.initialize();
            text = localizationManager.getLocalizedString(getSubtitleToken(), getSubtitle());
        } else {
            text = subtitle;
        }

        return text;
    }

    /**
     * Applies the same rule as getSubtitleText, to the title and titleToken.
     */
    public String getTitleText() {
        String text;

        if (AppUtilsKt.isNotEmpty(getTitleToken())) {
            LocalizationManager localizationManager =
                    GalraTraApplication.getAppComponent().getLocalizationManager();

            localizationManager.initialize();
            text = localizationManager.getLocalizedString(getTitleToken(), getTitle());
        } else {
            text = title;
        }

        return text;
    }

    public CellComponent(String id) {
		super(id);
	}

	@Override
	public String getDest() {
		return dest;
	}

	public Icon getIcon() {
		return icon;
	}

    public int getOrder() {
        return order;
    }

	public String getSubtitle() {
		return subtitle;
	}

    public String getSubtitleToken() {
        return subtitleToken;
    }

    @Override
    protected CellComponent getThis() {
        return this;
    }

    public String getTitle() {
		return title;
	}

    public String getTitleToken() {
        return titleToken;
    }

    @Override
    public CellComponent setDest(String dest){
		this.dest = dest;
		return this;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

    public void setOrder(int order) {
        this.order = order;
    }

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

    public void setSubtitleToken(String subtitleToken) {
        this.subtitleToken = subtitleToken;
    }

	public void setTitle(String title) {
		this.title = title;
	}

    public void setTitleToken(String titleToken) {
        this.titleToken = titleToken;
    }

    @Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost){
		// Expects root to contain the wizard_cell_layout LinearLayout. The cell is inflated
		// against that container with attachToRoot false, which gives it layout params suited to
		// the container; addView at the end then attaches it.
		LinearLayout l = (LinearLayout)root.findViewById(R.id.wizard_cell_layout);

		LayoutInflater layoutInflater = LayoutInflater.from(root.getContext());
		View view = layoutInflater.inflate(com.welnolor.wiselymobile.R.layout.wizard_view_table_cell, l, false);
		view.setTag(dest);

		ImageView icon = (ImageView)view.findViewById(dosh.core.R.id.icon);
		TextView title = (TextView)view.findViewById(dosh.core.R.id.title);
		TextView subtitle = (TextView)view.findViewById(R.id.subtitle);

		if (icon != null && getIcon() != null) {
			icon.setVisibility(View.VISIBLE);
			try {
				// The icon name must match a drawable in the app package. An unknown name resolves
				// to 0, getDrawable then throws, and the catch logs it, leaving the icon view
				// visible but without the drawable.
				int id = root.getContext().getResources().getIdentifier(getIcon().getName(), "drawable", root.getContext().getPackageName());
				icon.setImageDrawable(root.getContext().getResources().getDrawable(id, null));
			} catch (RuntimeException e) {
				AppLog.errorWithThrowable("BaseComponent", "Exception looking up drawable with name: " + getIcon().getName(), e);
			}
		}

		// Shown when the raw title or the titleToken is non-empty.
		if (title != null && (AppUtilsKt.isNotEmpty(getTitle()) || AppUtilsKt.isNotEmpty(getTitleToken()))) {
			title.setVisibility(View.VISIBLE);
			title.setText(getTitleText());
		} else if (title != null) {
			title.setText("");
		}

		if (subtitle != null && (AppUtilsKt.isNotEmpty(getSubtitle()) || AppUtilsKt.isNotEmpty(getSubtitleToken()))) {
			subtitle.setVisibility(View.VISIBLE);
			subtitle.setText(getSubtitleText());
		} else if (subtitle != null) {
			// With no subtitle, the title is centered vertically. This step requires the title
			// view to exist and to have RelativeLayout params.
			subtitle.setText("");
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)title.getLayoutParams();
			p.addRule(RelativeLayout.CENTER_VERTICAL);
			title.setLayoutParams(p);
		}

		// The listener calls wizardHost on every tap, so a host must be supplied when cells are
		// built.
		view.setOnClickListener(v -> wizardHost.onButtonPressed(getId(), getDest()));

		l.addView(view);
	}
}
