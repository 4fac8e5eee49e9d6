/*
 * Persists session and settings values in one private SharedPreferences file and can wipe the
 * app's on-disk data. Setters write through a single editor created in the constructor and commit
 * right away. Getters read the stored values directly from the preferences. Strings and booleans
 * are stored as-is; model objects are turned into JSON with Gson and parsed back on read.
 * clearPrefernces empties only the preference file, while clearApplicationData removes most files
 * under the app's data directory.
 */
package com.renriza.niji.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renriza.niji.Model.AccessToken;
import com.renriza.niji.Model.DomainDetails;
import com.renriza.niji.Model.GroundStationModels.GroundStation.UserPIN;
import com.renriza.niji.Model.ServerDetails;
import com.renriza.niji.Model.User;

import java.io.File;

public class UserSavedPreferences {

    /**
     * Shared by every setter: each one puts a value and then commits through saveData, so no
     * setter leaves pending edits for another.
     */
    SharedPreferences.Editor mDataEditor;
    Context mContext;

    /**
     * The editor is built here, so every setter depends on construction having finished first.
     */
    public UserSavedPreferences(Context context) {
        mContext = context;
        initSettingsEditor();

    }

    /**
     * The parent of the cache directory is the app's data directory, so this removes its sibling
     * folders too, such as the shared_prefs and databases folders. The parameter hides the field
     * of the same name.
     */
    public void clearApplicationData(Context mContext) {
        File cache = mContext.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // Everything in the app data directory except the native libraries is removed
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Deletes depth-first: all children go before their parent, since a directory can only be
     * deleted once it is empty. It stops at the first child that fails and returns false, leaving
     * the rest in place; for example, a/{b.txt, c/} deletes b.txt, then c, then a.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    /**
     * Looked up again on each call, so reads always see the latest committed values.
     */
    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PreferencesConstant.PACKAGE_NAME, Context.MODE_PRIVATE);
    }


    private void initSettingsEditor() {
        mDataEditor = getSharedPreferences().edit();
    }


    /**
     * commit writes synchronously on the calling thread, and its boolean result is discarded.
     */
    private void saveData() {
        if (mDataEditor != null)
            mDataEditor.commit();
    }

    public String getUserId() {
        // Returns an empty string when no id has been stored.
        return getSharedPreferences().getString(PreferencesConstant.GETUSERID, "");
    }

    public void setUserId(String id) {
        mDataEditor.putString(PreferencesConstant.GETUSERID, id);
        saveData();
    }

    public String getBusinessMapId() {
        return getSharedPreferences().getString(PreferencesConstant.GETBUSINESSMAPID, "");
    }

    public void setBusinessMapId(String id) {
        mDataEditor.putString(PreferencesConstant.GETBUSINESSMAPID, id);
        saveData();
    }

    public String getBusinessMapName() {
        return getSharedPreferences().getString(PreferencesConstant.GETBUSINESSMAPNAME, "");
    }

    public void setBusinessMapName(String name) {
        mDataEditor.putString(PreferencesConstant.GETBUSINESSMAPNAME, name);
        saveData();
    }


    public String getCurrentFragment() {
        return getSharedPreferences().getString(PreferencesConstant.GETCURRENTFRAGMENT, "");
    }

    public void setCurrentFragment(String fragmentName) {
        mDataEditor.putString(PreferencesConstant.GETCURRENTFRAGMENT, fragmentName);
        saveData();
    }

    public String getCurrentActivity() {
        return getSharedPreferences().getString(PreferencesConstant.CURRENTACTIVITY, "");
    }

    public void setCurrentActivity(String fragmentName) {
        mDataEditor.putString(PreferencesConstant.CURRENTACTIVITY, fragmentName);
        saveData();
    }

    public String getDashboardCurrentFragment() {
        return getSharedPreferences().getString(PreferencesConstant.GETDASHBOARDCURRENTFRAGMENT, "");
    }

    public void setDashboardCurrentFragment(String fragmentName) {
        mDataEditor.putString(PreferencesConstant.GETDASHBOARDCURRENTFRAGMENT, fragmentName);
        saveData();
    }

    public void setDBPMSUserId(String id) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETUSERID, id);
        saveData();
    }

    public String getDBPMSUserId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETUSERID, "");
    }

    public void setDBPMSClientId(String id) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETCLIENTID, id);
        saveData();
    }

    public String getDBPMSClientId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETCLIENTID, "");
    }

    public void setAuthenticationId(String id) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETAUTHENTICATION, id);
        saveData();
    }

    public String getAuthenticationId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETAUTHENTICATION, "");
    }

    /**
     * Removes every key in the file at once, including the tokens, user and PIN written by the
     * other setters.
     */
    public void clearPrefernces() {
        mDataEditor.clear();
        mDataEditor.commit();
    }

    public void saveUserData(User user) {
        if (user != null) {
            Gson gson = new Gson();
            String userString = gson.toJson(user);
            mDataEditor.putString(PreferencesConstant.USER, userString);
            saveData();
        } else {
            // Putting null removes the key, so a later getUserData falls back to the empty default
            // and returns null.
            mDataEditor.putString(PreferencesConstant.USER, null);
            saveData();
        }
    }

    public User getUserData() {
        Gson gson = new Gson();
        // Gson returns null for the empty default, so a missing user yields null rather than an
        // exception.
        return gson.fromJson(getSharedPreferences().getString(PreferencesConstant.USER, ""), User.class);
    }

    public void saveUserPin(UserPIN user) {
        Gson gson = new Gson();
        // A null PIN serialises to the JSON literal null, which reads back as null.
        String userString = gson.toJson(user);
        mDataEditor.putString(PreferencesConstant.USERPIN, userString);
        saveData();
    }

    public UserPIN getUserPin() {
        Gson gson = new Gson();
        return gson.fromJson(getSharedPreferences().getString(PreferencesConstant.USERPIN, ""), UserPIN.class);
    }

    public void saveServerDetails(ServerDetails server) {
        Gson gson = new Gson();
        String userString = gson.toJson(server);
        mDataEditor.putString(PreferencesConstant.GETSERVERDETAILS, userString);
        saveData();
    }

    public ServerDetails getServerDetails() {
        Gson gson = new Gson();
        // Returns null when nothing was saved, because the empty default parses to null.
        return gson.fromJson(getSharedPreferences().getString(PreferencesConstant.GETSERVERDETAILS, ""), ServerDetails.class);
    }

    public void saveAccessToken(AccessToken accesstoken) {
        Gson gson = new Gson();
        String userString = gson.toJson(accesstoken);
        mDataEditor.putString(PreferencesConstant.ACCESS, userString);
        saveData();
    }


    public AccessToken getAccessToken() {
        Gson gson = new Gson();
        // Shares AccessToken's JSON form with the DBPMS token but is kept under a separate key, so
        // the two never overwrite each other.
        return gson.fromJson(getSharedPreferences().getString(PreferencesConstant.ACCESS, ""), AccessToken.class);
    }


    public void saveDBPMSAccessToken(AccessToken accesstoken) {
        Gson gson = new Gson();
        String userString = gson.toJson(accesstoken);
        mDataEditor.putString(PreferencesConstant.DBPMSACCESS, userString);
        saveData();
    }

    public AccessToken getDBPMSAccessToken() {
        Gson gson = new Gson();
        return gson.fromJson(getSharedPreferences().getString(PreferencesConstant.DBPMSACCESS, ""), AccessToken.class);
    }

    public void saveFireBaseData(DomainDetails domain) {
        Gson gson = new Gson();
        String firebase = gson.toJson(domain);
        mDataEditor.putString(PreferencesConstant.FIREBASEDATABASE, firebase);
        saveData();
    }

    public DomainDetails getFireBaseData() {
        Gson gson = new Gson();
        // The default here is the JSON literal null rather than an empty string, but both parse to
        // null, so an absent value behaves the same way.
        return gson.fromJson(getSharedPreferences().getString(PreferencesConstant.FIREBASEDATABASE, "null"), DomainDetails.class);
    }

    public void setDisableNotification(boolean enable) {
        mDataEditor.putBoolean(PreferencesConstant.ENABLEDISABLENOTIFICATION, enable);
        saveData();
    }

    public boolean getDisableNotification() {
        // Defaults to true when the flag has never been written.
        return getSharedPreferences().getBoolean(PreferencesConstant.ENABLEDISABLENOTIFICATION, true);
    }

    public void setFromForgetPin(boolean enable) {
        mDataEditor.putBoolean(PreferencesConstant.FROMFORGOTPIN, enable);
        saveData();
    }

    public boolean getFromForgetPin() {
        // Defaults to false until a setter has stored a value.
        return getSharedPreferences().getBoolean(PreferencesConstant.FROMFORGOTPIN, false);
    }
}
