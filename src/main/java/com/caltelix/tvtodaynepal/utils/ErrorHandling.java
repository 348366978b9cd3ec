/*
 * Picks a fixed message by the exception's class, checked in order with the first match winning.
 * Any other Throwable, including null, gets the last message.
 */
package com.caltelix.tvtodaynepal.utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failure that produced no HTTP response into the text shown to the user.
 */
public class ErrorHandling {

    public String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "No Internet Connection.";
        } else if (e instanceof UnknownHostException) {
            return "Couldn't connect to server.";
        } else if (e instanceof SocketTimeoutException) {
            return "Connection timed out.";
        } else if (e instanceof ConnectException) {
            return "Couldn't connect to server. Please check your network connection.";
        }
        return "Internal Server Error.";
    }
}
