package com.solsaren.poweredby.ui.feed.viewholders.bonus

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.ui.utils.SingleLiveEvent

import dosh.core.SectionContentItem

class BonusViewModel(application: Application) : AndroidViewModel(application) {

    val bonusLiveData: MutableLiveData<Pair<String, SectionContentItem.ContentFeedItemBonus>> = SingleLiveEvent()

    fun activationClicked(contentFeedSectionId: String,
                          contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {

        // setValue must run on the main thread. A one-time event: a later view of the feed does not
        // get it again.
        bonusLiveData.value = Pair(contentFeedSectionId, contentFeedItemBonus)
    }
}
