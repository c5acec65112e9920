// The live-room variant of the conversation list in the app's customised RongCloud IMKit: the same list,
// shown inside live-room popups.
package io.rong.imkit.fragment;

public class LiveConversationListFragment extends ConversationListFragment {
}
