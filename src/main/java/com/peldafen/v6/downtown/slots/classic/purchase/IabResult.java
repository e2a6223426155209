/*
 * Pairs a billing response code with a message. Success means exactly BILLING_RESPONSE_RESULT_OK,
 * so every other code counts as a failure, including the helper's own negative ones such as
 * IABHELPER_USER_CANCELLED.
 */
package com.peldafen.v6.downtown.slots.classic.purchase;

/**
 * The outcome of a billing operation: the service's response code and a message.
 */
public class IabResult {

    private int mResponse;
    private String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
