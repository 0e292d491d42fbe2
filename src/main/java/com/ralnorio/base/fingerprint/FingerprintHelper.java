/*
 * Thin bridge to the platform FingerprintManager, usable only on API 23 and above, with its own
 * CryptoObject, AuthCallback and AuthResult types that FingerprintCompat converts to and from.
 * Each public call looks the manager up afresh. If the lookup fails or yields null, the queries
 * return false and authenticate returns without calling the callback. authenticate converts the
 * crypto object in, adapts the framework callback out, and wraps the result's crypto object in an
 * AuthResult.
 */
package com.ralnorio.base.fingerprint;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.support.annotation.RestrictTo;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import static android.os.Build.VERSION_CODES.M;
import static android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP;

@RequiresApi(M)
@TargetApi(M)
@RestrictTo(LIBRARY_GROUP)
public final class FingerprintHelper {
	/**
	 * Any exception from the system service lookup is printed and swallowed, leaving null for the
	 * callers below to check.
	 */
	private static FingerprintManager getFingerprintManager(Context context) {
		FingerprintManager fingerprintManager = null;
		try {
			fingerprintManager = context.getSystemService(FingerprintManager.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fingerprintManager;
	}

	@RequiresPermission(permission.USE_FINGERPRINT)
	public static boolean hasEnrolledFingerprints(Context context) {
		FingerprintManager fm = getFingerprintManager(context);
		// Short-circuits to false when no manager is available, so a failed lookup, for example,
		// reads as no enrolled fingerprints.
		return fm != null && fm.hasEnrolledFingerprints();
	}

	@RequiresPermission(permission.USE_FINGERPRINT)
	public static boolean isHardwareDetected(Context context) {
		FingerprintManager fm = getFingerprintManager(context);
		return fm != null && fm.isHardwareDetected();
	}

	/**
	 * signal must be an android.os.CancellationSignal or null because it is cast below; any other
	 * type throws ClassCastException.
	 */
	@RequiresPermission(permission.USE_FINGERPRINT)
	public static void authenticate(Context context, CryptoObject crypto, int flags, Object signal,
									AuthCallback callback, Handler handler) {

		FingerprintManager fm = getFingerprintManager(context);
		if (fm != null) {
			// The framework's parameter order differs from this method's: the signal comes before
			// the flags.
			fm.authenticate(toCryptoObject(crypto), (CancellationSignal) signal,
					flags, toAuthCallback(callback), handler);
		}
	}

	/**
	 * Picks the single primitive set on the helper's CryptoObject, checking cipher, then
	 * signature, then MAC. Returns null when crypto is null or holds none.
	 */
	private static FingerprintManager.CryptoObject toCryptoObject(CryptoObject crypto) {
		FingerprintManager.CryptoObject frameworkObject = null;
		if (crypto != null) {
			if (crypto.getCipher() != null) {
				frameworkObject = new FingerprintManager.CryptoObject(crypto.getCipher());
			} else if (crypto.getSignature() != null) {
				frameworkObject = new FingerprintManager.CryptoObject(crypto.getSignature());
			} else if (crypto.getMac() != null) {
				frameworkObject = new FingerprintManager.CryptoObject(crypto.getMac());
			}
		}
		return frameworkObject;
	}

	/**
	 * Mirror of toCryptoObject for the framework's result object: a null input, or a result with
	 * no primitive, gives null.
	 */
	private static CryptoObject fromCryptoObject(FingerprintManager.CryptoObject frameworkObject) {
		CryptoObject cryotoObject = null;
		if (frameworkObject != null) {
			if (frameworkObject.getCipher() != null) {
				cryotoObject = new CryptoObject(frameworkObject.getCipher());
			} else if (frameworkObject.getSignature() != null) {
				cryotoObject = new CryptoObject(frameworkObject.getSignature());
			} else if (frameworkObject.getMac() != null) {
				cryotoObject = new CryptoObject(frameworkObject.getMac());
			}
		}
		return cryotoObject;
	}

	/**
	 * Maps the framework callback methods onto the helper's shorter names and passes codes and
	 * strings through unchanged.
	 */
	private static FingerprintManager.AuthenticationCallback toAuthCallback(final AuthCallback callback) {
		return new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				callback.onError(errMsgId, errString);
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
				callback.onHelp(helpMsgId, helpString);
			}

			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				// The result's crypto object is null when authentication was started without one,
				// so AuthResult may hold null.
				callback.onSucceeded(new AuthResult(fromCryptoObject(result.getCryptoObject())));
			}

			@Override
			public void onAuthenticationFailed() {
				callback.onFailed();
			}
		};
	}


	/**
	 * Every method has an empty default body, so a subclass overrides only what it handles.
	 */
	public static abstract class AuthCallback {
		public void onError(int errCode, CharSequence errString) {}
		public void onHelp(int helpCode, CharSequence helpString) {}
		public void onSucceeded(AuthResult result) {}
		public void onFailed() {}
	}

	public static final class AuthResult {
		private CryptoObject cryptoWrapper;

		/**
		 * Result of authentication.
		 */
		public AuthResult(CryptoObject crypto) {
			cryptoWrapper = crypto;
		}


		/**
		 * Returns the crypto object carried by the successful authentication, or null.
		 */
		public CryptoObject getCryptoWrapper() {
			return cryptoWrapper;
		}
	}


	/**
	 * Same shape as FingerprintCompat.CryptoObject: each constructor sets one primitive and nulls
	 * the other two, so at most one getter returns non-null.
	 */
	public static class CryptoObject {
		/**
		 * Fingerprint authentication crypto object.
		 */
		public CryptoObject(Signature signature) {
			mSignature = signature;
			mCipher = null;
			mMac = null;
		}

		/**
		 * Fingerprint authentication crypto object.
		 */
		public CryptoObject(Cipher cipher) {
			mCipher = cipher;
			mSignature = null;
			mMac = null;
		}

		/**
		 * Fingerprint authentication crypto object.
		 */
		public CryptoObject(Mac mac) {
			mMac = mac;
			mCipher = null;
			mSignature = null;
		}

		/**
		 * Returns the signature object associated with this crypto object, or null if one wasn't used
		 * to create this crypto object.
		 */
		public Signature getSignature() {
			return mSignature;
		}

		/**
		 * Returns the cipher object associated with this crypto object, or null if one wasn't used to
		 * create this crypto object.
		 */
		public Cipher getCipher() {
			return mCipher;
		}

		/**
		 * Returns the MAC object associated with this crypto object, or null if one wasn't used to
		 * create this crypto object.
		 */
		public Mac getMac() {
			return mMac;
		}

		private final Signature mSignature;
		private final Cipher mCipher;
		private final Mac mMac;
	}

}
