/*
 * Runs FingerprintCompat against Robolectric's shadow of the framework FingerprintManager. It
 * checks that FingerprintCompat reads hardware and enrolment from that service and turns the
 * service's authentication callbacks into AuthCallback calls.
 */
package com.ralnorio.base.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.os.CancellationSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    /** A check against the framework's fingerprint service: hardware, enrolment, then a touch. */
    @Test
    public void checksAFingerprintThroughTheFrameworkService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager service = Shadow.extract(app.getSystemService(FingerprintManager.class));
        FingerprintCompat fingerprint = FingerprintCompat.of(app);
        // The shadow starts with no hardware, so this reads false until the test switches hardware
        // on.
        assertFalse(fingerprint.isHardwareDetected());
        service.setIsHardwareDetected(true);
        service.setHasEnrolledFingerprints(true);
        assertTrue(fingerprint.isHardwareDetected());
        assertTrue(fingerprint.hasEnrolledFingerprints());

        List<String> results = new ArrayList<>();
        // Passes a null crypto object, flags 0 and a null handler; the callbacks write to a list
        // so that their order can be checked.
        fingerprint.authenticate(null, 0, new CancellationSignal(), new FingerprintCompat.AuthCallback() {
            @Override
            public void onSucceeded(FingerprintCompat.CryptoWrapper result) {
                results.add("succeeded " + result.getCryptoObject());
            }

            @Override
            public void onFailed() {
                results.add("failed");
            }
        }, null);
        service.authenticationFails();
        service.authenticationSucceeds();
        // One failure and then one success arrive in that order; with no crypto object passed, the
        // success wrapper holds null.
        assertEquals("[failed, succeeded null]", results.toString());
    }
}
