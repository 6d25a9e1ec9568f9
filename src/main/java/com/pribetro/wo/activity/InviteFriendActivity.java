/*
 * Lets the user pick phone contacts from a letter-grouped list and hand them to the messaging app
 * as one SMS invite or share. onCreate reads the share extras, builds the views and a floating
 * letter overlay, then loadContacts either takes CachedDataLoadTask.cachedData or starts
 * LoadContactsTask. Contacts pass through sortByPinyin and then groupWithTitles, which inserts a
 * title row before each initial; titleIndexMap maps each initial to its ListView position. The
 * inviteAll toggle swaps between the full list and a list of unregistered contacts that is built
 * once. Send needs a selection plus either share text or a sync response.
 */
package com.pribetro.wo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.gsm.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.InviteRequest;
import com.pribetro.wo.response.ContactSyncResponse;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.ShareUtil;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.PinyinUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.widget.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity implements OnClickListener {

    /**
     * Index letters in the order the grouped list uses: '#' for names outside A–Z, then A to Z, 27
     * entries in all.
     */
    String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    // 字母提示框
    TextView letterOverlay;

    /**
     * 定义WindowManager对象
     */
    private WindowManager windowManager;
    /**
     * listview头部
     */
    private RelativeLayout inviteHeader;

    ListView listView;

    /**
     * Full contact list after grouping, title rows included; the adapter starts on it and the
     * toggle returns to it.
     */
    public List<InviteUserEntity> displayedUsers;

    public InviteUserAdapter<InviteUserEntity>  adapter;
    
    private   EditText  searchEditText;

    /**
     * 字母索引
     */
    private LetterView letterView;

    /**
     * 字母索引
     */
    HashMap<String, Integer> titleIndexMap;

    HideLetterTipRunnable hideLetterRunnable;

    /**
     * 切换全部好友/可邀请好友
     */
    private Button inviteAllButton;

    /**
     * 发送按钮
     */
    private Button sendButton;

    /**
     * 邀请按钮
     */
    Button inviteButton;

    /**
     * 选中的邀请用户
     */
    public  List<InviteUserEntity> selectedUsers;

    private View clearView, sendView;

    private TextView titleText;

    /**
     * Unregistered contacts regrouped with their own title rows. It is built on the first switch
     * and then reused, so later changes to displayedUsers or to registration flags do not reach
     * it.
     */
    private List<InviteUserEntity> filteredUsers;

    /**
     * True while the unregistered-only list is shown and false while the full list is; each
     * inviteAll click flips it.
     */
    private boolean allFriendsShown = false;

    Handler handler;

    /**
     * Null until something assigns it. While it is null, the SMS body falls back to fixed text,
     * send refuses unless shareContent is set, and the WeChat share only shows a toast.
     */
    protected ContactSyncResponse syncResponse;

    /**
     * Comes from the share_type extra and is 0 when absent. 0 titles the screen as an invite, 1 as
     * a red-packet share and anything else as a plain share; it also picks the empty-selection
     * toast.
     */
    private int shareType;

    /**
     * Comes from the share_content extra; when non-empty it replaces the SMS body and lets send go
     * ahead without a sync response.
     */
    private String shareContent;

    /**
     * 创建列表头部
     */
    public static RelativeLayout createHeaderView(Context context) {
        // Inflated with no parent; initViews attaches it through addHeaderView, which makes it row
        // 0 of the ListView.
        RelativeLayout inviteHeader = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.invite_header,
                null);
        return inviteHeader;
    }

    /**
     * 排序联系人
     */
    public static List<InviteUserEntity> sortByPinyin(List<InviteUserEntity> list) {
        // Mutates and returns the same list; a null list gives null.
        if (list != null) {
            Iterator<InviteUserEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                InviteUserEntity inviteUser = iterator.next();
                // Only entries without a pinyin are filled, so a pinyin set earlier is kept. A
                // name that yields no pinyin gets "~", so every entry has a non-empty key before
                // the comparator runs.
                if (TextUtils.isEmpty(inviteUser.getPinyin())) {
                    String fullPy = PinyinUtil.toPinyin(inviteUser.getName());
                    if (TextUtils.isEmpty(fullPy)) {
                        fullPy = "~";
                    }
                    inviteUser.setPinyin(fullPy);
                }
            }
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(list, new PinyinComparator());
            return list;
        }
        return null;
    }

    /**
     * 按姓名首字母分组，并在每组前插入字母标题项
     */
    ArrayList<InviteUserEntity> groupWithTitles(List<InviteUserEntity> list) {
        // Sorts the given list in place with ContactNameComparator2, then copies it into a new
        // list with a title row before each run of one initial; returns null for null.
        if (list != null) {
            Collections.sort(list, new ContactNameComparator2(this));
            ArrayList<InviteUserEntity> results = new ArrayList<InviteUserEntity>();
            // '*' never equals a computed initial, which is always A–Z or '#', so the first
            // contact always gets a title row.
            char firstLetter = '*';
            for (int i = 0; i < list.size(); i++) {
                InviteUserEntity userEntity = list.get(i);
                // Clears any title flag left on a real contact, so only the rows made here count
                // as titles.
                userEntity.setTitle(false);
                char first = PinyinUtil.getFirstLetter(userEntity.getName());

                // Any initial outside A–Z, such as a digit or a symbol, goes under '#'.
                if (first < 'A' || first > 'Z') {
                    first = '#';
                }
                // A new title is added whenever the initial changes. Example: initials A, A, B
                // give [title A, A1, A2, title B, B1], five rows for three contacts.
                if (firstLetter != first) {
                    firstLetter = first;
                    InviteUserEntity titleUser = new InviteUserEntity();
                    titleUser.setTitle(true);
                    titleUser.setTitle(String.valueOf(firstLetter));
                    results.add(titleUser);
                }
                results.add(userEntity);
            }
            return results;
        }
        return null;
    }

    /**
     * 初始化字母提示框
     */
    private void initLetterOverlay() {
        handler = new Handler();
        letterOverlay = (TextView) LayoutInflater.from(this).inflate(R.layout.contanct_overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        // The overlay is neither touchable nor focusable, so touches and keys reach the activity
        // beneath, and it starts invisible. Because it is added straight to the WindowManager, it
        // must be removed before the activity window goes, which onKeyDown and onDestroy do.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(letterOverlay, lp);
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {

        // When contacts are already cached they are shown at once; otherwise a loading indicator
        // is shown while LoadContactsTask runs.
        List<InviteUserEntity> contacts = CachedDataLoadTask.cachedData;
        if (contacts != null) {
            Handler h=new Handler();
            // Posted to the main looper, so ShowContactsRunnable runs only after this method and
            // onCreate have returned.
            h.post(new ShowContactsRunnable(this, contacts));
            // Both steps reorder the cached list in place; only groupWithTitles returns a new
            // list, and that list becomes displayedUsers.
            displayedUsers  = sortByPinyin(contacts);
            displayedUsers = groupWithTitles(contacts);
            
            displayedUsers = displayedUsers; 
            adapter = new InviteUserAdapter<InviteUserEntity>(this, displayedUsers, false);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Positions are stored as data index + 1 because the search header added in initViews
            // is row 0 of the ListView. Example: a title at data index 0 maps to ListView position
            // 1.
            titleIndexMap.clear();
            for (int i = 0; i < displayedUsers.size(); i++) {
                InviteUserEntity user = displayedUsers.get(i);
                if (user.isTitle()) {
                    titleIndexMap.put(user.getTitle(), i + 1);
                }
            }
            this.dismissLoading();
        } else {
            showLoading();
            new LoadContactsTask(this).execute();
        }
    }

    /**
     * Must run before loadContacts, which uses listView and titleIndexMap, and after shareType is
     * read, since the title text depends on it.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.inviteList);
        inviteHeader = createHeaderView(this);
        searchEditText = (EditText) inviteHeader.findViewById(R.id.broadcast_search_edittext);
        listView.addHeaderView(inviteHeader);
        listView.setOnScrollListener(new ContactListScrollListener(this));
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        searchEditText.addTextChangedListener(new ContactSearchTextWatcher(this));
        letterView = (LetterView) findViewById(R.id.cv);
        letterView.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
        titleIndexMap = new HashMap<String, Integer>();
        hideLetterRunnable = new HideLetterTipRunnable(this);
        inviteAllButton = (Button) findViewById(R.id.inviteAll);
        sendButton = (Button) findViewById(R.id.sendButton);
        inviteButton = (Button) findViewById(R.id.invite);
        inviteAllButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        // The all/unregistered toggle button starts hidden.
        inviteAllButton.setVisibility(View.GONE);
        clearView = findViewById(R.id.clear);
        sendView = findViewById(R.id.send);
        clearView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        if (shareType != 0) {
            titleText.setText("分享");
        }
    }
    
    private void initPlaceholder(){
   }
    

    /**
     * Builds one smsto: intent for all selected contacts and starts the messaging app with it; the
     * message itself is composed and sent there, not from here.
     */
    public void sendSmsInvites(Activity activity) {
        if (selectedUsers.isEmpty()) {
            return;
        }
        SmsManager smsManager = SmsManager.getDefault();// 实例一个短信管理器
        String short_shop_name = "";
        if ("流量银行" != null && "流量银行".length() > 10) {
            short_shop_name = "流量银行".substring(0, 10) + "...";
        }
        // 短信内容
        String content = syncResponse != null ? syncResponse.getData().getDesc() : "一起使用流量银行吧！";
        smsManager.divideMessage(content);
        String to = "";// 收件人的号码，多个号码以；隔开，即可群发。
        // Numbers are joined with ';' and the last ';' is then dropped, so two contacts give
        // "smsto:111;222". The early return on an empty selection keeps the substring from running
        // on an empty string.
        for (InviteUserEntity item : selectedUsers) {
            to += item.getPhone() + ";";
        }
        to = to.substring(0, to.length() - 1);
        Uri uri = Uri.parse("smsto:" + to);   
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);  
        // shareContent, when given, takes the place of the sync text as the SMS body.
        if (TextUtils.isEmpty(shareContent)) {
        	sendIntent.putExtra("sms_body", content);
        }else {
			sendIntent.putExtra("sms_body", shareContent);
		}
        startActivity(sendIntent);
        this.onClick(sendButton);
        return;
    }

    /**
     * Sends a contact sync with the given users, and ContactSyncCallback takes the reply. A null
     * request queues nothing. Exceptions are logged and swallowed.
     */
    public void findAllContacts(List<InviteUserEntity> users) {
        try {
            InviteRequest request = new InviteRequest(0, users);
            StringRequest jsonRequest = request.createJsonRequest(this, ApiUrls.syncContactAltUrl,
                    new ContactSyncCallback(this));
            if (jsonRequest != null) {
                RequestQueue requestQueue = RequestQueueHolder.getRequestQueue(getApplicationContext());
                requestQueue.add(jsonRequest);
            }
        } catch (Exception e) {
            LogUtil.log("contacts", "findAll:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Marks each user whose phone the sync's items map to "1" as registered, the others as not.
     */
    static void markRegistered(List<InviteUserEntity> users, Map<String, String> items) {
        if (users == null || items == null) {
            return;
        }
        // Title rows are skipped. A phone missing from items, or mapped to anything but "1",
        // counts as not registered. Example: items {A:"1", B:"0"} marks A registered, and marks B
        // and every unlisted phone not registered.
        for (InviteUserEntity user : users) {
            if (!user.isTitle()) {
                user.setRegistered("1".equals(items.get(user.getPhone())));
            }
        }
    }

    @Override
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus() returns null; the exception is caught, so
            // the call then does nothing.
            imm.hideSoftInputFromWindow(InviteFriendActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initTitle() {
        if (shareType == 0) {
            TextView tv_title = (TextView) findViewById(R.id.title);
            tv_title.setText("邀请好友");
        }else if (shareType == 1) {
            TextView tv_title = (TextView) findViewById(R.id.title);
            tv_title.setText("分享红包");
        }else {
            TextView tv_title = (TextView) findViewById(R.id.title);
            tv_title.setText("分享");
        }
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inviteAll:

                // When allFriendsShown is true the unregistered list is up, so this branch returns
                // to the full list and rebuilds the letter positions for it.
                if (allFriendsShown) {
                    adapter.setItems(displayedUsers);
                    titleIndexMap.clear();
                    for (int i = 0; i < displayedUsers.size(); i++) {
                        InviteUserEntity user = displayedUsers.get(i);
                        if (user.isTitle()) {
                            titleIndexMap.put(user.getTitle(), i + 1);
                        }
                    }
                    inviteAllButton.setText("可邀请好友");
                } else {
                    // Built lazily from displayedUsers, skipping null entries, title rows and
                    // registered users, then sorted and regrouped so that it has its own title
                    // rows.
                    if (filteredUsers == null) {
                        filteredUsers = new ArrayList<InviteUserEntity>();
                        for (int i = 0; i < displayedUsers.size(); i++) {
                            InviteUserEntity userEntity = displayedUsers.get(i);
                            if (userEntity != null && !userEntity.isTitle() && !userEntity.isRegistered()) {
                                filteredUsers.add(userEntity);
                            }
                        }
                        filteredUsers = sortByPinyin(filteredUsers);
                        filteredUsers = groupWithTitles(filteredUsers);
                    }
                    adapter.setItems(filteredUsers);
                    // Letter positions must match whichever list the adapter now holds, and are
                    // again offset by one for the header.
                    titleIndexMap.clear();
                    for (int i = 0; i < filteredUsers.size(); i++) {
                        InviteUserEntity user = filteredUsers.get(i);
                        if (user.isTitle()) {
                            titleIndexMap.put(user.getTitle(), i + 1);
                        }
                    }
                    inviteAllButton.setText("全部好友");
                }
                allFriendsShown = !allFriendsShown;
                break;

            case R.id.clear:
                // Clears the adapter's own selection list and then points selectedUsers at it, so
                // from here on both refer to one list.
                adapter.getSelectedUsers().clear();
                adapter.notifyDataSetChanged();
                selectedUsers = adapter.getSelectedUsers();
                if (selectedUsers.isEmpty()) {
                    inviteButton.setText("邀请");
                } else {
                    inviteButton.setText("邀请(" + selectedUsers.size() + ")");
                }
                break;
            case R.id.send:
                // The guards run in order: something must be selected, and then either
                // shareContent or a sync response must exist to supply the SMS body.
                if (selectedUsers.isEmpty()) {
                	if (shareType == 0) {
                		Toast.makeText(this, "请选择需要邀请的联系人", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(this, "请选择需要分享的联系人", Toast.LENGTH_SHORT).show();
					}
                    break;
                }
                if (TextUtils.isEmpty(shareContent) && syncResponse == null) {
                    Toast.makeText(this, "网络连接失败 无法邀请好友，请稍后再试。", Toast.LENGTH_SHORT).show();
                    break;
                }
                
                sendSmsInvites(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // The lists are created before any view code reads them.
        displayedUsers = new ArrayList<InviteUserEntity>();
        selectedUsers = new ArrayList<InviteUserEntity>();
        // Extras are read before initTitle and initViews, both of which branch on shareType.
        shareContent = getIntent().getStringExtra("share_content");
        shareType = getIntent().getIntExtra("share_type", 0);
        initTitle();
        initViews();
        initLetterOverlay();
        initPlaceholder();
        loadContacts();
    }

    @Override
    protected void onDestroy() {
        try {
            if (letterOverlay != null) {
                // If the back key already removed the overlay, removing it again throws; the
                // exception is swallowed so that destruction continues.
                windowManager.removeView(letterOverlay);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Removes the overlay on back before the activity finishes. letterOverlay stays
            // non-null, so onDestroy tries the removal again and relies on its catch.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (letterOverlay != null) {
                    windowManager.removeView(letterOverlay);
                }
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onWeixinClick(View view) {
        // Shares the sync description to WeChat; without a sync response only a toast appears.
        if (syncResponse != null) {
            ShareUtil.shareToWeChat(this, R.drawable.logo, "流量银行", syncResponse.getData().getDesc(),
                    "http://www.download.example/app/download",
                    "http://images.example/public/upres/20150921180014.png");
        } else {
            Toast.makeText(this, "网络连接失败 无法邀请好友，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
