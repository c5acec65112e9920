package com.brirotec.android.model;

/**
 * One game of the Joy game list that SDK initialization hands to OnInitCompleteListener.
 */
public class JoyGameInfoModel {

    private int gameId;

    private String gameName;

    public JoyGameInfoModel(int gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }
}
