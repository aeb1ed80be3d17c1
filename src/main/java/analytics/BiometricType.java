package analytics;

/**
 * This enum aims to allow for a variety of biometric types to be described.
 */
public enum BiometricType
{
	/**
	 * Each constant names one biometric kind; NONE stands for no biometric.
	 */
	FACE,
	FINGERPRINT,
	MULTIPLE,
	NONE
}
