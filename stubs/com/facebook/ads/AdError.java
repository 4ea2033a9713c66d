// Stand-in for the Audience Network load error: carries its message.
package com.facebook.ads;

/**
 * Carries no error code, unlike the SDK's getErrorCode().
 */
public class AdError {
    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
