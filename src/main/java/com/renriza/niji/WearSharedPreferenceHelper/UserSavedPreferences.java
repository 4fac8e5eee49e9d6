/*
 * Persists the wear app's session and cached data in one private SharedPreferences file named by
 * PreferencesConstant.PACKAGE_NAME. A single Editor is created in the constructor and shared by
 * every setter, each of which puts one value and commits at once, while getters reopen the
 * preferences for every read. Model objects are stored as Gson JSON strings and parsed back on
 * read, so an absent key yields null instead of an exception. clearApplicationData works
 * separately, deleting files under the app's data directory rather than preference keys.
 */
package com.renriza.niji.WearSharedPreferenceHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renriza.niji.WearModel.CommandCenter.CommandCenterDetails;
import com.renriza.niji.WearModel.CommandCenter.UtilizationDetails;
import com.renriza.niji.WearModel.GroundStation.AccessToken;
import com.renriza.niji.WearModel.GroundStation.DomainDetails;
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails;
import com.renriza.niji.WearModel.GroundStation.ServerDetails;
import com.renriza.niji.WearModel.GroundStation.User;

import java.io.File;

public class UserSavedPreferences {

    /**
     * Context used to open the preferences file on every read, held for this object's lifetime.
     */
    Context mContext;
    /**
     * One editor shared by all setters; because each setter commits right away, no pending edit is
     * left for another setter to flush.
     */
    SharedPreferences.Editor mDataEditor;

    public UserSavedPreferences(Context context) {
        mContext = context;
        initSettingsEditor();
    }

