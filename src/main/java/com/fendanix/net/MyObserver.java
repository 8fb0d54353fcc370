/*
 * Base RxJava observer that shows a non-cancelable loading dialog when a request subscribes and
 * dismisses it when the stream completes or fails. It is abstract, extends BaseObserver, and calls
 * super in onError and onComplete only after the dialog is closed. A MyExecption with code "-5"
 * also shows a prompt whose confirm button clears the saved user and opens LoginActivity. The
 * error is then passed to onFailure with the text from RxExceptionUtil.
 */
package com.fendanix.net;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendanix.R;
import com.fendanix.net.base.BaseObserver;
import com.fendanix.net.base.RxExceptionUtil;
import com.fendanix.ui.activity.LoginActivity;
import com.fendanix.ui.view.CommonDialog;
import com.fendanix.utils.ActivityUtil;
import com.fendanix.utils.SaveUserUtils;

import io.reactivex.disposables.Disposable;

public abstract class MyObserver<T> extends BaseObserver<T> {
    private Disposable d;
    private Context mContext;
    private Dialog dialog;
    private boolean mShowDialog = true;

    /**
     * show is a Boolean unboxed into mShowDialog, so passing null throws NullPointerException.
     */
    public MyObserver(Context context, Boolean show) {
        this.mContext = context;
        this.mShowDialog = show;

    }

    public MyObserver(Context context) {
        this(context, true);
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        // The null check stops a repeated onSubscribe from stacking a second dialog. Because
        // hidDialog resets dialog to null, the next subscription builds a fresh one.
        if (dialog == null && mShowDialog) {
            dialog = createLoadingDialog(mContext, "加载中");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Inflates the loading layout without a parent and starts the loading animation on its image.
     * It then places the dialog_view layout, filling both dimensions, in a Dialog with the loading
     * style. setCancelable(false) here and setCanceledOnTouchOutside(false) in onSubscribe mean
     * neither the back key nor an outside tap closes it; only hidDialog does.
     */
    public Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view

        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = v.findViewById(R.id.img);
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }

    @Override
    public void onError(Throwable e) {
        if (d.isDisposed()) {
            d.dispose();
        }
        // Closing the dialog before delegating means it is gone even if the later handling throws.
        hidDialog();
        super.onError(e);
        // Only code "-5" reaches onFailure from here. The catch makes onFailure still run when
        // gotoLogin throws.
        if (e instanceof MyExecption && "-5".equals(((MyExecption) e).getCode())) {
            try {
                gotoLogin(mContext);
                onFailure(e, RxExceptionUtil.exceptionHandler(e));
            } catch (Exception ex) {
                onFailure(e, RxExceptionUtil.exceptionHandler(e));
            }
        }

    }

    @Override
    public void onComplete() {
        if (d.isDisposed()) {
            d.dispose();
        }
        hidDialog();
        super.onComplete();
    }

    public void hidDialog() {
        // With mShowDialog false no dialog was ever created, and dialog is cleared either way.
        if (dialog != null && mShowDialog) {
            dialog.dismiss();
        }
        dialog = null;
    }


    public void gotoLogin(final Context context) {
        CommonDialog dialog = new CommonDialog()
                .setConfirm("确定")
                .setContent("登录超时或账号已在其他设备登录")
                .setTitle("提示")
                ;

        // A context that is not an AppCompatActivity has no support fragment manager to host
        // CommonDialog, so nothing is shown and the user stays where they are.
        if(context instanceof AppCompatActivity){
            dialog.setOnCertainButtonClickListener(new CommonDialog.OnCertainButtonClickListener() {
                @Override
                public void onCertainButtonClick() {
                    SaveUserUtils.ClearUser();
                    ActivityUtil.getInstance().skipAnotherActivity((AppCompatActivity) context, LoginActivity.class);
                }
            });
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(),"CommonDialog");
        }
    }

}
