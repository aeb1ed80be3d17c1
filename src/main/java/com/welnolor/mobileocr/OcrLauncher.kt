/*
 * Starts the OCR screen and hands its results back to the caller. launch passes the caller's
 * RequestHandler and a response callback to OcrActivity as TrackedReference ids, along with the
 * url and country code. Each OcrResponse the callback receives is posted into a LiveData that
 * getResponses exposes read-only. A RequestHandler turns each HTTP call it is given into a
 * RequestResult.
 */
package com.welnolor.mobileocr

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnolor.mobileocr.models.OcrResponse
import com.welnolor.mobileocr.ui.OcrActivity
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody
import java.io.InputStream

/**
 * Launcher for ocr operations to be executed with user provided [RequestHandler]
 *
 */
class OcrLauncher(
  private val activity: Activity,
  private val handler: RequestHandler,
  private val mainScope: CoroutineScope
) {
  
  enum class HttpMethod {
    GET,
    POST
  }
  
  sealed class RequestResult {
    
    class Success(val resultInputStream: InputStream?) : RequestResult() {
      
      /**
       * The first access reads the whole stream as text and closes it; later accesses reuse that
       * text, and a null stream gives an empty string.
       */
      val body: String by lazy { resultInputStream?.bufferedReader()?.use { it.readText() } ?: "" }
      
      override fun toString(): String = "Success(resultInputStream=$resultInputStream)"
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false
        return resultInputStream == other.resultInputStream
      }
      override fun hashCode(): Int = resultInputStream?.hashCode() ?: 0
      
    }
    
    class Error(private val cause: Throwable) : RequestResult() {
      /**
       * Throwable keeps identity equality, so two Errors made from the same message are not equal.
       */
      constructor(errMsg: String) : this(Throwable(errMsg))
      
      override fun toString(): String = "Error(cause=$cause)"
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Error) return false
        return cause == other.cause
      }
      override fun hashCode(): Int = cause.hashCode()
      
    }
  
  }
  
  interface RequestHandler {
    
    fun execute2(
      url: String,
      headerFields: Map<String, String>,
      method: HttpMethod,
      requestBody: RequestBody,
      timeout: Long
    ): RequestResult
  
  }
  
  private var url = ""
  private var countryCode = ""

  private val responseLiveData = MutableLiveData<OcrResponse>()

  /**
   * postValue allows calls from any thread; observers get the value on the main thread.
   */
  private val responseCallback: (OcrResponse) -> Unit = {
    responseLiveData.postValue(it)
  }
  
  fun launch(url: String, countryCode: String = "US") {
    val ocrIntent = Intent(activity, OcrActivity::class.java).apply {
      putExtra("handler", TrackedReference(handler) as Parcelable)
      putExtra("response", TrackedReference(responseCallback) as Parcelable)
      putExtra("ocrUrl", url)
      putExtra("countryCode", countryCode)
      // False only when the url contains "ocr-requests".
      putExtra("use_captiva", !url.contains("ocr-requests"))
    }
    activity.startActivity(ocrIntent)
  }

  fun getResponses(): LiveData<OcrResponse> = responseLiveData

  companion object

}
