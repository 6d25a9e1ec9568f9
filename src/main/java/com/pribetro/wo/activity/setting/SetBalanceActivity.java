/*
 * Screen for the small-amount password-free payment limit: a switch turns the feature on or off,
 * and a list of amounts picks the limit. onCreate first shows the limit stored in
 * UserPreferenceStore, then requests the server's value, with the reply going to
 * SetBalanceCallback. A switch click runs a chain of prompts: if no payment password is set it
 * offers to create one, if no quick-pay password is set it shows an upgrade notice, and otherwise
 * it shows the password input dialog. submitLimit sends the encrypted password together with
 * limitAmount. originalLimit holds the last stored value, so onBackPressed can offer to save a
 * changed limit.
 */
package com.pribetro.wo.activity.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.AmountAdapter;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.FreeBalanceSetRequest;
import com.pribetro.wo.request.TokenQueryRequest2;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class SetBalanceActivity extends BaseActivity {

    private ImageView iconView;
    TextView statusText;
	
	private ListView limitList;
	
	/**
	 * Its tag is 0 when off and 1 when on, always set together with the image.
	 */
	ImageView switchView;
	
	/**
	 * Both are replaced each time showPwdInputDialog runs and are null before its first call.
	 */
	EditText pwdInput;
	Dialog pwdDialog;
	/**
	 * 需要在界面上显示的总额度
	 */
	int limitAmount;
	
	/**
	 * 保存原始的额度
	 */
	int originalLimit ;
	AmountAdapter limitAdapter;
	
	/**
	 * submitLimit encrypts whatever value this holds at the moment it is called.
	 */
	String password;
	
    /**
     * Offline it returns silently and leaves the locally stored limit on screen; otherwise it
     * queues the query and shows loading while SetBalanceCallback receives the reply.
     */
    private void fetchBalanceStatus(){
        if (!ResponseUtil.isNetworkAvailable(getApplicationContext())) {
            return ;
        }
        
        String authToken = UserPreferenceStore.getAuthToken(this);
        
        StringRequest request = new TokenQueryRequest2(authToken)
                .createRequest(this, ApiUrls.getFreeBalanceUrl,
                       new SetBalanceCallback(this));
        
        RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
        showLoading();
    }
  
    /**
     * 刷新界面显示
     */
    private void refreshSwitchState(){
    	ImageLoader2.getInstance(this).displayResource(iconView, R.drawable.icon_bill);
    	
        // Both fields get the stored value, so right after a refresh nothing counts as changed and
        // back exits directly. Zero means off: a stored 0 disables the list, while a stored 50
        // selects 50 and shows the switch as on.
        limitAmount = UserPreferenceStore.getFreeBalance(this);
        originalLimit = limitAmount;
    	if ( limitAmount == 0 ) { // 关闭
    		limitAdapter.disableSelection();
    		switchView.setImageResource(R.drawable.switch_close);
    		switchView.setTag(0);
    		statusText.setText("小额免密支付已关闭");
    	} else { // 开启
    		limitAdapter.setSelectedAmount(limitAmount, true);
    		switchView.setImageResource(R.drawable.switch_open);
    		switchView.setTag(1);
    		statusText.setText("小额免密支付已开启");
    	}
    }
    
    /**
     * The adapter and views set here are used by refreshSwitchState, so this must run first;
     * switch and list clicks go to BalanceToggleListener and BalanceItemClickListener, each given
     * this activity.
     */
    private void initViews(){
    	setTitleRes(R.string.text_set_balance_title);
    	
    	iconView = (ImageView) findViewById(R.id.imageView3);
    	statusText = (TextView) findViewById(R.id.textView10);
    	
        switchView = (ImageView) findViewById(R.id.imgview_salelimit_switch);
        switchView.setOnClickListener(new BalanceToggleListener(this));
        
        limitList = (ListView) findViewById(R.id.listView4);
        limitAdapter = new AmountAdapter(this);
        limitList.setAdapter( limitAdapter );
        limitList.setOnItemClickListener(new BalanceItemClickListener(this));
    }
    
	/**
	 * 点击开关
	 */
    final void onSwitchClick(){
		// Offline, only a toast is shown and the switch state is left unchanged.
		if ( ResponseUtil.isNetworkAvailable(this) ) {
    		// 1. 检查用户是否设置支付密码，如果未设置，则弹框提示, 用户去设置支付密码
    		// 2. 检查用户是否设置快捷支付密码，如果未设置，需要弹框提示用户必须设置支付密码
    		// 3. 弹框输入支付密码
		    if ( !UserPreferenceStore.isPayPwdSet(this) ) {
		    	showSetPwdDialog();
		    } else if(!UserPreferenceStore.isQuickPassSet(this))  {
		    	showUpgradeDialog();
		    } else {
		    	showPwdInputDialog();
		    }
		} else {
			ToastUtil.show(this, "无网络连接，请检查后重试");
		}
    }
	
    /**
     * 发起请求调整小额免密额度
     */
    final void submitLimit(){
    	// Example: with limitAmount 100, it sends encrypt(password) and 100 to setFreeBalanceUrl,
    	// and SetBalanceCallback2 handles the reply.
    	if ( ResponseUtil.isNetworkAvailable(getApplicationContext()) ) {
	    	String authToken = UserPreferenceStore.getAuthToken(this);
	    	
	    	StringRequest request = new FreeBalanceSetRequest(authToken, ResponseUtil.encrypt(password), limitAmount)
	    			.createRequest(this, ApiUrls.setFreeBalanceUrl,
	    					new SetBalanceCallback2(this));
	    	
	    	RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
	    	showLoading();
        }else {
        	ToastUtil.show(this, "无网络连接，请检查后重试");
        }
    }
    
    /**
     * 显示设置支付密码弹框
     */
    private void showSetPwdDialog() {
    	// Without a login token nothing happens. The shared flag is set before the second check,
    	// so it becomes true even if that check then skips the dialog.
    	String authToken = UserPreferenceStore.getAuthToken(this);
        if (!TextUtils.isEmpty(authToken)) {
        	PribeTroApplication.payPasswordPromptShown = true;
            // Re-checks the token and the payment password, so the dialog appears only for a
            // logged-in user who still has no payment password.
            if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this)) && !UserPreferenceStore.isPayPwdSet(this)) {
                final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
                View view = LayoutInflater.from(this).inflate(R.layout.x_common_dialog, null);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                
                // The buttons keep the layout's text: button4 opens payment password setup and
                // button5 only closes the dialog.
                Button setNowButton = (Button) view.findViewById(R.id.button4);
                setNowButton.setClickable(true);
                setNowButton.setOnClickListener(new OpenPayPwdSetListener(this, dialog));

                Button cancelButton = (Button) view.findViewById(R.id.button5);
                cancelButton.setClickable(true);
                cancelButton.setOnClickListener(new CloseUpgradeDialogListener(this, dialog));
                dialog.show();
            }
        }
    }

    /**
     * Reached when a payment password exists but isQuickPassSet is false; it reuses the common
     * dialog with new body text, and its confirm button opens the payment password change screen.
     */
    private void showUpgradeDialog() {
    	String authToken = UserPreferenceStore.getAuthToken(this);
        if (!TextUtils.isEmpty(authToken)) {
        	PribeTroApplication.payPasswordPromptShown = true;
            final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.x_common_dialog, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);

            TextView contentView = (TextView) view.findViewById(R.id.textView38);
            contentView.setText("由于客户端升级，为了方便支付购买流量币，请及时修改您的支付密码！");

            Button setNowButton = (Button) view.findViewById(R.id.button4);
            setNowButton.setClickable(true);
            setNowButton.setOnClickListener(new OpenPwdModifyListener(this, dialog));

            Button cancelButton = (Button) view.findViewById(R.id.button5);
            cancelButton.setClickable(true);
            cancelButton.setOnClickListener(new CloseUpgradeNoticeListener(this, dialog));
            dialog.show();
        }
    }
    
    /**
     * 显示支付密码输入框
     */
    final void showPwdInputDialog(){
		// A new dialog and input field replace the old ones on each call, so code reading
		// pwdDialog or pwdInput sees the most recent dialog.
		pwdDialog  = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.x_change_balancelimit, null);
        pwdDialog.setContentView(view);
        pwdDialog.setCanceledOnTouchOutside(true);
        
        pwdInput = (EditText) view.findViewById(R.id.paypswedit);
        Button entryButton = ( Button )view.findViewById(R.id.fastpay_key);
        Button entryButton2 = ( Button )view.findViewById(R.id.fastpay_mincard);
        // The first shortcut chooses between setting and changing the payment password depending
        // on whether one exists.
        entryButton.setOnClickListener( new PayPwdEntryClickListener(this) );
        entryButton2.setOnClickListener( new PayPwdEntryClickListener2(this) );
        
        Button okButton = (Button) view.findViewById(R.id.button4);
        okButton.setClickable(true);
        okButton.setOnClickListener(new BalanceAmountClickListener(this));          

        Button cancelButton = (Button) view.findViewById(R.id.button5);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new BalanceInputDismissListener(this));
        
        pwdDialog.show();
        InputMethodManager m = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open right after the dialog appears, so the password can be
        // typed at once.
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }
    
    /**
     * 显示确认对话框
     */
    final void showConfirmDialog(){
    	// Built on the x_show_balance layout; confirm and cancel go to PayPwdSetNewClickListener
    	// and BalanceDialogCancelListener, each given this activity and this dialog.
    	final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.x_show_balance, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        
        Button btn = (Button) view.findViewById(R.id.button4);
        btn.setClickable(true);
        btn.setOnClickListener(new PayPwdSetNewClickListener(this, dialog));          

        btn = (Button) view.findViewById(R.id.button5);
        btn.setClickable(true);
        btn.setOnClickListener(new BalanceDialogCancelListener(this, dialog));
        
        dialog.show();
    }

    /**
     * 小额免密额度有更改时，退出时弹框提示是否保存
     */
    private void showSaveConfirmDialog(){
    	// Reuses the common dialog layout, relabels the buttons as yes and no, and passes the
    	// dialog and this activity to both handlers.
    	final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.x_common_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        
        TextView contentView = (TextView) view.findViewById(R.id.textView38);
        contentView.setText("是否保存？");
        
        Button okButton = (Button) view.findViewById(R.id.button4);
        okButton.setText("是"); 
        okButton.setClickable(true);
        okButton.setOnClickListener(new DialogConfirmListener(this, dialog)); 

        Button cancelButton = (Button) view.findViewById(R.id.button5);
        cancelButton.setText("否");
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new DialogExitListener(this, dialog));

        dialog.show();
    }
    
    /**
     * 点击设置分为开启和关闭两个状态
     * @param state 0-关闭，其他-开启
     */
	protected void setLimitState(int state, ImageView switchView){
		// Turning off sets limitAmount to 0. Turning on takes the amount at the position
		// enableSelection returns, and keeps the previous limitAmount if getAmount gives null. The
		// switchView argument is updated, not the field.
		if ( state == 0 ) {
    		switchView.setImageResource(R.drawable.switch_close);
    		switchView.setTag(0);
    		
    		limitAdapter.disableSelection();
    		limitAmount = 0;
    		statusText.setText("小额免密支付已关闭");
    	} else{
    		switchView.setImageResource(R.drawable.switch_open);
    		switchView.setTag(1);
    		
    		int position = limitAdapter.enableSelection();
    		Integer amount = limitAdapter.getAmount(position);
    		if ( amount != null ) {
    			limitAmount = amount;
    		}
    		statusText.setText("小额免密支付已开启");
    	}
	}
    
	@Override
	public void onBackPressed() {
	    // Any difference from the stored limit triggers the save prompt instead of leaving.
	    // Example: stored 50, switched off so limitAmount is 0, and back asks "是否保存？".
	    if ( originalLimit != limitAmount  ) {
	    	showSaveConfirmDialog();
	    } else {
	    	super.onBackPressed();
	    }
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_set_balance_limit);

        initViews();
        // The stored value is shown before the server request is sent, so the screen is filled
        // even when offline.
        refreshSwitchState();
        fetchBalanceStatus();
    }
    
}
