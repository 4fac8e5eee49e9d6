// Stand-in for Fast Android Networking (com.androidnetworking): not served here; connection quality.
package com.androidnetworking.common;

public enum ConnectionQuality {
    POOR,
    EXCELLENT,
    UNKNOWN
}
