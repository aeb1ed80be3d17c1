package com.galratra.android.controlgenerators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnolor.wiselymobile.R;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.models.journey.ListControl;

import javax.inject.Inject;

import app.di.DaggerComponentProvider;
import localization.LocalizationManager;
import app.util2.AppLog;
import app.journey.ActivityInterface;
import journey.ControlHost;

/**
 * Provides delegation of pager content for tab navigators.
 * Performs inflation of a list layout container and enhances the
 * provided parent container with content.
 */

public class PageFragment extends Fragment {
	ListControl listControl;
	ActivityInterface host;
	ControlHost springboard;
	@Inject
	LocalizationManager repository;
	@Inject
	AnalyticsManager analytics;
	TabControlGenerator journey;

	/**
	 * Returns the candidate when no tab target map is set, so every page accepts it. Otherwise it
	 * returns the candidate only when this page's list identifier matches one of
	 * journey.matchedTabs, ignoring case. With no matched tabs the result is null.
	 */
	public String matchTabTarget(@Nullable final String candidate) {
		if (candidate == null) {
			return null;
		}
		if ((journey.tabTargetMap == null) || (journey.tabTargetMap.size() == 0)) {
			return candidate;
		}
		if (journey.matchedTabs == null) {
			return null;
		}
		for (String tabId : journey.matchedTabs) {
			String myNav = listControl.getIdentifier();
			if ((myNav != null) && (myNav.equalsIgnoreCase(tabId)) ) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * Must run before the view is created, because onCreateView and matchTabTarget read these
	 * fields.
	 */
	public void configure(ListControl listControl, ActivityInterface host, ControlHost springboard, TabControlGenerator journey) {
		this.listControl = listControl;
		this.journey = journey;
		this.springboard = springboard;
		this.host = host;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The application must implement DaggerComponentProvider or this cast throws. This step
		// fills repository and analytics.
		DaggerComponentProvider provider = (DaggerComponentProvider) getActivity().getApplication();
		provider.getComponent().inject(this);

		super.onCreate(savedInstanceState);

		AppLog.info("PageFragment", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLog.info("PageFragment", "onCreateView");

		// Inflate the view contents
		View frag = inflater.inflate(R.layout.navigation_inbox, container, false);
		// Bind the assembler to a container element within this page layout
		ViewGroup inboxFrame = frag.findViewById(R.id.inboxFrame);
		// Create a customized inbox control set to inject into the container
		if (journey != null) {
			// Specify an evocation target in the context of navigation decisions
			ListControlGenerator inbox = new ListControlGenerator(
							host, springboard, repository, analytics,
							inboxFrame, listControl, matchTabTarget(journey.initialTarget), journey.tabTargetMap);
		}
		// If configure was never called, journey is null and the layout is returned without list
		// content.
		return frag;
	}
}
