package com.galratra.android.selrator.model

import com.galratra.android.networking.HttpResponse
import com.google.gson.JsonSyntaxException
import app.util2.GsonConfig

class DownloadDataForKeyTask(private val manager: SelraTorManager,
                             private val rsp: HttpResponse,
                             private val foreignKey: String) {

  // Parsed codes, read by the caller after run()
  var codes: AdditionalTransferCodes? = null

  fun run() {
    // On malformed JSON codes keeps its earlier value and nothing is reported.
    try {
      codes = GsonConfig.createGson().fromJson(rsp.response,
                                               AdditionalTransferCodes::class.java)
      val data = codes

      // Reports the number of code lists, or 0 when the body parses to null or has no lists.
      manager.offlineAnalytics?.reportLaborCodeDownload(foreignKey,
                                                        data?.codeLists?.size?.toLong()
                                                        ?: 0L)
    } catch (e: JsonSyntaxException) {
      // If we don't get a valid JSON object, fail silently.
      return
    }
  }
}
