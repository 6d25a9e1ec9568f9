package com.pribetro.wo.manager;

/**
 * 免费余额检测回调
 */
public interface FreeBalanceCallback {

    /**
     * 当用户的余额充足时调用
     */
    void onSufficient();

    /**
     * 当用户的余额不足时调用
     */
    void onInsufficient();

}
