/*
 * Holds the server base URL and a release flag. They stay an empty string and false until
 * loadConfig runs, and loadConfig sets both from the environment chosen in code.
 */
package com.oblenia.sojournorient.constant;

/**
 * 主要用来切换生产环境和开发环境
 */
public final class AppEnvironment {

    //正式环境
    public static final String ENV_RELEASE = "release";
    //测试环境
    public static final String ENV_DEBUG = "debug";

    private static String BASE_URL = ""; //主要的url
    public static boolean isRealease =false;
    public static String baseUrl() {
        return BASE_URL;
    }

    public static void loadConfig() {
        // 在这里切换服务器
        final String env = ENV_RELEASE;
        switch (env) {
            case ENV_DEBUG:
                BASE_URL = "https://test.app-server.example/";
                isRealease = false;
                break;
            case ENV_RELEASE:
                // In release mode the app.server system property can override the base URL; when
                // it is unset, the default host is used.
                BASE_URL = System.getProperty("app.server", "https://www.app-server.example/");
                isRealease = true;
                break;
            default:
                break;

        }
    }
}
