/*
 * Performs the set-top-box subscriber login through the STBApiInterface service on the ApiManager
 * v5 adapter. The request runs on the io scheduler, and its outcome is delivered on the main
 * thread through a new LiveData per call. The class keeps no login state: its lazily created
 * single instance only routes calls, and each result lives solely in the returned LiveData.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.stb.STBLoginLiveData;
import com.caltelix.tvtodaynepal.modules.login.stb.STBApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class STBLoginDataModel {

    private static STBLoginDataModel loginDataModel;


    //SUBSCRIBER LOGIN -> performLogin(casId,password) -> userResponse -> userData-> loginLiveData (responseCode,message,userData)

    private STBLoginDataModel() {

    }

    public static STBLoginDataModel getInstance() {
        if (loginDataModel == null) {
            loginDataModel = new STBLoginDataModel();
        }
        return loginDataModel;
    }



    /**
     * Logs in with casId and password. The result holds the code plus the User body on 200, or
     * the "message" header text on any other code. A failed call gives 420.
     */
    public LiveData<STBLoginLiveData> getLoginData(String casId, String password) {

        // Nothing else holds this object, so the caller must observe the returned LiveData to get
        // the result.
        MutableLiveData<STBLoginLiveData> loginLiveDataMutableLiveData = new MutableLiveData<>();

        ApiManager.getAdapter_V5().create(STBApiInterface.class)
                .performLogin(casId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    // The Disposable is not kept, so a started login cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> userResponse) {
                        // Starts null, so a null response publishes a null value; observers must
                        // handle null as well as a filled object.
                        STBLoginLiveData loginLiveData = null;
                        if(userResponse!=null) {
                            // On 200 the User body is stored. A 401 reply instead yields
                            // responseCode 401 and the message header, or a null message if that
                            // header is missing.
                            if(userResponse.code()==200){
                                loginLiveData = new STBLoginLiveData();
                                loginLiveData.setResponseCode(userResponse.code());
                                loginLiveData.setUserData(userResponse.body());
                            }else{
                                // If the constructor or the header read throws, whatever was set
                                // so far is still published; a throw in the constructor leaves
                                // loginLiveData null.
                                try {
                                    loginLiveData = new STBLoginLiveData();
                                    loginLiveData.setResponseCode(userResponse.code());
                                    loginLiveData.setMessage(userResponse.headers().get("message"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // setValue is allowed here because observeOn moved this callback to the
                        // main thread.
                        loginLiveDataMutableLiveData.setValue(loginLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onNext, this path publishes a non-null object in every case.
                        STBLoginLiveData loginLiveData = new STBLoginLiveData();
                        loginLiveData.setResponseCode(420);
                        e.printStackTrace();
                        loginLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        loginLiveDataMutableLiveData.setValue(loginLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return loginLiveDataMutableLiveData;
    }



}
