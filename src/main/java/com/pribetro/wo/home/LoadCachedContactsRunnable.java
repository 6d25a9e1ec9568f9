package com.pribetro.wo.home;

class LoadCachedContactsRunnable implements Runnable {
    final RecentContactsFragment fragment;

    LoadCachedContactsRunnable(RecentContactsFragment recentcontactsfragment) {
        fragment = recentcontactsfragment;
    }

    @Override
    public void run() {
        fragment.contacts = RecentContactsFragment.loadCachedContacts(fragment.getActivity(), fragment.userPhone);
        fragment.handler.sendEmptyMessage(0);
        // When a pager was supplied and the cache is empty or unreadable, the handler switches the
        // pager to item 2.
        if (fragment.viewPager != null && (fragment.contacts == null || fragment.contacts.size() == 0)) {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
