/*
 * Runs the checkout page for a data package paid in flow coins: it shows the package price,
 * applies a deduction ticket and decides whether the coin balance covers the rest. On create it
 * reads the package from the intent, shows the full price and requests the usable tickets.
 * selectBestTicket and the ticket-selection result both rewrite the shared fields ticketId,
 * ticketValue, payAmount and canPay, and refresh the matching views. Paying goes through
 * onRechargeClick, which either shows the insufficient-balance dialog or passes payAmount to
 * FreeBalanceChecker, and submitPayment posts the order with an optional encrypted password.
 * openSuccessPage opens the result page with the order id and closes this one.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.FreeBalanceChecker;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.BuyPackageRequest;
import com.pribetro.wo.request.PackageTicketRequest;
import com.pribetro.wo.response.GetTicketResponse;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

import java.util.List;

public class BuyPackagePayActivity extends BaseActivity {
    
    /**
     * These request codes separate the coin-purchase result from the ticket-selection result in
     * onActivityResult.
     */
    static int REQUEST_BUY_FLOW = 100;
    static int REQUEST_SELECT_TICKET = 102;
    
    TextView balanceView;
    private TextView phoneView;
    private TextView packageTypeView;
    private TextView valueView;
    TextView ticketView;
    private TextView deductView;
    private TextView ticketDeductView;
    private TextView payButton;
    private FrameLayout cancelPayLayout;
    private RelativeLayout ticketLayout;
    
    /**
     * Coin balance read from preferences in bindData; it is raised locally when a coin purchase
     * returns.
     */
    int balance;
    /**
     * Compared with the purchased amount in onActivityResult; a purchase smaller than this value
     * leaves the balance unchanged.
     */
    int requiredAmount;
    String phoneNum;
    long packageNumber;
    private String packageType;
    private int packageValue;
    /**
     * Deduction given by the chosen ticket, never more than packageValue; 0 means no ticket is
     * applied.
     */
    private int ticketValue;
    private String ticketName = "";
    long ticketId;
    
    /**
     * Coins still owed, kept equal to packageValue minus ticketValue; for example, a 300 package
     * with a 100-coin ticket gives 200.
     */
    int payAmount;
    
    /**
     * True when balance covers payAmount, false whenever the button label switches to buying
     * coins.
     */
    boolean canPay = true;
    
    List<GetTicketResponse.TicketItem> tickets;
    
    Dialog passwordDialog;
    EditText passwordInput;
    
    /**
     * Sends the displayed summary to the result page: PACKAGE_HXZF carries the amount actually
     * paid and PACKAGE_YYH the deduction. finish() removes this page, so pressing back on the
     * result page does not return to checkout.
     */
    void openSuccessPage(String orderId) {
        Intent intent = new Intent(this, BuyPackagePaySuccessActivity.class);
        intent.putExtra("phonenum", phoneNum);
        intent.putExtra("PACKAGE_TYPE", packageType);
        intent.putExtra("PACKAGE_VALUE", packageValue);
        intent.putExtra("PACKAGE_HXZF", payAmount);
        intent.putExtra("PACKAGE_YYH", ticketValue);
        // The ticket label is the one shown on this page. A ticketValue of 0 means no ticket was
        // applied.
        if (ticketValue > 0) {
            intent.putExtra("TICKET_NAME", ticketView.getText().toString());
        } else {
            intent.putExtra("TICKET_NAME", "无抵用券");
        }
        // The state label starts as the pending one, which the result page's bindData maps to its
        // pending layout.
        intent.putExtra("PACKAGE_STATE", "等待充值");
        intent.putExtra("PACKAGE_ORDERID", orderId);
        startActivity(intent);
        finish();
    }
    
    /**
     * Same request as in AvailableTicketListActivity, but here the reply goes to
     * TicketListLoadListener; showLoading runs after the request is queued.
     */
    private void loadTickets(String phoneNum, long packageNum) {
        PackageTicketRequest request = new PackageTicketRequest(UserPreferenceStore.getAuthToken(this), 
                                        phoneNum,
                                        String.valueOf(packageNum));
        
        StringRequest stringRequest = request.createRequest(this,
                                                ApiUrls.getFlowTicketByFidUrl,
                                                new TicketListLoadListener(this));
        
        RequestQueueHolder.getRequestQueue(getApplicationContext()).add(stringRequest);
        
        showLoading();
    }

    /**
     * Builds a confirmation dialog. Its confirm button gets OpenPayPwdModifyListener, and its
     * cancel button gets PayConfirmListener, which carries the entry string, ticket, package and
     * the dialog itself.
     */
    final void showConfirmDialog(String entry, final long ticketId, final long packageNumber) {
        final Dialog confirmDialog = new Dialog(this, R.style.TransDialog);
        View confirmDialogView = LayoutInflater.from(this).inflate(R.layout.confirm_password_layout, null);
        confirmDialog.setContentView(confirmDialogView);
        confirmDialog.setCanceledOnTouchOutside(true);
        
        Button confirmButton = (Button) confirmDialogView.findViewById(R.id.dialogConfirm);
        confirmButton.setClickable(true);
        confirmButton.setOnClickListener(new OpenPayPwdModifyListener(this, confirmDialog));
        
        Button cancelButton = (Button) confirmDialogView.findViewById(R.id.dialogCancel);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new PayConfirmListener(this, entry, ticketId, packageNumber, confirmDialog));
        
        confirmDialog.show();
    }
    
    /**
     * The password is encrypted with ResponseUtil.encrypt only when it is non-empty; a null or
     * empty password is sent as null. The ticket id is sent as a decimal string, so "no ticket"
     * goes out as "0". RechargeResponseListener gets the dialog, phone, ticket and package to
     * handle the reply.
     */
    final void submitPayment(String password, String phone, final Dialog confirmDialog, final long ticketId, final long packageNumber) {
        String encryptedPass = null;
        if (!TextUtils.isEmpty(password)) {
            encryptedPass = ResponseUtil.encrypt(password);
        }
        
        BuyPackageRequest request = new BuyPackageRequest(UserPreferenceStore.getAuthToken(this), phone, String.valueOf(ticketId), packageNumber, encryptedPass);
        
        StringRequest stringRequest = request.createRequest(this,
                                                ApiUrls.exchangeUrl,
                                                new RechargeResponseListener(this, confirmDialog, phone, ticketId, packageNumber));
        
        RequestQueueHolder.getRequestQueue(getApplicationContext()).add(stringRequest);
        
        showLoading();
    }
    
    /**
     * Missing extras fall back to null strings and 0 numbers, so an empty intent yields a
     * zero-priced package.
     */
    private void readIntent() {
        phoneNum = getIntent().getStringExtra("phonenum");
        packageNumber = getIntent().getLongExtra("PACKAGE_NUMBER", 0);
        packageType = getIntent().getStringExtra("PACKAGE_TYPE");
        packageValue = getIntent().getIntExtra("PACKAGE_VALUE", 0);
    }
    
    private void initViews() {
        balanceView = (TextView) findViewById(R.id.buyPackageCurrentBalance);
        phoneView = (TextView) findViewById(R.id.buyPackageBoundPhone);
        packageTypeView = (TextView) findViewById(R.id.buyPackageTypeTextView);
        valueView = (TextView) findViewById(R.id.buyPackageTotalPrice);
        ticketView = (TextView) findViewById(R.id.buyPackageTicketPrice);
        deductView = (TextView) findViewById(R.id.buyPackageDeductTotalPrice);
        ticketDeductView = (TextView) findViewById(R.id.buyPackageTicketDeductPrice);
        payButton = (TextView) findViewById(R.id.buyPackageConfirmPay);
        cancelPayLayout = (FrameLayout) findViewById(R.id.rechargeGiveUpButton);
        ticketLayout = (RelativeLayout) findViewById(R.id.buyPackageTicketChooseLayout);
    }
    
    /**
     * ticketValue is still 0 here, so the page first shows the full price as the amount due; the
     * ticket request that onCreate starts after this call may lower it. For example, a balance of
     * 200 and a package of 300 gives 200 - 300 < 0, so canPay becomes false.
     */
    private void bindData() {
        balance = UserPreferenceStore.getLiuliangbi(this);
        balanceView.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">" + balance + "</font> 流量币"));
        phoneView.setText(phoneNum);
        packageTypeView.setText(packageType);
        valueView.setText(String.valueOf(packageValue));
        payAmount = packageValue;
        deductView.setText(String.valueOf(payAmount));
        ticketDeductView.setText(String.valueOf(ticketValue));
        ticketLayout.setOnClickListener(new OpenTicketListListener(this));
        
        if (balance - payAmount >= 0) {
            payButton.setText("立即支付");
            canPay = true;
        } else {
            payButton.setText("购买流量币");
            canPay = false;
        }
        
        cancelPayLayout.setOnClickListener(new BuyFlowClickListener(this));
    }
    
    /**
     * Applies the first ticket flagged best (getIsbest() == 1) and stops, so later tickets are
     * never considered. A null or empty list, or a list with no flagged ticket, leaves the
     * placeholder label.
     */
    void selectBestTicket(List<GetTicketResponse.TicketItem> tickets) {
        if (tickets == null || tickets.size() <= 0) {
            ticketView.setText("暂无可用流量券");
            return;
        }
        for (GetTicketResponse.TicketItem ticketItem : tickets) {
            if (ticketItem != null && ticketItem.getIsbest() == 1) {
                // A best ticket with an empty id ends the search without changing the price. A
                // non-numeric id is logged and leaves ticketId at its previous value, yet the
                // ticket's value is still applied below.
                if (!TextUtils.isEmpty(ticketItem.getTid())) {
                    try {
                        ticketId = Long.parseLong(ticketItem.getTid());
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    
                    // A category 1 ticket covers the whole package: the deduction equals
                    // packageValue and nothing is due, so payment is allowed whatever the balance.
                    // The label divides by 10 using integer division, so 305 shows as 30M.
                    if (ticketItem.getCategory() == 1) { // 流量包
                        ticketValue = packageValue;
                        ticketView.setText(String.valueOf(ticketValue / 10) + "M流量包抵用券");
                        ticketDeductView.setText(String.valueOf(ticketValue));
                        payAmount = 0;
                        deductView.setText(String.valueOf(payAmount));
                        payButton.setText("立即支付");
                        canPay = true;
                        return;
                    } else {
                        // Any other category deducts its point value. The cap to packageValue
                        // happens after the label is set, so the label keeps the ticket's full
                        // face value. For example, a 300 package with a 500-point ticket shows 500
                        // in the label, deducts 300 and leaves 0 to pay.
                        ticketValue = ticketItem.getPoint();
                        ticketView.setText(String.valueOf(ticketValue) + "流量币抵用券");
                        if (ticketValue > packageValue)
                            ticketValue = packageValue;
                        ticketDeductView.setText(String.valueOf(ticketValue));
                        payAmount = packageValue - ticketValue;
                        deductView.setText(String.valueOf(payAmount));
                        if (balance - payAmount >= 0) {
                            payButton.setText("立即支付");
                            canPay = true;
                        } else {
                            payButton.setText("购买流量币");
                            canPay = false;
                        }
                        return;
                    }
                }
                return;
            }
        }
        ticketView.setText("暂无可用流量券");
    }
    
    /**
     * Unlike the other dialogs, this dialog and its password field are stored in fields, so they
     * stay reachable after this method returns. Confirm goes to PasswordInputConfirmListener with
     * the entry, ticket and package; cancel goes to ShowKeyboardListener.
     */
    final void showPasswordDialog(final String entry, final long ticketId, final long packageNumber) {
        passwordDialog = new Dialog(this, R.style.TransDialog);
        View passwordDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_layout, null);
        passwordDialog.setContentView(passwordDialogView);
        passwordDialog.setCanceledOnTouchOutside(true);
        
        passwordInput = (EditText) passwordDialogView.findViewById(R.id.dialog_password_view);
        Button forgetPassButton = (Button) passwordDialogView.findViewById(R.id.forgetPasswordButton);
        Button resetPassButton = (Button) passwordDialogView.findViewById(R.id.resetPasswordButton);
        
        forgetPassButton.setOnClickListener(new PayPasswordClickListener(this));
        resetPassButton.setOnClickListener(new PayPasswordSetListener(this));
        
        Button confirmButton = (Button) passwordDialogView.findViewById(R.id.dialogConfirm);
        confirmButton.setClickable(true);
        confirmButton.setOnClickListener(new PasswordInputConfirmListener(this, entry, ticketId, packageNumber));
        
        Button cancelButton = (Button) passwordDialogView.findViewById(R.id.dialogCancel);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new ShowKeyboardListener(this));
        
        passwordDialog.show();

        // Forces the soft keyboard open once the dialog is showing, so the password can be typed
        // at once.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Back presses land here; ExitPayListener and CancelDialogListener each receive the dialog to
     * act on.
     */
    private void showGiveUpDialog() {
        final Dialog dialog = new Dialog(this, R.style.TransDialog);
        View giveUpview = LayoutInflater.from(this).inflate(R.layout.give_up_pay_layout, null);
        dialog.setContentView(giveUpview);
        dialog.setCanceledOnTouchOutside(true);
        
        TextView descView = (TextView) giveUpview.findViewById(R.id.dialogDescText);
        descView.setText("是否放弃支付");
        
        Button confirmButton = (Button) giveUpview.findViewById(R.id.dialogConfirm);
        confirmButton.setClickable(true);
        confirmButton.setOnClickListener(new ExitPayListener(this, dialog));
        
        Button cancelButton = (Button) giveUpview.findViewById(R.id.dialogCancel);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));
        
        dialog.show();
    }
    
    private void showInsufficientDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, R.layout.insufficient_flowbi_balance_layout);
        dialog.setButtons(new PopupCloseListener(this, dialog), new EarnFlowClickListener(this, dialog));
        dialog.setMessage(getString(R.string.title_package_purchase_insufficient));
        dialog.show();
    }
    
    /**
     * Does nothing without an auth token or when a pay password is already set; otherwise it
     * offers to set one. The static prompt flag is set before the password check, so it becomes
     * true even when no dialog appears.
     */
    final void checkPaymentPassword() {
        if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
            return;
        }

        PribeTroApplication.payPasswordPromptShown = true;
        if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
            return;
        }
        
        if (UserPreferenceStore.isPayPwdSet(this)) {
            return;
        }
        
        final Dialog dialog = new Dialog(this, R.style.TransDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.give_up_pay_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        
        Button confirmButton = (Button) dialogView.findViewById(R.id.dialogConfirm);
        confirmButton.setClickable(true);
        confirmButton.setOnClickListener(new OpenPayPwdSetListener(this, dialog));
        
        Button cancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new HideDialogListener(this, dialog));
        
        dialog.show();
    }
    
    /**
     * 显示更改密码的提示
     */
    final void showUpgradeNotice() {
        // A logged-out user (no auth token) gets no notice. Otherwise the prompt flag is set and
        // the dialog offers OpenPswModifyListener or DismissDialogListener.
        if (TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
            return;
        }
        
        PribeTroApplication.payPasswordPromptShown = true;
        
        final Dialog dialog = new Dialog(this, R.style.TransDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.give_up_pay_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        
        TextView descView = (TextView) dialogView.findViewById(R.id.dialogDescText);
        descView.setText("由于客户端升级，为了方便支付购买流量币，请及时修改您的支付密码！");
        
        Button confirmButton = (Button) dialogView.findViewById(R.id.dialogConfirm);
        confirmButton.setClickable(true);
        confirmButton.setOnClickListener(new OpenPswModifyListener(this, dialog));
        
        Button cancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
        
        dialog.show();
    }
    
    /**
     * Shows the package name and payAmount for a final confirmation; ConfirmPayListener and
     * CloseDialogListener each receive the dialog.
     */
    final void showConfirmPay() {
        final Dialog confirmDialog = new Dialog(this, R.style.TransDialog);
        View confirmView = LayoutInflater.from(this).inflate(R.layout.confirm_pay_flow_layout, null);
        confirmDialog.setContentView(confirmView);
        confirmDialog.setCanceledOnTouchOutside(true);
        
        TextView flowTypeName = (TextView) confirmView.findViewById(R.id.confirm_flow_type_name);
        flowTypeName.setText(packageType);
        TextView flowTypeValue = (TextView) confirmView.findViewById(R.id.confirm_flow_need_amount);
        flowTypeValue.setText(String.valueOf(payAmount));
        
        Button confirmButton = (Button) confirmView.findViewById(R.id.dialogConfirm);
        confirmButton.setClickable(true);
        confirmButton.setOnClickListener(new ConfirmPayListener(this, confirmDialog));
        
        Button cancelButton = (Button) confirmView.findViewById(R.id.dialogCancel);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new CloseDialogListener(this, confirmDialog));
        
        confirmDialog.show();
    }
    
    /**
     * The comparison is strict, so a balance exactly equal to payAmount proceeds (200 against 200
     * passes). In that case the free-balance check runs with payAmount and reports to
     * PayCheckCallbackImpl.
     */
    final void onRechargeClick() {
        // 余额不足，弹提示框
        if (balance < payAmount) {
            showInsufficientDialog();
        } else {
            FreeBalanceChecker.checkFreeBalance(this, payAmount, new PayCheckCallbackImpl(this));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // After a coin purchase, the balance is raised locally by the purchased amount and payment
        // is retried, but only when that amount reaches requiredAmount. For example, with
        // requiredAmount 50, buying 100 adds 100 and calls onRechargeClick, while a smaller
        // purchase changes nothing.
        if (requestCode == REQUEST_BUY_FLOW && resultCode == RESULT_OK && data != null) {
            int choosedAmount = data.getIntExtra("buy_flow_num", 0);
            if (requiredAmount <= choosedAmount) {
                balance += choosedAmount;
                balanceView.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">" + balance + "</font> 流量币"));
                onRechargeClick();
            }
            return;
        }
        
        if (requestCode == REQUEST_SELECT_TICKET && resultCode == RESULT_OK && data != null) {
            // A null or non-numeric id throws inside parseLong and is logged. ticketId then stays
            // unchanged, so the branch below is chosen from the previous value.
            String ticketIdStr = data.getStringExtra("TICKET_ID");
            try {
                ticketId = Long.parseLong(ticketIdStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            // An id of 0, which the ticket list sends when nothing is selected, removes the
            // deduction and restores the full price as the amount due.
            if (ticketId == 0) {
                ticketView.setText("暂无流量券");
                ticketValue = 0;
                ticketDeductView.setText(String.valueOf(ticketValue));
                payAmount = packageValue - ticketValue;
                deductView.setText(String.valueOf(payAmount));
                
                if (balance - payAmount >= 0) {
                    payButton.setText("立即支付");
                    canPay = true;
                } else {
                    payButton.setText("购买流量币");
                    canPay = false;
                }
                
                ticketName = "";
            } else {
                // Uses the same pricing rules as selectBestTicket, but the type and point value
                // come from the returned extras instead of a ticket item. A missing type defaults
                // to 0 and so takes the point-value branch.
                ticketName = data.getStringExtra("TICKET_NAME");
                int choosedType = data.getIntExtra("TICKET_TYPE", 0);
                if (choosedType == 1) {
                    ticketValue = packageValue;
                    ticketView.setText(String.valueOf(ticketValue / 10) + "M流量包抵用券");
                    ticketDeductView.setText(String.valueOf(ticketValue));
                    payAmount = 0;
                    deductView.setText(String.valueOf(payAmount));
                    payButton.setText("立即支付");
                    canPay = true;
                } else {
                    ticketValue = data.getIntExtra("PACKAGE_YYH", 0);
                    ticketView.setText(String.valueOf(ticketValue) + "流量币抵用券");
                    if (ticketValue > packageValue)
                        ticketValue = packageValue;
                    ticketDeductView.setText(String.valueOf(ticketValue));
                    payAmount = packageValue - ticketValue;
                    deductView.setText(String.valueOf(payAmount));
                    if (balance - payAmount >= 0) {
                        payButton.setText("立即支付");
                        canPay = true;
                    } else {
                        payButton.setText("购买流量币");
                        canPay = false;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the page directly; the user has to confirm in the give-up dialog.
        showGiveUpDialog();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_package_pay);
        
        setTitleText("支付");
        
        // readIntent must fill the fields that bindData displays, and initViews must run before
        // bindData writes to the views.
        readIntent();
        initViews();
        bindData();
        loadTickets(phoneNum, packageNumber);
    }
}
