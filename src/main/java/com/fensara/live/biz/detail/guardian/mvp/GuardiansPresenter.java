/*
 * Drives the guardians screen from the Guardians object passed in the intent, doing all its work
 * in the constructor. It requests the user named by "user_id" to set the title. When there is at
 * least one guardian, it shows the first as the top guardian, fetches that guardian's avatar,
 * works out the signed-in user's rank and then hands the list to the view. close finishes the
 * activity.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.block.adapter.RongUserInfoConsumer;
import com.fensara.live.biz.contact.ContactModel;
import com.fensara.live.biz.detail.GuardianItem;
import com.fensara.live.biz.detail.Guardians;
import com.fensara.live.network.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;

public class GuardiansPresenter implements Contract.Presenter{

    public Activity activity;
    public Contract.View view;
    public Guardians guardians;
    public String userId;
    public CompositeDisposable disposables = new CompositeDisposable();

    public GuardiansPresenter(Activity activity, Contract.View view) {
        this.activity = activity;
        this.view = view;
        this.guardians = (Guardians) activity.getIntent().getSerializableExtra("contribution");
        userId = activity.getIntent().getStringExtra("user_id");
        ContactModel.getInstance().fetchUserInfo(activity, userId, false, new AvatarValueCallback(this));

        if(guardians != null
                && guardians.getGuardianData() != null
                && guardians.getGuardianData().size() > 0) {
            GuardianItem item0 = guardians.getGuardianData().get(0);
            this.view.setNickname(item0.getNickname());
            String guardianUserId = item0.getUserId();
            // An empty URL is shown first; the fetched one arrives later through UserInfoConsumer
            // with kind 1.
            this.view.showAvatar("");
            disposables.add(ApiService.INSTANCE.getUserInfo(guardianUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoConsumer(this, 1),  RongUserInfoConsumer.errorNoop3, Functions.EMPTY_ACTION));

            ArrayList<GuardianItem> data = guardians.getGuardianData();
            String myUserId = AccountModel.INSTANCE.getUserId();
            String ranking = "-1";
            // The rank is the signed-in user's 1-based index, and the last match wins; at index 2
            // it becomes "3". If the user is absent, it becomes the size plus "+", so 30 entries
            // give "30+".
            for(int i = 0;i < data.size();i++) {
                if(TextUtils.equals(data.get(i).getUserId(), myUserId)){
                    ranking = String.valueOf(i + 1);
                }
            }
            if(TextUtils.equals("-1", ranking)) {
                ranking = data.size() + "+";
            }
            // The top guardian and the ranking must be read before showGuardians, which removes
            // the first entry from this same list.
            this.view.showContribution(ranking, guardians.getContribution());
            this.view.showGuardians(guardians.getGuardianData());
        }
    }

    /**
     * Finishes only a live activity that is not already finishing, so repeated back taps finish it
     * once.
     */
    @Override
    public final void close() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
        } else {
            activity.finish();
        }
    }
}
