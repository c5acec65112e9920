/*
 * Implements GameSdkInitCallback and adds no members of its own.
 */
package com.fensara.live.biz.live.game

class GameEnginInitCallback : GameSdkInitCallback
