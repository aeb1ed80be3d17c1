/*
 * Forwards push-provisioning requests from an Activity to a client built once from the Context,
 * and delivers asynchronous task results to listeners, callbacks or a coroutine. Card networks are
 * translated to integer codes before they reach the client. Fixed text, such as the middle piece
 * of the tokenize string and the status-code messages, comes from decode, which builds characters
 * through static methods loaded by reflection and cached in Reflector.methodCache. Failed results
 * are mapped by status code to AppLog values, with 15002 reported as NoWallet and unknown codes
 * falling back to the entry for 8.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.m

import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tapandpay.issuer.c_2
import com.pelvinex.mobileEnablement.pushProvisioning.Reflector
import com.pelvinex.mobileEnablement.pushProvisioning.c.CashBackFixedDetails
import com.pelvinex.mobileEnablement.pushProvisioningService.model.ProvisioningModel
import com.pelvinex.mobileFoundation.dataProvider.Logger

import ic.g_2

import java.lang.reflect.Method

import kotlin.coroutines.suspendCoroutine

/**
 * Wrapper around the TapAndPay client calls used for push provisioning.
 */
class TapAndPayProvisioner(context: Context) {

	fun onStart(
		activity: Activity,
		tokenReferenceId: String,
		cardNetwork: ProvisioningModel.CardNetwork,
		requestCode: Int
	) {
		// The network goes through mapCardNetwork, so VISA is passed as 4 and MASTER_CARD as 3.
		client.c(activity, tokenReferenceId, mapCardNetwork(cardNetwork), requestCode)
	}

	fun openWallet(activity: Activity, requestCode: Int) {
		client.d(activity, requestCode)
	}

	fun provision(
		activity: Activity,
		requestCode: Int,
		tokenBytes: ByteArray,
		address: UserAddress,
		tokenReferenceId: String,
		cardNetwork: ProvisioningModel.CardNetwork
	) {
		// Fills a builder from the token bytes, the type and network codes, a composed string, the
		// token reference id and the address, then passes the built value to the client along with
		// the request code.
		val builder = c_2.a_2()
		builder.e(tokenBytes)
		builder.d(mapCardType(cardNetwork))
		builder.f(mapCardNetwork(cardNetwork))
		// Concatenates the enum name, a decoded fixed piece and the token reference id, so a VISA
		// card yields a string starting with VISA and ending with the id.
		builder.b(
			cardNetwork.name + decode(
				172 - View.combineMeasuredStates(0, 0),
				2 - TextUtils.getTrimmedLength(""),
				"",
				true,
				2 - MotionEvent.axisFromString("")
			).intern() + tokenReferenceId
		)
		builder.c(tokenReferenceId)
		builder.g(address)
		val tokenize: c_2 = builder.a()

		client.f(activity, tokenize, requestCode)
	}

	/**
	 * Suspends until the task completes; TokenIdCallback resumes with the result, or an empty
	 * string when it is null, or throws the task's exception.
	 */
	suspend fun fetchWalletIdAsync(): String = suspendCoroutine { continuation ->
		client.h().b(TokenIdCallback(continuation))
	}

	fun fetchCardList(deviceListener: TransferAdapter) {
		// On success the listener receives the result cast to a list, which must be a List;
		// otherwise the exception text is logged and onLoadFailed is called.
		client.b().b { handleCardListResult(deviceListener, it) }
	}

	fun fetchCardData(callback: UserIdHasher) {
		// The provisioner itself is passed so a failed result can be translated through its
		// mapErrorCode.
		client.g().b { onStartResult(callback, this@TapAndPayProvisioner, it) }
	}

	/**
	 * Both enum cases are covered, so the when needs no else branch; adding a value to CardNetwork
	 * stops this compiling until it is mapped.
	 */
	private fun mapCardNetwork(cardNetwork: ProvisioningModel.CardNetwork): Int {
		return when (cardNetwork) {
			ProvisioningModel.CardNetwork.VISA -> 4
			ProvisioningModel.CardNetwork.MASTER_CARD -> 3
		}
	}

	/**
	 * Returns the same codes as mapCardNetwork but feeds a different builder setter, so the two
	 * mappings can change independently.
	 */
	private fun mapCardType(cardNetwork: ProvisioningModel.CardNetwork): Int {
		return when (cardNetwork) {
			ProvisioningModel.CardNetwork.VISA -> 4
			ProvisioningModel.CardNetwork.MASTER_CARD -> 3
		}
	}

	/**
	 * Property initializers run in declaration order during construction, so this client and the
	 * decoded errorMessages exist before any public method runs.
	 */
	private val client: ec.b_2 = ec.a_2.b(context)

	// Error messages by API status code; 8 is the fallback entry
	private val errorMessages = mapOf(
		8 to decode(
			(ViewConfiguration.getDoubleTapTimeout() shr 16) + 220,
			(ViewConfiguration.getKeyRepeatDelay() shr 16) + 1,
			"",
			true,
			ImageFormat.getBitsPerPixel(0) + 44
		).intern(),
		15005 to decode(
			218 - MotionEvent.axisFromString(""),
			TextUtils.indexOf("", "", 0) + 54,
			"",
			true,
			120 - AndroidCharacter.getMirror('0').code
		).intern(),
		15009 to decode(
			((android.os.Process.getThreadPriority(0) + 20) shr 6) + 219,
			PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 55,
			"",
			false,
			View.MeasureSpec.getSize(0) + 98
		).intern(),
		15 to decode(
			221 - Gravity.getAbsoluteGravity(0, 0),
			20 - KeyEvent.normalizeMetaState(0),
			"",
			false,
			29 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
		).intern()
	)

