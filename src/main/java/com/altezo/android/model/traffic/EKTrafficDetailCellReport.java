/*
 * Traffic-detail row tagged CELL_REPORT that wraps one Tweet from the mobtwapi status model,
 * returned as stored by getTweet.
 */
package com.altezo.android.model.traffic;

import com.altezo.android.model.mobtwapi.status.Tweet;

public class EKTrafficDetailCellReport extends EKTrafficDetailCell
{
	private Tweet tweet;

	public EKTrafficDetailCellReport(Tweet tweet)
	{
		this.cellType = CELL_REPORT;
		this.tweet = tweet;
	}

	public Tweet getTweet()
	{
		return tweet;
	}
}
