/*
 * Entry point for fingerprint checks and authentication at any API level. A selection made once
 * when the class loads routes every call to a wrapper over FingerprintHelper on API 23 and above,
 * and to a no-op implementation below that. Callers pass this class's own CryptoObject, a support
 * CancellationSignal and an AuthCallback. The API 23 path converts each into FingerprintHelper's
 * types and converts results back, so callbacks receive a CryptoWrapper. On older devices both
 * queries return false and authenticate never calls the callback.
 */
package com.ralnorio.base.fingerprint;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.support.v4.os.CancellationSignal;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import static android.os.Build.VERSION_CODES.M;

public final class FingerprintCompat {
	private Context context;
	/**
	 * Each call makes a new instance holding the given context; the chosen implementation is
	 * shared statically.
	 */
	public static FingerprintCompat of(Context context) {
		return new FingerprintCompat(context);
	}

	private FingerprintCompat(Context context) {
		this.context = context;
	}
	static FingerprintImpl impl;
	static {
		// Decided once per process when the class loads, so this branch is never re-evaluated.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			impl = new Api23Impl();
		} else {
			impl = new NoopImpl();
		}
	}

	/**
	 * Requires the USE_FINGERPRINT permission on API 23 and above, as declared on the
	 * implementation.
	 */
	public boolean hasEnrolledFingerprints() {
		return impl.hasEnrolledFingerprints(context);
	}

	public boolean isHardwareDetected() {
		return impl.isHardwareDetected(context);
	}

	/**
	 * The handler, signal and crypto object may each be null. Results arrive only through the
	 * callback, and on API levels below 23 nothing arrives at all.
	 */
	public void authenticate(@Nullable CryptoObject crypto,
							 int flags,
							 @Nullable CancellationSignal signal,
							 @NonNull AuthCallback callback,
							 @Nullable Handler handler) {
		impl.authenticate(context, crypto, flags, signal, callback, handler);
	}

	/**
	 * Every method has an empty default, so callers override only the events they need.
	 */
	public static abstract class AuthCallback {
		public void onError(int errCode, CharSequence errString) {}
		public void onHelp(int helpCode, CharSequence helpString) {}
		public void onSucceeded(CryptoWrapper result) {}
		public void onFailed() {}
	}

	private interface FingerprintImpl {
		boolean hasEnrolledFingerprints(Context context);

		boolean isHardwareDetected(Context context);

		void authenticate(Context context,
						  CryptoObject crypto,
						  int flags,
						  CancellationSignal signal,
						  AuthCallback callback,
						  Handler handler);
	}

	private static class NoopImpl implements FingerprintImpl{
		@Override
		public boolean hasEnrolledFingerprints(Context context) {
			return false;
		}

		@Override
		public boolean isHardwareDetected(Context context) {
			return false;
		}

		@Override
		public void authenticate(Context context,
								 CryptoObject crypto,
								 int flags,
								 CancellationSignal signal,
								 AuthCallback callback,
								 Handler handler) {

		}
	}

	/**
	 * Fingerprint API 的包装实现
	 */
	@TargetApi(M)
	@RequiresApi(M)
	private static class Api23Impl implements FingerprintImpl {
		@Override
		@RequiresPermission(permission.USE_FINGERPRINT)
		public boolean hasEnrolledFingerprints(Context context) {
			return FingerprintHelper.hasEnrolledFingerprints(context);
		}

		@Override
		@RequiresPermission(permission.USE_FINGERPRINT)
		public boolean isHardwareDetected(Context context) {
			return FingerprintHelper.isHardwareDetected(context);
		}

		@Override
		@RequiresPermission(permission.USE_FINGERPRINT)
		public void authenticate(Context context, CryptoObject crypto, int flags,
					 CancellationSignal signal, AuthCallback callback, Handler handler) {
			// The support signal is unwrapped to its framework object, which FingerprintHelper
			// casts back to android.os.CancellationSignal.
			FingerprintHelper.authenticate(context,
					toFrameworkObject(crypto),
					flags,
					signal != null ? signal.getCancellationSignalObject() : null,
					toFrameworkCallback(callback),
					handler);
		}

		/**
		 * Each CryptoObject constructor leaves at most one of cipher, signature and MAC set, so
		 * these checks pick that one. A null input, or one with all three null, yields null, and
		 * authentication then runs without a crypto operation.
		 */
		private static FingerprintHelper.CryptoObject toFrameworkObject(CryptoObject crypto) {
			FingerprintHelper.CryptoObject frameworkObject = null;
			if (crypto != null) {
				if (crypto.getCipher() != null) {
					frameworkObject = new FingerprintHelper.CryptoObject(crypto.getCipher());
				} else if (crypto.getSignature() != null) {
					frameworkObject = new FingerprintHelper.CryptoObject(crypto.getSignature());
				} else if (crypto.getMac() != null) {
					frameworkObject = new FingerprintHelper.CryptoObject(crypto.getMac());
				}
			}
			return frameworkObject;
		}

		/**
		 * Reverse of toFrameworkObject, used on success to give the caller the cipher, signature
		 * or MAC carried by the result, or null.
		 */
		static CryptoObject fromFrameworkObject(FingerprintHelper.CryptoObject frameworkObject) {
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
		 * Passes each helper event straight through. Only success needs conversion: the result's
		 * crypto object, which may be null, is wrapped in a CryptoWrapper.
		 */
		private static FingerprintHelper.AuthCallback toFrameworkCallback(final AuthCallback callback) {
			return new FingerprintHelper.AuthCallback() {
				@Override
				public void onError(int errMsgId, CharSequence errString) {
					callback.onError(errMsgId, errString);
				}

				@Override
				public void onHelp(int helpMsgId, CharSequence helpString) {
					callback.onHelp(helpMsgId, helpString);
				}

				@Override
				public void onSucceeded(FingerprintHelper.AuthResult result) {
					callback.onSucceeded(new CryptoWrapper(fromFrameworkObject(result.getCryptoWrapper())));
				}

				@Override
				public void onFailed() {
					callback.onFailed();
				}
			};
		}
	}

	/**
	 * Holds at most one crypto primitive; each constructor sets its own field and nulls the other
	 * two.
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

	/**
	 * getCryptoObject returns null when authentication ran without a crypto object.
	 */
	public static final class CryptoWrapper {
		private CryptoObject cryptoObject;

		/**
		 * Result of authentication.
		 */
		public CryptoWrapper(CryptoObject crypto) {
			cryptoObject = crypto;
		}


		public CryptoObject getCryptoObject() {
			return cryptoObject;
		}
	}
}
