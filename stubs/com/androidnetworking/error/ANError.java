// Stand-in for Fast Android Networking (com.androidnetworking): not served here; a failed request.
package com.androidnetworking.error;

/** errorDetail names the kind of failure; the message holds the reply body or the cause's text. */
public class ANError extends Exception {
    private final String errorDetail;

    public ANError(String errorDetail, String message, Throwable cause) {
        super(message == null ? "" : message, cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
