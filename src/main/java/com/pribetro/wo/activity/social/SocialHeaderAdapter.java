/*
 * Gives the social screen's list a single row: a header inflated from a layout resource. Building
 * that row wires the screen. Every view the activity works with is looked up in the header and
 * stored in the activity's fields. Then initViews, refreshUserStats and requestSocialData run in
 * that order. Response callbacks later write into these same fields (balanceText, friendText,
 * galleryView, dotsLayout and the progress bars), so the header must be built before they run.
 */
package com.pribetro.wo.activity.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.BaseListAdapter;
import com.pribetro.wo.widget.CustomMiniProgressBar;
import com.pribetro.wo.widget.MyPagerGalleryView;

import java.util.List;

class SocialHeaderAdapter<T> extends BaseListAdapter<T>
{
	final SocialActivity activity;
	private View header;

	public SocialHeaderAdapter( SocialActivity socialactivity, Context context, List list )
	{
		super( context, list, false );
		activity = socialactivity;
	}

	@Override
	public int getCount()
	{
		// The count is fixed at 1 whatever list was passed to the constructor, and getView ignores
		// the position, so list items never become rows.
		return 1;
	}

	// inflates the single header row once and hands its views to the activity
	@Override
	public View getView( int i, View view, ViewGroup viewgroup )
	{
		// Later calls return the header already built, so the request below goes out once.
		if( header != null )
			return header;
		// It is inflated with a null parent, so no parent layout params are applied at inflation.
		header = LayoutInflater.from( context ).inflate( 2130903141, null );
		activity.balanceText = (TextView)header.findViewById( R.id.myincome_tv_balance );
		activity.friendText = (TextView)header.findViewById( R.id.myincome_tv_friend_count );
		activity.headerLayout = (RelativeLayout)header.findViewById( R.id.social_view_layout );
		activity.inviteLayout = (RelativeLayout)header.findViewById( R.id.myincome_layout_invite_friend );
		activity.earningsLayout = (RelativeLayout)header.findViewById( R.id.myincome_view_layout );
		activity.messageLayout = (RelativeLayout)header.findViewById( R.id.title_message_center );
		activity.galleryView = (MyPagerGalleryView)header.findViewById( R.id.cust_gallery_view );
		activity.dotsLayout = (LinearLayout)header.findViewById( R.id.left_turnpage_dots );
		activity.totalProgressBar = (CustomMiniProgressBar)header.findViewById( R.id.social_total_progressbar );
		activity.friendProgressBar = (CustomMiniProgressBar)header.findViewById( R.id.social_friends_progressbar );
		activity.coinProgressBar = (CustomMiniProgressBar)header.findViewById( R.id.social_coins_progressbar );
		activity.titleView = (TextView)header.findViewById( R.id.title_social_layout );
		// All fields are assigned before these calls, which also start the social data request.
		activity.initViews();
		activity.refreshUserStats();
		activity.requestSocialData();
		return header;
	}
}
