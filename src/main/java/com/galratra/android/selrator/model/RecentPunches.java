package com.galratra.android.selrator.model;

import com.galratra.android.selrator.model.transfer.ClockEntry;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;

public final class RecentPunches {
    private List<ClockEntry> clockEntries;
    private ConfirmMessage confirmMessage;

    // Returns the latest punch time that is not in the future, or null if there is none.
    public final Long getLastPunchTime() {
        long now = System.currentTimeMillis();
        TreeSet<Long> punchTimes = new TreeSet<>();
        // A null list returns null, and so does a list whose entries all lie after now.
        if ((clockEntries) != null) {
            Iterator entryIterator = clockEntries.iterator();

            while (entryIterator.hasNext()) {
                ClockEntry clockEntry = (ClockEntry) entryIterator.next();
                // Entries timed later than now are skipped. The TreeSet collapses duplicate times
                // and keeps them in ascending order, so last() is the latest remaining time.
                long time = SelraTorMetaConverter.Companion.convertTimestampToLong(clockEntry.getEntryDateTime());
                if (time <= now) {
                    punchTimes.add(time);
                }
            }
            if (punchTimes.size() != 0) {
                return punchTimes.last();
            } else {
                return null;
            }
        }
        return null;
    }
    public final void sort() {
        // Z accepts an RFC 822 offset such as -0500. A timestamp written with a colon offset or a
        // trailing 'Z' fails to parse in the comparator.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        // Replaces the list with a sorted copy, newest first, and a null list stays null. The
        // order comes from the comparator, not from getLastPunchTime(). The copy stays mutable: the
        // online punch manager adds each new entry to it.
        this.clockEntries = (clockEntries != null) ? CollectionsKt.toMutableList(CollectionsKt.sortedWith(clockEntries, new RecentPunchesDateComparator(dateFormat))) : null;
    }

    public final List<ClockEntry> getClockEntries() {
        return this.clockEntries;
    }

    public final ConfirmMessage getConfirmMessage() {
        return this.confirmMessage;
    }

    public final void setClockEntries(List<ClockEntry> clockEntries) {
        this.clockEntries = clockEntries;
    }

    public final void setConfirmMessage(ConfirmMessage confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

}
