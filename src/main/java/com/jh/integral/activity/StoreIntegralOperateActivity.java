/*
 * Hosts StoreIntegralOperateFragment in frame_storeoperate, passing it the store ids read from the
 * launch intent. The activity itself only sets the title and closes when the return icon is
 * tapped.
 */
package com.jh.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.integral.R;
import com.jh.integral.fragment.StoreIntegralOperateFragment;
import com.jh.integralinterface.interfaces.IStoreIntegralOperateFragment;

/**
 * 餐厅积分
 */
public class StoreIntegralOperateActivity extends JHFragmentActivity implements
        View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inte_integral_operate);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("餐厅积分");

        ImageView iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(this);

        // These keys must match those written by startActivity below.
        String storeAppId = getIntent().getStringExtra("storeAppId");
        String storeId = getIntent().getStringExtra("storeId");
        String shopAppId = getIntent().getStringExtra("shopAppId");
        String storeOrgId = getIntent().getStringExtra("orgId");

        IStoreIntegralOperateFragment listFragment = new StoreIntegralOperateFragment();
        // The argument order here is storeId, storeAppId, shopAppId, orgId, which differs from the
        // intent order in startActivity.
        listFragment.setParameter(storeId, storeAppId, shopAppId,
                storeOrgId);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.frame_storeoperate, listFragment);
        // commitAllowingStateLoss lets the add proceed even if the activity state has already been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        }
    }

    /**
     * Takes storeId second, unlike StoreIntegralActivity.startActivity, where it comes last.
     */
    public static void startActivity(Context context, String storeAppId,
            String storeId, String shopAppId, String orgId) {
        Intent intent = new Intent(context, StoreIntegralOperateActivity.class);
        intent.putExtra("storeAppId", storeAppId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopAppId", shopAppId);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

}