	private fun mapErrorCode(code: Int): AppLog {
		if (code == 15002) {
			return AppLog.NoWallet
		}
		// Any code absent from the map, for example 15003, gets the text stored under 8.
		val msg = if (errorMessages.containsKey(code)) errorMessages[code] else errorMessages[8]
		return AppLog.Tag(msg.toString())
	}

	companion object {
		/**
		 * Passed as the second argument to each per-character transform call in decode.
		 */
		private const val CIPHER_KEY = 1804813902

		private fun handleCardListResult(listener: TransferAdapter, task: g_2<*>) {
			if (task.p()) {
				listener.onCardsLoaded(task.l() as List<*>)
				return
			}
			Logger.log(task.k().toString())
			listener.onLoadFailed()
		}

		private fun onStartResult(callback: UserIdHasher, provisioner: TapAndPayProvisioner, task: g_2<String>) {
			if (task.p()) {
				val result = task.l()
				// A null or blank result is reported as a Tag carrying decoded text rather than as
				// Success.
				val status: AppLog = if (result.isNullOrBlank()) {
					AppLog.Tag(
						decode(
							219 - ExpandableListView.getPackedPositionGroup(0L),
							41 - TextUtils.indexOf("", '0', 0, 0),
							"",
							false,
							62 - TypedValue.complexToFraction(0, 0.0f, 0.0f)
								.let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
						).intern()
					)
				} else {
					AppLog.Success(result)
				}
				callback.onResult(status)
				return
			}
			val exception = task.k()
			// The status code of the ApiException selects the AppLog through mapErrorCode; a null
			// exception or one of another type throws here instead.
			callback.onResult(provisioner.mapErrorCode((exception!! as ApiException).statusCode))
		}

		// Decodes an encoded string: per-character transform, optional rotation by shift, optional reversal
		private fun decode(offset: Int, shift: Int, data: String?, reverse: Boolean, length: Int): String {
			// For each index below length, adds offset to the source character code, passes that
			// through a reflectively loaded static method with CIPHER_KEY, then advances state
			// through a second reflective method.
			val source = data?.toCharArray()
			val state = CashBackFixedDetails()
			var chars = CharArray(length)
			state.index = 0
			while (state.index < length) {
				val position = state.index
				state.current = source!![position]
				chars[position] = (offset + state.current.code).toChar()
				val methodCache = Reflector.methodCache
				try {
					// Looked up once and cached under a fixed key, so later characters and later
					// decode calls reuse the same Method.
					var transform = methodCache[-1990706931]
					if (transform == null) {
						val elapsedRealtime = SystemClock.elapsedRealtime()
						val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
						val cls = Reflector.loadClass(
							1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
							((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 11827).toChar(),
							48 - TextUtils.lastIndexOf("", '0')
						) as Class<*>
						transform = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
						methodCache[-1990706931] = transform
					}
					chars[position] = (transform as Method).invoke(null, chars[position].code, CIPHER_KEY) as Char
				} catch (e: Throwable) {
					// Reflection wraps errors thrown by the invoked method; rethrowing the cause
					// surfaces the original exception.
					throw e.cause ?: e
				}
				try {
					// The loop depends on this call to move state.index forward; without it the
					// while condition would never change.
					var advance = methodCache[498487190]
					if (advance == null) {
						val classIndex = TextUtils.lastIndexOf("", '0') + 1
						val elapsedRealtime = SystemClock.elapsedRealtime()
						advance = (Reflector.loadClass(
							classIndex,
							(11828 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
							48 - android.os.Process.getGidForName("")
						) as Class<*>).getMethod("", Any::class.java, Any::class.java)
						methodCache[498487190] = advance
					}
					(advance as Method).invoke(null, state, state)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
			}
			// Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab.
			if (shift > 0) {
				state.shift = shift
				val copy = CharArray(length)
				System.arraycopy(chars, 0, copy, 0, length)
				System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
				System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
			}
			// Reversal runs after rotation and again relies on the cached advance method to step
			// state.index.
			if (reverse) {
				val reversed = CharArray(length)
				state.index = 0
				while (state.index < length) {
					reversed[state.index] = chars[length - state.index - 1]
					try {
						val methodCache = Reflector.methodCache
						var advance = methodCache[498487190]
						if (advance == null) {
							advance = (Reflector.loadClass(
								ViewConfiguration.getEdgeSlop() shr 16,
								((ViewConfiguration.getScrollBarSize() shr 8) + 11827).toChar(),
								TextUtils.lastIndexOf("", '0') + 50
							) as Class<*>).getMethod("", Any::class.java, Any::class.java)
							methodCache[498487190] = advance
						}
						(advance as Method).invoke(null, state, state)
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
				}
				chars = reversed
			}
			return String(chars)
		}
	}
}
