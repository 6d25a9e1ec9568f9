/*
 * Background task for release(). It reloads the cached contacts for the current user and sends
 * handler message 0 so the adapter shows them on the handler's thread.
 */
package com.pribetro.wo.home;

class ReloadContactsRunnable implements Runnable {
	final RecentContactsFragment fragment;

	ReloadContactsRunnable(RecentContactsFragment recentcontactsfragment) {
		fragment = recentcontactsfragment;
	}

	@Override
	public void run() {
		fragment.contacts = RecentContactsFragment.loadCachedContacts(
				fragment.getActivity(), fragment.userPhone);
		fragment.handler.sendEmptyMessage(0);
	}
}
