/*
 * Stores the signed-in user's id, name and phone, plus a login flag and a notify flag, through
 * PreferenceUtils under the key strings below, using the application context so callers pass none.
 * Each string getter returns "0" and each flag getter returns false when nothing has been saved.
 * logOut writes those same fallbacks back for id, name, phone and login, so after logout the reads
 * match a fresh install. The notify flag is left as it was.
 */
package com.oblenia.sojournorient.home.login.entity;

import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.utils.PreferenceUtils;

public class UserInfo {
    /**
     * The key fields are public and not final, so reassigning one changes which stored entry every
     * later read and write uses.
     */
    public static String USER_ID = "user_id";
    public static String USER_NAME = "user_name";
    public static String TEL = "tel";
    public static String IS_LOGIN = "is_login";
    public static String IS_NOTIFY = "is_notify";
    public static void saveUserId(String userId){
        PreferenceUtils.setPrefString(OrientApplication.getContext(),USER_ID,userId);
    }

    public static String getUserId(){
        return PreferenceUtils.getPrefString(OrientApplication.getContext(),USER_ID,"0");
    }
    public static void saveUserName(String userName){
        PreferenceUtils.setPrefString(OrientApplication.getContext(),USER_NAME,userName);
    }

    public static String getUserName(){
        return PreferenceUtils.getPrefString(OrientApplication.getContext(),USER_NAME,"0");
    }
    public static void saveTEL(String tel){
        PreferenceUtils.setPrefString(OrientApplication.getContext(),TEL,tel);
    }

    public static String getTEL(){
        return PreferenceUtils.getPrefString(OrientApplication.getContext(),TEL,"0");
    }

    public static void saveLogin(boolean isFlag){
        PreferenceUtils.setPrefBoolean(OrientApplication.getContext(),IS_LOGIN,isFlag);
    }

   public static boolean isLogin(){
       return PreferenceUtils.getPrefBoolean(OrientApplication.getContext(),IS_LOGIN,false) ;
    }

    public static void saveNotify(boolean isFlag){
        PreferenceUtils.setPrefBoolean(OrientApplication.getContext(),IS_NOTIFY,isFlag);
    }

    public static boolean isNotify(){
        return PreferenceUtils.getPrefBoolean(OrientApplication.getContext(),IS_NOTIFY,false) ;
    }
    public static void logOut(){
        PreferenceUtils.setPrefString(OrientApplication.getContext(),USER_ID,"0");
        PreferenceUtils.setPrefString(OrientApplication.getContext(),USER_NAME,"0");
        PreferenceUtils.setPrefString(OrientApplication.getContext(),TEL,"0");
        PreferenceUtils.setPrefBoolean(OrientApplication.getContext(),IS_LOGIN,false);
    }
}
