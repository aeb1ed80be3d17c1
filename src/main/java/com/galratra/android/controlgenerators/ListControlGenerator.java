/*
 * Fills a container with a list built from a ListControl, filtered by device type and shown in a
 * RecyclerView, optionally with a search box above it. Construction does all the work: it clears
 * the container, resolves any deeplink against deeplinkMap and invokes the matching or first
 * controller, then inflates the views. The generator passes itself to the list adapter. Its public
 * methods load row icons, build nested controls and handle clicks, a click sending analytics and
 * invoking the item's controller before telling the host.
 */
package com.galratra.android.controlgenerators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.models.journey.ControlsToDisplay;
import com.galratra.android.models.journey.Item;
import com.galratra.android.models.journey.ListControl;
import com.galratra.android.models.journey.ListItem;
import com.galratra.android.models.journey.SpringboardControl;
import com.galratra.android.models.journey.controllers.Controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import journey.list.ListViewAdapter;
import localization.LocalizationManager;
import app.util2.AppLog;
import app.journey.ActivityInterface;
import journey.ControlHost;

/**
 * Responsible for injecting a listcontroller outcome into a container within the spec'd layout.
 */

public class ListControlGenerator extends ControlGenerator {
	private LocalizationManager repository;
	private AnalyticsManager analytics;
	private String deeplink;
	/**
	 * Maps a deeplink path to the identifiers of the list items that may serve it.
	 */
	private Map<String, List<String>> deeplinkMap;

	/**
	 * Key of deeplinkMap last tried in findDeeplinkIdentifiers. It is reported in the deeplink
	 * analytics event.
	 */
	private String resolvedKey;

	/**
	 * All the work happens here, so building a generator with a non-null deeplink can already
	 * invoke a controller.
	 */
	public ListControlGenerator(ActivityInterface host,
															ControlHost loader,
															LocalizationManager repository,
															AnalyticsManager analytics,
															ViewGroup ctl, final ListControl listControl,
															final String deeplink,
															Map<String, List<String>> deeplinkMap) {
		this.context = host.getActivity();
		this.imageLoader = loader;
		this.host = host;

		this.repository = repository;
		this.analytics = analytics;

		ctl.removeAllViews();
		container = ctl;
		this.deeplink = deeplink;
		this.deeplinkMap = deeplinkMap;
		populate(listControl);
	}

	/**
	 * Strips the wisadp:/ prefix, then looks the remainder up as is and, failing that, without the
	 * part from the first question mark. For wisadp:/inbox?id=5 it tries inbox?id=5, then inbox.
	 * Returns null when the map or the deeplink is null or nothing matches.
	 */
	private List<String> findDeeplinkIdentifiers() {
		List<String> ids = null;

		if (deeplinkMap != null && deeplink != null) {
			String target = deeplink;
			String targetWithoutRouteParameters = null;
			String prefix = String.format("%s:/", "wisadp");
			if (deeplink.startsWith(prefix)) {
				target = deeplink.substring(prefix.length());
			}
			int nextDiscriminator = target.indexOf("?");
			if (nextDiscriminator != -1) {
				// stub will permit examining tail for route parameters
				targetWithoutRouteParameters = target.substring(0, nextDiscriminator);
			}

			ids = deeplinkMap.get(target);
			this.resolvedKey = target;
			if((ids == null) && (targetWithoutRouteParameters != null)) {
				// Retry the lookup without the route parameters
				ids = deeplinkMap.get(targetWithoutRouteParameters);
				this.resolvedKey = targetWithoutRouteParameters;
			}
		}
		return ids;
	}

	/**
	 * Identifiers are tried in list order, and for each one the items in order, compared without
	 * case, so an earlier identifier wins over an earlier item.
	 */
	private ListControl.Item findItemByIdentifier(List<ListControl.Item> items) {
		ListControl.Item deeplinkTarget = null;

		List<String> ids = findDeeplinkIdentifiers();
		if (ids == null) {
			return deeplinkTarget;
		}

		// Return the first item whose list item identifier matches one of the deeplink target identifiers.

		for (String identifier : ids) {
			for (ListControl.Item i : items) {
				if (i.getListItem() == null) {
					continue;
				}
				String key = i.getListItem().getIdentifier();
				if ((key != null) && (key.equalsIgnoreCase(identifier))) {
					return i;
				}
 			}
		}
		return deeplinkTarget;
	}

	/**
	 * Only the first item carrying a controllerToInvoke is invoked, and its controller gets no
	 * deeplink.
	 */
	private void invokeFirstController(List<ListControl.Item> items) {
		for (ListControl.Item i : items) {
				if (i.getListItem() == null) {
					continue;
				}
				if (i.getListItem().getControllerToInvoke() != null) {
					Controller controller = i.getListItem().getControllerToInvoke().getController();
					controller.invoke(host);
					host.onControllerInvoked(controller);
					break;
				}
		}
	}

