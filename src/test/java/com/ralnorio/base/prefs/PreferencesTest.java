/*
 * Checks the preference objects that PrefsProvider returns under Robolectric: defaults, round
 * trips of a string list, a User and an int array, and the timed gesture lock. Values written
 * through one getUserPrefs result are read back through another.
 */
package com.ralnorio.base.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralnorio.base.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /** Values keep their types through the app's converter; unset ones read as their defaults. */
    @Test
    public void valuesKeepTheirTypes() {
        AppPreferences app = PrefsProvider.getAppPrefs();
        // Unset flags read as their defaults: the guide shows, and auto density and relogin are
        // off.
        assertTrue(app.isShowGuide());
        assertFalse(app.isAutoDensity());
        assertFalse(app.isRelogin());

        UserPreferences user = PrefsProvider.getUserPrefs();
        assertNull(user.getUserInfo());
        user.setSearchHistory(Arrays.asList("大佬", "主题"));
        User reader = new User();
        reader.setUserCode("U1001");
        user.setUserInfo(reader);
        user.setGesture(new int[]{1, 5, 9});

        UserPreferences again = PrefsProvider.getUserPrefs();
        assertEquals(Arrays.asList("大佬", "主题"), again.getSearchHistory());
        assertEquals("U1001", again.getUserInfo().getUserCode());
        assertArrayEquals(new int[]{1, 5, 9}, again.getGesture());
        // Clearing the search history leaves the stored user untouched, and the cleared list reads
        // as null, not as an empty list.
        again.clearSearchHistory();
        assertNull(again.getSearchHistory());
        assertEquals("U1001", again.getUserInfo().getUserCode());
    }

    /** The gesture lock holds for its window only; clearing the user's file clears it too. */
    @Test
    public void theGestureLockExpiresAndClearEmptiesTheUserFile() {
        UserPreferences user = PrefsProvider.getUserPrefs();
        user.setToken("token-u1001");
        user.setGestureLockOpened(true);
        assertTrue(user.isGestureLockOpened());
        // Moves the lock's update time in "userpreferences_config" back by 61 seconds; the lock
        // then reads as closed, so its window is shorter than that.
        RuntimeEnvironment.getApplication().getSharedPreferences("userpreferences_config", Context.MODE_PRIVATE)
                .edit().putLong("gesturelockopened_update", System.currentTimeMillis() - 61_000).apply();
        assertFalse(user.isGestureLockOpened());

        user.setGestureLockOpened(true);
        // clear() empties the whole user file, which removes both the token and the gesture lock.
        user.clear();
        assertNull(user.getToken());
        assertFalse(user.isGestureLockOpened());
    }
}
