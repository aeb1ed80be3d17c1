/*
 * Builds a tab strip bound to a ViewPager for a GroupControl's items and decides which tab shows
 * first. The last page viewed is kept in default SharedPreferences under the control identifier
 * plus "_tab" and restored on setup. When a deep link target is given, tabs named in tabTargetMap
 * for that target override the restored tab; otherwise selectDefaultTab picks the first or second
 * tab. Each page change writes the new index back through onPageSelected.
 */
package com.galratra.android.controlgenerators;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.journey.GroupControl;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util2.AppLog;

import app.journey.ActivityInterface;
import journey.ControlHost;

public class TabControlGenerator extends ControlGenerator implements ViewPager.OnPageChangeListener {
    private SharedPreferences preferences;
    private String preferenceKey;
    private TabLayout tabLayout;

    /**
     * Maps a target identifier to the tab titles to select for it; titles are compared to the tab
     * text ignoring case.
     */
    Map<String, List<String>> tabTargetMap;
    List<String> matchedTabs;

    String initialTarget;
    List<GroupControl.Item> groupItems;

    public TabControlGenerator(ActivityInterface activity, ControlHost host, ViewGroup viewGroup, GroupControl control, String initialTarget,
                               Map<String, List<String>> tabTargetMap) {

        context = activity.getActivity();
        viewGroup.removeAllViews();
        container = viewGroup;
        this.initialTarget = initialTarget;
        this.tabTargetMap = tabTargetMap;
        imageLoader = host;
        this.host = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Example: a control identified as "TEAM" stores its last page under "TEAM_tab".
        preferenceKey = control.getIdentifier() + "_tab";

        // Called last because it reads context, container, host, imageLoader, preferences and the
        // target fields set above.
        setupTabs(control);
    }


    private void selectDefaultTab() {
        if (tabLayout == null) {
            return;
        }
        int firstItem = 0;
        // A target containing this substring opens the second tab; every other target opens the
        // first.
        if (initialTarget.contains("notificationEvent.read?target=TASKS")) {
            firstItem = 1;
        }
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(firstItem);
            // getTabAt returns null for a missing index, such as index 1 when there is only one
            // tab; requireNonNull turns that into the exception that is logged below.
            Objects.requireNonNull(tab);
            tab.select();
        }
        catch (NullPointerException e) {
            AppLog.errorWithThrowable("TabControl", "NPE when attempting to open default first item.", e);
        }
    }
    private void setupTabs(GroupControl group) {
        groupItems = group.getItems();
        // An empty group inflates nothing and selects no tab.
        if (groupItems.size() > 0) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            LayoutInflater inf = inflater;
            inflater.inflate(R.layout.navigation_tab_view, container);


            tabLayout = (TabLayout) container.findViewById(R.id.sliding_tabs);

            tabLayout.setTabTextColors(getColor2(R.color.dynamic_day_night_primary_link), getColor2(R.color.dynamic_day_night_primary_link));

            ViewPager viewPager = (ViewPager) container.findViewById(R.id.viewpager);
            // Registers this generator so that each page change is saved through onPageSelected.
            viewPager.addOnPageChangeListener(this);

            CustomPageAdapter adapter = new CustomPageAdapter(((AppCompatActivity) context).getSupportFragmentManager(), host, imageLoader, this);
            viewPager.setAdapter(adapter);

            // Creates one tab per pager page, titled by the adapter; the name matching below
            // compares against those titles.
            tabLayout.setupWithViewPager(viewPager);

            // Restore the last item displayed
            if (preferences.contains(preferenceKey)) {
                // A stored index past the current tab count gives a null tab and is ignored.
                int lastPage = preferences.getInt(preferenceKey, 0);
                TabLayout.Tab lastTab = tabLayout.getTabAt(lastPage);
                if (lastTab != null) {
                    lastTab.select();
                }
            }

            // Select the tabs mapped to the deep link target, if any
            if (initialTarget != null) {
                String identifer = initialTarget;

                // Builds the prefix "wisadp:/", and a target starting with it is looked up by what
                // follows. Example: "wisadp:/inbox?x=1" becomes "inbox?x=1", with "inbox" as the
                // short form.
                String DeeplinkLocator = String.format("%s:/", "wisadp");
                if (initialTarget.startsWith(DeeplinkLocator)) {
                    identifer = initialTarget.substring(DeeplinkLocator.length());
                }

                int pos = identifer.indexOf("?");
                String short_id = null;
                if (pos != -1) {
                    short_id = identifer.substring(0, pos);
                }

                if (tabTargetMap != null) {
                    // Tries the exact lookup first, so a map key can include a query string.
                    matchedTabs = tabTargetMap.get(identifer);

                    if (matchedTabs == null && short_id != null) {
                        // no exact match, try the part before the query string
                        matchedTabs = tabTargetMap.get(short_id);
                    }

                    if (matchedTabs == null) {
                        // no matching tabs, so just select the default tab
                        selectDefaultTab();
                        return;
                    }

                    boolean matchedSelected = false;
                    // Every tab whose title matches any listed name is selected in turn, so the
                    // last match ends up showing.
                    for (String matchedTabItem : matchedTabs) {
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            // A group without item has a tab without title.
                            CharSequence tabText = tabLayout.getTabAt(i).getText();
                            if (tabText != null && tabText.toString().equalsIgnoreCase(matchedTabItem)) {
                                tabLayout.getTabAt(i).select();
                                matchedSelected = true;
                            }
                        }
                    }
                    if (matchedSelected) {
                        return;
                    }
                }
                // Reached when tabTargetMap is null or none of its titles matched a tab. A null
                // initialTarget skips this branch and keeps the restored tab.
                selectDefaultTab();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // apply writes asynchronously, so paging does not wait on disk.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(preferenceKey,position);
        editor.apply();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
