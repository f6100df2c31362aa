/*
 * Carries one CardSummarizingVo on top of BaseResult through a plain getter and setter, and the
 * field stays null until it is set.
 */
package com.ralsalor.retail.app.manage.netData;

import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.data.CardSummarizingVo;

public class CardSummarizingResult extends BaseResult {
	private CardSummarizingVo cardSummarizing;

	public CardSummarizingVo getCardSummarizing() {
		return cardSummarizing;
	}

	public void setCardSummarizing(CardSummarizingVo cardSummarizing) {
		this.cardSummarizing = cardSummarizing;
	}

}
