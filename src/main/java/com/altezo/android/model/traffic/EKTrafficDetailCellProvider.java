/*
 * Traffic-detail row tagged CELL_PROVIDER that carries one provider string, returned by
 * getProvider.
 */
package com.altezo.android.model.traffic;

public class EKTrafficDetailCellProvider extends EKTrafficDetailCell
{
	private String provider;

	public EKTrafficDetailCellProvider(String provider)
	{
		this.cellType = CELL_PROVIDER;
		this.provider = provider;
	}

	public String getProvider()
	{
		return provider;
	}
}
