// Stand-in for Fast Android Networking (com.androidnetworking): not served here; text reply listener.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
