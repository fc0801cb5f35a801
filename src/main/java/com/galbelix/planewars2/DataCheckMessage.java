/*
 * Serializable record of four public fields with no behavior.
 */
package com.galbelix.planewars2;

import java.io.Serializable;

public class DataCheckMessage implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int id;
    public byte p;
    public int tS;
    public byte[] b;
}
