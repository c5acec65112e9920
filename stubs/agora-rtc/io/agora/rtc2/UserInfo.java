// Stand-in for Agora RTC 4.x io.agora.rtc2.UserInfo: a uid and the user account it was joined with.
package io.agora.rtc2;

public class UserInfo {
    public int uid;
    public String userAccount;

    public UserInfo() {
    }

    public UserInfo(int uid, String userAccount) {
        this.uid = uid;
        this.userAccount = userAccount;
    }
}
