/*
 * Shows a centered, untitled dialog built from a given layout, sized to four fifths of the display
 * width, which outside touches do not close. onCreate attaches the dialog as click listener to
 * every id in listenedItem and puts mess into the TextView with id setTextItem. Each click
 * dismisses the dialog and then reports the clicked view to the registered
 * OnCenterItemClickListener. The context must be an Activity, since onCreate casts it to reach the
 * window manager.
 */
package de.blinkt.openvpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AgreeWebDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private int[] listenedItem;// 需要设置监听器的控件ID数组
    private int layoutResID;// 自定义布局文件的ID
    private int setTextItem;
    private String mess;
    //控件点击事件回调接口
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(AgreeWebDialog dialog, View view);
    }


    private OnCenterItemClickListener listener;

    public AgreeWebDialog(Context context, int layoutResID,
                          int[] listenedItem, int setTextItem,String mess) {
        super(context);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.setTextItem = setTextItem;
        this.mess = mess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        this.getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        // Every listened id must exist in the layout, or findViewById returns null and the call
        // throws.
        for (int id : listenedItem) {
            findViewById(id).setOnClickListener(this);
        }
        // A missing or non-TextView setTextItem view is only logged, and the layout's own text
        // stays.
        try {
            ((TextView)findViewById(setTextItem)).setText(mess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;

    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed before the listener runs, and the listener is called without a
        // null check, so it must be set before any listened view is clicked.
        dismiss();
        listener.OnCenterItemClick(this, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
