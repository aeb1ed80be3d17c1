package com.galratra.android.selrator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One of the worker's positions, as the scoped worker data (multi-position) returns it. The
 * position spinner shows [toString].
 */
@Keep
data class WorkAssignment(
    @SerializedName("itemID")
    val itemID: String? = null,
    @SerializedName("primaryIndicator")
    val primaryIndicator: Boolean? = null,
    @SerializedName("hireDate")
    val hireDate: String? = null,
    @SerializedName("terminationDate")
    val terminationDate: String? = null,
    @SerializedName("positionID")
    val positionID: String? = null,
    @SerializedName("jobTitle")
    val jobTitle: String? = null,
    @SerializedName("jobCode")
    val jobCode: JobCode? = null,
    @SerializedName("assignmentStatus")
    val assignmentStatus: AssignmentStatus? = null,
    @SerializedName("assignmentTermCode")
    val assignmentTermCode: AssignmentTermCode? = null,
    @SerializedName("wageLawCoverage")
    val wageLawCoverage: WageLawCoverage? = null,
    @SerializedName("homeWorkLocation")
    val homeWorkLocation: HomeWorkLocation? = null,
    @SerializedName("assignedWorkLocations")
    val assignedWorkLocations: List<AssignedWorkLocationsItem>? = null,
    @SerializedName("homeOrganizationalUnits")
    val homeOrganizationalUnits: List<HomeOrganizationalUnitsItem>? = null,
    @SerializedName("assignedOrganizationalUnits")
    val assignedOrganizationalUnits: List<AssignedOrganizationalUnitsItem>? = null,
    @SerializedName("occupationalClassifications")
    val occupationalClassifications: List<OccupationalClassificationsItem>? = null,
    @SerializedName("officerTypeCode")
    val officerTypeCode: OfficerTypeCode? = null,
    @SerializedName("payCycleCode")
    val payCycleCode: PayCycleCode? = null,
    @SerializedName("standardPayPeriodHours")
    val standardPayPeriodHours: StandardPayPeriodHours? = null,
    @SerializedName("standardHours")
    val standardHours: StandardHours? = null,
    @SerializedName("baseRemuneration")
    val baseRemuneration: BaseRemuneration? = null,
    @SerializedName("additionalRemunerations")
    val additionalRemunerations: List<AdditionalRemunerationsItem>? = null,
    @SerializedName("remunerationBasisCode")
    val remunerationBasisCode: RemunerationBasisCode? = null,
    @SerializedName("payScaleCode")
    val payScaleCode: PayScaleCode? = null,
    @SerializedName("payGradeCode")
    val payGradeCode: PayGradeCode? = null,
    @SerializedName("payGradePayRange")
    val payGradePayRange: PayGradePayRange? = null,
    @SerializedName("payGradeStepCode")
    val payGradeStepCode: PayGradeStepCode? = null,
    @SerializedName("payGradeStepPayRate")
    val payGradeStepPayRate: PayGradeStepPayRate? = null,
    @SerializedName("geographicPayDifferentialCode")
    val geographicPayDifferentialCode: GeographicPayDifferentialCode? = null,
    @SerializedName("annualBenefitBaseRate")
    val annualBenefitBaseRate: AnnualBenefitBaseRate? = null,
    @SerializedName("workLevelCode")
    val workLevelCode: WorkLevelCode? = null,
    @SerializedName("reportsTo")
    val reportsTo: List<ReportsToItem>? = null,
    @SerializedName("customFieldGroup")
    val customFieldGroup: CustomFieldGroup? = null
) {
    // The spinner's text: the job title, else the job code's name, else the position id.
    override fun toString(): String =
        jobTitle ?: jobCode?.longName ?: jobCode?.shortName ?: positionID ?: itemID ?: ""
}
