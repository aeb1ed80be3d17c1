package com.solsaren.poweredby.ui.feed.viewholders.bonus

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import dosh.core.SectionContentItem

class BonusViewModel(application: Application) : AndroidViewModel(application) {

    val bonusLiveData: MutableLiveData<Pair<String, SectionContentItem.ContentFeedItemBonus>> = MutableLiveData()

    fun activationClicked(contentFeedSectionId: String,
                          contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {

        // setValue must run on the main thread. Observers receive only the latest section id and
        // bonus pair.
        bonusLiveData.value = Pair(contentFeedSectionId, contentFeedItemBonus)
    }
}
