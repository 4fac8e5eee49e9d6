/*
 * Checks that a saved user is read back by a new UserSavedPreferences on the same application. It
 * also checks that clearPrefernces removes the user, with userData null both before saving and
 * after clearing.
 */
package com.renriza.niji.SharedPreference

import com.renriza.niji.Model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSavedPreferencesTest {
    @Test
    fun keepsTheSavedUserUntilCleared() {
        val prefs = UserSavedPreferences(RuntimeEnvironment.getApplication())
        assertNull(prefs.userData)
        val user = User()
        user.userID = "7"
        user.userName = "demo"
        prefs.saveUserData(user)
        assertEquals("demo", UserSavedPreferences(RuntimeEnvironment.getApplication()).userData.userName)
        prefs.clearPrefernces()
        assertNull(prefs.userData)
    }
}
