/*
 * Backs a pick-one list of seven fixed amounts from 10 to 1000, with one selected index and a flag
 * that can switch the highlight off. Callers choose a row by position with setSelectedIndex or by
 * value with setSelectedAmount, and each change invalidates the data set so getView redraws.
 * disableSelection and enableSelection flip the flag but keep the stored index. getView recycles
 * rows through AmountViewHolder and styles the first, last and middle rows differently.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.widget.FreeImageView;

import java.util.ArrayList;
import java.util.List;

public class AmountAdapter extends BaseAdapter {
	
	/**
	 * Filled once by the constructor in ascending order, and positions index straight into it.
	 */
	private List<Integer> amounts = new ArrayList<Integer>();
	
	private Context context;
	/**
	 * Starts at 0, so the first amount is highlighted until something else is chosen.
	 */
	private int selectedIndex;
	private boolean selectable = true;	
	
	public AmountAdapter(Context context){
		this.context = context;
		amounts.add(10);
		amounts.add(50);
		amounts.add(100);
		amounts.add(300);
		amounts.add(500);
		amounts.add(800);
		amounts.add(1000);
	}	

	public Integer getAmount(int position) {
		return amounts.get(position);
	}	
	
	public void disableSelection(){
		this.selectable = false;
		this.notifyDataSetInvalidated();
	}
	
	/**
	 * The flag is set first, then the list is scanned for the value; with no match the index stays
	 * as it was, so amount 200 changes only the flag.
	 */
	public void setSelectedAmount(int amount, boolean select){
		this.selectable = select;
		Integer temp=null;
		for(int i=0;i<this.amounts.size();i++){
			temp=this.amounts.get(i);
			if(temp==null) continue;
			
			if(amount == temp.intValue()){
				selectedIndex = i;
				this.notifyDataSetInvalidated();
			}
		}		
	}
	
	/**
	 * Returns the index that was kept while selection was off.
	 */
	public int enableSelection(){
		this.selectable = true;
		this.notifyDataSetInvalidated();
		return this.selectedIndex;
	}
	
	/**
	 * Ignored while selection is off, so taps then leave the highlight where it was.
	 */
	public void setSelectedIndex(int position){
		if(selectable){
			this.selectedIndex = position;
			this.notifyDataSetInvalidated();
		}		
	}

	@Override
	public int getCount() {
		return amounts.size();
	}

	@Override
	public Object getItem(int position) {
		return getAmount(position);
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmountViewHolder holder;
		View view;
		
		// A new row inflates its layout and caches the child views; a recycled row reuses the
		// holder from its tag.
		if(convertView==null){
			view = LayoutInflater.from(context).inflate(R.layout.amount_item, null);
			
			holder = new AmountViewHolder();
			holder.valueText = (TextView) view.findViewById(R.id.text1);
			holder.checkIcon = (ImageView) view.findViewById(R.id.iv_check);
			holder.typeImage = (FreeImageView) view.findViewById(R.id.iv_image);
			holder.payHintText = (TextView) view.findViewById(R.id.pay_hint);
			holder.container = (RelativeLayout) view.findViewById(R.id.container);
			holder.arrowImage = (FreeImageView) view.findViewById(R.id.iv_arrow);
			
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (AmountViewHolder) view.getTag();
		}
		
		Integer amount = amounts.get(position);
		if(amount!=null){
			int num = amount.intValue();
			holder.valueText.setText(num+"流量币");
			
			holder.payHintText.setText("支付金额≤"+num+"流量币/次，无需输入支付密码");
		}
		
		// With seven items, position 0 gets type 1, position 6 gets type 2 with its arrow
		// INVISIBLE, which keeps its space, and positions 1 to 5 get type 0.
		if(position == 0){
			holder.typeImage.setType(1);
			holder.arrowImage.setVisibility(View.VISIBLE);
		}else if(position==(getCount()-1)){
			holder.typeImage.setType(2);
			holder.arrowImage.setVisibility(View.INVISIBLE);
		}else{
			holder.typeImage.setType(0);
			holder.arrowImage.setVisibility(View.VISIBLE);
		}
		
		
		// Both branches set every highlight property, so a recycled row never keeps another row's
		// highlight.
		if(selectable && position==selectedIndex){
			holder.container.setVisibility(View.VISIBLE);
			
			holder.valueText.setTextColor(context.getResources().
					getColor(R.color.deeppink));
			
			holder.checkIcon.setSelected(true);
		}else{
			holder.container.setVisibility(View.GONE);

			holder.valueText.setTextColor(context.getResources()
					.getColor(R.color.button_gray));
			
			holder.checkIcon.setSelected(false);
		}		
		
		return view;
	}

}
