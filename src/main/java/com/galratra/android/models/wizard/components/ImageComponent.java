/*
 * Shows a drawable in the ImageView at its position. The drawable is picked by name: from the icon
 * when the icon has a name, otherwise from the image field. When no name resolves to a drawable,
 * the view is hidden with GONE.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;
import android.widget.ImageView;

import com.galratra.android.models.wizard.BaseComponent;
import com.galratra.android.models.wizard.Icon;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

import wizard.WizardFlow;

public class ImageComponent extends BaseComponent<ImageComponent> {
    private static final String LOGTAG = "ImageComponent";

    private String image;
    private Icon icon;

	public ImageComponent(String id) {
		super(id);
	}

	@Override
	protected ImageComponent getThis() {
		return this;
	}
	
	public String getImage() {
		return image;
	}

	public ImageComponent setImage(String image){
		this.image = image;
		return getThis();
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		int id = getIDForPosition(root);
		
		if (id == 0) {
			AppLog.warning(ImageComponent.LOGTAG, "Unable to find position [" + getPosition() + "] when building ButtonComponent");
		} else {
			ImageView imageView = root.findViewById(id);
			
			if (imageView != null) {
			    String imgName = image;

			    // An icon with a non-empty name takes precedence; for example, image "banner" with
			    // icon "star" displays the star drawable.
			    if(icon != null && AppUtilsKt.isNotEmpty(icon.getName())) {
			        imgName = icon.getName();
                }

				// Zero stands for no drawable, both when the name is missing and when a name has
				// no match.
				int drawableResourceId = 0;
				if (imgName != null && !imgName.isEmpty()) {
                    // The name must match a drawable in the app package. An unknown name resolves
                    // to 0, and the view is hidden.
                    drawableResourceId = root.getContext().getResources().getIdentifier(imgName, "drawable", root.getContext().getPackageName());
				}
				if (drawableResourceId != 0) {
					imageView.setImageDrawable(root.getContext().getResources().getDrawable(drawableResourceId, null));

					imageView.setVisibility(View.VISIBLE);
				} else {
					imageView.setVisibility(View.GONE);
				}
			}
		}
	}
}
