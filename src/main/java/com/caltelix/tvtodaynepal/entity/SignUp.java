package com.caltelix.tvtodaynepal.entity;

/**
 * Answer to a sign-up; the screens read no field of it, a 200 means the account was made.
 */
public class SignUp {
}
