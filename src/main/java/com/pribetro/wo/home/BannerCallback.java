/*
 * Handles the banner list response for the home fragment. It parses the JSON body with Gson, fills
 * the static HomeFragment.imageTitles and imageLinks arrays, and sets up the fragment's banner
 * pager with them. A fresh list gets BannerClickListener. When the server's code says the list is
 * unchanged, the pager reuses the arrays from an earlier load with BannerFallbackClickListener.
 * The lastUpdateTime given at construction is saved as the banner check time only in these two
 * cases, so an error, bad JSON or an empty item list leaves the stored time as it was.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMainBannerResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class BannerCallback implements ResponseListener {
    final HomeFragment fragment;
    private final long lastUpdateTime;

    BannerCallback(HomeFragment fragment, long lastUpdateTime) {
        this.fragment = fragment;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void onError(VolleyError volleyError) {
    }

    @Override
    public void onSuccess(String responseString) {
        // A detached fragment has no activity for preferences or views, so the response is
        // dropped.
        if (fragment.getActivity() != null) {
            GetMainBannerResponse entity = null;
            try {
                Gson gson = new Gson();
                entity = gson.fromJson(responseString, GetMainBannerResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }

            if (entity != null && ResponseUtil.isSuccess(entity.getCode())) {
                if (entity.getData() != null && entity.getData().getItems() != null && entity.getData().getItems().length > 0) {
                    SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_LASTTIME, lastUpdateTime);
                    // Both arrays are reallocated together to the item count, so a position in one
                    // refers to the same banner in the other. imageTitles holds the full image
                    // address, built from the host prefix and imageurl.
                    HomeFragment.imageTitles = new String[entity.getData().getItems().length];
                    HomeFragment.imageLinks = new String[entity.getData().getItems().length];
                    for (int i = 0; i < entity.getData().getItems().length; i++) {
                        GetMainBannerResponse.BannerItem bannerItem = entity.getData().getItems()[i];
                        HomeFragment.imageTitles[i] = "http://flow.example" + bannerItem.getImageurl();
                        HomeFragment.imageLinks[i] = bannerItem.getLinkurl();
                    }
                    fragment.bannerPager.init(fragment.getActivity(), HomeFragment.imageTitles, R.drawable.bg_image_fail, 3000, fragment.bannerIndicator, R.drawable.ic_on, R.drawable.ic_off, null, null);
                    fragment.bannerPager.setMyOnItemClickListener(new BannerClickListener(this));
                    SharedPreferencesHelper.putString(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_TIME, entity.getData().getUpdatetime());
                }
            } else if (entity != null && entity.getCode() == ResponseUtil.CODE_BANNER_UNCHANGED) {
                SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_LASTTIME, lastUpdateTime);
                // A non-null imageLinks means earlier arrays exist, and imageTitles is filled
                // alongside it in the success branch above.
                if (HomeFragment.imageLinks != null) {
                    fragment.bannerPager.init(fragment.getActivity(), HomeFragment.imageTitles, R.drawable.bg_image_fail, 3000, fragment.bannerIndicator, R.drawable.ic_on, R.drawable.ic_off, null, null);
                    fragment.bannerPager.setMyOnItemClickListener(new BannerFallbackClickListener(this));
                } else {
                    // With no earlier arrays, the pager is set up with a null list and no click
                    // listener is installed.
                    fragment.bannerPager.init(fragment.getActivity(), null, R.drawable.bg_image_fail, 3000, fragment.bannerIndicator, R.drawable.ic_on, R.drawable.ic_off, null, null);
                }
            }
        }
    }
}
