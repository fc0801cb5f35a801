/*
 * Holds serializable groups of parallel arrays: six for ships moving, five for ships in a base and
 * three for bases. Each setter allocates every array of its group at one length, so one index
 * addresses one entry across them. A count of zero or less allocates nothing and leaves the group
 * as it was, null if never set.
 */
package com.galbelix.planewars2;

import java.io.Serializable;

public class DM implements Serializable{
	private static final long serialVersionUID = 1L;
	
	// ships moving arrays
	public short[] MI;
	public byte[] MP;
	public byte[] MBI;
	public byte[] MR;
	public byte[] MDsBI;
	public short[] MT;
	
	// ships in base
	public short[] SI;
	public byte[] SP;
	public byte[] SBI;
	public byte[] SDl;
	public byte[] SDsBI;
	
	// base
	public byte[] bI;
	public byte[] bR;
	public byte[] bS;
	
	public void setShipMovingArraysSize(int shipMovingAmount){
		if(shipMovingAmount>0){
			MI=new short[shipMovingAmount];
			MP=new byte[shipMovingAmount];			
			MBI=new byte[shipMovingAmount];
			MR=new byte[shipMovingAmount];
			MDsBI=new byte[shipMovingAmount];
			MT = new short[shipMovingAmount];
		}
	}
	
	public void setShipInBaseArraysSize(int shipInBaseAmount){
		if(shipInBaseAmount>0){
			SI=new short[shipInBaseAmount];
			SP=new byte[shipInBaseAmount];			
			SBI=new byte[shipInBaseAmount];
			SDl=new byte[shipInBaseAmount];
			SDsBI=new byte[shipInBaseAmount];
		}
	}
	
	
	public void setBaseArraysSize(int baseAmount){
		if(baseAmount>0){
			bI=new byte[baseAmount];
			bR=new byte[baseAmount];
			bS=new byte[baseAmount];
		}
	}
	

	
}
