/*
 * Shows the outcome page after a package order. It reads the order summary from the intent, picks
 * one of four status layouts from the state label, and fills in the phone, package, price, ticket
 * name and fee. Its extras are the ones BuyPackagePayActivity.openSuccessPage writes. When
 * UserPreferenceStore reports no circle set, a login area appears whose button goes to
 * HideViewListener. The order-detail text is wired to RechargeSuccessListener. onCreate must run
 * readIntent and initViews before bindData, which uses both.
 */
package com.pribetro.wo.activity.buypackage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.manager.UserPreferenceStore;

public class BuyPackagePaySuccessActivity extends BaseActivity {
    
    private TextView phoneView;
    private TextView packageTypeView;
    private TextView valueView;
    private TextView ticketView;
    private TextView feeView;
    private TextView orderDetailView;
    
    private RelativeLayout pendingLayout;
    private RelativeLayout rechargingLayout;
    private RelativeLayout successLayout;
    private RelativeLayout failedLayout;
    RelativeLayout loginLayout;
    
    private String status;
    private String phoneNum;
    private String packageType;
    private int packageValue;
    private int ticketValue;
    private String ticketName;
    private int feeAmount;
    private long orderId;
    
    /**
     * Missing int extras default to 0. The order id arrives as a string; a null or non-numeric
     * value throws NumberFormatException, which is logged and leaves orderId at 0.
     */
    private void readIntent() {
        phoneNum = getIntent().getStringExtra("phonenum");
        packageType = getIntent().getStringExtra("PACKAGE_TYPE");
        status = getIntent().getStringExtra("PACKAGE_STATE");
        ticketName = getIntent().getStringExtra("TICKET_NAME");
        packageValue = getIntent().getIntExtra("PACKAGE_VALUE", 0);
        feeAmount = getIntent().getIntExtra("PACKAGE_HXZF", 0);
        ticketValue = getIntent().getIntExtra("PACKAGE_YYH", 0);
        String orderIdStr = getIntent().getStringExtra("PACKAGE_ORDERID");
        try {
            orderId = Long.parseLong(orderIdStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    
    private void initViews() {
        phoneView = (TextView) findViewById(R.id.buyPackageBoundPhone);
        packageTypeView = (TextView) findViewById(R.id.buyPackageTypeTextView);
        valueView = (TextView) findViewById(R.id.buyPackageTotalPrice);
        ticketView = (TextView) findViewById(R.id.buyPackageTicketDeductPrice);
        feeView = (TextView) findViewById(R.id.buyPackageFeeAmount);
        orderDetailView = (TextView) findViewById(R.id.buyPackageOrderDetail);
        
        pendingLayout = (RelativeLayout) findViewById(R.id.paySuccessPendingLayout);
        rechargingLayout = (RelativeLayout) findViewById(R.id.paySuccessRechargingLayout);
        successLayout = (RelativeLayout) findViewById(R.id.paySuccessSuccessLayout);
        failedLayout = (RelativeLayout) findViewById(R.id.paySuccessFailedLayout);
        loginLayout = (RelativeLayout) findViewById(R.id.buyPackageLoginLayout);
    }
    
    /**
     * Each of the four known labels makes exactly one status layout visible. An empty, null or
     * unknown label leaves all four as the layout file sets them.
     */
    private void bindData() {
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("充值成功")) {
                pendingLayout.setVisibility(View.GONE);
                rechargingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                failedLayout.setVisibility(View.GONE);
            } else if (status.equals("充值失败")) {
                pendingLayout.setVisibility(View.GONE);
                rechargingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
            } else if (status.equals("等待充值")) {
                pendingLayout.setVisibility(View.VISIBLE);
                rechargingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
            } else if (status.equals("充值中")) {
                pendingLayout.setVisibility(View.GONE);
                rechargingLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
            }
        }
        phoneView.setText(phoneNum);
        packageTypeView.setText(packageType);
        valueView.setText(String.valueOf(packageValue));
        // Shows the ticket's name, not its value, and an empty name gets a placeholder. The pay
        // page always sends a name, using its no-ticket label when the deduction is 0.
        if (TextUtils.isEmpty(ticketName)) {
            ticketView.setText("无");
        } else {
            ticketView.setText(ticketName);
        }
        // The fee is the amount actually paid, passed as PACKAGE_HXZF.
        feeView.setText(String.valueOf(feeAmount));
        
        // The login button is looked up and given a listener only in the branch where no circle is
        // set.
        if (UserPreferenceStore.isCircleSet(this)) {
            loginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            
            View loginButton = findViewById(R.id.buyPackageLoginButton);
            loginButton.setOnClickListener(new HideViewListener(this));
        }
        
        orderDetailView.setOnClickListener(new RechargeSuccessListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_package_success);
        
        setTitleText("");
        
        readIntent();
        initViews();
        bindData();
    }
}
