/*
 * Shows the details of one payment record. The name, phone and header image come from string
 * extras, and the time, serial number and signed point value come from a serialized session-record
 * item. If the "message" extra is absent, only the name, phone and header are filled in.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.response.GetSessionRecordResponse.GetSessionRecordItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatMesseageDetailActivity extends BaseActivity {

	private TextView nameView;
	private TextView phoneView;
	private TextView snView;
	private TextView datetimeView;
	private TextView pointView;
	private TextView labelView;

	private ImageView headerImage;
	private ImageView typeImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chat_message_detail);
		this.setTitleText("支付详情");

		nameView = (TextView) findViewById(R.id.contact_select_item_name);
		pointView = (TextView) findViewById(R.id.chat_message_detail_values);
		phoneView = (TextView) findViewById(R.id.chat_message_detail_phone);
		snView = (TextView) findViewById(R.id.chat_message_detail_order_numbers);
		datetimeView = (TextView) findViewById(R.id.chat_message_detail_order_datetime);
		labelView = (TextView) findViewById(R.id.chat_message_detail_type);

		headerImage = (ImageView) findViewById(R.id.contact_select_item_header);
		typeImage = (ImageView) findViewById(R.id.chat_message_detail_type_image);

		String name = getIntent().getStringExtra("name");
		nameView.setText(name);
		String phone = getIntent().getStringExtra("phone");
		phoneView.setText(phone);
		String header = getIntent().getStringExtra("header");
		ImageLoader2 loader = ImageLoader2.getInstance(this);
		// If no image is loaded, icon_header is used as the placeholder.
		loader.displayWithPlaceholder(headerImage, header, R.drawable.icon_header);

		GetSessionRecordItem item = (GetSessionRecordItem) getIntent().getSerializableExtra("message");
		if (item != null) {

			String time = "";
			if (!TextUtils.isEmpty(item.getDatetime())) {
				String pattern = "yyyy-MM-dd HH:mm:ss";
				// Locale.ROOT keeps the digits and layout independent of the device language; the
				// date is still formatted in the device's default time zone.
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
				try {
					// The datetime is read as epoch milliseconds held in a string. A non-numeric
					// value throws, is caught, and leaves time empty; "0" formats as 1970-01-01
					// 00:00:00 in UTC.
					Date d = new Date(Long.parseLong(item.getDatetime()));
					time = format.format(d);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			datetimeView.setText(time);
			snView.setText(item.getSn());
			String value = item.getPoint() + "";
			// Only rtype 1 is shown as a deduction; every other value gets a plus sign. For
			// example, point 20 gives "-20" with rtype 1 and "+20" with rtype 2.
			if (item.getRtype() == 1) {
				value = "-" + value;
			} else {
				value = "+" + value;
			}
			pointView.setText(value);
		}
	}

}
