/*
 * Shows the current user's recent contacts. On creation it fetches them from the server when the
 * network is up, and otherwise reads them from a per-user local database. Server and cache results
 * land in the contacts field. They reach the adapter only through handler message 0, sent by
 * RecentContactsResponseListener or by the background runnables. A successful server list replaces
 * the rows in the database, and release() reloads the list from that database.
 */
package com.pribetro.wo.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.InviteUserAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.db.DbHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.CheckVersionRequest;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecentContactsFragment extends LoadingDialogFragment {

	ListView listView;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so the background runnables
	 * hand their adapter updates back through it.
	 */
	Handler handler = new ContactsUpdateHandler(this);

	/**
	 * Replaced wholesale by server or cache results, from background threads as well; it is null
	 * when the database read throws.
	 */
	public List<InviteUserEntity> contacts;
	public InviteUserAdapter<InviteUserEntity> adapter;

	// 好友信息按当前登陆用户分库存储，这里要得到当前登陆用户
	String userPhone;

	// save viewpager for changing tabs
	ViewPager viewPager;
	
	public RecentContactsFragment() {
	}

	/**
	 * The pager lets the empty-cache path switch tabs through handler message 1. The no-argument
	 * constructor leaves it null, which turns that switch off.
	 */
	public RecentContactsFragment(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initList must run before initData, because initData gives the adapter the contacts list
		// that initList creates and then starts loading.
		View view = inflater.inflate(R.layout.fragment_recent_contacts, null);
		bindViews(view);
		initList();
		initData();
		return view;
	}

	/**
	 * Returns every cached entity from the database chosen by userPhone, or null when the database
	 * call throws.
	 */
	public static List<InviteUserEntity> loadCachedContacts(Context context,String userPhone) {
		List<InviteUserEntity> users = null;
		try {
			users = DbHelper.getInstance(context).getDb(userPhone)
					.findAll(InviteUserEntity.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return users;
	}

	private void initList() {
		contacts = new ArrayList<InviteUserEntity>();
		listView.setOnItemClickListener(new RecentContactsItemClickListener(this));
	}

	
	// 存储本地通讯录
	public static void saveContact(Context context,String userPhone,InviteUserEntity entity) {
		// A null entity is ignored; database errors are printed and swallowed.
		if (entity == null) {
			return;
		}
		try {
			DbHelper.getInstance(context).getDb(userPhone).save(entity);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Replaces this user's whole cached table: transactions are enabled, all rows are deleted,
	 * then the given list is saved or updated. A null list leaves the cache intact, while an empty
	 * list clears it.
	 */
	public static void saveContacts(Context context,String userPhone,List<InviteUserEntity> entities) {
		if (entities == null) {
			return;
		}
		try {
			DbHelper.getInstance(context).getDb(userPhone).configAllowTransaction(true);
			DbHelper.getInstance(context).getDb(userPhone).deleteAll(InviteUserEntity.class);
			DbHelper.getInstance(context).getDb(userPhone).saveOrUpdateAll(entities);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void bindViews(View root) {
		listView = (ListView) root.findViewById(R.id.contact_listview);
	}

	private void initData() {
		// The login uid, stored as userPhone, selects the database that the cache reads and
		// writes.
		userPhone = UserPreferenceStore.getUid(getActivity());
		adapter = new InviteUserAdapter<InviteUserEntity>(getActivity(), contacts,false);
		adapter.setSelectable(false);
		listView.setAdapter(adapter);
		loadContacts();
	}

	private void loadContacts() {
		// Without a network it goes straight to the cache. With one,
		// RecentContactsResponseListener falls back to the cache on an error, a failure code or an
		// empty list.
		if (ResponseUtil.isNetworkAvailable(getActivity())) {
			StringRequest getContacts = new CheckVersionRequest(
					ResponseUtil.getVersionName(getActivity()), UserPreferenceStore.getAuthToken(getActivity()))
					.createRequest(
							getActivity(),
							ApiUrls.getRecentContactsUrl,
							new RecentContactsResponseListener(this));
			RequestQueueHolder.getRequestQueue(getActivity()).add(getContacts);
		} else {
			loadFromCache();
		}
	}


	/**
	 * Runs the database read on a new thread. LoadCachedContactsRunnable then sends message 0, and
	 * also message 1 when a pager exists and the cache is empty.
	 */
	final void loadFromCache() {
		new Thread(new LoadCachedContactsRunnable(this)).start();
	}

	/**
	 * Drops entries whose name and phone are both empty. For example, with blanks at 1 and 3,
	 * indexesToDel becomes [3, 1]; removing 3 first leaves index 1 still pointing at its entry.
	 */
	final void removeEmptyEntries() {
		if (contacts == null || contacts.size() <= 0) {
			return;
		}

		// indexes are collected in descending order so removal keeps the rest valid
		LinkedList<Integer> indexesToDel = new LinkedList<Integer>();
		for (int i = 0; i < contacts.size(); i++) {
			InviteUserEntity entity = contacts.get(i);
			if (TextUtils.isEmpty(entity.getName()) && TextUtils.isEmpty(entity.getPhone())) {
				indexesToDel.addFirst(i);
			}
		}
		for(Integer index:indexesToDel){
			if(index != null && index instanceof Integer){
				// Unboxing to int makes remove(int) delete by position rather than remove(Object)
				// searching for an Integer element.
				int ind = index;
				contacts.remove(ind);
			}
		}
	}
	
	// 刷新好友列表
	@Override
	public void release() {
		// Reloads from the local database only, with no server request, on a new thread that then
		// sends handler message 0.
		new Thread(new ReloadContactsRunnable(this)).start();
	}

}
