/*
 * Sorts ClockEntry objects by entryDateTime, newest first, by parsing each time with the injected
 * format. Unparseable times sort as null.
 */
package com.galratra.android.selrator.model;

import com.galratra.android.selrator.model.transfer.ClockEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import app.util2.AppLog;

import kotlin.comparisons.ComparisonsKt;

// Orders clock entries by their entry date/time, newest first.
public final class RecentPunchesDateComparator<T> implements Comparator {

    /**
     * A single SimpleDateFormat is reused for every comparison. It keeps mutable parse state, so
     * one comparator should not be used from several threads at once.
     */
    final SimpleDateFormat dateFormat;


    /**
     * Arguments must be ClockEntry objects, or the casts throw ClassCastException.
     */
    @Override
    public final int compare(Object s, Object t) {
        // sc is taken from t and st from s, so the swapped order in compareValues gives a
        // descending sort.
        Long sc = null;
        Long st = null;
        String TAG = "RecentPunchesSort";

        try {
            String entryDateTime = ((ClockEntry)t).getEntryDateTime();
            // A null time becomes "" and fails to parse, leaving the value null. Where null sorts
            // is decided by compareValues (null first).
            Date datec = dateFormat.parse(entryDateTime == null ? "" : entryDateTime);
            sc = datec != null?Long.valueOf(datec.getTime()):null;
            AppLog.Companion.debug(TAG, "Sorting by: " + sc);
        } catch (ParseException e) {
            AppLog.Companion.debug(TAG, "null item");
        }

        try {
            String entryDateTime = ((ClockEntry)s).getEntryDateTime();
            Date datec = dateFormat.parse(entryDateTime == null ? "" : entryDateTime);
            st = datec != null?Long.valueOf(datec.getTime()):null;
            AppLog.Companion.debug(TAG, "Sorting by: " + st);
        } catch (ParseException e) {
            AppLog.Companion.debug(TAG, "null item");
        }

        // Example: s at 10:00 and t at 11:00 give sc greater than st, so the result is positive
        // and s sorts after t. If t fails to parse, sc is null and the result is negative, so
        // unparseable entries go last.
        return ComparisonsKt.compareValues(sc, st);
    }

    public RecentPunchesDateComparator(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }


}
