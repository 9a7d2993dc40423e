/*
 * One call's outcome: a result object, or a numeric code with a message.
 */
package com.prinodor.baselibrary.interfaces;

/**
 * The game's answer listener for a project call.
 */
public interface LWCallBackListener {

    void onSuccess(Object result);

    void onFailure(int code, String message);
}
