/*
 * Two overloads return the same transformer, one tied to an activity's lifecycle and one to a
 * fragment's; a caller applies it with compose() on a request Observable.
 */
package com.fendanix.net;

import com.fendanix.net.base.BaseResponse;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler, delivers its answer on the main thread and ends it with the
 * caller's lifecycle.
 */
public class RxHelper {

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> observableIO2Main(RxAppCompatActivity activity) {
        // subscribeOn moves the request to an io thread, observeOn moves delivery to the main
        // thread, and bindToLifecycle ends the stream at the matching lifecycle event so no
        // callback reaches a destroyed screen.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseResponse<T>>bindToLifecycle());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> observableIO2Main(RxFragment fragment) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseResponse<T>>bindToLifecycle());
    }
}
