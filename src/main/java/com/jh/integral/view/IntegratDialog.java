/*
 * Shows a full-screen, non-cancelable dialog that displays a points count and closes only through
 * its exit view, serving the interface's show and dismiss calls. showIntegralView inflates the
 * layout, sizes the window to the display, shows it, then fills in the count and wires the exit
 * click. dismissDialog closes it from outside.
 */
package com.jh.integral.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jh.integral.R;
import com.jh.integralinterface.interfaces.IIntegratDialog;

public class IntegratDialog extends Dialog implements IIntegratDialog {
    private Context context;
    private View btnExit;
    private TextView jfCountTv,desTv;
    private Button exitBtn;
    private DisplayMetrics display;

    public IntegratDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    public IntegratDialog(Context context, int theme)
    {
        super(context, theme);
        this.context=context;
    }

    public IntegratDialog(Context context)
    {
        // The one-argument form applies the fullscreen dialog style resource; the other
        // constructors take the caller's theme or cancel settings instead.
        this(context, R.style.Dialog_Fullscreen_toBoss);

    }


    @Override
    public void showIntegralView(String pCount,final View.OnClickListener onClickListener){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a fresh layout and replaces the content, so repeated calls rebind the
        // count and the exit listener to new views.
        View dialogView= inflater.inflate(R.layout.dialog_integrat_layout, null);
        setContentView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();//定义浮动窗口布局
        Window window = getWindow();//获取dialog的window对象
        // Copying the current attributes first keeps the theme's settings, so only the width and
        // height change.
        lp.copyFrom(window.getAttributes());//将获取的window的属性clone
        display=context.getResources().getDisplayMetrics();
        lp.width=display.widthPixels;
        lp.height=display.heightPixels;
        show();
        window.setAttributes(lp);//将属性设置给窗体
        // Back presses and outside taps no longer close the dialog; only the exit view's handler
        // or dismissDialog does.
        setCancelable(false);
        initDialogView(dialogView,pCount);
        initDialogListener(onClickListener);
    }

    private void initDialogView(View dialogView,String pCount) {
        btnExit=dialogView.findViewById(R.id.btn_exit);
        TextView jfCountTv=(TextView)dialogView.findViewById(R.id.text_integrt_count);
        jfCountTv.setText(pCount);
    }

    private void initDialogListener(final View.OnClickListener onClickListener){
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before forwarding, so the caller's listener runs with the dialog
                // already closed; with a null listener the tap just closes it.
                dismiss();
                if(onClickListener!=null)
                    onClickListener.onClick(v);
            }
        });
    }

    @Override
    public void dismissDialog(){
        this.dismiss();
    }
}
