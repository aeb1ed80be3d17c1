/*
 * Shows a localized greeting chosen from the current hour and refreshes it every two minutes.
 * Every constructor sets the text at once and starts a self-reposting Runnable on a Handler.
 * Attaching to a window restarts that chain with a fresh greeting, and detaching stops it. The
 * LocalizationManager is fetched from the application component on each update rather than kept in
 * a field.
 */
package com.galratra.android.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.GalraTraApplication;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import localization.LocalizationManager;

public class TimeOfDayTextView extends AppCompatTextView {

    /**
     * Sets two minutes, or 120000 ms, between greeting checks, so an hour change appears at most
     * about two minutes late.
     */
    private static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(2);

    /**
     * Uses the no-argument Handler constructor, so callbacks run on the looper of the thread that
     * builds the view.
     */
    Handler handler = new Handler();

    Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            updateGreeting();
            // Reposts itself after each update, which keeps one chain running until
            // removeCallbacks cuts it.
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
    };

    public TimeOfDayTextView(Context context) {
        super(context);
        updateGreeting();
        scheduleRefresh();
    }

    private void updateGreeting() {

        LocalizationManager localizationManager = GalraTraApplication.getAppComponent().getLocalizationManager();
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String greeting = localizationManager.getLocalizedStringById("AND_goodEvening", R.string.wizard_good_evening);
        // Evening is the default, so hours 0 and 18 to 23 keep it. Hours 1 to 11 give morning and
        // hours 12 to 17 give afternoon. At 00:30 the hour is 0, so the view shows the evening
        // string.
        if (time >= 1 && time < 12) {
            greeting = localizationManager.getLocalizedStringById("AND_goodMorning", R.string.wizard_good_morning);
        } else if (time >= 12 && time < 18) {
            greeting = localizationManager.getLocalizedStringById("AND_goodAfternoon", R.string.wizard_good_afternoon);
        }
        setText(greeting);
    }



    public TimeOfDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateGreeting();
        scheduleRefresh();
    }

    public TimeOfDayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateGreeting();
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already queued one run. Removing pending runs first leaves a single
        // refresh chain after attaching instead of two.
        handler.removeCallbacks(refreshRunnable);
        updateGreeting();
        scheduleRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending run before detaching, so the Handler stops calling back into the
        // detached view.
        handler.removeCallbacks(refreshRunnable);
        super.onDetachedFromWindow();
    }


}
