/*
 * Holds four lists of code lists, for entry override codes, comment codes, allocation codes and
 * allocation type codes, each empty by default.
 */
package com.galratra.android.selrator.model

data class Transform (var clockEntry_EntryOverrideCodes: ArrayList<CodeList> = ArrayList(),
                      var clockEntry_CommentCodes: ArrayList<CodeList> = ArrayList(),
                      var clockEntry_LaborAllocations_AllocationCodes:ArrayList<CodeList> = ArrayList(),
                      var clockEntry_LaborAllocations_AllocationTypeCode:ArrayList<CodeList> = ArrayList())
