/*
 * Handles the reply to the banner request that ServiceFragment.refreshBanner sends. It parses the
 * JSON with Gson and fills the static arrays on HomeFragment, whose indexes
 * BannerItemClickListener relies on. A success code with at least one item records both times,
 * rebuilds the arrays and reinitialises the fragment's gallery. The unchanged code only refreshes
 * the request time and reuses whatever arrays are already held. Any other code, or unparseable
 * text, leaves everything untouched.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMainBannerResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class BannerResponseListener implements ResponseListener {
    final ServiceFragment fragment;
    /**
     * The time refreshBanner read just before sending. It is stored as the last update time, so
     * the five-minute check there counts from the request, not from the reply.
     */
    private final long time;

    BannerResponseListener(ServiceFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }

    public void onSuccess(String result) {
        GetMainBannerResponse response;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(result, GetMainBannerResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON is only logged; the arrays and the stored times stay as they were.
            return;
        }

        if (response != null && ResponseUtil.isSuccess(response.getCode())) {
            if (response.getData() != null && response.getData().getItems() != null && response.getData().getItems().length > 0) {
                // Stored only when at least one item came back. A success with no items leaves the
                // old time, so the check in refreshBanner is not reset.
                SharedPreferencesHelper.putLong(this.fragment.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_LASTTIME, this.time);
                // Both arrays are rebuilt at the same length and filled in one loop, so index i of
                // each belongs to the same item; for example, three items fill indexes 0 to 2 in
                // both.
                HomeFragment.imageTitles = new String[response.getData().getItems().length];
                HomeFragment.imageLinks = new String[response.getData().getItems().length];

                for (int i = 0; i < response.getData().getItems().length; ++i) {
                    GetMainBannerResponse.BannerItem item = response.getData().getItems()[i];
                    // imageTitles holds image addresses built from each item's image path. The
                    // gallery init takes them as its image list.
                    HomeFragment.imageTitles[i] = "http://api.example" + item.getImageurl();
                    HomeFragment.imageLinks[i] = item.getLinkurl();
                }

                this.fragment.bannerGallery.init(this.fragment.getActivity(), HomeFragment.imageTitles, 2130837798, 3000, this.fragment.bannerIndicator, 2130837584, 2130837585, null, null);
                this.fragment.bannerGallery.setMyOnItemClickListener(new BannerItemClickListener(this));
                // Read back by refreshBanner and sent with the next banner request.
                SharedPreferencesHelper.putString(this.fragment.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_TIME, response.getData().getUpdatetime());
            }
        } else if (response != null && response.getCode() == ResponseUtil.CODE_BANNER_UNCHANGED) {
            // code 10: banners unchanged since the last update
            SharedPreferencesHelper.putLong(this.fragment.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_LASTTIME, this.time);
            // The static arrays can outlive this fragment, so arrays filled by an earlier success
            // are reused; imageLinks is the one tested.
            if (HomeFragment.imageLinks != null) {
                this.fragment.bannerGallery.init(this.fragment.getActivity(), HomeFragment.imageTitles, 2130837798, 3000, this.fragment.bannerIndicator, 2130837584, 2130837585, null, null);
                this.fragment.bannerGallery.setMyOnItemClickListener(new HomeBannerClickListener2(this));
            } else {
                this.fragment.bannerGallery.init(this.fragment.getActivity(), null, 2130837798, 3000, this.fragment.bannerIndicator, 2130837584, 2130837585, null, null);
            }
        }

    }

    /**
     * Empty, so a failed request changes neither the gallery nor the stored last update time.
     */
    public void onError(VolleyError error) {
    }
}
