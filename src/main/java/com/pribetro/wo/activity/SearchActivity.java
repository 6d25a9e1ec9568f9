/*
 * Contact search page. It takes contacts from the CachedDataLoadTask cache, sorts them by pinyin
 * and inserts letter header rows before handing them to an InviteUserAdapter on the list. When the
 * cache is empty it shows loading and starts ContactLoadTask2 instead. Scrolling, item clicks and
 * typing are handled by separate listener classes given this activity, and contacts and adapter
 * are public fields.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录页面
 * 
 */
public class SearchActivity extends BaseActivity {
	private View emptyView;
	ListView listView;
	private EditText searchInput;
	private RelativeLayout searchLayout;
	public List<InviteUserEntity> contacts;
	public InviteUserAdapter<InviteUserEntity> adapter;
	
	/**
	 * 根据拼音 排序 返回次序 
	 */
	public static List<InviteUserEntity> sortByPinyin(List<InviteUserEntity> user){
		// Works in place: missing pinyin is derived from the name, a name that yields none gets
		// "~", and the caller's own list is sorted and returned; null comes back as null.
		if(user!=null){
			for (InviteUserEntity u : user) {
				if(TextUtils.isEmpty(u.getPinyin())){
					String pinyin = PinyinUtil.toPinyin(u.getName());
					if(TextUtils.isEmpty(pinyin)){
						pinyin = "~";
					}
					u.setPinyin(pinyin);
				}
			}
			// Sets a process-wide property that asks java.util.Arrays for its legacy merge sort;
			// it stays set after this call.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(user, new PinyinComparator2());
		}else{
			user = null;
		}
	    return user;
	}
	void setEmptyState(boolean isEmpty) {
		if (isEmpty) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 为了显示字母
	 */
	ArrayList<InviteUserEntity> buildIndexedList(List<InviteUserEntity> list) {
		if(list!=null){
			Collections.sort(list, new NamePinyinComparator(this));
			ArrayList<InviteUserEntity> sectionIndicesList = new ArrayList<InviteUserEntity>();
			// '*' never equals a letter or '#', so the first contact always gets a header.
			// Example: sorted first letters A, A, B and a digit give A-header, a, a, B-header, b,
			// #-header, entry. A letter gets a second header only if its entries are not adjacent
			// after sorting.
			char lastFirstChar = '*';
			for (int i = 0; i < list.size(); i++) {
				InviteUserEntity contact = list.get(i);
				// Resets the flag so entries reused from the cache are never treated as headers.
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
		}else{
			return null;
		}
	}
	/**
	 * 加载联系人
	 */
	private void loadContacts() {
		List<InviteUserEntity> u = CachedDataLoadTask.cachedData;
		if(u==null){
			showLoading();
			ContactLoadTask2 task = new ContactLoadTask2(this);
			task.execute();
		}else{
			// The adapter starts with the empty list from onCreate and receives the indexed list
			// through setItems below; the cached list itself is sorted in place.
			adapter = new InviteUserAdapter<InviteUserEntity>(this, contacts, false);
			adapter.setSelectable(false);
			listView.setAdapter(adapter);
			dismissLoading();
			u = sortByPinyin(u);
			contacts = u;
			contacts = buildIndexedList(u);
			adapter.setItems(contacts);
		}
		
		
	}
	private void initViews() {
		listView = (ListView) this.findViewById(R.id.contact_list);
		searchLayout = (RelativeLayout) this
				.findViewById(R.id.contact_search_layout);
		searchInput = (EditText) searchLayout
				.findViewById(R.id.contact_search_input);
		listView.setOnScrollListener(new SearchScrollListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		emptyView = findViewById(R.id.contact_empty_view);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		contacts = new ArrayList<InviteUserEntity>();
		setTitleText("搜索");
		initViews();
		loadContacts();
	}

}
