/*
 * A centered dialog built from a layout id the caller passes in and sized to 80% of the screen
 * width. It puts the message into the TextView whose id is setTextItem and the title into
 * R.id.dialog_title. A click on any id in listenedItem first dismisses the dialog and then reports
 * the dialog and the clicked view to one OnCenterItemClickListener. The context must be an
 * Activity, because onCreate casts it to reach the window manager. A listener must be set before
 * any listened view can be clicked.
 */
package com.fendanix.ui.view;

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
import com.fendanix.R;

public class AgreeWebDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private OnCenterItemClickListener listener;

    private int[] listenedItem;//监听的控件id
    /**
     * Id of the TextView in the layout that receives mess.
     */
    private int setTextItem;
    private String mess,title;
    private int layoutResID;//布局文件id

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(AgreeWebDialog dialog, View view);
    }

    public AgreeWebDialog(Context context,String title, int layoutResID, int[] listenedItem,int setTextItem, String mess) {
        super(context);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.setTextItem=setTextItem;
        this.mess=mess;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        //设置窗口大小
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth() * 4 / 5; //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效
        setCanceledOnTouchOutside(false);
        //设置哪些控件有监听
        for (int id : listenedItem) {
            // Every id in listenedItem must exist in the layout; findViewById returning null here
            // would throw and end onCreate.
            findViewById(id).setOnClickListener(this);
        }
        // If the content view is missing or is not a TextView, the exception skips the title as
        // well and only prints a stack trace.
        try {
            TextView tv_content = findViewById(setTextItem);
            TextView tv_title = findViewById(R.id.dialog_title);
            tv_content.setText(mess);
            tv_title.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置确定或取消按钮点击事件
     *
     * @param listener
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed before the listener runs, so a listener that shows another
        // dialog does not stack it on this one.
        dismiss();
        listener.OnCenterItemClick(this, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
