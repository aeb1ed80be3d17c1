/*
 * Pairs a list of work assignments with the selected one, which is stored as a String rather than
 * as a WorkAssignment. Nothing here checks that the selected value matches any entry in the list.
 * Unlike its sibling model classes, this class has no @Keep annotation.
 */
package com.galratra.android.selrator.model;

import java.util.List;

public final class MultipositionWorkData {
    private String multipositionSelectedWorkAssignment;
    private List<WorkAssignment> multipositionWorkAssignmentList;

    public final String getMultipositionSelectedWorkAssignment() {
        return multipositionSelectedWorkAssignment;
    }

    public final List<WorkAssignment> getMultipositionWorkAssignmentList() {
        return multipositionWorkAssignmentList;
    }

    public final void setMultipositionSelectedWorkAssignment(String str) {
        this.multipositionSelectedWorkAssignment = str;
    }

    public final void setMultipositionWorkAssignmentList(List<WorkAssignment> list) {
        this.multipositionWorkAssignmentList = list;
    }
}
