/*
 * Holds the sign-up result for a screen: performSTBSignUp starts a request and stores its
 * LiveData, and sendSignUpDataToObserver hands that LiveData out.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.signup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.stb.STBSignUpLiveData;

public class STBViewModel extends AndroidViewModel {
    private LiveData<STBSignUpLiveData> signUpResponseDataLiveData;

    public STBViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaces the stored LiveData on every call, so an observer attached to an earlier one
     * receives no later results.
     */
    public void performSTBSignUp(String casId, String password, String mobile, String passwordConfirmation){
        signUpResponseDataLiveData = STBSignUpDataModel.getInstance().signUp(casId, password, mobile, passwordConfirmation);
    }

    /**
     * Returns null until performSTBSignUp has been called.
     */
    public LiveData<STBSignUpLiveData> sendSignUpDataToObserver(){
        return signUpResponseDataLiveData;
    }
}
