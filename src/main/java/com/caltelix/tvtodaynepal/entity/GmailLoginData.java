/*
 * Carries no Gson annotations, so its fields match JSON keys only by their own names; Lombok adds
 * the accessors.
 */
package com.caltelix.tvtodaynepal.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Outcome of a Google sign-in request: the HTTP code, the signed-in user on success, and the
 * message and error the server sent otherwise.
 */
@Getter
@Setter
public class GmailLoginData {

    private int responseCode;
    private User user;
    private String message;
    private String error;
}
