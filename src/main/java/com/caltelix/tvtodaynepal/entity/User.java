/*
 * Gson fills the annotated fields from the login replies, including the nested PopupMessage and
 * UserMessage objects. Realm keys the rows on userId, so at most one row exists per id. Lombok
 * generates most accessors. getPremium, the two balance setters and the realmGet$/realmSet$ pairs
 * are written by hand and sit beside Lombok's own methods.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * The signed-in account, stored in Realm (one row per userId). Gson fills it from the login
 * responses and from their error bodies ("error", "ResponseCode"). facebookId and name are set by
 * the Facebook sign-in before the account is sent to the server.
 */
@Getter
@Setter
public class User extends RealmObject {

    @PrimaryKey
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String userEmail;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("user_balance")
    @Expose
    private String userBalance;
    @SerializedName("signup_date")
    @Expose
    private String signupDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("notification")
    @Expose
    private int notification;
    @SerializedName("is_trial")
    @Expose
    private int isTrial;
    @SerializedName("premium")
    @Expose
    private boolean premium;
    @SerializedName("user_group")
    @Expose
    private String userGroup;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("popup_message")
    @Expose
    private PopupMessage popupMessage;
    @SerializedName("user_message")
    @Expose
    private UserMessage userMessage;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    private boolean loggedin;
    private boolean showDialog;
    private boolean subscribed;
    private boolean updateMovieData;

    /**
     * Public and unannotated, so callers can use them directly, and Gson matches them only by
     * these exact names.
     */
    public String facebookId;
    public String name;

    /**
     * Lombok names its boolean getter isPremium; this adds a get-prefixed form that returns the
     * same field.
     */
    public boolean getPremium() {
        return premium;
    }

    /** Stores a numeric balance in the same text form the server sends. */
    public void setUserBalance(double userBalance) {
        // String.valueOf(double) always writes a decimal part: 150.5 is stored as "150.5" and 100
        // as "100.0".
        this.userBalance = String.valueOf(userBalance);
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    /**
     * Reads and writes userEmail directly, beside Lombok's getUserEmail and setUserEmail; the
     * avatar pair below works the same way.
     */
    public String realmGet$userEmail() {
        return userEmail;
    }

    public void realmSet$userEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "User{userId=" + userId + ", username=" + username + ", userType=" + userType
                + ", loggedin=" + loggedin + "}";
    }
}
