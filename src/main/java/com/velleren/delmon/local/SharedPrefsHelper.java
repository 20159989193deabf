/*
 * Stores login, profile, cart, favourites, language, theme and version settings as key/value pairs
 * in one private preferences file named by PREFS_NAME. The helper keeps no state of its own. Each
 * call opens the file through the Context passed in, so any Context of the app reaches the same
 * data. Each getter supplies its own default for a missing key, such as "", null, "ar", "def",
 * "0", "1", 0 or false. Lists are flattened into one string with a fixed separator and split again
 * on read. Writes use apply, except clearSharedPreferences, which uses commit.
 */
package com.velleren.delmon.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SharedPrefsHelper {
    /**
     * Every accessor reads and writes this one file, so a key written by any setter can be read by
     * any getter and is removed by clearSharedPreferences.
     */
    private static final String PREFS_NAME = "default_preferences";
    private static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_EMAIL= "USER_EMAIL";
    private static final String USER_PASSWORD = "USER_PASSWORD";
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_IMAGE = "USER_IMAGE";
    private static final String CART_COUNT = "CART_COUNT";
    private static final String USER_ID = "USER_ID";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String FAV_LIST = "FAV_LIST";
    private static final String LANG = "LANG";
    private static final String APP_THEME = "APP_THEME";
    private static final String GOOGLE_ADS = "google_ads";
    private static final String CLIENT_AVAILABLE = "CLIENT_AVAILABLE";
    private static final String USE_CARTOONS = "USE_CARTOONS";
    private static final String USER_TYPE = "USER_TYPE";
    private static final String MOBILE_VERSION= "MOBILE_VERSION";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SharedPrefsHelper instance;

    /**
     * Synchronized, so two threads calling it at the same time still get the same single object.
     */
    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    private SharedPrefsHelper() {
    }

    /**
     * Writes the same MOBILE_VERSION key as setVersion, so either setter overwrites the other.
     */
    public void setMobileVersion(String version,Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(MOBILE_VERSION, version);
        editor.apply();
    }

    public String getMobileVersion(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // Reads the key setVersion also writes, but defaults to null where getVersion defaults to
        // "". Callers must handle null here.
        return  sharedPrefs.getString(MOBILE_VERSION, null);

    }

    /**
     * The profile getters that follow all return "" rather than null when the key was never
     * written or was cleared.
     */
    public String getLoginUserName(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String userName = sharedPrefs.getString(USER_NAME, "");
        return userName;
    }

    public String getLoginUserEmail(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String userEmail = sharedPrefs.getString(USER_EMAIL, "");
        return userEmail;
    }

    public String getLoginUserPhone(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String userPhone = sharedPrefs.getString(USER_PHONE, "");
        return userPhone;
    }

    public String getLoginUserImage(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String userImage = sharedPrefs.getString(USER_IMAGE, "");
        return userImage;
    }
    public String getLoginUserId(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String userId = sharedPrefs.getString(USER_ID, "");
        return userId;
    }

    public void setLoginUserName(Context context,String name) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(USER_NAME,name).apply();
    }

    public void setLoginUserEmail(Context context,String email) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(USER_EMAIL,email).apply();
    }

    public void setLoginUserId(Context context,String id) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(USER_ID,id).apply();
    }

    /**
     * Stored as an int, unlike most values here, which are strings. It must be read back with
     * getGoogleAds.
     */
    public void setGoogleAds(Context context,int i) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(GOOGLE_ADS, i);
        editor.apply();
    }

    public int getGoogleAds(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // 0 is returned both when 0 was saved and when nothing was saved, so the two cases look
        // the same.
        int googleAds = sharedPrefs.getInt(GOOGLE_ADS, 0);
        return googleAds;
    }

    public void setPassword(Context context,String password) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(USER_PASSWORD,password).apply();
    }

    public String getUserPassword(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String userPassword = sharedPrefs.getString(USER_PASSWORD, "");
        return userPassword;
    }

    /**
     * The count is kept as a string. Callers parse it themselves, and "" comes back before the
     * first write.
     */
    public void setCartCount(Context context,String count) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(CART_COUNT,count).apply();
    }

    public String getCartCount(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String cartCount = sharedPrefs.getString(CART_COUNT, "");
        return cartCount;
    }

    public void setLoginUserPhone(Context context,String phoneNumber) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(USER_PHONE,phoneNumber).apply();
    }

    public boolean getLoggedIn(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install or a cleared file reads as logged out.
        boolean loggedIn = sharedPrefs.getBoolean(IS_LOGGED_IN, false);
        return loggedIn;
    }

    public void setLoggedIn(Context context,boolean loggedIn) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(IS_LOGGED_IN,loggedIn).apply();
    }

    public void setLoginUserImage(Context context,String url) {
        context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit().putString(USER_IMAGE,url).apply();
    }

    /**
     * The list is stored under the key the caller passes in, not under FAV_LIST. It uses the same
     * separator as putFavListString, so a list saved with the key FAV_LIST can be read back with
     * getFavListString.
     */
    public void saveList(String key, ArrayList<String> demoList,Context context) {
        // A null key or a null list returns without writing, so any value already stored under
        // that key is kept.
        if (key == null) return;
        if (demoList == null) return;
        // Example: ["a", "b"] is stored as "a", the separator, then "b". An element that itself
        // contains the separator becomes several elements when split on read.
        String s = TextUtils.join("\u201a\u2017\u201a", demoList.toArray(new String[demoList.size()]));
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(key,s).apply();
    }

    public void putFavListString( ArrayList<String> stringList,Context context) {
        // A null list changes nothing, while an empty list is stored as "".
        if (stringList == null) return;
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(FAV_LIST, TextUtils.join("\u201a\u2017\u201a", myStringList)).apply();
    }

    public ArrayList<String> getFavListString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key gives "". TextUtils.split turns "" into an empty array, so the result is
        // an empty, modifiable list rather than a list holding one empty string.
        return new ArrayList<String>(Arrays.asList(TextUtils.split(prefs.getString(FAV_LIST, ""), "\u201a\u2017\u201a")));
    }

    public void putLanguage(Context context, String lang) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(LANG, lang).apply();
    }

    public String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Without a saved value the app runs in "ar". DelmonApp reads this both at attach time and
        // on configuration changes.
        return prefs.getString(LANG, "ar");
    }

    public void setUserToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_TOKEN, token).apply();
    }

    public String getUserToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_TOKEN, "");
    }

    public void setAppTheme(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(APP_THEME, name).apply();
    }

    public String getAppTheme(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "def" until a theme name has been saved.
        return prefs.getString(APP_THEME, "def");
    }

    public void setUseCartoons(Context context, String useCartoons) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USE_CARTOONS, useCartoons).apply();
    }

    public String getUseCartoons(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The flag is a string, "0" by default, not a boolean. Callers compare the text.
        return prefs.getString(USE_CARTOONS, "0");
    }

    public void setClientType(Context context, String type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_TYPE, type).apply();
    }

    public String getClientType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "1" when no type has been stored.
        return prefs.getString(USER_TYPE, "1");
    }

    public void setVersion(Context context, String version) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(MOBILE_VERSION, version).apply();
    }

    public String getVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Same key as getMobileVersion, with "" instead of null as the default.
        return prefs.getString(MOBILE_VERSION, "");
    }

    /**
     * Removes every key in the file: login state, token, favourites, theme and language.
     * Afterwards getLoggedIn returns false and getLanguage returns "ar".
     */
    public void clearSharedPreferences(Context context){
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.clear();
        // commit writes to disk before returning, unlike apply used elsewhere, so the file is
        // already empty when this method ends. Its boolean result is not checked.
        editor.commit();
    }


}
