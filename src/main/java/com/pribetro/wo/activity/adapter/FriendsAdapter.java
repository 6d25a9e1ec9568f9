/*
 * Ranks circle friends in a list, numbering rows from 1 and showing each friend's name,
 * contribution value, avatar and an action button whose look and click depend on the friend's oper
 * code. It needs a RecommendFriendsActivity, which serves both as the context and as the target of
 * contact-name lookups, SMS invites and rewards. When the list is empty it reports one row and
 * draws a no-record layout there. Each bound row gets new chat and earnings listeners, plus a tip
 * or recall listener by oper code, each holding that row's item.
 */
package com.pribetro.wo.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.activity.social.RecommendFriendsActivity;
import com.pribetro.wo.response.GetCircleFriendsResponse;
import com.pribetro.wo.util.ResponseUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter<T> extends BaseListAdapter<GetCircleFriendsResponse.GetCircleFriendsItem> {
    /**
     * Typed reference to the same object passed as context, kept so the listeners can call methods
     * of the activity.
     */
    RecommendFriendsActivity activity;
    public FriendsAdapter(RecommendFriendsActivity context, List<GetCircleFriendsResponse.GetCircleFriendsItem> list) {
        super(context, list, false);
        if(list == null){
            list = new ArrayList<GetCircleFriendsResponse.GetCircleFriendsItem>();
        }
        activity = context;
    }

 @Override
    public int getCount(){
        // A null or empty list still reports one row so the no-record view can appear: 0 friends
        // gives 1 row, 3 friends gives 3 rows.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       	final GetCircleFriendsResponse.GetCircleFriendsItem item;
        FriendViewHolder holder = null;
       	// Matches getCount: a non-empty list binds friend rows, otherwise the single placeholder
       	// row is inflated.
       	if(items != null && items.size() != 0){
		item = this.items.get(position);
	         // A null entry leaves convertView as it was passed in.
	         if (item != null) {
	            // The tag is checked, not just convertView, because a recycled view may be the
	            // placeholder layout, which carries no holder tag and so forces a fresh inflate.
	            if(convertView != null){
	                holder = (FriendViewHolder) convertView.getTag();
	            }
	            if(holder == null){
	                holder = new FriendViewHolder();
	                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_best_friends_listview_item, null);
	                holder.rank = (TextView)convertView.findViewById(R.id.rank_index);
	                holder.avatar = (ImageView)convertView.findViewById(R.id.head_icon);
	                holder.name = (TextView)convertView.findViewById(R.id.name);
	                holder.contribution = (TextView)convertView.findViewById(R.id.con_value);
	                holder.actionButton = (TextView)convertView.findViewById(R.id.tip_btn);
                    holder.chatContainer = (LinearLayout)convertView.findViewById(R.id.chat_mine);
	                holder.earningsContainer = (RelativeLayout)convertView.findViewById(R.id.earnings);
	                convertView.setTag(holder);
	            }

	            //设置通讯录姓名
	            String name = null;
	            // Name order: the local contact name for the phone, then the nickname, then the
	            // formatted phone number.
	            name = activity.findContactName(item.getPhone());
	            if(TextUtils.isEmpty(name)){
	                name = item.getNickname();
	            }
	            if(TextUtils.isEmpty(name)){
	                name = ResponseUtil.formatPhone(item.getPhone());
	            }
	            holder.name.setText(name);

	            //设置获取流量币
	            holder.contribution.setText(""+item.getContribution());

	            //设置排名颜色
	            if(position > 2){
	                // Positions 0 to 2 (ranks 1 to 3) get the highlight colour and later ranks the
	                // normal text colour; both branches set it because rows are recycled.
	                holder.rank.setTextColor(context.getResources().getColor(R.color.text_child));
	            }else{
	                holder.rank.setTextColor(context.getResources().getColor(R.color.cf4a43e));
	            }
	            // Rank is position plus one, so position 0 shows 1.
	            holder.rank.setText(""+(position+1));

	            //设置操作按钮
	            switch (item.getOper()){
	                case 1:
	                	//可以打赏
				    holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tip_btn_ok));
		                    holder.actionButton.setText("打赏");
	                    holder.actionButton.setOnClickListener(new TipClickListener(this, item));
	                    break;
	                case 2:
	                	//召回
				    holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tip_btn_recall_selector));
		                    holder.actionButton.setText("召回");
	                     	holder.actionButton.setOnClickListener(new RecallClickListener(this, item));
	                    break;
	                default:
			       holder.actionButton.setOnClickListener(null);
			       holder.actionButton.setBackgroundDrawable(null);
			       holder.actionButton.setText("");
			                    break;
			      }

	            //设置头像
	            String logo = item.getUserlogo();
	            // Server logos are relative paths appended to the image host. An empty logo falls
	            // back to the bundled default avatar, which is also the placeholder shown while
	            // loading.
	            if(!TextUtils.isEmpty(logo)){
			     	ImageLoader2.getInstance(context).displayWithPlaceholder(holder.avatar, "http://images.example" + logo, R.drawable.head_icon1);
	            }else{
				ImageLoader2.getInstance(context).displayResource(holder.avatar,R.drawable.head_icon1);
	            }

	            //点击聊天
                holder.chatContainer.setOnClickListener(new ChatClickListener(this,item));

	            //点击收益
	            holder.earningsContainer.setOnClickListener(new EarningsClickListener(this,item));

	            }
	           }else{
    		// The placeholder is inflated fresh each time and never tagged, which is why the
    		// branch above checks the tag.
    		convertView = LayoutInflater.from(context).inflate(R.layout.friend_no_record_item, null);
	    }
        return convertView;
    }

}
