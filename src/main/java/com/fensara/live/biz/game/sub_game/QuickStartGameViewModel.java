/*
 * Supplies a game session with the account, language and view it needs by overriding hooks of
 * BaseGameViewModel. The game code is the account token with its Bearer prefix removed. The
 * language code is worked out once from the saved app language and then cached. Game views go out
 * through viewLiveData for observers to pick up. Common game state changes are passed to
 * GameStateDispatcher, while reset and start do nothing here.
 */
package com.fensara.live.biz.game.sub_game;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.base.image.ResMachine;
import com.fensara.live.biz.account.AccountModel;
import com.uc.common.util.os.ApplicationContext;

import java.util.HashMap;

import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

/**
 * QuickStartGame 游戏VM
 */
public class QuickStartGameViewModel extends BaseGameViewModel {

    /**
     * Static and shared by every instance; getAccountToken rereads it on each call and returns it.
     */
    public static String accountToken = AccountModel.INSTANCE.getUserId();
    public String languageName = "";
    public String regionName = "";
    /**
     * Null until getLanguageCode first resolves it.
     */
    public String languageCode;
    // 支持的语言 map
    public final HashMap<String, String> languageCodeMap = new HashMap<String, String>() {{
        put("Chinese (Simplified)", "zh-CN");
        put("Chinese (Traditional)", "zh-TW");
        put("English", "en-US");
        put("Arabic", "ar-SA");
        put("Spanish", "es-ES");
        put("Indonesian", "id-ID");
        put("Japanese", "ja-JP");
        put("Korean", "ko-KR");
        put("Malay", "ms-MY");
        put("Thai", "th-TH");
        put("Vietnamese", "vi-VN");
        put("Urdu", "ur-PK");
        put("Turkish", "tr-TR");
        put("Portuguese", "pt-PT");
        put("Hindi", "hi-IN");
        put("Bengali", "bn-BD");
        put("Persian", "fa-IR");
        put("Russian", "ru-RU");
        put("Belarusian", "be-BY");
        put("German", "de-DE");
        put("Italian", "it-IT");
        put("Kazakh", "kk-KZ");
        put("Polish", "pl-PL");
        put("Romanian", "ro-RO");
        put("Ukrainian", "uk-UA");
        put("Uzbek", "uz-UZ");
        put("French", "fr-FR");
        put("Georgian", "ka-GE");
        put("Javanese", "jv-ID");
    }};

    public final MutableLiveData<View> viewLiveData = new MutableLiveData<>();


    @Override
    public final String getLanguageName() {
        return languageName;
    }

    @Override
    public final String getLanguageCode() {
        // Resolves only while unset, and a found code is then reused without rereading
        // preferences; if the name has no entry, the result stays null and the lookup repeats on
        // the next call.
        if (languageCode == null) {
            String languageId = SharedPreferenceUtil.getLanguage(ApplicationContext.getContext());
            if (TextUtils.isEmpty(languageId)) {
                languageId = "en";
            }
            // Example: an empty saved id becomes "en"; if the name map then gives nothing for it,
            // "English" is used, which maps to "en-US".
            String languageName = ResMachine.getLanguageNames().get(languageId);
            if (TextUtils.isEmpty(languageName)) {
                languageName = "English";
            }
            languageCode = languageCodeMap.get(languageName);
        }
        return languageCode;
    }

    @Override
    public final void requestGameCode(GameGetCodeListener listener) {
        // Removes only the first "Bearer " occurrence, so "Bearer abc" becomes "abc", and a token
        // without it passes through unchanged; the listener is called at once on the calling
        // thread and never receives a failure.
        String code = AccountModel.INSTANCE.getAccountToken().replaceFirst("Bearer ", "");
        listener.onSuccess(code);
    }


    @Override
    public final String getRegionName() {
        return regionName;
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void clearView() {
        // Clears by handing null to viewLiveData through the same call that showView uses with a
        // real view.
        viewLiveData.setValue(null);
    }

    @Override
    public final void showView(View view) {
        viewLiveData.setValue(view);
    }

    @Override
    public final String getAccountToken() {
        accountToken = AccountModel.INSTANCE.getUserId();
        return accountToken;
    }

    @Override
    public final void onGameMGCommonGameState(ISudFSMStateHandle curHandle, SudMGPMGState.MGCommonGameState state) {
        GameStateDispatcher.INSTANCE.dispatch(this, curHandle, state);
    }

}
