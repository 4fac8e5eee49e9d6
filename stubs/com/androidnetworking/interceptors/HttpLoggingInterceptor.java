// Stand-in for Fast Android Networking (com.androidnetworking): not served here; logging levels.
package com.androidnetworking.interceptors;

public class HttpLoggingInterceptor {
    public enum Level {
        BASIC
    }
}
