/*
 * Settings screen for integral pay. It acts as the view side of StoreCheckSetP: the presenter
 * pushes text, the switch state and loading state in through the IStoreCheckSet methods. User
 * actions are forwarded the other way: switch toggles go to setIntegralCheck and the authorize
 * button goes to authorizeAlipay. setParameter must run before onViewCreated, because the
 * presenter is built from the fields it fills. The needGetData flag lets the presenter change the
 * switch without that change being sent back to it as a user toggle.
 */
package com.jh.integralpaycom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.dialog.ProgressDialog;
import com.jh.integralpaycom.R;
import com.jh.integralpaycom.iv.IStoreCheckSet;
import com.jh.integralpaycom.presenter.StoreCheckSetP;
import com.jh.integralpayinterface.interfaces.IStoreCheckSetFragment;

public class StoreCheckSetFragment extends IStoreCheckSetFragment implements View.OnClickListener,IStoreCheckSet,
CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null until onViewCreated runs. Every listener, and initData, calls through it.
     */
    private StoreCheckSetP P;
    private TextView inte_checkset_discount;  //当前设置
    private Switch inte_checkset_switch; //积分支付开关
    private Button inte_checkset_authorize; //支付宝授权按钮


    private String storeId;
    private String shopAppId;
    private String storeAppId;
    private String orgId;
    /**
     * One-shot flag. When false, the next switch change is not sent to the presenter, and the flag
     * is then set back to true.
     */
    private boolean needGetData=true;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_inte_checkset,null);
        // A new loading dialog is made each time the view is created. It is shared by showLoadData
        // and hidenLoadData.
        mProgressDialog=new ProgressDialog(getActivity(),getString(R.string.progress_is_loading),true);
        inte_checkset_discount=view.findViewById(R.id.inte_checkset_discount);
        inte_checkset_switch=view.findViewById(R.id.inte_checkset_switch);
        inte_checkset_authorize=view.findViewById(R.id.inte_checkset_authorize);

        inte_checkset_authorize.setOnClickListener(this);
        inte_checkset_switch.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the values stored by setParameter. If setParameter was not called, all four ids are
        // null.
        P=new StoreCheckSetP(getActivity(),storeAppId,shopAppId,storeId,orgId,this);
        P.initData();

    }

    @Override
    public void setParameter(String storeId, String storeAppId, String shopAppId, String storeOrgId) {
        this.storeId=storeId;
        this.shopAppId=shopAppId;
        this.storeAppId=storeAppId;
        this.orgId=storeOrgId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: with the switch off, setIntegralSetStatus(true, false) sets this flag to false
        // and then calls setChecked(true). That fires this method, which skips the presenter and
        // resets the flag to true.
        if (needGetData) {
            P.setIntegralCheck(isChecked);
        }
        needGetData=true;
    }

    @Override
    public void showLoadData(String mes) {
        mProgressDialog.setMessage(mes);
        mProgressDialog.show();
    }

    @Override
    public void hidenLoadData() {
        mProgressDialog.dismiss();

    }

    @Override
    public void initIntegralInfo(String saleMoney, String useIntegral) {
        // Fills the two placeholders of the string resource, in order, with saleMoney and
        // useIntegral.
        String mes=String.format(getResources().getString(R.string.integral_checkset_yxjxcontent),saleMoney,useIntegral);
        inte_checkset_discount.setText(mes);
    }

    @Override
    public void showToastMes(String mes) {
        Toast.makeText(getActivity(),mes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean getIntegralSetStatus() {
        return inte_checkset_switch.isChecked();
    }

    @Override
    public void setIntegralSetStatus(boolean isCheck, boolean isrefresh) {
        // The check is needed because setChecked with an unchanged value does not fire the
        // listener. The flag would then stay false and swallow the user's next toggle.
        if (getIntegralSetStatus()!=isCheck){
            needGetData=isrefresh;
            inte_checkset_switch.setChecked(isCheck);
        }
    }

    @Override
    public void setAuthorizeButtonMes(String mes) {
        inte_checkset_authorize.setText(mes);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.inte_checkset_authorize){
            P.authorizeAlipay();
        }
    }

    @Override
    public void initData() {
        // Asks the presenter to load the settings again.
        P.initData();
    }
}
