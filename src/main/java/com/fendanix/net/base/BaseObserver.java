/*
 * Adapts an RxJava observer of BaseResponse wrappers into two abstract callbacks. onNext passes
 * the data to onSuccess only when the code equals "1000". Any other code sends the message to
 * onFailure with a null Throwable. onError turns throwables into a message through
 * RxExceptionUtil.
 */
package com.fendanix.net.base;

import android.util.Log;

import com.fendanix.net.MyExecption;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "BaseObserver";


    @Override
    public void onSubscribe(Disposable d) {
        Log.e(TAG, "onSubscribe: ");
    }

    @Override
    public void onNext(BaseResponse<T> value) {
        if ("1000".equals(value.getCode())) {
            onSuccess(value.getData());
        } else {
            onFailure(null, value.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A MyExecption whose code is "-5" gets no callback at all, while every other error
        // reaches onFailure with its converted message.
        if (e instanceof MyExecption) {
            if( !"-5".equals(((MyExecption) e).getCode())){
                onFailure(e, RxExceptionUtil.exceptionHandler(e));
            }
        }else{
            onFailure(e, RxExceptionUtil.exceptionHandler(e));
        }

    }

    @Override
    public void onComplete() {
        Log.e(TAG, "onComplete: ");
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg);


}