    /**
     * The parent of the cache directory is taken as the app's data directory; every entry in it
     * except one named lib is removed recursively, and a failure on one entry does not stop the
     * rest, since deleteDir's result is not checked here.
     */
    public void clearApplicationData(Context context) {
        File cacheDirectory = context.getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                }
            }
        }
    }

    /**
     * Deletes children before the directory itself because File.delete fails on a non-empty
     * directory; the first failed child returns false and leaves the remaining children in place.
     * A plain file skips the loop and is deleted directly.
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
     * Fetched for every read, so getters see values committed by any instance in this process.
     */
    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PreferencesConstant.PACKAGE_NAME, Context.MODE_PRIVATE);
    }

    private void initSettingsEditor() {
        mDataEditor = getSharedPreferences().edit();
    }

    /**
     * commit writes synchronously, so a value set here is visible to the very next getter call.
     */
    private void saveData() {
        if (mDataEditor != null) {
            mDataEditor.commit();
        }
    }

    /**
     * Returns the saved user id.
     */
    public String getUserId() {
        // An empty string means no user id has been stored.
        return getSharedPreferences().getString(PreferencesConstant.GETUSERID, "");
    }

    public void setUserId(String userid) {
        mDataEditor.putString(PreferencesConstant.GETUSERID, userid);
        saveData();
    }

    public String getBusinessMapId() {
        return getSharedPreferences().getString(PreferencesConstant.GETBUSINESSMAPID, "");
    }

    public void setBusinessMapId(String BusinessId) {
        mDataEditor.putString(PreferencesConstant.GETBUSINESSMAPID, BusinessId);
        saveData();
    }

    public String getBusinessMapName() {
        return getSharedPreferences().getString(PreferencesConstant.GETBUSINESSMAPNAME, "");
    }

    public void setBusinessMapName(String BusinessMapName) {
        mDataEditor.putString(PreferencesConstant.GETBUSINESSMAPNAME, BusinessMapName);
        saveData();
    }

    public String getCurrentFragment() {
        return getSharedPreferences().getString(PreferencesConstant.GETCURRENTFRAGMENT, "");
    }

    public void setCurrentFragment(String currentFragment) {
        mDataEditor.putString(PreferencesConstant.GETCURRENTFRAGMENT, currentFragment);
        saveData();
    }

    public String getDashboardCurrentFragment() {
        return getSharedPreferences().getString(PreferencesConstant.GETDASHBOARDCURRENTFRAGMENT, "");
    }

    public void setDashboardCurrentFragment(String currentFragment) {

        mDataEditor.putString(PreferencesConstant.GETDASHBOARDCURRENTFRAGMENT, currentFragment);
        saveData();
    }

    /**
     * An unset count reads as "1", not as an empty string.
     */
    public String getProcessIdReceivedCount() {
        return getSharedPreferences().getString(PreferencesConstant.PROCESSIDCOUNT, "1");
    }

    public void setProcessIdReceivedCount(String value) {
        mDataEditor.putString(PreferencesConstant.PROCESSIDCOUNT, value);
        saveData();
    }

    public void setDBPMSUserId(String value) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETUSERID, value);
        saveData();
    }

    public String getDBPMSUserId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETUSERID, "");
    }

    public void setDBPMSClientId(String value) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETCLIENTID, value);
        saveData();
    }

    public String getDBPMSClientId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETCLIENTID, "");
    }

    public void setAuthenticationId(String value) {
        mDataEditor.putString(PreferencesConstant.DBPMS_GETAUTHENTICATION, value);
        saveData();
    }

    public String getAuthenticationId() {
        return getSharedPreferences().getString(PreferencesConstant.DBPMS_GETAUTHENTICATION, "");
    }

    public void setStartFromActivity(String value){
        mDataEditor.putString(PreferencesConstant.STARTACTIVITYFROM, value);
        saveData();
    }

    /**
     * Default is the text "null", not a Java null; WearService acts only on "1" and "2", so an
     * unset value leaves the start flow idle.
     */
    public String getStartFromActivity(){
        return getSharedPreferences().getString(PreferencesConstant.STARTACTIVITYFROM, "null");
    }
    public void setCurrentActivity(String value){
        mDataEditor.putString(PreferencesConstant.CURRENTACTIVITY, value);
        saveData();
    }

    /**
     * Returns the text "null" when nothing was stored, so calling equals on the result does not
     * throw.
     */
    public String getCurrentActivity(){
        return getSharedPreferences().getString(PreferencesConstant.CURRENTACTIVITY, "null");
    }

    /**
     * Removes every key in this preferences file; files deleted by clearApplicationData are a
     * separate matter.
     */
    public void clearPrefernces() {
        mDataEditor.clear();
        mDataEditor.commit();
    }

    /**
     * For a null user, putString with null removes the key, so a later getUserData reads "" and
     * returns null.
     */
    public void saveUserData(User userinfo) {
        if (userinfo != null) {
            String jsonString = new Gson().toJson(userinfo);
            mDataEditor.putString(PreferencesConstant.USER, jsonString);
            saveData();
        } else {
            mDataEditor.putString(PreferencesConstant.USER, null);
            saveData();
        }
    }

    public User getUserData() {
        // Gson parses an empty string to null, so before any user is saved this returns null
        // rather than throwing.
        return new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.USER,
                ""), User.class);
    }

    /**
     * A null argument is written as the JSON text "null", which reads back as null.
     */
    public void saveServerDetails(ServerDetails serverDetails) {
        String jsonString = new Gson().toJson(serverDetails);
        mDataEditor.putString(PreferencesConstant.GETSERVERDETAILS, jsonString);
        saveData();
    }

    public ServerDetails getServerDetails() {
        return new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.GETSERVERDETAILS,
                ""), ServerDetails.class);
    }

    public void saveGSDetails(GroundStationDetails gsDetails) {
        String jsonString = new Gson().toJson(gsDetails);
        mDataEditor.putString(PreferencesConstant.GETGROUNDSTATIONDETAILS, jsonString);
        saveData();
    }

    /**
     * Returns null when nothing is stored, because the default "" parses to null.
     */
    public GroundStationDetails getGSDetails() {
        return new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.GETGROUNDSTATIONDETAILS, ""), GroundStationDetails.class);
    }

    public void saveAccessToken(AccessToken string) {
        String jsonString = new Gson().toJson(string);
        mDataEditor.putString(PreferencesConstant.ACCESS, jsonString);
        saveData();

    }

    /**
     * Shares AccessToken with the DBPMS token but uses a separate key, so the two tokens never
     * overwrite each other.
     */
    public AccessToken getAccessToken() {
        return new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.ACCESS, ""), AccessToken.class);
    }

    public void saveDBPMSAccessToken(AccessToken string) {
        String jsonString = new Gson().toJson(string);
        mDataEditor.putString(PreferencesConstant.DBPMSACCESS, jsonString);
        saveData();

    }

    public AccessToken getDBPMSAccessToken() {
        return new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.DBPMSACCESS, ""), AccessToken.class);
    }

    public void saveFireBaseData(DomainDetails domainDetails) {
        String domainDetalsData = new Gson().toJson(domainDetails);
        mDataEditor.putString(PreferencesConstant.FIREBASEDATABASE, domainDetalsData);
        saveData();
    }

    public DomainDetails getFireBaseData() {
        // Here the default is the text "null", which Gson reads as a JSON null, so an unset value
        // still yields null.
        return new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.FIREBASEDATABASE, "null"), DomainDetails.class);

    }

    public void setDisableNotification(boolean value) {
        mDataEditor.putBoolean(PreferencesConstant.ENABLEDISABLENOTIFICATION, value);
        saveData();
    }

    /**
     * Reads as true when never set.
     */
    public boolean getDisableNotification() {
        return getSharedPreferences().getBoolean(PreferencesConstant.ENABLEDISABLENOTIFICATION, true);
    }

    /**
     * Stored as a raw string; any encoding of the array is left to the caller.
     */
    public void setDrawerMenuArray(String drawerString) {
        mDataEditor.putString(PreferencesConstant.DRAWERMENU, drawerString);
        saveData();
    }

    public String getDrawerMenuArray() {
        return getSharedPreferences().getString(PreferencesConstant.DRAWERMENU, "");
    }

    public void setFilterArray(String valuesToShowString) {
        mDataEditor.putString(PreferencesConstant.FILTERARRAY, valuesToShowString);
        saveData();
    }

    public String getFilterArray() {
        return getSharedPreferences().getString(PreferencesConstant.FILTERARRAY, "");
    }

    public void saveCommandCenterSummary(CommandCenterDetails commandCenterDetails){
        String command=new Gson().toJson(commandCenterDetails);
        mDataEditor.putString(PreferencesConstant.COMMANDCENTERSUMMARY, command);
        saveData();
    }

    public CommandCenterDetails getCommandCenterSummary(){
        // As with the other models, an unset key gives the text "null", which parses to a null
        // result.
        return  new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.COMMANDCENTERSUMMARY, "null"),CommandCenterDetails.class);

    }


    public void saveUtilizationDetails(UtilizationDetails utilizationDetails){
        String utilizationdetails=new Gson().toJson(utilizationDetails);
        mDataEditor.putString(PreferencesConstant.UTILIZATIONDETAILS, utilizationdetails);
        saveData();
    }

    public UtilizationDetails getUtilizationDetails(){
        // Returns null when nothing has been saved, for the same "null" default reason.
        UtilizationDetails utilizationDetails =new Gson().fromJson(getSharedPreferences().getString(PreferencesConstant.UTILIZATIONDETAILS, "null"),UtilizationDetails.class);
        return utilizationDetails;
    }

    public void setCylinderArray(String value) {
        mDataEditor.putString(PreferencesConstant.UTILIZATIONCYLINDER, value);
        saveData();
    }

    /**
     * An empty string means no cylinder data has been stored.
     */
    public String getCylinderArray() {
        return getSharedPreferences().getString(PreferencesConstant.UTILIZATIONCYLINDER, "");
    }
}
