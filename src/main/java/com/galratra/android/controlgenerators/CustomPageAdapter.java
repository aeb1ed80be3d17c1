/*
 * Supplies the tab pager with one page per group item of the shared TabControlGenerator. Each page
 * is a PageFragment showing that group's list control, and each tab title is localized text. Every
 * position reads journey.groupItems, so that list must stay aligned with what getCount reported.
 */
package com.galratra.android.controlgenerators;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galratra.android.GalraTraApplication;
import com.galratra.android.models.journey.GroupControl;
import com.galratra.android.models.journey.Item;
import com.galratra.android.models.journey.ListControl;

import app.journey.ActivityInterface;
import journey.ControlHost;

public class CustomPageAdapter extends FragmentStatePagerAdapter {
	private TabControlGenerator journey;
	private ActivityInterface host;
	private ControlHost springboard;

	CustomPageAdapter(@NonNull final FragmentManager fm, ActivityInterface host, ControlHost springboard, TabControlGenerator journey) {
		// With this behavior only the current page's fragment is resumed, and the others stop at
		// started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.journey = journey;
		this.springboard = springboard;
		this.host = host;
	}

	@Override
	public Fragment getItem(int position) {
		GroupControl.Item groupItem = journey.groupItems.get(position);
		if (groupItem.getGroupItem() != null) {
			// Only the first control of the group is used, and it must be a ListControl or the
			// cast fails.
			ListControl list = (ListControl) groupItem.getGroupItem().getControlsToDisplay().get(0).getControl();
			if (list != null) {
				PageFragment fragment = new PageFragment();
				fragment.configure(list, host, springboard, journey);
				return fragment;
			}
		}
		// A group with no item, or with a null list control, yields an empty fragment.
		return new Fragment();
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		GroupControl.Item groupItem = journey.groupItems.get(position);
		Item item = groupItem.getGroupItem();
		if (item == null) {
			return null;
		}

		// The title token and the plain title both go to the localization manager, which picks the
		// text.
		return GalraTraApplication.getAppComponent().getLocalizationManager().getLocalizedString(item.getTitleToken(), item.getTitle());
	}

	@Override
	public int getCount() {
		return journey.groupItems.size();
	}


}
