// Stand-in for Fast Android Networking (com.androidnetworking): not served here; request priority.
package com.androidnetworking.common;

public enum Priority {
    HIGH,
    IMMEDIATE
}
