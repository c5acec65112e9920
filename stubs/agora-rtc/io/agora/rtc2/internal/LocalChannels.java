// Part of the Agora RTC stand-in (io.agora.rtc 3.x and io.agora.rtc2 4.x, not usable here: native media engine):
// the channels of this process. Engines that join the same channel name see each other's join, leave, role and
// mute changes through their own event handlers. No media flows.
package io.agora.rtc2.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalChannels {

    /** What a channel needs from an engine that has joined it. */
    public interface Member {
        int uid();

        /** Seen by the others: a host in a live channel, anyone in a communication channel. */
        boolean isVisible();

        void onRemoteJoined(int uid);

        void onRemoteLeft(int uid, int reason);

        void onRemoteAudioMuted(int uid, boolean muted);

        void onRemoteVideoMuted(int uid, boolean muted);
    }

    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    private static final Map<String, List<Member>> channels = new HashMap<>();
    private static final Map<String, Integer> uidsByAccount = new HashMap<>();
    private static final Map<Integer, String> accountsByUid = new HashMap<>();
    private static final Handler callbacks = new Handler(Looper.getMainLooper());
    private static int nextUid = 10000;

    private LocalChannels() {
    }

    /** Engine callbacks run on the main thread, after the call that caused them has returned. */
    public static void post(Runnable r) {
        callbacks.post(r);
    }

    /** The uid of a user account: the same account always gets the same uid. */
    public static synchronized int uidFor(String account) {
        Integer uid = uidsByAccount.get(account);
        if (uid == null) {
            uid = nextUid++;
            uidsByAccount.put(account, uid);
            accountsByUid.put(uid, account);
        }
        return uid;
    }

    /** The account registered for a uid, or null. */
    public static synchronized String accountOf(int uid) {
        return accountsByUid.get(uid);
    }

    public static synchronized void register(int uid, String account) {
        if (account != null) {
            uidsByAccount.put(account, uid);
            accountsByUid.put(uid, account);
        }
    }

    /** Adds the member to the channel and tells it about the visible members already there, and them about it. */
    public static synchronized void join(String channel, Member member) {
        List<Member> members = channels.get(channel);
        if (members == null) {
            members = new ArrayList<>();
            channels.put(channel, members);
        }
        for (Member other : members) {
            if (other.isVisible()) member.onRemoteJoined(other.uid());
            if (member.isVisible()) other.onRemoteJoined(member.uid());
        }
        members.add(member);
    }

    public static synchronized void leave(String channel, Member member) {
        List<Member> members = channels.get(channel);
        if (members == null || !members.remove(member)) return;
        if (members.isEmpty()) channels.remove(channel);
        if (!member.isVisible()) return;
        for (Member other : members) other.onRemoteLeft(member.uid(), USER_OFFLINE_QUIT);
    }

    /** The member became visible (host) or hidden (audience). */
    public static synchronized void visibilityChanged(String channel, Member member, boolean visible) {
        List<Member> members = channels.get(channel);
        if (members == null) return;
        for (Member other : members) {
            if (other == member) continue;
            if (visible) other.onRemoteJoined(member.uid());
            else other.onRemoteLeft(member.uid(), USER_OFFLINE_BECOME_AUDIENCE);
        }
    }

    public static synchronized void audioMuted(String channel, Member member, boolean muted) {
        List<Member> members = channels.get(channel);
        if (members == null || !member.isVisible()) return;
        for (Member other : members) if (other != member) other.onRemoteAudioMuted(member.uid(), muted);
    }

    public static synchronized void videoMuted(String channel, Member member, boolean muted) {
        List<Member> members = channels.get(channel);
        if (members == null || !member.isVisible()) return;
        for (Member other : members) if (other != member) other.onRemoteVideoMuted(member.uid(), muted);
    }

    /** The member relays its stream into these channels (on) or stops: their members see it join as a host sending video, or leave. */
    public static synchronized void relay(Collection<String> into, Member member, boolean on) {
        for (String channel : into) {
            List<Member> members = channels.get(channel);
            if (members == null) continue;
            for (Member other : members) {
                if (!on) {
                    other.onRemoteLeft(member.uid(), USER_OFFLINE_QUIT);
                    continue;
                }
                other.onRemoteJoined(member.uid());
                other.onRemoteVideoMuted(member.uid(), false);
            }
        }
    }

    public static synchronized boolean hasChannel(String channel) {
        return channels.containsKey(channel);
    }
}
