/*
 * Shows the cached contacts as an alphabetic list with a header row before each letter group, plus
 * a side letter bar and a floating letter overlay. onCreateView runs initViews, initOverlay,
 * initListeners and loadContacts in that order: the listeners need the views found by initViews,
 * and loadContacts needs letterPositions, which initListeners creates. When CachedDataLoadTask
 * holds no data yet, a LocalContactsLoadTask is started behind the loading dialog instead. The
 * overlay is its own window, added in initOverlay and removed in onDestroyView.
 */
package com.pribetro.wo.home;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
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

public class ContactsFragment extends LoadingDialogFragment {
	
	ListView listView;
	public InviteUserAdapter<InviteUserEntity> adapter;
	public List<InviteUserEntity> entities;
	// 字母提示控件
	private LetterView letterView;
	private WindowManager windowManager;
	
	/**
	 * Maps each header letter to the index of its header row in entities; it is rebuilt on every
	 * loadContacts.
	 */
	HashMap<String, Integer> letterPositions;
	HideLetterHintRunnable hideLetterRunnable;
	// 索引字母
	String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
										"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
										"T", "U", "V", "W", "X", "Y", "Z" };
	// 首字母弹出框
	TextView overlayText;
	
	Handler handler;
	
	// 按拼音排序联系人
    public static List<InviteUserEntity> sortContacts(List<InviteUserEntity> entities) {
		// A null list returns null; otherwise the same list object is filled in, sorted in place
		// and returned.
		if (entities != null) {
			// 补全拼音，用于排序
			for(InviteUserEntity entity : entities) {
				// Only entities with no pinyin are converted, so a pinyin set earlier is kept; a
				// name that converts to empty gets "~", so every entity ends up with a non-empty
				// key.
				if(TextUtils.isEmpty(entity.getPinyin())) {
					String pinyin = PinyinUtil.toPinyin(entity.getName());
					if(TextUtils.isEmpty(pinyin)) {
						pinyin = "~";
					}
					entity.setPinyin(pinyin);
				}
			}
			// System properties are process-wide, so this value stays set for the whole process
			// after the method returns.
			System.setProperty("java.util.Arrays.useLegacyMergeSort",
					"true");
			
			Collections.sort(entities, new PinyinComparator());
			return entities;
		} else {
			return null;
		}
	}
	
    private void initListeners() {
		entities = new ArrayList<InviteUserEntity>();
		// 联系人列表项点击时间
		listView.setOnItemClickListener(new InviteItemClickListener(ContactsFragment.this));
		// 初始化字母提示
		letterView.setOnTouchingLetterChangedListener(new LetterHintListener(ContactsFragment.this));
		// 字母对应位置
		letterPositions = new HashMap<String, Integer>();
		// 隐藏字母提示
		hideLetterRunnable = new HideLetterHintRunnable(ContactsFragment.this);
	}
	
	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.list);
		letterView = (LetterView) view.findViewById(R.id.letter_view);
	}

	/*
	 * 归组,把标题和列表合并
	 * @return
	 */
	final ArrayList<InviteUserEntity> groupByLetter(List<InviteUserEntity> entities){

		// Sorts the given list in place, then builds a new list with a header entity inserted
		// wherever the first letter changes.
		if(entities!=null){
			//排序
			Collections.sort(entities, new InvitePinyinComparator(ContactsFragment.this));
			ArrayList<InviteUserEntity> newList = new ArrayList<InviteUserEntity>();

			// Flags are always A–Z or '#', never '*', so the first entity always gets a header.
			char oldFlag = '*';
			for(int i = 0; i<entities.size();i++){
				InviteUserEntity entity = entities.get(i);
				// Resets the title flag because the same entities can be grouped again on a later
				// load.
				entity.setTitle(false);
				char flag2 = PinyinUtil.getFirstLetter(entity.getName());//得到首字母
				// Lowercase letters, digits and other characters all fall under '#'.
				if(flag2<'A'||flag2>'Z'){  
					flag2 = '#';
				}
				// Example: first letters A, A, B give [header A, a1, a2, header B, b1].
				if(oldFlag!=flag2){
					InviteUserEntity titleEntity = new InviteUserEntity();
					titleEntity.setTitle(true);

					titleEntity.setTitle(String.valueOf(flag2));					
					newList.add(titleEntity);
					oldFlag = flag2;
				}
				newList.add(entity);
			}
			return newList;
		}else{
			return null;
		}
	}
	
	/**
	 * 加载联系人
	 */
	private void loadContacts() {
		// The shared static cache is sorted in place, so other users of
		// CachedDataLoadTask.cachedData see the reordered list.
		List<InviteUserEntity> contacts =	CachedDataLoadTask.cachedData;
		if(contacts != null) {
			// sortContacts fills in missing pinyin on the cached entities, then groupByLetter
			// re-sorts that same list and returns the list with header rows that the adapter
			// shows.
			entities = sortContacts(contacts);
			entities = groupByLetter(contacts);
			adapter = new InviteUserAdapter<>(getActivity(), entities, false);
			adapter.setSelectable(false);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Cleared first so that letters from a previous load cannot point at stale rows.
			letterPositions.clear();
			
			for(int i=0 ; i<entities.size() ; i++) {
				InviteUserEntity entity = entities.get(i);
				if(entity.isTitle()) {
					// Maps each header letter to its index. If a letter repeats, the later
					// header wins.
					letterPositions.put(entity.getTitle(), i);
				}
			}
			dismissDialog();
		} else {
			showDialog();
			new LocalContactsLoadTask(ContactsFragment.this).execute();
		}
	}
	
	private void initOverlay() {
		handler = new Handler();
		LayoutInflater  inflater = LayoutInflater.from(getActivity());
		overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let key and touch input reach the activity
		// beneath the overlay.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		// This window lives outside the fragment's view tree, so it has to be removed in
		// onDestroyView.
		windowManager.addView(overlayText, lp);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, null);
		initViews(view);
		initOverlay();
		initListeners();
		loadContacts();
		return view;
	}
	
	@Override
	public void onDestroyView() {
		// Any exception from removeView is ignored, so super.onDestroyView still runs.
		try {
			if(overlayText != null) {
				windowManager.removeView(overlayText);
			}
		} catch(Exception e) {}
		super.onDestroyView();
	}
}
