/*
 * Builds the team navigation screen from a NavigationController's controls. A single control is
 * only checked for an "e413" first item, which hands off to that item's controller. Two controls
 * are rendered, last first: a dropdown for the INFO_SELECTION list and a filterable person list
 * for a searchable PERSON_SELECTION list. Tapping a person combines the person id with the
 * dropdown id to look up parameters in the Definitions' mini-app controller, then turns them into
 * a controller that is invoked and shown. The chosen ids and positions live in static fields, so
 * every instance shares them, they survive a rebuild, and setup restores them.
 */
package com.galratra.android.controlgenerators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.journey.Control;
import com.galratra.android.models.journey.Definitions;
import com.galratra.android.models.journey.ListControl;
import com.galratra.android.models.journey.ListItem;
import com.galratra.android.models.journey.controllers.Controller;
import com.galratra.android.models.journey.controllers.MiniAppController;
import com.galratra.android.models.journey.controllers.MiniAppWebpageController;
import com.galratra.android.models.journey.controllers.NavigationController;
import com.galratra.android.ui.views.RoundedImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util2.AppLog;
import app.util2.AppUtilsKt;
import app.util2.GsonConfig;

import localization.LocalizationManager;

import app.journey.ActivityInterface;
import journey.ControlHost;

public class MyTeamControlGenerator extends ControlGenerator {

    private NavigationController controller;

    private LocalizationManager localizer;

    /**
     * Holds the mini-app controller whose parameters openPersonNavigation indexes by person id and
     * then by dropdown id.
     */
    private Definitions definitions;

    /**
     * Identifiers of the current dropdown entry and person. They are static, so a rebuilt
     * generator keeps them, and both must be non-null before onPersonSelected navigates.
     */
    private static String selectedSpinnerId;
    private static String selectedPersonId;

    /**
     * Positions restored into the spinner and the person list on the next setup;
     * personSelectionIndex is a position in the list as it was filtered when tapped.
     */
    private static int spinnerSelectionIndex = 0;
    private static int personSelectionIndex = 0;

    /**
     * Seeds the dropdown id from the first item only when none is stored yet, so an earlier choice
     * survives a rebuild. Items must be non-empty, which setupNavigation checks before calling.
     */
    private void rememberSpinnerDefault(List<ListControl.Item> items) {
        if (selectedSpinnerId == null) {
            selectedSpinnerId = items.get(0).getListItem().getIdentifier();
        }
    }

    /**
     * Same seeding for the person id, taken from the first person in the unfiltered list.
     */
    private void rememberListDefault(List<ListControl.Item> items) {
        if (selectedPersonId == null) {
            selectedPersonId = items.get(0).getListItem().getIdentifier();
        }
    }

    public MyTeamControlGenerator(ActivityInterface activity, ControlHost host, LocalizationManager localizer,
                                  ViewGroup parent, NavigationController controller, Definitions definitions) {
        this.context = activity.getActivity();
        this.controller = controller;
        // Cleared before it becomes the container, since setupNavigation inflates by appending
        // into it.
        parent.removeAllViews();
        container = parent;
        this.definitions = definitions;
        imageLoader = host;
        this.host = activity;
        this.localizer = localizer;

        // Must stay after the assignments above: setupNavigation reads controller, context,
        // container, host and localizer.
        setupNavigation();
    }

