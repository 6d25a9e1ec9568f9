/*
 * Contact picker page with a search header, an A–Z side bar and a floating letter overlay.
 * loadContacts sorts the cached contacts by pinyin, inserts letter header rows, binds them to the
 * list and records in letterPositions the list position of each header. The overlay TextView is
 * added directly to the window by initOverlay and removed on back or destroy. onCreate runs the
 * title bar, views, overlay and then loading in that order, because loadContacts needs listView
 * and letterPositions from initViews.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.PinyinUtil;
import com.pribetro.wo.widget.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 选择联系人
 * 
 */
public class SelectFriendActivity extends BaseActivity implements
		View.OnClickListener {
	ListView listView;
	public List<InviteUserEntity> contacts;
	public InviteUserAdapter<InviteUserEntity> adapter;
	/**
	 * Side-bar labels: '#' followed by A–Z, the same set of header titles that buildIndexedList
	 * produces.
	 */
	String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	private LetterView letterView;
	private RelativeLayout headerLayout;
	private WindowManager windowManager;
	TextView overlayText;
	Handler handler;
	HashMap<String, Integer> letterPositions;
	private boolean isSearching = false;
	private EditText searchInput;
	HideHintRunnable hideLetterRunnable;

	/**
	 * initViews adds the search watcher to this header's input.
	 */
	public static RelativeLayout createHeaderLayout(Context ctx) {
		// Inflated with no parent, so it gets its layout params from the ListView when added as a
		// header.
		RelativeLayout headerLayout = (RelativeLayout) LayoutInflater
				.from(ctx).inflate(R.layout.layout_contacts_search, null);
		return headerLayout;
	}

	/**
	 * 根据拼音 排序 返回次序
	 */
	public static List<InviteUserEntity> sortByPinyin(List<InviteUserEntity> user) {
		if (user != null) {
			for (InviteUserEntity u : user) {
				if (TextUtils.isEmpty(u.getPinyin())) {
					String pinyin = PinyinUtil.toPinyin(u.getName());
					if (TextUtils.isEmpty(pinyin)) {
						pinyin = "~";
					}
					u.setPinyin(pinyin);
				}
			}
			// The same process-wide sort property as in SearchActivity; it is global, not limited
			// to this sort.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(user, new PinyinComparator3());
		} else {
			user = null;
		}
		return user;
	}

	/**
	 * 为了显示字母
	 */
	ArrayList<InviteUserEntity> buildIndexedList(
			List<InviteUserEntity> list) {
		if (list != null) {
			Collections.sort(list, new ContactPinyinComparator(this));
			ArrayList<InviteUserEntity> sectionIndicesList = new ArrayList<InviteUserEntity>();
			// '*' matches no letter, so the first contact always starts a section; first letters
			// outside A–Z collapse into the '#' section.
			char lastFirstChar = '*';
			for (int i = 0; i < list.size(); i++) {
				InviteUserEntity contact = list.get(i);
				contact.setTitle(false);
				char ch = PinyinUtil.getFirstLetter(contact.getName());
				if (ch < 'A' || ch > 'Z') {
					ch = '#';
				}
				if (lastFirstChar != ch) {
					lastFirstChar = ch;
					InviteUserEntity simpleContact = new InviteUserEntity();
					simpleContact.setTitle(true);
					simpleContact.setTitle(String.valueOf(ch));
					sectionIndicesList.add(simpleContact);
				}
				sectionIndicesList.add(contact);
			}
			return sectionIndicesList;
		} else {
			return null;
		}
	}

	private void initOverlay() {
		handler = new Handler();
		overlayText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.layout_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// A wrap-content application window that is neither focusable nor touchable, so key and
		// touch input still reach the list below; the translucent format lets it blend over the
		// activity.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The overlay lives in the window manager, not the layout, so it must be removed
		// explicitly in onKeyDown or onDestroy.
		windowManager.addView(overlayText, lp);
	}

	/**
	 * 加载联系人
	 */
	private void loadContacts() {
		List<InviteUserEntity> u = CachedDataLoadTask.cachedData;
		if (u == null) {
			showLoading();
			LoadContactsTask2 task = new LoadContactsTask2(this);
			task.execute();
		} else {
			// sortByPinyin sorts the shared cached list in place; buildIndexedList then returns a
			// new list with headers, which replaces contacts.
			u = sortByPinyin(u);
			contacts = u;
			contacts = buildIndexedList(u);
			adapter = new InviteUserAdapter<InviteUserEntity>(this, contacts, false);
			adapter.setSelectable(false);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Header positions are offset by one because the search header view occupies list
			// position 0. Example: the indexed list [A-header, a1, B-header, b1] maps A to 1 and B
			// to 3.
			letterPositions.clear();
			for (int i = 0; i < contacts.size(); i++) {
				InviteUserEntity contact = contacts.get(i);
				if (contact.isTitle()) {
					letterPositions.put(contact.getTitle(), i + 1);
				}
			}
			dismissLoading();
		}
	}

	private void initViews() {
		listView = (ListView) this.findViewById(R.id.contact_list);
		headerLayout = createHeaderLayout(this);
		searchInput = (EditText) headerLayout
		.findViewById(R.id.contact_search_input);
		listView.addHeaderView(headerLayout);
		listView.setOnScrollListener(new SelectFriendScrollListener(this));
		listView.setOnItemClickListener(new SelectFriendItemClickListener(this));
		searchInput.addTextChangedListener(new SelectFriendSearchWatcher(this));
		letterView = (LetterView) this.findViewById(R.id.side_bar);
		letterView.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
		letterPositions = new HashMap<String, Integer>();
		hideLetterRunnable = new HideHintRunnable(this);
	}

	private void initListeners() {
	}

	@Override
	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when nothing has focus; that and any other exception
			// is printed and ignored.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initTitleBar() {
		TextView v = (TextView) findViewById(R.id.title_text);
		v.setText("选择联系人");
		findViewById(R.id.back_button).setOnClickListener(new SelectFriendBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		contacts = new ArrayList<InviteUserEntity>();
		initTitleBar();
		initViews();
		initOverlay();
		initListeners();
		loadContacts();
	}

	@Override
	protected void onDestroy() {
		try {
			if (overlayText != null) {
				// removeView throws if the overlay was already removed, for example by the back
				// key in onKeyDown; the exception is swallowed so super.onDestroy still runs.
				windowManager.removeView(overlayText);
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		try {
			// Removes the overlay on back before normal handling, then still lets super process
			// the key.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK
					&& overlayText != null) {
				windowManager.removeView(overlayText);
			}
		} catch (Exception e) {
		}
		return super.onKeyDown(keyCode, event);
	}
}
