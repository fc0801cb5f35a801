/*
 * Bundles flags, ids, a byte array and numbers into one Serializable object with a fixed
 * serialVersionUID, so bytes it produces can be read back into this class.
 */
package com.galbelix.planewars2;

import java.io.Serializable;

public class Message implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public boolean servWon;
	public boolean bAtckInf;
	public boolean gEnd;
	public boolean ready;
	public boolean surrender;
	public boolean upB;
	
	public int bIdToUp;
	public float prShAtck;								//chance that ship will hit
	public byte bIdToAtck;
	public byte bIdAr[];
	
	public int mVer;
	public int levNum;
	
	public long tW;
	public boolean sendTW;
}
