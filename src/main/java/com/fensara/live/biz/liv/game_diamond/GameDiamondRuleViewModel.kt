/*
 * Loads the game diamond rule from the live API in the view model's scope and publishes it through
 * one state flow for observers to collect.
 */
package com.fensara.live.biz.liv.game_diamond

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GameDiamondRuleViewModel : ViewModel() {
    
    /**
     * Stays null until a fetch completes. Both fetch methods overwrite it, so when both run, the
     * last response to arrive wins.
     */
    val ruleState = MutableStateFlow<GameDiamondRule?>(null)

    fun fetchGameDiamondRule() {
        viewModelScope.launch {
            LoadingTask.runTask {
                val response = LiveApiService.getGameDiamondRule(null)
                ruleState.value = response.data
            }
        }
    }

    fun fetchGameDiamondRule2() {
        viewModelScope.launch {
            LoadingTask.runTask {
                val response = LiveApiService.getGameDiamondRule("description")
                ruleState.value = response.data
            }
        }
    }

}