    @SuppressWarnings("unchecked")
    private void setupNavigation() {
        int size = controller.getControlsToDisplay().size();
        // With one control, the only case handled is the hand-off: if the first list item's
        // identifier is exactly "e413", that item's controller is invoked and shown and no views
        // are built.
        if (size == 1) {
            try {
                ListControl control = (ListControl) controller.getControlsToDisplay().get(0).getControl();
                if ("e413".equals(control.getItems().get(0).getListItem().getIdentifier())) {
                    AppLog.debug("MyTeamControlGenerator", "Error 413 found in navigation controller");
                    Controller nextController = control.getItems().get(0).getListItem().getControllerToInvoke().getController();
                    nextController.invoke(host);
                    host.showController(nextController);
                }
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                // Missing items, a missing list item or a missing controller reference end up here
                // and are only logged, leaving the container empty.
                AppLog.debugWithObject("MyTeamControlGenerator",
                        "Exception caught checking for error code in single item myTeam nav controller", e);
            }
        }
        // Any count other than two, including the single-control case above, falls to the warning
        // in the else branch.
        if (size == 2) {
            ListControl listControl;
            // Walks from the last control to the first, so the views for index 1 are appended to
            // the container before those for index 0.
            for(int i = size - 1; i >=0; i--){
                Control control = controller.getControlsToDisplay().get(i).getControl();
                if(control == null){
                    AppLog.warning(MyTeamControlGenerator.class.getSimpleName(),
                    "Journey has changed.. it should not be empty");
                    // A null control stops the whole setup, even if views were already inflated
                    // for a later control.
                    return;
                }
                listControl = (ListControl) control;
                List<ListControl.Item> items = listControl.getItems();
                if(items == null || items.isEmpty()){
                    // An empty or missing list ends the loop, so controls at lower indices are not
                    // rendered.
                    break;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                // Identifiers are matched ignoring case. A list with any other identifier, or a
                // PERSON_SELECTION list that is not searchable, adds no views.
                if(listControl.getIdentifier().equalsIgnoreCase("INFO_SELECTION")){

                    rememberSpinnerDefault(items);

                    inflater.inflate(R.layout.navigation_dropdown_view, container);
                    Spinner spinner = (Spinner) container.findViewById(R.id.spinner);
                    spinner.getSelectedItem();
                    NavigationSpinnerAdapter adapter = new NavigationSpinnerAdapter(context, R.layout.navigation_list_item, items);
                    spinner.setAdapter(adapter);
                    spinner.setSelected(false);
                    // Restores the stored position. This programmatic change still fires
                    // onItemSelected, which the listener ignores because no touch has been seen.
                    spinner.setSelection(spinnerSelectionIndex);

                    // One object acts as both touch and selection listener so it can tell user
                    // picks apart from programmatic ones.
                    SpinnerSelectionListener listener = new SpinnerSelectionListener(adapter);
                    spinner.setOnTouchListener(listener);
                    spinner.setOnItemSelectedListener(listener);

                } else if(listControl.getIdentifier().equalsIgnoreCase("PERSON_SELECTION")
                        && listControl.getSearchable() ){

                    inflater.inflate(R.layout.navigation_search_view, container);
                    SearchView searchView = (SearchView) container.findViewById(R.id.search_view);

                    inflater.inflate(R.layout.navigation_list_view, container);
                    ListView listView = (ListView) container.findViewById(R.id.list_view);

                    rememberListDefault(items);
                    listView.setSelected(true);
                    PersonListAdapter adapter = new PersonListAdapter(context, items);
                    listView.setAdapter(adapter);
                    adapter.setSelectedPosition(personSelectionIndex);

                    listView.setTextFilterEnabled(true);
                    listView.setOnItemClickListener((adapterView, view, position, l) ->
                            onPersonSelected(listView, adapterView, view, position, l));
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int i) {
                            // Hides the keyboard as soon as any scroll starts, whether a touch
                            // drag or a fling.
                            if (i != SCROLL_STATE_IDLE) {
                                hideKeyboard();
                            }
                        }
                        @Override
                        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                        }
                    });

                    searchView.setQueryHint(localizer.getLocalizedStringById("AND_Filter", R.string.Filter));
                    // Expanded and then cleared of focus, so the field shows open without holding
                    // focus.
                    searchView.onActionViewExpanded();
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            // Returning false leaves submit to the SearchView's default handling,
                            // since filtering already runs on every text change.
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            // Filters against the full list on each keystroke; the result arrives
                            // asynchronously through publishResults.
                            adapter.provideFilter().filter(newText);
                            return true;
                        }
                    });
                    searchView.clearFocus();
                }
            }
        } else {
            AppLog.warning(MyTeamControlGenerator.class.getSimpleName(), "Journey has changed.. This implementation is for temp, " +
                    "should change the logic for proper implementation");
        }
    }

    /**
     * The position indexes the adapter's visible, possibly filtered, items, so the id is read from
     * getVisibleItems. Example: if a filter leaves two rows, tapping row 1 stores the second
     * matching person's id and position 1.
     */
    private void onPersonSelected(ListView listView, AdapterView adapterView, View view, int position, long l) {
        personSelectionIndex = position;
        selectedPersonId = ((PersonListAdapter)listView.getAdapter())
                .getVisibleItems().get(position).getListItem().getIdentifier();
        ((PersonListAdapter)listView.getAdapter()).setSelectedPosition(position);
        view.setSelected(true);

        // selectedSpinnerId stays null until some dropdown has been set up; until then a tap only
        // updates the selection.
        if (selectedSpinnerId != null && selectedPersonId != null) {
            openPersonNavigation(selectedPersonId, selectedSpinnerId);
        }
    }

    /**
     * Reads parameters[person][selection] from the mini-app controller's parameters. The
     * controller type depends on whether that object has a "redboxNavigation" key, and the object
     * is deserialized with the app's Gson configuration.
     */
    private void openPersonNavigation(String person, String selection) {
        JsonObject organizationParams = definitions.getMiniappcontroller().getMiniAppController().getParameters();
        JsonObject params = organizationParams.getAsJsonObject(person);
        params = params.getAsJsonObject(selection);

        Gson gson = GsonConfig.createGson();

        Class<? extends Controller> controllerClass = params.has("redboxNavigation") ?
                MiniAppWebpageController.class : MiniAppController.class;

        Controller controller = gson.fromJson(params, controllerClass);
        if (controller instanceof MiniAppWebpageController) {
            MiniAppWebpageController auth0Controller = (MiniAppWebpageController) controller;
            // Appends the person id as a last path segment. Example: "base/team" with person "p7"
            // becomes "base/team/p7".
            String newEndpoint = String.format("%s/%s", auth0Controller.getRedboxNavigation(), person);
            auth0Controller.setRedboxNavigation(newEndpoint);
        }
        // Invoked before being shown, as in the single-control hand-off in setupNavigation.
        controller.invoke(host);
        host.showController(controller);
    }

    /**
     * Records dropdown choices only when they follow a touch, so selections made by setSelection
     * during setup leave the stored id and index alone.
     */
    public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        NavigationSpinnerAdapter adapter;
        boolean userTouched = false;

        SpinnerSelectionListener(NavigationSpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            userTouched = true;
            // Returning false lets the spinner still handle the touch and open its dropdown.
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            if (userTouched) {
                spinnerSelectionIndex = position;
                selectedSpinnerId = adapter.getItems().get(position).getListItem().getIdentifier();
                // Reset so that a later programmatic selection is ignored again until the next
                // touch.
                userTouched = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    private void styleSelectedRow(View itemView) {
    }

    private void styleUnselectedRow(View itemView) {
    }

    /**
     * Keeps the full person list for filtering, a visible list for display, and one selected
     * position used when styling rows.
     */
    class PersonListAdapter extends BaseAdapter {

        List<ListControl.Item> allItems;
        List<ListControl.Item> visibleItems;
        Context context;
        PersonFilter filter;
        private int selectedPosition = 0;

        PersonListAdapter(Context context, List<ListControl.Item> items) {
            // Both start as the same list instance. Filtering replaces visibleItems and never
            // changes allItems.
            allItems = items;
            visibleItems = items;
            this.context = context;
        }

        /**
         * Sends the row to the selected or unselected styling method, depending on whether it sits
         * at selectedPosition.
         */
        private void updateRowState(int position, View itemView) {
            if (position == selectedPosition) {
                styleSelectedRow(itemView);
            } else {
                styleUnselectedRow(itemView);
            }
        }

        /**
         * Created lazily once and reused, so every query goes through the same filter instance.
         */
        public Filter provideFilter() {
            if (filter == null) {
                filter = new PersonFilter();
            }

            return filter;
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
            // Redraws the rows so that updateRowState restyles the old and the new selected row.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (visibleItems == null) {
                return 0;
            }

            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list has no stable ids to work with.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. Each field below sets its visibility both
            // ways because a recycled row keeps the state of the item it showed before.
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Objects.requireNonNull(inf);
                LayoutInflater inflater = inf;
                convertView = inflater.inflate(R.layout.navigation_rounded_list_item, parent, false);
            }

            ListItem item = visibleItems.get(position).getListItem();

            RoundedImageView roundIconView = (RoundedImageView) convertView.findViewById(dosh.core.R.id.icon);
            ImageView iconView = roundIconView;
            // The icon is shown only when the photo has a URL; otherwise GONE removes it from the
            // layout.
            if (item.getPhotoApi() != null && item.getPhotoApi().getUrl() != null) {
                iconView.setVisibility(View.VISIBLE);
                MyTeamControlGenerator.this.loadIcon(item.getPhotoApi().getUrl(), iconView, false);
            } else {
                iconView.setVisibility(View.GONE);
            }

            TextView titleView = (TextView) convertView.findViewById(dosh.core.R.id.title);
            if (item.getTitleToken() != null || item.getTitle() != null) {
                // Resolves the title token through the localizer, passing the plain title as well.
                titleView.setText(localizer.getLocalizedString(item.getTitleToken(), item.getTitle()));
            } else {
                titleView.setText("");
            }

            TextView rolenameView = (TextView) convertView.findViewById(R.id.sub_title);
            if (item.getSubtitle() == null || item.getSubtitle().isEmpty()) {
                rolenameView.setVisibility(View.GONE);
            } else {
                rolenameView.setVisibility(View.VISIBLE);
                rolenameView.setText(item.getSubtitle());
            }

            TextView roleView = (TextView) convertView.findViewById(dosh.core.R.id.text);
            if (item.getText() == null || item.getText().isEmpty()) {
                roleView.setVisibility(View.GONE);
            } else {
                roleView.setVisibility(View.VISIBLE);
                roleView.setText(item.getText());
            }

            updateRowState(position, convertView);
            return convertView;
        }

        List<ListControl.Item> getVisibleItems() {
            return visibleItems;
        }

        /**
         * Matches titles against allItems rather than the visible list, so widening a query brings
         * back rows that a narrower one dropped.
         */
        private class PersonFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults();
                ArrayList<ListControl.Item> tempList = new ArrayList<>();

                // A null or empty query restores the full list. Example: a query over three people
                // where two titles match gives a count of 2 and those two items.
                if (charSequence != null && charSequence.length() > 0) {
                    for (int i = 0; i < allItems.size(); i++) {
                        if (AppUtilsKt.matchesQuery(allItems.get(i).getListItem().getTitle(), charSequence)) {
                            tempList.add(allItems.get(i));
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                }

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, as Filter requires. Replacing the list and notifying
                // makes the ListView redraw only the matches.
                visibleItems = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Spinner adapter that draws the same link-colored row for the closed spinner and for its
     * dropdown.
     */
    class NavigationSpinnerAdapter extends ArrayAdapter {

        List<ListControl.Item> items;
        Context context;

        NavigationSpinnerAdapter(Context context, int resourceId, List<ListControl.Item> items) {
            super(context, resourceId, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts from its own items field.
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Objects.requireNonNull(inf);
                LayoutInflater inflater = inf;
                convertView = inflater.inflate(R.layout.navigation_list_item, parent, false);
            }

            ListItem item = items.get(position).getListItem();

            ImageView iconView = (ImageView) convertView.findViewById(dosh.core.R.id.icon);
            MyTeamControlGenerator.this.updateIcon(item, iconView);
            // Tints the icon with the link color; SRC_ATOP keeps the icon's shape and replaces its
            // color.
            iconView.setColorFilter(context.getResources().getColor(R.color.dynamic_day_night_primary_link, null), android.graphics.PorterDuff.Mode.SRC_ATOP);

            TextView titleView = (TextView) convertView.findViewById(dosh.core.R.id.title);
            // The title is hidden only when both the title and its token are null.
            if (item.getTitle() == null && item.getTitleToken() == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(localizer.getLocalizedString(item.getTitleToken(), item.getTitle()));
            }
            titleView.setTextColor(MyTeamControlGenerator.this.getColor2(R.color.dynamic_day_night_primary_link));

            TextView rolenameView = (TextView) convertView.findViewById(R.id.sub_title);
            if (item.getSubtitle() == null || item.getSubtitle().isEmpty()) {
                rolenameView.setVisibility(View.GONE);
            } else {
                rolenameView.setVisibility(View.VISIBLE);
                rolenameView.setText(item.getSubtitle());
                rolenameView.setTextColor(MyTeamControlGenerator.this.getColor2(R.color.dynamic_day_night_primary_link));
            }

            TextView roleView = (TextView) convertView.findViewById(dosh.core.R.id.text);
            if (item.getText() == null || item.getText().isEmpty()) {
                roleView.setVisibility(View.GONE);
            } else {
                roleView.setVisibility(View.VISIBLE);
                roleView.setText(item.getText());
                roleView.setTextColor(MyTeamControlGenerator.this.getColor2(R.color.dynamic_day_night_primary_link));
            }

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows reuse getView, so they match the collapsed spinner row.
            return getView(position, convertView, parent);
        }

        public List<ListControl.Item> getItems() {
            return items;
        }
    }
}
