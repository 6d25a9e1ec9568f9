/*
 * Shared holder for both message layouts; contributionText and donateButton are set only for the
 * rewardable layout and stay null for the plain one.
 */
package com.pribetro.wo.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder2 {
	TextView titleText;
	TextView dateText;
	ImageView avatarImage;
	
	TextView phoneText;
	TextView contributionText;
	TextView donateButton;			
}
