/*
 * Holds one public, mutable ProfileEditView reference, with no accessors or logic.
 */
package com.fensara.live.biz.liv.usercenter.profile;

import com.fensara.live.biz.liv.usercenter.profile.mvp.ProfileEditView;

public class ProfileEditAtyHolder {
   public ProfileEditView profileEditView;
}