	private void populate(final ListControl listControl) {
		AppLog.debug("ListControlGenerator", "listControl size " + listControl.getItems().size());

		ListControl.Item target = null;
		List<ListControl.Item> items = listControl.getItems();
		final Boolean isSearchable = listControl.getSearchable();

		target = findItemByIdentifier(items);
		// A matched item is used only if it carries a controller. The controller receives the full
		// deeplink, including route parameters.
		if (target != null && target.getListItem().getControllerToInvoke() != null) {
			// Identify which controller to invoke here as per deeplink address

			Controller controller = target.getListItem().getControllerToInvoke().getController();
			controller.setDeeplink(deeplink);
			controller.invoke(host);
			host.onControllerInvoked(controller);

			String evocationTarget = target.getListItem().getIdentifier();
			// The event records the map key that matched, not the raw deeplink.
			analytics.sendSimpleEvent("DeepLink Requested", this.resolvedKey, evocationTarget, 0L);
			host.onListItemSelected(target.getListItem());
			target.getListItem().getIdentifier();
		} else if (deeplink != null) {
			// No item matches the deeplink: invoke the first available controller.
			invokeFirstController(items);
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		// isSearchable is a Boolean, so a null value is treated as false. Both search listeners
		// return false and handle nothing.
		if (Boolean.TRUE.equals(isSearchable)) {
			// The search view is inflated into the container before the list, so it comes first
			// among the container's children.
			inflater.inflate(R.layout.navigation_search_view, container);
			SearchView searchView = container.findViewById(R.id.search_view);
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					return false;
				}
			});
		}

		inflater.inflate(R.layout.navigation_recycler_view, container);
		RecyclerView recyclerView = container.findViewById(R.id.recyclerView);
		boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
		List<ListControl.Item> listControlItems = new ArrayList<>();
		for (ListControl.Item item : items) {
			// We only want to use the ListItem here, unless it is hidden on this device type
			if (item.getListItem() != null
					&& (!isTablet || !Boolean.TRUE.equals(item.getListItem().getHideOnTablet()))
					&& !Boolean.TRUE.equals(item.getListItem().getHideOnPhone())) {
				listControlItems.add(item);
			}
		}
		ListViewAdapter adapter = new ListViewAdapter(this, listControlItems, imageLoader, repository);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
	}

	/**
	 * Icons come from three sources, checked in order. A photo URL is loaded remotely and cached.
	 * For MYSELF_PARENT, the springboard MYSELF item's icon name is prefixed, so Person becomes
	 * controlbaricon_person. Otherwise the item's own icon is used. The springboard loop does not
	 * stop early, so the last MYSELF match sets the icon.
	 */
	public void loadItemIcon(ImageView v, ListItem item) {
		if (item.getPhotoApi() != null && item.getPhotoApi().getUrl() != null) {
			loadIcon(item.getPhotoApi().getUrl(), v,true);
		} else if ("MYSELF_PARENT".equalsIgnoreCase(item.getIdentifier())) {
			for (SpringboardControl.Item i : imageLoader.getSpringboard().getItems()) {
				Item springboardItem = i.getSpringboardItem();
				if (springboardItem == null) {
					continue;
				}
				String key = springboardItem.getIdentifier();
				if (key.equalsIgnoreCase("MYSELF") && springboardItem.getIcon() != null && springboardItem.getIcon().getIconWithName() != null) {
					String iconName = springboardItem.getIcon().getIconWithName().getName();
					if (iconName != null) {
						String resourceName = String.format("controlbaricon_%s", iconName.toLowerCase());
						setIcon(resourceName, v);
					}
				}
			}
		} else {
			updateIcon(item, v);
		}
	}

	public void addControls(ViewGroup inboxItem, ListItem listItem) {
		if (listItem.getControlsToDisplay() != null && listItem.getControlsToDisplay().size() > 0) {
			LinearLayout child = new LinearLayout(context);
			child.setOrientation(LinearLayout.VERTICAL);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			// Margins are in pixels. Each nested control gets zero height and weight 1, so they
			// share the column's height equally.
			params.setMarginStart(86);
			child.setLayoutParams(params);
			inboxItem.addView(child);
			for (ControlsToDisplay item : listItem.getControlsToDisplay()) {
				// A generator clears the container it is given, so each control gets its own, one
				// under the other. This list has already acted on the deeplink, and these are built
				// again at each bind of the row, so they get none and invoke no controller.
				FrameLayout control = new FrameLayout(context);
				child.addView(control, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
				ListControlGenerator generator = new ListControlGenerator(this.host, this.imageLoader, this.repository, this.analytics, control, ((ListControl) item.getControl()), null, deeplinkMap);
			}
		}
	}

	/**
	 * The row view's tag must be a ListControl.Item. Rows without a controller do nothing.
	 * Otherwise both analytics events go out before the controller runs, and then the host hears
	 * of the invocation and the selection.
	 */
	public void onClick(View view) {
		ListControl.Item v = (ListControl.Item) view.getTag();

		if (v.getListItem().getControllerToInvoke() == null) {
			return;
		}
		Controller c = v.getListItem().getControllerToInvoke().getController();
		if (c == null) {
			return;
		}

		String evocationTarget = c.getIdentifier();
		String domain = v.getListItem().getTitle();
		analytics.sendCategorizedEvent("Journey", evocationTarget, "Tapped", domain, 0L);
		analytics.sendGA4("SystemEvent", "Journey", evocationTarget, "Tapped", 0L,null,null);

		c.invoke(host);
		host.onControllerInvoked(c);

		host.onListItemSelected(v.getListItem());
	}
}
